/*
 * Combines RoundImageView set to TYPE_ROUND, with a 4 dp value passed to setBorderRadius, and the
 * same aspect-ratio measuring as RatioImageView. The ratio is width over height, and a ratio of 0
 * or below keeps the normal measurement.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角 (4dp) 且按宽高比显示的图片: setRatio(宽 / 高), ratio 为 0 时照常测量
 */
public class RatioRoundImageView extends RoundImageView {

    private float mRatio;

    public RatioRoundImageView(Context context) {
        this(context, null);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(TYPE_ROUND);
        // The 4 dp value is converted to pixels and rounded before being passed on, for example 12
        // at density 3.
        setBorderRadius(Math.round(4 * getResources().getDisplayMetrics().density));
    }

    public void setRatio(float ratio) {
        // Only a changed ratio triggers requestLayout.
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
        // Runs after the parent measurement. For example, width 600 and ratio 2 give height 300,
        // whatever height the spec allowed.
        if (mRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width / mRatio));
        }
    }
}
