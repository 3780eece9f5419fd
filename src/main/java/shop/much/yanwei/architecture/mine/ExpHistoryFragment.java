/*
 * Shows a lazily created list of records that a presenter loads page by page, with
 * pull-to-refresh, load-more, empty and error states. The presenter is asked for fresh data when
 * the fragment starts, on pull-down, on retry, and on each resume after the first. It answers
 * through the IExpIngView callbacks setNewData, setMoreData, noMore, showEmpty and showError.
 * isRefresh starts false and becomes true once the first data has arrived, and every new-data
 * request except the retry passes that flag to the presenter.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;
import shop.much.yanwei.architecture.mine.presenter.ExpIngPresenter;
import shop.much.yanwei.architecture.mine.view.IExpIngView;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

public class ExpHistoryFragment extends MvpLazyFragment<IExpIngView,ExpIngPresenter> implements IExpIngView{
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.refresh_view)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ExpIngAdapter mAdapter;
    /**
     * Host fragment passed to the adapter so that a tapped row can start another fragment on it.
     * It must be set before the views are created, because initViews hands it to the adapter at
     * that point.
     */
    private BaseMainFragment baseMainFragment;
    private View mEmptyView;
    /**
     * 是否刷新
     */
    private boolean isRefresh = false;
    private boolean onResumeNeedRefresh = false;

    public void setBaseMainFragment(BaseMainFragment baseMainFragment) {
        this.baseMainFragment = baseMainFragment;
    }

    @Override
    protected ExpIngPresenter createPresenter() {
        return new ExpIngPresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_exp_ing_layout);
        initViews();
    }

    @Override
    protected void onFragmentStartLazy() {
        mPresenter.getNewData(isRefresh);
    }

    @Override
    protected void onFragmentStopLazy() {

    }

    private void initViews() {
        initRefreshView(mPtrClassicFrameLayout);
        mAdapter = new ExpIngAdapter(getActivity(), baseMainFragment);
        // Scrolling to the end asks the presenter for more rows; setMoreData appends them and
        // noMore ends paging.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 5));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setNewData(ExpIngGoodsBean expIngGoodsBean) {
        isRefresh = true;
        mPtrClassicFrameLayout.refreshComplete();
        mMultipleStatusView.showContent();
        mAdapter.setNewData(expIngGoodsBean.getData());
        // If the new rows do not fill the screen, load-more is turned off so the footer cannot
        // trigger a request on its own.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void setMoreData(ExpIngGoodsBean expIngGoodsBean) {
        mAdapter.addData(expIngGoodsBean.getData());
        mAdapter.loadMoreComplete();
    }

    @Override
    protected void onRefreshListener() {
        super.onRefreshListener();
        mPresenter.getNewData(isRefresh);
    }

    @Override
    public void showError() {
        mMultipleStatusView.setOnRetryClickListener(v -> mPresenter.getNewData(false));
        mPtrClassicFrameLayout.refreshComplete();
        mMultipleStatusView.showError();
    }

    @Override
    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_empty_view, null);
        }
        mPtrClassicFrameLayout.refreshComplete();
        mMultipleStatusView.showEmpty(mEmptyView);
    }

    @Override
    public void noMore() {
        mAdapter.loadMoreComplete();
        mAdapter.loadMoreEnd();
    }

    @Override
    protected void onResumeLazy() {
        // The first resume only sets the flag and does not request anything. Each later resume
        // fetches the data again.
        if(onResumeNeedRefresh) mPresenter.getNewData(isRefresh);
        onResumeNeedRefresh = true;
    }
}
