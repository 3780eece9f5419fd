/*
 * Callbacks for a screen that shows loading, an error with a message, an empty state, or one
 * LimitRebateBean.
 */
package shop.much.yanwei.architecture.mine.view;

import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;

public interface ILimitRebateView {

    void showLoading();

    void showError(String msg);

    void showEmpty();

    void setRebateData(LimitRebateBean data);
}
