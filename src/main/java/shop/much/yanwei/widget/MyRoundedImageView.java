/*
 * Sets up a RoundImageView with TYPE_ROUND, a 4 dp value converted to pixels for setBorderRadius,
 * and center-crop scaling.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角 4dp 的图片 (评价晒图)
 */
public class MyRoundedImageView extends RoundImageView {

    public MyRoundedImageView(Context context) {
        this(context, null);
    }

    public MyRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(TYPE_ROUND);
        // Converts 4 dp to pixels, rounded. At density 3 this passes 12.
        setBorderRadius(Math.round(4 * getResources().getDisplayMetrics().density));
        setScaleType(ScaleType.CENTER_CROP);
    }
}
