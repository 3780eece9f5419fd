/*
 * Shows an update prompt whose message and mode come from the arguments packed by newInstance.
 * onCreateView inflates the layout and calls initView, which reads those arguments, binds the
 * views, wires the clicks and applies the mode. onActivityCreated then sizes the window. Every
 * button reports to the callback given through setCallback and then dismisses the dialog.
 */
package shop.much.yanwei.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import shop.much.yanwei.R;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener{
    private View mRootView;
    private String mContent;
    private int upgrade;
    /**
     * Assigned only by setCallback, and onClick calls it with no null check, so it must be set
     * before the user can tap a button.
     */
    UpdateCallback callback;
    public TextView sureBtn;
    public TextView cancleBtn;
    public View dialogXian;
    private TextView content;

    public interface UpdateCallback{
        void doCancel();
        void doComfirm();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the dialog window exists; width is 80% of the screen, e.g.
        // 1080 px becomes 864 px.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.80);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must happen before the framework sets the content view, which it does after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = inflater.inflate(R.layout.dialog_update, container, false);
        initView();
        return mRootView;
    }

    /**
     * Values go into the argument Bundle so they survive fragment recreation; initView reads them
     * back under the same keys.
     */
    public static UpdateDialogFragment newInstance(String content,int upgrade){
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content",content);
        bundle.putInt("upgrade",upgrade);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onClick(View v) {
        // The close icon and the cancel button both report doCancel; only the confirm button
        // reports doComfirm.
        switch (v.getId()) {
            case R.id.dialog_confirm_chacha:
                callback.doCancel();
                dismiss();
                break;
            case R.id.dialog_confirm_sure:
                callback.doComfirm();
                dismiss();
                break;
            case R.id.dialog_confirm_cancle:
                callback.doCancel();
                dismiss();
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips the show while this instance is already added, visible or being removed, so
        // repeated calls don't add it twice.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            super.show(manager, tag);
        }
    }

    public void initView() {
        // Without arguments, mContent stays null and upgrade stays 0, giving the normal mode with
        // empty text.
        if (getArguments() != null) {
            mContent = getArguments().getString("content");
            upgrade = getArguments().getInt("upgrade",0);
        }
        sureBtn = mRootView.findViewById(R.id.dialog_confirm_sure);
        cancleBtn = mRootView.findViewById(R.id.dialog_confirm_cancle);
        dialogXian = mRootView.findViewById(R.id.dialog_xian_fenge);
        content = mRootView.findViewById(R.id.dialog_content);
        mRootView.findViewById(R.id.dialog_confirm_chacha).setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);
        // Back press and outside taps can't close the dialog in either mode; only the buttons
        // dismiss it.
        setCancelable(false);
        setContent(mContent);
        update(upgrade);
    }

    public void setContent(String content) {
        if (this.content == null){
            this.content = mRootView.findViewById(R.id.dialog_confirm_cancle);
        }
        this.content.setText(content);
    }
    /**
     * The lazy lookups let this run again after initView to switch modes; mRootView must already
     * be inflated.
     */
    public void update(int upgrade){
        if (cancleBtn == null){
            cancleBtn = mRootView.findViewById(R.id.dialog_confirm_cancle);
        }
        if (dialogXian == null){
            dialogXian = mRootView.findViewById(R.id.dialog_xian_fenge);
        }
        //1:强制更新    其他:普通更新
        cancleBtn.setVisibility(upgrade == 1? View.GONE :View.VISIBLE);
        // The divider follows the cancel button: upgrade 1 hides both and leaves only confirm,
        // while 0 or 2 shows both.
        dialogXian.setVisibility(upgrade == 1? View.GONE :View.VISIBLE);
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }
}
