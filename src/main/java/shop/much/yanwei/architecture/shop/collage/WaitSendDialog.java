/*
 * Shows a message with a confirm button in a dialog inflated from wait_send_dialog and set to a
 * fixed width. Text passed to a constructor or setter before the dialog is created is held in
 * content and confirm, and init copies it onto the views when onCreate runs. After that, the
 * setters write to the shown TextViews directly. A tap on the confirm view goes through the inner
 * click listener to doConfirm on whatever ClickListenerInterface setClickListener stored.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.util.DpUtil;

public class WaitSendDialog extends Dialog {
    private Context context;
    private View view;
    private String content;
    private TextView tvContent;
    private String confirm;
    private TextView tvConfirm;
    private ClickListenerInterface clickListenerInterface;


    public WaitSendDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public WaitSendDialog(@NonNull Context context, String content) {
        super(context);
        this.context = context;
        this.content = content;
    }

    /**
     * result becomes the message text and count becomes the confirm button text.
     */
    public WaitSendDialog(@NonNull Context context, String result, String count) {
        super(context);
        this.context = context;
        this.content = result;
        this.confirm = count;
    }


    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * After init has run, the text goes straight to the visible view; before that, content keeps
     * the value, and init, which inflates its own view, applies it when the dialog is created.
     */
    public void setContent(String content) {
        this.content = content;
        if (tvContent != null) {
            tvContent.setText(content);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.wait_send_dialog, null);
            tvContent = (TextView) view.findViewById(R.id.wait_content);
            tvContent.setText(content);
        }
    }

    public void setConfirmText(String content) {
        this.confirm = content;
        if (tvConfirm != null) {
            tvConfirm.setText(content);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.wait_send_dialog, null);
            tvConfirm = (TextView) view.findViewById(R.id.tv_Confirm);
            tvConfirm.setText(content);
        }
    }

    private void init() {

        view = LayoutInflater.from(context).inflate(R.layout.wait_send_dialog, null);
        setContentView(view);

        tvConfirm = (TextView) view.findViewById(R.id.tv_Confirm);
        // Only the confirm view gets a listener, so no other view in the layout reacts to taps.
        tvConfirm.setOnClickListener(new clickListener());

        tvContent = (TextView) view.findViewById(R.id.wait_content);

        Window dialogWindow = getWindow();

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //窗口的宽度
        lp.width = DpUtil.dp2px(context, 282);
        // The edited params take effect only once they are written back to the window.
        dialogWindow.setAttributes(lp);

        // Empty or null values leave the layout's own text in place.
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
        if (!TextUtils.isEmpty(confirm))
            tvConfirm.setText(confirm);

    }

    private class clickListener implements View.OnClickListener {
        String common;

        public clickListener() {

        }

        public clickListener(String common) {
            this.common = common;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_Confirm) {
                clickListenerInterface.doConfirm();
            }
        }
    }

    /**
     * onClick invokes this callback when the confirm view is tapped, so setClickListener must have
     * stored one by then.
     */
    public interface ClickListenerInterface {

        void doConfirm();

    }
}
