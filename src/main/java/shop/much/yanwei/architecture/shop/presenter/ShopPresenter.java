/*
 * Loads a shop's goods list page by page for a ShopView. getNewData restarts at page 1 and
 * replaces the list, while getMoreData requests the current page and appends it. Both advance
 * pageIndex only after a 200 response, so a failed page is requested again on the next call. The
 * sort field, sort direction and shop sid are set through setters and read when each request is
 * built.
 */
package shop.much.yanwei.architecture.shop.presenter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.shop.bean.GoodSearchBean;
import shop.much.yanwei.architecture.shop.bean.GoodsContentBean;
import shop.much.yanwei.architecture.shop.view.ShopView;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;

/**
 * 店铺商品列表Presenter
 */

public class ShopPresenter {

    /**
     * Next page to request. It starts at 1 and is incremented only after a successful response.
     */
    private int pageIndex = 1;

    private ShopView mViewRef;

    /**
     * Defaults used until setQueryOrder or setSort replace them. Both are sent unchanged as
     * orderField and orderDir.
     */
    private String mQueryOrder = "COMPOSITE";// 排序字段

    private String mSort = "DESC";// 排序方向

    private String mShopSid;// 商店Sid

    public ShopPresenter(ShopView view) {
        mViewRef = view;
    }

    public void setQueryOrder(String queryOrder) {
        mQueryOrder = queryOrder;
    }

    public void setSort(String _sort) {
        mSort = _sort;
    }

    public void setShopSid(String _shopSid) {
        mShopSid = _shopSid;
    }

    public void getNewData(boolean isRefresh) {
        // Without a shop sid the refresh does nothing, and the view is not updated.
        if (TextUtils.isEmpty(mShopSid)) {
            return;
        }
        // Reset before the request so the first page is always fetched. Example: after a
        // successful refresh pageIndex becomes 2, so the first getMoreData asks for page 2.
        pageIndex = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("merchantSid", mShopSid);
        params.put("pageIndex", pageIndex);
        params.put("orderField", mQueryOrder);
        params.put("orderDir", mSort);
        // The loading view is shown only when isRefresh is false.
        if (!isRefresh) {
            mViewRef.showLoading();
        }
        HttpUtil.getInstance()
                .getApiService()
                .getGoodsShop(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodSearchBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mViewRef != null) {
                            mViewRef.showErrorView();
                        }
                    }

                    @Override
                    public void onNext(GoodSearchBean goodSearchBean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (goodSearchBean.getCode() == 200) {
                            pageIndex++;
                            List<GoodsContentBean> goodsContent = goodSearchBean.getData().getContent();
                            // An empty first page shows the empty view instead of content, even
                            // though pageIndex has already advanced.
                            if (goodsContent != null && goodsContent.size() > 0) {
                                mViewRef.showContent();
                                mViewRef.setNewDatas(goodsContent);
                            } else {
                                mViewRef.showEmptyView();
                            }
                        } else {
                            mViewRef.showErrorView();
                        }
                    }
                });
    }

    /**
     * Unlike getNewData, this method does not check the shop sid. An error, a non-200 code or an
     * empty page all end loading through loadMoreEnd.
     */
    public void getMoreData() {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantSid", mShopSid);
        params.put("pageIndex", pageIndex);
        params.put("orderField", mQueryOrder);
        params.put("orderDir", mSort);
        HttpUtil.getInstance()
                .getApiService()
                .getGoodsShop(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodSearchBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            mViewRef.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onNext(GoodSearchBean goodSearchBean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (goodSearchBean.getCode() == 200) {
                            pageIndex++;
                            List<GoodsContentBean> goodsContent = goodSearchBean.getData().getContent();
                            if (goodsContent != null && goodsContent.size() > 0) {
                                mViewRef.setMoreDatas(goodsContent);
                            } else {
                                mViewRef.loadMoreEnd();
                            }
                        } else {
                            mViewRef.loadMoreEnd();
                        }
                    }
                });
    }
}
