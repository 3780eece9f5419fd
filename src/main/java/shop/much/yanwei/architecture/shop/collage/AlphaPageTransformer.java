/*
 * ViewPager calls transformPage for each visible page on every scroll step with that page's offset
 * from the current page, and this sets only the page's alpha from that offset.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner page transformer: the page in the middle is opaque and a page fades to MIN_ALPHA as it
 * moves one page width away (position -1 or 1); pages further away keep MIN_ALPHA.
 */
public class AlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.5f;

    private final float mMinAlpha;

    public AlphaPageTransformer() {
        this(MIN_ALPHA);
    }

    /**
     * minAlpha is not checked; a value outside 0 to 1 goes straight to setAlpha.
     */
    public AlphaPageTransformer(float minAlpha) {
        this.mMinAlpha = minAlpha;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(mMinAlpha);
        } else {
            // position 0 -> 1f, position ±1 -> mMinAlpha
            float factor = 1 - Math.abs(position);
            // Linear blend: with the default 0.5 at position 0.5, factor is 0.5 and alpha is 0.5 +
            // 0.5 × 0.5 = 0.75.
            page.setAlpha(mMinAlpha + (1 - mMinAlpha) * factor);
        }
    }
}
