/*
 * Operations a shop screen exposes to show load progress, replace or append GoodsContentBean
 * lists, end paging and switch between error, empty and content states.
 */
package shop.much.yanwei.architecture.shop.view;

import java.util.List;

import shop.much.yanwei.architecture.shop.bean.GoodsContentBean;

public interface ShopView {
    void showLoading();

    void hideLoading();

    void setNewDatas(List<GoodsContentBean> loadMineProductsResponse);

    void setMoreDatas(List<GoodsContentBean> loadMineProductsResponse);

    void loadMoreEnd();

    void showErrorView();

    void showEmptyView();

    void showContent();
}
