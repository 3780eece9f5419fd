/*
 * Callbacks for a paged ServantBean list: error, empty and loading states, the end or failure of
 * loading more, and a first or a further list.
 */
package shop.much.yanwei.architecture.mine.view;

import java.util.List;

import shop.much.yanwei.architecture.mine.bean.ServantBean;

public interface IServantSettleView {
    void showError();

    void showEmpty();

    void onLoading();

    void loadMoreEnd();

    void loadMoreError();

    void setNewDatas(List<ServantBean> data);

    void setMoreDatas(List<ServantBean> data);
}
