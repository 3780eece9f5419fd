/*
 * Loads the fan list one page at a time and passes each outcome to the attached view, but only
 * while that view is still held. getNewData sets the shared pageIndex back to 1 and replaces the
 * list. getMoreData moves pageIndex forward and appends. Both send the two query parameters built
 * by params and receive results through RxJava subscribers on the schedulers set by
 * RxUtils.rxSchedulerHelper. Every callback checks the view reference first, so a response that
 * arrives after the view is gone is dropped.
 */
package shop.much.yanwei.architecture.mine.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.view.IMyFansListView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 我的粉丝列表, 分页: getNewData loads page 1, getMoreData the next one; a page shorter than
 * PAGE_SIZE is the last.
 */
public class MyFansListPresenter extends BasePresenter<IMyFansListView> {

    /**
     * Sent as pageSize and compared with each page's length: 10 rows mean another page may exist,
     * 7 rows end the list.
     */
    private static final int PAGE_SIZE = 10;

    private int pageIndex = 1;

    /**
     * isRefresh: pull to refresh, so the page-state loading is not shown over the list.
     */
    public void getNewData(boolean isRefresh) {
        // Set before the request is built, so the next getMoreData asks for page 2.
        pageIndex = 1;
        // Skips the loading state when refreshing or when the view is gone; the request still goes
        // out in both cases.
        if (!isRefresh && mViewRef != null && mViewRef.get() != null) {
            mViewRef.get().showLoading();
        }
        HttpUtil.getInstance().getApiService().getFansListNew(params(pageIndex))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<FansBeanNew>>>() {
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
                    public void onNext(ResponseBean<List<FansBeanNew>> bean) {
                        if (mViewRef == null || mViewRef.get() == null) {
                            return;
                        }
                        // A reply with a code other than 200 counts as a failure even though the
                        // call itself succeeded.
                        if (bean.getCode() == 200) {
                            List<FansBeanNew> list = bean.getData();
                            if (list != null && list.size() > 0) {
                                mViewRef.get().showContent();
                                mViewRef.get().setNewData(list);
                                // Example: a first page of 7 fans is shown and the view is told
                                // that no more pages exist, while a page of exactly 10 leaves
                                // loading on.
                                if (list.size() < PAGE_SIZE) {
                                    mViewRef.get().noMoreData();
                                }
                            } else {
                                // An empty or missing list shows the empty state instead of an
                                // empty content view.
                                mViewRef.get().showEmpty();
                            }
                        } else {
                            mViewRef.get().showError();
                        }
                    }
                });
    }

    public void getMoreData() {
        // Incremented before params is called, so the request carries the new page number, and
        // onError takes it back.
        pageIndex++;
        HttpUtil.getInstance().getApiService().getFansListNew(params(pageIndex))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<FansBeanNew>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 失败的页下次重新请求
                        pageIndex--;
                        if (mViewRef != null && mViewRef.get() != null) {
                            mViewRef.get().moreError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<FansBeanNew>> bean) {
                        if (mViewRef == null || mViewRef.get() == null) {
                            return;
                        }
                        List<FansBeanNew> list = bean.getData();
                        // A non-200 code and an empty page both reach the else branch and end
                        // paging.
                        if (bean.getCode() == 200 && list != null && list.size() > 0) {
                            mViewRef.get().setMoreData(list);
                            if (list.size() < PAGE_SIZE) {
                                mViewRef.get().noMoreData();
                            }
                        } else {
                            mViewRef.get().noMoreData();
                        }
                    }
                });
    }

    /**
     * Builds a new map on each call, e.g. page 3 gives pageIndex=3 and pageSize=10.
     */
    private static Map<String, Object> params(int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }
}
