/*
 * Callback contract for sticky scrolling: distance updates and becoming invisible.
 */
package shop.much.yanwei.architecture.mall.sticky;

public interface OnStickyChangeListener {
    void onScrollable(int scrollDistance);

    void onInVisible();
}
