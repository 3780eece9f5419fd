/*
 * Shows a small inflated bubble just above an anchor view, with an arrow image that is realigned
 * to point at the anchor. The bubble's natural size is measured once at construction, and both
 * show methods use those cached pixels to compute an absolute screen position. Both show methods
 * reuse one layout params object for the arrow, so a margin set by one method stays set when the
 * other runs.
 */
package shop.much.yanwei.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import shop.much.yanwei.R;
import shop.much.yanwei.util.DpUtil;

public class CoinNotUserPop extends PopupWindow{

    private View mRootView;
    private Context context;
    private ImageView ivArrow;
    private int popupHeight;
    private int popupWidth;
    private LinearLayout.LayoutParams params;

    public CoinNotUserPop(Context context) {
        super(context);
        initUI(context);
    }

    public CoinNotUserPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public CoinNotUserPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        this.context = context;
        setContentView(getLayout(context));
        // A non-null background is set so the window can react to touches outside it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring with zero (unspecified) specs gives the content's natural size before it is
        // attached, which the placement maths needs; it must run after inflation.
        mRootView.measure(0,0);
        popupHeight=mRootView.getMeasuredHeight();
        popupWidth=mRootView.getMeasuredWidth();
        ivArrow=mRootView.findViewById(R.id.iv_arrow);
        params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View getLayout(Context context) {
        mRootView = LayoutInflater.from(context).inflate(
                R.layout.coin_not_user_layout, null);
        return mRootView;
    }


    /**
     * A second call while the bubble is visible dismisses it instead of showing it again. Example:
     * anchor left at 100px, anchor width 200px and popup width 150px give x = 150, so the right
     * edges line up. The y value puts the popup's bottom 3dp above the anchor's top.
     */
    public void showUp(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            params.gravity= Gravity.RIGHT;
            params.rightMargin=DpUtil.dp2px(context,4);
            ivArrow.setLayoutParams(params);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY,location[0]+anchor.getWidth()-popupWidth,location[1]-popupHeight-DpUtil.dp2px(context,3));
        }
    }

    public void showUp2(View anchor) {
        params.gravity= Gravity.CENTER_HORIZONTAL;
        params.leftMargin=DpUtil.dp2px(context,10);
        ivArrow.setLayoutParams(params);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the popup on the anchor, then moves it 10dp left, which pairs with the arrow's
        // 10dp left margin. Unlike showUp, this always shows and never toggles.
        showAtLocation(anchor, Gravity.NO_GRAVITY,location[0]+anchor.getWidth()/2-popupWidth/2-DpUtil.dp2px(context,10),location[1]-popupHeight-DpUtil.dp2px(context,3));
    }
}
