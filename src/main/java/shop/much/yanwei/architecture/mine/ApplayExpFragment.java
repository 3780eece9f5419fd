/*
 * Shows a paged, pull-to-refresh list of CanExpGoodsBean data driven by ExpPresenter through the
 * IExpView callbacks. The first page loads when the lazy fragment starts, on pull-to-refresh, on
 * each resume after the first, and on retry after an error. The adapter asks the presenter for
 * more pages, and noMore ends paging. The fragment given through setBaseMainFragment goes to the
 * adapter, and the parent fragment opens a help page in a web view.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.adapter.AplayExpAdapter;
import shop.much.yanwei.architecture.mine.bean.CanExpGoodsBean;
import shop.much.yanwei.architecture.mine.presenter.ExpPresenter;
import shop.much.yanwei.architecture.mine.view.IExpView;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

public class ApplayExpFragment extends MvpLazyFragment<IExpView, ExpPresenter>
        implements IExpView {
    @BindView(R.id.mPtrClassicFrameLayout)   PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.mRecyclerView)   RecyclerView mRecyclerView;
    @BindView(R.id.mMultipleStatusView)   MultipleStatusView mMultipleStatusView;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;

    /**
     * False until the first page arrives in setNewData, then true from then on. It is only passed
     * on to getNewData, except that retry after an error always passes false.
     */
    private boolean isRefresh = false;
    private View mEmptyView;
    private AplayExpAdapter mAdapter;
    /**
     * Must be set before the view is created: initViews hands it to the adapter's constructor, and
     * a later call does not reach the adapter.
     */
    private BaseMainFragment baseMainFragment;
    /**
     * The first onResumeLazy only sets this flag to true; each later resume reloads the first
     * page.
     */
    private boolean onResumeNeedRefresh = false;

    public void setBaseMainFragment(BaseMainFragment fragment){
        this.baseMainFragment = fragment;
    }

    @Override
    protected ExpPresenter createPresenter() {
        return new ExpPresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_apply_exp__layout);
        initViews();
    }


    @Override
    protected void onFragmentStartLazy() {
        mPresenter.getNewData(isRefresh);
    }

    private void initViews() {
        initRefreshView(mPtrClassicFrameLayout);

        mAdapter = new AplayExpAdapter(getActivity(), baseMainFragment);
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0,5));
        mRecyclerView.setAdapter(mAdapter);


        // The click casts the parent fragment to BaseMainFragment, so this fragment must sit
        // inside one, or the click throws.
        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseMainFragment)getParentFragment()).start(WebViewFragment.newInstance
                        ((MuchApplication.getInstanse().getDomainStragety().getHtmlHost()
                                +"expensive-compensation/"), ""));
            }
        });
    }

    @Override
    public void setNewData(CanExpGoodsBean data) {
        isRefresh = true;
        mPtrClassicFrameLayout.refreshComplete();
        mMultipleStatusView.showContent();
        // data must be non-null; its list replaces the adapter's contents.
        mAdapter.setNewData(data.getData());
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void setMoreData(CanExpGoodsBean data) {
        mAdapter.addData(data.getData());
        mAdapter.loadMoreComplete();
    }

    @Override
    protected void onRefreshListener() {
        super.onRefreshListener();
        mPresenter.getNewData(isRefresh);
    }

    @Override
    public void showError() {
        // The retry listener is set again on each error and reloads the first page.
        mMultipleStatusView.setOnRetryClickListener(view -> mPresenter.getNewData(false));
        mPtrClassicFrameLayout.refreshComplete();
        mMultipleStatusView.showError();
    }

    @Override
    public void showEmpty() {
        // The empty view is inflated once and reused for later empty results.
        if (mEmptyView == null) mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_empty_view, null);
        mPtrClassicFrameLayout.refreshComplete();
        mMultipleStatusView.showEmpty(mEmptyView);
    }

    @Override
    public void noMore() {
        // Completes any pending load-more first, then marks the end so the adapter stops asking
        // for more pages.
        mAdapter.loadMoreComplete();
        mAdapter.loadMoreEnd();
    }

    @Override
    protected void onResumeLazy() {
         if(onResumeNeedRefresh){
             mPresenter.getNewData(isRefresh);
         }
         onResumeNeedRefresh = true;
    }

    @Override
    protected void onFragmentStopLazy() {

    }
}
