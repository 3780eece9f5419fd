/*
 * Callbacks from GoodsPresenter to the goods page: detail data, countdown ticks and expiry, paging
 * results and errors for other group deals, and loading state.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;

public interface IGoodsView {
    void setGoodsData(GoodsDetailBean data);
    void updateLimitTime(String time);
    void updateLimitTime(String day,String hour,String minute,String second);
    void onCollageTimeEnd();
    void setNewCollageData(List<GoodsDetailBean> list);
    void setMoreCollageData(List<GoodsDetailBean> list);
    void loadMoreEnd();
    void loadMoreError();
    void collageEmpty();
    void collageError();
    void showLoading();
    void hideLoading();
}
