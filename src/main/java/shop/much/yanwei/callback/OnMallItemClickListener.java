/*
 * Contract through which mall items hand user actions to one host: elevator and navigation
 * position changes, requests to open detail, list, category or web screens keyed by ids,
 * SpecialLinkBean or URLs, plus refresh and a price dialog.
 */
package shop.much.yanwei.callback;

import shop.much.yanwei.architecture.mall.entity.SpecialLinkBean;

public interface OnMallItemClickListener {
    void onBindChannelClick(String type);

    /**
     * Receives both the new and previous positions, so the implementer need not track the last one
     * itself.
     */
    void onElevatorChange(int position, int lastPosition);

    void onNavigationChange(int position, String name);

    void launchGoodsDetail(String id);

    void launchCollageDetail(String collageId);

    void launchCouponDetail(String itemId);

    void lauchCollageList();

    void launchCategory(SpecialLinkBean specialLink);

    void launchWebPage(String url, String navi);

    void launchWebPageSpecial(String url, String title, String content);

    void onRefresh();

    void showNaviPriceDialog();
}
