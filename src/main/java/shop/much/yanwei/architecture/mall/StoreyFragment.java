/*
 * Shows one mall channel's list of floors in a RecyclerView and hands the loading work to a
 * StoreyPresenter, which calls back through the IStoreyView methods. The channel code, container
 * colour, floor spacing and page index come from the fragment arguments. A StickyItemDecoration
 * reports which item should stick to the top. The StickyHeadContainer callback then shows either a
 * sort-tab bar (recommend, price, sales, filter) or an elevator indicator built from the
 * presenter's elevator list. The sort state lives in mSortFlag, mAdapterNaviTabIndex and
 * isFirstClickPrice, and it is pushed to both the adapter and the presenter before new navigation
 * goods are requested. Two scroll listeners drive pull-to-refresh, paging, elevator highlighting,
 * the back-to-top button and the floating coupon button, and every page launch goes through the
 * parent ShopFragment.
 */
package shop.much.yanwei.architecture.mall;

import android.annotation.SuppressLint;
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

import cn.jzvd.Jzvd;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.bean.Settingbean;
import shop.much.yanwei.callback.OnMallItemClickListener;
import shop.much.yanwei.dialog.NaviPriceDialog;
import shop.much.yanwei.event.EventOrderSource;
import shop.much.yanwei.event.EventRefresh;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.widget.FloatImageButton;
import shop.much.yanwei.widget.MallFloatButton;
import shop.much.yanwei.widget.SmoothTopScroller;

/**
 * Acts as the presenter's view and as the adapter's item click listener, so presenter callbacks
 * and list taps end up in the same launch methods.
 */
public class StoreyFragment extends BaseDelegate<IStoreyView, StoreyPresenter> implements IStoreyView, OnMallItemClickListener {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.content_view)
    PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.sticky_head_container)
    StickyHeadContainer mStickyHeadContainer;
    @BindView(R.id.rll_view)
    RecyclerView mRecyclerView;

    //普通高度固定的指示器
    @BindView(R.id.sticky_magic_indicator)
    MagicIndicator mStickyMagicIndicator;
    //吸顶导航栏
    @BindView(R.id.sticky_navi_head)
    LinearLayout mStickyNaviLayout;
    @BindView(R.id.tab_recommend_btn)
    TextView mRecommendView;
    @BindView(R.id.tab_price_btn)
    TextView mPriceView;
    @BindView(R.id.tab_sale_btn)
    TextView mSaleView;
    @BindView(R.id.tab_filter_btn)
    LinearLayout mFiltView;
    @BindView(R.id.iv_price_icon)
    ImageView mPriceIcon;
    @BindView(R.id.float_coupon)
    MallFloatButton mCouponButton;
    @BindView(R.id.to_top_btn)
    ImageView mScrollTopBtn;
    @BindView(R.id.float_button)
    FloatImageButton mFloatButton;

    /**
     * Bound colours used by the elevator title views; setNaviTabState reads the same colour
     * resources again into locals of the same names.
     */
    @BindColor(R.color.mall_black)
    int normalColor;
    @BindColor(R.color.jia_ge)
    int selectColor;

    private StickyItemDecoration mStickyItemDecoration;
    private StoreyAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private String mChannelCode = "";
    /**
     * Page index among the parent's channels, or -1 when the argument is missing; only index 0
     * turns on the float and coupon button behaviour.
     */
    private int mPosition;

    private static final String CHANNEL_CODE = "channel_code";
    private static final String CONTAINER_COLOR = "container_color";
    private static final String POSITION = "position";
    private static final String STOREY_SPACE = "storey_space";

    /**
     * Adapter position last reported by the sticky header callback, -1 until the first report; -1
     * makes onElevatorChange use no offset, and the overridden smoothScrollToPosition ignores it.
     */
    private int mStickyPostion = -1;
    /**
     * Makes the elevator indicator get built at most once per fragment, and only after elevator
     * data has arrived.
     */
    private boolean isInitElevatorIndicator = false;
    /**
     * Last chosen sort tab (0 recommend, 1 price, 2 sales); it is reapplied each time the sticky
     * sort bar is shown again.
     */
    private int mAdapterNaviTabIndex = 0;
    /**
     * Set by the presenter through nvigationMoreEnable; while it is true, reaching the bottom of
     * the list requests the next page.
     */
    private boolean navigationMoreEnable = false;

    /**
     * Replaced as a whole by setElvatorData; index i here matches title index i in the elevator
     * indicator.
     */
    private List<StoreyImgTxtBean> mElvatorDatas = new ArrayList<>();
    private List<TextView> mNaviViews = new ArrayList<>();
    private NaviPriceDialog mNaviPriceDialog;
    /**
     * Set true by any touch on the list and false by an elevator tap, so the indicator follows the
     * scroll only when the user drags, not after a programmatic jump.
     */
    private boolean isTouchScroll = false;
    /**
     * The first price tap picks ascending, later taps toggle; tapping recommend or sales resets
     * this to true.
     */
    private boolean isFirstClickPrice = true;

    /**
     * Packs the four values into the argument bundle that onBindView reads back; the position is
     * read there with a default of -1.
     */
    public static StoreyFragment newInstance(String channelCode, String containerColor, String storeySpace, int position) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_CODE, channelCode);
        args.putString(CONTAINER_COLOR, containerColor);
        args.putString(STOREY_SPACE, storeySpace);
        args.putInt(POSITION, position);
        StoreyFragment fragment = new StoreyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.mall_storey_layout;
    }

    @Override
    public StoreyPresenter createPresenter() {
        // Clears the inherited isUseToolBar flag as a side effect of creating the presenter.
        isUseToolBar = false;
        return new StoreyPresenter();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        Bundle args = getArguments();
        // Registers before the null-arguments check, so the subscription exists even when setup
        // returns early; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Without arguments the rest of the setup is skipped, including the adapter, the layout
        // manager and the sticky decoration.
        if( args == null ) {
            return ;
        }
        mChannelCode = args.getString(CHANNEL_CODE);
        mPosition = args.getInt(POSITION, -1);
        String containerColor = args.getString(CONTAINER_COLOR);
        String storeySpace = args.getString(STOREY_SPACE);
        // The spacing is forwarded only when it is non-empty; otherwise the presenter is not told
        // about it.
        if(!TextUtils.isEmpty(storeySpace)){
            mPresenter.setStoreySpace(storeySpace);
        }
        mPresenter.setChannelCode(mChannelCode);
        // Hands the bound status view to the inherited mMultiStatusView field.
        mMultiStatusView = multipleStatusView;
        if(!TextUtils.isEmpty(containerColor)) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
            // malformed colour argument fails here.
            multipleStatusView.setBackgroundColor(Color.parseColor(containerColor));
            mPresenter.setContainerColor(containerColor) ;
        }

        // Pull-down refresh is handed to the parent ShopFragment with this channel code; a parent
        // of another type makes the cast throw ClassCastException.
        RefreshHelper.initRefresh(getContext(), mRefreshView, () -> {
            ShopFragment delegate = (ShopFragment) getParentFragment();
            if(delegate != null) {
                delegate.onPullDownRefresh(mChannelCode);
            }
        });
        // Starts disabled; mOnScrollListener turns it on only while the list is at its very top.
        mRefreshView.setEnabled(false);


        mAdapter = new StoreyAdapter(this);
        mAdapter.setChannelCode(mChannelCode);

        // Drops positions outside 0 to itemCount-1, such as -1 or any position on an empty list,
        // then starts a SmoothTopScroller after super; starting a new smooth scroller stops the
        // running one, so the later scroller does the scroll.
        mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                if(position < 0 || position > mLayoutManager.getItemCount() - 1) {
                    return;
                }
                super.smoothScrollToPosition(recyclerView, state, position);
                SmoothTopScroller smooth = new SmoothTopScroller(getContext());
                smooth.setTargetPosition(position);
                startSmoothScroll(smooth);
            }
        };
        // This listener is added before the one in scrollListener, so it runs first on each
        // scroll.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Returns false so the touch still reaches the RecyclerView; it only marks the scroll as
        // user-driven.
        mRecyclerView.setOnTouchListener((v, event) -> {
            isTouchScroll = true;
            return false;
        });
        mRecyclerView.setAdapter(mAdapter);
        // Receives the adapter position of the item now sticking and picks which header to show;
        // the null check covers calls made before the decoration is assigned below.
        mStickyHeadContainer.setDataCallback(dataCallback -> {
            mStickyPostion = dataCallback;
            if(mStickyItemDecoration == null) return;
            if(mStickyItemDecoration.isNaviHead()){
                mStickyNaviLayout.setVisibility(View.VISIBLE);
                mStickyMagicIndicator.setVisibility(View.GONE);
                setupStickyNavi();
            }else if(mStickyItemDecoration.isElevatorHead()){
                mStickyNaviLayout.setVisibility(View.GONE);
                mStickyMagicIndicator.setVisibility(View.VISIBLE);
                // If elevator data arrives after the header first sticks, the indicator is built
                // on a later callback, once the list is non-empty.
                if(mElvatorDatas.size() > 0 && !isInitElevatorIndicator ){
                    setupStickyElvator(mElvatorDatas);
                    isInitElevatorIndicator =true;
                }
            }

        });
        // onScrollable shifts the container by the given amount and shows it; onInVisible resets
        // it and uses INVISIBLE, so it keeps its layout space.
        mStickyItemDecoration = new StickyItemDecoration(mStickyHeadContainer);
        mStickyItemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int pos) {
                mStickyHeadContainer.scrollChild(pos);
                mStickyHeadContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                mStickyHeadContainer.reset();
                mStickyHeadContainer.setVisibility(View.INVISIBLE);
            }
        });
        mRecyclerView.addItemDecoration(mStickyItemDecoration);
        scrollListener();
    }

    /**
     * Adds a second scroll listener: it shows the top button past 3000 px of scroll offset and, on
     * page 0, clings the coupon button on a downward step over 25 px and recovers it on an upward
     * step under -20 px.
     */
    private void  scrollListener(){
        if(mRecyclerView != null){
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    mScrollTopBtn.setVisibility(mRecyclerView.computeVerticalScrollOffset() > 3000? View.VISIBLE:View.GONE);
                    // Example: a frame with dy = 30 on page 0 while the coupon status is 1 calls
                    // startClingWindow; dy = 10 does nothing.
                    if (dy > 25){
                        if (mCouponButton != null && mPosition == 0 && mCouponButton.getViewStatus()==1){
                            mCouponButton.startClingWindow();
                        }
                    }
                    if (dy < -20){
                        if (mFloatButton != null && mPosition == 0 && mCouponButton.getViewStatus()!=1){
                            mCouponButton.recover();
                        }
                    }
                }
            });
            // When a child holding a video_player detaches and its source contains the URL of the
            // current global player, all videos are released unless that player's screen value is
            // 1.
            mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    Jzvd videoPlayer = view.findViewById(R.id.video_player);
                    if(videoPlayer != null && Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if(Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            });

        }
        // Uses the overridden smooth scroll, so an empty list is ignored.
        mScrollTopBtn.setOnClickListener(v -> {
            mRecyclerView.smoothScrollToPosition(0);
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the page becomes visible, not only the first time.
        loadFloat();//请求悬浮按钮数据
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses the global current player when the page is hidden, if one exists.
        if(Jzvd.CURRENT_JZVD != null) {
            Jzvd.goOnPlayOnPause();
        }
    }

    /**
     * Builds one colour-changing title per elevator entry and passes null as the indicator, so no
     * indicator line is drawn; tapping a title jumps to that entry's displayLines as an adapter
     * position.
     */
    private void setupStickyElvator(List<StoreyImgTxtBean> list) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // 实例化适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView =
                        new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(normalColor);
                colorTransitionPagerTitleView.setSelectedColor(selectColor);
                colorTransitionPagerTitleView.setText(list.get(index).getName());
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(v -> onElevatorChange(index, list.get(index).getDisplayLines()));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mStickyMagicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Runs each time the sort bar becomes sticky: the tab list is filled only once, while the
     * listeners are set again on every call, and the price icon is set to match mSortFlag.
     */
    private void setupStickyNavi(){
        if (mNaviViews.size()==0){
            mRecommendView.setTag(0);
            mPriceView.setTag(1);
            mSaleView.setTag(2);
            mNaviViews.add(mRecommendView);
            mNaviViews.add(mPriceView);
            mNaviViews.add(mSaleView);
        }
        setNaviTabState(mAdapterNaviTabIndex);

        //判断价格
        if (mSortFlag.equals("DESC")){
           mPriceIcon.setImageResource(R.drawable.icon_price_desc);
        }else if (mSortFlag.equals("ASC")){
            mPriceIcon.setImageResource(R.drawable.icon_price_asce);
        }else{
            mPriceIcon.setImageResource(R.drawable.icon_price_default);//默认价格
        }
        // Recommend and sales both reset the price order to DEFAULT and re-arm the first-price-tap
        // rule before asking for new data.
        mRecommendView.setOnClickListener(v->{
            isFirstClickPrice = true;
            mSortFlag = "DEFAULT";
            mAdapter.setNaviTabPosition(0,mSortFlag);
            setNaviTabState(0);
            mPresenter.getNewNaviData();
        });
        // Order cycle: the first tap gives ASC, then ASC becomes DESC and anything else becomes
        // ASC; e.g. recommend, price, price, price gives DEFAULT, ASC, DESC, ASC.
        mPriceView.setOnClickListener(v ->{
            if (isFirstClickPrice){
                mPriceIcon.setImageResource(R.drawable.icon_price_asce);
                mSortFlag = "ASC";
                isFirstClickPrice = false;
            }else if (mSortFlag.equals("ASC")) {
                mSortFlag = "DESC";
                mPriceIcon.setImageResource(R.drawable.icon_price_desc);
            }else{
                mSortFlag = "ASC";
                mPriceIcon.setImageResource(R.drawable.icon_price_asce);
            }
            // mSortFlag is updated before these calls, so the adapter and presenter both receive
            // the new order.
            mAdapter.setNaviTabPosition(1,mSortFlag);
            setNaviTabState(1);
            mPresenter.getNewNaviData();
        });
        mSaleView.setOnClickListener(v ->{
            isFirstClickPrice = true;
            mSortFlag = "DEFAULT";
            mAdapter.setNaviTabPosition(2,mSortFlag);
            setNaviTabState(2);
            mPresenter.getNewNaviData();
        });

        mFiltView.setOnClickListener(v -> showNaviPriceDialog());
    }


    /**
     * Colours the tab whose tag equals the position, scrolls to and rebinds the sticky item, then
     * stores the tab and current order in the presenter; the int cast relies on the tags set in
     * setupStickyNavi.
     */
    private void setNaviTabState(int position) {
        int selectColor = ContextCompat.getColor(_mActivity, R.color.jia_ge);
        int normalColor = ContextCompat.getColor(_mActivity, R.color.mall_black);
        for(TextView tv : mNaviViews) {
            if(position == (int)tv.getTag()){
                //选中状态
                tv.setTextColor(selectColor);
            }else{
                tv.setTextColor(normalColor);
            }

        }
        // When mStickyPostion is still -1, the overridden smoothScrollToPosition returns without
        // scrolling.
        mRecyclerView.smoothScrollToPosition(mStickyPostion);
        mAdapter.notifyItemChanged(mStickyPostion);
        mPresenter.setNaviTabIndex(position,mSortFlag);
        mAdapterNaviTabIndex = position;
    }

    /**
     * Holds "DEFAULT", "ASC" or "DESC"; the equals calls above need it to be non-null, and
     * onNavigationChange can overwrite it with whatever the adapter sends.
     */
    private String mSortFlag = "DEFAULT";


    /**导航栏价格筛选*/
    @Override
    public void showNaviPriceDialog() {
        // The dialog is created once and reused; its confirm listener is set again on every show.
        if(mNaviPriceDialog == null) {
            mNaviPriceDialog = new NaviPriceDialog(_mActivity);
        }
        mNaviPriceDialog.show();
        // The chosen bounds go to the presenter before the new navigation data request, so that
        // request uses them.
        mNaviPriceDialog.setOnSureClickListener((min, max) -> {
            mPresenter.setMinPrice(min);
            mPresenter.setMaxPrice(max);
            mPresenter.getNewNaviData();
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load of the floors, done lazily when the page is first initialised.
        mPresenter.getStoreyData(mChannelCode,false);

    }

    @Override
    public void onStoreySuccess() {
        // Ends any running refresh, returns to the top, and swaps in the presenter's full floor
        // list.
        mRefreshView.refreshComplete();
        mRecyclerView.smoothScrollToPosition(0);
        mAdapter.setNewData(mPresenter.getStoreyBeans());
    }

    @Override
    public void setStoreyByIndex(int position) {
        mRefreshView.refreshComplete();
        // Replaces a single floor; the position must be a valid index into the presenter's list.
        mAdapter.setData(position, mPresenter.getStoreyBeans().get(position));
    }

    @Override
    public void setNewNaviData() {
        // Rebinds only the item two from the end; e.g. with 10 items that is position 8.
        mAdapter.notifyItemChanged(mAdapter.getItemCount() - 2);
    }

    @Override
    public void setMoreNaviData(List<StoreyGoodsBean> naviList) {
        // Appends the next page to the nested navigation adapter; the page is dropped when that
        // adapter is null.
        CommAdapter adapter = mAdapter.getNavigationAdapter();
        if(adapter != null){
            adapter.addData(naviList);
        }
    }

    @Override
    public void nvigationMoreEnable(boolean isEnable) {
        navigationMoreEnable = isEnable;
        if(navigationMoreEnable){
            // A fresh footer is inflated on each call: the loading layout while more pages remain,
            // the end layout otherwise.
            View footView = LayoutInflater.from(getContext()).inflate(R.layout.more_loading_layout,null);
            mAdapter.setFooterView(footView);
        }else{
            View footView = LayoutInflater.from(getContext()).inflate(R.layout.more_end_layout,null);
            mAdapter.setFooterView(footView);
        }
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        // Retry repeats the same floor request as the first load.
        mPresenter.getStoreyData(mChannelCode, false);
    }

    @Override
    public void onElevatorChange(int indicatorPosition, int displayLines) {
        // Highlights the tapped title right away, and clearing isTouchScroll keeps the scroll
        // listener from moving the highlight during the jump.
        mStickyMagicIndicator.onPageSelected(indicatorPosition);
        mStickyMagicIndicator.onPageScrolled(indicatorPosition, 0, 0);
        isTouchScroll = false;
        //设置偏移量
        int offset = 0;
        if(mStickyPostion != -1 ){
            // A target at or below the sticky item gets DpUtil.dp2px(_mActivity, 46) of offset so
            // it lands under the sticky bar; e.g. sticky 3 with target 5 gets the offset, target 2
            // gets 0.
            if(displayLines >= mStickyPostion){
                offset = DpUtil.dp2px(_mActivity,46);
            }else{
                offset = 0;
            }
        }else{
            offset = 0;
        }

        // Jumps without animation, placing the item the computed offset below the list top.
        mLayoutManager.scrollToPositionWithOffset(displayLines, offset);
    }


    /**
     * First scroll listener: it enables refresh only at the top, pages at the bottom, and moves
     * the elevator highlight while the user is scrolling.
     */
    private RecyclerView.OnScrollListener mOnScrollListener  = new RecyclerView.OnScrollListener() {


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // Pull-to-refresh is allowed only when the list cannot scroll up any further.
            if ( mRecyclerView.canScrollVertically(-1) ) {
                mRefreshView.setEnabled(false);
            }else{
                mRefreshView.setEnabled(true);
            }
            // View.canScrollVertically treats direction 0 like a downward check, so this fires
            // once the bottom is reached; it can fire on several frames in a row.
            if(!mRecyclerView.canScrollVertically(0) && navigationMoreEnable){
                mPresenter.getMoreNaviData();
            }

            if(isTouchScroll){
                //获取偏移量46
                View view = recyclerView.findChildViewUnder(0, DpUtil.dp2px(_mActivity,46));
                if(view !=null){
                    int index = mLayoutManager.getPosition(view);
                    if(mElvatorDatas.size() > 0){
                        // E.g. the row at position 7 with entry 2 having displayLines 7 selects
                        // title 2; the loop does not stop at a match, so the last matching entry
                        // wins.
                        for(int i = 0; i < mElvatorDatas.size(); i++){
                            if(mElvatorDatas.get(i).getDisplayLines() == index){
                                mStickyMagicIndicator.onPageSelected(i);
                                mStickyMagicIndicator.onPageScrolled(i, 0, 0);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

    };


    /**
     * Called from the adapter's own tabs; it only updates the presenter and local state, so a
     * later sticky sort bar shows the same choice, and then it reloads without scrolling.
     */
    @Override
    public void onNavigationChange(int position,String sort) {
        mPresenter.setNaviTabIndex(position,sort);
        mAdapterNaviTabIndex = position;
        mSortFlag = sort;
        mPresenter.getNewNaviData();
    }

    @Override
    public void setElvatorData(List<StoreyImgTxtBean> list) {
        // Stores the list reference; after the indicator is built once, a new list does not
        // rebuild it.
        this.mElvatorDatas = list;
    }


    @Override
    public void showErrorView() {
        // Inflates a new error layout on each call.
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.mall_error_layout, null);
        showError(errorView);
    }



    @Override
    public void launchWebPage(String url, String title) {
        // Every launch method routes through the parent ShopFragment and does nothing when there
        // is no parent.
        ShopFragment delegate = (ShopFragment)getParentFragment();
        if(delegate != null) {
            delegate.startBrotherFragment(WebViewFragment.newInstance(url, title));
        }
    }

    @Override
    public void launchWebPageSpecial(String url, String title, String name) {
        ShopFragment delegate = (ShopFragment)getParentFragment();
        if(delegate != null) {
            delegate.startBrotherFragment(WebViewFragment.newInstance(url, title,name,mChannelCode));
        }
    }

    @Override
    public void launchCategory(SpecialLinkBean specialLinkBean) {
        ShopFragment delegate = (ShopFragment)getParentFragment();
        // The category page is built before the parent check, from the bean's name and sid.
        CategoryDetailFragment fragment = CategoryDetailFragment.newInstance(specialLinkBean.getName(),specialLinkBean.getSid(),"");
        if(delegate != null) {
            delegate.startBrotherFragment(fragment);
        }
    }

    @Override
    public void launchGoodsDetail(String goodsId) {
        ShopFragment delegate = (ShopFragment)getParentFragment();
        if(delegate != null) {
            delegate.startBrotherFragment(GoodsDetailMainFragment.newInstance(goodsId));
            // Goods, collage and coupon launches also post an order-source event after opening the
            // page.
            orderSource(goodsId);
        }
    }

    @Override
    public void launchCollageDetail(String goodsId) {
        ShopFragment delegate = (ShopFragment)getParentFragment();
        if(delegate != null) {
            delegate.startBrotherFragment(CollageDetailFragment.newInstance(goodsId));
            orderSource(goodsId);
        }
    }

    @Override
    public void lauchCollageList() {
        ShopFragment delegate = (ShopFragment)getParentFragment();
        if(delegate != null) {
            delegate.startBrotherFragment(CollageListFragment.newInstance());
        }
    }

    @Override
    public void launchCouponDetail(String couponId) {
        ShopFragment delegate = (ShopFragment)getParentFragment();
        if(delegate != null) {
            delegate.startBrotherFragment(CouponDetailFragment.newInstance(couponId));
            orderSource(couponId);
        }
    }

    @Override
    public void onBindChannelClick(String channelCode) {
        ShopFragment delegate = (ShopFragment)getParentFragment();
        if(delegate != null) {
            // Asks the parent to switch to another channel by its code.
            delegate.selectChannelByCode(channelCode);
        }
    }

    private void orderSource(String id) {
        EventOrderSource orderSource = new EventOrderSource(id, "Channel", 1, mChannelCode);
        // Posted as a sticky event, so a subscriber that registers later still gets the latest
        // one; it carries the id, "Channel", 1 and this channel code.
        EventBus.getDefault().postSticky(orderSource);
    }

    @Override
    public void onRefresh() {
        // Same request as the first load, guarded against a missing presenter.
        if(mPresenter != null) {
            mPresenter.getStoreyData(mChannelCode, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume and pause to the adapter; both assume onBindView created the adapter.
        mAdapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.onPause();
    }

    /**
     * 悬浮按钮数据
     */
    private void loadFloat() {
        // Runs only on page 0 and only when a grandparent fragment exists, which is cast to
        // BaseFragment.
        if (mPosition == 0 && mFloatButton != null && getParentFragment()!=null && getParentFragment().getParentFragment() != null) {
            mFloatButton.loadDataImg(Settingbean.mallPage,Settingbean.mallPageUrl, (BaseFragment) getParentFragment().getParentFragment());
            mFloatButton.setOnImageVisible(new FloatImageButton.OnImageVisible() {
                @Override
                public void onVisible() {
                    // The float image and the coupon button take turns: a visible image hides the
                    // coupon, and a hidden image makes the coupon load its data.
                    mCouponButton.setViewGone();
                }

                @Override
                public void onInVisible() {
                        mCouponButton.loadCouponData((BaseFragment) getParentFragment().getParentFragment());
                }
            });
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onBindView.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventRefresh refreshEvent){
        // Reacts only while visible, for event position 0, and with the refresh view bound; it
        // jumps to the top, then calls autoRefresh with true and 500.
        if(isSupportVisible() && refreshEvent.getPosition() == 0 && mRefreshView != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshView.autoRefresh(true, 500);
        }
    }
}
