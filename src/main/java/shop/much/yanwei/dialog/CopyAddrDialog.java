/*
 * Dialog fragment that shows the given text and lets the user accept or decline it. Accepting can
 * clear the clipboard first, then passes the stored CopyAddrBean to the copy callback; declining
 * just closes. copyContent is read in initView, so its setter must run before the view is created.
 * The bean and the callback are read only when a button is tapped.
 */
package shop.much.yanwei.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.AddressAddFragment;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.CopyAddrBean;

public class CopyAddrDialog extends BaseDialogFragment implements View.OnClickListener {
    EditText editText;
    TextView tvNoCopy, tvCopy;
    LinearLayout llCheck;
    CheckBox cbClear;
    CopyAddrBean copyAddrBean;
    AddressAddFragment.CopyCallBack copyCallBack;
    String copyContent;

    public void setCopyAddrBean(CopyAddrBean addrBean) {
        this.copyAddrBean = addrBean;
    }

    public void setCopyCallBack(AddressAddFragment.CopyCallBack copyCallBack){
        this.copyCallBack = copyCallBack;
    }

    public void setCopyContent(String inputcontent){
        this.copyContent = inputcontent;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_copy_address;
    }

    @Override
    public void initView(@NotNull View view) {
        editText = view.findViewById(R.id.et_content);
        cbClear = view.findViewById(R.id.cb_clear);
        tvNoCopy = view.findViewById(R.id.tv_no_copy);
        tvCopy = view.findViewById(R.id.tv_copy);
        llCheck = view.findViewById(R.id.ll_check);
        // Null or empty content leaves the layout's own text in place.
        if(!TextUtils.isEmpty(copyContent)){
            editText.setText(copyContent);
        }
        init();
    }
    private void init(){
        tvNoCopy.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        llCheck.setOnClickListener(this);
    }

    @Override
    public int dialogStyle() {
        return 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // The clipboard is cleared before the callback runs, and the dialog closes whether
                // or not a callback was set; a null bean is passed on unchanged.
                if(cbClear.isChecked()){
                    clearClipboard();
                }
                if(copyCallBack != null){
                    copyCallBack.getCopyAddr(copyAddrBean);
                }
                dismiss();
                break;
            case  R.id.tv_no_copy:
                dismiss();
                break;
            // Tapping the whole row flips the checkbox, so the row acts as its label.
            case R.id.ll_check:
                if(cbClear.isChecked()){
                    cbClear.setChecked(false);
                }else{
                    cbClear.setChecked(true);
                }
                break;
        }
    }

    /**
     * Static, and it uses the application context, so it can run without any dialog view.
     */
    public static void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) MuchApplication.getInstanse().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                // The current clip is written back and then overwritten with setText(null); any
                // exception is ignored, so the copy action still goes on to the callback.
                ClipData clipData = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clipData);
                clipboard.setText(null);
            } catch (Exception e) {

            }
        }
    }
}
