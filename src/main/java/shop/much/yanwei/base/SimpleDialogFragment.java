/*
 * Shows a confirm-style dialog with an optional title, a message and up to two text buttons,
 * configured through chainable setters that only store values in fields. initView reads those
 * fields once to fill the views, so setters called after the view is built change nothing on
 * screen. A button press goes to the supplied listener, which receives the dialog and decides
 * whether to close it; with no listener a press just dismisses. Colors are color resource ids
 * resolved against the hosting activity, not raw ARGB values.
 */
package shop.much.yanwei.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;

public class SimpleDialogFragment extends BaseDialogFragment {
    private TextView tvDialogTitle;
    private TextView tvDialogContent;
    private TextView tvDialogLeftBtn;
    private TextView tvDialogRightBtn;
    private View line;

    /**
     * The arguments bundle stays empty; all configuration lives in plain fields, so none of it is
     * stored in the bundle Android keeps for recreating the fragment.
     */
    public static SimpleDialogFragment newInstance() {
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int dialogStyle() {
        // The window's own title bar is removed; the title is drawn only by tv_dialog_title.
        return DialogFragment.STYLE_NO_TITLE;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_simple_dialog;
    }

    @Override
    public void initView(@NotNull View view) {
        tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        tvDialogContent = view.findViewById(R.id.tv_dialog_content);
        tvDialogLeftBtn = view.findViewById(R.id.tv_dialog_left_btn);
        tvDialogRightBtn = view.findViewById(R.id.tv_dialog_right_btn);
        line = view.findViewById(R.id.line);
        // The three init calls need the views found above, so they must come after the lookups.
        initTitle();
        initContent();
        initBtn();
    }

    private void initTitle() {
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setVisibility(View.VISIBLE);
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
            // With no title the view is GONE, so this placeholder text is not seen unless the
            // visibility is changed elsewhere.
            tvDialogTitle.setText("提醒");
        }
        setTextColor(tvDialogTitle, titleColor);
        tvDialogTitle.setGravity(titleGravity);
    }

    private void initContent() {
        // With empty content the layout's own text, gravity and color stay; contentGravity and
        // contentColor apply only when content is set.
        if (!TextUtils.isEmpty(content)) {
            tvDialogContent.setText(content);
            tvDialogContent.setGravity(contentGravity);
            setTextColor(tvDialogContent, contentColor);
        }
    }

    private void initBtn() {
        if (!TextUtils.isEmpty(btnLeftName)) {
            tvDialogLeftBtn.setVisibility(View.VISIBLE);
            tvDialogLeftBtn.setText(btnLeftName);
        } else {
            tvDialogLeftBtn.setVisibility(View.GONE);
        }
        tvDialogLeftBtn.setGravity(leftBtnGravity);
        setTextColor(tvDialogLeftBtn, leftBtnColor);
        // The listener receives this dialog and must dismiss it itself if it wants the dialog
        // closed; the fallback handler only dismisses.
        if (leftBtnOnClick != null) {
            tvDialogLeftBtn.setOnClickListener(view -> leftBtnOnClick.onLeftClick(this));
        } else {
            tvDialogLeftBtn.setOnClickListener(view -> this.dismiss());
        }

        if (!TextUtils.isEmpty(btnRightName)) {
            tvDialogRightBtn.setVisibility(View.VISIBLE);
            tvDialogRightBtn.setText(btnRightName);
        } else {
            tvDialogRightBtn.setVisibility(View.GONE);
        }
        setTextColor(tvDialogRightBtn, rightBtnColor);
        tvDialogRightBtn.setGravity(rightBtnGravity);

        if (rightBtnOnClick != null) {
            tvDialogRightBtn.setOnClickListener(view -> rightBtnOnClick.onRightClick(this));
        } else {
            tvDialogRightBtn.setOnClickListener(view -> this.dismiss());
        }
        // The divider shows only when both names are non-empty: left "Cancel" and right "OK" gives
        // two buttons and a line, while only "OK" gives one button and no line.
        if (!TextUtils.isEmpty(btnLeftName) && !TextUtils.isEmpty(btnRightName)) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * color is a resource id such as R.color.goods_zilan, looked up through the activity's
     * resources. API 23 and later use the two-argument getColor with a null theme, and older
     * versions use the one-argument form. When the fragment has no activity, the color is skipped
     * without error.
     */
    private void setTextColor(TextView textView, int color) {
        if (textView != null && getActivity() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextColor(getActivity().getResources().getColor(color, null));
            } else {
                textView.setTextColor(getActivity().getResources().getColor(color));
            }
        }
    }

    /**
     * initView reads these configuration fields, and the defaults below hold for any setter that
     * is never called.
     */
    private String title;
    private String content;
    private String btnLeftName;
    private String btnRightName;
    private DialogLeftOnClick leftBtnOnClick;
    private DialogRightBtnClick rightBtnOnClick;
    /**
     * Gravity values are bit flags and may be combined with |, as START | TOP is here.
     */
    private int titleGravity = Gravity.START | Gravity.TOP;
    private int contentGravity = Gravity.START | Gravity.TOP;
    private int leftBtnGravity = Gravity.CENTER;
    private int rightBtnGravity = Gravity.CENTER;
    private int titleColor = R.color.mall_black;
    private int contentColor = R.color.mall_grey_1;
    private int leftBtnColor = R.color.mall_grey_1;
    private int rightBtnColor = R.color.goods_zilan;

    /**
     * Each setter returns this so calls chain, e.g.
     * newInstance().setTitle(...).setContent(...).setBtnRightName(...).
     */
    public SimpleDialogFragment setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
        return this;
    }

    public SimpleDialogFragment setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public SimpleDialogFragment setLeftBtnGravity(int leftBtnGravity) {
        this.leftBtnGravity = leftBtnGravity;
        return this;
    }

    public SimpleDialogFragment setRightBtnGravity(int rightBtnGravity) {
        this.rightBtnGravity = rightBtnGravity;
        return this;
    }

    public SimpleDialogFragment setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public SimpleDialogFragment setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public SimpleDialogFragment setLeftBtnColor(int leftBtnColor) {
        this.leftBtnColor = leftBtnColor;
        return this;
    }

    public SimpleDialogFragment setRightBtnColor(int rightBtnColor) {
        this.rightBtnColor = rightBtnColor;
        return this;
    }

    /**
     * Passing null restores the default of dismissing on click.
     */
    public SimpleDialogFragment setLeftBtnOnClick(DialogLeftOnClick leftBtnOnClick) {
        this.leftBtnOnClick = leftBtnOnClick;
        return this;
    }

    public SimpleDialogFragment setRightBtnOnClick(DialogRightBtnClick rightBtnOnClick) {
        this.rightBtnOnClick = rightBtnOnClick;
        return this;
    }

    public SimpleDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public SimpleDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    public SimpleDialogFragment setBtnLeftName(String btnLeftName) {
        this.btnLeftName = btnLeftName;
        return this;
    }

    public SimpleDialogFragment setBtnRightName(String btnRightName) {
        this.btnRightName = btnRightName;
        return this;
    }

    /**
     * Both callbacks receive the dialog as a DialogFragment so the handler can dismiss it or read
     * its state.
     */
    public interface DialogLeftOnClick {
        void onLeftClick(DialogFragment dialogFragment);
    }

    public interface DialogRightBtnClick {
        void onRightClick(DialogFragment dialogFragment);
    }
}
