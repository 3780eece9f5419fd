/*
 * Renders a mall page as a list of "storeys". Each StoreyBean's type picks a row layout, and its
 * data fills that row with banners, image grids, text, coupons, goods lists, group-buy pages,
 * countdown blocks, tab strips or a video. convert sets the spacing and background, then hands the
 * row to a bind method. Most bind methods build a new nested RecyclerView adapter over the
 * storey's data and show the item_holder view when that data is null or empty. Clicks go to one
 * OnMallItemClickListener, either directly or after a network lookup, and the navigation tab index
 * and price-sort flag are adapter state shared by the header and tab rows. Countdown views
 * gathered while binding are driven by the host's onResume and onPause calls.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.architecture.mall.entity.LimitListBean;
import shop.much.yanwei.architecture.mall.entity.MallCouponBean;
import shop.much.yanwei.architecture.mall.entity.MallGroupBean;
import shop.much.yanwei.architecture.mall.entity.SpecialLinkBean;
import shop.much.yanwei.architecture.mall.entity.StoreyBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.architecture.mall.sticky.FullSpanUtil;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponSpecialBean;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponSpecialDialog;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.callback.OnMallItemClickListener;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.popup.PopCopy;
import shop.much.yanwei.price.CoinPriceHelper;
import shop.much.yanwei.price.GroupLimitLabelHelper;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.ClickProxy;
import shop.much.yanwei.util.ColorUtil;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.image.GlideImageLoader;
import shop.much.yanwei.util.image.GlideImageLoaderAuto;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.BoldTextView;
import shop.much.yanwei.widget.LimitShopTimer;
import shop.much.yanwei.widget.LimitShopTimerNew;
import shop.much.yanwei.widget.MyVideoPlayer;
import shop.much.yanwei.widget.RatioImageView;
import shop.much.yanwei.widget.RatioRoundImageView;
import shop.much.yanwei.widget.TextOverseasView;
import shop.much.yanwei.widget.YanweiTextView;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;
import shop.much.yanwei.widget.toast.ToastUtils;

/**
 * Multi-type adapter whose item view type is exactly StoreyBean.getType(). Only the types
 * registered in the constructor have a layout, and the convert switch decides which bind methods
 * fill them. A view type with a layout but no case in that switch still gets its bottom margin and
 * background colour, and nothing else.
 */
public class StoreyAdapter extends BaseQuickAdapter<StoreyBean, BaseViewHolder> {
    /**
     * Selected navigation tab index, shared by the type-71 header (whose buttons carry tags 0, 1
     * and 2) and the bindElvatorData tabs. setupNaviTabEvent reads it on every header bind, so a
     * recycled header always shows the current choice. Clicks inside this adapter set it, and so
     * does setNaviTabPosition from the host.
     */
    private int naviTabPosition = 0;
    /**
     * Adapter of the most recently bound "7B" navigation goods grid. bindNavigationData replaces
     * it on every bind of that style, and getNavigationAdapter exposes it so the host can put new
     * goods into the visible grid after a sort or filter change.
     */
    private CommAdapter navigationAdapter;
    /**
     * bindLimitData appends every LimitShopTimer it binds to this list, so that onResume and
     * onPause can forward the host's lifecycle to each one.
     */
    private List<LimitShopTimer> mLimitShopTimers = new ArrayList<>();
    /**
     * bindLimitWithImg appends every LimitShopTimerNew it binds to this list. onResume and onPause
     * walk it in the same way as the older timer list.
     */
    private List<LimitShopTimerNew> mLimitShopTimerNews = new ArrayList<>();
    private SpacesItemDecoration mItemDecoration = new SpacesItemDecoration(5, 0);
    /**
     * Stays true until the price tab is clicked. While it is true, the next price click always
     * starts with ascending order instead of toggling. Clicking the recommend or sale tab sets it
     * back to true.
     */
    private boolean isFirstClickPrice = true;
    /**
     * Current price-sort flag: "DEFAULT", "ASC" or "DESC" from the header buttons, or any string
     * the host passes to setNaviTabPosition. It is sent with every onNavigationChange call and
     * chooses the price icon whenever the header rebinds.
     */
    private String mSortFlag = "DEFAULT";
    /**
     * Special-coupon dialog, created on first use and then reused. Later results are pushed into
     * the same instance through update instead of building a new dialog.
     */
    private CouponSpecialDialog mCouponSpecialDialog;
    /**
     * Copy popup for text storeys. It is created on the first long press and reused for every text
     * row after that.
     */
    private PopCopy mPopCopy;
    /**
     * Receiver of every navigation and refresh request from this adapter. Only a few paths check
     * it for null, so it must be set before rows can be clicked. The constructor sets it and
     * setOnItemClickListener may replace it.
     */
    OnMallItemClickListener mOnItemClickListener;
    private String mChannelCode;

    /**
     * Passing null to super starts the adapter with no rows; data arrives later through the base
     * adapter's data setters. The delegate maps each bean to its own type, so the row layout is
     * chosen by the server-supplied type value.
     */
    public StoreyAdapter(OnMallItemClickListener onMallItemClickListener) {
        super(null);
        mOnItemClickListener = onMallItemClickListener;
        setMultiTypeDelegate(new MultiTypeDelegate<StoreyBean>() {
            @Override
            protected int getItemType(StoreyBean storeyBean) {
                return storeyBean.getType();
            }
        });
        // Several types share one layout: many list and coupon types use mall_item_comm, and the
        // horizontal ones use mall_item_n. Any layout registered here must contain the view ids
        // its bind method reads, such as store_list_view, item_holder and iv_holder. The chained
        // calls return the delegate, so the order of registrations does not matter.
        getMultiTypeDelegate()
                .registerItemType(12, R.layout.mall_item_banner1)
                .registerItemType(13, R.layout.mall_item_banner2)
                .registerItemType(14, R.layout.mall_item_banner4)
                .registerItemType(31, R.layout.mall_item_txt)
                .registerItemType(21, R.layout.mall_item_comm)
                .registerItemType(22, R.layout.item_image_2)
                .registerItemType(24, R.layout.item_image_3)
                .registerItemType(23, R.layout.item_image_4)
                .registerItemType(27, R.layout.item_image_4n)
                .registerItemType(20, R.layout.mall_item_n)
                .registerItemType(25, R.layout.item_image_3_1_2)
                .registerItemType(26, R.layout.item_image_3_2_1)
                .registerItemType(122, R.layout.mall_price_position)
                .registerItemType(51, R.layout.mall_item_comm)
                .registerItemType(52, R.layout.mall_item_comm)
                .registerItemType(53, R.layout.mall_item_comm)
                .registerItemType(54, R.layout.mall_item_comm)
                .registerItemType(50, R.layout.mall_item_n)
                .registerItemType(61, R.layout.mall_item_comm)
                .registerItemType(62, R.layout.mall_item_comm)
                .registerItemType(63, R.layout.mall_item_comm)
                .registerItemType(64, R.layout.mall_item_comm)
                .registerItemType(60, R.layout.mall_item_n)
                .registerItemType(131, R.layout.mall_item_comm)
                .registerItemType(132, R.layout.mall_item_comm)
                .registerItemType(130, R.layout.mall_item_n)
                .registerItemType(140, R.layout.mall_item_video)
                .registerItemType(41, R.layout.mall_item_comm)
                .registerItemType(42, R.layout.mall_item_comm)
                .registerItemType(43, R.layout.mall_item_comm)
                .registerItemType(45, R.layout.mall_item_comm)
                .registerItemType(44, R.layout.mall_item_n)
                .registerItemType(101, R.layout.mall_item_comm)
                .registerItemType(102, R.layout.mall_item_comm)
                .registerItemType(81, R.layout.mall_item_group)
                .registerItemType(83, R.layout.mall_item_limit)
                .registerItemType(121, R.layout.mall_item_limit_new)
                .registerItemType(82, R.layout.mall_guess_like)
                .registerItemType(70, R.layout.mall_item_elvator)
                .registerItemType(71, R.layout.mall_item_navi_head)
                .registerItemType(72, R.layout.mall_item_navi_content);
    }

    public void setChannelCode(String channelCode) {
        mChannelCode = channelCode;
    }

    /**
     * Runs for every row. It first sets the bottom margin and background so that all types get
     * them, then fills the content by view type. Color.parseColor throws IllegalArgumentException
     * for a string it cannot parse, so getColor must return a colour string such as "#FFFFFF" for
     * every storey.
     */
    @Override
    protected void convert(BaseViewHolder helper, StoreyBean item) {
        setMarginBottom(helper, item);
        helper.itemView.setBackgroundColor(Color.parseColor(item.getColor()));
        switch (helper.getItemViewType()) {
            // The three banner types share the title binding but not the banner code. 13 uses the
            // app's own Banner widget, and 14 sizes its banner from the first image's width and
            // height.
            case 12:
                bindCommTitle(helper, item);
                bindBanner1Data(helper, item);
                break;
            case 13:
                bindCommTitle(helper, item);
                bindBanner2Data(helper, item);
                break;
            case 14:
                bindCommTitle(helper, item);
                bindBanner4Data(helper, item);
                break;
            case 31:
                bindCommTitle(helper, item);
                bindTextData(helper, item);
                break;
            case 21:
                bindCommTitle(helper, item);
                bindImage1(helper, item);
                break;
            case 22:
                bindCommTitle(helper, item);
                bindImage2(helper, item);
                break;
            case 24:
                bindCommTitle(helper, item);
                bindRatioImage3(helper, item);
                break;
            // Types 25 and 26 use different layouts but the same binder, which fills three fixed
            // image views. The layout alone decides how the three images are arranged.
            case 25:
            case 26:
                bindCommTitle(helper, item);
                bindFixImage3(helper, item);
                break;
            case 23:
                bindCommTitle(helper, item);
                bindImage4(helper, item);
                break;
            case 27:
                bindCommTitle(helper, item);
                bindImage4n(helper, item);
                break;
            case 20:
                bindCommTitle(helper, item);
                bindImageN(helper, item);
                break;
            // All of these list types go through bindListData, where item.getWidgetStyle(), not
            // the view type, picks the grid or list shape.
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
                bindCommTitle(helper, item);
                bindListData(helper, item);
                break;
            // These types use bindWindTitle, which has no special case for the fixed group-buy
            // storey name. The title arrow here only opens "1" or "2" links.
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
                bindWindTitle(helper, item);
                bindListData(helper, item);
                break;
            case 140:
                bindCommTitle(helper, item);
                bindVideoData(helper, item);
                break;
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
                bindCommTitle(helper, item);
                bindListData(helper, item);
                break;
            // Builds the sort header. The tags 0, 1 and 2 are the positions that setNaviTabState
            // compares against naviTabPosition, so they must stay in step with the tab indexes the
            // host uses. The filter button only asks the listener to show its price dialog.
            case 71:
                TextView tabGoodRecommend = helper.getView(R.id.tab_recommend_btn);
                tabGoodRecommend.setTag(0);
                ImageView priceWave = helper.getView(R.id.price_wave_iv);
                TextView tabGoodPrice = helper.getView(R.id.tab_price_btn);
                tabGoodPrice.setTag(1);
                TextView goodSale = helper.getView(R.id.tab_sale_btn);
                goodSale.setTag(2);
                LinearLayout tabFilterBtn = helper.getView(R.id.tab_filter_btn);
                tabFilterBtn.setOnClickListener((view) -> mOnItemClickListener.showNaviPriceDialog());
                setupNaviTabEvent(tabGoodRecommend, tabGoodPrice, goodSale, priceWave);
                break;
            // Type 72 has no title row and binds straight into the goods list. In practice this is
            // where the "7B" navigation grid is drawn.
            case 72:
                bindListData(helper, item);
                break;
            case 81:
                bindCommTitle(helper, item);
                bindGroupData(helper, item);
                break;
            // Both countdown types bind their own title text instead of using bindCommTitle,
            // because their layouts use window_title and window_arrow.
            case 83:
                bindLimitData(helper, item);
                break;
            case 121:
                bindLimitWithImg(helper, item);
                break;
            case 82:
                bindGuessLike(helper, item);
                break;
            case 70:
                bindElvatorData(helper, item);
                break;
            case 122:
                bindCommTitle(helper, item);
                bindPricePosition(helper, item);
                break;
            case 130:
                bindCommTitle(helper, item);
                bindCouponColumnn(helper, item);
                break;
            case 131:
                bindCommTitle(helper, item);
                bindCouponColumn1(helper, item);
                break;
            case 132:
                bindCommTitle(helper, item);
                bindCouponColumn2(helper, item);
                break;
            // The two entrance types differ only in column count: 4 for type 101 and 5 for type
            // 102.
            case 101:
                bindWindTitle(helper, item);
                bindEntranceData(helper, item, 4);
                break;
            case 102:
                bindWindTitle(helper, item);
                bindEntranceData(helper, item, 5);
                break;
        }
    }

    /**
     * View type 71 is handed to FullSpanUtil here when the adapter attaches, and again for each
     * holder in onViewAttachedToWindow. If the header's type number changes, both calls must
     * change with it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 71);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 71);
    }

    /**
     * Integer.valueOf throws NumberFormatException for null or non-numeric spacing. The value is
     * halved with integer division before converting dp to px: "20" gives 10 dp, "5" gives 2 dp,
     * and "1" gives 0. Left, top and right margins are reset to 0 on every bind. The cast holds
     * because every item view is a direct child of the RecyclerView.
     */
    private void setMarginBottom(BaseViewHolder helper, StoreyBean item) {
        //设置底部间隔
        int spacing = Integer.valueOf(item.getSpacing());
        int spac = DpUtil.dp2px(mContext, spacing / 2);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, spac);
        helper.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Chooses title colours from how dark the storey background is. On a dark background the
     * arrow's text is set to the background colour, sitting on top of the white arrow drawable.
     */
    private void bindCommTitle(BaseViewHolder helper, StoreyBean item) {
        int white = ContextCompat.getColor(mContext, R.color.white);
        int black = ContextCompat.getColor(mContext, R.color.mall_black);
        //判断背景颜色
        if (ColorUtil.isColorDark(item.getColor())) {
            helper.setTextColor(R.id.storey_title, white);
            helper.setTextColor(R.id.more_txt, white);
            helper.setTextColor(R.id.more_arrow, Color.parseColor(item.getColor()));
            helper.setBackgroundRes(R.id.more_arrow, R.drawable.more_arrow_white);
        } else {
            helper.setTextColor(R.id.storey_title, black);
            helper.setTextColor(R.id.more_txt, black);
            helper.setTextColor(R.id.more_arrow, white);
            helper.setBackgroundRes(R.id.more_arrow, R.drawable.more_arrow_black);
        }
        //设置楼层名称
        helper.setText(R.id.storey_title, item.getStoreyName());
        //设置查看更多
        LinearLayout itemTitleLayout = helper.getView(R.id.item_title_layout);

        // A null, empty or "0" associateType means the storey has no "more" link.
        String associateType = item.getAssociateType();
        boolean isOpenMore = true;
        if (TextUtils.isEmpty(associateType) || associateType.equals("0")) {
            isOpenMore = false;
        }
        boolean isCollage = false;
        // An exact comparison with a fixed storey name. When the name matches, the arrow is shown
        // and always opens the group-buy list, whatever the link type.
        if ("特价拼团".equals(item.getStoreyName())) {
            isCollage = true;
        }
        boolean isStoreyName = false;
        if (!TextUtils.isEmpty(item.getStoreyName())) {
            isStoreyName = true;
        }
        // The whole title row disappears only when there is no link and also no name. A name alone
        // keeps the title visible without the arrow.
        if (!isOpenMore && !isStoreyName) {
            itemTitleLayout.setVisibility(View.GONE);
        } else {
            itemTitleLayout.setVisibility(View.VISIBLE);
        }
        if (isOpenMore || isCollage) {
            helper.setVisible(R.id.storey_arrow_view, true);
        } else {
            helper.setVisible(R.id.storey_arrow_view, false);
        }
        // The flag is copied into a final local so the click lambda can capture it.
        boolean finalCollage = isCollage;
        // Checks run in this order. The collage name wins first. An empty type does nothing. "2"
        // looks up the special link using associateContent as the code. "1" opens C.FLOOR_URL
        // followed by the storey id, so id 88 opens FLOOR_URL + "88". Any other value does
        // nothing.
        helper.setOnClickListener(R.id.storey_arrow_view, (view) -> {
            // 1:H5 2:专题
            if (finalCollage) {
                mOnItemClickListener.lauchCollageList();
                return;
            }
            if (TextUtils.isEmpty(item.getAssociateType())) {
                return;
            }
            if (item.getAssociateType().equals("2")) {
                getSpecialLinkType(item.getAssociateContent());
            } else if (item.getAssociateType().equals("1")) {
                String url = C.FLOOR_URL + item.getId();
                mOnItemClickListener.launchWebPage(url, "");
            }
        });
    }

    /**
     * Same as bindCommTitle but without the fixed-name check. The arrow is visible only when the
     * link type is set and not "0", and a click handles only types "1" and "2".
     */
    private void bindWindTitle(BaseViewHolder helper, StoreyBean item) {
        int white = ContextCompat.getColor(mContext, R.color.white);
        int black = ContextCompat.getColor(mContext, R.color.mall_black);
        //判断背景颜色
        if (ColorUtil.isColorDark(item.getColor())) {
            helper.setTextColor(R.id.storey_title, white);
            helper.setTextColor(R.id.more_txt, white);
            helper.setTextColor(R.id.more_arrow, Color.parseColor(item.getColor()));
            helper.setBackgroundRes(R.id.more_arrow, R.drawable.more_arrow_white);
        } else {
            helper.setTextColor(R.id.storey_title, black);
            helper.setTextColor(R.id.more_txt, black);
            helper.setTextColor(R.id.more_arrow, white);
            helper.setBackgroundRes(R.id.more_arrow, R.drawable.more_arrow_black);
        }
        //设置楼层名称
        helper.setText(R.id.storey_title, item.getStoreyName());
        //设置查看更多
        LinearLayout itemTitleLayout = helper.getView(R.id.item_title_layout);

        String associateType = item.getAssociateType();
        boolean isOpenMore = true;
        if (TextUtils.isEmpty(associateType) || associateType.equals("0")) {
            isOpenMore = false;
        }

        boolean isStoreyName = false;
        if (!TextUtils.isEmpty(item.getStoreyName())) {
            isStoreyName = true;
        }
        if (!isOpenMore && !isStoreyName) {
            itemTitleLayout.setVisibility(View.GONE);
        } else {
            itemTitleLayout.setVisibility(View.VISIBLE);
        }
        if (isOpenMore) {
            helper.setVisible(R.id.storey_arrow_view, true);
        } else {
            helper.setVisible(R.id.storey_arrow_view, false);
        }
        helper.setOnClickListener(R.id.storey_arrow_view, (view) -> {
            // 1:H5 2:专题
            if (TextUtils.isEmpty(item.getAssociateType())) {
                return;
            }
            if (item.getAssociateType().equals("2")) {
                getSpecialLinkType(item.getAssociateContent());
            } else if (item.getAssociateType().equals("1")) {
                String url = C.FLOOR_URL + item.getId();
                mOnItemClickListener.launchWebPage(url, "");
            }
        });
    }

    /**
     * 一列优惠券
     */
    private void bindCouponColumn1(BaseViewHolder helper, StoreyBean item) {
        // Single-column vertical coupon list. getData is cast unchecked, so elements of the wrong
        // class only fail when they are read. Null or empty data shows the item_holder view. The
        // alternative holder image and background are applied only when isIncludeElevator and
        // isLoaded are both true.
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<MallCouponBean> beans = (List<MallCouponBean>) item.getData();
        if (beans != null && beans.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0, 3);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            // An anonymous adapter fills each coupon row. The amount text is "￥" followed by
            // subNum. fullNum must be numeric text because Double.valueOf parses it: "100" gives
            // the threshold sentence containing 100, while "0" or "0.00" gives the no-threshold
            // label.
            MallCouponAdapter couponAdapter = new MallCouponAdapter(R.layout.item_coupon_cloumn1) {
                @Override
                protected void convert(BaseViewHolder helper, MallCouponBean servicesBean) {
                    super.convert(helper, servicesBean);
                    helper.setText(R.id.coupon_value_tv, "￥" + servicesBean.getSubNum());
                    if (Double.valueOf(servicesBean.getFullNum()) > 0) {
                        helper.setText(R.id.coupon_full_value_tv, "满" + servicesBean.getFullNum() + "可用");
                    } else {
                        helper.setText(R.id.coupon_full_value_tv, "无门槛");
                    }
                    helper.setText(R.id.coupon_name_tv, servicesBean.getCouName());
                    helper.setText(R.id.coupon_sub_name_tv, servicesBean.getUseExplain());
                    // A positive validDay shows a relative "valid for N days after claiming" text.
                    // With zero or less, the row shows the start and end strings joined by " ~ ".
                    if (servicesBean.getValidDay() > 0) {
                        helper.setText(R.id.coupon_time_tv, "有效期：领取后" + servicesBean.getValidDay() + "天内有效");
                    } else {
                        helper.setText(R.id.coupon_time_tv, servicesBean.getStartTimeStr() + " ~ " + servicesBean.getEndTimeStr());
                    }
                    //Normal 可领取  Received 已领取 Expired 过期 SoldOut 限量
                    if ("Normal".equals(servicesBean.getCoupState())) {
                        helper.setGone(R.id.coupon_btn, true);
                        helper.setText(R.id.coupon_btn, "领取");
                        helper.setTextColor(R.id.coupon_btn, Color.parseColor("#ffffffff"));
                        helper.setBackgroundRes(R.id.coupon_btn, R.drawable.get_coupon_btn);
                    } else if ("SoldOut".equals(servicesBean.getCoupState())) {
                        helper.setGone(R.id.coupon_btn, false);
                        helper.setImageResource(R.id.coupon_status_iv, R.drawable.coupon_overed);
                    } else if ("Expired".equals(servicesBean.getCoupState())) {
                        helper.setGone(R.id.coupon_btn, false);
                        helper.setImageResource(R.id.coupon_status_iv, R.drawable.coupon_expired);
                    } else if ("Received".equals(servicesBean.getCoupState())) {
                        helper.setGone(R.id.coupon_btn, true);
                        helper.setTextColor(R.id.coupon_btn, Color.parseColor("#ffff696a"));
                        helper.setText(R.id.coupon_btn, "去使用");
                        helper.setBackgroundRes(R.id.coupon_btn, R.drawable.use_coupon_btn);
                        helper.setImageResource(R.id.coupon_status_iv, R.drawable.coupon_geted);
                    }
                    // The click handler is attached again on every bind, and this nested adapter
                    // is passed along. A successful claim can then replace the bean in beans and
                    // redraw this very list.
                    handleCouponEvent(helper, servicesBean, beans, this);
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            // Recycled row views keep their nested RecyclerView along with its decorations. Adding
            // a decoration only when none exists stops the spacing from piling up each time the
            // row is bound again.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setAdapter(couponAdapter);
            couponAdapter.setNewData(beans);
        } else {
            // With no coupons, the nested list is hidden and the item_holder view is shown in its
            // place.
            recyclerView.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
            if (item.isIncludeElevator() && item.isLoaded()) {
                ivHolder.setImageResource(R.drawable.elvator_holder);
                itemHolder.setBackgroundResource(R.drawable.bg_corners_white_gray_4);
            }
        }
    }

    /**
     * 两列优惠券
     */
    private void bindCouponColumn2(BaseViewHolder helper, StoreyBean item) {
        // Two-column grid version of the coupon list. It uses the same state mapping and click
        // handling but shows no coupon name and no validity text.
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<MallCouponBean> beans = (List<MallCouponBean>) item.getData();
        if (beans != null && beans.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            SpacesItemDecoration itemDecoration = new SpacesItemDecoration(1, 1);
            MallCouponAdapter couponAdapter = new MallCouponAdapter(R.layout.item_coupon_cloumn2) {
                @Override
                protected void convert(BaseViewHolder helper, MallCouponBean servicesBean) {
                    super.convert(helper, servicesBean);
                    helper.setText(R.id.coupon_value_tv, "￥" + servicesBean.getSubNum());
                    if (Double.valueOf(servicesBean.getFullNum()) > 0) {
                        helper.setText(R.id.coupon_full_value_tv, "满" + servicesBean.getFullNum() + "可用");
                    } else {
                        helper.setText(R.id.coupon_full_value_tv, "无门槛");
                    }
                    helper.setText(R.id.coupon_sub_name_tv, servicesBean.getUseExplain());
                    //Normal 可领取  Received 已领取 Expired 过期 SoldOut 限量
                    if ("Normal".equals(servicesBean.getCoupState())) {
                        helper.setGone(R.id.coupon_btn, true);
                        helper.setText(R.id.coupon_btn, "领取");
                        helper.setTextColor(R.id.coupon_btn, Color.parseColor("#ffffffff"));
                        helper.setBackgroundRes(R.id.coupon_btn, R.drawable.get_coupon_btn);
                    } else if ("SoldOut".equals(servicesBean.getCoupState())) {
                        helper.setGone(R.id.coupon_btn, false);
                        helper.setImageResource(R.id.coupon_status_iv, R.drawable.coupon_overed);
                    } else if ("Expired".equals(servicesBean.getCoupState())) {
                        helper.setGone(R.id.coupon_btn, false);
                        helper.setImageResource(R.id.coupon_status_iv, R.drawable.coupon_expired);
                    } else if ("Received".equals(servicesBean.getCoupState())) {
                        helper.setGone(R.id.coupon_btn, true);
                        helper.setTextColor(R.id.coupon_btn, Color.parseColor("#ffff696a"));
                        helper.setText(R.id.coupon_btn, "去使用");
                        helper.setBackgroundRes(R.id.coupon_btn, R.drawable.use_coupon_btn);
                        helper.setImageResource(R.id.coupon_status_iv, R.drawable.coupon_geted);
                    }
                    handleCouponEvent(helper, servicesBean, beans, this);
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setAdapter(couponAdapter);
            couponAdapter.setNewData(beans);
        } else {
            recyclerView.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
            if (item.isIncludeElevator() && item.isLoaded()) {
                ivHolder.setImageResource(R.drawable.elvator_holder);
                itemHolder.setBackgroundResource(R.drawable.bg_corners_white_gray_4);
            }
        }
    }

    /**
     * 横向滑动优惠券
     */
    private void bindCouponColumnn(BaseViewHolder helper, StoreyBean item) {
        // Horizontal coupon strip. Unlike the column layouts, the button stays visible in every
        // state. Its text and colour come from string and colour resources, and there is no
        // background drawable swap.
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<MallCouponBean> beans = (List<MallCouponBean>) item.getData();
        if (beans != null && beans.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            SpacesItemDecoration itemDecoration = new SpacesItemDecoration(1, 0);
            MallCouponAdapter couponAdapter = new MallCouponAdapter(R.layout.item_coupon_cloumnn) {
                @Override
                protected void convert(BaseViewHolder helper, MallCouponBean servicesBean) {
                    super.convert(helper, servicesBean);
                    helper.setText(R.id.coupon_value_tv, "￥" + servicesBean.getSubNum());
                    if (Double.valueOf(servicesBean.getFullNum()) > 0) {
                        helper.setText(R.id.coupon_full_value_tv, "满" + servicesBean.getFullNum() + "可用");
                    } else {
                        helper.setText(R.id.coupon_full_value_tv, "无门槛");
                    }
                    helper.setText(R.id.coupon_sub_name_tv, servicesBean.getUseExplain());
                    Resources resources = mContext.getResources();
                    // The state decides both the button label and its colour. SoldOut and Expired
                    // share one grey, and Normal and Received share one red. A state with no
                    // branch keeps the row's previous label.
                    if ("Normal".equals(servicesBean.getCoupState())) {
                        helper.setText(R.id.coupon_btn, resources.getString(R.string.counpon_get));
                        helper.setTextColor(R.id.coupon_btn, ContextCompat.getColor(mContext, R.color.counpon_red));
                    } else if ("SoldOut".equals(servicesBean.getCoupState())) {
                        helper.setText(R.id.coupon_btn, resources.getString(R.string.counpon_overed));
                        helper.setTextColor(R.id.coupon_btn, ContextCompat.getColor(mContext, R.color.wheel_timebtn_pre));
                        helper.setImageResource(R.id.coupon_status_iv, R.drawable.coupon_overed);
                    } else if ("Expired".equals(servicesBean.getCoupState())) {
                        helper.setText(R.id.coupon_btn, resources.getString(R.string.counpon_expired));
                        helper.setTextColor(R.id.coupon_btn, ContextCompat.getColor(mContext, R.color.wheel_timebtn_pre));
                        helper.setImageResource(R.id.coupon_status_iv, R.drawable.coupon_expired);
                    } else if ("Received".equals(servicesBean.getCoupState())) {
                        helper.setText(R.id.coupon_btn, resources.getString(R.string.counpon_used));
                        helper.setTextColor(R.id.coupon_btn, ContextCompat.getColor(mContext, R.color.counpon_red));
                        helper.setImageResource(R.id.coupon_status_iv, R.drawable.coupon_geted);
                    }
                    handleCouponEvent(helper, servicesBean, beans, this);
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setAdapter(couponAdapter);
            couponAdapter.setNewData(beans);
        } else {
            recyclerView.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
            if (item.isIncludeElevator() && item.isLoaded()) {
                ivHolder.setImageResource(R.drawable.elvator_holder);
                itemHolder.setBackgroundResource(R.drawable.bg_corners_white_gray_4);
            }
        }
    }

    /**
     * Only the first element is used. Its logo path is treated as the video URL. The whole body is
     * inside a try, so a bad cast, a missing view or any other exception is only printed and the
     * row keeps its previous player state.
     */
    private void bindVideoData(BaseViewHolder helper, StoreyBean item) {
        try {
            if (null == item || item.getData() == null) {
                return;
            }
            // 暂时取第一个
            List<StoreyImgTxtBean> listBeans = (List<StoreyImgTxtBean>) item.getData();
            if (listBeans.size() > 0) {
                String videoUrl = listBeans.get(0).getLogoPath();
                // 阿里云视频截帧
                String videoImgSnapshot = String.format("%s?x-oss-process=video/snapshot,t_10,f_jpg,w_0,h_0,m_fast", videoUrl);
                MyVideoPlayer videoPlayer = (MyVideoPlayer) helper.itemView.findViewById(R.id.video_player);
                videoPlayer.setUp(videoUrl, "", 0);
                Glide.with(mContext).load(videoImgSnapshot).dontAnimate().error(R.mipmap.bg_gray).into(videoPlayer.posterImageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A click checks the coupon state at that moment. "Normal" claims the coupon. "Received" opens
     * a target chosen by linkType: 0 opens coupon detail by coupGetSid, 1 opens goods detail by
     * linkValue, and 2 opens a web page at linkValue. Other link types and states do nothing.
     * After a successful claim, the rebound row captures the replacement bean.
     */
    private void handleCouponEvent(BaseViewHolder helper, MallCouponBean servicesBean, List<MallCouponBean> beans, MallCouponAdapter couponAdapter) {
        helper.setOnClickListener(R.id.coupon_btn, (view) -> {
            if ("Normal".equals(servicesBean.getCoupState())) {
                getCoupon(servicesBean, beans, couponAdapter);
            } else if ("Received".equals(servicesBean.getCoupState())) {
                if (mOnItemClickListener != null) {
                    switch (servicesBean.getLinkType()) {
                        case 0:
                            mOnItemClickListener.launchCouponDetail(servicesBean.getCoupGetSid());
                            break;
                        case 1:
                            mOnItemClickListener.launchGoodsDetail(servicesBean.getLinkValue());
                            break;
                        case 2:
                            mOnItemClickListener.launchWebPage(servicesBean.getLinkValue(), "");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Logo paths are gathered in data order, so the banner's click position indexes straight into
     * imgBeans. The blanking time is read as seconds and multiplied by 1000: 3 gives a 3000 ms
     * delay. Null or empty data only shows item_holder and leaves the banner as it was.
     */
    private void bindBanner1Data(BaseViewHolder helper, StoreyBean item) {
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> imgBeans = (List<StoreyImgTxtBean>) item.getData();
        if (imgBeans != null && imgBeans.size() > 0) {
            List<String> images = new ArrayList<>();
            for (StoreyImgTxtBean bean : imgBeans) {
                images.add(bean.getLogoPath());
            }
            //轮播时间
            int broadcastBlankingTime = item.getBroadcastBlankingTime();
            Banner banner = helper.getView(R.id.mall_home_banner);
            banner.setImageLoader(new GlideImageLoader());
            //设置轮播时间
            banner.setDelayTime(broadcastBlankingTime * 1000);
            //设置是否轮播
            banner.isAutoPlay(true);
            banner.setImages(images);
            banner.setOnBannerListener(position -> handleClickEvent(imgBeans.get(position)));
            banner.start();
            itemHolder.setVisibility(View.GONE);
        } else {
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Identical in flow to bindBanner1Data, but it drives the app's own
     * shop.much.yanwei.widget.Banner. The layout's mall_home_banner must be that class, or the
     * generic getView cast fails.
     */
    private void bindBanner2Data(BaseViewHolder helper, StoreyBean item) {
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> imgBeans = (List<StoreyImgTxtBean>) item.getData();
        if (imgBeans != null && imgBeans.size() > 0) {
            List<String> images = new ArrayList<>();
            for (StoreyImgTxtBean bean : imgBeans) {
                images.add(bean.getLogoPath());
            }
            //轮播时间
            int broadcastBlankingTime = item.getBroadcastBlankingTime();
            shop.much.yanwei.widget.Banner banner = helper.getView(R.id.mall_home_banner);
            banner.setImageLoader(new GlideImageLoader());
            //设置轮播时间
            banner.setDelayTime(broadcastBlankingTime * 1000);
            //设置是否轮播
            banner.isAutoPlay(true);
            banner.setImages(images);
            banner.setOnBannerListener(position -> handleClickEvent(imgBeans.get(position)));
            banner.start();
            itemHolder.setVisibility(View.GONE);
        } else {
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The banner height follows the first image's aspect ratio at full screen width. For example,
     * a 750x300 image gives a ratio of 0.4, and on a 1080 px screen the height is ceil(432.0),
     * which is 432 px. The try block catches failures while sizing, logs them, and continues with
     * the banner's existing layout params.
     */
    private void bindBanner4Data(BaseViewHolder helper, StoreyBean item) {
        List<StoreyImgTxtBean> beans = (List<StoreyImgTxtBean>) item.getData();
        Banner banner = helper.getView(R.id.mall_home_banner);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        if (beans != null && beans.size() > 0) {
            try {
                float ratio = (float) beans.get(0).getHeight() / beans.get(0).getWidth();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = ScreenUtils.getScreenWidth();
                layoutParams.height = (int) Math.ceil(ScreenUtils.getScreenWidth() * Double.valueOf(ratio));
                banner.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("gw", e.getMessage());
            }
            List<String> images = new ArrayList<>();
            for (StoreyImgTxtBean bean : beans) {
                images.add(bean.getLogoPath());
            }
            //轮播时间
            int broadcastBlankingTime = item.getBroadcastBlankingTime();
            banner.setImageLoader(new GlideImageLoaderAuto());
            //设置轮播时间
            banner.setDelayTime(broadcastBlankingTime * 1000);
            //设置是否轮播
            banner.isAutoPlay(true);
            banner.setImages(images);
            banner.setOnBannerListener(position -> handleClickEvent(beans.get(position)));
            banner.start();
            // This layout also hides the banner itself when data is empty, so it has to be made
            // visible again on every non-empty bind of a recycled row.
            banner.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Vertical list with one image per row, loaded with the "w1080" size tag. When empty, the
     * gray_bg colour replaces the background that convert set from the storey colour.
     */
    private void bindImage1(BaseViewHolder helper, StoreyBean item) {
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> datas = (List<StoreyImgTxtBean>) item.getData();
        if (datas != null && datas.size() > 0) {
            itemHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            ImageTextAdapter couponAdapter = new ImageTextAdapter(R.layout.item_image_1) {
                @Override
                protected void convert(BaseViewHolder helper, StoreyImgTxtBean storeyImgTxtBean) {
                    super.convert(helper, storeyImgTxtBean);
                    ImageView itemImage = helper.getView(R.id.item_image);
                    bindImageData(itemImage, storeyImgTxtBean, "w1080");
                }
            };
            SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0, 5);
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setAdapter(couponAdapter);
            couponAdapter.setNewData(datas);
        } else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_bg));
            itemHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds only when there are exactly two items. With any other count, nothing here runs and the
     * two views keep what a recycled row last showed. Index 0 goes to the first view and index 1
     * to the second, both with the "w558" size tag.
     */
    private void bindImage2(BaseViewHolder helper, StoreyBean item) {
        List<StoreyImgTxtBean> datas = (List<StoreyImgTxtBean>) item.getData();
        if (datas != null && datas.size() == 2) {
            ImageView imageView1 = helper.getView(R.id.item_image1);
            ImageView imageView2 = helper.getView(R.id.item_image2);
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    bindImageData(imageView1, datas.get(i), "w558");
                } else {
                    bindImageData(imageView2, datas.get(i), "w558");
                }
            }
        }
    }

    /**
     * Needs at least three items. Items after the third are ignored by the loop. Each image is
     * loaded at the 558 size without any aspect ratio being set.
     */
    private void bindFixImage3(BaseViewHolder helper, StoreyBean item) {
        bindCommTitle(helper, item);
        List<StoreyImgTxtBean> datas = (List<StoreyImgTxtBean>) item.getData();
        ImageView imagView1 = helper.getView(R.id.item_image1);
        ImageView imageView2 = helper.getView(R.id.item_image2);
        ImageView imageView3 = helper.getView(R.id.item_image3);
        if (datas != null && datas.size() >= 3) {
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    bindCormerImage(imagView1, datas.get(i));
                } else if (i == 1) {
                    bindCormerImage(imageView2, datas.get(i));
                } else if (i == 2) {
                    bindCormerImage(imageView3, datas.get(i));
                }
            }
        }
    }

    /**
     * Same three-slot mapping as bindFixImage3, but each view gets an aspect ratio through
     * bindCormerRatioImage before its image loads.
     */
    private void bindRatioImage3(BaseViewHolder helper, StoreyBean item) {
        bindCommTitle(helper, item);
        List<StoreyImgTxtBean> datas = (List<StoreyImgTxtBean>) item.getData();
        ImageView imagView1 = helper.getView(R.id.item_image1);
        ImageView imageView2 = helper.getView(R.id.item_image2);
        ImageView imageView3 = helper.getView(R.id.item_image3);
        if (datas != null && datas.size() >= 3) {
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    bindCormerRatioImage(imagView1, datas.get(i));
                } else if (i == 1) {
                    bindCormerRatioImage(imageView2, datas.get(i));
                } else if (i == 2) {
                    bindCormerRatioImage(imageView3, datas.get(i));
                }
            }
        }
    }

    /**
     * The click goes through ClickProxy rather than straight to handleClickEvent. The image load
     * is posted to the view's message queue, so it runs after the current bind pass and not during
     * it.
     */
    private void bindCormerImage(ImageView imagView, StoreyImgTxtBean storeyImgTxtBean) {
        //添加点击事件
        imagView.setOnClickListener(new ClickProxy((View v) ->
                handleClickEvent(storeyImgTxtBean)
        ));
        //设置图片
        imagView.post(() -> {
            GlideHelper.load558p(mContext, storeyImgTxtBean.getLogoPath(), imagView
                    );
        });

    }

    /**
     * The ratio comes from getImageRatio and is set before the posted load. A bean with a zero
     * width or height gives ratio 0. Views that are not RatioRoundImageView just load the image.
     */
    private void bindCormerRatioImage(ImageView imagView, StoreyImgTxtBean storeyImgTxtBean) {
        //添加点击事件
        imagView.setOnClickListener(new ClickProxy((View v) ->
                handleClickEvent(storeyImgTxtBean)
        ));
        //设置图片
        if (imagView instanceof RatioRoundImageView) {
            ((RatioRoundImageView) imagView).setRatio(getImageRatio(storeyImgTxtBean));
        }
        imagView.post(() -> {
            GlideHelper.load558p(mContext, storeyImgTxtBean.getLogoPath(), imagView
                    );
        });
    }

    /**
     * Like bindCormerRatioImage, but the click is a plain listener without ClickProxy, and images
     * load at the smaller 240 size.
     */
    private void bindCormerRatioImage4N(ImageView imagView, StoreyImgTxtBean storeyImgTxtBean) {
        //添加点击事件
        imagView.setOnClickListener((View v) ->
                handleClickEvent(storeyImgTxtBean)
        );
        //设置图片
        if (imagView instanceof RatioRoundImageView) {
            ((RatioRoundImageView) imagView).setRatio(getImageRatio(storeyImgTxtBean));
        }
        imagView.post(() -> {
            GlideHelper.load240p(mContext, storeyImgTxtBean.getLogoPath(), imagView
            );
        });
    }

    /**
     * Binds only when there are exactly four items. Index 3 goes to the fourth view through the
     * final else. With any other count, the four views are left untouched.
     */
    private void bindImage4(BaseViewHolder helper, StoreyBean item) {
        List<StoreyImgTxtBean> datas = (List<StoreyImgTxtBean>) item.getData();
        ImageView imagView1 = helper.getView(R.id.item_image1);
        ImageView imagView2 = helper.getView(R.id.item_image2);
        ImageView imagView3 = helper.getView(R.id.item_image3);
        ImageView imagView4 = helper.getView(R.id.item_image4);
        if (datas != null && datas.size() == 4) {
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    bindCormerRatioImage(imagView1, datas.get(i));
                } else if (i == 1) {
                    bindCormerRatioImage(imagView2, datas.get(i));
                } else if (i == 2) {
                    bindCormerRatioImage(imagView3, datas.get(i));
                } else {
                    bindCormerRatioImage(imagView4, datas.get(i));
                }
            }
        }
    }

    /**
     * Same exact-four rule as bindImage4, using the 4N binder, which loads smaller images and has
     * no ClickProxy.
     */
    private void bindImage4n(BaseViewHolder helper, StoreyBean item) {
        List<StoreyImgTxtBean> datas = (List<StoreyImgTxtBean>) item.getData();
        ImageView imagView1 = helper.getView(R.id.item_image1);
        ImageView imagView2 = helper.getView(R.id.item_image2);
        ImageView imagView3 = helper.getView(R.id.item_image3);
        ImageView imagView4 = helper.getView(R.id.item_image4);
        if (datas != null && datas.size() == 4) {
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    bindCormerRatioImage4N(imagView1, datas.get(i));
                } else if (i == 1) {
                    bindCormerRatioImage4N(imagView2, datas.get(i));
                } else if (i == 2) {
                    bindCormerRatioImage4N(imagView3, datas.get(i));
                } else {
                    bindCormerRatioImage4N(imagView4, datas.get(i));
                }
            }
        }
    }

    /**
     * Only the first element's text is shown, and tapping anywhere on the row runs that element's
     * click action. Null or empty data shows item_holder and leaves the text as it was.
     */
    private void bindTextData(BaseViewHolder helper, StoreyBean item) {
        TextView textContent = helper.getView(R.id.mall_text_content);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> beans = (List<StoreyImgTxtBean>) item.getData();
        if (beans != null && beans.size() > 0) {
            StoreyImgTxtBean txtBean = beans.get(0);
            textContent.setText(txtBean.getText());
            helper.itemView.setOnClickListener((view) -> {
                        handleClickEvent(txtBean);
                    }
            );
            itemHolder.setVisibility(View.GONE);
            // 设置普通文本长按复制
            textContent.setOnLongClickListener(view -> {
                if (mPopCopy == null) {
                    mPopCopy = new PopCopy(mContext);
                }
                mPopCopy.showUp2(textContent);
                return false;
            });
        } else {
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定图片数据
     */
    private void bindImageData(ImageView view, StoreyImgTxtBean txtBean, String size) {
        //添加点击事件
        view.setOnClickListener((View v) ->
                handleClickEvent(txtBean)
        );
        //设置图片
        if (view instanceof RatioImageView) {
            ((RatioImageView) view).setRatio(getImageRatio(txtBean));
        }
        // A RatioImageView gets its ratio before any load. A general mall-picture load is posted
        // first, and then the size tag selects one more loader below.
        view.post(() -> {
            GlideHelper.loadMallPic(mContext, txtBean.getLogoPath(), view);
        });
        // The tag picks the GlideHelper variant: "w240", "w360", "w558", "w750" or "w1080". The
        // callers in this adapter pass "w1080", "w558" and "w240". Any other tag loads right away
        // through loadMallPic without posting.
        switch (size) {
            case "w240":
                view.post(() -> {
                    GlideHelper.load240p(mContext, txtBean.getLogoPath(), view
                    );
                });

                break;
            case "w360":
                view.post(() -> {
                    GlideHelper.load360p(mContext, txtBean.getLogoPath(), view
                    );
                });
                break;
            case "w558":

                view.post(() -> {
                    GlideHelper.load558p(mContext, txtBean.getLogoPath(), view
                    );
                });

                break;
            case "w750":
                view.post(() -> {
                    GlideHelper.load750p(mContext, txtBean.getLogoPath(), view
                    );
                });
                break;
            case "w1080":
                view.post(() -> {
                    GlideHelper.load1080p(mContext, txtBean.getLogoPath(), view
                    );
                });

                break;
            default:
                GlideHelper.loadMallPic(mContext, txtBean.getLogoPath(), view);
                break;
        }
    }

    /* 点击事件处理 */
    final void handleClickEvent(StoreyImgTxtBean txtBean) {
        // Dispatches on relationType. 1 resolves the special code through getSpecialLinkType. 2
        // opens goods detail. 3 opens associateContent as a web page. 4 passes the special code to
        // onBindChannelClick. 5 opens a fixed path on the HTML host. 6 opens the group-buy list. 7
        // fetches special coupons by activitySid. For types 1 to 4, an empty value ignores the
        // click, and unknown types do nothing.
        if (txtBean.getRelationType() == 1) {//专题
            if (!TextUtils.isEmpty(txtBean.getSpecialCode())) {
                getSpecialLinkType(txtBean.getSpecialCode() + "");
            }
        } else if (txtBean.getRelationType() == 2) {//商品
            if (!TextUtils.isEmpty(txtBean.getSpuSid())) {
                mOnItemClickListener.launchGoodsDetail(txtBean.getSpuSid());
            }
        } else if (txtBean.getRelationType() == 3) {//h5
            if (!TextUtils.isEmpty(txtBean.getAssociateContent())) {
                mOnItemClickListener.launchWebPage(txtBean.getAssociateContent(), "");
            }
        } else if (txtBean.getRelationType() == 4) {//频道
            if (!TextUtils.isEmpty(txtBean.getSpecialCode())) {
                mOnItemClickListener.onBindChannelClick(txtBean.getSpecialCode());
            }
        } else if (txtBean.getRelationType() == 5) {//限时抢购
            // The URL is the domain strategy's HTML host followed by "limit-time-buy/", so the
            // host value must end with a slash for the path to join correctly.
            String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "limit-time-buy/";
            mOnItemClickListener.launchWebPage(url, "");
        } else if (txtBean.getRelationType() == 6) {//拼团
            mOnItemClickListener.lauchCollageList();
        } else if (txtBean.getRelationType() == 7) {//专题优惠券
            getSpecialCoupon(txtBean.getActivitySid());
        }
    }

    /**
     * Fetches the coupon list for an activity. Code 200 with a non-empty list opens the dialog.
     * Code 200 with an empty or null list shows a success toast. Any other code toasts the
     * message, where "" + turns a null message into the text "null". onError is empty, so network
     * failures show nothing.
     */
    private void getSpecialCoupon(String activitySid) {
        HttpUtil.getInstance().getMallInterface().getCouponListForSpecial(activitySid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CouponSpecialBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CouponSpecialBean specialBean) {
                        if (specialBean.getCode() == 200) {
                            if (specialBean.getData() != null && specialBean.getData().size() > 0) {
                                showCouponDialog(specialBean.getData());
                            } else {
                                ToastUtils.showCouponToast(R.drawable.icon_toast_coupon, "内购券领取成功");
                            }
                        } else {
                            ToastUtil.showBottom("" + specialBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Creates the dialog once and after that only updates it with new data. Both casts, List to
     * ArrayList and mContext to FragmentActivity, can fail. Those exceptions and any other are
     * printed and no dialog appears.
     */
    private void showCouponDialog(List<String> data) {
        try {
            if (mCouponSpecialDialog == null) {
                mCouponSpecialDialog = CouponSpecialDialog.newInstance((ArrayList<String>) data);
            } else {
                mCouponSpecialDialog.update((ArrayList<String>) data);
            }
            mCouponSpecialDialog.show((FragmentActivity) mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图片比例
     */
    final float getImageRatio(StoreyImgTxtBean bean) {
        // Returns width divided by height, rounded half up to one decimal place. For example,
        // 750x300 gives 2.5, 1000x300 gives 3.333 and so 3.3, and 1080x864 gives exactly 1.25,
        // which rounds to 1.3. A zero width or height returns 0 and avoids the division.
        float ratio = 0;
        float width = bean.getWidth();
        float height = bean.getHeight();

        if (height != 0 && width != 0) {
            BigDecimal c = new BigDecimal(width / height);
            return c.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        }

        return ratio;
    }

    /**
     * Horizontal strip of small images at the "w240" size. Unlike the vertical list it adds no
     * item decoration. When empty, the row turns gray_bg and shows item_holder.
     */
    private void bindImageN(BaseViewHolder helper, StoreyBean item) {
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> datas = (List<StoreyImgTxtBean>) item.getData();
        if (datas != null && datas.size() > 0) {
            itemHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ImageTextAdapter couponAdapter = new ImageTextAdapter(R.layout.item_image_n) {
                @Override
                protected void convert(BaseViewHolder helper, StoreyImgTxtBean storeyImgTxtBean) {
                    super.convert(helper, storeyImgTxtBean);
                    ImageView itemImage = helper.getView(R.id.item_image);
                    bindImageData(itemImage, storeyImgTxtBean, "w240");
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(couponAdapter);
            couponAdapter.setNewData(datas);
        } else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_bg));
            itemHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Each price image spans the full screen width, and its height keeps the image's aspect ratio.
     * For example, with 720x280 data on a 1080 px screen the height is ceil(1080 × 280 / 720),
     * which is 420 px. Title and subtitle are always hidden. The ll_coin area is hidden when the
     * bean has no spuSid.
     */
    private void bindPricePosition(BaseViewHolder helper, StoreyBean item) {
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> datas = (List<StoreyImgTxtBean>) item.getData();
        if (datas != null && datas.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            ImageTextAdapter couponAdapter = new ImageTextAdapter(R.layout.item_price_position) {

                @Override
                protected void convert(BaseViewHolder helper, StoreyImgTxtBean storeyImgTxtBean) {
                    super.convert(helper, storeyImgTxtBean);
                    ImageView imageCoin = helper.getView(R.id.iv_bg);
                    helper.getView(R.id.tv_subtitle).setVisibility(View.GONE);
                    helper.getView(R.id.tv_title).setVisibility(View.GONE);
                    imageCoin.setScaleType(ImageView.ScaleType.FIT_XY);
                    //添加点击事件
                    imageCoin.setOnClickListener((View v) ->
                            handleClickEvent(storeyImgTxtBean)
                    );
                    String pricePositionUrl = storeyImgTxtBean.getLogoPath();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageCoin.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = (int) Math.ceil(ScreenUtils.getScreenWidth() * storeyImgTxtBean.getHeight() / (double) storeyImgTxtBean.getWidth());
                    imageCoin.setLayoutParams(layoutParams);
                    imageCoin.post(() -> {
                        // Loads the image at a fixed 720x280 resolution, whatever the bean's own
                        // width and height are. The layout params above decide how large it is
                        // displayed.
                        GlideHelper.loadWithResolution(pricePositionUrl, imageCoin, 720, 280);
                    });
                    if (TextUtils.isEmpty(storeyImgTxtBean.getSpuSid())) {
                        helper.itemView.findViewById(R.id.ll_coin).setVisibility(View.GONE);
                    }
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(couponAdapter);
            couponAdapter.setNewData(datas);
        } else {
            recyclerView.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Goods storeys choose their shape from getWidgetStyle. Because Java switches on a String by
     * calling hashCode, the style must not be null. Each pair of codes, one starting with 4 and
     * one with 5, shares a column binder. Styles starting with 6 pick rank binders, and "7B" picks
     * the navigation grid.
     */
    private void bindListData(BaseViewHolder helper, StoreyBean item) {
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyGoodsBean> datas = (List<StoreyGoodsBean>) item.getData();
        int showType = item.getShowType();
        if (datas != null && datas.size() > 0) {
            itemHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            switch (item.getWidgetStyle()) {
                case "4A":
                case "5A":
                    bindGoodsColumn1(helper, datas, showType, false);
                    break;
                case "4B":
                case "5B":
                    bindGoodsColumn2(helper, datas, showType, false);
                    break;
                case "4D":
                case "5C":
                    bindGoodsColumn3(helper, datas, showType, false);
                    break;
                case "4E":
                case "5D":
                    bindGoodsColumnN(helper, datas, showType, false);
                    break;
                case "4F":
                case "5E":
                    // Passes 1 as showType, but bindGoodsColumn4 ignores showType and always uses
                    // its single layout through uiGoods4N.
                    bindGoodsColumn4(helper, datas, 1, false);
                    break;
                case "6A":
                    bindRankColumn1(helper, datas, showType);
                    break;
                case "6B":
                    bindRankColumn2(helper, datas, showType);
                    break;
                case "6C":
                    bindRankColumn3(helper, datas, showType);
                    break;
                case "6E":
                    bindRankColumn4(helper, datas, showType);
                    break;
                case "6D":
                    bindRankColumnN(helper, datas, showType);
                    break;
                case "7B":
                    bindNavigationData(helper, datas, showType);
                    break;
            }
        } else {
            // With no goods, the list is hidden. The alternative holder background and image are
            // applied only when the storey reports both isIncludeElevator and isLoaded.
            itemHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (item.isIncludeElevator() && item.isLoaded()) {
                itemHolder.setBackgroundResource(R.drawable.bg_corners_white_gray_4);
                ivHolder.setImageResource(R.drawable.elvator_holder);
            }
        }
    }

    /**
     * Single-column goods list. showType 1 picks the market layout and LinePriceHelper. Any other
     * value picks the coin layout and passes showType on to CoinPriceHelper. isLimit reaches only
     * the label helper, and images load at 240.
     */
    private void bindGoodsColumn1(BaseViewHolder helper, List<StoreyGoodsBean> datas, int showType,
                                  boolean isLimit) {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0, 5);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        int resId;
        if (showType == 1) {
            resId = R.layout.item_goods_1_market;
        } else {
            resId = R.layout.item_goods_1_coin;
        }
        CommAdapter couponAdapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                super.convert(helper, servicesBean);
                if (showType == 1) {
                    bindMarketGoodsData(helper, servicesBean, isLimit);
                } else {
                    bindCoinGoodsData(helper, servicesBean, showType, isLimit);
                }
                ImageView goods_pic = helper.getView(R.id.goods_pic);
                GlideHelper.load240p(mContext, servicesBean.getMainImagePath(), goods_pic
                );
            }
        };
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setNewData(datas);
    }

    /**
     * Two-column grid with images at 558. It follows the same showType and isLimit rules as
     * bindGoodsColumn1.
     */
    private void bindGoodsColumn2(BaseViewHolder helper, List<StoreyGoodsBean> datas, int showType,
                                  boolean isLimit) {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(5, 5);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        int resId;
        if (showType == 1) {
            resId = R.layout.item_goods_2_market;
        } else {
            resId = R.layout.item_goods_2_coin;
        }
        CommAdapter couponAdapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                super.convert(helper, servicesBean);
                if (showType == 1) {
                    bindMarketGoodsData(helper, servicesBean, isLimit);
                } else {
                    bindCoinGoodsData(helper, servicesBean, showType, isLimit);
                }
                ImageView goods_pic = helper.getView(R.id.goods_pic);
                GlideHelper.load558p(mContext, servicesBean.getMainImagePath(), goods_pic
                );
            }
        };
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setNewData(datas);
    }

    /**
     * Two-column goods grid for the "7B" style, stored in navigationAdapter so the host can reach
     * it. It never marks goods as limit components. It is rebuilt on every bind, so references to
     * an older instance go stale.
     */
    private void bindNavigationData(BaseViewHolder helper, List<StoreyGoodsBean> datas, int showType) {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(5, 5);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        int resId;
        if (showType == 1) {
            resId = R.layout.item_goods_2_market;
        } else {
            resId = R.layout.item_goods_2_coin;
        }
        navigationAdapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                super.convert(helper, servicesBean);
                if (showType == 1) {
                    bindMarketGoodsData(helper, servicesBean, false);
                } else {
                    bindCoinGoodsData(helper, servicesBean, showType, false);
                }
                ImageView goods_pic = helper.getView(R.id.goods_pic);
                GlideHelper.load558p(mContext, servicesBean.getMainImagePath(), goods_pic
                );
            }
        };
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(navigationAdapter);
        navigationAdapter.setNewData(datas);
    }

    /**
     * Returns null until a "7B" storey has been bound. After that it returns the adapter from the
     * latest bind.
     */
    public CommAdapter getNavigationAdapter() {
        return navigationAdapter;
    }

    /**
     * Three-column grid with images at 360. showType chooses the market or coin layout in the same
     * way as the other goods columns.
     */
    private void bindGoodsColumn3(BaseViewHolder helper, List<StoreyGoodsBean> datas, int showType,
                                  boolean isLimit) {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(5, 5);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        int resId;
        if (showType == 1) {
            resId = R.layout.item_goods_3_market;
        } else {
            resId = R.layout.item_goods_3_coin;
        }
        CommAdapter couponAdapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                super.convert(helper, servicesBean);
                if (showType == 1) {
                    bindMarketGoodsData(helper, servicesBean, isLimit);
                } else {
                    bindCoinGoodsData(helper, servicesBean, showType, isLimit);
                }
                ImageView goodsPic = helper.getView(R.id.goods_pic);
                GlideHelper.load360p(mContext, servicesBean.getMainImagePath(), goodsPic
                );
            }
        };
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setNewData(datas);
    }

    /**
     * Four-column grid with one layout. Pricing, labels and clicks come from uiGoods4N instead of
     * the price helpers, which is why showType and isLimit are not used.
     */
    private void bindGoodsColumn4(BaseViewHolder helper, List<StoreyGoodsBean> datas, int showType,
                                  boolean isLimit) {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(5, 5);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        CommAdapter couponAdapter = new CommAdapter(R.layout.item_goods_4) {
            @Override
            protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                super.convert(helper, servicesBean);
                uiGoods4N(helper, servicesBean);
                ImageView goodsPic = helper.getView(R.id.goods_pic);
                GlideHelper.load360p(mContext, servicesBean.getMainImagePath(), goodsPic
                );
            }
        };
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setNewData(datas);
    }

    /**
     * Chooses a single price to show. With group type 5: the "Common" style uses groupPrice and
     * any other style uses the header price, and 10000 or more people shows a fixed label while 3
     * shows "3人团". Otherwise, limit state "Advance" or "Process" shows the limit price and marker.
     * Any other limit state shows the employee price, and a null limit state hides both markers.
     */
    private void uiGoods4N(BaseViewHolder helper, StoreyGoodsBean bean) {
        String price = "";
        if (bean.getGroupType() != null && 5 == bean.getGroupType()) {
            helper.setGone(R.id.tv_group_marker, true);
            if ("Common".equals(bean.getGroupStyle())) {
                price = bean.getGroupPrice();
            } else {
                price = bean.getGroupHeaderPrice();
            }
            if (bean.getGroupPeopleNumber() != null) {
                if (bean.getGroupPeopleNumber() >= 10000) {
                    helper.setText(R.id.tv_group_marker, "万人团");
                } else {
                    helper.setText(R.id.tv_group_marker, bean.getGroupPeopleNumber() + "人团");
                }
            }
        } else {
            if (bean.getLimitBuyingState() != null) {
                boolean isAdvance = "Advance".equals(bean.getLimitBuyingState());
                boolean isProcess = "Process".equals(bean.getLimitBuyingState());
                if (isAdvance || isProcess) {
                    price = bean.getLimitBuyingPrice();
                    helper.setGone(R.id.tv_limit_marker, true);
                } else {
                    helper.setGone(R.id.tv_limit_marker, false);
                    price = bean.getEmployeePrice();
                }
            } else {
                helper.setGone(R.id.tv_group_marker, false);
                helper.setGone(R.id.tv_limit_marker, false);
                price = bean.getEmployeePrice();
            }
        }
        BoldTextView goodsPrice = helper.getView(R.id.goods_price);
        goodsPrice.setText(price);
        TextOverseasView goodsTitle = helper.getView(R.id.goods_title);
        goodsTitle.showText(bean.getTitle(), bean.isOverseas());
        // The goods code is spuSid, or sid when spuSid is empty. Group type 5 opens collage detail
        // and everything else opens goods detail.
        helper.itemView.setOnClickListener((View v) -> {
            String code = "";
            if (TextUtils.isEmpty(bean.getSpuSid())) {
                code = bean.getSid();
            } else {
                code = bean.getSpuSid();
            }
            if (bean.getGroupType() != null && bean.getGroupType() == 5) {
                mOnItemClickListener.launchCollageDetail(code);
            } else {
                mOnItemClickListener.launchGoodsDetail(code);
            }
        });
    }

    /**
     * Rank cells use the same price, label and click rules as goods cells. bindRankColumn4 adds
     * the TOP number after calling this.
     */
    private void uiRank4N(BaseViewHolder helper, StoreyGoodsBean bean) {
        uiGoods4N(helper, bean);
    }

    /**
     * Horizontal goods strip with images at 360. Like the other horizontal strips, it adds no item
     * decoration.
     */
    private void bindGoodsColumnN(BaseViewHolder helper, List<StoreyGoodsBean> datas, int showType,
                                  boolean isLimit) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int resId;
        if (showType == 1) {
            resId = R.layout.item_goods_n_market;
        } else {
            resId = R.layout.item_goods_n_coin;
        }
        CommAdapter couponAdapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                super.convert(helper, servicesBean);
                if (showType == 1) {
                    bindMarketGoodsData(helper, servicesBean, isLimit);
                } else {
                    bindCoinGoodsData(helper, servicesBean, showType, isLimit);
                }
                ImageView goodsPic = helper.getView(R.id.goods_pic);
                GlideHelper.load360p(mContext, servicesBean.getMainImagePath(), goodsPic
                );
            }
        };
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setNewData(datas);
    }

    /**
     * Rank layouts mirror the goods column binders but always pass false for isLimit. Their "TOP
     * n" label is written by the market or coin binder when the layout has goods_rank_num.
     */
    private void bindRankColumn1(BaseViewHolder helper, List<StoreyGoodsBean> datas, int showType) {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0, 5);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        int resId;
        if (showType == 1) {
            resId = R.layout.item_rank_1_market;
        } else {
            resId = R.layout.item_rank_1_coin;
        }
        CommAdapter couponAdapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                super.convert(helper, servicesBean);
                if (showType == 1) {
                    bindMarketGoodsData(helper, servicesBean, false);
                } else {
                    bindCoinGoodsData(helper, servicesBean, showType, false);
                }
                ImageView goodsPic = helper.getView(R.id.goods_pic);
                GlideHelper.load240p(mContext, servicesBean.getMainImagePath(), goodsPic
                );
            }
        };
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setNewData(datas);
    }

    private void bindRankColumn2(BaseViewHolder helper, List<StoreyGoodsBean> datas, int showType) {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(5, 5);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        int resId;
        if (showType == 1) {
            resId = R.layout.item_rank_2_market;
        } else {
            resId = R.layout.item_rank_2_coin;
        }
        CommAdapter couponAdapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                super.convert(helper, servicesBean);
                if (showType == 1) {
                    bindMarketGoodsData(helper, servicesBean, false);
                } else {
                    bindCoinGoodsData(helper, servicesBean, showType, false);
                }
                ImageView goodsPic = helper.getView(R.id.goods_pic);
                GlideHelper.load558p(mContext, servicesBean.getMainImagePath(), goodsPic
                );
            }
        };
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setNewData(datas);
    }

    private void bindRankColumn3(BaseViewHolder helper, List<StoreyGoodsBean> datas, int showType) {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(5, 5);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        int resId;
        if (showType == 1) {
            resId = R.layout.item_rank_3_market;
        } else {
            resId = R.layout.item_rank_3_coin;
        }
        CommAdapter couponAdapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                super.convert(helper, servicesBean);
                if (showType == 1) {
                    bindMarketGoodsData(helper, servicesBean, false);
                } else {
                    bindCoinGoodsData(helper, servicesBean, showType, false);
                }
                ImageView goodsPic = helper.getView(R.id.goods_pic);
                GlideHelper.load360p(mContext, servicesBean.getMainImagePath(), goodsPic
                );
            }
        };
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setNewData(datas);
    }

    private void bindRankColumn4(BaseViewHolder helper, List<StoreyGoodsBean> datas, int showType) {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(5, 5);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        CommAdapter couponAdapter = new CommAdapter(R.layout.item_rank_4) {
            @Override
            protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                super.convert(helper, servicesBean);
                uiRank4N(helper, servicesBean);
                // The rank shown is the adapter position plus one, so the first cell reads "TOP
                // 1". The numbering follows the order of the list passed in.
                helper.setText(R.id.goods_rank_num, "TOP " + (helper.getAdapterPosition() + 1));
                ImageView goodsPic = helper.getView(R.id.goods_pic);
                GlideHelper.load360p(mContext, servicesBean.getMainImagePath(), goodsPic
                );
            }
        };
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setNewData(datas);
    }

    /**
     * Horizontal rank strip with images at 360 and no decoration. The market or coin layout is
     * chosen by showType.
     */
    private void bindRankColumnN(BaseViewHolder helper, List<StoreyGoodsBean> datas, int showType) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int resId;
        if (showType == 1) {
            resId = R.layout.item_rank_n_market;
        } else {
            resId = R.layout.item_rank_n_coin;
        }
        CommAdapter couponAdapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                super.convert(helper, servicesBean);
                if (showType == 1) {
                    bindMarketGoodsData(helper, servicesBean, false);
                } else {
                    bindCoinGoodsData(helper, servicesBean, showType, false);
                }
                ImageView goodsPic = helper.getView(R.id.goods_pic);
                GlideHelper.load360p(mContext, servicesBean.getMainImagePath(), goodsPic
                );
            }
        };
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setNewData(datas);
    }

    /**
     * LinePriceHelper gets every price source (regular, employee, group, group head and limit)
     * together with the target views. The helper itself decides which of them to display. The
     * label helper gets the group and limit fields along with isLimit.
     */
    private void bindMarketGoodsData(BaseViewHolder helper, StoreyGoodsBean servicesBean, boolean isLimit) {
        TextOverseasView goodsTitle = helper.getView(R.id.goods_title);
        goodsTitle.showText(servicesBean.getTitle(), servicesBean.isOverseas());
        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(servicesBean.getSellingPrice())
                .withSellingPrice(servicesBean.getEmployeePrice())
                .withDiscount(servicesBean.getEmployeeDiscount())
                .withGroupType(servicesBean.getGroupType())
                .withGroupStyle(servicesBean.getGroupStyle())
                .withGroupPeopleNumber(servicesBean.getGroupPeopleNumber())
                .withGroupPrice(servicesBean.getGroupPrice())
                .withGroupDiscount(servicesBean.getGroupDiscount())
                .withGroupHeaderPrice(servicesBean.getGroupHeaderPrice())
                .withGroupHeadDiscount(servicesBean.getGroupHeadDiscount())
                .withLimitBuyingState(servicesBean.getLimitBuyingState())
                .withLimitBuyingPrice(servicesBean.getLimitBuyingPrice())
                .withLimitBuyingDiscount(servicesBean.getLimitBuyingDiscount())
                .withLimitBuyInfo(servicesBean.getLimitBuyInfo())
                .withDiscountView(helper.getView(R.id.goods_discount))
                .withSellingPriceView(helper.getView(R.id.goods_price))
                .withRegularPriceView(helper.getView(R.id.goods_price_))
                .withPreRegularPriceView(helper.getView(R.id.regular_symbol))
                .build()
                .init();

        //设置标签
        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(servicesBean.getGroupPeopleNumber())
                .withGroupType(servicesBean.getGroupType())
                .withLimitBuyInfo(servicesBean.getLimitBuyInfo())
                .withLimitBuyingState(servicesBean.getLimitBuyingState())
                .isLimitConponent(isLimit)
                .withLabelView(helper.getView(R.id.group_limit_marker))
                .build()
                .init();

        // getView returns null when the layout has no such id, so only rank layouts get the "TOP
        // n" text.
        if (helper.getView(R.id.goods_rank_num) != null) {
            helper.setText(R.id.goods_rank_num, "TOP " + (helper.getAdapterPosition() + 1));
        }
        // Clicking opens goods or collage detail with the same spuSid-or-sid rule as uiGoods4N.
        helper.itemView.setOnClickListener((View v) -> {
            String code = "";
            if (TextUtils.isEmpty(servicesBean.getSpuSid())) {
                code = servicesBean.getSid();
            } else {
                code = servicesBean.getSpuSid();
            }
            if (servicesBean.getGroupType() != null && servicesBean.getGroupType() == 5) {
                mOnItemClickListener.launchCollageDetail(code);
            } else {
                mOnItemClickListener.launchGoodsDetail(code);
            }
        });
    }

    /**
     * Coin layouts also receive the employee saving and earning amounts, and showType, through
     * CoinPriceHelper. The label setup and the click rule are the same as for market goods.
     */
    private void bindCoinGoodsData(BaseViewHolder helper, StoreyGoodsBean servicesBean, int showType, boolean isLimit) {
        TextOverseasView goodsTitle = helper.getView(R.id.goods_title);
        goodsTitle.showText(servicesBean.getTitle(), servicesBean.isOverseas());
        CoinPriceHelper.Buider.newInstance()
                .withShowType(showType)
                .withRegularPrice(servicesBean.getSellingPrice())
                .withSellingPrice(servicesBean.getEmployeePrice())
                .withDiscount(servicesBean.getEmployeeDiscount())
                .withEmployeeEconomizePrice(servicesBean.getEmployeeEconomizePrice())
                .withEmployeeEarnPrice(servicesBean.getEmployeeEarnPrice())
                .withGroupType(servicesBean.getGroupType())
                .withGroupStyle(servicesBean.getGroupStyle())
                .withGroupPeopleNumber(servicesBean.getGroupPeopleNumber())
                .withGroupPrice(servicesBean.getGroupPrice())
                .withGroupDiscount(servicesBean.getGroupDiscount())
                .withGroupHeaderPrice(servicesBean.getGroupHeaderPrice())
                .withGroupHeadDiscount(servicesBean.getGroupHeadDiscount())
                .withLimitBuyingState(servicesBean.getLimitBuyingState())
                .withLimitBuyingPrice(servicesBean.getLimitBuyingPrice())
                .withLimitBuyingDiscount(servicesBean.getLimitBuyingDiscount())
                .withLimitBuyInfo(servicesBean.getLimitBuyInfo())
                .withEconomizeView(helper.getView(R.id.econ_price_tv))
                .withEarnPriceView(helper.getView(R.id.earn_price_tv))
                .withDiscountView(helper.getView(R.id.goods_discount))
                .withSellingPriceView(helper.getView(R.id.goods_price))
                .build()
                .init();

        //设置标签
        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(servicesBean.getGroupPeopleNumber())
                .withGroupType(servicesBean.getGroupType())
                .withLimitBuyingState(servicesBean.getLimitBuyingState())
                .withLimitBuyInfo(servicesBean.getLimitBuyInfo())
                .isLimitConponent(isLimit)
                .withLabelView(helper.getView(R.id.group_limit_marker))
                .build()
                .init();

        // 拼团和限时抢购隐藏奖励
        if ((servicesBean.getGroupType() != null && 5 == servicesBean.getGroupType()) ||
                "Advance".equals(servicesBean.getLimitBuyingState()) ||
                "Process".equals(servicesBean.getLimitBuyingState())) {
            // Both extra price views are hidden for group type 5 and for the "Advance" and
            // "Process" limit states. Nothing in this method makes them visible again.
            helper.getView(R.id.econ_price_tv).setVisibility(View.GONE);
            helper.getView(R.id.earn_price_tv).setVisibility(View.GONE);
        }
        if (helper.getView(R.id.goods_rank_num) != null) {
            helper.setText(R.id.goods_rank_num, "TOP " + (helper.getAdapterPosition() + 1));
        }
        helper.itemView.setOnClickListener((View v) -> {
            String code = "";
            if (TextUtils.isEmpty(servicesBean.getSpuSid())) {
                code = servicesBean.getSid();
            } else {
                code = servicesBean.getSpuSid();
            }
            if (servicesBean.getGroupType() != null && servicesBean.getGroupType() == 5) {
                mOnItemClickListener.launchCollageDetail(code);
            } else {
                mOnItemClickListener.launchGoodsDetail(code);
            }
        });
    }

    /**
     * Builds a horizontal tab strip from each datum's text. Null or empty data returns before
     * anything is touched. A new navigator is created on every bind, and tab colours use jia_ge
     * for selected and mall_black for unselected.
     */
    private void bindElvatorData(BaseViewHolder helper, StoreyBean item) {
        List<StoreyImgTxtBean> datas = (List<StoreyImgTxtBean>) item.getData();
        if (datas == null || datas.size() == 0) {
            return;
        }
        int select = ContextCompat.getColor(mContext, R.color.jia_ge);
        int unselect = ContextCompat.getColor(mContext, R.color.mall_black);
        MagicIndicator magicIndicator = helper.getView(R.id.tabLayout);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return datas == null ? 0 : datas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                StoreyImgTxtBean bean = datas.get(index);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(bean.getText());
                simplePagerTitleView.setNormalColor(unselect);
                simplePagerTitleView.setSelectedColor(select);
                simplePagerTitleView.setOnClickListener((View v) -> {
                    // Guards against clicks after the data has become empty, since getCount is
                    // read again when the click happens.
                    if (getCount() == 0) {
                        return;
                    }
                    naviTabPosition = index;
                    // Stores the clicked index together with the unchanged sort flag, so the sort
                    // header shows the same position when it next rebinds.
                    StoreyAdapter.this.setNaviTabPosition(index, mSortFlag);
                    naviTabPosition = index;
                    // Every title is recoloured: only the clicked index gets the selected colour.
                    // The cast relies on getTitleView always returning a SimplePagerTitleView.
                    for (int i = 0; i < getCount(); i++) {
                        IPagerTitleView title = commonNavigator.getPagerTitleView(i);
                        if (i == index) {
                            ((SimplePagerTitleView) title).setTextColor(select);
                        } else {
                            ((SimplePagerTitleView) title).setTextColor(unselect);
                        }
                    }
                    naviTabPosition = index;
                    // The listener gets the tab index and the current sort flag. A sort chosen in
                    // the header therefore carries over when the tab changes.
                    mOnItemClickListener.onNavigationChange(index, mSortFlag);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline indicator is offset 10 dp, 16 dp wide and 1 dp tall, each
                // converted to pixels, and uses the selected colour.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(DpUtil.dp2px(context, 10));
                indicator.setLineWidth(DpUtil.dp2px(context, 16));
                indicator.setLineHeight(DpUtil.dp2px(context, 1));
                indicator.setColors(select);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 设置导航标签点击事件
     */
    private void setupNaviTabEvent(TextView recommendBtn, TextView priceBtn, TextView saleBtn, ImageView priceWave) {
        // Applies the stored position with fromClick false. A rebind therefore only recolours the
        // buttons and does not call onNavigationChange. The price icon is restored from mSortFlag,
        // and any flag other than "DESC" or "ASC" shows the default icon.
        List<TextView> views = new ArrayList<>();
        views.add(recommendBtn);
        views.add(priceBtn);
        views.add(saleBtn);
        setNaviTabState(naviTabPosition, false, views);
        if (mSortFlag.equals("DESC")) {
            priceWave.setImageResource(R.drawable.icon_price_desc);
        } else if (mSortFlag.equals("ASC")) {
            priceWave.setImageResource(R.drawable.icon_price_asce);
        } else {
            priceWave.setImageResource(R.drawable.icon_price_default);
        }
        // Recommend and sale both reset sorting to "DEFAULT" and arm isFirstClickPrice, so the
        // next price click starts from ascending again.
        recommendBtn.setOnClickListener((View view) -> {
            isFirstClickPrice = true;
            mSortFlag = "DEFAULT";
            priceWave.setImageResource(R.drawable.icon_price_default);
            setNaviTabState((int) view.getTag(), true, views);
        });
        // Sort cycle: from DEFAULT, the price button sets "ASC". Clicking again gives "DESC", then
        // "ASC", and so on. A recommend or sale click returns to DEFAULT, and the next price click
        // gives "ASC". The flag changes before setNaviTabState runs, so the listener receives the
        // new order.
        priceBtn.setOnClickListener((View view) -> {
            if (isFirstClickPrice) {
                priceWave.setImageResource(R.drawable.icon_price_asce);
                mSortFlag = "ASC";
                isFirstClickPrice = false;
            } else {
                if (mSortFlag.equals("ASC")) {
                    mSortFlag = "DESC";
                    priceWave.setImageResource(R.drawable.icon_price_desc);
                } else {
                    mSortFlag = "ASC";
                    priceWave.setImageResource(R.drawable.icon_price_asce);
                }
            }
            setNaviTabState((int) view.getTag(), true, views);
        });
        saleBtn.setOnClickListener((View view) -> {
            isFirstClickPrice = true;
            mSortFlag = "DEFAULT";
            priceWave.setImageResource(R.drawable.icon_price_default);

            setNaviTabState((int) view.getTag(), true, views);
        });
    }

    /**
     * 设置标签状态
     */
    private void setNaviTabState(int position, boolean fromClick, List<TextView> views) {
        // The position is matched against each button's Integer tag. Only when fromClick is true
        // does the matching button update naviTabPosition and call onNavigationChange with the
        // current flag. Clicking the already selected tab still fires the listener.
        int select = ContextCompat.getColor(mContext, R.color.jia_ge);
        int unselect = ContextCompat.getColor(mContext, R.color.mall_black);
        for (TextView view : views) {
            int viewPosition = (int) view.getTag();
            if (position == viewPosition) {
                if (fromClick) {
                    naviTabPosition = viewPosition;
                    mOnItemClickListener.onNavigationChange(viewPosition, mSortFlag);
                }
                view.setTextColor(select);
            } else {
                view.setTextColor(unselect);
            }
        }
    }

    /**
     * Lets the host set the tab and sort state, for example after restoring a page. The header
     * shows the new state the next time it rebinds.
     */
    public void setNaviTabPosition(int naviTabPosition, String mSortFlag) {
        this.naviTabPosition = naviTabPosition;
        this.mSortFlag = mSortFlag;
    }

    /**
     * Replaces the listener that the constructor set. Rows already bound call the field at click
     * time, so they pick up the new listener.
     */
    public void setOnItemClickListener(OnMallItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 查询专题链接类型
     */
    private void getSpecialLinkType(String code) {
        // Looks up what a special code links to. A response with type 2 launches the category
        // screen with the returned bean. Any other type opens C.SPECIAL_URL followed by the code,
        // "&isEmployee=1" and the app channel. A null data field does nothing, and codes other
        // than 200 toast the message.
        HttpUtil.getInstance().getMallInterface().getSpecialLinkType(code)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<SpecialLinkBean>>() {
                    @Override
                    public void onNext(ResponseBean<SpecialLinkBean> responseBean) {
                        if (responseBean.getCode() == 200) {
                            SpecialLinkBean specialLinkBean = responseBean.getData();
                            if (specialLinkBean != null) {
                                if (specialLinkBean.getType() == 2) {//二级类目
                                    mOnItemClickListener.launchCategory(specialLinkBean);
                                } else {//H5专题
                                    String url = C.SPECIAL_URL + code + "&isEmployee=1"
                                            + "&channel=" + AppConfig.getInstance().getChannel();
                                    mOnItemClickListener.launchWebPageSpecial(url, "", code);
                                }
                            }
                        } else {
                            ToastUtil.showBottom(responseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Claims one coupon, then fetches that coupon's fresh data by its sid to redraw the row. The
     * claim result is only shown as a toast. The refetch runs whether the claim succeeded or not,
     * so the row always reflects the server's reply.
     */
    private void getCoupon(MallCouponBean couponBean, List<MallCouponBean> beans,
                           MallCouponAdapter couponAdapter) {
        List<String> ids = new ArrayList<>();
        ids.add(couponBean.getSid());
        // The refetch is built here but subscribed only inside flatMap. Its request therefore runs
        // after the claim response has been handled.
        Observable<ResponseBean<List<MallCouponBean>>> getCoupon = HttpUtil.getInstance().getMallInterface().getCouponDatas(HttpUtil.createBody(ids)).compose(RxUtils.rxSchedulerHelper());

        HttpUtil.getInstance().getMallInterface().getCoupon(couponBean.getSid())
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(responseBean -> {
                    // Code 200 toasts the response data when it is non-empty. Any other code
                    // toasts the message. Control then always moves on to the refetch.
                    if (responseBean.getCode() == 200) {
                        if (!TextUtils.isEmpty(responseBean.getData())) {
                            ToastUtils.showCouponToast2(responseBean.getData());
                        }
                    } else {
                        ToastUtils.showCouponToast2(responseBean.getMessage());
                    }
                    return getCoupon.subscribeOn(Schedulers.io());
                }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBean<List<MallCouponBean>>>() {
            @Override
            public void onError(Throwable e) {
                // Any error from the claim or the refetch ends in the same fixed network-error
                // toast.
                ToastUtils.showCouponToast2("网络异常");
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(ResponseBean<List<MallCouponBean>> responseBean) {
                if (responseBean.getCode() == 200) {
                    if (responseBean.getData() != null && responseBean.getData().size() > 0) {
                        MallCouponBean servicesBean = responseBean.getData().get(0);
                        // indexOf depends on MallCouponBean.equals to find the bean that was
                        // clicked. When it is found, the first returned coupon replaces it in
                        // beans, the list given to the nested adapter, and the nested list
                        // redraws.
                        int position = beans.indexOf(couponBean);
                        if (position != -1) {
                            beans.set(position, servicesBean);
                            couponAdapter.notifyDataSetChanged();
                        } else {
                            // If the bean is no longer in the list, or the refetch returns a code
                            // other than 200, the listener is asked to refresh the whole page.
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onRefresh();
                            }
                        }
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onRefresh();
                    }
                }
            }
        });
    }

    /**
     * Splits the group-buy goods into pages of six, each a three-column grid inside the ViewPager.
     * For example, 13 items give 3 pages: [0,6), [6,12) and [12,13). 12 items give 2 pages, and 6
     * items give one page with no dots.
     */
    private void bindGroupData(BaseViewHolder helper, StoreyBean item) {
        List<MallGroupBean> datas = (List<MallGroupBean>) item.getData();
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);

        ViewPager viewPager = helper.getView(R.id.wrap_view_pager);
        LinearLayout daohang = helper.getView(R.id.pager_indicator);
        ArrayList<View> mViewPagerList = new ArrayList<View>();
        if (datas != null && datas.size() > 0) {
            itemHolder.setVisibility(View.GONE);
            daohang.removeAllViews();
            int pages = 0;
            if (datas.size() % 6 > 0) {
                pages = datas.size() / 6 + 1;
            } else {
                pages = datas.size() / 6;
            }
            for (int jj = 0; jj < pages; jj++) {
                int mIntBeginA = jj * 6;
                List<MallGroupBean> gridDatas = new ArrayList<>();
                if (jj < (pages - 1)) {
                    gridDatas.addAll(datas.subList(mIntBeginA, mIntBeginA + 6));
                } else {
                    gridDatas.addAll(datas.subList(mIntBeginA, datas.size()));
                }
                RecyclerView mRecyclerView = new RecyclerView(mContext);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mRecyclerView.setLayoutParams(mParams);
                GroupItemAdapter mAdapter = new GroupItemAdapter();
                // Each page's listener closes over its own gridDatas, so the in-page position
                // finds the right bean without any page offset.
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // position 为当前页内的下标
                    String spuSid = gridDatas.get(position).getSpuSid();
                    if (!TextUtils.isEmpty(spuSid)) {
                        mOnItemClickListener.launchCollageDetail(spuSid);
                    }
                });
                SpacesItemDecoration itemDecoration = new SpacesItemDecoration(5, 5);
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                mRecyclerView.removeItemDecoration(itemDecoration);
                mRecyclerView.addItemDecoration(itemDecoration);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setNewData(gridDatas);
                mViewPagerList.add(mRecyclerView);
                // A single page gets no dot, and the whole indicator is hidden below. Multi-page
                // rows get one dot per page, with the first dot selected.
                if (pages == 1) {
                    continue;
                }
                ImageView imageView = new ImageView(mContext);
                imageView.setPadding(6, 0, 6, 0);
                if (jj == 0) {
                    imageView.setImageResource(R.drawable.dot_selected_grey_daohang);
                } else {
                    imageView.setImageResource(R.drawable.dot_unselected_grey_daohang);
                }
                daohang.addView(imageView);
            }
            if (pages == 1) {
                daohang.setVisibility(View.GONE);
            } else {
                daohang.setVisibility(View.VISIBLE);
            }
            GroupPagerAdapter mViewPagerAdatper = new GroupPagerAdapter(mViewPagerList);
            viewPager.setAdapter(mViewPagerAdatper);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The selected page number matches the dot index, because the dots were added
                    // in page order.
                    selectDaohang(daohang, position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            mViewPagerAdatper.notifyDataSetChanged();
        } else {
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the dot whose index equals the selected position. With a single page there are no
     * dots, so the loop does nothing.
     */
    private void selectDaohang(LinearLayout daohang, int position) {
        for (int i = 0; i < daohang.getChildCount(); i++) {
            if (i == position) {
                ((ImageView) daohang.getChildAt(i)).setImageResource(R.drawable.dot_selected_grey_daohang);
            } else {
                ((ImageView) daohang.getChildAt(i)).setImageResource(R.drawable.dot_unselected_grey_daohang);
            }
        }
    }

    /**
     * Grid of entrance images with 4 or 5 columns. Each cell loads its logo at 360 and sends
     * clicks through handleClickEvent. The data goes into the adapter's constructor instead of
     * setNewData.
     */
    private void bindEntranceData(BaseViewHolder helper, StoreyBean storeyBean, int span) {
        List<StoreyImgTxtBean> dataBeans = (List<StoreyImgTxtBean>) storeyBean.getData();
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, span);
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        if (dataBeans != null && dataBeans.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
            BaseQuickAdapter<StoreyImgTxtBean, BaseViewHolder> entranceAdapter =
                    new BaseQuickAdapter<StoreyImgTxtBean, BaseViewHolder>(R.layout.item_mall_cms_layout, dataBeans) {
                @Override
                protected void convert(BaseViewHolder helper, StoreyImgTxtBean item) {
                    ImageView goodsPic = helper.getView(R.id.goods_pic);
                    GlideHelper.load360p(mContext, item.getLogoPath(), goodsPic
                    );
                    helper.itemView.setOnClickListener((View v) -> {
                        handleClickEvent(item);
                    });
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(entranceAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Two-column goods grid whose layout and pricing depend on the storey's showType. It never
     * marks goods as limit components and never applies the alternative holder images.
     */
    private void bindGuessLike(BaseViewHolder helper, StoreyBean item) {
        List<StoreyGoodsBean> datas = (List<StoreyGoodsBean>) item.getData();
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);

        if (datas != null && datas.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            SpacesItemDecoration itemDecoration = new SpacesItemDecoration(5, 5);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            int showType = item.getShowType();
            int resId;
            if (showType == 1) {
                resId = R.layout.item_goods_2_market;
            } else {
                resId = R.layout.item_goods_2_coin;
            }
            CommAdapter couponAdapter = new CommAdapter(resId) {
                @Override
                protected void convert(BaseViewHolder helper, StoreyGoodsBean servicesBean) {
                    super.convert(helper, servicesBean);
                    if (showType == 1) {
                        bindMarketGoodsData(helper, servicesBean, false);
                    } else {
                        bindCoinGoodsData(helper, servicesBean, showType, false);
                    }
                    ImageView goodsPic = helper.getView(R.id.goods_pic);
                    GlideHelper.load558p(mContext, servicesBean.getMainImagePath(), goodsPic
                    );
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setAdapter(couponAdapter);
            couponAdapter.setNewData(datas);
        } else {
            recyclerView.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The data here is a single LimitListBean, not a list. A null bean or a null date returns
     * before anything is bound. The countdown view is added to mLimitShopTimers on every bind, and
     * on dark backgrounds the title, more text, arrow and timer all turn white.
     */
    private void bindLimitData(BaseViewHolder helper, StoreyBean item) {
        LimitListBean limitListBean = (LimitListBean) item.getData();
        if (limitListBean == null) {
            return;
        }
        LimitListBean.Date date = limitListBean.getDate();
        if (date == null) {
            return;
        }
        String storeyName = item.getStoreyName();
        if (!TextUtils.isEmpty(storeyName)) {
            helper.setText(R.id.window_title, item.getStoreyName());
        }
        LimitShopTimer limitShopTimer = helper.getView(R.id.limit_shop_timer);
        mLimitShopTimers.add(limitShopTimer);
        TextView windowTitle = helper.getView(R.id.window_title);
        TextView moreTxt = helper.getView(R.id.more_txt);
        YanweiTextView moreArrow = helper.getView(R.id.more_arrow);

        //判断背景颜色
        if (ColorUtil.isColorDark(item.getColor())) {
            int white = ContextCompat.getColor(mContext, R.color.white);
            windowTitle.setTextColor(white);
            moreTxt.setTextColor(white);
            moreArrow.setTextColor(white);
            limitShopTimer.setTextColor(white);
        }
        long currentTime = dateToStamp(date.getServerTime());
        long startTime = dateToStamp(date.getStartTime());
        long endTime = dateToStamp(date.getEndTime());
        // A countdown runs only while the server time is strictly between start and end, and it
        // counts end minus now. For example, 30 minutes before the end it gets 1,800,000 ms. Any
        // other time shows zero.
        if (startTime < currentTime && currentTime < endTime) {
            limitShopTimer.setLimitTime(endTime - currentTime);
        } else {
            limitShopTimer.formatTime(0);
        }
        helper.setOnClickListener(R.id.window_arrow, (View view) -> {
            String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "limit-time-buy/";
            mOnItemClickListener.launchWebPage(url, "");
        });
        RecyclerView recyclerView = helper.getView(R.id.store_list_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyGoodsBean> datas = limitListBean.getSpuVOList();

        if (datas != null && datas.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            int showType = item.getShowType();
            // The number of goods picks the layout: 1 item uses one column, 2 items two columns, 3
            // items three columns, and 4 or more a horizontal strip. All of them mark goods as
            // limit components.
            if (datas.size() == 1) {
                bindGoodsColumn1(helper, datas, showType, true);
            } else if (datas.size() == 2) {
                bindGoodsColumn2(helper, datas, showType, true);
            } else if (datas.size() == 3) {
                bindGoodsColumn3(helper, datas, showType, true);
            } else {
                bindGoodsColumnN(helper, datas, showType, true);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title colour follows how dark the background is, and the title is hidden when there is
     * no name. A null bean or date switches to no_limit_view. Otherwise the first background image
     * is bound and the countdown is set up.
     */
    private void bindLimitWithImg(BaseViewHolder helper, StoreyBean item) {
        String storeyName = item.getStoreyName();
        if (!TextUtils.isEmpty(storeyName)) {
            int white = ContextCompat.getColor(mContext, R.color.white);
            int black = ContextCompat.getColor(mContext, R.color.mall_black);
            //判断背景颜色
            if (ColorUtil.isColorDark(item.getColor())) {
                helper.setTextColor(R.id.window_title, white);
            } else {
                helper.setTextColor(R.id.window_title, black);
            }
            helper.setVisible(R.id.window_title, true);
            //设置楼层名称
            helper.setText(R.id.window_title, item.getStoreyName());
        } else {
            helper.getView(R.id.window_title).setVisibility(View.GONE);
        }

        LimitListBean limitListBean = (LimitListBean) item.getData();
        if (limitListBean == null) {
            helper.setVisible(R.id.no_limit_view, true);
            helper.setVisible(R.id.item_limit_view, false);
            return;
        }

        // 默认背景图
        List<StoreyImgTxtBean> bgList = limitListBean.getStoreyImgTxtBeans();
        if (bgList != null && bgList.size() > 0) {
            ImageView defaultImage = helper.getView(R.id.goods_image);
            bindCormerImage(defaultImage, bgList.get(0));
        }

        LimitListBean.Date date = limitListBean.getDate();
        if (date == null) {
            helper.setVisible(R.id.no_limit_view, true);
            helper.setVisible(R.id.item_limit_view, false);
            return;
        }

        LimitShopTimerNew limitShopTimer = helper.getView(R.id.limit_shop_timer);
        mLimitShopTimerNews.add(limitShopTimer);
        long currentTime = dateToStamp(date.getServerTime());
        long startTime = dateToStamp(date.getStartTime());
        long endTime = dateToStamp(date.getEndTime());

        // While the sale is running, the timer counts to the end. Before it starts, the timer
        // counts to the start. In both cases the session label comes from the start time through
        // TimeUtils. After the end, the timer shows zero and the session label is not written.
        if (startTime < currentTime && currentTime < endTime) {
            limitShopTimer.setLimitTime(endTime - currentTime);
            helper.setText(R.id.limit__scene_tv, TimeUtils.milliseconds2Time(startTime) + "点场");
        } else if (currentTime < startTime) {
            limitShopTimer.setLimitTime(startTime - currentTime);
            helper.setText(R.id.limit__scene_tv, TimeUtils.milliseconds2Time(startTime) + "点场");
        } else {
            limitShopTimer.formatTime(0);
        }

        List<StoreyGoodsBean> datas = limitListBean.getSpuVOList();
        if (datas != null && datas.size() > 0) {
            helper.setVisible(R.id.no_limit_view, false);
            helper.setVisible(R.id.item_limit_view, true);

            // With two or more goods, the first two fill the left and right slots. With a single
            // item, the right slot is hidden.
            if (datas.size() >= 2) {
                helper.getView(R.id.item_layout2).setVisibility(View.VISIBLE);
                GlideHelper.load240p(mContext, datas.get(0).getMainImagePath(), helper.getView(R.id.item_image1)
                        );
                GlideHelper.load240p(mContext, datas.get(1).getMainImagePath(), helper.getView(R.id.item_image2)
                        );
                bindLimitPrice(datas.get(0), helper.getView(R.id.left_price), helper.getView(R.id.left_price_));
                bindLimitPrice(datas.get(1), helper.getView(R.id.right_price), helper.getView(R.id.right_price_));
            } else {
                helper.getView(R.id.item_layout2).setVisibility(View.GONE);
                GlideHelper.load240p(mContext, datas.get(0).getMainImagePath(), helper.getView(R.id.item_image1)
                        );
                bindLimitPrice(datas.get(0), helper.getView(R.id.left_price), helper.getView(R.id.left_price_));
            }

            helper.getView(R.id.item_limit_view).setOnClickListener((view) -> {
                String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "limit-time-buy/";
                mOnItemClickListener.launchWebPage(url, "");
            });
        }
    }

    /**
     * The limit price comes from limitBuyInfo when present, otherwise from limitBuyingPrice when a
     * limit state is set. The original price is shown only when it is higher. For example, limit
     * 59 and selling 99 show the selling price, while 99 and 99 hide it. Both strings are parsed
     * with Double.valueOf.
     */
    private void bindLimitPrice(StoreyGoodsBean storeyGoodsBean, TextView pirceView,
                                TextView originPrice) {
        String price = null;
        LimitBuyInfo limitBuyInfo = storeyGoodsBean.getLimitBuyInfo();

        if (limitBuyInfo != null) {
            price = limitBuyInfo.getLimitPrice();
            pirceView.setText(Util.getSymbol() + price);
        } else if (!TextUtils.isEmpty(storeyGoodsBean.getLimitBuyingState())) {
            price = storeyGoodsBean.getLimitBuyingPrice();
            pirceView.setText(Util.getSymbol() + price);
        }

        if (!TextUtils.isEmpty(price)) {
            if (Double.valueOf(price) >= Double.valueOf(storeyGoodsBean.getSellingPrice())) {
                originPrice.setVisibility(View.INVISIBLE);
            } else {
                originPrice.setVisibility(View.VISIBLE);
                originPrice.setText(Util.getSymbol() + storeyGoodsBean.getSellingPrice());
            }
        } else {
            originPrice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone into epoch milliseconds. A
     * ParseException is printed and 0 is returned, and the input string must not be null. A new
     * formatter is created on every call, so no formatter state is shared.
     */
    private long dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            return ts;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Forwards resume to every countdown view collected while binding, old and new kinds alike, so
     * they can continue after the host screen comes back.
     */
    public void onResume() {
        if (mLimitShopTimers.size() > 0) {
            for (LimitShopTimer limitShopTimer : mLimitShopTimers) {
                limitShopTimer.onResume();
            }
        }
        if (mLimitShopTimerNews.size() > 0) {
            for (LimitShopTimerNew limitShopTimerNew : mLimitShopTimerNews) {
                limitShopTimerNew.onResume();
            }
        }
    }

    /**
     * Forwards pause to every collected countdown view. The host should pair it with onResume.
     */
    public void onPause() {
        for (LimitShopTimer limitShopTimer : mLimitShopTimers) {
            limitShopTimer.onPause();
        }

        for (LimitShopTimerNew limitShopTimerNew : mLimitShopTimerNews) {
            limitShopTimerNew.onPause();
        }
    }
}
