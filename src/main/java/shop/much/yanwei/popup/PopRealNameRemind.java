/*
 * Shows a reminder popup built from the real_name_dialog layout. It is sized to 80% of the screen
 * width, scales in and out, and closes when its image button is tapped.
 */
package shop.much.yanwei.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

import shop.much.yanwei.R;

public class PopRealNameRemind extends BasePopupWindow{

    private ImageView tvBtn;
    private OnGotItListener onGotItListener;
    public PopRealNameRemind(Context context, OnGotItListener onGotItListener) {
        super(context);
        this.onGotItListener=onGotItListener;
        initView();
        // Width is set after super and initView and overrides the content's own width; for
        // example, a 1080px-wide screen gives 864px.
        setWidth((int) (ScreenUtils.getScreenWidth()*0.8));
    }

    private void initView() {
        tvBtn=getContentView().findViewById(R.id.rean_name_btn);
        tvBtn.setOnClickListener(view -> dismiss());
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.real_name_dialog);
    }

    public interface OnGotItListener{
        void onKnow();
    }
}
