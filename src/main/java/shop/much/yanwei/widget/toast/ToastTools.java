/*
 * Static helpers that show the icon toast and the score toast through one lazily created
 * main-looper Handler. showToastInCenter builds a fresh toast on each call. The right and wrong
 * helpers reuse one cached MCCustomToast, and the score helpers reuse one cached ScoreToast, each
 * created with the first caller's context.
 */
package shop.much.yanwei.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastTools {
    private static MCCustomToast toast;
    private static ScoreToast scoreToast;
    /**
     * Created on first use and bound to the main looper whatever thread calls getHandler.
     */
    private static Handler mHandler;

    private static Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * 中间显示
     *
     * @param context
     * @param type     类型1-错误,2-正确
     * @param info     信息
     * @param druation 时长,MCCustomToast.LENGTH_SHORT/MCCustomToast.LENGTH_LONG
     */
    public static void showToastInCenter(final Context context, final int type, final String info, final int druation) {

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                MCCustomToast toast = new MCCustomToast(context);

                // Only type 2 gets the true icon; 1 and any other value, 0 included, get the false
                // icon.
                if (type == 2) {
                    toast.setType(true);
                } else {
                    toast.setType(false);
                }
                toast.setText(info);
                toast.setDuration(druation);
                toast.show();
            }
        });

    }

    // 展示正确提示toast
    public static void showRightToast(final Context context, final String info) {
        // One shared toast serves both the right and the wrong variants; it is built with the
        // first caller's context on the main thread, where its icon and text are set too.
        if (!TextUtils.isEmpty(info)) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (toast == null) {
                        toast = new MCCustomToast(context);
                        toast.setDuration(Toast.LENGTH_SHORT);
                    }
                    toast.setType(true);
                    toast.setText(info);
                    toast.show();
                }
            });

        }
    }

    // 展示错误提示toast
    public static void showWrongToast(final Context context, final String info) {
        // Null or empty info shows nothing. A wrong toast that follows a right one only swaps the
        // icon and text on the shared toast.
        if (!TextUtils.isEmpty(info)) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (toast == null) {
                        toast = new MCCustomToast(context);
                        toast.setDuration(Toast.LENGTH_SHORT);
                    }
                    toast.setType(false);
                    toast.setText(info);
                    toast.show();
                }
            });

        }
    }

    /**
     * On the first call the score toast is created and shown on the calling thread, then the
     * posted task sets the description and content and shows it again. Later calls only run the
     * posted task.
     */
    public static void showScore(final Context context, final String description, final String content) {
        if (scoreToast == null) {
            scoreToast = new ScoreToast(context);
            scoreToast.setDuration(Toast.LENGTH_SHORT);
            scoreToast.show();
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                scoreToast.setText(description, content);
                scoreToast.show();
            }
        });
    }

    // 显示积分toast,500毫秒后取消
    public static void showShortScore(final Context context, final String title, final String content) {
        if (scoreToast == null) {
            scoreToast = new ScoreToast(context);
        }
        scoreToast.setText(title, content);
        // The long duration is cut short by the delayed cancel, so the toast stays visible for
        // about 500 ms.
        scoreToast.setDuration(Toast.LENGTH_LONG);
        scoreToast.show();
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cancels the shared score toast whatever it holds by then, including text set by
                // another call made within the 500 ms.
                scoreToast.cancel();
            }
        }, 500);
    }

}
