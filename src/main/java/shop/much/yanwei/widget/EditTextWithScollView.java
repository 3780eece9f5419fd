/*
 * Lets a multi-line EditText scroll its own text inside a scrolling parent. While the text is
 * taller than the visible area, each touch asks the parent not to intercept, so drags move the
 * text rather than the parent. Release or cancel hands interception back to the parent.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 放在 ScrollView 里的多行输入框: 内容超出时拖动滚动输入框自身, 而不是外层 ScrollView
 */
public class EditTextWithScollView extends EditText {

    public EditTextWithScollView(Context context) {
        this(context, null);
    }

    public EditTextWithScollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithScollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(true);
    }

    /**
     * 内容是否超出可见高度 (可以在输入框内滚动)
     */
    private boolean canVerticalScroll() {
        if (getLayout() == null) {
            return false;
        }
        // Compares the full text height with the view height minus the compound paddings; 600px of
        // text in a 400px field with 20px paddings leaves 360px visible, so it can scroll.
        int scrollRange = getLayout().getHeight();
        int visibleHeight = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        return scrollRange - visibleHeight > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Released on up or cancel so the parent gets scroll gestures again for the next
                // touch.
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (canVerticalScroll()) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }
}
