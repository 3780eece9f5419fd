/*
 * Gives a list page its views and wiring, building in code whatever the page layout does not
 * provide and handing data loading to a subclass's presenter. initView fills in the missing views,
 * takes the presenter and adapter from the subclass, routes the adapter's load-more and the pull
 * to the presenter and starts the first load. The presenter reports back through showLoading,
 * showNetError, showEmpty, loadData, loadMoreData and finishRefresh. Each of these does nothing
 * when its view is absent, so a page whose views could not be built still runs.
 */
package shop.much.yanwei.architecture.goodClassify.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.presenter.BaseListFragmentPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.callback.listener.OnRequestDataListener;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.widget.divider.DividerItemDecoration;

/**
 * Template of a pull-to-refresh list page with a state layout (loading, net error, empty).
 * <p>
 * Order: beforeCreated() (flags) → attachPresenter() → attachAdapter() → initViews() → the list
 * gets its layout manager, divider and adapter → presenter.getData(false). A pull calls
 * presenter.getData(true), the load-more footer presenter.getMoreData() (subclasses may set their
 * own request-data listener in initViews).
 * <p>
 * The list (rv_news_list), refresh layout (ptr_frame_id) and state layout (empty_layout) are taken
 * from the page layout when it has them; the missing ones are built in code: a layout without a
 * list gets one filling the rest of its root.
 */
public abstract class BaseListFragment extends BaseMainFragment {

    /**
     * Null when the page layout has no view with this id; ensureListViews then builds one.
     */
    @Nullable
    @BindView(R.id.rv_news_list)
    protected RecyclerView recyclerView;

    @Nullable
    @BindView(R.id.ptr_frame_id)
    protected PtrClassicFrameLayout mRefreshLayout;

    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;

    /** 列表是否加分隔 */
    protected boolean isNeedDivide;
    /** 分隔用空白 (否则用细线) */
    protected boolean isSpaceDivider;

    /**
     * Held for the listeners below; either may be null when the subclass returns null, and every
     * use checks for that.
     */
    private BaseQuickAdapter mListAdapter;
    private BaseListFragmentPresenter mListPresenter;

    @LayoutRes
    protected abstract int attachLayoutRes();

    protected abstract void initViews();

    protected abstract BaseQuickAdapter attachAdapter();

    protected abstract BaseListFragmentPresenter attachPresenter();

    /**
     * Runs before the views exist; subclasses set isNeedDivide / isSpaceDivider here.
     */
    protected void beforeCreated() {
    }

    /**
     * Tap on the empty state.
     */
    protected void onEmptyClick() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, well before initView, so the divider flags are in place when the list
        // is configured.
        beforeCreated();
    }

    @Override
    public int getLayout() {
        return attachLayoutRes();
    }

    @Override
    public void initView() {
        // The views must exist before initViews so subclasses can already use recyclerView and
        // mEmptyLayout there.
        ensureListViews();
        // the presenter is there before initViews(), which may already ask it for data
        mListPresenter = attachPresenter();
        mListAdapter = attachAdapter();
        if (mListAdapter != null) {
            // This listener is set before initViews, so a subclass can set its own in initViews,
            // which runs after.
            mListAdapter.setRequestDataListener(new OnRequestDataListener() {
                @Override
                public void onLoadMore() {
                    if (mListPresenter != null) {
                        mListPresenter.getMoreData();
                    }
                }
            });
        }
        initViews();
        // Runs after initViews, so a layout manager set there is kept and only a missing one
        // becomes a vertical list.
        initRecyclerView();
        if (mRefreshLayout != null) {
            RefreshHelper.initRefresh(_mActivity, mRefreshLayout, new RefreshHelper.OnRefinish() {
                @Override
                public void onRefresh() {
                    if (mListPresenter != null) {
                        mListPresenter.getData(true);
                    } else {
                        // Without a presenter the pull is ended at once so the spinner does not
                        // stay.
                        finishRefresh();
                    }
                }
            });
        }
        if (mListPresenter != null) {
            // The first load starts only after the adapter is attached, so its answer has a list
            // to go to.
            mListPresenter.getData(false);
        }
    }

    // ---------------- 列表 ----------------

    /**
     * Builds what the page layout lacks: the list, the refresh layout around it and the state
     * layout over it.
     */
    private void ensureListViews() {
        View root = getRootView();
        if (root == null) {
            return;
        }
        Context context = root.getContext();
        boolean created = false;
        if (recyclerView == null) {
            // A list can only be added to a ViewGroup root; otherwise nothing is built and the
            // later steps skip the missing views.
            if (!(root instanceof ViewGroup)) {
                return;
            }
            recyclerView = new RecyclerView(context);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            created = true;
            // 新建的列表配自己的下拉刷新
            mRefreshLayout = null;
        }
        // A bound list that already sits inside a refresh layout adopts it instead of getting a
        // new one.
        if (mRefreshLayout == null && recyclerView.getParent() instanceof PtrClassicFrameLayout) {
            mRefreshLayout = (PtrClassicFrameLayout) recyclerView.getParent();
        }
        // Nothing to build when the layout provided all three views.
        if (!created && mRefreshLayout != null && mEmptyLayout != null) {
            return;
        }

        // top is the outermost of the list and its refresh layout, the view that gets wrapped and
        // put back.
        View top = mRefreshLayout != null ? mRefreshLayout : recyclerView;
        ViewGroup parent;
        int index;
        ViewGroup.LayoutParams params;
        if (created) {
            // A new list is appended to the root (index -1 means at the end) and fills the
            // remaining space.
            parent = (ViewGroup) root;
            index = -1;
            params = fillRestParams(parent);
        } else {
            // An existing view is taken out and its slot and layout params reused, so the wrapper
            // sits exactly where it was.
            if (!(top.getParent() instanceof ViewGroup)) {
                return;
            }
            parent = (ViewGroup) top.getParent();
            index = parent.indexOfChild(top);
            params = top.getLayoutParams();
            parent.removeView(top);
        }
        if (mRefreshLayout == null) {
            // Wraps the list in a new refresh layout when none was bound or adopted.
            mRefreshLayout = new ListRefreshLayout(context, recyclerView);
            top = mRefreshLayout;
        }
        if (mEmptyLayout == null) {
            // The state layout is added after the content in a FrameLayout, so it draws on top and
            // covers the list when shown.
            FrameLayout container = new FrameLayout(context);
            container.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mEmptyLayout = new EmptyLayout(context);
            container.addView(mEmptyLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            top = container;
        }
        // Null only when the removed view had no layout params.
        if (params == null) {
            params = fillRestParams(parent);
        }
        // Example: a layout with only rv_news_list at index 2 of a LinearLayout ends with list →
        // ListRefreshLayout → FrameLayout with an EmptyLayout, put back at index 2 with the list's
        // old params.
        parent.addView(top, index, params);
    }

    private static ViewGroup.LayoutParams fillRestParams(ViewGroup parent) {
        // In a vertical LinearLayout, height 0 with weight 1 takes the height its siblings leave;
        // in any other parent the view simply fills it.
        if (parent instanceof LinearLayout && ((LinearLayout) parent).getOrientation() == LinearLayout.VERTICAL) {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initRecyclerView() {
        if (recyclerView == null) {
            return;
        }
        // Keeps a layout manager a subclass already set in initViews.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        }
        if (isNeedDivide) {
            if (isSpaceDivider) {
                // Leaves a 10 dp gap below every row, the last one included, e.g. 30 px at density
                // 3.
                final int space = (int) (10 * getResources().getDisplayMetrics().density);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.set(0, 0, 0, space);
                    }
                });
            } else {
                recyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL_LIST));
            }
        }
        // mListAdapter may be null, in which case the list stays without adapter.
        recyclerView.setAdapter(mListAdapter);
    }

    // ---------------- 状态 (presenter 调用) ----------------

    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    public void showNetError(EmptyLayout.OnRetryListener onRetryListener) {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            // Each error replaces the retry listener, so only the latest caller's retry runs.
            mEmptyLayout.setRetryListener(onRetryListener);
        }
    }

    @Override
    public void showEmpty() {
        showNoData("暂无数据");
    }

    /**
     * Empty state of the group-buy lists.
     */
    public void showNoCollage() {
        showNoData("暂时没有拼团哦~");
    }

    private void showNoData(String hint) {
        // 只收起下拉, 不走子类重写的 finishRefresh
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
        if (mEmptyLayout != null) {
            // Tapping the empty state calls onEmptyClick, which does nothing unless overridden;
            // the second text is left empty.
            mEmptyLayout.switchNoda(hint, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyClick();
                }
            });
        }
    }

    /**
     * Ends the pull-to-refresh animation.
     */
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    /**
     * First page (or a refresh): replaces the list.
     */
    @SuppressWarnings("unchecked")
    public void loadData(List data) {
        if (mListAdapter != null) {
            // The state layout is hidden whatever the data, so an empty first page shows an empty
            // list unless showEmpty is called instead.
            mListAdapter.updateItems(data);
        }
        hideLoading();
    }

    /**
     * Further page; null or empty means there is no more.
     */
    @SuppressWarnings("unchecked")
    public void loadMoreData(List data) {
        if (mListAdapter == null) {
            return;
        }
        // Null or an empty page stops paging through noMoreData; any other page is appended.
        if (data == null || data.isEmpty()) {
            mListAdapter.noMoreData();
        } else {
            mListAdapter.addItems(data);
        }
    }

    /**
     * Further page; when there is no more the footer shows endTip, plain (style 0) or between two
     * lines (style 1).
     */
    @SuppressWarnings("unchecked")
    public void loadMoreData(List data, String endTip, int style) {
        if (mListAdapter == null) {
            return;
        }
        if (data == null || data.isEmpty()) {
            mListAdapter.noMoreData(endTip, style);
        } else {
            mListAdapter.addItems(data);
        }
    }

    /**
     * 代码里建的下拉刷新: 没有 inflate, 手动把列表定为内容
     */
    private static class ListRefreshLayout extends PtrClassicFrameLayout {

        /**
         * The content must be added before onFinishInflate, where PtrFrameLayout picks up its
         * header and content children; it is called by hand because nothing is inflated.
         */
        ListRefreshLayout(Context context, View content) {
            super(context);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            onFinishInflate();
        }
    }
}
