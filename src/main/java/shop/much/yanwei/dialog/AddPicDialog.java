/*
 * Bottom sheet built in code. It has a rounded white card holding two choices split by a 1px line,
 * with a separate rounded cancel button below. Tapping a choice passes its constant to the
 * IntCallback stored by BaseDialog and then closes the sheet; cancel only closes it. show() moves
 * the window to the bottom at full screen width, and it does this after the base show so that the
 * settings apply to the shown window.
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
 * 选择图片来源的底部弹窗: 拍照回调 1, 从相册选择回调 2, 取消只关闭
 */
public class AddPicDialog extends BaseDialog implements View.OnClickListener {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_ALBUM = 2;

    private final TextView tvCamera;
    private final TextView tvAlbum;
    private final TextView tvCancel;

    public AddPicDialog(Context context, IntCallback callback) {
        super(context, callback);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The same 10dp value pads the sides and bottom and also separates cancel from the card;
        // the top gets none, so the sheet starts at its content.
        int margin = DpUtil.dp2px(context, 10);
        root.setPadding(margin, 0, margin, margin);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(roundWhite(context));
        // Each item is full width and 50dp high, as set in item().
        tvCamera = item(context, "拍照");
        tvAlbum = item(context, "从相册选择");
        card.addView(tvCamera);
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.mall_xian));
        // The height of 1 is in pixels, not dp, so the divider stays one pixel thick on every
        // screen.
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        card.addView(tvAlbum);
        root.addView(card);

        tvCancel = item(context, "取消");
        // A separate drawable instance, because roundWhite builds a new one on each call, so the
        // card and the cancel button do not share a background.
        tvCancel.setBackground(roundWhite(context));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = margin;
        root.addView(tvCancel, cancelParams);

        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        setContentView(root);
        // The window animation is applied only when a window exists; without one the dialog simply
        // shows without it.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.timepopwindow_anim_style);
        }
    }

    private static TextView item(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(context, R.color.mall_black));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(context, 50)));
        return textView;
    }

    private static GradientDrawable roundWhite(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, R.color.white));
        drawable.setCornerRadius(DpUtil.dp2px(context, 8));
        return drawable;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference; any other view, which here can only be tvCancel, falls
        // through to the dismiss branch.
        if (v == tvCamera) {
            select(TYPE_CAMERA);
        } else if (v == tvAlbum) {
            select(TYPE_ALBUM);
        } else {
            dismiss();
        }
    }

    /**
     * Example: tapping the album item calls callback(2) and then closes the dialog if it is still
     * showing.
     */
    private void select(int type) {
        if (callback != null) {
            callback.callback(type);
        }
        // 调用方一般会自己关, 这里兜底
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.BOTTOM);
        // A height of 0 means wrap content in setSize, so the sheet is exactly as tall as its
        // items.
        setSize(ScreenUtils.getScreenWidth(), 0);
    }
}
