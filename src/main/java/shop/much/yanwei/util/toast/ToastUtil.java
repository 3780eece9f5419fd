package shop.much.yanwei.util.toast;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.util.DpUtil;

/**
 * 提示: 底部, 居中, 错误
 */
public final class ToastUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showBottom(String msg) {
        show(msg, Gravity.BOTTOM);
    }

    public static void showCenter(String msg) {
        show(msg, Gravity.CENTER);
    }

    public static void showCenter(String msg, String textColor, String bgColor) {
        show(msg, Gravity.CENTER, textColor, bgColor);
    }

    /**
     * 请求出错时的提示, 没有错误信息时提示网络异常
     */
    public static void showError(String msg) {
        showBottom(TextUtils.isEmpty(msg) ? "网络异常，请稍后再试" : msg);
    }

    private static void show(final String msg, final int gravity) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(MuchApplication.getInstanse(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(gravity, 0, gravity == Gravity.BOTTOM ? DpUtil.dp2px(MuchApplication.getInstanse(), 80) : 0);
                toast.show();
            }
        });
    }

    /**
     * 指定文字和背景颜色的居中提示
     */
    private static void show(final String msg, final int gravity, final String textColor, final String bgColor) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                MuchApplication context = MuchApplication.getInstanse();
                TextView text = new TextView(context);
                int padding = DpUtil.dp2px(context, 12);
                text.setPadding(padding, padding / 2, padding, padding / 2);
                text.setText(msg);
                text.setTextColor(Color.parseColor(textColor));
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.parseColor(bgColor));
                background.setCornerRadius(DpUtil.dp2px(context, 4));
                text.setBackground(background);
                Toast toast = new Toast(context);
                toast.setView(text);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(gravity, 0, 0);
                toast.show();
            }
        });
    }
}
