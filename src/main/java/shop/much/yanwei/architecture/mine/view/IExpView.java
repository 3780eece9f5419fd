/*
 * Callbacks for a paged list screen: loading, error and empty states, an end-of-list signal, and a
 * first or a further page of CanExpGoodsBean data.
 */
package shop.much.yanwei.architecture.mine.view;

import shop.much.yanwei.architecture.mine.bean.CanExpGoodsBean;

public interface IExpView {
    void showLoading();

    void showError();

    void showEmpty();

    void hideLoading();

    void noMore();

    void setNewData(CanExpGoodsBean data);

    void setMoreData(CanExpGoodsBean data);
}
