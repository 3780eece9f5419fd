/*
 * Collects a code of set length for a phone number. setPhone builds one box per character, and a
 * text watcher on the EditText copies each typed character into its box and holds the input to
 * that length. When the text first reaches full length, the ObjectCallback receives it; tapping
 * djs60 calls the plain Callback instead. setCodeErr shows a message that is cleared once the
 * input is emptied. setPhone must run before typing, since textViews starts empty, and after
 * cancel the bound views are null.
 */
package shop.much.yanwei.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class CodeDialog extends BaseDialog implements View.OnClickListener {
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
    private String phone;//手机号
    public Context context;
    Callback callback;
    ObjectCallback objcallback;
    /**
     * Expected code length; it stays 4 until setPhone replaces it.
     */
    int codeL=4;

    public String getPhone() {
        return phone;
    }

    List<TextView> textViews = new ArrayList<>();
    Unbinder unbinder;

    public CodeDialog(Context context, ObjectCallback callback, Callback callback1) {
        super(context, R.style.inputDialog);
        this.objcallback=callback;
        this.callback=callback1;
        this.context = context;
        View view=LayoutInflater.from(context).inflate(R.layout.dialog_code,null);
        // Views are bound from the inflated layout before setContentView, so the fields can be
        // used at once.
        unbinder=ButterKnife.bind(this,view);
        // Java runs field initialisers before the constructor body, so watcher is already set here
        // even though it is declared further down.
        sendEdit.addTextChangedListener(watcher);
        djs60.setOnClickListener(this);
        backbtn.setOnClickListener(this);
        setContentView(view);
        // The back key and outside taps cannot close it; only backbtn or the owner can.
        setCancelable(false);
    }

    /**
     * Each call rebuilds the boxes from scratch, and it returns this for chaining.
     */
    public CodeDialog setPhone(String phone,int codeLength) {
        this.phone = phone;
        textViews.clear();
        sendCode.removeAllViews();
        djs60.ableP();
        djs60.click();
        sendtophone.setText("验证码已发送至 "+phone);
        codeL=codeLength;
        // With codeLength 6 there are six 36dp boxes with 2dp on each side, 240dp in all; any
        // other length uses 46dp and 3dp, so 4 boxes take 208dp.
        int w=46,margin=3;
        if(codeL==6){
            w=36;margin=2;
        }
        for (int i = 0; i < codeLength; i++) {
            TextView txt = new TextView(context);
            txt.setTextSize(18);
            txt.setGravity(Gravity.CENTER);
            txt.setTextColor(ContextCompat.getColor(context, R.color.mall_black));
            txt.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_djs60_gray));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(w), ConvertUtils.dp2px(w));
            layoutParams.rightMargin = ConvertUtils.dp2px(margin);
            layoutParams.leftMargin = ConvertUtils.dp2px(margin);
            txt.setLayoutParams(layoutParams);
            sendCode.addView(txt);
            textViews.add(txt);
        }
        return this;
    }
    @Override
    public void onClick(View v) {
        if(v==djs60){
            djs60.click();
            callback.callback();
        }else if(v==backbtn){
            // dismiss rather than cancel keeps the bindings, so the dialog can be shown again.
            dismiss();
        }
    }

    MyTextWatcher watcher = new MyTextWatcher() {

        @Override
        public void onChanged() {
            sendEdit.setSelection(afterS.length());
            // Input longer than codeL is reset to the previous text; that reset has a before-text
            // longer than codeL, so it never fires the callback below.
            if (afterS.length() > codeL) {
                sendEdit.setText(beforeS);
            } else {
                if (afterS.length() == 0) {
                    setCodeErr("");
                }
                // Every box is emptied first so deleted characters vanish, then box i gets
                // character i; afterS is at most codeL long here, so i stays within textViews.
                for (TextView txt : textViews) {
                    txt.setText("");
                }
                int i = 0;
                for (char c : afterS.toCharArray()) {
                    TextView textView = textViews.get(i);
                    textView.setText(afterS.substring(i, i+1));
                    i++;
                }
                // Fires only on reaching full length from shorter text: with codeL 4, going from
                // "123" to "1234" sends "1234", but going back from "12345" to "1234" does not.
                if (afterS.length() == codeL&&beforeS.length()<codeL) {
                    objcallback.callback(afterS);
                }
            }
        }
    };

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.CENTER);
        // Three quarters of the screen width, e.g. 810 px on a 1080 px wide screen.
        setSize(ScreenUtils.getScreenWidth()*3/4,0);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the window is still attached; if nothing has focus,
        // getCurrentFocus returns null and the exception is caught and printed.
        hideSoftkey();
        super.dismiss();
    }

    @Override
    public void cancel() {
        // Dialog.cancel also calls dismiss, so the keyboard is hidden here too; unbind then nulls
        // all bound views, and a second cancel throws from the binding.
        super.cancel();
        unbinder.unbind();
    }

    public void hideSoftkey() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCodeErr(String msg){
        codeerr.setText(msg);
    }
}
