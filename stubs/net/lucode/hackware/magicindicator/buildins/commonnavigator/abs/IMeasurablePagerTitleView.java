// Replacement for MagicIndicator (not served here): a title that tells where its text lies, in its
// parent's coordinates, so that indicators and badges can follow the text rather than the whole tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
