/*
 * Two callbacks bracket the loading dialog; success delivers a WithdrawalDetailBean, while
 * withdrwalError carries no data.
 */
package shop.much.yanwei.architecture.wallet.view;

import shop.much.yanwei.architecture.wallet.bean.WithdrawalDetailBean;

/**
 * 提现详情: the loading dialog around the request and its result.
 */
public interface IWithdrawalDetailView {

    void onLoading();

    void closeLoading();

    void withdrwalSuccess(WithdrawalDetailBean bean);

    void withdrwalError();
}
