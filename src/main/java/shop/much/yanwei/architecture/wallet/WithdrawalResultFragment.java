/*
 * Shows one withdrawal's details, fetched by the id given to newInstance, as the
 * IWithdrawalDetailView of WithdrawalDetailPresenter. It is opened from WithdrawalFragment after a
 * submit and from a list row in CoinDetailFragment. Back always returns to CoinDetailFragment.
 */
package shop.much.yanwei.architecture.wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.wallet.bean.WithdrawalDetailBean;
import shop.much.yanwei.architecture.wallet.persenter.WithdrawalDetailPresenter;
import shop.much.yanwei.architecture.wallet.view.IWithdrawalDetailView;
import shop.much.yanwei.base.BaseDelegate;

public class WithdrawalResultFragment extends BaseDelegate<IWithdrawalDetailView, WithdrawalDetailPresenter> implements IWithdrawalDetailView {

    @BindView(R.id.withdrawal_amount)
    TextView mWithdrawalAmount;
    @BindView(R.id.withdrawal_time)
    TextView mWithdrawalTime;
    @BindView(R.id.withdrawal_order_number)
    TextView mWithdrawalOrderNumber;
    @BindView(R.id.withdrawal_aliy_account)
    TextView mWithdrawalAliyAccount;
    @BindView(R.id.withdrawal_message)
    TextView mWithdrawalMessage;

    public static WithdrawalResultFragment newInstance(String s) {
        WithdrawalResultFragment fragment = new WithdrawalResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("withdrawId", s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.withdrawal_detail_layout;
    }

    @Override
    public WithdrawalDetailPresenter createPresenter() {
        return new WithdrawalDetailPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("提现详情");
        String withdrawId = getArguments().getString("withdrawId");
        // The id read under the key set by newInstance is passed to the presenter without any
        // check.
        mPresenter.withdrwalDetail(withdrawId);

    }

    @Override
    public void withdrwalSuccess(WithdrawalDetailBean bean) {
        mWithdrawalAmount.setText(bean.getAmount());
        mWithdrawalTime.setText(bean.getPayDate());
        mWithdrawalOrderNumber.setText(bean.getThirdId());
        mWithdrawalAliyAccount.setText(bean.getThirdAccount());
    }

    @Override
    public void withdrwalError() {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Pops every page above CoinDetailFragment while keeping it, so back from here also skips
        // the submitted form; returning true marks the back press as handled.
        popTo(CoinDetailFragment.class, false);
        return true;
    }
}
