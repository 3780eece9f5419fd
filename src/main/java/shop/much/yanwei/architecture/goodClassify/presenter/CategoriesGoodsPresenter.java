/*
 * Fetches one page of goods for a category (navigationSid, page, page size 10) from the mall
 * interface and hands the result to an ILoadView. The isRefresh flag picks the progress indicator:
 * refresh mode skips showLoading and ends with finishRefresh, while normal mode shows loading on
 * subscribe and ends with hideLoading. A failed request and a null or empty data array both end in
 * loadNoData. Callers set navigationSid and page before calling getData, since both are read at
 * call time.
 */
package shop.much.yanwei.architecture.goodClassify.presenter;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;

import shop.much.yanwei.architecture.goodClassify.base.IBasePresenter;
import shop.much.yanwei.architecture.goodClassify.base.ILoadView;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriGoodsBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;

public class CategoriesGoodsPresenter implements IBasePresenter {
    /**
     * Package-private so LoadMoreSubscriber can reach the same view through the presenter.
     */
    ILoadView<List<CategoriGoodsBean.DataBean>> mView;
    private BaseMainFragment baseMainFragment;

    public CategoriesGoodsPresenter(ILoadView<List<CategoriGoodsBean.DataBean>> mView, BaseMainFragment baseMainFragment) {
        this.mView = mView;
        this.baseMainFragment = baseMainFragment;
    }

    /**
     * Public state read by getData on each call; nothing here sets navigationSid, and page starts
     * at 1 and is not advanced here.
     */
    public String navigationSid;
    public int page = 1;

    @Override
    public void getData(final boolean isRefresh) {
        Log.i("tag","navigationSid="+navigationSid);
        HttpUtil.getInstance().getMallInterface().getCategoryGoodsList(navigationSid, page, 10)
                .compose(RxUtils.rxSchedulerHelper())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Only normal mode opens the loading view here; refresh mode's indicator
                        // is closed with finishRefresh in the callbacks below.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                    }
                })
                .subscribe(new Subscriber<CategoriGoodsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure the view shows the empty state and the indicator opened
                        // for this mode is closed.
                        if (mView != null) {
                            // Failure ends the same way as an empty result, so the view cannot
                            // tell a network error from an empty category.
                            mView.loadNoData();
                            if (isRefresh) {
                                mView.finishRefresh();
                            } else {
                                mView.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onNext(CategoriGoodsBean categoryGoodsBean) {
                        //更新分类的商品列表
                        if (categoryGoodsBean.data == null || categoryGoodsBean.data.length == 0) {
                            // Null and a zero-length array take the same path, and the early
                            // return keeps loadData from getting an empty list.
                            mView.loadNoData();
                            if (isRefresh) {
                                mView.finishRefresh();
                            } else {
                                mView.hideLoading();
                            }
                            return;
                        }
                        // Arrays.asList wraps the response array in a fixed-size list, so the view
                        // must copy it before adding or removing items.
                        mView.loadData(Arrays.asList(categoryGoodsBean.data));
                        // Each path closes exactly the indicator its mode opened, so a page that
                        // loads still ends the refresh or loading state.
                        if (isRefresh) {
                            mView.finishRefresh();
                        } else {
                            mView.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void getMoreData() {

    }


}
