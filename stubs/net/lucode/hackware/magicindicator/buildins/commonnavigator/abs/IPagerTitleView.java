// Replacement for MagicIndicator (not served here): only the members the app calls.
// A tab title of the CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** The title's page became the current page. */
    void onSelected(int index, int totalCount);

    /** The title's page stopped being the current page. */
    void onDeselected(int index, int totalCount);

    /** The title's page is being left: 0 = still current, 1 = fully left. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The title's page is being entered: 0 = not at all, 1 = fully current. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
