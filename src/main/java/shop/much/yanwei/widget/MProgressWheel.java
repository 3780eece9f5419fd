/*
 * Provides an always-indeterminate spinner. spin() and stopSpinning() only toggle visibility.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈
 */
public class MProgressWheel extends ProgressBar {

    public MProgressWheel(Context context) {
        this(context, null);
    }

    public MProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public MProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    public void spin() {
        setVisibility(VISIBLE);
    }

    public void stopSpinning() {
        // INVISIBLE rather than GONE keeps the spinner's space in the layout, so surrounding views
        // do not shift.
        setVisibility(INVISIBLE);
    }
}
