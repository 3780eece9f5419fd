/*
 * Transparent progress dialog that ignores outside taps and whose wheel spins only while the
 * dialog is shown. The constructor builds the view with the wheel stopped and show starts it and
 * widens the window. dismiss and cancel stop the wheel again through loadDismiss. Exceptions from
 * showing or dismissing are logged or printed instead of thrown.
 */
package shop.much.yanwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.MProgressWheel;

public class LoadingDialog extends Dialog {

    private MProgressWheel wheelView;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        wheelView = view.findViewById(R.id.progress_wheel);
        if (null != wheelView) {
            wheelView.stopSpinning();
        }
        // Content size comes from the screen width; on a 1080 px wide screen this is 270 by 180
        // px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 4, ScreenUtils.getScreenWidth() / 6);
        view.setLayoutParams(params);
        setContentView(view);
        setCanceledOnTouchOutside(false);

    }

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void show() {
        // Any exception here is only logged, and the steps after the failing one are skipped.
        try {
            super.show();
            setGravity(Gravity.CENTER);
            // Window width becomes the full screen width; setSize writes only the width to the
            // window attributes.
            setSize(ScreenUtils.getScreenWidth(), 0);
            if (null != wheelView) {
                wheelView.setVisibility(View.VISIBLE);
                wheelView.spin();
            }
        } catch (Exception e) {
            Log.e("loading", e.getMessage());
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();

            // The custom listener runs after the framework dismiss and before the wheel stops.
            if (null != onDismissListener) {
                onDismissListener.onDismiss();
            }
            loadDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            super.cancel();
            loadDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDismiss() {
        if (null != wheelView) {
            wheelView.stopSpinning();
        }
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setSize(int width, int height) {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = width;
        getWindow().setAttributes(p);

    }

    /**
     * This is distinct from Dialog.OnDismissListener and is called only from the overridden
     * dismiss.
     */
    public interface OnDismissListener {
        public void onDismiss();
    }

}
