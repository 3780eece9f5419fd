/*
 * Builds a category goods page entirely in code: a hidden horizontal tab strip above a status view
 * that wraps a pull-to-refresh two-column grid. onBindView reads the parent name, the parent sid
 * and the child sid from the arguments, picks the category to query, and asks the presenter for
 * the second-level tabs and the first goods page together. The presenter answers through the
 * ICategoryDetailView callbacks: setCategorys fills and reveals the tabs, the data callbacks feed
 * the grid, and showEmpty and showError end the pull. Tab taps, pulls, retries and load-more all
 * query mCatId, the one piece of state that decides which category the goods come from.
 */
package shop.much.yanwei.architecture.goodClassify;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.adapter.CategorieTabsAdapter;
import shop.much.yanwei.architecture.goodClassify.adapter.CategoryDetailAdapter;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoryDetailBean;
import shop.much.yanwei.architecture.goodClassify.presenter.CategoryDetailPresenter;
import shop.much.yanwei.architecture.goodClassify.view.ICategoryDetailView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.system.MultipleStatusView;

/**
 * 分类商品列表: the title is the parent category, a tab strip holds its second-level categories
 * ("全部" first) and below is a two-column goods grid with pull-to-refresh and paging. The tab of
 * childSid is selected at start; an empty childSid selects "全部" (the parent category itself).
 */
public class CategoryDetailFragment extends BaseDelegate<ICategoryDetailView, CategoryDetailPresenter> implements ICategoryDetailView {

    /**
     * Argument keys written by newInstance and read back in onBindView.
     */
    private static final String PARENT_NAME = "parent_name";
    private static final String PARENT_SID = "parent_sid";
    private static final String CHILD_SID = "child_sid";

    private RecyclerView mTabsRecyclerView;
    private PtrClassicFrameLayout mRefreshLayout;
    private RecyclerView mGoodsRecyclerView;

    private CategorieTabsAdapter mTabsAdapter;
    private CategoryDetailAdapter mGoodsAdapter;
    /**
     * Tab entries shared with mTabsAdapter; the list object is never replaced, only refilled, so
     * the adapter always reads the current tabs.
     */
    private final List<CategoriesBean> mCategories = new ArrayList<>();

    private String mParentName;
    private String mParentSid;
    /** 当前选中的分类, 商品按它查 */
    private String mCatId;

    /**
     * Any argument may be null; a null or empty childSid makes the page open on the parent
     * category.
     */
    public static CategoryDetailFragment newInstance(String parentName, String parentSid, String childSid) {
        Bundle args = new Bundle();
        args.putString(PARENT_NAME, parentName);
        args.putString(PARENT_SID, parentSid);
        args.putString(CHILD_SID, childSid);
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CategoryDetailPresenter createPresenter() {
        return new CategoryDetailPresenter();
    }

    @Override
    public Object setLayout() {
        // Falls back to getContext() when _mActivity is still null at layout time.
        Context context = _mActivity != null ? _mActivity : getContext();
        // Density turns the 6 dp side padding into pixels, e.g. 6 × 3.0 = 18 px on a density-3
        // screen.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundResource(R.color.page_bg);

        mTabsRecyclerView = new RecyclerView(context);
        mTabsRecyclerView.setBackgroundResource(R.color.white);
        mTabsRecyclerView.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
        // Stays hidden until setCategorys delivers the tabs, so no empty strip shows while they
        // load.
        mTabsRecyclerView.setVisibility(View.GONE);
        page.addView(mTabsRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mGoodsRecyclerView = new RecyclerView(context);
        // The grid must exist first because the refresh layout adds it as its content in its
        // constructor.
        mRefreshLayout = new GoodsRefreshLayout(context, mGoodsRecyclerView);
        // The status view wraps only the refresh layout, so the empty and error states cover the
        // grid but never the tabs.
        mMultiStatusView = new MultipleStatusView(context);
        mMultiStatusView.addView(mRefreshLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the goods area all the height left under the wrap-content
        // tab strip.
        page.addView(mMultiStatusView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return page;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        Bundle args = getArguments();
        String childSid = null;
        if (args != null) {
            mParentName = args.getString(PARENT_NAME);
            mParentSid = args.getString(PARENT_SID);
            childSid = args.getString(CHILD_SID);
        }
        // Example: with parent sid "12", a null or empty childSid queries "12" (the 全部 tab), while
        // childSid "34" queries "34".
        mCatId = TextUtils.isEmpty(childSid) ? mParentSid : childSid;
        setPageTitle(mParentName == null ? "" : mParentName);

        // Both adapters must be attached before the requests below, whose answers go straight into
        // them.
        initTabs();
        initGoods();

        // setCategorys picks the selected tab from mCatId, so mCatId must already be set when
        // these requests go out.
        mPresenter.getCategoryLevel2(mParentSid);
        mPresenter.getNewData(mCatId, false);
    }

    private void initTabs() {
        mTabsAdapter = new CategorieTabsAdapter(_mActivity, mCategories);
        mTabsAdapter.setOnMenuChangeListener(new CategorieTabsAdapter.OnMenuChangeListener() {
            @Override
            public void onMenuChange(int position) {
                // Ignores positions outside the current tab list, e.g. a tap on an entry that is
                // no longer present.
                if (position < 0 || position >= mCategories.size()) {
                    return;
                }
                mTabsAdapter.changeMenu(position);
                // mCatId changes before the request, so later pulls, retries and load-more stay on
                // this tab.
                mCatId = mCategories.get(position).sid;
                // Returns the grid to the top so the new category's first page is not shown
                // scrolled.
                mGoodsRecyclerView.scrollToPosition(0);
                mPresenter.getNewData(mCatId, false);
            }
        });
        mTabsRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        mTabsRecyclerView.setAdapter(mTabsAdapter);
    }

    private void initGoods() {
        mGoodsAdapter = new CategoryDetailAdapter();
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryDetailBean item = mGoodsAdapter.getItem(position);
                // A null item or a goods without sid opens nothing.
                if (item != null && !TextUtils.isEmpty(item.getSid())) {
                    start(GoodsDetailMainFragment.newInstance(item.getSid()));
                }
            }
        });
        mGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages continue in whichever category is selected at the time of the request.
                mPresenter.getMoreData(mCatId);
            }
        }, mGoodsRecyclerView);
        mGoodsRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mGoodsRecyclerView.setAdapter(mGoodsAdapter);
        initRefreshView(mRefreshLayout);
    }

    /**
     * 下拉刷新: 当前分类从第一页重新加载, 不显示整页加载
     */
    @Override
    protected void onRefreshListener() {
        mPresenter.getNewData(mCatId, true);
    }

    /**
     * 出错页点击重试
     */
    @Override
    protected void onRetryClickListener() {
        mPresenter.getNewData(mCatId, false);
    }

    // ---------------- ICategoryDetailView ----------------

    /**
     * Second-level categories: "全部" (the parent) first, the tab of the current category selected.
     */
    @Override
    public void setCategorys(List<CategoriesBean> categoriesList) {
        // Rebuilt from scratch on each delivery, so a second call does not duplicate tabs.
        mCategories.clear();
        CategoriesBean all = new CategoriesBean();
        all.name = "全部";
        // The 全部 tab carries the parent sid, so choosing it queries the parent category.
        all.sid = mParentSid;
        mCategories.add(all);
        // addAll throws on a null list, so the presenter must pass an empty list rather than null.
        mCategories.addAll(categoriesList);

        // The search starts at 1 so 全部 is only the fallback; e.g. mCatId "34" matching the third
        // entry selects 2, while mCatId equal to the parent sid leaves 0.
        int selected = 0;
        for (int i = 1; i < mCategories.size(); i++) {
            if (mCatId != null && mCatId.equals(mCategories.get(i).sid)) {
                selected = i;
                break;
            }
        }
        mTabsAdapter.changeMenu(selected);
        mTabsRecyclerView.setVisibility(View.VISIBLE);
        mTabsRecyclerView.scrollToPosition(selected);
    }

    @Override
    public void setNewDatas(List<CategoryDetailBean> data) {
        // Ends the pull first; the same callback serves a pull, a retry and the first load.
        mRefreshLayout.refreshComplete();
        mGoodsAdapter.setNewData(data);
        // Clears any pending load-more state so the footer can ask for the next page of the new
        // data.
        mGoodsAdapter.loadMoreComplete();
    }

    @Override
    public void setMoreDatas(List<CategoryDetailBean> data) {
        mGoodsAdapter.addData(data);
        mGoodsAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        mGoodsAdapter.loadMoreEnd();
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.refreshComplete();
        // Clears the previous category's goods so they are not left in the grid behind the empty
        // state.
        mGoodsAdapter.setNewData(null);
        super.showEmpty();
    }

    @Override
    public void showError() {
        // The goods already shown are kept; only the pull is ended before the error state appears.
        mRefreshLayout.refreshComplete();
        super.showError();
    }

    /**
     * 代码里建的下拉刷新: 没有 inflate, 手动把列表定为内容
     */
    private static class GoodsRefreshLayout extends PtrClassicFrameLayout {

        /**
         * The content must be added before onFinishInflate, where PtrFrameLayout picks up its
         * header and content children; it is called by hand because nothing is inflated.
         */
        GoodsRefreshLayout(Context context, View content) {
            super(context);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            onFinishInflate();
        }
    }
}
