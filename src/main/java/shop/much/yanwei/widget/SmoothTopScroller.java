/*
 * Smooth scroller that finishes with the target item aligned to the start of the list on both
 * axes, rather than just scrolled into view.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * 平滑滚动到目标位置, 并让目标条目停在列表顶部 (默认只滚到刚好可见)
 */
public class SmoothTopScroller extends LinearSmoothScroller {

    public SmoothTopScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
