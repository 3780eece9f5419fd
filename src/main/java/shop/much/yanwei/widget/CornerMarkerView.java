/*
 * Draws one text badge: a filled shape with rounded top-left and bottom-right corners and white
 * text centred in it, sized to the text plus padding. The two public setters differ only in fill
 * colour. Both go through setMarker, which stores the text and requests both a layout and a
 * redraw, because the width depends on the text. Empty text measures to zero width and draws
 * nothing.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 商品图左上角的角标: setLmitMarker 画红底 "限时购" 类角标, setGroupMarker 画橙底 "N人团" 类角标。
 * 左上角和右下角是圆角, 贴在 View 的左上角
 */
public class CornerMarkerView extends View {

    private static final int COLOR_LIMIT = 0xFFF5222D;
    private static final int COLOR_GROUP = 0xFFFF7A00;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Corner radii for Path.addRoundRect as eight values in x/y pairs, refilled on every draw.
     */
    private final float[] mRadii = new float[8];
    private String mText = "";

    public CornerMarkerView(Context context) {
        this(context, null);
    }

    public CornerMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(0xFFFFFFFF);
        // Uses scaled density, so the 10sp text follows the user's font-size setting.
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBgPaint.setColor(COLOR_LIMIT);
    }

    /**
     * 限时购角标 (方法名沿用调用方的写法)
     */
    public void setLmitMarker(String text) {
        setMarker(text, COLOR_LIMIT);
    }

    /**
     * 拼团角标, 如 "3人团"
     */
    public void setGroupMarker(String text) {
        setMarker(text, COLOR_GROUP);
    }

    public String getMarker() {
        return mText;
    }

    private void setMarker(String text, int color) {
        // null is stored as empty text, which collapses the width and skips drawing.
        mText = text == null ? "" : text;
        mBgPaint.setColor(color);
        // Measurement depends on the text width, so a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float markerWidth() {
        // Text width plus 6dp on each side; empty text gives zero, so the view takes only its
        // padding.
        return mText.length() == 0 ? 0 : mTextPaint.measureText(mText) + dp(12);
    }

    private float markerHeight() {
        // Always the font's full ascent-to-descent height plus 2dp above and below, even when the
        // text is empty.
        return mTextPaint.descent() - mTextPaint.ascent() + dp(4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(markerWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(markerHeight()) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the badge's natural
        // size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText.length() == 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float w = markerWidth();
        float h = markerHeight();
        mRect.set(left, top, left + w, top + h);
        // Half the height, so the two rounded corners are full quarter circles that meet the
        // straight edges smoothly.
        float r = h / 2;
        // 左上, 右上, 右下, 左下
        mRadii[0] = mRadii[1] = r;
        mRadii[2] = mRadii[3] = 0;
        mRadii[4] = mRadii[5] = r;
        mRadii[6] = mRadii[7] = 0;
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        canvas.drawPath(mPath, mBgPaint);
        // Moves the baseline below the centre by half of ascent plus descent (ascent is negative)
        // so the glyphs sit centred; ascent -28 and descent 7 put it 10.5px below centre.
        float baseline = mRect.centerY() - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        canvas.drawText(mText, mRect.centerX(), baseline, mTextPaint);
    }
}
