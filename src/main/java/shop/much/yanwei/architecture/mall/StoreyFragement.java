/*
 * Shows one mall channel as a vertical list of storeys supplied by StoreyPresenter, inside a
 * pull-to-refresh container with a sticky header. newInstance stores the channel code, background
 * color and spacing as arguments, onBindView passes them to the presenter and wires the list, and
 * onLazyInitView starts the first load. The presenter fills StoreyAdapter by calling back through
 * the IStoreyView methods. The sticky header shows either an elevator indicator that jumps to
 * storeys or a recommend/price/sale/filter tab bar. The tab bar's state (mAdapterNaviTabIndex,
 * mSortFlag) is kept in step with the adapter's own tab bar and the presenter. Link clicks open
 * pages or switch channels through the parent ShopFragment.
 */
package shop.much.yanwei.architecture.mall;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.ShopFragment;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.goodClassify.CategoryDetailFragment;
import shop.much.yanwei.architecture.mall.adapter.CommAdapter;
import shop.much.yanwei.architecture.mall.adapter.StoreyAdapter;
import shop.much.yanwei.architecture.mall.entity.SpecialLinkBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.architecture.mall.presenter.StoreyPresenter;
import shop.much.yanwei.architecture.mall.sticky.OnStickyChangeListener;
import shop.much.yanwei.architecture.mall.sticky.StickyHeadContainer;
import shop.much.yanwei.architecture.mall.sticky.StickyItemDecoration;
import shop.much.yanwei.architecture.mall.view.IStoreyView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.architecture.shop.collage.CollageListFragment;
import shop.much.yanwei.architecture.shop.coupon.fragment.CouponDetailFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.callback.OnMallItemClickListener;
import shop.much.yanwei.dialog.NaviPriceDialog;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.widget.SmoothTopScroller;

public class StoreyFragement extends BaseDelegate<IStoreyView,StoreyPresenter> implements IStoreyView, OnMallItemClickListener{


    @BindView(R.id.sticky_magic_indicator)
    MagicIndicator mStickyMagicIndicator;
    @BindView(R.id.sticky_navi_head)
    LinearLayout mStickyNaviLayout;
    @BindView(R.id.sticky_head_container)
    StickyHeadContainer mStickyHeadContainer;
    @BindView(R.id.tab_recommend_btn)
    TextView mRecommendView;
    @BindView(R.id.tab_price_btn)
    TextView mPriceView;
    @BindView(R.id.tab_sale_btn)
    TextView mSaleView;
    @BindView(R.id.tab_filter_btn)
    LinearLayout mFiltView;

    @BindColor(R.color.mall_black)
    int normalColor;
    @BindColor(R.color.jia_ge)
    int selectColor;

    @BindView(R.id.refresh_container)
    PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.list_storey_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.price_arrow)
    ImageView mPriceIcon;

    private static final String CHANNEL_CODE = "channel_code";
    private static final String CONTAINER_COLOR = "container_color";
    private static final String STOREY_SPACE = "storey_space";

    private StoreyAdapter mAdapter;

    private String mChannelCode = "";
    /**
     * Adapter position of the item pinned as the sticky header, or -1 until the sticky container
     * reports one; setNaviTabState scrolls to it, and onElevatorChange compares against it.
     */
    private int mStickyPostion = -1;

    /**
     * Makes sure the elevator indicator is built only once, the first time an elevator header
     * sticks while elevator data is present.
     */
    private boolean isInitElevatorIndicator = false;

    private LinearLayoutManager mLayoutManager;

    /**
     * Selected sort tab, matching the tags set in setupStickyNavi: 0 recommend, 1 price, 2 sale.
     */
    private int mAdapterNaviTabIndex = 0;
    /**
     * Set by the presenter through nvigationMoreEnable; while true, reaching the bottom of the
     * list asks the presenter for the next page.
     */
    private boolean navigationMoreEnable = false;

    private StickyItemDecoration mStickyItemDecoration;
    /**
     * Each entry's getDisplayLines value is compared with adapter positions, so it serves as the
     * list position of that storey.
     */
    private List<StoreyImgTxtBean> mElvatorDatas = new ArrayList<>();

    private List<TextView> mNaviViews = new ArrayList<>();

    //滚动是否由触摸引起，是则同步电梯导航
    private boolean isTouchScroll = false;

    private NaviPriceDialog mNaviPriceDialog;

    /**
     * True while the next price click should start the cycle at ascending; the recommend and sale
     * tabs set it back to true.
     */
    private boolean isFirstClickPrice = true;

    /**
     * Holds DEFAULT, ASC or DESC; it is passed with the tab index to the adapter and the
     * presenter.
     */
    private String mSortFlag = "DEFAULT";

    /**
     * The values go into the arguments, so they are still there when the fragment is re-created;
     * onBindView reads them back and skips an empty color or spacing.
     */
    public static StoreyFragement newInstance(String code, String color, String space){
       Bundle bundle = new Bundle();
       bundle.putString(CHANNEL_CODE,code);
       bundle.putString(CONTAINER_COLOR, color);
       bundle.putString(STOREY_SPACE, space);
       StoreyFragement blankFragment = new StoreyFragement();
       blankFragment.setArguments(bundle);
       return blankFragment;
    }



    @Override
    public Object setLayout() {
        return R.layout.mall_storey_layout;
    }

    @Override
    public StoreyPresenter createPresenter() {
        isUseToolBar =false;
        return new StoreyPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        mChannelCode = bundle.getString(CHANNEL_CODE);
        String containerColor = bundle.getString(CONTAINER_COLOR);
        String storeySpace = bundle.getString(STOREY_SPACE);
        if(!TextUtils.isEmpty(storeySpace)){
            mPresenter.setStoreySpace(storeySpace);
        }
        mPresenter.setChannelCode(mChannelCode);
        mMultiStatusView = multipleStatusView;
        if(!TextUtils.isEmpty(containerColor)){
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on an unknown string.
            multipleStatusView.setBackgroundColor(Color.parseColor(containerColor));
            mPresenter.setContainerColor(containerColor);
        }

        StoreyFragement fragement = this;

        // A pull-down hands the reload to the parent, which must be a ShopFragment or the cast
        // fails.
        RefreshHelper.initRefresh(getContext(), mRefreshView, () -> {
            ((ShopFragment)getParentFragment()).onPullDownRefresh(fragement.mChannelCode);
        });

        // Refresh starts disabled; the scroll listener turns it on only when the list cannot
        // scroll further up.
        mRefreshView.setEnabled(false);
        mAdapter = new StoreyAdapter(this);

        // Positions outside 0..itemCount-1 are ignored, so a call with mStickyPostion still at -1
        // does nothing. A valid position starts the default scroll, which the following
        // startSmoothScroll then replaces with a SmoothTopScroller.
        mLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                if(position < 0 || position > mLayoutManager.getItemCount() -1){
                    return ;
                }else{
                    super.smoothScrollToPosition(recyclerView, state, position);

                    SmoothTopScroller scroller = new SmoothTopScroller(getContext());
                    scroller.setTargetPosition(position);
                    startSmoothScroll(scroller);
                }
            }
        };

        mRecyclerView.setOnScrollListener(mOnScrollListener);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Any touch marks later scrolling as user-driven, so onScrolled syncs the elevator tabs;
        // returning false leaves the event to the RecyclerView. onElevatorChange clears the flag,
        // so jumps made in code do not re-sync.
        mRecyclerView.setOnTouchListener((view1, motionEvent) -> {
            fragement.isTouchScroll = true;
            return false;
        });
        mRecyclerView.setAdapter(mAdapter);

        // The decoration is created only after this callback is registered, hence the null check.
        // The decoration's head type decides whether the tab bar or the elevator indicator is
        // shown.
        mStickyHeadContainer.setDataCallback(stickyPostion -> {
            fragement.mStickyPostion = stickyPostion;

            if(mStickyItemDecoration != null) {
                if (mStickyItemDecoration.isNaviHead()) {
                    fragement.mStickyNaviLayout.setVisibility(View.VISIBLE);
                    fragement.mStickyMagicIndicator.setVisibility(View.GONE);
                    fragement.setupStickyNavi();
                } else if (mStickyItemDecoration.isElevatorHead()) {
                    fragement.mStickyNaviLayout.setVisibility(View.GONE);
                    fragement.mStickyMagicIndicator.setVisibility(View.VISIBLE);

                    // Elevator data comes in through setElvatorData; the indicator is built from
                    // whatever list is held at the first stick that finds it non-empty.
                    if (mElvatorDatas.size() > 0 && !isInitElevatorIndicator) {
                        fragement.setupStickyElvator(fragement.mElvatorDatas);
                        isInitElevatorIndicator = true;
                    }

                }
            }
        });

        mStickyItemDecoration = new StickyItemDecoration(mStickyHeadContainer);

        // onScrollable shifts the header content by the given amount and shows it, and onInVisible
        // resets and hides it.
        mStickyItemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int scroll) {
                mStickyHeadContainer.scrollChild(scroll);
                mStickyHeadContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                mStickyHeadContainer.reset();
                mStickyHeadContainer.setVisibility(View.INVISIBLE);
            }
        });

        mRecyclerView.addItemDecoration(mStickyItemDecoration);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Makes one colored title per elevator entry, in 15-size text; a click on a title passes its
     * index and display line to onElevatorChange. No indicator is drawn under the titles.
     */
    private void setupStickyElvator(List<StoreyImgTxtBean> datas){

        CommonNavigator commonNavigator = new CommonNavigator(getContext());


       commonNavigator .setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return datas == null ? 0 : datas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(normalColor);
                colorTransitionPagerTitleView.setSelectedColor(selectColor);
                colorTransitionPagerTitleView.setText(datas.get(index).getName());
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    onElevatorChange(index, datas.get(index).getDisplayLines());
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
               return null;
            }
        });

        mStickyMagicIndicator.setNavigator(commonNavigator);
    }

    private void setupStickyNavi(){

        // The tags 0..2 are set and the list is filled only once; the guard stops repeated sticks
        // from adding the same views again. setNaviTabState matches positions against these tags.
        if(mNaviViews.size() == 0){
            mRecommendView.setTag(0);
            mPriceView.setTag(1);
            mSaleView.setTag(2);

            mNaviViews.add(mRecommendView);
            mNaviViews.add(mPriceView);
            mNaviViews.add(mSaleView);
        }


        // Each stick restores the selected tab and price arrow from the current state, which the
        // adapter's own tab bar may have changed through onNavigationChange.
        setNaviTabState(mAdapterNaviTabIndex);

        if(mSortFlag.equals("DESC")){
            mPriceIcon.setImageResource(R.drawable.icon_price_desc);
        }else if(mSortFlag.equals("ASC")){
            mPriceIcon.setImageResource(R.drawable.icon_price_asce);
        }else{
            mPriceIcon.setImageResource(R.drawable.icon_price_default);
        }
        StoreyFragement fragement = this;
        // Recommend and sale reset the price cycle and flag to DEFAULT. Each tab click then
        // updates the adapter, the tab colors and the presenter before reloading through
        // getNewNaviData.
        mRecommendView.setOnClickListener(view -> {
            fragement.isFirstClickPrice = true;
            fragement.mSortFlag = "DEFAULT";
            fragement.mAdapter.setNaviTabPosition(0, fragement.mSortFlag);
            fragement.setNaviTabState(0);
            fragement.mPresenter.getNewNaviData();
        });

        // Trace from another tab: the first price click gives ASC, the next gives DESC, the next
        // ASC again, and so on.
        mPriceView.setOnClickListener(view -> {
            if(fragement.isFirstClickPrice){
                fragement.mPriceIcon.setImageResource(R.drawable.icon_price_asce);

                fragement.mSortFlag = "ASC";
                fragement.isFirstClickPrice = false;
            }else if(fragement.mSortFlag.equals("ASC")){
                fragement.mSortFlag = "DESC";
                fragement.mPriceIcon.setImageResource(R.drawable.icon_price_desc);
            }else{
                fragement.mSortFlag = "ASC";
                fragement.mPriceIcon.setImageResource(R.drawable.icon_price_asce);
            }
            fragement.mAdapter.setNaviTabPosition(1, fragement.mSortFlag);
            fragement.setNaviTabState(1);
            fragement.mPresenter.getNewNaviData();
        });

        mSaleView.setOnClickListener(view -> {
            fragement.isFirstClickPrice = true;
            fragement.mSortFlag = "DEFAULT";
            fragement.mAdapter.setNaviTabPosition(2, fragement.mSortFlag);
            fragement.setNaviTabState(2);
            fragement.mPresenter.getNewNaviData();
        });

        mFiltView.setOnClickListener(view -> {
            fragement.showNaviPriceDialog();
        });
    }

    /**
     * Marks the tab whose tag equals position in jia_ge and the others in mall_black. It scrolls
     * to the sticky item and redraws it so the in-list tab bar matches the header, then records
     * the choice in the presenter. If mNaviViews is still empty, only the scroll, redraw and
     * recording take place.
     */
    private void setNaviTabState(int position){

        int colorRed = ContextCompat.getColor(getContext(), R.color.jia_ge);
        int colorBlack = ContextCompat.getColor(getContext(), R.color.mall_black);

        for(TextView textView : mNaviViews){
            if(position == (int)textView.getTag()){
                textView.setTextColor(colorRed);
            }else{
                textView.setTextColor(colorBlack);
            }
        }
        mRecyclerView.smoothScrollToPosition(mStickyPostion);

        mAdapter.notifyItemChanged(mStickyPostion);
        mPresenter.setNaviTabIndex(position, mSortFlag);
        mAdapterNaviTabIndex = position;
    }

    /**
     * One dialog is created and reused, and each show sets a new confirm listener that replaces
     * the previous one. Confirming stores the minimum and maximum price in the presenter and
     * reloads the goods.
     */
    @Override
    public void showNaviPriceDialog(){

        if(mNaviPriceDialog == null){
            mNaviPriceDialog = new NaviPriceDialog(getContext());
        }

        mNaviPriceDialog.show();

        StoreyFragement fragement = this;

        mNaviPriceDialog.setOnSureClickListener((minPrice, maxPrice) -> {
            fragement.mPresenter.setMinPrice(minPrice);
            fragement.mPresenter.setMaxPrice(maxPrice);

            fragement.mPresenter.getNewNaviData();
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The first storey request runs only when the fragment is first shown, not when it is
        // bound.
        mPresenter.getStoreyData(mChannelCode, false);
    }

    @Override
    public void onStoreySuccess() {

        // Stops the refresh animation, returns to the top and swaps in the presenter's full storey
        // list.
        mRefreshView.refreshComplete();
        mRecyclerView.smoothScrollToPosition(0);
        mAdapter.setNewData(mPresenter.getStoreyBeans());
    }

    @Override
    public void setStoreyByIndex(int position) {
        mRefreshView.refreshComplete();
        // Replaces only the storey at position, which must be a valid index in the presenter's
        // list.
        mAdapter.setData(position, mPresenter.getStoreyBeans().get(position));
    }

    @Override
    public void setNewNaviData() {

        // Only the second-to-last adapter item is redrawn, which relies on the sorted goods
        // section sitting at that position.
        mAdapter.notifyItemChanged(mAdapter.getItemCount() - 2);
    }

    @Override
    public void setMoreNaviData(List<StoreyGoodsBean> datas) {

        // New goods are appended to the nested goods adapter; while that section has no adapter,
        // the page is not shown.
        CommAdapter commAdapter =  mAdapter.getNavigationAdapter();
        if(commAdapter != null){
            commAdapter.addData(datas);
        }
    }

    /**
     * The footer shows a loading view while more pages exist and an end view otherwise.
     */
    @Override
    public void nvigationMoreEnable(boolean enable) {
        navigationMoreEnable = enable;

        if(navigationMoreEnable){
            View  more =  LayoutInflater.from(getContext()).inflate(R.layout.more_loading_layout, null);
            mAdapter.setFooterView(more);
        }else{
            View  end =  LayoutInflater.from(getContext()).inflate(R.layout.more_end_layout, null);
            mAdapter.setFooterView(end);
        }
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        mPresenter.getStoreyData(mChannelCode, false);
    }

    /**
     * Keeps pull-to-refresh, paging and the elevator selection in step with the list's scroll
     * position.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


        //是否能上滚 能： 禁用下拉刷新，防误触
            if(mRecyclerView.canScrollVertically(-1)){
                mRefreshView.setEnabled(false);
            }else{
                mRefreshView.setEnabled(true);
            }

            // canScrollVertically treats direction 0 like a downward direction, so this is true
            // once the list is at its bottom.
            if(!mRecyclerView.canScrollVertically(0)){
                if(navigationMoreEnable){
                    mPresenter.getMoreNaviData();
                }
            }

            if(isTouchScroll) {
                View view = recyclerView.findChildViewUnder(0, DpUtil.dp2px(_mActivity, 46));

                if(view != null){

                    int position = mLayoutManager.getPosition(view);

                    if (mElvatorDatas.size() > 0)
                        for (int i = 0; i < mElvatorDatas.size(); i++) {
                            if(mElvatorDatas.get(i).getDisplayLines() == position){
                                mStickyMagicIndicator.onPageSelected(i);
                                mStickyMagicIndicator.onPageScrolled(i, 0,0);
                            }

                }
                }
            }
        }
    };

    /**
     * Selects the title and clears the touch flag, so the scroll below does not re-sync the tabs.
     * A target at or after the sticky item gets a 46dp offset to land below the pinned header:
     * with mStickyPostion 3, position 7 scrolls with 46dp, while position 2 scrolls with 0.
     */
    @Override
    public void onElevatorChange(int index, int position) {
        mStickyMagicIndicator.onPageSelected(index);
        mStickyMagicIndicator.onPageScrolled(index, 0,0);
        isTouchScroll = false;
        int offset = 0;
        if(mStickyPostion != -1){
            if(position >= mStickyPostion)
                offset = DpUtil.dp2px(getContext(), 46);
        }
        mLayoutManager.scrollToPositionWithOffset(position, offset);
    }

    /**
     * Called from the adapter's own tab bar; storing the index and flag lets setupStickyNavi show
     * the same choice when the header next sticks.
     */
    @Override
    public void onNavigationChange(int adapterIndex, String priceSort) {
        mPresenter.setNaviTabIndex(adapterIndex, priceSort);
        mAdapterNaviTabIndex = adapterIndex;
        mSortFlag = priceSort;

        mPresenter.getNewNaviData();
    }

    @Override
    public void setElvatorData(List<StoreyImgTxtBean> datas) {
        // Only the reference is stored; the indicator is built later in the sticky callback.
        mElvatorDatas = datas;
    }

    @Override
    public void showErrorView() {
        // A new error layout is inflated on each call and handed to the base class's showError.
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.mall_error_layout, null);
        showError(errorView);
    }

    @Override
    public void launchWebPage(String title, String url) {

        // Each launch method casts the parent to ShopFragment and opens the new page through its
        // startBrotherFragment.
        ShopFragment shopFragment = (ShopFragment)getParentFragment();
        shopFragment.startBrotherFragment(WebViewFragment.newInstance(title, url));
    }

    @Override
    public void launchWebPageSpecial(String title, String url, String relativeLink) {

        ShopFragment shopFragment = (ShopFragment)getParentFragment();
        // Unlike launchWebPage, this passes the relative link and this channel's code on to the
        // web page.
        shopFragment.startBrotherFragment(WebViewFragment.newInstance(title, url, relativeLink, mChannelCode));

    }

    @Override
    public void launchCategory(SpecialLinkBean item) {
        ShopFragment shopFragment = (ShopFragment)getParentFragment();
        // The category page is opened with the link's name and sid and an empty third argument.
        shopFragment.startBrotherFragment(CategoryDetailFragment.newInstance(item.getName(),item.getSid(),""));
    }

    @Override
    public void launchGoodsDetail(String goodsId) {
        ShopFragment shopFragment = (ShopFragment)getParentFragment();
        shopFragment.startBrotherFragment(GoodsDetailMainFragment.newInstance(goodsId));
    }

    @Override
    public void launchCollageDetail(String goodsId){

        ShopFragment shopFragment = (ShopFragment)getParentFragment();
        shopFragment.startBrotherFragment(CollageDetailFragment.newInstance(goodsId));
    }

    @Override
    public void lauchCollageList(){
        ShopFragment shopFragment = (ShopFragment)getParentFragment();
        shopFragment.startBrotherFragment(CollageListFragment.newInstance());
    }

    @Override
    public void launchCouponDetail(String couponId) {
        ShopFragment shopFragment = (ShopFragment)getParentFragment();
        shopFragment.startBrotherFragment(CouponDetailFragment.newInstance(couponId));
    }


    /**
     * Channel switching is left to the parent, which selects the channel with this code.
     */
    @Override
    public void onBindChannelClick(String channelCode) {
        ((ShopFragment)getParentFragment()).selectChannelByCode(channelCode);
    }

    @Override
    public void onRefresh() {
        // Reloads the storeys for this channel, but only once a presenter exists.
        if(mPresenter != null){
            mPresenter.getStoreyData(mChannelCode, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are passed on to the adapter, so its content follows the fragment's
        // lifecycle.
        mAdapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.onPause();
    }


}
