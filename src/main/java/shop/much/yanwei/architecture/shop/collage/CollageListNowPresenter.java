/*
 * Loads the ongoing group-buy list for NowFragment one page at a time. getData fetches the first
 * or current page and drives the loading, refresh, empty and error states of the view. getMoreData
 * fetches the next page for appending. Both calls share the page counter, and getData also asks
 * the list screen to reload its banner.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.functions.Action0;

import shop.much.yanwei.architecture.goodClassify.base.EmptyLayout;
import shop.much.yanwei.architecture.goodClassify.presenter.BaseListFragmentPresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

public class CollageListNowPresenter extends BaseListFragmentPresenter {
    /**
     * 1-based page number, reset to 1 by a pull refresh and advanced by getMoreData.
     */
    private int page=1;
    NowFragment nowFragment;
    public CollageListNowPresenter(NowFragment baseView) {
        super(baseView);
        nowFragment=baseView;
    }
    @Override
    public void getData(final boolean isPullRefresh) {
        // CollageListFragment answers this event by refetching the banner.
        EventBus.getDefault().post(new RefBannerEvent());
        if(isPullRefresh)
            page = 1;
        HttpUtil
            .getInstance()
            .getMallInterface()
            .getCollageList("GROUPING", page)
            .compose(RxUtils.rxSchedulerHelper())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    // A loading view is shown only for non-pull loads; a pull refresh is ended
                    // with finishRefresh instead.
                    if(!isPullRefresh)
                        mView.showLoading();
                }
            })
            .subscribe(new Subscriber<ResponseBean<List<CollageListEntity>>>() {
                @Override
                public void onCompleted() {
                }
                @Override
                public void onError(Throwable error) {
                    // A failed pull refresh just ends the refresh. A failed normal load shows the
                    // network error view, whose retry runs getData(false) again.
                    if(isPullRefresh)
                        mView.finishRefresh();
                        else
                    mView.showNetError(new EmptyLayout.OnRetryListener() {
                        @Override
                        public void onRetry() {
                            getData(false);
                        }
                    });
                }
                @Override
                public void onNext(final ResponseBean<List<CollageListEntity>> bean) {
                    // An empty page shows the no-group-buy view and returns before loadData.
                    if(bean.getData().size()==0){
                        mView.showNoCollage();
                        return;
                    }
                    mView.loadData(bean.getData());
                    if(isPullRefresh)
                        mView.finishRefresh();
                    else
                        mView.hideLoading();
                }
            });
    }
    @Override
    public void getMoreData() {
        // The page advances before the request and steps back if the request fails, so the next
        // call asks for that page again.
        page++;
        HttpUtil
            .getInstance()
            .getMallInterface()
            .getCollageList("GROUPING", page)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(new SimpleSubscriber<ResponseBean<List<CollageListEntity>>>() {
                @Override
                public void onError(Throwable error) {
                    page--;
                    super.onError(error);
                }
                @Override
                public void onNext(ResponseBean<List<CollageListEntity>> bean) {
                    // A non-null answer passes its data together with the end-of-list text and 1.
                    // A null answer passes null.
                    if (bean != null) {
                        mView.loadMoreData(bean.getData(),"明天再看看 每天有新货",1);
                    } else {
                        mView.loadMoreData(null);
                    }
                }
            });
    }
}
