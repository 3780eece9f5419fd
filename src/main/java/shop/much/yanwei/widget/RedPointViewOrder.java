/*
 * Overrides the RedPointView badge with a smaller 9 sp text, a 15 dp minimum height with 3 dp of
 * vertical room, and a 1 dp white outline drawn around the red fill.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * "我的" 页订单图标上的数字角标: 同 {@link RedPointView}, 多一圈白边, 字号略小
 */
public class RedPointViewOrder extends RedPointView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedPointViewOrder(Context context) {
        this(context, null);
    }

    public RedPointViewOrder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointViewOrder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This replaces the 10 sp size set by the parent constructor. The parent's measuring reads
        // the paint later, so the new size is what counts.
        mTextPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected float badgeHeight() {
        return Math.max(dp(15), mTextPaint.descent() - mTextPaint.ascent() + dp(3));
    }

    @Override
    protected void drawBackground(Canvas canvas, RectF rect) {
        float stroke = dp(1);
        // The rectangle is shrunk by half the stroke width on each side, so the centered stroke
        // stays inside the badge bounds instead of being clipped. The rectangle passed in is
        // changed in place, which is fine because onDraw sets it again on every draw.
        rect.inset(stroke / 2, stroke / 2);
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, mBgPaint);
        // The fill is drawn first and the border on top of it, using the same rectangle and
        // radius, so the outline follows the rounded edge.
        mBorderPaint.setStrokeWidth(stroke);
        canvas.drawRoundRect(rect, radius, radius, mBorderPaint);
    }
}
