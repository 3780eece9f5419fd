/*
 * Receives a further page of category goods for a CategoriesGoodsPresenter and appends it through
 * the presenter's view with loadMore. An error shows the network-error state with a null argument,
 * and completion does nothing.
 */
package shop.much.yanwei.architecture.goodClassify.presenter;

import java.util.Arrays;

import rx.Subscriber;

import shop.much.yanwei.architecture.goodClassify.bean.CategoriGoodsBean;

class LoadMoreSubscriber extends Subscriber<CategoriGoodsBean> {
    /**
     * mView is read through the presenter on each callback, so the view current at that moment is
     * used.
     */
    final CategoriesGoodsPresenter presenter;

    LoadMoreSubscriber(CategoriesGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.mView.showNetError(null);
    }

    @Override
    public void onNext(CategoriGoodsBean categoryGoodsBean) {
        presenter.mView.loadMore(Arrays.asList(categoryGoodsBean.data));
    }
}
