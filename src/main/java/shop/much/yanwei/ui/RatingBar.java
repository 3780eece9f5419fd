/*
 * Custom View drawing five stars from a Path, each filled in proportion to the score, with touch
 * that sets a whole-star score. mStar is the shared state: setStar and touch both write it and
 * redraw, onDraw reads it, and only touch changes notify the listener. Sizes are fixed by density,
 * 20dp stars with 6dp gaps.
 */
package shop.much.yanwei.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条: 5 颗星, 默认满分 5。可点击时点/滑动到第几颗星就是几分 (最少 1 分),
 * 分数变化时回调 OnRatingChangeListener; setClickable(false) 后只用于展示。
 * setStar 支持小数, 不足一颗的部分按比例点亮
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = 0xFFFAB700;
    private static final int COLOR_EMPTY = 0xFFE5E5E5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private float mStarSize;
    private float mStarPadding;
    /**
     * Starts at 5, all stars lit; kept in 0 to 5, whole numbers from touch, any fraction from
     * setStar.
     */
    private float mStar = STAR_COUNT;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = 20 * density;
        mStarPadding = 6 * density;
        mPaint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    /**
     * 当前分数
     */
    public float getStarStep() {
        return mStar;
    }

    /**
     * 设置分数 (0 ~ 5), 不回调监听
     */
    public void setStar(float star) {
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With density 2: stars 40px, gaps 12px, width ceil(200 + 48) = 248 plus horizontal
        // padding, height 40 plus vertical padding; resolveSize lets an exact or smaller spec win.
        int width = (int) Math.ceil(mStarSize * STAR_COUNT + mStarPadding * (STAR_COUNT - 1))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mStarSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the star row vertically when the view is taller than one star.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mStarSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarPadding);
            buildStar(left, top, mStarSize);
            mPaint.setColor(COLOR_EMPTY);
            canvas.drawPath(mStarPath, mPaint);
            // Example: score 3.5 gives fill 1 for stars 0 to 2, 0.5 for star 3 and 0 for star 4;
            // the clip then paints the left half of star 3 over its empty-coloured copy.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                // Restoring the canvas keeps the clip from carrying over to the next star.
                int save = canvas.save();
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mPaint.setColor(COLOR_FILL);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * 以 (left, top) 为左上角、边长 size 的正方形内的五角星
     */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2f;
        // The outer points reach 0.5 size above centre and about 0.405 size below (0.809 times
        // 0.5), so moving the centre down 0.05 size roughly centres the star's height in the
        // square.
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36 degrees apart starting straight up; even k are the outer tips, odd k
            // the inner corners between them.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over drags across the stars; released
                    // again on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateFromTouch(event.getX());
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void updateFromTouch(float x) {
        float cell = mStarSize + mStarPadding;
        // Boundaries fall halfway through each gap. With 40px stars, 12px gaps (cell 52) and no
        // padding: x 30 gives ceil(36/52) = 1, x 50 gives ceil(56/52) = 2; touches left of the
        // first star clamp to 1.
        int star = (int) Math.ceil((x - getPaddingLeft() + mStarPadding / 2f) / cell);
        star = Math.max(1, Math.min(STAR_COUNT, star));
        // Comparing with the float score means a touch on star 3 after setStar(3.5) counts as a
        // change and notifies; moves within one star do not.
        if (star != mStar) {
            mStar = star;
            invalidate();
            if (mListener != null) {
                mListener.onRatingChange(mStar);
            }
        }
    }
}
