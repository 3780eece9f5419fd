/*
 * Shows a title, an HTML content text and up to two buttons in a fixed layout, set up through a
 * Builder whose values replace the defaults kept in the fields. Every constructor inflates and
 * sets the layout, but size, texts, colours, gravities and click handlers are applied in show(),
 * so each showing applies the current field values again. A button with no name is hidden, a
 * button with no handler dismisses the dialog, and the divider appears only when both buttons are
 * named.
 */
package shop.much.yanwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import shop.much.yanwei.R;

public class SimpleDialog extends Dialog {
    private TextView tvDialogTitle;
    private TextView tvDialogContent;
    private TextView tvDialogLeftBtn;
    private TextView tvDialogRightBtn;

    public interface DialogLeftOnClick{
        void onLeftClick(Dialog dialog);
    }

    /**
     * When null the left button only dismisses; a set handler receives this dialog and has to
     * close it itself.
     */
    private DialogLeftOnClick leftBtnOnClick;

    public interface DialogRightBtnClick{
        void onRightClick(Dialog dialog);
    }

    /**
     * The same rule holds for the right button: with a handler set, closing is left to that
     * handler.
     */
    private DialogRightBtnClick rightBtnOnClick;
    private View line;
    private View rootView;

    /**
     * Both sizes are in dp; 0 means the default (282 wide, 191 high), and a height of -1 leaves
     * the window's own height untouched.
     */
    private int width;// 宽
    private int height;//高

    //    标题对齐方式
    private int titleGravity = Gravity.START | Gravity.TOP;
    //    内容对齐方式
    private int contentGravity = Gravity.START | Gravity.TOP;
    //    左边按钮对齐方式
    private int leftBtnGravity = Gravity.CENTER;
    //    右边按钮对齐方式
    private int rightBtnGravity = Gravity.CENTER;
    //    标题颜色
    private int titleColor = R.color.mall_black;
    //    内容颜色
    private int contentColor = R.color.mall_grey_1;
    //    左边按钮颜色
    private int leftBtnColor = R.color.mall_grey_1;
    //    右边按钮颜色
    private int rightBtnColor = R.color.goods_zilan;
    //      标题内容
    private String title;
    //       内容
    private String content;
    //       左边内容
    private String btnLeftName;
    //       右边内容
    private String btnRightName;
    /**
     * Needed by setTextColor to resolve colour resource ids; set once in initUI.
     */
    private Context context;

    /**
     * Uses the shared commonDialogStyle theme; the Builder constructor goes through this one.
     */
    public SimpleDialog(@NonNull Context context) {
        super(context, R.style.commonDialogStyle);
        initUI(context);
    }

    public SimpleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initUI(context);
    }

    protected SimpleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initUI(context);
    }

    /**
     * Finds every view and sets the content view up front, so the steps in show() only change the
     * views' state.
     */
    private void initUI(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
        tvDialogTitle = rootView.findViewById(R.id.tv_dialog_title);
        tvDialogContent = rootView.findViewById(R.id.tv_dialog_content);
        tvDialogLeftBtn = rootView.findViewById(R.id.tv_dialog_left_btn);
        tvDialogRightBtn = rootView.findViewById(R.id.tv_dialog_right_btn);
        line = rootView.findViewById(R.id.line);
        setContentView(rootView);
    }

    @Override
    public void show() {
        // Window size first, then title, content and buttons, all before super.show(), so the
        // dialog appears already configured.
        initWithHeight();
        initTitle();
        initContent();
        initBtn();
        super.show();
    }

    /**
     * Example: with no size set, width becomes 282 dp and height 191 dp, each converted by
     * ConvertUtils.dp2px; with height -1 the width is still set but lp.height is kept. Defaults
     * are written back into the fields, so later showings reuse them.
     */
    private void initWithHeight() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (height == 0) {//给默认高
            height = 191;
        }
        if (width == 0) {
            width = 282;
        }
        if (height != -1) {
            lp.height = ConvertUtils.dp2px(height);
        }
        lp.width = ConvertUtils.dp2px(width);
        dialogWindow.setAttributes(lp);
    }

    /**
     * An empty title hides the title view; the fallback text is set but stays hidden.
     */
    private void initTitle() {
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setVisibility(View.VISIBLE);
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
            tvDialogTitle.setText("提醒");
        }
        setTextColor(tvDialogTitle, titleColor);
        tvDialogTitle.setGravity(titleGravity);
    }

    /**
     * Content is parsed as HTML, so tags such as <b> or <br> are rendered; with empty content the
     * view keeps its layout text, and gravity and colour are not applied.
     */
    private void initContent() {
        if (!TextUtils.isEmpty(content)) {
            tvDialogContent.setText(Html.fromHtml(content));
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
        if (leftBtnOnClick != null) {
            tvDialogLeftBtn.setOnClickListener(view -> leftBtnOnClick.onLeftClick(SimpleDialog.this));
        } else {
            // This also applies when the button is hidden, since the listener is set regardless of
            // visibility.
            tvDialogLeftBtn.setOnClickListener(view -> dismiss());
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
            tvDialogRightBtn.setOnClickListener(view -> rightBtnOnClick.onRightClick(SimpleDialog.this));
        } else {
            tvDialogRightBtn.setOnClickListener(view -> dismiss());
        }

        // Example: no left name and a right name set hides the left button and the divider,
        // leaving one right button.
        if (TextUtils.isEmpty(btnLeftName) || TextUtils.isEmpty(btnRightName)) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);

        }
    }

    /**
     * color is a colour resource id, not a colour value; API 23 and up use the theme-aware
     * getColor with a null theme, older versions the single-argument form. Without a view or
     * context it does nothing.
     */
    private void setTextColor(TextView textView, int color) {
        if (textView == null || context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(context.getResources().getColor(color, null));
        } else {
            textView.setTextColor(context.getResources().getColor(color));
        }
    }

    /**
     * Every option starts at 0 or null; the SimpleDialog constructors copy only the options that
     * were changed, so unset ones keep the dialog's field defaults.
     */
    public static class Builder {
        //    标题对齐方式
        private int titleGravity;
        //    内容对齐方式
        private int contentGravity;
        //    左边按钮对齐方式
        private int leftBtnGravity;
        //    右边按钮对齐方式
        private int rightBtnGravity;
        //    标题颜色
        private int titleColor;
        //    内容颜色
        private int contentColor;
        //    左边按钮颜色
        private int leftBtnColor;
        //    右边按钮颜色
        private int rightBtnColor;
        //      左边按钮点击事件
        private SimpleDialog.DialogLeftOnClick leftBtnOnClick;
        //      右边按钮点击事件
        private SimpleDialog.DialogRightBtnClick rightBtnOnClick;
        //      标题内容
        private String title;
        //       内容
        private String content;
        //       左边内容
        private String btnLeftName;
        //       右边内容
        private String btnRightName;

        private int width;// 宽
        private int height;//高

        public Builder() {
        }

        public Builder titleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder contentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder leftBtnGravity(int leftBtnGravity) {
            this.leftBtnGravity = leftBtnGravity;
            return this;
        }

        public Builder rightBtnGravity(int rightBtnGravity) {
            this.rightBtnGravity = rightBtnGravity;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder contentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder leftBtnColor(int leftBtnColor) {
            this.leftBtnColor = leftBtnColor;
            return this;
        }

        public Builder rightBtnColor(int rightBtnColor) {
            this.rightBtnColor = rightBtnColor;
            return this;
        }

        public Builder leftBtnOnClick(SimpleDialog.DialogLeftOnClick leftBtnOnClick) {
            this.leftBtnOnClick = leftBtnOnClick;
            return this;
        }

        public Builder rightBtnOnClick(SimpleDialog.DialogRightBtnClick rightBtnOnClick) {
            this.rightBtnOnClick = rightBtnOnClick;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder btnLeftName(String btnLeftName) {
            this.btnLeftName = btnLeftName;
            return this;
        }

        public Builder btnRightName(String btnRightName) {
            this.btnRightName = btnRightName;
            return this;
        }

        /**
         * Values are in dp; initWithHeight treats 0 as the default and a height of -1 as keeping
         * the window height.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Builds with commonDialogStyle; the builder is only read, so one builder can make several
         * dialogs.
         */
        public SimpleDialog build(Context context) {
            return new SimpleDialog(context, this);
        }
    }

    /**
     * Copies non-zero numbers, non-null handlers and non-empty strings from the builder. Because 0
     * means unset, Gravity.NO_GRAVITY and colour id 0 can never be chosen this way, and an empty
     * string leaves a text at its default.
     */
    public SimpleDialog(Context context, SimpleDialog.Builder builder) {
        this(context);
        if (builder.titleGravity != 0) {
            this.titleGravity = builder.titleGravity;
        }
        if (builder.contentGravity != 0) {
            this.contentGravity = builder.contentGravity;
        }
        if (builder.leftBtnGravity != 0) {
            this.leftBtnGravity = builder.leftBtnGravity;
        }
        if (builder.rightBtnGravity != 0) {
            this.rightBtnGravity = builder.rightBtnGravity;
        }
        if (builder.titleColor != 0) {
            this.titleColor = builder.titleColor;
        }
        if (builder.contentColor != 0) {
            this.contentColor = builder.contentColor;
        }
        if (builder.leftBtnColor != 0) {
            this.leftBtnColor = builder.leftBtnColor;
        }
        if (builder.rightBtnColor != 0) {
            this.rightBtnColor = builder.rightBtnColor;
        }
        if (builder.leftBtnOnClick != null) {
            this.leftBtnOnClick = builder.leftBtnOnClick;
        }
        if (builder.rightBtnOnClick != null) {
            this.rightBtnOnClick = builder.rightBtnOnClick;
        }
        if (!TextUtils.isEmpty(builder.title)) {
            this.title = builder.title;
        }
        if (!TextUtils.isEmpty(builder.content)) {
            this.content = builder.content;
        }
        if (!TextUtils.isEmpty(builder.btnLeftName)) {
            this.btnLeftName = builder.btnLeftName;
        }
        if (!TextUtils.isEmpty(builder.btnRightName)) {
            this.btnRightName = builder.btnRightName;
        }
        if (builder.width != 0) {
            this.width = builder.width;
        }
        if (builder.height != 0) {
            this.height = builder.height;
        }
    }

    /**
     * Same copying as the constructor above, but with a caller-chosen theme in place of
     * commonDialogStyle.
     */
    public SimpleDialog(Context context, int themeResId, SimpleDialog.Builder builder) {
        this(context, themeResId);
        if (builder.titleGravity != 0) {
            this.titleGravity = builder.titleGravity;
        }
        if (builder.contentGravity != 0) {
            this.contentGravity = builder.contentGravity;
        }
        if (builder.leftBtnGravity != 0) {
            this.leftBtnGravity = builder.leftBtnGravity;
        }
        if (builder.rightBtnGravity != 0) {
            this.rightBtnGravity = builder.rightBtnGravity;
        }
        if (builder.titleColor != 0) {
            this.titleColor = builder.titleColor;
        }
        if (builder.contentColor != 0) {
            this.contentColor = builder.contentColor;
        }
        if (builder.leftBtnColor != 0) {
            this.leftBtnColor = builder.leftBtnColor;
        }
        if (builder.rightBtnColor != 0) {
            this.rightBtnColor = builder.rightBtnColor;
        }
        if (builder.leftBtnOnClick != null) {
            this.leftBtnOnClick = builder.leftBtnOnClick;
        }
        if (builder.rightBtnOnClick != null) {
            this.rightBtnOnClick = builder.rightBtnOnClick;
        }
        if (!TextUtils.isEmpty(builder.title)) {
            this.title = builder.title;
        }
        if (!TextUtils.isEmpty(builder.content)) {
            this.content = builder.content;
        }
        if (!TextUtils.isEmpty(builder.btnLeftName)) {
            this.btnLeftName = builder.btnLeftName;
        }
        if (!TextUtils.isEmpty(builder.btnRightName)) {
            this.btnRightName = builder.btnRightName;
        }
        if (builder.width != 0) {
            this.width = builder.width;
        }
        if (builder.height != 0) {
            this.height = builder.height;
        }
    }
}
