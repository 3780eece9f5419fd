/*
 * Callbacks for a paged list: first-load states, setNewDatas then setMoreDatas for pages,
 * noMoreData or moreError when paging ends, and separate coin and member results.
 */
package shop.much.yanwei.architecture.wallet.view;

import java.util.List;

import shop.much.yanwei.architecture.wallet.bean.CoinDetailBean;

/**
 * 收益明细: paged coin records plus the withdrawable balance and the fan count of the header.
 */
public interface IGoldCoinView {

    void onLoading();

    void showError();

    void showEmpty();

    void setNewDatas(List<CoinDetailBean> list);

    void setMoreDatas(List<CoinDetailBean> list);

    void noMoreData();

    void moreError();

    void onCoinSucceed(String coin);

    void onMemberSuccess(int fansCount);

    void onMemberFailed();
}
