/*
 * Builds a centered card in code, with an input box, an optional character counter and a
 * Cancel/Confirm row, and passes the trimmed text to an EdiClickInterface on Confirm. The
 * constructor fixes single-line or multi-line mode from type. setParms then fills in the box,
 * hint, input type and length limit, and setNums can change the limit and show the counter.
 * maxLength feeds the length filter, the counter text and the truncation in setParms, and it is
 * changed only through setMaxLength. Confirm checks emptiness and phone format before calling
 * back, and every path that closes the dialog goes through dismiss, which hides the keyboard
 * first.
 */
package shop.much.yanwei.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import shop.much.yanwei.R;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.RegularUtil;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 编辑一段文字的弹窗 (昵称、简介、手机号): 输入框 + 可选的字数统计 + 取消/确定;
 * type 是输入框的行数, 1 为单行 (不能为空), 大于 1 为多行
 */
public class EditDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Compared only as <= 1 versus > 1, so 0 or negative values behave like 1; above 1 the box is
     * exactly that many lines tall and may be left empty on Confirm.
     */
    private final int type;
    private final EditText etContent;
    private final TextView tvCount;
    private final TextView tvCancel;
    private final TextView tvConfirm;
    /**
     * Zero or less means no length filter, and the counter then shows only the current length.
     */
    private int maxLength;
    private boolean isPhone;
    /**
     * Also used as the toast text when Confirm finds a single-line box empty.
     */
    private String hint;
    private EdiClickInterface ediClickInterface;

    public interface EdiClickInterface {
        void onEdiClick(String text);
    }

    public EditDialog(Context context, int type) {
        super(context, R.style.inputDialog);
        this.type = type;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.white));
        background.setCornerRadius(DpUtil.dp2px(context, 8));
        root.setBackground(background);
        int padding = DpUtil.dp2px(context, 15);

        etContent = new EditText(context);
        etContent.setTextSize(15);
        etContent.setTextColor(ContextCompat.getColor(context, R.color.mall_black));
        etContent.setHintTextColor(ContextCompat.getColor(context, R.color.mall_grey_1));
        GradientDrawable editBackground = new GradientDrawable();
        editBackground.setColor(ContextCompat.getColor(context, R.color.gray_bg));
        editBackground.setCornerRadius(DpUtil.dp2px(context, 4));
        etContent.setBackground(editBackground);
        int editPadding = DpUtil.dp2px(context, 10);
        etContent.setPadding(editPadding, editPadding, editPadding, editPadding);
        // Min and max lines are both type, so the box keeps a fixed height; e.g. type 3 always
        // shows three lines and scrolls beyond them.
        if (type > 1) {
            etContent.setSingleLine(false);
            etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            etContent.setMinLines(type);
            etContent.setMaxLines(type);
            etContent.setGravity(Gravity.TOP | Gravity.START);
        } else {
            etContent.setSingleLine(true);
            etContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        }
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(padding, DpUtil.dp2px(context, 20), padding, 0);
        root.addView(etContent, editParams);

        tvCount = new TextView(context);
        tvCount.setTextSize(12);
        tvCount.setTextColor(ContextCompat.getColor(context, R.color.mall_grey_1));
        tvCount.setGravity(Gravity.END);
        tvCount.setVisibility(View.GONE);
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countParams.setMargins(padding, DpUtil.dp2px(context, 5), padding, 0);
        root.addView(tvCount, countParams);

        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.mall_xian));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = DpUtil.dp2px(context, 20);
        root.addView(line, lineParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = button(context, "取消", R.color.mall_gray_6);
        tvConfirm = button(context, "确定", R.color.mall_red);
        buttons.addView(tvCancel);
        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.mall_xian));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(tvConfirm);
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(context, 48)));

        // Only afterTextChanged is used, so the counter is refreshed after every edit, including
        // the setText in setParms, even while it is hidden.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        setContentView(root);
    }

    /**
     * Width 0 with weight 1 lets the two buttons split the row equally on either side of the 1 px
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

    /**
     * 输入框填入 target 现在的文字; hint 为提示, maxLen 为最多字数
     */
    public EditDialog setParms(TextView target, String hint, int maxLen) {
        return setParms(target, hint, maxLen, false);
    }

    /**
     * isPhone 为 true 时只能输入号码, 确定时检查手机号格式
     */
    public EditDialog setParms(TextView target, String hint, int maxLen, boolean isPhone) {
        this.hint = hint;
        this.isPhone = isPhone;
        etContent.setHint(hint);
        // Sets the input type again, replacing the one the constructor chose; a phone box gets the
        // phone keypad even when type is above 1.
        etContent.setInputType(isPhone ? InputType.TYPE_CLASS_PHONE
                : type > 1 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                : InputType.TYPE_CLASS_TEXT);
        // The limit is set before setText, so the counter update that setText triggers already
        // sees the new maxLength.
        setMaxLength(maxLen);
        if (target != null && target.getText() != null) {
            String text = target.getText().toString();
            // Text longer than the limit is cut to its first maxLength characters; e.g. a
            // 15-character nickname with maxLen 10 keeps characters 0 to 9.
            if (maxLength > 0 && text.length() > maxLength) {
                text = text.substring(0, maxLength);
            }
            etContent.setText(text);
            // Puts the cursor after the last character, so typing continues the existing text.
            etContent.setSelection(etContent.getText().length());
        }
        return this;
    }

    /**
     * showCounter: 是否显示 "已输入/最多" 字数
     */
    public void setNums(boolean showCounter, int max) {
        // Overrides any limit from setParms; a new filter does not shorten text already in the
        // box. updateCount is called directly because no text change happens here.
        setMaxLength(max);
        tvCount.setVisibility(showCounter ? View.VISIBLE : View.GONE);
        updateCount();
    }

    public void setEdiClickInterface(EdiClickInterface ediClickInterface) {
        this.ediClickInterface = ediClickInterface;
    }

    private void setMaxLength(int max) {
        maxLength = max;
        // setFilters replaces the whole array, so a later call drops the earlier LengthFilter
        // instead of adding a second one.
        if (max > 0) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        } else {
            etContent.setFilters(new InputFilter[0]);
        }
    }

    private void updateCount() {
        int length = etContent.getText() == null ? 0 : etContent.getText().length();
        // E.g. 7 characters with maxLength 20 show 7/20, and with maxLength 0 they show 7.
        tvCount.setText(maxLength > 0 ? length + "/" + maxLength : String.valueOf(length));
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            // Trimmed, so a box holding only spaces counts as empty and the callback never
            // receives leading or trailing blanks.
            String text = etContent.getText() == null ? "" : etContent.getText().toString().trim();
            // A failed check returns before dismiss, so the dialog stays open for correction.
            if (type <= 1 && TextUtils.isEmpty(text)) {
                ToastUtil.showBottom(TextUtils.isEmpty(hint) ? "内容不能为空" : hint);
                return;
            }
            // For a single-line phone box, an empty entry gets the emptiness message rather than
            // the format message.
            if (isPhone && !RegularUtil.checkCellphone(text)) {
                ToastUtil.showBottom("请输入正确的手机号");
                return;
            }
            if (ediClickInterface != null) {
                ediClickInterface.onEdiClick(text);
            }
        }
        // Reached by Cancel and by a Confirm that passed both checks; the callback has already run
        // by the time the dialog closes.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.CENTER);
        // The width is 17/20 of the screen, multiplied before dividing in integers; e.g. 1080 * 17
        // / 20 = 918 px.
        setSize(ScreenUtils.getScreenWidth() * 17 / 20, 0);
        // Focuses the box so the cursor is in it when the dialog appears.
        etContent.requestFocus();
    }

    @Override
    public void dismiss() {
        // 关闭前收起键盘, 这时输入框还在窗口上
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
