/*
 * Callbacks for a paged list screen: loading, error and empty states, an end-of-list signal, and a
 * first or a further page of ExpIngGoodsBean data.
 */
package shop.much.yanwei.architecture.mine.view;

import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;

public interface IExpIngView {
    void showLoading();

    void showError();

    void showEmpty();

    void hideLoading();

    void noMore();

    void setNewData(ExpIngGoodsBean data);

    void setMoreData(ExpIngGoodsBean data);
}
