/*
 * Pages through the list of goods currently on trial, ten at a time, for an IExpIngView held in
 * BasePresenter's mViewRef. getNewData resets to page 1 and ends in showEmpty, setNewData or
 * showError. getMoreData asks for the next page and ends in setMoreData or noMore. Both methods
 * share pageIndex, so after three loads a refresh restarts at page 1 and the next load asks for
 * page 2. Response handlers return early when mViewRef is null.
 */
package shop.much.yanwei.architecture.mine.presenter;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;
import shop.much.yanwei.architecture.mine.view.IExpIngView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;

/**
 * 正在试用
 */
public class ExpIngPresenter extends BasePresenter<IExpIngView> {
    /**
     * Number of items requested per page.
     */
    private static final int PAGE_SIZE = 10;
    private int pageIndex = 1;

    /**
     * isSilent skips showLoading, but hideLoading is still called on every first-page response and
     * error.
     */
    public void getNewData(boolean isSilent) {
        pageIndex = 1;
        if (!isSilent) {
            // The view must be attached here, since mViewRef is used without the null check the
            // callbacks make.
            mViewRef.get().showLoading();
        }
        HttpUtil.getInstance().getMallInterface().getExpIngList(pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ExpIngGoodsBean>() {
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
                    public void onNext(ExpIngGoodsBean expIngGoodsBean) {
                        if (mViewRef == null) {
                            return;
                        }
                        mViewRef.get().hideLoading();
                        if (expIngGoodsBean.getCode() == 200) {
                            // A first page that is null or has no items shows the empty state
                            // rather than an empty list.
                            if (expIngGoodsBean.getData() == null
                                    || expIngGoodsBean.getData().size() <= 0) {
                                mViewRef.get().showEmpty();
                            } else {
                                mViewRef.get().setNewData(expIngGoodsBean);
                            }
                        } else {
                            // A non-200 code on the first page shows the error state.
                            mViewRef.get().showError();
                        }
                    }
                });
    }

    public void getMoreData() {
        // The page is advanced before the request and rolled back if the request fails.
        pageIndex++;
        HttpUtil.getInstance().getMallInterface().getExpIngList(pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ExpIngGoodsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment, so a failed load of page 3 leaves pageIndex at 2
                        // and a retry asks for page 3 again.
                        pageIndex--;
                        if (mViewRef != null) {
                            mViewRef.get().hideLoading();
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(ExpIngGoodsBean expIngGoodsBean) {
                        if (mViewRef == null) {
                            return;
                        }
                        // Unlike the first-page path, a successful later page does not call
                        // hideLoading.
                        if (expIngGoodsBean.getCode() == 200) {
                            if (expIngGoodsBean.getData() == null
                                    || expIngGoodsBean.getData().size() <= 0) {
                                mViewRef.get().noMore();
                            } else {
                                mViewRef.get().setMoreData(expIngGoodsBean);
                            }
                        } else {
                            // A non-200 code on a later page is treated as the end of the list;
                            // pageIndex keeps its increment, since only onError undoes it.
                            mViewRef.get().noMore();
                        }
                    }
                });
    }
}
