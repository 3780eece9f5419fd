/*
 * Shows a balance header above a paged, pull-to-refresh list of CoinDetailBean rows, and acts as
 * the IGoldCoinView that its GoldCoinPresenter reports to. The balance passed to newInstance fills
 * the header first, and getCoinData can overwrite it later. List loads start from onBindView,
 * refresh, retry and load-more, go into the presenter, and return through setNewDatas,
 * setMoreDatas and the status callbacks. A WithdrawalEvent posted by WithdrawalFragment sets a
 * flag, and the next onSupportVisible then reloads both the balance and the list.
 */
package shop.much.yanwei.architecture.wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.wallet.adapter.GoldCoinAdapter;
import shop.much.yanwei.architecture.wallet.bean.CoinDetailBean;
import shop.much.yanwei.architecture.wallet.persenter.GoldCoinPresenter;
import shop.much.yanwei.architecture.wallet.view.IGoldCoinView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.event.WithdrawalEvent;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;

public class CoinDetailFragment extends BaseDelegate<IGoldCoinView, GoldCoinPresenter> implements IGoldCoinView {

    @BindView(R.id.fans_count_tv)
    TextView fansCountTv;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.mClassicFrameLayout)
    PtrClassicFrameLayout mClassicFrameLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private GoldCoinAdapter mAdapter;
    /**
     * Set by onMessageEvent and cleared by onSupportVisible once the reload is requested, so one
     * withdrawal causes one reload when the page is next shown, not a reload on every later
     * visibility.
     */
    private boolean isWithdrawal;

    /**
     * Stored under "balance", the key onBindView reads back; a null or empty value is shown as
     * 0.00.
     */
    public static CoinDetailFragment newInstance(String s) {
        CoinDetailFragment fragment = new CoinDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("balance", s);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public Object setLayout() {
        return R.layout.fragment_coin_detail;
    }

    @Override
    public GoldCoinPresenter createPresenter() {
        return new GoldCoinPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("收益明细");
        // Paired with the unregister in onDestroy, so WithdrawalEvent posts reach this fragment
        // until it is destroyed.
        EventBus.getDefault().register(this);
        String content = getArguments().getString("balance");
        if (TextUtils.isEmpty(content)) {
            fansCountTv.setText("0.00");
        } else {
            fansCountTv.setText(content);
        }

        // Pull-to-refresh and onRefreshListener pass true to getNewDatas, while the first load and
        // onRetryClickListener pass false.
        RefreshHelper.initRefresh(_mActivity, mClassicFrameLayout,
                () -> mPresenter.getNewDatas(true));

        mAdapter = new GoldCoinAdapter();
        // A row with an empty withdraw id does nothing; any other id opens
        // WithdrawalResultFragment for that id.
        mAdapter.setOnDetailClickListener(withdrawId -> {
            if (!TextUtils.isEmpty(withdrawId)){
                start(WithdrawalResultFragment.newInstance(withdrawId));
            }
        });
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreDatas());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // Runs last, after mAdapter and the layout manager are set, so setNewDatas finds an
        // adapter to fill.
        mPresenter.getNewDatas(false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WithdrawalEvent event) {
        // Only records that a withdrawal happened; the actual reload waits for onSupportVisible.
        if (event != null) {
            isWithdrawal = true;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isWithdrawal) {
            mPresenter.getCoinData();
            mPresenter.getNewDatas(true);
            isWithdrawal = false;
        }
    }

    /**
     * 提现 opens the form with the balance the header shows, which getCoinData keeps current.
     */
    public void onViewClick() {
        start(WithdrawalFragment.newInstance(fansCountTv.getText().toString()));
    }

    @Override
    public void setNewDatas(List<CoinDetailBean> list) {
        // Shows the content and stops the refresh animation before swapping in the first page;
        // disableLoadMoreIfNotFullPage runs after setNewData so it checks the new rows against
        // mRecyclerView.
        multipleStatusView.showContent();
        mClassicFrameLayout.refreshComplete();
        mAdapter.setNewData(list);
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void setMoreDatas(List<CoinDetailBean> list) {
        // Ends the pending load-more state, then appends the page after the rows already shown.
        mAdapter.loadMoreComplete();
        mAdapter.addData(list);
    }

    @Override
    public void onCoinSucceed(String coin) {
        // An empty reply leaves the header unchanged, so a blank value never wipes the shown
        // balance.
        if (!TextUtils.isEmpty(coin)) {
            fansCountTv.setText(coin);
        }
    }

    @Override
    public void onMemberSuccess(int countNum) {
        // An integer count is shown without decimals, e.g. 12 shows as "12", unlike the 0.00 form
        // used on failure.
        fansCountTv.setText(String.valueOf(countNum));
    }

    @Override
    public void onMemberFailed() {
        fansCountTv.setText("0.00");
    }

    @Override
    public void onLoading() {
        multipleStatusView.showLoading();
    }


    /**
     * noMoreData and moreError only change the adapter's load-more state; rows already loaded
     * stay.
     */
    @Override
    public void noMoreData() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void moreError() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void showError() {
        showErrorView(multipleStatusView);
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        mPresenter.getNewDatas(false);
    }

    @Override
    protected void onRefreshListener() {
        super.onRefreshListener();
        mPresenter.getNewDatas(true);
    }

    @Override
    public void showEmpty() {
        showEmptyView(multipleStatusView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
