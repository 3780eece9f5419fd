/*
 * Clips the ImageView's normal drawing to a centred circle by default, or to a rounded rectangle
 * that fills the view. setType and setBorderRadius store the new value and invalidate only when it
 * changes. onDraw rebuilds the clip path from the current size on every pass, so no size-change
 * hook is needed.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形 / 圆角图片: setType(TYPE_CIRCLE) 裁成居中的圆 (默认),
 * setType(TYPE_ROUND) 裁成圆角矩形, 圆角由 setBorderRadius (px) 决定
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mType = TYPE_CIRCLE;
    private int mBorderRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default corner radius is 10 dp converted to pixels, e.g. 30 px at density 3.0.
        mBorderRadius = Math.round(10 * getResources().getDisplayMetrics().density);
    }

    public void setType(int type) {
        if (mType != type) {
            mType = type;
            invalidate();
        }
    }

    public int getType() {
        return mType;
    }

    public void setBorderRadius(int borderRadius) {
        if (mBorderRadius != borderRadius) {
            mBorderRadius = borderRadius;
            invalidate();
        }
    }

    public int getBorderRadius() {
        return mBorderRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before the view has a size there is nothing to clip to, so the image draws unclipped.
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        if (mType == TYPE_ROUND) {
            mRect.set(0, 0, width, height);
            mClipPath.addRoundRect(mRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
        } else {
            // The radius is half the shorter side, e.g. a 200×100 view gets centre (100, 50) and
            // radius 50, so the left and right ends are cut off.
            mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        }
        // Restoring to this save count keeps the clip limited to the image drawing and out of
        // anything drawn afterwards.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
