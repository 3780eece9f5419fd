/*
 * Pages through the goods that can be tried, ten per request, for an IExpView held in
 * BasePresenter's mViewRef. getNewData sets pageIndex back to 1 and shows the empty, data or error
 * state. getMoreData raises pageIndex, appends results or signals noMore, and lowers it again only
 * on a stream error. Since both methods share pageIndex, any refresh restarts paging from page 1.
 * Each response handler returns early when mViewRef is null.
 */
package shop.much.yanwei.architecture.mine.presenter;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.CanExpGoodsBean;
import shop.much.yanwei.architecture.mine.view.IExpView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;

public class ExpPresenter extends BasePresenter<IExpView> {
    /**
     * Items asked for in each page request.
     */
    private static final int PAGE_SIZE = 10;
    private int pageIndex = 1;

    /**
     * A silent refresh skips showLoading; hideLoading still runs on each result or error.
     */
    public void getNewData(boolean isSilent) {
        pageIndex = 1;
        if (!isSilent) {
            // Assumes an attached view, because mViewRef is used here without a null check.
            mViewRef.get().showLoading();
        }
        HttpUtil.getInstance().getMallInterface().getCanExpGoodsList(pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CanExpGoodsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            mViewRef.get().hideLoading();
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(CanExpGoodsBean canExpGoodsBean) {
                        if (mViewRef == null) {
                            return;
                        }
                        mViewRef.get().hideLoading();
                        if (canExpGoodsBean.getCode() == 200) {
                            // A null or empty first page shows the empty state.
                            if (canExpGoodsBean.getData() == null
                                    || canExpGoodsBean.getData().size() <= 0) {
                                mViewRef.get().showEmpty();
                            } else {
                                mViewRef.get().setNewData(canExpGoodsBean);
                            }
                        } else {
                            // Any code other than 200 on the first page shows the error state.
                            mViewRef.get().showError();
                        }
                    }
                });
    }

    public void getMoreData() {
        // The page is advanced before the request and rolled back if the request fails.
        pageIndex++;
        HttpUtil.getInstance().getMallInterface().getCanExpGoodsList(pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CanExpGoodsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request restores the previous page, so a retry after failing on
                        // page 2 requests page 2 again.
                        pageIndex--;
                        if (mViewRef != null) {
                            mViewRef.get().hideLoading();
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(CanExpGoodsBean canExpGoodsBean) {
                        if (mViewRef == null) {
                            return;
                        }
                        // A successful later page does not call hideLoading, unlike getNewData.
                        if (canExpGoodsBean.getCode() == 200) {
                            if (canExpGoodsBean.getData() == null
                                    || canExpGoodsBean.getData().size() <= 0) {
                                mViewRef.get().noMore();
                            } else {
                                mViewRef.get().setMoreData(canExpGoodsBean);
                            }
                        } else {
                            // A later page with a non-200 code ends paging through noMore, and its
                            // page increment is kept.
                            mViewRef.get().noMore();
                        }
                    }
                });
    }
}
