/*
 * Loads pages of group list entities for AdvanceFragment and hands them to its view. getData does
 * the first load or a reload, and getMoreData appends the next page. Both share the page counter
 * and stamp each entity's nowTime with the moment the page arrived. The adapter subtracts the time
 * elapsed since then from each countdown. Every getData call also posts a RefBannerEvent on the
 * default EventBus.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

import shop.much.yanwei.architecture.goodClassify.base.EmptyLayout;
import shop.much.yanwei.architecture.goodClassify.presenter.BaseListFragmentPresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

public class CollageListAdvancePresenter extends BaseListFragmentPresenter {
    /**
     * One-based page number. Only a pull-to-refresh resets it to 1; getMoreData raises it and
     * rolls it back on error.
     */
    private int page = 1;
    AdvanceFragment advanceFragment;

    public CollageListAdvancePresenter(AdvanceFragment advanceFragment) {
        super(advanceFragment);
        this.advanceFragment = advanceFragment;
    }

    @Override
    public void getData(boolean isPullRefresh) {
        // Posted before the request on every call, including retries from the error view.
        EventBus.getDefault().post(new RefBannerEvent());

        // A non-refresh call, such as a retry, requests whatever page is current.
        if (isPullRefresh) {
            page = 1;
        }
        HttpUtil.getInstance().getMallInterface()
                .getAdvanceList("GROUPRE", page)
                .compose(RxUtils.rxSchedulerHelper())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading view is shown only for non-refresh calls.
                        if (!isPullRefresh) {
                            mView.showLoading();
                        }
                    }
                })
                .subscribe(new Subscriber<ResponseBean<List<CollageListEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed refresh just ends the refresh. A failed plain load shows the
                        // network error view, whose retry calls getData(false).
                        if (isPullRefresh) {
                            mView.finishRefresh();
                        } else {
                            mView.showNetError(new EmptyLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    getData(false);
                                }
                            });
                        }

                    }

                    @Override
                    public void onNext(ResponseBean<List<CollageListEntity>> bean) {
                        // An empty first page shows the no-data view and returns. For a
                        // pull-to-refresh, the refresh is finished first. A null data list
                        // would throw here.
                        if (bean.getData().size() == 0) {
                            if (isPullRefresh) {
                                mView.finishRefresh();
                            }
                            mView.showNoCollage();
                            return;
                        }
                        // All entities on one page get almost the same timestamp, taken when the
                        // page is delivered.
                        Iterator iterator = bean.getData().iterator();
                        while (iterator.hasNext()) {
                            CollageListEntity item = (CollageListEntity) iterator.next();
                            item.nowTime = System.currentTimeMillis();
                        }
                        mView.loadData(bean.getData());
                        // The refresh indicator or the loading view is closed only after the data
                        // has been handed to the view.
                        if (isPullRefresh) {
                            mView.finishRefresh();
                        } else {
                            mView.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void getMoreData() {
        // The page is increased before the request is made and is rolled back if the request
        // fails.
        page++;
        HttpUtil.getInstance().getMallInterface()
                .getAdvanceList("GROUPRE", page)
                .compose(RxUtils.rxSchedulerHelper())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        page--;
                    }
                })
                .subscribe(new SimpleSubscriber<ResponseBean<List<CollageListEntity>>>() {
                    @Override
                    public void onNext(ResponseBean<List<CollageListEntity>> bean) {

                        // A null response, null data or an empty page all end loading with
                        // loadMoreData(null). The page number stays raised in that case.
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            Iterator iterator = bean.getData().iterator();
                            while (iterator.hasNext()) {
                                CollageListEntity item = (CollageListEntity) iterator.next();
                                item.nowTime = System.currentTimeMillis();
                            }
                            // Each new entity is stamped the same way as in getData before it is
                            // appended, along with the footer text and the value 1.
                            mView.loadMoreData(bean.getData(), "明天再看看 每天有新货", 1);
                        } else {
                            mView.loadMoreData(null);
                        }
                    }
                });
    }
}
