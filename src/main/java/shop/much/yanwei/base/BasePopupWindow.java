/*
 * Popup base that inflates getLayout() in its constructor, wraps its content in both directions,
 * closes on an outside touch and takes focus, then lets the subclass set up its views in initView.
 */
package shop.much.yanwei.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出框的基类: 构造时加载 getLayout() 并调用 initView()
 */
public abstract class BasePopupWindow extends PopupWindow {


    public BasePopupWindow(Context context) {
        this(context, null);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayout and initView are called from this constructor, before the subclass's own field
        // initializers and constructor body have run.
        View root = LayoutInflater.from(context).inflate(getLayout(), null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        initView(root);
    }

    public abstract int getLayout();

    public abstract void initView(View rootView);

    /**
     * 在 anchor 的正上方居中显示
     */
    public void showUp2(View anchor) {
        View content = getContentView();
        // Measured unconstrained because the popup has not been shown yet and has no size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: an anchor at x 100 that is 200 wide, with content 120 wide, gives x = 100 + 40
        // = 140; y is the anchor's top minus the content height.
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
