/*
 * Draws a count badge. show(n) turns the count into text and visibility. onMeasure sizes the view
 * from the badge size plus padding. onDraw centers the badge and its text in the content area. The
 * size methods and drawBackground are protected hooks that RedPointViewOrder overrides, and
 * measuring and drawing both go through them, so an override changes both together.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 红色数字角标 (购物车数量, 未读消息): show(n) 在 n > 0 时显示数字 (超过 99 显示 "99+"),
 * 否则隐藏。角标画在 View 中间, 一位数是圆点, 多位数是胶囊形
 */
public class RedPointView extends View {

    private static final int MAX = 99;

    protected final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mRect = new RectF();
    private String mText = "";
    /**
     * Holds the raw value passed to show, including zero, negative numbers and values above 99.
     */
    private int mCount;

    public RedPointView(Context context) {
        this(context, null);
    }

    public RedPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(0xFFF5222D);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setFakeBoldText(true);
        setVisibility(GONE);
    }

    /**
     * 显示数量; 0 及以下隐藏
     */
    public void show(int count) {
        mCount = count;
        if (count <= 0) {
            mText = "";
            setVisibility(GONE);
            return;
        }
        // Counts above 99 are capped in the text only. For example, show(120) displays "99+",
        // while getCount() still returns 120.
        mText = count > MAX ? MAX + "+" : String.valueOf(count);
        setVisibility(VISIBLE);
        // Layout is requested because going from one digit to "99+" widens the badge.
        requestLayout();
        invalidate();
    }

    /**
     * 加购成功后刷新数量, 同 {@link #show(int)}
     */
    public void showCount(int count) {
        show(count);
    }

    public int getCount() {
        return mCount;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** 角标高度 */
    protected float badgeHeight() {
        // The badge is at least 16 dp tall and grows if the font's ascent-to-descent height plus 2
        // dp is larger.
        return Math.max(dp(16), mTextPaint.descent() - mTextPaint.ascent() + dp(2));
    }

    /** 角标宽度: 不小于高度 */
    protected float badgeWidth() {
        // The width is never less than the height. A single digit therefore gives a square box,
        // which the round corners turn into a circle, while longer text such as "99+" gives a
        // capsule.
        return Math.max(badgeHeight(), mTextPaint.measureText(mText) + dp(8));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(badgeWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(badgeHeight()) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact size or a smaller at-most size from the parent override the
        // badge size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for a zero or negative count, even if the view is made visible from
        // outside.
        if (mText.length() == 0) {
            return;
        }
        float w = badgeWidth();
        float h = badgeHeight();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        drawBackground(canvas, mRect);
        // ascent is negative, so this baseline puts the middle of the glyph box on cy. For
        // example, ascent -20 and descent 5 give a baseline of cy + 7.5.
        float baseline = cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        canvas.drawText(mText, cx, baseline, mTextPaint);
    }

    protected void drawBackground(Canvas canvas, RectF rect) {
        // A corner radius of half the height makes the ends fully round.
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, mBgPaint);
    }
}
