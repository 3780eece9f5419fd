/*
 * Collects a payee name, account and amount, checks them and submits a withdrawal through
 * WithdrawalPresenter, with this fragment acting as its IWithdrawalView. onBindView shows the
 * available balance from the arguments and attaches three TextWatchers. It then asks the presenter
 * for the latest withdrawal, whose values prefill the fields through withdrwalLatelySuccess. The
 * amount watcher keeps at most two decimals and puts a zero before a leading point. On success a
 * WithdrawalEvent is posted so CoinDetailFragment reloads, and WithdrawalResultFragment opens with
 * the returned id.
 */
package shop.much.yanwei.architecture.wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.wallet.bean.WithdrawalDetailBean;
import shop.much.yanwei.architecture.wallet.persenter.WithdrawalPresenter;
import shop.much.yanwei.architecture.wallet.view.IWithdrawalView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.event.WithdrawalEvent;
import shop.much.yanwei.util.toast.ToastUtil;

public class WithdrawalFragment extends BaseDelegate<IWithdrawalView, WithdrawalPresenter> implements IWithdrawalView {

    /**
     * Inclusive bounds used by both the fill-all button and withdrwal; the toasts and the "1000"
     * written into the field repeat these numbers as literals, so change them together.
     */
    private static final double WITHDRAWAL_MIN = 0.1;
    private static final double WITHDRAWAL_MAX = 1000;
    @BindView(R.id.aliy_name_et)
    EditText mAliyNameEt;
    @BindView(R.id.aliy_account_et)
    EditText mAliyAccountEt;
    @BindView(R.id.withdrawl_balance_et)
    EditText mWithdrawlBalanceEt;
    @BindView(R.id.withdrawlBalance_tv)
    TextView mWithdrawlTv;
    @BindView(R.id.all_withdrawl_btn)
    TextView mAllWithdrawlBtn;
    @BindView(R.id.withdrawl_btn)
    TextView mButton;
    @BindView(R.id.name_close_bt)
    ImageView nameCloseBtn;
    @BindView(R.id.account_close_bt)
    ImageView accountCloseBtn;
    @BindView(R.id.balance_close_bt)
    ImageView balanceCloseBtn;
    /**
     * Written by onTextChanged and read by afterTextChanged for the same edit, to decide whether
     * the character just typed is dropped as a third decimal.
     */
    boolean deleteLastChar;
    /**
     * Available balance from the arguments, or 0.00 when none was passed; the fill-all button
     * parses it with Double.valueOf.
     */
    private String mWithdrawlBalance;

    public static WithdrawalFragment newInstance(String s) {
        WithdrawalFragment fragment = new WithdrawalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("withdrawlBalance", s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.withdrawal_layout;
    }

    @Override
    public WithdrawalPresenter createPresenter() {
        return new WithdrawalPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("提现");
        mWithdrawlBalance = getArguments().getString("withdrawlBalance");
        if (TextUtils.isEmpty(mWithdrawlBalance)) {
            mWithdrawlBalance = "0.00";
        }
        mWithdrawlTv.setText("可提现余额" + mWithdrawlBalance + "元");
        // Each field's clear button is shown only while that field has text; the account watcher
        // below follows the same pattern, and the amount watcher adds decimal handling.
        mAliyNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    nameCloseBtn.setVisibility(View.GONE);
                } else {
                    nameCloseBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        mAliyAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    accountCloseBtn.setVisibility(View.GONE);
                } else {
                    accountCloseBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        mWithdrawlBalanceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts the point and every character after it: "12.345" gives 6 - 2 = 4, so a
                // third decimal is flagged, while "12.34" gives 3 and clears the flag.
                if (s.toString().contains(".")) {
                    int decimalNum = s.length() - s.toString().lastIndexOf(".");
                    if (decimalNum >= 4) {
                        deleteLastChar = true;
                    } else {
                        deleteLastChar = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    balanceCloseBtn.setVisibility(View.GONE);
                } else {
                    balanceCloseBtn.setVisibility(View.VISIBLE);
                    // setText on the shortened text runs this watcher again; the shorter text has
                    // two decimals, so the flag clears and the nested pass trims nothing, which
                    // ends the recursion.
                    if (deleteLastChar) {
                        mWithdrawlBalanceEt.setText(s.toString().substring(0, s.toString().length() - 1));
                        mWithdrawlBalanceEt.setSelection(mWithdrawlBalanceEt.getText().length());//光标所在的位置
                    }
                    // A leading point gets a zero, e.g. ".5" becomes "0.5"; the rewrite runs this
                    // watcher again, and that pass enables the button.
                    if (s.toString().startsWith(".")) {
                        mWithdrawlBalanceEt.setText("0" + s);
                        mWithdrawlBalanceEt.setSelection(mWithdrawlBalanceEt.getText().length());
                    } else if (!TextUtils.isEmpty(s.toString())) {
                        // The button is enabled as soon as the amount is non-empty; the range
                        // checks are left to withdrwal.
                        mButton.setEnabled(true);
                    }
                }
            }
        });
        // Requested after the watchers are attached, so prefilled values also show the clear
        // buttons and go through decimal trimming.
        mPresenter.withdrwalLately();
    }

    /**
     * One handler for the three clear buttons, fill-all and submit, chosen by the clicked view's
     * id.
     */
    @OnClick({R.id.name_close_bt, R.id.all_withdrawl_btn, R.id.withdrawl_btn, R.id.account_close_bt, R.id.balance_close_bt})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.name_close_bt://清空姓名
                mAliyNameEt.setText("");
                break;
            case R.id.account_close_bt:
                mAliyAccountEt.setText("");
                break;
            case R.id.balance_close_bt:
                mWithdrawlBalanceEt.setText("");
                break;
            case R.id.all_withdrawl_btn://全部输入
                // E.g. a balance of 1500.00 fills in 1000 and warns, 0.05 only warns and leaves
                // the field as it is, and 25.50 is copied in unchanged; Double.valueOf throws if
                // the balance string is not numeric.
                if (Double.valueOf(mWithdrawlBalance) > WITHDRAWAL_MAX) {
                    mWithdrawlBalanceEt.setText("1000");
                    ToastUtil.showBottom("单次提现最高1000元");
                } else if (Double.valueOf(mWithdrawlBalance) < WITHDRAWAL_MIN) {
                    ToastUtil.showBottom("单次提现最低0.1元");
                } else {
                    mWithdrawlBalanceEt.setText(mWithdrawlBalance);
                }
                break;
            case R.id.withdrawl_btn://提现
                withdrwal();
                break;
        }
    }

    private void withdrwal() {
        String name = mAliyNameEt.getText().toString();
        String account = mAliyAccountEt.getText().toString();
        String balance = mWithdrawlBalanceEt.getText().toString();
        // Checks run in the order name, account, amount, and stop at the first failure with a
        // single toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showBottom("请输入支付宝姓名");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showBottom("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(balance)) {
            ToastUtil.showBottom("请输入提现金额");
            return;
        }
        // The amount is parsed only for the range check, and the presenter gets the text as typed;
        // e.g. "0.10" passes because it is not below 0.1, and "1000.01" is rejected.
        double withdrawlBalance = Double.valueOf(balance);
        if (withdrawlBalance < WITHDRAWAL_MIN) {
            ToastUtil.showBottom("单次提现最低0.1元");
            return;
        }
        if (withdrawlBalance > WITHDRAWAL_MAX) {
            ToastUtil.showBottom("单次提现最高1000元");
            return;
        }
        mPresenter.withdrwal(name, account, balance);
    }

    @Override
    public void withdrwalSuccess(String withdrawId) {
        // Posted before navigating; CoinDetailFragment only records the event and reloads when it
        // is visible again.
        EventBus.getDefault().post(new WithdrawalEvent());
        start(WithdrawalResultFragment.newInstance(withdrawId));
    }

    @Override
    public void withdrwalLatelySuccess(WithdrawalDetailBean bean) {
        // Setting these fields runs their watchers, so the clear buttons appear, a third decimal
        // is trimmed and a non-empty amount enables the submit button.
        mAliyNameEt.setText(bean.getRealName());
        mAliyAccountEt.setText(bean.getThirdAccount());
        mWithdrawlBalanceEt.setText(bean.getAmount());
    }
}
