/*
 * Four callbacks: opening and closing the loading dialog, the String id of a created withdrawal,
 * and a WithdrawalDetailBean describing the latest one.
 */
package shop.much.yanwei.architecture.wallet.view;

import shop.much.yanwei.architecture.wallet.bean.WithdrawalDetailBean;

/**
 * 提现: the loading dialog around a request, the id of a new withdrawal and the last withdrawal
 * (to fill in the account fields).
 */
public interface IWithdrawalView {

    void onLoading();

    void closeLoading();

    void withdrwalSuccess(String withdrawId);

    void withdrwalLatelySuccess(WithdrawalDetailBean bean);
}
