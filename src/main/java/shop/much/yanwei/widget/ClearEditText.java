/*
 * Shows a clear icon in the right compound-drawable slot only while the field has focus and holds
 * text, and empties the text when a touch is released over that icon. Focus changes and text
 * changes both go through setClearIconVisible. mHasFocus keeps the latest focus state so the text
 * watcher can leave the icon alone while the field is unfocused. The icon is a Drawable painted in
 * code and sized once in the constructor, and its bounds also set the touch hit area.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: 获得焦点且有内容时右侧显示 "×", 点击清空
 */
public class ClearEditText extends EditText {

    /**
     * Shared icon instance whose bounds are fixed at 18dp square in the constructor;
     * setCompoundDrawables uses those bounds as they are, and onTouchEvent measures the hit area
     * from them.
     */
    private final Drawable mClearDrawable;
    /**
     * Holds the latest onFocusChanged value, so text set while the field is unfocused (for example
     * by a programmatic setText) leaves the icon hidden.
     */
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 18dp in pixels; at density 3.0 this is 54px.
        int size = Math.round(18 * getResources().getDisplayMetrics().density);
        mClearDrawable = new ClearDrawable();
        mClearDrawable.setBounds(0, 0, size, size);
        setCompoundDrawablePadding(Math.round(6 * getResources().getDisplayMetrics().density));
        // Starts hidden because the view begins without focus; any left, top and bottom drawables
        // from XML are kept.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mHasFocus) {
                    // Reacts only while focused: clearing to empty hides the icon and typing the
                    // first character shows it.
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        mHasFocus = focused;
        // Losing focus always hides the icon; gaining focus shows it only when text is already
        // present.
        setClearIconVisible(focused && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        // Reads the current left, top, right and bottom drawables and replaces only index 2, so
        // drawables set on the other sides survive.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on the release and only while the icon is showing; every other event goes to
        // the normal EditText handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit zone starts one padding gap left of the icon; e.g. width 300, right padding
            // 10, icon 54 and gap 18 give x from 218 up to 300.
            int left = right - mClearDrawable.getBounds().width() - getCompoundDrawablePadding();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                setText("");
                // Consuming the event keeps the base class from moving the cursor for this tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 灰色圆底白色 "×"
     */
    private static final class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The radius comes from the shorter side so the circle fits in non-square bounds;
            // 54x54 gives r = 27.
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFC4C4C4);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(r / 5f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Arms reach 40% of the radius from the centre and the stroke is a fifth of it, so r =
            // 27 gives arms of ±10.8px with a 5.4px round-capped stroke.
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the circle leaves the corners of the bounds
            // transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
