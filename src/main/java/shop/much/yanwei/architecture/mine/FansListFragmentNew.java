/*
 * Shows a pull-to-refresh list of the user's fans, filled by MyFansListPresenter, which reports
 * back through the IMyFansListView callbacks in this fragment. The first page is requested each
 * time the fragment becomes visible, on retry and on pull-to-refresh. Only pull-to-refresh passes
 * true to the presenter. The adapter's load-more listener asks the presenter for the next page,
 * and setMoreData, noMoreData and moreError drive the adapter's load-more footer. Tapping a row
 * opens that fan's detail page, and tapping the strategy text opens the fans explanation web page.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.fans.FansDetailFragment;
import shop.much.yanwei.architecture.mine.adapter.MyFansAdapterNew;
import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.presenter.MyFansListPresenter;
import shop.much.yanwei.architecture.mine.view.IMyFansListView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.divider.DividerItemDecoration;

public class FansListFragmentNew extends BaseDelegate<IMyFansListView, MyFansListPresenter> implements IMyFansListView {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mClassicFrameLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_strategy)
    TextView tvStrategy;

    private MyFansAdapterNew mAdapter;


    public static FansListFragmentNew newInstance() {
        Bundle args = new Bundle();

        FansListFragmentNew fragment = new FansListFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.my_fans_list_layout;
    }

    @Override
    public MyFansListPresenter createPresenter() {
        return new MyFansListPresenter();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to this fragment, for example after coming back from a fan's detail
        // page, so the list is reloaded each time.
        mPresenter.getNewData(false);
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("我的粉丝列表");
        mMultiStatusView = multipleStatusView;

        // The row click hands the tapped bean straight to FansDetailFragment, so no lookup by
        // position is needed.
        mAdapter = new MyFansAdapterNew(fbn -> start(FansDetailFragment.newInstance(fbn)));

        // Further pages are requested only through this listener; the adapter calls it when the
        // footer is reached.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData());
        initRefreshView(mClassicFrameLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mRecyclerView.setAdapter(mAdapter);

        tvStrategy.setOnClickListener(view1 ->{
            FansListFragmentNew.this.start(WebViewFragment.newInstance(C.FANS_EXPLAIN));
        });
    }

    @Override
    public void setNewData(List<FansBeanNew> fansBeen) {
        mAdapter.setNewData(fansBeen);
        // Ends the pull-to-refresh header on every first-page result, including loads that did not
        // start from a pull.
        mClassicFrameLayout.refreshComplete();
        // If the first page does not fill the RecyclerView, load-more is turned off so the footer
        // does not fire for a list that cannot scroll.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void setMoreData(List<FansBeanNew> fansBeen) {
        // Appends to the rows already shown rather than replacing them, then lets the footer
        // accept the next scroll.
        mAdapter.addData(fansBeen);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void noMoreData() {
        // Marks the end of paging so the footer stops asking for more pages.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void moreError() {
        // The footer offers the failed page again.
        mAdapter.loadMoreFail();
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        // Retry asks for the first page with the same false flag as the visibility path.
        mPresenter.getNewData(false);
    }

    @Override
    protected void onRefreshListener() {
        super.onRefreshListener();
        // This is the only path that passes true, which tells the presenter the request came from
        // a pull-to-refresh.
        mPresenter.getNewData(true);
    }
}
