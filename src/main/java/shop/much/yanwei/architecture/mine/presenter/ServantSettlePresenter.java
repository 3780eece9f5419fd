/*
 * Pages the settlement list for one state string, which each call passes straight to the API
 * together with the page map. getNewData resets pageIndex to 1. getMoreData raises the index first
 * and lowers it again on a network error or a non-200 code, so the next attempt asks for the same
 * page. Results reach the view only while BasePresenter's view reference still holds it. The state
 * is not stored, so getMoreData must be given the same state as the getNewData before it, or the
 * page index belongs to another list.
 */
package shop.much.yanwei.architecture.mine.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.ServantBean;
import shop.much.yanwei.architecture.mine.view.IServantSettleView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 奖励结算列表 of one state ("CheckPending" 待结算 / "Completed" 已结算), paged.
 */
public class ServantSettlePresenter extends BasePresenter<IServantSettleView> {

    private static final int PAGE_SIZE = 10;

    /**
     * Last page requested for the current state, shared by both requests.
     */
    private int pageIndex = 1;

    /**
     * isRefresh: pull to refresh, so the page-state loading is not shown.
     */
    public void getNewData(String state, boolean isRefresh) {
        // Reset first, so paging restarts even if a load-more left the index higher.
        pageIndex = 1;
        if (!isRefresh && mViewRef != null && mViewRef.get() != null) {
            mViewRef.get().onLoading();
        }
        HttpUtil.getInstance().getApiService().getMyServant(state, params(pageIndex))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ServantBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null && mViewRef.get() != null) {
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ServantBean>> bean) {
                        if (mViewRef == null || mViewRef.get() == null) {
                            return;
                        }
                        // A non-200 code shows the same error state as a network failure.
                        if (bean.getCode() == 200) {
                            List<ServantBean> list = bean.getData();
                            // A null or empty first page shows the empty state.
                            if (list != null && list.size() > 0) {
                                mViewRef.get().setNewDatas(list);
                            } else {
                                mViewRef.get().showEmpty();
                            }
                        } else {
                            mViewRef.get().showError();
                        }
                    }
                });
    }

    public void getMoreData(String state) {
        // Example: after the first page this sends pageIndex 2, and on failure the index drops
        // back to 1.
        pageIndex++;
        HttpUtil.getInstance().getApiService().getMyServant(state, params(pageIndex))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ServantBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 失败的页下次重新请求
                        pageIndex--;
                        if (mViewRef != null && mViewRef.get() != null) {
                            mViewRef.get().loadMoreError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ServantBean>> bean) {
                        if (mViewRef == null || mViewRef.get() == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            List<ServantBean> list = bean.getData();
                            if (list != null && list.size() > 0) {
                                mViewRef.get().setMoreDatas(list);
                                // Example: 4 items is fewer than 10, so this page is added and
                                // paging then ends.
                                if (list.size() < PAGE_SIZE) {
                                    mViewRef.get().loadMoreEnd();
                                }
                            } else {
                                // An empty page means the previous page was exactly full; for
                                // example, 20 items in all ends on an empty page 3.
                                mViewRef.get().loadMoreEnd();
                            }
                        } else {
                            // A non-200 code undoes the increment like a network error does, so a
                            // retry asks for the same page.
                            pageIndex--;
                            mViewRef.get().loadMoreError();
                        }
                    }
                });
    }

    /**
     * Builds a new map for each request, holding the 1-based page index and the fixed page size.
     */
    private static Map<String, Object> params(int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }
}
