// Replacement for MagicIndicator (not served here): only the members the app calls.
// A rounded line at the bottom of the navigator, under the current title, sliding with the pager.
// Its width is the whole title (MODE_MATCH_EDGE), the title's text (MODE_WRAP_CONTENT) or
// lineWidth centred under the title (MODE_EXACTLY).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private static final ArgbEvaluator COLOR_EVALUATOR = new ArgbEvaluator();

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mYOffset;
    private float mXOffset;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The red paint and a corner radius of half the line height are set only in this stub. The
     * library keeps Paint's default colour and a radius of 0 until setColors or setRoundRadius is
     * called.
     */
    private void init(Context context) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
        mRoundRadius = mLineHeight / 2;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        update();
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        mRoundRadius = lineHeight / 2;
        update();
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        update();
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        update();
    }

    public List<Integer> getColors() {
        return mColors;
    }

    /** One colour per page, repeated; the line blends between them while scrolling. */
    public void setColors(Integer... colors) {
        mColors = colors == null ? new ArrayList<Integer>() : new ArrayList<>(Arrays.asList(colors));
        update();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        update();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList == null ? new ArrayList<PositionData>() : new ArrayList<>(dataList);
        update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    /** Places the line between the titles of mPosition and the next one, by mOffset. */
    private void update() {
        if (mPositions.isEmpty()) {
            mLineRect.setEmpty();
            invalidate();
            return;
        }
        int last = mPositions.size() - 1;
        int index = Math.max(0, Math.min(mPosition, last));
        PositionData current = mPositions.get(index);
        PositionData next = mPositions.get(Math.max(0, Math.min(mPosition + 1, last)));

        float[] a = edges(current);
        float[] b = edges(next);
        mLineRect.left = a[0] + (b[0] - a[0]) * mOffset;
        mLineRect.right = a[1] + (b[1] - a[1]) * mOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;

        if (!mColors.isEmpty()) {
            int from = mColors.get(Math.abs(index) % mColors.size());
            int to = mColors.get(Math.abs(index + 1) % mColors.size());
            mPaint.setColor((Integer) COLOR_EVALUATOR.evaluate(mOffset, from, to));
        }
        invalidate();
    }

    private float[] edges(PositionData p) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return new float[]{p.mContentLeft + mXOffset, p.mContentRight - mXOffset};
            case MODE_EXACTLY:
                float centre = p.mLeft + p.width() / 2f;
                return new float[]{centre - mLineWidth / 2, centre + mLineWidth / 2};
            default:
                return new float[]{p.mLeft + mXOffset, p.mRight - mXOffset};
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLineRect.width() > 0 && mLineRect.height() > 0) {
            canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
        }
    }
}
