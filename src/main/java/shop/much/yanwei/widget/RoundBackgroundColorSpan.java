/*
 * Draws a span of text inside a rounded colored box. getSize reserves the text width plus one
 * radius of padding on each side. draw fills that box between the font's ascent and descent and
 * paints the text offset by the radius.
 */
package shop.much.yanwei.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角底色的文字标签 (如商品标题前的 "直购" "跟标"): 底色 bgColor, 文字 textColor, 圆角 radius (px)
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final int radius;
    private final RectF rect = new RectF();

    public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    /**
     * The font metrics argument is left untouched, so the span does not change the line height.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 左右各留一个圆角的空白
        return Math.round(paint.measureText(text, start, end)) + radius * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        // The paint is shared with the rest of the text, so its color is saved here and restored
        // at the end. Otherwise the following text would be drawn in this span's text color.
        int oldColor = paint.getColor();
        float textWidth = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The box spans from ascent to descent around the baseline y, not from top to bottom of
        // the line, so it hugs the glyphs even when line spacing is added.
        rect.set(x, y + metrics.ascent, x + textWidth + radius * 2, y + metrics.descent);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The text starts one radius in from the box edge, matching the padding that getSize
        // reserved.
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(oldColor);
    }
}
