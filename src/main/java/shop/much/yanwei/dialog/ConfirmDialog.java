/*
 * Centred confirm dialog built in code: a white rounded box with a message, a 1px rule, and a row
 * of two equal buttons split by a 1px divider. Only the confirm button runs the Callback, but both
 * buttons close the dialog. setContent replaces the default question and returns the dialog, so
 * calls can be chained before show. show() centres the window at four fifths of the screen width
 * with a wrapped height.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import shop.much.yanwei.R;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.util.DpUtil;

/**
 * 确认弹窗: 提示内容 + 取消/确定, 点确定回调后关闭
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private final Callback onConfirm;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvConfirm;

    public ConfirmDialog(Context context, Callback onConfirm) {
        super(context);
        // Null is allowed; in that case the confirm button only closes the dialog.
        this.onConfirm = onConfirm;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.white));
        background.setCornerRadius(DpUtil.dp2px(context, 8));
        root.setBackground(background);

        tvContent = new TextView(context);
        tvContent.setText("确定要这样做吗？");
        tvContent.setTextSize(16);
        tvContent.setTextColor(ContextCompat.getColor(context, R.color.mall_black));
        tvContent.setGravity(Gravity.CENTER);
        int padding = DpUtil.dp2px(context, 20);
        // The sides get 20dp and the top and bottom 30dp, so a long message wraps inside the box
        // instead of touching its edges.
        tvContent.setPadding(padding, DpUtil.dp2px(context, 30), padding, DpUtil.dp2px(context, 30));
        root.addView(tvContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.mall_xian));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = button(context, "取消", R.color.mall_gray_6);
        tvConfirm = button(context, "确定", R.color.mall_red);
        buttons.addView(tvCancel);
        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.mall_xian));
        // A divider 1 px wide and full height between the two buttons; the width is in px, not dp.
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(tvConfirm);
        // The row is fixed at 48dp high, and each button fills that height through MATCH_PARENT.
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(context, 48)));

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        setContentView(root);
    }

    private static TextView button(Context context, String text, int colorRes) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        textView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the row evenly, so each button gets half of the space left
        // after the divider.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return textView;
    }

    /**
     * Returns this, so new ConfirmDialog(ctx, cb).setContent(text).show() works as one expression.
     */
    public ConfirmDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it sees the dialog while it is still showing.
        if (v == tvConfirm && onConfirm != null) {
            onConfirm.callback();
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.CENTER);
        // Example: a screen 1080 px wide gives 1080 * 4 / 5 = 864 px; integer division drops any
        // remainder.
        setSize(ScreenUtils.getScreenWidth() * 4 / 5, 0);
    }
}
