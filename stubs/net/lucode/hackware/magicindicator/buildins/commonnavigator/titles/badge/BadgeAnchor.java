// Replacement for MagicIndicator (not served here): where a badge is anchored on its title. The
// CONTENT_* anchors refer to the title's text; the others to the whole title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * This stub has only ten anchors; the library's enum also has the four edge-centre anchors, such
 * as LEFT_EDGE_CENTER_X.
 */
public enum BadgeAnchor {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CONTENT_LEFT,
    CONTENT_TOP,
    CONTENT_RIGHT,
    CONTENT_BOTTOM,
    CENTER_X,
    CENTER_Y
}
