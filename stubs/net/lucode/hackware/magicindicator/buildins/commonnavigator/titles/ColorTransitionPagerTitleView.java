// Replacement for MagicIndicator (not served here): only the members the app calls.
// A text title whose colour blends from normal to selected as its page is scrolled in, and back
// as it is scrolled out.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    public ColorTransitionPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTransitionPagerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(clamp(leavePercent), mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(clamp(enterPercent), mNormalColor, mSelectedColor));
    }

    // The colour follows the scroll fraction (onEnter/onLeave) rather than the selection events.

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    /**
     * Fractions outside 0..1 are held to the nearest end here, whereas the library's colour blend
     * uses the fraction as given.
     */
    private static float clamp(float f) {
        return Math.max(0f, Math.min(1f, f));
    }
}
