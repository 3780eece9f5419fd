/*
 * Shows the goods found for one search term in a two-column grid, under a header of sort tabs and
 * a price filter, and pages through the results through GoodsPresenter. Each tab handler sets
 * mCurrentPoint, orderField and orderDir, and then refresh() asks for page 1. Load-more asks for
 * pageIndex, which each accepted answer advances. Answers come back in onSearchSucceed or
 * onSearchFailed. There isRefresh and pendingRefresh decide whether an answer replaces the list,
 * is appended to it, or is dropped because a newer page-1 request is still outstanding. A guide
 * popup is shown after a success while the stored flag is unset, and closing it switches the list
 * to the commission sort.
 */
package shop.much.yanwei.architecture.shop;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.adapter.GoodsSearchAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsContentBean;
import shop.much.yanwei.architecture.shop.presenter.GoodsPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.util.SharedPreferenceUtil;

/**
 * Serves as the presenter's search listener, the adapter's load-more listener and the click
 * listener for the filter tab.
 */
public class GoodsSearchResultFragment extends BaseMainFragment implements GoodsPresenter.OnGoodsSearchListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the search term and onCreate reads it back.
     */
    public static final String SEARCH_KEY = "search_key";

    @BindView(R.id.tv_search_key)
    TextView tvSearchKey;

    @BindView(R.id.refresh_view)
    PtrClassicFrameLayout refreshView;

    @BindView(R.id.goods_recycler_view)
    RecyclerView recyclerView;

    private View headerView;

    /**
     * Sort direction, "ASC" or "DESC". Tapping the selected tab again flips it, and switching tabs
     * leaves it unchanged.
     */
    private String orderDir = "DESC";

    @BindView(R.id.view_black)
    View viewBlack;

    @BindView(R.id.view_guide)
    RelativeLayout llShowGuide;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Server sort field for the selected tab. It starts at "COMPOSITE" to match mCurrentPoint 0
     * and the preselected default tab.
     */
    private String orderField = "COMPOSITE";

    /**
     * Next page to request. It is reset to 1 for every page-1 request and goes up by one per
     * accepted success, so once page 1 arrives, load-more asks for 2.
     */
    private int pageIndex = 1;

    private String key = "";

    private GoodsPresenter presenter;

    /**
     * Passed to the adapter when it is built. Answers are cleared from or added to this same list,
     * and then notifyDataSetChanged is called.
     */
    private List<GoodsContentBean> goodsList = new ArrayList<>();

    private GoodsSearchAdapter adapter;

    private LinearLayout layoutPrice;
    private TextView tvDefaultSort;
    private TextView tvSaleSort;
    private TextView tvNewUpSort;
    private TextView tvPriceSort;
    private TextView tvHighSort;
    /**
     * True while a page-1 request is in flight. The next success then replaces goodsList instead
     * of appending to it. refresh() still sends a new page-1 request while it is set.
     */
    private boolean isRefresh;
    /**
     * Page-1 requests sent and not answered yet; every answer but the last one's is dropped, so an
     * older sort's answer does not mix into the list.
     */
    private int pendingRefresh;
    TextView tvFilter;
    ImageView ivArrow;
    /**
     * Read and flipped only by setArrowState(). After that call, true means the down arrow is
     * showing.
     */
    private boolean arrowState = false;
    /**
     * Which option of the default tab's popup is marked: true for composite, false for newest. The
     * sales, price and commission handlers set it back to true.
     */
    private boolean isZonghe = true;

    /**
     * The term goes into the arguments bundle, which the platform hands back to a recreated
     * fragment.
     */
    public static GoodsSearchResultFragment newInstance(String searchKey) {
        GoodsSearchResultFragment fragment = new GoodsSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_KEY, searchKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_search_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, key keeps its initial value.
        if (getArguments() != null) {
            //其它Fragment传递过来的参数
            key = getArguments().getString(SEARCH_KEY);
        }

        presenter = new GoodsPresenter();
        presenter.setOnSearchListener(this);
    }

    @Override
    public void initView() {

        //隐藏键盘
        hideSoftInput();

        // initAdapter must run first. Through initHeader it fills tvFilter and the tab fields that
        // the filter listener below and the sort handlers use.
        initAdapter();

        // A pull-to-refresh calls refresh(), which requests page 1 again with the current sort.
        RefreshHelper.initRefresh(_mActivity, refreshView, this::refresh);

        tvSearchKey.setText(key);

        showLoading();

        // The first page is requested directly rather than through refresh(), but counted like
        // it, so a sort tapped before it answers drops this answer.
        isRefresh = true;
        pendingRefresh++;
        presenter.searchGoods(key, orderDir, orderField, pageIndex);

        // onClick routes taps on tvFilter to popFilter().
        tvFilter.setOnClickListener(this);
    }

    // 是否显示弹窗
    private void showGuide() {

        // The flag is stored before the guide shows, so only the first success with it unset opens
        // the guide; later successes take the else branch.
        if (!SharedPreferenceUtil.getInstance().getBoolean("showGuide", false)) {

            popEmpty();
            SharedPreferenceUtil.getInstance().putBoolean("showGuide", true);
            llShowGuide.setVisibility(View.VISIBLE);
            // tvHighSort stays hidden while the guide is up, and hideGuide shows it again.
            tvHighSort.setVisibility(View.INVISIBLE);
        } else {
            llShowGuide.setVisibility(View.GONE);
            tvHighSort.setVisibility(View.VISIBLE);

            if (popupWindowEmpty != null) {
                popupWindowEmpty.dismiss();
            }

        }

    }

    /**
     * Guide popup. It stays null until popEmpty runs, which is why showGuide and hideGuide check
     * it first.
     */
    private PopupWindow popupWindowEmpty;

    /**
     * Covers the screen below ivBack with a focusable popup that ignores outside touches, so a tap
     * on empty_view is what closes it. The transparent background lets the guide layout show
     * through.
     */
    private void popEmpty() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_guide, null);

        contentView.findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the dismiss listener hides the guide; calling hideGuide here too ran onHighSort twice,
                // which flipped the sort direction
                popupWindowEmpty.dismiss();
            }
        });

        popupWindowEmpty = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowEmpty.setOutsideTouchable(false);
        popupWindowEmpty.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popupWindowEmpty.showAsDropDown(ivBack);
        popupWindowEmpty.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // hideGuide() calls dismiss() again on this already-dismissing popup; PopupWindow
                // ignores that when it is no longer showing.
                hideGuide();
            }
        });

    }

    // 隐藏弹窗
    private void hideGuide() {

        // Runs from the guide popup's dismiss listener. onHighSort() either switches to the
        // commission sort or, if that tab is already selected, flips its direction, and then
        // reloads page 1.
        llShowGuide.setVisibility(View.GONE);
        tvHighSort.setVisibility(View.VISIBLE);
        onHighSort();

        if (popupWindowEmpty != null) {
            popupWindowEmpty.dismiss();
        }

    }

    /**
     * Builds a two-column grid whose adapter carries the sort header, an empty-state view, and
     * load-more bound to recyclerView.
     */
    private void initAdapter() {
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.header_goods_sort_layout, null);
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));

        View view = LayoutInflater.from(_mActivity).inflate(R.layout.search_empty_layout, null);
        adapter = new GoodsSearchAdapter(this, goodsList);
        adapter.setEmptyView(view);
        adapter.addHeaderView(headerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        // initHeader needs headerView, which is inflated above.
        initHeader();
    }

    /**
     * 初始化HeaderView
     */
    private void initHeader() {

        // The tabs live inside headerView, so they are looked up there. tvDefaultSort starts
        // selected to match mCurrentPoint 0.
        layoutPrice = headerView.findViewById(R.id.layout_price_sort);
        tvDefaultSort = headerView.findViewById(R.id.tv_default_sort);
        tvDefaultSort.setSelected(true);
        tvSaleSort = headerView.findViewById(R.id.tv_sale_sort);
        tvNewUpSort = headerView.findViewById(R.id.tv_new_up_sort);
        tvPriceSort = headerView.findViewById(R.id.tv_price_sort);
        tvHighSort = headerView.findViewById(R.id.bt_high_coin);

       ivArrow = headerView.findViewById(R.id.iv_arrow);

        tvFilter = headerView.findViewById(R.id.tv_filter);

        // The default tab opens a popup to choose composite or newest instead of sorting directly.
        tvDefaultSort.setOnClickListener(view -> popNew());

        tvSaleSort.setOnClickListener(view -> {
            onSaleSort();
        });

        tvNewUpSort.setOnClickListener(view -> {
            onNewUpSort();
        });

        tvHighSort.setOnClickListener(view -> {
            onHighSort();
        });

        layoutPrice.setOnClickListener(view -> {
            onPriceSort();
        });

    }

    /**
     * Flips arrowState and shows the arrow for the new value: false gives the up arrow, true the
     * down arrow.
     */
    private void setArrowState() {
        if (arrowState) {
            arrowState = false;
            ivArrow.setImageResource(R.mipmap.ic_up_arrow);
        } else {
            arrowState = true;
            ivArrow.setImageResource(R.mipmap.ic_down_arrow);
        }
    }

    private void popNew() {

        // Forcing true before the flip leaves arrowState false, with the up arrow, while the popup
        // is open. The dismiss listener forces false and flips again, which gives true and the
        // down arrow.
        arrowState = true;
        setArrowState();

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_new_goods, null);

        // The popup is focusable and touchable outside, so a tap outside dismisses it and runs the
        // listener below.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                viewBlack.setVisibility(View.GONE);

                arrowState = false;
                setArrowState();
            }
        });

        LinearLayout layout = contentView.findViewById(R.id.ll_zonghe);

        ImageView ivZonghe = contentView.findViewById(R.id.iv_zonghe);
        TextView tvZonghe = contentView.findViewById(R.id.tv_zonghe);

        LinearLayout layout1 = contentView.findViewById(R.id.ll_new);
        ImageView ivNew = contentView.findViewById(R.id.iv_new);
        TextView tvNew = contentView.findViewById(R.id.tv_new);

        // Marks the option currently in force and sets the tab label to match before the popup
        // appears.
        if (isZonghe) {
            ivZonghe.setVisibility(View.VISIBLE);
            tvZonghe.setTextColor(Color.parseColor("#333333"));
            tvZonghe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            ivNew.setVisibility(View.INVISIBLE);
            tvNew.setTextColor(Color.parseColor("#666666"));
            tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvDefaultSort.setText("综合");

        } else {
            ivZonghe.setVisibility(View.INVISIBLE);
            tvZonghe.setTextColor(Color.parseColor("#666666"));
            tvZonghe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            ivNew.setVisibility(View.VISIBLE);
            tvNew.setTextColor(Color.parseColor("#333333"));
            tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tvDefaultSort.setText("新品");
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isZonghe = true;
                ivZonghe.setVisibility(View.VISIBLE);
                tvZonghe.setTextColor(Color.parseColor("#333333"));
                tvZonghe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                ivNew.setVisibility(View.INVISIBLE);
                tvNew.setTextColor(Color.parseColor("#666666"));
                tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tvDefaultSort.setText("综合");

                // If composite is already the current tab, onDefaultSort only flips orderDir
                // before reloading.
                onDefaultSort();

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            }
        });
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isZonghe = false;
                ivZonghe.setVisibility(View.INVISIBLE);
                tvZonghe.setTextColor(Color.parseColor("#666666"));
                tvZonghe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivNew.setVisibility(View.VISIBLE);
                tvNew.setTextColor(Color.parseColor("#333333"));
                tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tvDefaultSort.setText("新品");

                // If newest is already the current tab, onNewUpSort only flips orderDir before
                // reloading.
                onNewUpSort();

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // viewBlack dims the list while the popup is up, and the dismiss listener hides it again.
        popupWindow.showAsDropDown(tvDefaultSort);
        viewBlack.setVisibility(View.VISIBLE);
    }

    /**
     * Selected tab: 0 composite, 1 sales, 2 newest, 3 price, 4 commission. refresh(), load-more
     * and the filter pick the request direction from it.
     */
    private int mCurrentPoint;

    /**
     * 默认排序
     */
    public void onDefaultSort() {
        // Switching tabs resets the styling and the field but keeps orderDir. A second tap on the
        // same tab flips it, for example from "DESC" to "ASC".
        if (mCurrentPoint != 0) {
            clearSort();
            tvDefaultSort.setSelected(true);
            mCurrentPoint = 0;
            orderField = "COMPOSITE";
        } else {
            if ("ASC".equals(orderDir)) {
                orderDir = "DESC";
            } else {
                orderDir = "ASC";
            }
        }

        refresh();
    }

    public void onSaleSort() {

        // Sales, price and commission all reset the default tab to composite, so the next popNew
        // marks composite.
        isZonghe = true;
        tvDefaultSort.setText("综合");

        if (mCurrentPoint != 1) {
            clearSort();
            tvSaleSort.setSelected(true);
            mCurrentPoint = 1;
            orderField = "SALE_NUMBER";
        } else {
            if ("ASC".equals(orderDir)) {
                orderDir = "DESC";
            } else {
                orderDir = "ASC";
            }
        }

        refresh();
    }

    public void onNewUpSort() {
        if (mCurrentPoint != 2) {
            clearSort();
            // Highlights tvDefaultSort, the tab that popNew labels with the newest option.
            tvDefaultSort.setSelected(true);
            mCurrentPoint = 2;
            orderField = "NEWEST";
        } else {
            if ("ASC".equals(orderDir)) {
                orderDir = "DESC";
            } else {
                orderDir = "ASC";
            }
        }

        refresh();
    }

    public void onHighSort() {

        isZonghe = true;
        tvDefaultSort.setText("综合");

        // Same pattern as the other tabs, with index 4 and the commission field.
        if (mCurrentPoint != 4) {
            clearSort();
            tvHighSort.setSelected(true);
            mCurrentPoint = 4;
            orderField = "MAX_COMMISSON_PERCENT";
        } else {
            if ("ASC".equals(orderDir)) {
                orderDir = "DESC";
            } else {
                orderDir = "ASC";
            }
        }

        refresh();
    }

    public void onPriceSort() {

        isZonghe = true;
        tvDefaultSort.setText("综合");

        // When switching to price, the icon shows whatever direction orderDir already holds from
        // earlier toggles, and that direction is not changed. A repeat tap flips it through
        // switchArrow().
        if (mCurrentPoint != 3) {
            clearSort();
            tvPriceSort.setSelected(true);
            mCurrentPoint = 3;
            orderField = "PRICE";

            Drawable drawable;
            if ("ASC".equals(orderDir)) {
                drawable = getResources().getDrawable(R.drawable.icon_asce_order);
            } else {
                drawable = getResources().getDrawable(R.drawable.icon_desc_order);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            tvPriceSort.setCompoundDrawables(null, null, drawable, null);
        } else {
            switchArrow();
        }

        refresh();
    }

    private void switchArrow() {

        Drawable drawable;
        // Flips orderDir and shows the icon for the new direction. For example, "ASC" becomes
        // "DESC" with the descending icon.
        if ("ASC".equals(orderDir)) {
            orderDir = "DESC";
            drawable = getResources().getDrawable(R.drawable.icon_desc_order);
        } else {
            orderDir = "ASC";
            drawable = getResources().getDrawable(R.drawable.icon_asce_order);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tvPriceSort.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 清除所有排序样式
     */
    public void clearSort() {
        // Unselects all five tabs and puts the neutral icon back on the price tab. Each caller
        // then selects one tab.
        tvDefaultSort.setSelected(false);
        tvSaleSort.setSelected(false);
        tvNewUpSort.setSelected(false);
        tvPriceSort.setSelected(false);
        tvHighSort.setSelected(false);

        Drawable drawablePrice;
        drawablePrice = getResources().getDrawable(R.drawable.icon_sort_default);

        drawablePrice.setBounds(0, 0, drawablePrice.getMinimumWidth(), drawablePrice.getMinimumHeight());

        tvPriceSort.setCompoundDrawables(null, null, drawablePrice, null);
    }

    // region 监听
    @Override
    public void onSearchSucceed(List<GoodsContentBean> infoBeans) {
        // Drops an answer while later page-1 requests are still outstanding. Example: the initial
        // load plus two quick sort taps make pendingRefresh 3. The first two answers to arrive
        // bring it down to 1 and are dropped, and the third replaces the list. Answers are picked
        // by order of arrival, not by which request they belong to.
        if (isRefresh && pendingRefresh > 1) {
            pendingRefresh--;
            return;
        }
        if (isRefresh) {
            goodsList.clear();
            isRefresh = false;
        }
        // Any accepted answer clears the count.
        pendingRefresh = 0;
        // pageIndex now names the next page, so a refresh answer moves it from 1 to 2.
        pageIndex++;
        refreshView.refreshComplete();
        goodsList.addAll(infoBeans);

        adapter.notifyDataSetChanged();
        // A full page of 10 lets load-more ask again. A shorter page, including an empty one, ends
        // paging.
        if (infoBeans.size() == 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        showContent();

        // Runs after every accepted success.
        showGuide();

    }

    @Override
    public void onSearchFailed(String message) {
        // Same drop rule as onSearchSucceed, so a failure from a superseded request does not end
        // the newer refresh.
        if (isRefresh && pendingRefresh > 1) {
            pendingRefresh--;
            return;
        }
        pendingRefresh = 0;
        // The list is not cleared on failure, so the previous results stay on screen.
        isRefresh = false;
        refreshView.refreshComplete();
        adapter.loadMoreFail();
        adapter.notifyDataSetChanged();
        showContent();

    }

    @Override
    public void reLoading() {
        showLoading();
        refresh();
    }

    private void refresh() {
        pageIndex = 1;
        // A new sort or pull supersedes any page-1 request still in flight, so the request is
        // always sent and the older answers are dropped.
        pendingRefresh++;
        // Composite, sales and newest (0 to 2) always query "DESC", whatever orderDir holds.
        // Only price and commission send orderDir. Later pages and the price filter do the same.
        switch (mCurrentPoint) {
            case 0:
                presenter.searchGoods(key, "DESC", orderField, 1);
                break;
            case 1:
                presenter.searchGoods(key, "DESC", orderField, 1);
                break;
            case 2:
                presenter.searchGoods(key, "DESC", orderField, 1);
                break;
            case 3:
                presenter.searchGoods(key, orderDir, orderField, 1);
                break;
            default:
                presenter.searchGoods(key, orderDir, orderField, 1);
                break;
        }
        isRefresh = true;
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps page 1's direction: "DESC" for tabs 0 to 2, as refresh() queried them.
        presenter.searchGoods(key, mCurrentPoint < 3 ? "DESC" : orderDir, orderField, pageIndex);
    }
    // endregion

    @OnClick({R.id.iv_back, R.id.tv_search_key})
    public void onViewClicked(View view) {

        // The back arrow and the search key text are handled the same way, by pop().
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_search_key:
                pop();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only tvFilter is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.tv_filter:
                popFilter();
                break;
        }
    }

    /**
     * The fields start from presenter.minPrice and presenter.maxPrice, so the popup reopens with
     * the last confirmed values. Reset only empties the fields; nothing is stored until Sure is
     * tapped.
     */
    private void popFilter() {
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.pop_class_price_filter, null);

        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBlack.setVisibility(View.GONE);
            }
        });

        TextView tvSure = contentView.findViewById(R.id.tv_sure);
        TextView tvReset = contentView.findViewById(R.id.tv_reset);
        EditText etMin = contentView.findViewById(R.id.tv_min_price);
        EditText etMax = contentView.findViewById(R.id.tv_max_price);

        etMin.setText(presenter.minPrice);
        etMax.setText(presenter.maxPrice);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank field is stored as an empty string.
                if (TextUtils.isEmpty(etMin.getText().toString())) {
                    presenter.minPrice = "";
                } else {
                    presenter.minPrice = etMin.getText().toString();
                }

                if (TextUtils.isEmpty(etMax.getText().toString())) {
                    presenter.maxPrice = "";
                } else {
                    presenter.maxPrice = etMax.getText().toString();
                }

                // Dismissing first also hides viewBlack, through the dismiss listener.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // Sets isRefresh and counts the request as refresh() does, so the filtered page 1
                // replaces the list.
                isRefresh = true;
                pendingRefresh++;
                pageIndex = 1;

                presenter.searchGoods(key, mCurrentPoint < 3 ? "DESC" : orderDir, orderField, pageIndex);
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMin.setText("");
                etMax.setText("");
            }
        });

        // Anchored under the filter tab in the header, with viewBlack dimming the list behind it.
        popupWindow.showAsDropDown(tvFilter);
        viewBlack.setVisibility(View.VISIBLE);
    }
}
