/*
 * Loads pages of the collage list, requested with "GROUPING", into a list view, and fetches one
 * detail record for MyCollageDetailFragment. getData fills the first or current page and
 * getMoreData appends the next one. Both share the page counter, which getData resets only on a
 * pull refresh. Entries are tagged with an item type before display: on a fresh load the first
 * entry gets 0 and the rest get 1, while on an appended page every entry gets 1. All requests run
 * through RxUtils.rxSchedulerHelper before their results reach the view.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;

import shop.much.yanwei.architecture.goodClassify.base.EmptyLayout;
import shop.much.yanwei.architecture.goodClassify.presenter.BaseListFragmentPresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

public class MineDetailPresenter extends BaseListFragmentPresenter {

    /**
     * Success code a detail response must carry before its data is shown.
     */
    private static final int RESPONSE_CODE = 200;
    /**
     * One-based page number shared by getData and getMoreData.
     */
    private int page = 1;
    private MyCollageDetailFragment mActivity;

    public MineDetailPresenter(MyCollageDetailFragment activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void getData(boolean isPullRefresh) {
        if (isPullRefresh) {
            // Only a pull refresh goes back to page 1; a plain load or a retry asks for whatever
            // page the counter holds.
            page = 1;
        }
        HttpUtil.getInstance().getMallInterface().getCollageList("GROUPING", page)
                .compose(RxUtils.rxSchedulerHelper())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // A pull refresh gets no loading view; its end is signalled through
                        // finishRefresh instead.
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
                        // A failed pull refresh just ends the refresh and leaves the list as it
                        // is. A failed plain load shows the network error view, whose retry
                        // repeats getData(false) and so shows the loading view again.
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
                        // Data is assumed non-null here; an empty page clears both the loading and
                        // refresh indicators, and an empty pull refresh also clears the shown list.
                        if (bean.getData().size() > 0) {
                            mView.loadData(wrapRefreshData(bean.getData()));
                            if (isPullRefresh) {
                                mView.finishRefresh();
                            } else {
                                mView.hideLoading();
                            }
                        } else {
                            if (isPullRefresh) {
                                mView.loadData(bean.getData());
                            }
                            mView.hideLoading();
                            mView.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Changes the items in place and returns the same list; null or empty input comes back
     * untouched. For three items the types become 0, 1, 1.
     */
    private List<CollageListEntity> wrapRefreshData(List<CollageListEntity> data) {
        if (data == null || data.size() <= 0) {
            return data;
        } else {
            // first item uses the large style, the rest the list style
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    data.get(i).setItemType(0);
                } else {
                    data.get(i).setItemType(1);
                }
            }
        }
        return data;
    }

    @Override
    public void getMoreData() {
        // The page advances before the request and steps back if the request fails, so the next
        // call asks for that page again.
        page++;
        HttpUtil.getInstance().getMallInterface().getCollageList("GROUPING", page)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<CollageListEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        page--;
                    }

                    @Override
                    public void onNext(ResponseBean<List<CollageListEntity>> listResponseBean) {
                        // A null response is ignored; otherwise the page is appended together with
                        // this fixed message and 0.
                        if (listResponseBean != null) {
                            mView.loadMoreData(
                                    wrapLoadMoreData(listResponseBean.getData()),
                                    "--明天再看看 每天有新货--",
                                    0
                            );
                        }
                    }
                });
    }

    /**
     * Every appended item gets type 1, so only the first item of a fresh load uses type 0. Like
     * wrapRefreshData, it changes the list in place and returns null or empty input unchanged.
     */
    private List<CollageListEntity> wrapLoadMoreData(List<CollageListEntity> data) {
        if (data == null || data.size() <= 0) {
            return data;
        } else {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setItemType(1);
            }
        }
        return data;
    }

    //拼团详情
    public void getMyCollageDetail(String skuid) {
        // An error triggers no action, a code other than RESPONSE_CODE is ignored, and only
        // non-null data reaches setDetailData, and only while mActivity is set.
        HttpUtil.getInstance().getMallInterface().getMyCollageDetail(skuid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<MineOrderDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<MineOrderDetail> detail) {
                        if (detail.getCode() != RESPONSE_CODE) {
                            return;
                        }
                        if (detail.getData() != null && mActivity != null) {
                            mActivity.setDetailData(detail.getData());
                        }
                    }
                });
    }
}
