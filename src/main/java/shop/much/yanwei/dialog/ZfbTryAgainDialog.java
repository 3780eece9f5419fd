/*
 * Asks after a payment round trip whether the payment finished, using a centered card with a
 * title, a message and two buttons. Both buttons share one onClick that dismisses the dialog and
 * reports PAY_FINISHED or PAY_AGAIN through the IntCallback, which is passed to the BaseDialog
 * constructor and read back as callback. Tapping outside does not close the card, so the answer
 * normally comes from a button.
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
import shop.much.yanwei.callback.IntCallback;
import shop.much.yanwei.util.DpUtil;

/**
 * 从支付宝回到应用时询问支付结果: "已完成支付" 回调 1 (去查订单状态), "重新支付" 回调 2, 点完都关闭
 */
public class ZfbTryAgainDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The int values sent to the callback; 1 and 2 are the only values this dialog ever sends.
     */
    public static final int PAY_FINISHED = 1;
    public static final int PAY_AGAIN = 2;

    private final TextView tvAgain;
    private final TextView tvFinished;

    public ZfbTryAgainDialog(Context context, IntCallback callback) {
        super(context, callback);
        // A tap outside would otherwise close the card without reaching onClick, so no callback
        // would run.
        setCanceledOnTouchOutside(false);

        // Built in code: the title, the message, a 1 px line, then a two-button row 48 dp high.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.white));
        background.setCornerRadius(DpUtil.dp2px(context, 8));
        root.setBackground(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("支付确认");
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.mall_black));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, DpUtil.dp2px(context, 20), 0, 0);
        root.addView(tvTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvContent = new TextView(context);
        tvContent.setText("请确认支付宝支付是否已完成");
        tvContent.setTextSize(15);
        tvContent.setTextColor(ContextCompat.getColor(context, R.color.mall_gray_6));
        tvContent.setGravity(Gravity.CENTER);
        int padding = DpUtil.dp2px(context, 20);
        tvContent.setPadding(padding, DpUtil.dp2px(context, 12), padding, padding);
        root.addView(tvContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.mall_xian));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvAgain = button(context, "重新支付", R.color.mall_gray_6);
        tvFinished = button(context, "已完成支付", R.color.mall_red);
        buttons.addView(tvAgain);
        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.mall_xian));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(tvFinished);
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(context, 48)));

        tvAgain.setOnClickListener(this);
        tvFinished.setOnClickListener(this);
        setContentView(root);
    }

    /**
     * Equal-weight text button; width 0 with weight 1 splits the row evenly on either side of the
     * divider.
     */
    private static TextView button(Context context, String text, int colorRes) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling back, so the dialog is already closing when the callback runs;
        // with a null callback the click only closes it.
        dismiss();
        if (callback != null) {
            // Any view other than tvFinished, in practice tvAgain, maps to PAY_AGAIN.
            callback.callback(v == tvFinished ? PAY_FINISHED : PAY_AGAIN);
        }
    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.CENTER);
        // The width is four fifths of the screen, e.g. 1080 * 4 / 5 = 864 px, applied after
        // super.show.
        setSize(ScreenUtils.getScreenWidth() * 4 / 5, 0);
    }
}
