/*
 * Loads the goods list and header info for one coupon and pushes each result into an
 * ICouponDetailView. Callers first set the coupon id and optionally the order, direction and
 * keyword. getNewData fetches page 1 and replaces the list. getMoreData fetches the next page and
 * appends it. All goods requests share the paging counter and query fields held here. Every
 * response is treated as successful only when its code is 200; other outcomes are mapped to error,
 * empty or load-more-end view states.
 */
package shop.much.yanwei.architecture.shop.presenter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponGoodsBaseBean;
import shop.much.yanwei.architecture.shop.coupon.view.ICouponDetailView;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class CouponDetailPresenter {
    /**
     * Receives every result; each callback returns early when this reference is null.
     */
    private ICouponDetailView mViewRef;

    /**
     * Page number sent with goods requests; getNewData resets it to 1 and getMoreData raises it,
     * so after a fresh load the next two load-more calls ask for pages 2 and 3.
     */
    private int pageIndex = 1;
    /**
     * Default orderField value, sent on every page until setQueryOrder replaces it.
     */
    private String mQueryOrder = "COMPOSITE";
    /**
     * Default orderDir value, sent on every page until setSort replaces it.
     */
    private String mSort = "DESC";

    /**
     * Coupon id placed in the request path; getNewData and getCouponInfo return without a request
     * while it is null or empty.
     */
    private String mCouponSid;
    /**
     * Optional search text; it is only added to the request when non-empty.
     */
    private String keyword;

    public CouponDetailPresenter(ICouponDetailView view) {
        this.mViewRef = view;
    }

    /**
     * Only stores the value; it is read when the next request builds its parameter map.
     */
    public void setQueryOrder(String mQueryOrder) {
        this.mQueryOrder = mQueryOrder;
    }

    public void setSort(String mSort) {
        this.mSort = mSort;
    }

    public void setCouponSid(String mCouponSid) {
        this.mCouponSid = mCouponSid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 获取新的数据
     */
    public void getNewData(boolean isNotLoading) {
        // Without a coupon id nothing is requested and the view is left as it was.
        if (TextUtils.isEmpty(mCouponSid)) {
            return;
        }
        //新数据总是第一页
        pageIndex = 1;

        // getMoreData builds the same map, so the two requests differ only in page number.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("orderField", mQueryOrder);
        map.put("orderDir", mSort);

        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }

        // With isNotLoading false the view shows its loading state before the request; true leaves
        // the view's state unchanged.
        if (!isNotLoading) {
            //一次加载loading
            mViewRef.showLoading();
        }

        HttpUtil.getInstance()
                .getMallInterface()
                .getCouponGoods(mCouponSid, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CouponGoodsBaseBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mViewRef != null) {
                            // A failure on the first page replaces the screen with the error view.
                            mViewRef.showErrorView();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<CouponGoodsBaseBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        // A completed request with a non-200 code still counts as an error. A 200
                        // response with a null or empty list shows the empty view instead of
                        // content.
                        if (bean.getCode() == 200) {
                            List<CouponGoodsBaseBean> data = bean.getData();
                            if (null != data && data.size() > 0) {
                                mViewRef.showContent();
                                mViewRef.setNewDatas(data);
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
     * 加载更多数据
     */
    public void getMoreData() {

        // The page advances before the request is sent and is not reset on failure.
        pageIndex++;
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("orderField", mQueryOrder);
        map.put("orderDir", mSort);

        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }

        HttpUtil.getInstance()
                .getMallInterface()
                .getCouponGoods(mCouponSid, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CouponGoodsBaseBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            // A failed extra page only ends load-more, so no error view is shown
                            // and the list already loaded is not touched.
                            mViewRef.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<CouponGoodsBaseBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        // Both a non-200 code and an empty page end load-more, so the view
                        // receives the same signal for the last page and for a rejected request.
                        if (bean.getCode() == 200) {
                            List<CouponGoodsBaseBean> data = bean.getData();
                            if (null != data && data.size() > 0) {
                                // Appends to the existing list; only getNewData replaces it.
                                mViewRef.setMoreDatas(data);
                            } else {
                                mViewRef.loadMoreEnd();
                            }
                        } else {
                            mViewRef.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Fetches the coupon's own details independently of the goods list paging.
     */
    public void getCouponInfo() {
        if (TextUtils.isEmpty(mCouponSid)) {
            return;
        }
        HttpUtil.getInstance()
                .getMallInterface()
                .getCouponInfo(mCouponSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CouponBean>>() {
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
                    public void onNext(ResponseBean<CouponBean> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            CouponBean data = bean.getData();
                            // Null data or a non-200 code leaves the view unchanged, with no empty
                            // or error state for the coupon info.
                            if (null != data) {
                                mViewRef.setCouponInfo(data);
                            }
                        }
                    }
                });
    }
}
