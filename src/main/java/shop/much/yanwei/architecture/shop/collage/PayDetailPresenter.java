/*
 * Loads data for PayCollageSucFragment over RxJava requests. getData and getMoreData page through
 * the collage list with status "GROUPING" for the fragment's list, and getMyCollageDetail fetches
 * one group's order detail and hands it to setDetailData. The page counter is shared by both list
 * calls: a pull refresh resets it to 1, and each load-more raises it before requesting. Results
 * get an item type before display, and only the first item of a refreshed page is marked 0.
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

public class PayDetailPresenter extends BaseListFragmentPresenter {


    /**
     * The same fragment as the base presenter's view, kept with its concrete type so detail
     * results can reach setDetailData.
     */
    private PayCollageSucFragment mActivity;
    /**
     * Because getMoreData increments before fetching, the first load-more after a refresh requests
     * page 2.
     */
    private int page = 1;
    private static final int RESPONSE_CODE = 200;//响应成功


    public PayDetailPresenter(PayCollageSucFragment detailFragment) {
        super(detailFragment);
        this.mActivity = detailFragment;
    }

    @Override
    public void getData(boolean isPullRefresh) {
        // A non-pull call, such as the first load or a retry, keeps the current page instead of
        // resetting it.
        if (isPullRefresh) {
            page = 1;
        }
        HttpUtil.getInstance().getMallInterface().getCollageList("GROUPING", page)
                .compose(RxUtils.rxSchedulerHelper())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //进度显示，下拉刷新除外
                        if (!isPullRefresh) {
                            mView.showLoading();
                        }
                    }
                })
                .subscribe(new Subscriber<ResponseBean<List<CollageListEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed pull refresh only stops the refresh indicator. Other failures
                        // show the error view, and its retry calls getData(false), which shows
                        // loading again.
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
                    public void onNext(ResponseBean<List<CollageListEntity>> classifyInfoBeanBaseBean) {
                        // An empty page stops both indicators and returns without calling
                        // loadData, so whatever the list already holds stays on screen.
                        if (classifyInfoBeanBaseBean.getData().size() <= 0) {
                            mView.hideLoading();
                            mView.finishRefresh();
                            return;
                        }
                        // For example, three items come back typed 0, 1, 1 before being loaded.
                        mView.loadData(wrapRefreshData(classifyInfoBeanBaseBean.getData()));
                        if (isPullRefresh) {
                            mView.finishRefresh();

                        } else {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                });
    }


    //数据处理，添加itemtype
    private List<CollageListEntity> wrapRefreshData(List<CollageListEntity> classify1Beans) {
        if (classify1Beans == null || classify1Beans.size() <= 0) {
            return classify1Beans;
        }
        for (int i = 0; i < classify1Beans.size(); i++) {
            if (i == 0) {
                classify1Beans.get(i).setItemType(0);
            } else {
                classify1Beans.get(i).setItemType(1);
            }
        }
        return classify1Beans;
    }


    //加载更多
    @Override
    public void getMoreData() {
        page = page + 1;
        HttpUtil.getInstance().getMallInterface().getCollageList("GROUPING", page)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<CollageListEntity>>>() {
                    @Override
                    public void onNext(ResponseBean<List<CollageListEntity>> e1) {
                        if (e1 != null) {
                            // Items from later pages are all typed 1, and the footer text goes
                            // along with each load-more result.
                            mView.loadMoreData(wrapLoadMoreData(e1.getData()), "--明天再看看 每天有新货--", 0);

                        }
                    }
                });
    }


    private List<CollageListEntity> wrapLoadMoreData(List<CollageListEntity> classify1Beans) {
        if (classify1Beans == null || classify1Beans.size() <= 0) {
            return classify1Beans;
        }

        for (int i = 0; i < classify1Beans.size(); i++) {
            classify1Beans.get(i).setItemType(1);
        }
        return classify1Beans;
    }

    /**
     * 获取我开或者参与的团详情
     */
    public void getMyCollageDetail(String groupSid, String orderSid) {
        HttpUtil.getInstance().getMallInterface().getMyCollageDetail(groupSid, orderSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<MineOrderDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<MineOrderDetail> mineOrderDetailResponseBean) {
                        // Only a response with code 200, non-null data and a fragment reference
                        // reaches the screen. Anything else, including a failed request, leaves
                        // the header as it was.
                        if (mineOrderDetailResponseBean.getCode() != RESPONSE_CODE)
                            return;
                        if (mineOrderDetailResponseBean.getData() == null || mActivity == null)
                            return;
                        mActivity.setDetailData(mineOrderDetailResponseBean.getData());
                    }
                });
    }
}
