// Replacement for MagicIndicator (not served here): only the members the app calls.
// Drives indicators without a ViewPager (pages switched by showing and hiding fragments).
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> mIndicators = new ArrayList<>();

    public FragmentContainerHelper(MagicIndicator... indicators) {
        if (indicators != null) {
            mIndicators.addAll(Arrays.asList(indicators));
        }
    }

    /** Selects the page on every indicator, titles and line included, as a settled pager would. */
    public void handlePageSelected(int selectedIndex) {
        // Settles every indicator at once in this stub, while the library's helper animates the
        // change from the last selected page.
        for (MagicIndicator indicator : mIndicators) {
            if (indicator == null) {
                continue;
            }
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }
}
