/*
 * Shows one coupon's details above a grid of the goods it applies to, and lets the user search,
 * sort and switch between one and two columns. onCreate reads the coupon id from the arguments.
 * initView then builds a CouponDetailPresenter with that id and requests the coupon info and the
 * first page. The presenter answers through the ICouponDetailView callbacks. Each search, sort tap
 * and pull-to-refresh sets query state on the presenter and then calls getNewData(true). The
 * column mode lives in isSingleColumn and is stamped onto each item as its item type, so the
 * adapter and the span lookup agree.
 */
package shop.much.yanwei.architecture.shop.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponGoodsAdapter;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponGoodsBaseBean;
import shop.much.yanwei.architecture.shop.coupon.view.ICouponDetailView;
import shop.much.yanwei.architecture.shop.presenter.CouponDetailPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.TextCollapsibleView;

public class CouponDetailFragment extends BaseMainFragment implements ICouponDetailView {
    @BindView(R.id.status_view)
    MultipleStatusView mMStatusView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_price_arrow)
    ImageView imageArrow;
    @BindView(R.id.iv_column)
    ImageView imageColumn;
    @BindView(R.id.mall_search_text)
    EditText mEditText;
    @BindView(R.id.iv_coupon_type)
    ImageView mFullImageView;
    @BindView(R.id.tv_price_num)
    TextView mCouponValueTv;
    @BindView(R.id.tv_coupon_name)
    TextView mCouponNameTv;
    @BindView(R.id.tv_coupon_date)
    TextView mCouponDateTv;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_conpon_des)
    TextCollapsibleView mCouponDescView;
    @BindView(R.id.tv_coupon_title)
    TextView mTvCouponTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private GridLayoutManager mLayoutManager;

    private CouponGoodsAdapter mAdapter;
    /**
     * The bundle key shared by newInstance, which writes it, and onCreate, which reads it.
     */
    private static final String COUPON_SID = "couponSid";
    private CouponDetailPresenter mPresenter;

    //COMPOSITE(综合),SALE_NUMBER（销量&热度 ）,NEWEST (新品)，PRICE（价格）
    @BindViews({R.id.tv_common, R.id.tv_hot, R.id.tv_new, R.id.tv_price})
    TextView[] sortBtns;
    //ASC DESC
    private String mSortFlag = "DESC";
    /**
     * Stays null when the fragment has no arguments, and is handed to the presenter as is.
     */
    private String mCouponSid;
    @BindColor(R.color.mall_grey_1)
    int normalColor;
    @BindColor(R.color.mall_blue)
    int blueColor;

    /**
     * Starts false, which means two columns.
     */
    private boolean isSingleColumn;


    /**
     * Passing the id through the arguments rather than a field lets it survive the fragment being
     * recreated.
     */
    public static CouponDetailFragment newInstance(String couponSid) {
        CouponDetailFragment couponDetailFragment = new CouponDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putString(COUPON_SID, couponSid);
        couponDetailFragment.setArguments(bundle);
        return couponDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCouponSid = getArguments().getString(COUPON_SID);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_coupon_detail;
    }

    @Override
    public void initView() {
        setTitle("优惠好物");
        // The presenter must exist before the refresh, retry, search and load-more lambdas below
        // can fire, because they all read mPresenter.
        mPresenter = new CouponDetailPresenter(this);
        mPresenter.setCouponSid(mCouponSid);
        // Pull-to-refresh and retry both reload page one with true. The first request at the end
        // of initView passes false instead.
        RefreshHelper.initRefresh(_mActivity, mPtrClassicFrameLayout, () -> mPresenter.getNewData(true));
        mMStatusView.setOnRetryClickListener(view -> mPresenter.getNewData(true));
        initSearchView();
        setAppBarListener();
        mAdapter = new CouponGoodsAdapter(CouponDetailFragment.this);
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData(), mRecyclerView);
        // With two spans, this lookup gives each item one span, so two items share a row until
        // switchLayout installs its own lookup.
        mLayoutManager = new GridLayoutManager(_mActivity, 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mLayoutManager.getSpanCount() == 2) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The header and the first page are requested together. Their results arrive separately
        // through setCouponInfo and setNewDatas.
        mPresenter.getCouponInfo();
        mPresenter.getNewData(false);
    }

    private void initSearchView() {
        // Only the search action is handled. The trimmed text, which is empty for a blank box,
        // becomes the keyword, and page one is reloaded. Returning false leaves the editor's
        // default handling in place.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWord = mEditText.getText().toString().trim();
                mPresenter.setKeyword(keyWord);
                mPresenter.getNewData(true);
            }
            return false;
        });
    }

    private void setAppBarListener() {
        // The offset is 0 when the app bar is fully expanded and negative once it scrolls up.
        // Pull-to-refresh is enabled only at full expansion, so a downward drag scrolls the bar
        // open first.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
            if (i >= 0) {
                mPtrClassicFrameLayout.setEnabled(true);
            } else {
                mPtrClassicFrameLayout.setEnabled(false);
            }
        });
    }

    //index 0,1,2,3
    @OnClick({R.id.tv_common, R.id.tv_hot, R.id.tv_new, 2131230902, R.id.iv_column})
    void onViewClickListener(View view) {
        // Each sort tap sets the order, then switchColor sets the direction and reloads. For
        // price, switchArrow runs first so switchColor sends the direction just toggled: a flag of
        // DESC becomes ASC, and setSort("ASC") follows. The column icon only changes the layout
        // and does not reload.
        switch (view.getId()) {
            case R.id.tv_common:
                mPresenter.setQueryOrder("COMPOSITE");
                switchColor(0);
                break;
            case R.id.tv_hot:
                mPresenter.setQueryOrder("SALE_NUMBER");
                switchColor(1);
                break;
            case R.id.tv_new:
                mPresenter.setQueryOrder("NEWEST");
                switchColor(2);
                break;
            case 2131230902:
                mPresenter.setQueryOrder("PRICE");
                switchArrow();
                switchColor(3);
                break;
            case R.id.iv_column:
                switchLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCouponInfo(CouponBean bean) {
        // A positive fullNum hides the image. A null or zero or negative value shows it.
        if (bean.getFullNum() != null && bean.getFullNum() > 0) {
            mFullImageView.setVisibility(View.GONE);
        } else {
            mFullImageView.setVisibility(View.VISIBLE);
        }
        mCouponValueTv.setText(bean.getSubNum());
        mCouponNameTv.setText(bean.getCouName());
        // Each hyphen in the start and end times becomes a dot. Both times must be non-null here.
        String startTime = bean.getStartTime().replace("-", ".");
        String endTime = bean.getEndTime().replace("-", ".");
        mCouponDateTv.setText("有效期:" + startTime + " - " + endTime);
        // A null or empty explanation hides both the tag and the description.
        if (TextUtils.isEmpty(bean.getUseExplain())) {
            tvTag.setVisibility(View.GONE);
            mCouponDescView.setVisibility(View.GONE);
        } else {
            mCouponDescView.setText("" + bean.getUseExplain());
            tvTag.setVisibility(View.VISIBLE);
            mCouponDescView.setVisibility(View.VISIBLE);
        }
        mTvContent.setText("" + bean.getCoupContent());
    }

    /**
     * Any value other than "ASC" switches to ASC, and the arrow icon always follows the new value.
     */
    private void switchArrow() {
        if ("ASC".equals(mSortFlag)) {
            mSortFlag = "DESC";
            imageArrow.setImageResource(R.drawable.icon_price_desc);
        } else {
            mSortFlag = "ASC";
            imageArrow.setImageResource(R.drawable.icon_price_asce);
        }
    }

    /**
     * Highlights the tapped label and greys the rest. The loop runs by position, so index 3 is the
     * fourth label. Other sorts reset the arrow and force DESC but leave mSortFlag alone. For
     * example, after price ASC, a tap on hot sends DESC while the flag stays ASC, and the next
     * price tap toggles it to DESC.
     */
    private void switchColor(int index) {
        for (int i = 0, length = sortBtns.length; i < length; i++) {
            if (index == i) {
                sortBtns[i].setTextColor(blueColor);
            } else {
                sortBtns[i].setTextColor(normalColor);
            }
        }
        if (index != 3) {
            imageArrow.setImageResource(R.drawable.icon_price_default);
            mPresenter.setSort("DESC");
        } else {
            mPresenter.setSort(mSortFlag);
        }
        mPresenter.getNewData(true);
    }

    /**
     * Flips the mode and installs a lookup that reads isSingleColumn at layout time. Items that
     * are not the full-width type take 2 spans in single-column mode and 1 otherwise. The current
     * items are then re-tagged and the whole list is redrawn so each row is rebuilt for the new
     * type. The column icon is updated last.
     */
    private void switchLayout() {
        isSingleColumn = !isSingleColumn;
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = mAdapter.getItemViewType(position);
                // this view type always spans the full width
                if (itemType == 546) {
                    return 2;
                }
                return isSingleColumn ? 2 : 1;
            }
        });
        wrapDatas(mAdapter.getData());
        mAdapter.notifyDataSetChanged();
        int resId = isSingleColumn ? R.drawable.icon_check_singal : R.drawable.icon_check_double;
        imageColumn.setImageResource(resId);
    }

    /**
     * Sets item type 1 in single-column mode and 2 otherwise. The beans are changed in place. Each
     * new or appended page passes through here, so new items match the current mode.
     */
    private void wrapDatas(List<CouponGoodsBaseBean> datas) {
        for (int i = 0, length = datas.size(); i < length; i++) {
            CouponGoodsBaseBean bean = datas.get(i);
            bean.setItemType(isSingleColumn ? 1 : 2);
        }
    }

    @Override
    public void setNewDatas(List<CouponGoodsBaseBean> datas) {
        // Stops the refresh indicator, tags the items for the current column mode, replaces the
        // adapter data, then shows the content view.
        mPtrClassicFrameLayout.refreshComplete();
        wrapDatas(datas);
        mAdapter.setNewData(datas);
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mMStatusView.showContent();
    }

    @Override
    public void setMoreDatas(List<CouponGoodsBaseBean> datas) {
        wrapDatas(datas);
        // Appends the page, then marks the load as finished so the next load-more can fire.
        mAdapter.addData(datas);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void hideLoading() {
        mMStatusView.showContent();
    }

    @Override
    public void showErrorView() {
        mMStatusView.showError();
    }

    @Override
    public void showEmptyView() {
        mMStatusView.showEmpty();
    }

    @Override
    public void loadMoreEnd() {
        // Tells the adapter that no further pages will come.
        mAdapter.loadMoreEnd();
    }
}
