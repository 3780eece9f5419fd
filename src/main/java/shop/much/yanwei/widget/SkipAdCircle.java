/*
 * Draws a circular skip button in three layers: a filled disc, then a stroked arc whose sweep
 * follows progress / max, clockwise from the top, then the centred label 跳过. setProgress and
 * setMax only store their value and invalidate, and onDraw works everything out from the current
 * size. Without exact size constraints the button measures to 48 dp square.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 启动页 "跳过" 按钮: 圆形, 外圈随进度走完
 */
public class SkipAdCircle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public SkipAdCircle(Context context) {
        this(context, null);
    }

    public SkipAdCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkipAdCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentDescription("跳过");
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Progress is capped at the current max, so the arc never sweeps past a full circle.
        this.progress = Math.min(progress, max);
        invalidate();
    }

    public void setMax(int max) {
        // Values of zero or below become 1, which keeps the sweep division in onDraw finite.
        this.max = max > 0 ? max : 1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 3 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE53935);
        // The arc box is inset by one stroke width from the top-left square of side min(width,
        // height), so the stroke stays inside that square.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        // For example, progress 25 of max 100 gives a 90-degree sweep, from 12 o'clock to 3
        // o'clock.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the glyphs sit centred vertically.
        canvas.drawText("跳过", getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
