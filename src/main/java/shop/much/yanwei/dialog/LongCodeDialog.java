/*
 * Code-entry dialog in which the typed text lives in one EditText and a row of boxes built by
 * setPhone shows one character each. The watcher caps the text at codeL characters, mirrors it
 * into the boxes and hands the full code to objcallback the first time it reaches that length.
 * Tapping djs60 calls its click again and asks callback for a resend. setPhone must run before
 * typing, because the watcher indexes textViews by character position.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.callback.ObjectCallback;
import shop.much.yanwei.simplify.MyTextWatcher;
import shop.much.yanwei.widget.Djs60;
import shop.much.yanwei.widget.YanweiTextView;

public class LongCodeDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.sendtophone)
    TextView sendtophone;
    @BindView(R.id.djs60)
    Djs60 djs60;
    @BindView(R.id.send_code)
    LinearLayout sendCode;
    @BindView(R.id.send_edit)
    EditText sendEdit;
    @BindView(R.id.code_err)
    TextView codeerr;
    @BindView(R.id.backbtn)
    YanweiTextView backbtn;
    Unbinder unbinder;
    /**
     * Code length, replaced by setPhone and used both as the input cap and as the completion
     * length.
     */
    int codeL = 6;

    public Context context;
    List<TextView> textViews = new ArrayList<>();

    ObjectCallback objcallback;
    Callback callback;

    public LongCodeDialog(Context context, ObjectCallback objcallback, Callback theCb) {
        super(context, R.style.inputDialog);
        this.objcallback = objcallback;
        this.callback = theCb;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_code, null);
        unbinder = ButterKnife.bind(this, view);
        sendEdit.addTextChangedListener(watcher);
        djs60.setOnClickListener(this);
        backbtn.setOnClickListener(this);
        djs60.click();
        setContentView(view);
        // Not cancelable, so the back key and outside taps do not close it; backbtn goes through
        // dismiss instead.
        setCancelable(false);
    }

    /**
     * Appends codeL boxes with codeL - 1 divider lines between them, so 6 gives 11 children in
     * sendCode. Each call appends another set, and textViews keeps growing with it.
     */
    public LongCodeDialog setPhone(String phone, int codeL) {
        sendtophone.setText("验证码已发送至 " + phone);
        sendCode.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_djs60_gray));
        ViewGroup.LayoutParams lp = sendCode.getLayoutParams();
        lp.height = ConvertUtils.dp2px(40.0f);
        sendCode.setLayoutParams(lp);

        this.codeL = codeL;
        // 手动添加输入框
        for (int i = 0; i < codeL; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(18.0f);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(context, R.color.mall_black));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dp2px(38.0f), ConvertUtils.dp2px(38.0f)));
            sendCode.addView(textView);
            if (i < codeL - 1) {
                createLine();
            }
            textViews.add(textView);
        }
        return this;
    }

    private void createLine() {
        View view = new View(context);
        view.setBackgroundColor(context.getResources().getColor(R.color.mall_grey_3));
        view.setLayoutParams(new ViewGroup.LayoutParams(ConvertUtils.dp2px(1f), ViewGroup.LayoutParams.MATCH_PARENT));
        sendCode.addView(view);
    }

    MyTextWatcher watcher = new MyTextWatcher() {
        @Override
        public void onChanged() {
            // afterS is the new text; the caret is kept at its end.
            sendEdit.setSelection(afterS.length());
            // 验证码长度控制
            if (afterS.length() > codeL) {
                // Putting back beforeS re-enters this watcher with the shorter text, which redraws
                // the boxes from it.
                sendEdit.setText(beforeS);
                return;
            }
            if (afterS.length() == 0) {
                setCodeErr("");
            }

            // 赋值显示
            for (TextView itemT : textViews) {
                // Every box is cleared first so that deleting characters also empties the trailing
                // boxes.
                itemT.setText("");
            }
            for (int i = 0; i < afterS.length(); i++) {
                textViews.get(i).setText(afterS.substring(i, i + 1));
            }
            // 等于验证码位数
            if (afterS.length() == codeL && beforeS.length() < codeL) {
                objcallback.callback(afterS);
            }
        }
    };


    @Override
    public void onClick(View v) {
        if (v == djs60) {
            djs60.click();
            // Resend is requested on every djs60 tap; nothing here limits how often.
            callback.callback();
        } else if (v == backbtn) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.CENTER);
        setSize(ScreenUtils.getScreenWidth() * 3 / 4, 0);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the dialog can still report its
        // focused view.
        hideSoftkey();
        super.dismiss();
    }
    @Override
    public void cancel() {
        super.cancel();
        // Only cancel releases the ButterKnife bindings; dismiss alone leaves them bound.
        unbinder.unbind();
    }

    public void hideSoftkey() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Failures such as there being no focused view are swallowed, so dismiss still
            // proceeds.
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    public void setCodeErr(String text) {
        codeerr.setText(text);
    }
}
