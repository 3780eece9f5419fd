/*
 * Measures like a normal ImageView, then replaces the height with width divided by the ratio. A
 * ratio of 0 or below leaves the normal measurement unchanged.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按宽高比显示的图片: setRatio(宽 / 高) 后, 高度由测量出的宽度算出; ratio 为 0 时照常测量
 */
public class RatioImageView extends ImageView {

    private float mRatio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        // A layout pass is requested only when the value actually changes, so repeated calls with
        // the same ratio are free.
        if (mRatio != ratio) {
            mRatio = ratio;
            requestLayout();
        }
    }

    public float getRatio() {
        return mRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRatio > 0) {
            int width = getMeasuredWidth();
            // The height comes from the measured width, not from the height spec. For example,
            // width 1080 with ratio 1.5 gives 720. With a ratio of 0.75 it gives 1440, even if the
            // parent offered less height.
            setMeasuredDimension(width, Math.round(width / mRatio));
        }
    }
}
