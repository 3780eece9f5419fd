/*
 * Drives the product section of a detail screen hosted by a GoodsDetailMainFragment parent. It
 * requests the product detail, specifications, commission, comments and delivery addresses, then
 * fills the banner, prices, share strip, activity and group-buy areas from the answers.
 * GoodsPresenter calls back into the listener methods here, so data moves from the presenter into
 * shared fields such as dataBean, skuBean and the commission values, and each callback redraws the
 * views those fields feed. Detail and commission requests run in parallel, so each callback checks
 * whether the other has already arrived. The HTML detail page is only built when the slide layout
 * first opens, and group-buy countdowns reload the detail when they reach zero.
 */
package shop.much.yanwei.architecture.shop;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.GoodShareActivity;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.architecture.mine.AddressManagerFragment;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.shop.adapter.GoodsCommentAdapter;
import shop.much.yanwei.architecture.shop.adapter.GoodsCommentHeadAdapter;
import shop.much.yanwei.architecture.shop.adapter.GoodsViewPagerAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsBottomCommentBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.viewmodel.GoodsViewModel;
import shop.much.yanwei.architecture.shop.collage.CollageRemandView;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponGetDialog;
import shop.much.yanwei.architecture.shop.presenter.GoodsPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.CommissionBean;
import shop.much.yanwei.bean.IndexPopBean;
import shop.much.yanwei.bean.MuchJsInterface;
import shop.much.yanwei.bean.Settingbean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.dialog.GoodsDetailAddressDialog;
import shop.much.yanwei.dialog.PriceIntroDialog;
import shop.much.yanwei.dialog.distribution.GuestRemindDialog;
import shop.much.yanwei.eum.TripSpu;
import shop.much.yanwei.helper.RecyclerViewHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.popup.PopCopy;
import shop.much.yanwei.popup.PopupGoodSpecification;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.WebViewClickUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.AirLocationView;
import shop.much.yanwei.widget.AirServiceDescription;
import shop.much.yanwei.widget.FloatImageButton;
import shop.much.yanwei.widget.GoodDetailCouponView;
import shop.much.yanwei.widget.GoodsJDCatView2;
import shop.much.yanwei.widget.ItemWebView;
import shop.much.yanwei.widget.SlideDetailsLayout;
import shop.much.yanwei.widget.TextOverseasView;
import shop.much.yanwei.widget.YanweiTextView;

/**
 * Implements the presenter's detail and cart listeners, the slide layout listener and the
 * specification popup's SKU listener, so results come back through the overridden methods below
 * rather than as return values.
 */
public class GoodsDetailFragment extends BaseMainFragment implements GoodsPresenter.OnGoodsDetailListener,
        SlideDetailsLayout.OnSlideDetailsListener, PopupGoodSpecification.OnCallSkuBeanListener, GoodsPresenter.OnCartListener {

    /**
     * Argument key for the product sid, read in onCreate and used by every detail, specification,
     * commission and area request.
     */
    public static final String KEY_SID = "sid";
    public static final String KEY_CHANNEL = "channel";
    /**
     * Argument key for a specification code; when present, onSpecificationSucceed preselects the
     * SKU whose specific code equals it.
     */
    public static final String SPECAIL_CODE = "specific_code";
    @BindView(R.id.web_goods_main)
    ItemWebView webView;//商品图片详情
    @BindView(R.id.goods_detail_shop)
    GoodsDetailShopView mShopView;
    @BindView(R.id.goods_banner)
    ViewPager goodsBanner;//轮播图
    @BindView(R.id.tv_details_goods_price)
    TextView tvDetailsGoodsPrice;//店铺价格
    @BindView(R.id.tv_details_goods_price_)
    TextView tvDetailsGoodsPrice_;//市场价格

    @BindView(R.id.tv_details_goods_subtitle)
    TextView tvDetailsGoodsSubtitle;//商品详情描述
    @BindView(R.id.tv_details_img_txt)
    TextView tvDetailsImageTxt;//轮播图导航
    @BindView(R.id.activity_txt)
    TextView tvActionTitle;//活动文字提示
    @BindView(R.id.sku_group_name)
    TextView tvSkuSpecificationName;//选择规格名
    @BindView(R.id.sv_switch)
    SlideDetailsLayout svSwitch;
    @BindView(R.id.sv_goods_info)
    ScrollView scrollView;
    @BindView(R.id.ll_no_support)
    LinearLayout layoutNoSupport;
    @BindView(R.id.layout_good_specification)
    RelativeLayout mSkuLayout;//规格
    @BindView(R.id.ll_support)
    LinearLayout layoutSupport;
    @BindView(R.id.support_deliver_tv)
    TextView supportDeliverTv;//是否支持派送

    @BindView(R.id.rl_no_comment)
    RelativeLayout layoutNoComment;//没有评论的UI
    @BindView(R.id.ll_has_comment)
    LinearLayout layoutHasComment;//有评论UI
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;//评论数量
    @BindView(R.id.iv_go_group_)
    ImageView ivGoGroup;
    @BindView(R.id.rv)
    RecyclerView rvComment;
    @BindView(R.id.goodsdetails_comment_go)
    YanweiTextView tvArrow;
    @BindView(R.id.tv_good_comment_rate)
    TextView tvGoodCommentRate;//商品评论好评率
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.ry_head)
    RecyclerView ryHead;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.tv_comments_number)
    TextView tvCommentsNumber;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.ll_go_comment)
    LinearLayout llGoComment;
    @BindView(R.id.layout_fee)
    LinearLayout lyFee;
    @BindView(R.id.line_fee)
    View lineFee;
    @BindView(R.id.frame_action)
    FrameLayout frameAction;
    @BindView(R.id.frame_recommend_layout)
    FrameLayout frameRecommendLayout;//热门推荐
    @BindView(R.id.tv_least)
    TextView tvLeast;
    @BindView(R.id.tv_most_earn)
    TextView tvMostEarn;
    @BindView(R.id.coupon_view)
    GoodDetailCouponView mCouponView;

    @BindView(R.id.iv_advertisement)
    View mLayoutSupport1;//海外购的支持 或者广告
    @BindView(R.id.layout_support_2)
    View mLayoutSupport2;
    @BindView(R.id.air_location)
    AirLocationView mAirLocationView;;//机场vip卡信息描述的头布局用的
    @BindView(R.id.air_service_description)
    AirServiceDescription mAirServiceView;//机场VIp卡的服务信息

    @BindView(R.id.ic_share)
    ImageView mSharePrefixImg;
    @BindView(R.id.share_layout)
    View mShareLayout;
    @BindView(R.id.frame_jd_cat)
    GoodsJDCatView2 mGoodsJDCatView;//屏幕中间的组件
    @BindView(R.id.freight_tv)//运费
            TextView mFreightTv;
    @BindView(R.id.push_huidian)
    TextView mPushHuiDianTv;
    @BindView(R.id.tv_employee_goods)
    View tvEmployeeGoodsShare;
    @BindView(R.id.share_friend_btn)
    ImageView mShareFriendBtn;
    @BindView(R.id.share_circle_btn)
    ImageView mShareCircleBtn;
    @BindView(R.id.become_pusher_btn)
    TextView mBecomePushBtn;
    @BindView(R.id.tv_share_or_coin)
    TextView tvShareOrCoin;//右住角的分享或者赚钱字样

    @BindView(R.id.line_normal)
    View mLineNormal;
    @BindView(R.id.normal_price_view)
    View mNormalView;

    @BindView(R.id.pre_address_layout)
    LinearLayout lyAddress;//地址
    @BindView(R.id.pre_address_tv)
    TextView preAddressTv;

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_goods_title)
    TextOverseasView tvGoodsTitle;//商品标题
    @BindView(R.id.rl_expensive)
    RelativeLayout rlExpensive;//补偿金的按钮
    @BindView(R.id.float_button)
    FloatImageButton mFloatButton;//红包
    /**
     * Banner items in display order, with product images and ad images inserted after the first
     * one; its size drives the page indicator and the banner's offscreen page limit.
     */
    private List<String> total = new ArrayList<>();

    /**
     * Product images only, in server order; a clicked banner item found here opens the photo
     * viewer at its index in this list, which is why ad images are kept out of it.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();

    /**
     * Set after the first OPEN of the slide layout, so the web view is configured and loaded only
     * once.
     */
    private boolean loadOne;
    private GoodsViewPagerAdapter bannerAdapter;
    private WebSettings webSetting;
    /**
     * Carries, across the asynchronous specification request, whether the reply should open the
     * popup; it is reset once the popup has been shown.
     */
    private boolean isShowSpePopup;

    /**
     * Taken from getParentFragment in onCreate and cast, so this fragment must be hosted as a
     * child of GoodsDetailMainFragment; most callbacks use it without a null check.
     */
    GoodsDetailMainFragment mParentFragment;
    private PopupGoodSpecification specificationPop;

    /**
     * Created in the constructor and shared by all requests; it also holds the selected spu, sku,
     * count and area that later freight requests use.
     */
    GoodsPresenter presenter;

    /**
     * Turns true once either address callback has run; onGoodsDetailSucceed then requests the
     * specification a second time.
     */
    private boolean isLoadAddress = false;
    private GoodsDetailBean.DataBean dataBean;
    private ArrayList<AddressBean> mAddressBeans = new ArrayList<>();
    private AddressBean mCurrentAddress;
    /**
     * Result of the last area check; onPopSku only requests freight while it is true and otherwise
     * shows the unlimited text.
     */
    private boolean isAreaSupportDeliver = false;
    private PopCopy copyPop;//复制新标题
    /**
     * Keeps the product view event to one report per fragment, even though the detail can be
     * reloaded several times.
     */
    private boolean isLoadOne = false;

    /**
     * Child fragment in frame_action for limited-time activities, created on the first activity
     * detail and updated on later ones.
     */
    LimitFragment limitFragment;//活动fragment
    private RecommendFragment recommendFragment;

    private List<String> adTemp = new ArrayList<>();
    String goodSid;
    private String mChannel;
    GoodsCommentAdapter commentAdapter;
    /**
     * Ad list last given to addImages; a clicked banner item that is not a product image is
     * matched against these ads by image URL.
     */
    private List<IndexPopBean.DataBean> adIndexList;
    /**
     * Currently selected SKU, set by onPopSku or by the specification reply; cart, buy and
     * commission code all read it, and cart and buy refuse to proceed while it is null.
     */
    private GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean;//选择的SKU

    /**
     * True once the commission reply has arrived, so a detail reply that comes later still gets
     * the maximum commission applied.
     */
    private boolean isMaxCommissioned;//判断返回最大的资金流
    private String maxCommission;//最大赚
    private String minCommissionPrice;//最低省
    CollageRemandView collageRemandView;
    /**
     * Seconds left until the group-buy ends, parsed from the detail's countdown in milliseconds
     * and lowered by one on each tick of countStopDown.
     */
    private long groupEndTime;
    /**
     * Seconds left until the group-buy starts, parsed the same way and lowered by one on each tick
     * of countStartDown.
     */
    long groupStartTime;
    private Subscription mGroupEndSub;//拼团结束时的倒计时
    Subscription mGroupStartSub;//拼团未开始的倒计时
    private boolean isGroupGoods;//是否是拼团商品
    GoodsViewModel viewModel;
    private String mSpecificCode;
    private ShareContentBean shareContentBean;

    /**
     * Rebuilt on every detail reply by turning the detail's limit-buy info into JSON and parsing
     * it back; startShare reads the activity price and discount from it.
     */
    LimitBuyInfo mShareLimitInfo = new LimitBuyInfo();//分享的活动价

    /**
     * Per-SKU commissions from the commission reply, matched by skuSid in
     * setupReturnCommissionPrice and also attached to the specification data.
     */
    private List<CommissionBean.Commission> mCommissionList;//各SKU的佣金

    /**
     * Null until a detail reply with a nonzero group type creates the remind view.
     */
    public CollageRemandView getCollageRemandView() {
        return collageRemandView;
    }

    /**
     * The presenter is wired here rather than in a lifecycle method, so callbacks can arrive for
     * any request started later; Android also needs this public no-argument constructor to
     * recreate the fragment.
     */
    public GoodsDetailFragment() {
        presenter = new GoodsPresenter();
        presenter.setOnGoodsDetailListener(this);
        presenter.setOnCartListener(this);
    }

    /**
     * Leaves the channel and specification code unset, so onCreate reads them as null and no SKU
     * is preselected.
     */
    public static GoodsDetailFragment newInstance(String sid) {
        GoodsDetailFragment detailFragment = new GoodsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SID, sid);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    public static GoodsDetailFragment newInstance(String sid, String specificCode, String channel) {
        GoodsDetailFragment detailFragment = new GoodsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SID, sid);
        bundle.putString(KEY_CHANNEL, channel);
        bundle.putString(SPECAIL_CODE, specificCode);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    /**
     * Reloads the address list each time the page becomes visible, so an address added or changed
     * on another page is picked up on return.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        presenter.getAllAddress();
    }
    
    /**
     * Pauses whatever Jzvd player is running when this page is hidden.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Jzvd.goOnPlayOnPause();
    }
    /**
     * Tears down the EventBus registration from initView, the web view with its JavaScript bridge,
     * the copy popup and both countdowns, so no tick or event touches views after they are gone.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.removeAllViews();
            webView.removeJavascriptInterface("javaInterface");
            webView.destroy();
        }
        if (copyPop != null) {
            copyPop.dismiss();
        }
        if (mGroupStartSub != null) {
            mGroupStartSub.unsubscribe();
        }
        if (mGroupEndSub != null) {
            mGroupEndSub.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Reads the arguments set by newInstance; the parent fragment is only captured when arguments
     * exist, which both factory methods ensure.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goodSid = getArguments().getString(KEY_SID);
            mChannel = getArguments().getString(KEY_CHANNEL);
            mSpecificCode = getArguments().getString(SPECAIL_CODE);
            mParentFragment = (GoodsDetailMainFragment) getParentFragment();
        }
    }

    /**
     * Retry path after onGoodsDetailFailed shows the error state; only the detail is requested
     * again, not the commission.
     */
    @Override
    public void reLoading() {
        mParentFragment.showLoading();
        presenter.getGoodsDetailBySid(goodSid);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_detail;
    }

    /**
     * Registering here lets sticky address events arrive as soon as the view exists; onDestroyView
     * unregisters.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }

    /**
     * Runs once when the page is first shown: it starts loading, sets up the banner and
     * specification popup, listens to the slide layout, then starts the detail and commission
     * requests, whose replies may arrive in either order.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mParentFragment.showLoading();
        // The comment entry opens the parent's target page 2, the same target used by the footer
        // in the comments list.
        llGoComment.setOnClickListener(view -> {
            mParentFragment.goTargetFragment(2);
        });
        initBanner();
        specificationPop = new PopupGoodSpecification(_mActivity, true, this);
        specificationPop.setPopupGravity(Gravity.BOTTOM);

        svSwitch.setOnSlideDetailsListener(this);
        //图文详情
        presenter.getGoodsDetailBySid(goodSid);
        presenter.getCommissionPrice(goodSid);
        presenter.setSpuId(goodSid);
    }

    /**
     * Sets up the banner adapter and its listeners; the items themselves arrive later through
     * addImages.
     */
    private void initBanner() {
        bannerAdapter = new GoodsViewPagerAdapter(_mActivity);
        goodsBanner.setAdapter(bannerAdapter);
        bannerAdapter.setOnAdapterItemClickListener((view, position) -> {

            // Clicks are resolved by item URL: a product image opens the photo viewer at its index
            // in imgUrls, and anything else is compared with the ad images.
            String item = bannerAdapter.getItem(position);
            for (int i = 0; i < imgUrls.size(); i++) {
                //预览图判断
                if (item.equals(imgUrls.get(i))) {
                    // When the parent is missing the loop goes on and the item falls through to
                    // the ad check.
                    if (mParentFragment != null) {
                        mParentFragment.start(PhotoViewFragment.newInstance(imgUrls, i));
                        return;
                    }
                }
            }
            if (adIndexList != null) {
                // Each ad whose image equals the clicked item is passed to bannerClickPage, so two
                // ads with the same image would both navigate; errors are ignored.
                Observable.from(adIndexList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<IndexPopBean.DataBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(IndexPopBean.DataBean dataBean) {
                                if (item.equals(dataBean.getAdImage())) {
                                    bannerClickPage(dataBean);
                                }
                            }
                        });
            }

        });
        goodsBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Items are image URLs, so an empty item skips the video handling but still
                // updates the indicator.
                String item = bannerAdapter.getItem(position);
                if (!TextUtils.isEmpty(item)) {
                    // With a video, page 0 is the video player (its item is the cover image).
                    if (position == 0 && dataBean != null && !TextUtils.isEmpty(dataBean.getVideoPath())) {
                        bannerAdapter.onRestart();
                    } else {
                        if (collageRemandView != null) {
                            collageRemandView.visibleRemandView(true);
                        }
                        bannerAdapter.onPause();
                    }
                }

                // The indicator is one-based: selecting position 2 of five items shows "3/5".
                tvDetailsImageTxt.setText((position + 1) + "/" + total.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    /**
     * Navigates from an ad: link type 1 opens another product detail with the link address as its
     * sid, type 3 opens the address in a web view, and any other type or an empty address does
     * nothing.
     */
    final void bannerClickPage(IndexPopBean.DataBean item) {
        switch (item.getLinkType()) {
            case 1:
                String linkAddress = item.getLinkAddress();
                if (!TextUtils.isEmpty(linkAddress)) {
                    mParentFragment.start(GoodsDetailMainFragment.newInstance(linkAddress));
                }
                break;
            case 3:
                String linkAddress1 = item.getLinkAddress();
                if (!TextUtils.isEmpty(linkAddress1)) {
                    mParentFragment.start(WebViewFragment.newInstance(linkAddress1));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scrolls the product section back to the top and closes the slide-out detail panel.
     */
    public void scrollTop() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
        if (svSwitch != null) {
            svSwitch.smoothClose(true);
        }
    }


    /**
     * Called only from onStatucChanged on the first OPEN; it sets up the settings, the JavaScript
     * bridge and the long-press handler, then loads the detail page for this sid and the app
     * channel.
     */
    public void initWebView() {
        webView.setFocusable(false);
        webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);

        webSetting.setBuiltInZoomControls(true);
        webSetting.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不加载缓存内容
        webSetting.setAllowFileAccess(true); //设置可以访问文件
        webSetting.setSupportZoom(true); //支持缩放
        // This second call overrides the earlier setBuiltInZoomControls(true), so built-in zoom
        // controls end up disabled.
        webSetting.setBuiltInZoomControls(false); //关闭内置的缩放控件
        webSetting.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
        webSetting.setSupportMultipleWindows(false);//不支持多窗体
        webSetting.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        /*  设置webview缓存 */
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true); // 设置开启 DOM storage API 功能
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setGeolocationEnabled(true);//启用定位
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);//设置 Application Caches 缓存目录的最大容量
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置混合加载
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String userAgent = webSetting.getUserAgentString();
        webSetting.setUserAgentString(userAgent + "; yanweihao_native_android");
        // The bridge name "javaInterface" must match the name removed in onDestroyView.
        webView.addJavascriptInterface(new MuchJsInterface(this), "javaInterface");
        Log.i("gw","url:"+C.GOODS_INFO_HTML + goodSid);
        // The URL is the configured page prefix followed by the sid and a channel parameter; with
        // LOAD_NO_CACHE set above, the page is fetched fresh each time.
        webView.loadUrl(C.GOODS_INFO_HTML + goodSid+"&channel="+ AppConfig.getInstance().getChannel());
        WebViewClickUtil.webViewLongClick(webView);
    }

    /**
     * OPEN switches the parent's title to the detail mode and, on the first opening only, creates
     * the web view; any other status switches the title back.
     */
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        if (status == SlideDetailsLayout.Status.OPEN) {
            mParentFragment.changeTitle(true);
            if (!loadOne) {
                initWebView();
                loadOne = true;
            }
        } else {
            mParentFragment.changeTitle(false);
        }
    }

    /**
     * Hides the dialog, shows the message and puts the parent into its error state, from which
     * reLoading retries.
     */
    @Override
    public void onGoodsDetailFailed(String msg) {
        dismissDialogLoading();
        ToastUtil.showBottom(msg);
        mParentFragment.showError();
    }

    /**
     * Handles every detail reply, including the first load, retries, activity refreshes and the
     * reload after a countdown ends, so each step here must cope with running again on the same
     * views.
     */
    @Override
    public void onGoodsDetailSucceed(GoodsDetailBean.DataBean data) {
        dismissDialogLoading();
        // The group display flag is set to 1 on every reply before the group branches below read
        // it.
        data.setGroupDisplayOriginal(1);
        dataBean = data;
        if (!isLoadOne) {
            MobclickHelper.getInstance().tripGoods(goodSid, data.getTitle(), "", TripSpu.SpuView);
            isLoadOne = true;
        }
        if (mCouponView != null) {
            mCouponView.loadCoupon(data.getSid());
        }
        // Taken before setLimitView edits the limit-buy info, so the share price reflects the
        // reply as received.
        mShareLimitInfo = GsonUtil.GsonToBean(GsonUtil.GsonString(data.getLimitBuyInfo()), LimitBuyInfo.class);
        mShopView.loadStore(data.getSid(), mParentFragment);
        // The compensation entry and its divider show only for user identity 1 and only when the
        // product supports compensation; every other case hides both.
        if (AppConfig.getInstance().getUserIdentity() == 1) {
            if (dataBean.isSupportCompensate()) {
                MobclickHelper.getInstance().onPensiveGoodsDetailView(_mActivity);
                rlExpensive.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                rlExpensive.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
        } else {
            rlExpensive.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        rlExpensive.setOnClickListener((view) -> {
            MobclickHelper.getInstance().onPensiveGoodsDetailClick(_mActivity);
            mParentFragment.start(WebViewFragment.newInstance(MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "expensive-compensation/", ""));
        });


        // The comment adapter is created anew on each reply, before the comment request that fills
        // it.
        commentAdapter = new GoodsCommentAdapter(_mActivity, null);
        RecyclerViewHelper.initRecyclerViewH(getActivity(), rvComment, commentAdapter);

        getGoodsDetailComments(data);//请求评论

        // Requests the specification without opening the popup; when the address list has already
        // loaded, a second identical request follows.
        showSpecificationBySid(false);
        if (isLoadAddress) {
            showSpecificationBySid(false);
        }
        // Rebuilds the banner from the product images and the parent's current ad list.
        addImages(mParentFragment.getAdIndexList());
        tvDetailsGoodsPrice.setText(data.getEmployeePrice());//会员价
        tvDetailsGoodsPrice_.setText(data.getSellingPrice());//售价

        tvGoodsTitle.showText(data.getTitle(), data.isOverseas(), data.isPolicyDefault());
        if (data.isOverseas()) {
            mLayoutSupport1.setVisibility(View.GONE);
            mLayoutSupport2.setVisibility(View.VISIBLE);
        } else {
            mLayoutSupport1.setVisibility(View.VISIBLE);
            mLayoutSupport2.setVisibility(View.GONE);
        }
        mFloatButton.loadDataImg(Settingbean.goodsDetail, Settingbean.goodsDetailUrl, mParentFragment);
        mGoodsJDCatView.updateFragment(this);
        // While the activity is running or about to start, the floating price view shows the
        // activity price beside the selling price; otherwise it shows the employee price just
        // written into tvDetailsGoodsPrice.
        if (data.getLimitBuyInfo() != null && (LimitBuyInfo.State.Process == data.getLimitBuyInfo().getState() || LimitBuyInfo.State.Advance == data.getLimitBuyInfo().getState())) {
            mGoodsJDCatView.uploadPrice(goodSid, data.getLimitBuyInfo().getLimitPrice());
            mGoodsJDCatView.updatePrice(data.getLimitBuyInfo().getLimitPrice(), data.getSellingPrice(), "活动价");
        } else {
            mGoodsJDCatView.uploadPrice(goodSid, tvDetailsGoodsPrice.getText().toString());
            mGoodsJDCatView.updatePrice(tvDetailsGoodsPrice.getText().toString(), data.getSellingPrice(), "员工价");
        }
        mGoodsJDCatView.updateImage(data.getMainImagePath(), data.getTitle());
        tvDetailsGoodsSubtitle.setText(data.getSubTitle());
        specificationPop.updateHeader(data);


        // Covers a commission reply that arrived before this detail: its maximum is copied into
        // the new data and the share strip is redrawn.
        if (isMaxCommissioned) {
            data.setEmployeeEarnPrice(maxCommission);
            initShareType();
        }
        tvGoodsTitle.setOnLongClickListener(v -> {
            if (copyPop == null) {
                copyPop = new PopCopy(_mActivity);
            }
            copyPop.showUp2(tvGoodsTitle);
            return true;
        });
        // Must run after dataBean is assigned, because it reads the activity state from it.
        switchLimitUI();
        if (data.isInLimitBuy()) {
            setLimitView(data);
        } else {
            // Without an activity, the activity child fragment is popped if one was added earlier.
            if (limitFragment != null) {
                popToChild(limitFragment.getClass(), true);
            }
        }
        // Any nonzero group type creates a new remind view in frame_action and hands it to the
        // banner adapter.
        if (data.getGroupType() != 0) {//群组群类型
            collageRemandView = new CollageRemandView(_mActivity, frameAction, this);
            if (bannerAdapter != null) {
                bannerAdapter.setCollageRemandView(collageRemandView);
                bannerAdapter.notifyDataSetChanged();
            }

            //判断是否提醒我过的接口
            HttpUtil.getInstance().getMallInterface().getIsRemind(dataBean.getSid()).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBean<Integer>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    data.setIsRemind(1);
                    collageRemandView.updateData(dataBean);
                }

                @Override
                public void onNext(ResponseBean<Integer> remindResponseBean) {
                    // Only code 200 uses the server's value; a failed request or any other code
                    // sets remind to 1 before the remind view is updated.
                    if (remindResponseBean.getCode() == 200) {
                        data.setIsRemind(remindResponseBean.getData());
                        collageRemandView.updateData(dataBean);
                    } else {
                        data.setIsRemind(1);
                        collageRemandView.updateData(dataBean);
                    }
                }
            });

            // Group type 5 reads the countdown as time until the group ends, for example "90500"
            // milliseconds gives 90 seconds; if parsing fails the previous groupEndTime is kept.
            if (data.getGroupType() == 5) {
                if (data.getGroupDisplayOriginal() == 0) {
                    if (!TextUtils.isEmpty(data.getGroupCountDownOpen())) {
                        try {
                            groupEndTime = Long.valueOf(data.getGroupCountDownOpen()) / 1000;
                        } catch (Exception e) {
                            Log.i("gw", e.getMessage());
                        }
                        // A positive time starts the per-second end countdown and switches the
                        // parent to group buttons; otherwise normal buttons are shown.
                        if (groupEndTime > 0) {
                            countStopDown();
                            isGroupGoods = true;
                            mParentFragment.groupBtn();
                        } else {
                            mParentFragment.normalBtn();
                        }
                    }

                } else {
                    collageRemandView.updateSubView(-1);
                    ivGoGroup.setVisibility(View.VISIBLE);
                    mParentFragment.normalBtn();
                }
            } else if (data.getGroupType() == 6) {//拼团未开始
                // Group type 6 counts down to the start; an empty or unparsable value leaves
                // groupStartTime at its earlier value.
                if (!TextUtils.isEmpty(data.getGroupCountDownOpen())) {
                    try {
                        groupStartTime = Long.valueOf(data.getGroupCountDownOpen()) / 1000;
                    } catch (Exception e) {
                        Log.i("gw", e.getMessage());
                    }
                }

                // With time left the start countdown runs; at zero or below the remind view is
                // reset and the group icon shown at once, and either way the parent gets normal
                // buttons.
                if (groupStartTime > 0) {
                    countStartDown();
                } else {
                    collageRemandView.updateSubView(-1);
                    ivGoGroup.setVisibility(View.VISIBLE);
                }
                mParentFragment.normalBtn();
            }
        }

        if (!isAdded()) {
            return;// 详情晚到, 页面已关闭: 推荐页和 ViewModel 需要页面还在
        }
        //热门推荐
        setHotView();

        // Fetched once from this fragment's scope; every later reply replaces the bean it holds.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(GoodsViewModel.class);
        }
        viewModel.setGoodsBean(dataBean);

        // Runs after the detail is stored because it reads the type and airport flags from
        // dataBean; then the parent leaves the loading state.
        switchVirtual();
        mParentFragment.showContent();
    }

    /**
     * Stores the commission reply; if the detail is already there its earn price is replaced by
     * the maximum commission and the share strip redrawn, otherwise onGoodsDetailSucceed does this
     * when the detail arrives.
     */
    @Override
    public void onCommissionSuccess(CommissionBean bean) {
        isMaxCommissioned = true;
        maxCommission = bean.getMaxCommissionPrice();
        minCommissionPrice = bean.getSkuMinCommissionPrice();
        mCommissionList = bean.getReturnCommission();
        if (dataBean != null) {
            dataBean.setEmployeeEarnPrice(maxCommission);
            initShareType();
        }
        setupReturnCommissionPrice();
    }

    /**
     * 顶部的提示框展示可以赚多少钱
     */
    private void setupReturnCommissionPrice() {
        // With no SKU selected the parent shows the lowest commission across SKUs; with a SKU, the
        // entry whose skuSid equals it is shown, while group goods, an empty list or no match
        // leave the parent's value unchanged.
        if (skuBean == null) {
            mParentFragment.setMaxCommissionPrice(minCommissionPrice);
            return;
        }
        if (mCommissionList != null && mCommissionList.size() > 0 && !isGroupGoods) {
            for (CommissionBean.Commission commission : mCommissionList) {
                if (commission.getSkuSid().equals(skuBean.getSkuSid())) {
                    mParentFragment.setMaxCommissionPrice(commission.getReturnCommissionPrice());
                    return;
                }
            }
        }
    }

    /**
     * 拼团开始前的倒计时
     */
    private void countStartDown() {
        // Cancels a running start countdown first, so a reload that calls this again does not
        // leave two timers lowering the same field.
        if (mGroupStartSub != null) {
            mGroupStartSub.unsubscribe();
            mGroupStartSub = null;
        }
        // Ticks every second; observeOn puts onNext on the main thread, so it can touch views and
        // create the Handler below.
        mGroupStartSub = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("gw", e.getMessage());
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick lowers the remaining seconds by one and shows them; at zero
                        // the timer stops, the remind view resets and the detail is requested
                        // again one second later to pick up the new group state.
                        groupStartTime--;
                        collageRemandView.updateCountDown(groupStartTime);
                        ivGoGroup.setVisibility(View.GONE);
                        if (groupStartTime <= 0) {
                            if (mGroupStartSub != null) {
                                mGroupStartSub.unsubscribe();
                                collageRemandView.updateSubView(-1);
                                ivGoGroup.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(() -> {
                                    presenter.getGoodsDetailBySid(goodSid);
                                }, 1000);

                            }
                        }
                    }
                }
        );
    }

    /**
     * 拼团结束
     */
    private void countStopDown() {
        // Same cancel-then-restart pattern as countStartDown, for the time until the group ends.
        if (mGroupEndSub != null) {
            mGroupEndSub.unsubscribe();
            mGroupEndSub = null;
        }
        mGroupEndSub = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // Nothing is redrawn per tick; when the counter reaches zero the timer stops, the
                // detail is reloaded and the parent goes back to normal buttons.
                groupEndTime--;
                if (groupEndTime <= 0) {
                    if (mGroupEndSub != null) {
                        mGroupEndSub.unsubscribe();
                        presenter.getGoodsDetailBySid(goodSid);
                        mParentFragment.normalBtn();
                    }
                }
            }
        });
    }

    /**
     * The first activity reply clears frame_action, sets the activity's area price to the selling
     * price and loads a new LimitFragment there; later replies only update that fragment's
     * activity info and prices.
     */
    private void setLimitView(GoodsDetailBean.DataBean data) {
        if (limitFragment == null) {
            frameAction.removeAllViews();
            data.getLimitBuyInfo().setAreaPrice(data.getSellingPrice());
            limitFragment = LimitFragment.newInstance(data.getLimitBuyInfo(), data.getEmployeePrice(), data.getSellingPrice());
            loadRootFragment(R.id.frame_action, limitFragment);
            // When the activity fragment reports a change, the whole detail is reloaded behind the
            // loading dialog.
            limitFragment.setOnLimitListener(() -> {
                if (presenter != null) {
                    showDialogLoading();
                    presenter.getGoodsDetailBySid(goodSid);
                }
            });
        } else {
            limitFragment.update(data.getLimitBuyInfo());
            limitFragment.updatePrice(data.getMemberPrice(), data.getSellingPrice());
        }
    }

    /**
     * The recommendation child fragment is added once; later detail replies leave it in place.
     */
    private void setHotView() {
        if (recommendFragment == null) {
            frameRecommendLayout.removeAllViews();
            recommendFragment = RecommendFragment.newInstance();
            loadRootFragment(R.id.frame_recommend_layout, recommendFragment);
        }
    }

    /**
     * Three separate checks set section visibility, and the last one overrides the first for V2
     * airport cards: virtual goods and airport cards hide the delivery support row, virtual goods
     * and V2 cards hide the address and fee rows, and V2 cards also hide the specification row and
     * load the airport location view.
     */
    private void switchVirtual() {
        if (TextUtils.equals("VirtualSpu", dataBean.getType()) || dataBean.isAirportVipCard()) {
            layoutNoSupport.setVisibility(View.VISIBLE);
            layoutSupport.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);

        } else {
            layoutNoSupport.setVisibility(View.GONE);
            layoutSupport.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);

        }
        if (TextUtils.equals("VirtualSpu", dataBean.getType()) || dataBean.isAirportVipCardV2()) {
            lyAddress.setVisibility(View.GONE);
            lyFee.setVisibility(View.GONE);
            lineFee.setVisibility(View.GONE);

        } else {
            lyAddress.setVisibility(View.VISIBLE);
            lyFee.setVisibility(View.VISIBLE);
            lineFee.setVisibility(View.VISIBLE);

        }

        if (dataBean.isAirportVipCardV2()) {
            layoutSupport.setVisibility(View.GONE);
            layoutNoSupport.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
            //机场虚拟卡
            mSkuLayout.setVisibility(View.GONE);
            mAirLocationView.loadAirLocation(dataBean.getSid(), mAirServiceView);
        } else {
            mSkuLayout.setVisibility(View.VISIBLE);
            mAirLocationView.setVisibility(View.GONE);
            mAirServiceView.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the share strip and the earn and save labels from the detail's employee earn price,
     * which onCommissionSuccess and onGoodsDetailSucceed replace with the maximum commission.
     */
    private void initShareType() {
        if (dataBean != null) {
            // The visible code is set to 1 just before it is tested.
            dataBean.setVisibleCode(1);
            if (dataBean.getVisibleCode() == 1) {//UI
                mShareLayout.setVisibility(View.VISIBLE);
                mParentFragment.topShareVisible(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBean.getEmployeeEarnPrice())) {
                    // A positive earn price such as "12.50" gives the gold style and the text
                    // "￥12.50"; zero or a negative price hides the share strip; a value BigDecimal
                    // cannot parse throws NumberFormatException.
                    if (new BigDecimal(dataBean.getEmployeeEarnPrice()).doubleValue() > 0) {
                        String type = AppConfig.getInstance().getCommissionType();
                        // Any non-empty commission type other than CUSTOMER keeps the share
                        // buttons; CUSTOMER or no type shows the become-pusher button instead.
                        if (!TextUtils.isEmpty(type) && !"CUSTOMER".equals(type)) {
                            tvShareOrCoin.setText("分享获客, 分享最高得: ");
                        } else {
                            tvShareOrCoin.setText("成为推客, 分享最高得: ");
                            mBecomePushBtn.setVisibility(View.VISIBLE);
                            mShareFriendBtn.setVisibility(View.GONE);
                            mShareCircleBtn.setVisibility(View.GONE);
                        }
                        tvShareOrCoin.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_yellow2));
                        tvEmployeeGoodsShare.setBackgroundResource(R.drawable.goods_detail_push);
                        mSharePrefixImg.setImageResource(R.drawable.golden);
                        mPushHuiDianTv.setVisibility(View.VISIBLE);
                        mPushHuiDianTv.setText("￥" + dataBean.getEmployeeEarnPrice());
                    } else {
                        mShareLayout.setVisibility(View.GONE);
                    }
                } else {
                    tvShareOrCoin.setText("分享获客，共享超低福利价");
                    mSharePrefixImg.setImageResource(R.drawable.good_share_white);
                    tvEmployeeGoodsShare.setBackgroundResource(R.drawable.bg_gray_yellow_corner);
                    tvShareOrCoin.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    mPushHuiDianTv.setVisibility(View.INVISIBLE);
                }
            } else { //HIDDER 都不显示
                mParentFragment.topShareVisible(View.INVISIBLE);
                mShareLayout.setVisibility(View.GONE);


            }
            // During a limited-time activity these two labels are left untouched; otherwise each
            // label shows only for a positive amount.
            if (!TextUtils.isEmpty(dataBean.getEmployeeEarnPrice()) && !dataBean.isInLimitBuy()) {
                if (new BigDecimal(dataBean.getEmployeeEarnPrice()).doubleValue() > 0) {
                    tvMostEarn.setVisibility(View.VISIBLE);
                } else {
                    tvMostEarn.setVisibility(View.GONE);
                }
                tvMostEarn.setText("最高得￥" + dataBean.getEmployeeEarnPrice());
            }
            if (!TextUtils.isEmpty(dataBean.getEmployeeEconomizePrice()) && !dataBean.isInLimitBuy()) {
                if (new BigDecimal(dataBean.getEmployeeEconomizePrice()).doubleValue() > 0) {
                    tvLeast.setVisibility(View.VISIBLE);
                } else {
                    tvLeast.setVisibility(View.GONE);
                }
                tvLeast.setText("省￥" + dataBean.getEmployeeEconomizePrice());
            }
        }
    }


    /**
     * skuBean is read here without a null check; addShopCart only sends the request when a SKU is
     * selected.
     */
    @Override
    public void onCartSuccess() {
        if (mParentFragment != null) {
            mParentFragment.onAddCartSuccess(skuBean.getGoodsCount());
            ToastUtil.showCenter("加入购物车成功");
        }
        if (dataBean != null && skuBean != null) {
            MobclickHelper.getInstance().tripGoods(goodSid, dataBean.getTitle(), skuBean.getSkuSid(), TripSpu.SpuAddCart);
        }

    }

    @Override
    public void onCartError(String msg) {
        ToastUtil.showCenter(msg);
    }

    /**
     * Clears and rebuilds the banner lists from the current detail and the given ads; with no
     * detail or no product image list the lists stay empty and the adapter is not touched.
     */
    public void addImages(List<IndexPopBean.DataBean> listBeans) {
        adTemp.clear();
        imgUrls.clear();
        total.clear();
        adIndexList = listBeans;
        if (dataBean != null && dataBean.getSpuImages() != null) {
            for (GoodsDetailBean.DataBean.SpuImagesBean imageBean : dataBean.getSpuImages()) {
                imgUrls.add(imageBean.getImagePath());
            }
            //主广告列表
            if (listBeans != null) {
                for (int i = 0; i < listBeans.size(); i++) {
                    //广告Url
                    if (!TextUtils.isEmpty(listBeans.get(i).getAdImage())) {
                        adTemp.add(listBeans.get(i).getAdImage());
                    }
                }
            }
            total.addAll(imgUrls);
            // Ad images go in after the first product image. For example, images [a, b] and ads
            // [x, y] become [a, x, y, b]. With no product images the ads start the list.
            total.addAll(Math.min(1, total.size()), adTemp);
            bannerAdapter.setVideoPath(dataBean.getVideoPath());
            bannerAdapter.addCardList(total);
            // The offscreen limit equals the item count, so every banner page stays alive once
            // created.
            goodsBanner.setOffscreenPageLimit(total.size());
            initIndicatorText();
        }
    }
    /**
     * Moves videoUrl to the front of a non-empty list after dropping entries equal to it; an empty
     * list is left unchanged.
     */
    private void updateImages(List<String> urlList, String videoUrl) {
        if (urlList.size() > 0) {
            for (String url : urlList) {
                if (TextUtils.equals(url, videoUrl)) {
                    urlList.remove(url);
                }
            }
            urlList.add(0, videoUrl);
        }
    }

    /**
     * Shows "1/n" only when there is more than one item; zero or one item hides and clears the
     * indicator.
     */
    private void initIndicatorText() {
        if (total.size() > 1) {
            tvDetailsImageTxt.setVisibility(View.VISIBLE);
            tvDetailsImageTxt.setText("1/" + total.size());
        }
        if (total.size() <= 1) {
            tvDetailsImageTxt.setVisibility(View.GONE);
            tvDetailsImageTxt.setText("");
        }
    }

    /**
     * Stores the popup flag for the reply and shows the loading dialog, which
     * onSpecificationSucceed or onSpecificationFailed closes.
     */
    public void showSpecificationBySid(boolean isShowSpePopup) {
        this.isShowSpePopup = isShowSpePopup;
        showDialogLoading();
        Log.i("tag", "goodSid=" + goodSid);
        presenter.getGoodsSpecificationBySid(goodSid);
    }

    @Override
    public void onSpecificationSucceed(GoodsDetailSpecificationBean data) {

        // Attaches the commission values known so far; both are null if the commission reply has
        // not arrived.
        data.setMinCommissionPrice(minCommissionPrice);
        data.setCommissionList(mCommissionList);

        // A specification code comes from the arguments or from the last SKU chosen in onPopSku,
        // so a reload keeps the previous choice; the first SKU with an equal code is selected and
        // pushed into the popup.
        if (!TextUtils.isEmpty(mSpecificCode)) {
            specificationPop.updateSpecification(mSpecificCode, data);
            if (data.getData() != null && data.getData().getItemSkuList().size() > 0) {
                for (int i = 0; i < data.getData().getItemSkuList().size(); i++) {
                    if (mSpecificCode.equals(data.getData().getItemSkuList().get(i).getSpecificCode())) {
                        skuBean = data.getData().getItemSkuList().get(i);
                        specificationPop.updateSku(skuBean);
                        onPopSku(data.getData().getItemSkuList().get(i));
                        break;
                    }
                }
            }
        } else {
            if (data.getData().getItemSkuList().size() == 1) {
                //只有一个SKU时默认选中，购物车数至少为1
                skuBean = data.getData().getItemSkuList().get(0);
                // For example a minimum count of 3 starts the cart count at 3, while a minimum of
                // 0 or 1 starts it at 1.
                skuBean.setGoodsCount(skuBean.getMinCount() > 1 ? skuBean.getMinCount() : 1);
                specificationPop.updateSku(skuBean);
                onPopSku(skuBean);
            }
            specificationPop.updateSpecification(data);
        }

        // The popup opens only when this request came from a click on the specification row.
        if (isShowSpePopup) {
            specificationPop.showPopupWindow();
            isShowSpePopup = false;
        }
        dismissDialogLoading();

    }

    @Override
    public void onSpecificationFailed(String msg) {
        ToastUtil.showBottom(msg);
        dismissDialogLoading();
    }

    /**
     * 加入购物车
     */
    public void addShopCart() {
        if (skuBean != null) {
            // The cart request body holds an unchecked flag, the SKU's chosen count, the SKU and
            // SPU ids and the supplier taken from the detail; without a selected SKU only a prompt
            // is shown.
            Map<String, Object> map = new HashMap<>();
            map.put("checked", false);
            map.put("count", skuBean.getGoodsCount());//构造器传过来的SKU的值
            map.put("skuSid", skuBean.getSkuSid());
            map.put("spuSid", skuBean.getSpuSid());
            map.put("supplierName", dataBean.getSupplierName());
            map.put("supplierSid", dataBean.getSupplierSid());
            //这里添加一个判读，是活动中商品，但是否，更活动状态，需要用“即将开始” 来区分，如果是“即将开始” 那么就需要去请求提醒我，
            //如果不需要这样，还是加入购物车
            if (dataBean != null && dataBean.isInLimitBuy()) {
                if ("Advance".equals(dataBean.getLimitBuyInfo().getState().getDes())) {
                    presenter.remandLimit(dataBean.getLimitBuyInfo().getActivitySid(), dataBean.getSid());
                }
            }
            // The cart request is sent in every case with a selected SKU, including after the
            // reminder request.
            presenter.addShopCart(map);
        } else {
            ToastUtil.showBottom("请选择商品规格");
        }
    }

    /**
     * 请求评论
     */
    private void getGoodsDetailComments(GoodsDetailBean.DataBean data) {

        // Loads the comment summary: failure or a non-200 code shows the empty state, a count
        // above 10 adds the total to the heading and shows the arrow, and a default-flagged reply
        // shows avatars instead of the list.
        HttpUtil.getInstance().getTaipingInterface().getGoodsBottomComments(data.getSid()).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<GoodsBottomCommentBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the heading resets and the section switches to its disabled empty
                // state.
                tvCommentCount.setText("用户评价");
                changeCommentStatus(false);
                layoutNoComment.setVisibility(View.VISIBLE);
                tvArrow.setVisibility(View.GONE);
                layoutHasComment.setVisibility(View.GONE);
                layoutNoComment.setEnabled(false);
            }

            @Override
            public void onNext(GoodsBottomCommentBean commentBean) {
                if (commentBean.getCode() == 200) {

                    if (commentBean.getData() != null) {
                        changeCommentStatus(true);
                        if (!TextUtils.isEmpty(commentBean.getData().getCommentRate())) {
                            tvGoodCommentRate.setVisibility(View.VISIBLE);
                            tvPercent.setText(commentBean.getData().getCommentRate());
                        } else {
                            tvGoodCommentRate.setVisibility(View.VISIBLE);
                            tvPercent.setVisibility(View.INVISIBLE);
                        }
                        if (commentBean.getData().getCommentList() != null) {
                            if (commentBean.getData().getCommentList().size() > 0) {
                                tvFirstName.setText(commentBean.getData().getCommentList().get(0).getUserName() + "...");
                            }
                        }
                        tvCommentsNumber.setText(commentBean.getData().getCommentCount() + "");
                        // For example 25 comments gives the heading "用户评价（25）" with the arrow; 1
                        // to 10 keep the plain heading; 0 switches to the empty state.
                        if (commentBean.getData().getCommentCount() > 0) {
                            if (commentBean.getData().getCommentCount() > 10) {
                                tvCommentCount.setText("用户评价（" + commentBean.getData().getCommentCount() + "）");
                                tvArrow.setVisibility(View.VISIBLE);
                            } else {
                                tvCommentCount.setText("用户评价");
                            }
                        } else {
                            tvCommentCount.setText("用户评价");
                            changeCommentStatus(false);
                            layoutNoComment.setVisibility(View.VISIBLE);
                            tvArrow.setVisibility(View.GONE);
                            layoutHasComment.setVisibility(View.GONE);
                            layoutNoComment.setEnabled(false);
                        }

                        // A default-flagged reply shows only avatars from the first six comments
                        // at most, and the literal "empty" is added for a comment with no avatar,
                        // so the row keeps one entry per comment.
                        if (commentBean.getData().isIsDefault()) {
                            rvComment.setVisibility(View.GONE);
                            layoutHead.setVisibility(View.VISIBLE);

                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < commentBean.getData().getCommentList().size() && i < 6; i++) {
                                if (!TextUtils.isEmpty(commentBean.getData().getCommentList().get(i).getUserAvatar())) {
                                    list.add(commentBean.getData().getCommentList().get(i).getUserAvatar());
                                } else {
                                    list.add("empty");
                                }
                            }
                            GoodsCommentHeadAdapter headAdapter = new GoodsCommentHeadAdapter(getActivity(), list);
                            // Each pass adds a decoration with a left offset of minus 2 dp, so
                            // neighbouring avatars overlap slightly.
                            ryHead.addItemDecoration(new RecyclerView.ItemDecoration() {
                                @Override
                                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                    super.getItemOffsets(outRect, view, parent, state);
                                    outRect.left = DpUtil.dp2px(getActivity(), -2);
                                }
                            });
                            RecyclerViewHelper.initRecyclerViewH(getActivity(), ryHead, headAdapter);
                        } else {
                            rvComment.setVisibility(View.VISIBLE);
                            layoutHead.setVisibility(View.GONE);
                            if (commentBean.getData().getCommentList() != null) {
                                if (commentBean.getData().getCommentList().size() > 0) {
                                    // A "see more" footer is added when the list is non-empty;
                                    // tapping it opens the same parent target page 2 as the header
                                    // entry.
                                    View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_goods_comment_more, null);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    lp.leftMargin = DpUtil.dp2px(getActivity(), 15);
                                    lp.rightMargin = DpUtil.dp2px(getActivity(), 15);
                                    lp.gravity = Gravity.CENTER;
                                    footView.setLayoutParams(lp);
                                    LinearLayout ll_see_more = footView.findViewById(R.id.ll_see_more);
                                    ll_see_more.setOnClickListener(view -> {
                                        mParentFragment.goTargetFragment(2);
                                    });
                                    commentAdapter.addFooterView(footView, -1, LinearLayout.HORIZONTAL);
                                }
                            }

                            commentAdapter.setNewData(commentBean.getData().getCommentList());
                            commentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        changeCommentStatus(false);
                    }
                } else {
                    changeCommentStatus(false);
                }
            }
        });
    }

    /**
     * true shows the comment content and arrow and enables the empty layout; false hides them and
     * shows the empty layout disabled.
     */
    final void changeCommentStatus(boolean status) {
        layoutHasComment.setVisibility(status ? View.VISIBLE : View.GONE);
        layoutNoComment.setVisibility(status ? View.GONE : View.VISIBLE);
        tvArrow.setVisibility(status ? View.VISIBLE : View.GONE);
        layoutNoComment.setEnabled(status);
    }

    /**
     * The popup's listener method, also called directly from onSpecificationSucceed; it stores the
     * SKU and its code, redraws prices and name, and pushes spu, sku and count into the presenter
     * before freight and commission are refreshed.
     */
    @Override
    public void onPopSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean) {

        this.skuBean = skuBean;
        mSpecificCode = skuBean.getSpecificCode();
        // Without a detail nothing is redrawn, though the SKU and its code are already stored
        // above.
        if (this.skuBean == null || dataBean == null) {
            return;
        }

        tvDetailsGoodsSubtitle.setText(dataBean.getSubTitle());

        tvDetailsGoodsPrice.setText(skuBean.getEmployeePrice());
        tvDetailsGoodsPrice_.setText(skuBean.getSellingPrice());
        if (skuBean.isLimitBuying() && limitFragment != null) {
            limitFragment.updateSku(skuBean);
        }
        bannerAdapter.notifyDataSetChanged();
        tvSkuSpecificationName.setText(skuBean.getValue());
        specificationPop.updateMainBtnStatus();
        presenter.setSpuId(skuBean.getSpuSid());
        presenter.setSkuId(skuBean.getSkuSid());
        // The presenter count is the larger of the chosen and minimum counts: a chosen 1 with a
        // minimum of 2 sends 2.
        if (skuBean.getGoodsCount() > skuBean.getMinCount()) {
            presenter.setCount(skuBean.getGoodsCount());
        } else {
            presenter.setCount(skuBean.getMinCount());
        }
        if (isAreaSupportDeliver) {
            presenter.getFreight();
        } else {
            mFreightTv.setText("不限");
        }
        if (isMaxCommissioned) {
            setupReturnCommissionPrice();
        }
    }

    /**
     * Off-shelf and sold-out texts bypass switchLimitUI: an activity about to start shows the
     * status text plus the remind button, and every other case passes the popup's state straight
     * to the parent.
     */
    @Override
    public void onBuyBtnStatus(boolean aBoolean, String btnText) {
        if ("已下架".equals(btnText) || "已售罄".equals(btnText)) {
            //判断是否是活动中的商品
            if (dataBean.isInLimitBuy() && dataBean.getLimitBuyInfo() != null) {
                //判断活动状态是由于上架时间所造成原价购买与提醒我
                if ("Advance".equals(dataBean.getLimitBuyInfo().getState().getDes())) {
                    mParentFragment.showLimitStatusBtn(btnText);
                    mParentFragment.showRemand(true);
                    return;
                } else {
                    mParentFragment.onRefreshBuyBtn(aBoolean, btnText);
                    return;
                }
            } else {
                mParentFragment.onRefreshBuyBtn(aBoolean, btnText);
                return;
            }
        }
        switchLimitUI();
    }

    /**
     * Chooses the parent's buy button from the activity state: an activity about to start shows
     * the original-price button with the remind button, while a running one strikes through the
     * employee price and offers rush purchase while activity stock is above zero and plain
     * purchase otherwise.
     */
    private void switchLimitUI() {
        if (dataBean.isInLimitBuy() && dataBean.getLimitBuyInfo() != null) {
            //判断活动状态是由于上架时间所造成原价购买与提醒我
            if ("Advance".equals(dataBean.getLimitBuyInfo().getState().getDes())) {
                mParentFragment.onRefreshBuyBtn(true, "原价购买");
                mParentFragment.showRemand(true);
            } else {
                mParentFragment.showRemand(false);
                if (dataBean.getLimitBuyInfo().getLimitInventory() > 0) {
                    //判断活动剩余件数是否大于0；如果大于零显示“立即抢购”
                    mParentFragment.onRefreshBuyBtn(true, "立刻抢购");
                } else {
                    //判断活动剩余件数是否大于0；如果小于零显示“立即购买”
                    mParentFragment.onRefreshBuyBtn(true, "立即购买");
                }

                tvDetailsGoodsPrice.setPaintFlags(Paint.HINTING_ON | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (!TextUtils.isEmpty(dataBean.getLimitBuyInfo().getTitle())) {
                tvActionTitle.setVisibility(View.VISIBLE);
                tvActionTitle.setText(dataBean.getLimitBuyInfo().getTitle());
            }

            mLineNormal.setVisibility(View.GONE);
            mNormalView.setVisibility(View.GONE);
        } else {
            // Without an activity the paint flags are reset to 0, which removes a strike-through
            // set on an earlier reply.
            tvDetailsGoodsPrice.setPaintFlags(0);
            tvActionTitle.setVisibility(View.GONE);
            mParentFragment.onRefreshBuyBtn(true, "立即购买");

            mLineNormal.setVisibility(View.VISIBLE);
            mNormalView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the popup first, then adds to the cart, which shows a prompt when no SKU is selected.
     */
    @Override
    public void onAddShopCar() {
        specificationPop.dismiss();
        addShopCart();
    }

    @Override
    public void onBuy() {
        if (skuBean != null) {
            if (mParentFragment != null) {
                mParentFragment.onBuy(dataBean, skuBean);
                specificationPop.dismiss();
            }
        } else {
            ToastUtil.showBottom("请选择规格");
        }
    }

    public GoodsDetailBean.DataBean getDataBean() {
        return dataBean;
    }

    /**
     * Null until an address callback picks one, and after onAddressEmpty.
     */
    public AddressBean getCurrentAddress() {
        return mCurrentAddress;
    }

    public GoodsDetailSpecificationBean.DataBean.ItemSkuListBean getSkuBean() {
        return skuBean;
    }

    @OnClick({R.id.layout_good_specification, R.id.pre_address_layout, R.id.iv_back_top, R.id.price_intro_layout, R.id.iv_advertisement, R.id.coupon_view, R.id.tv_employee_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_good_specification:
                //选择规格（颜色，尺寸等等）
                showSpecificationBySid(true);
                break;
            case R.id.price_intro_layout:
                showPriceIntroDialog();
                break;
            case R.id.pre_address_layout:
                //修改下单地址
                showAddressDialog();
                break;
            case R.id.iv_back_top:
                scrollTop();
                break;
            case R.id.coupon_view://领券
                if (mCouponView != null) {
                    // The coupon dialog opens only when the coupon view holds at least one coupon.
                    if (mCouponView.getCouponList() != null && mCouponView.getCouponList().size() > 0) {
                        CouponGetDialog.newInstance(goodSid).show(_mActivity);
                    }
                }
                break;
            case R.id.iv_advertisement:
                String urlStr = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "introduce/";
                mParentFragment.start(WebViewFragment.newInstance(urlStr, ""));
                break;
            case R.id.tv_employee_goods:
                // When the pusher amount is showing, users with a commission type other than
                // CUSTOMER share at once; others see a dialog whose accept action switches the
                // strip to share buttons, stores SALESMAN and refreshes the commission shown; with
                // the amount hidden, sharing starts directly.
                if (mPushHuiDianTv.getVisibility() == View.VISIBLE) {
                    String type = AppConfig.getInstance().getCommissionType();
                    if (!TextUtils.isEmpty(type) && !"CUSTOMER".equals(type)) {
                        startShare();
                    } else {
                        GuestRemindDialog dialog = new GuestRemindDialog();
                        dialog.setBecomePushListener(() -> {
                            tvShareOrCoin.setText("立即分享，分享最高得：");
                            mBecomePushBtn.setVisibility(View.GONE);
                            mShareFriendBtn.setVisibility(View.VISIBLE);
                            mShareCircleBtn.setVisibility(View.VISIBLE);
                            AppConfig.getInstance().setCommissionType("SALESMAN");
                            setupReturnCommissionPrice();
                        });
                        dialog.show(getFragmentManager());
                    }

                } else {
                    startShare();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Opens the price explanation page for this sid and channel in a dialog.
     */
    private void showPriceIntroDialog() {
        PriceIntroDialog.newInstance(C.PRICE_INTRO_HTML + goodSid+"&channel="+ AppConfig.getInstance().getChannel()).show(_mActivity.getSupportFragmentManager());
    }

    /**
     * Builds the share payload from the detail and opens GoodShareActivity; nothing happens before
     * the detail has loaded.
     */
    public void startShare() {

        if (dataBean != null) {
            shareContentBean = new ShareContentBean();//这个是分享的商品详情
            //分享商品上，红色的“包邮”
            shareContentBean.baoyou = dataBean.isPolicyDefault();
            shareContentBean.goodsTitle = dataBean.getTitle();
            shareContentBean.regularPrice = dataBean.getSellingPrice();
            shareContentBean.goodsSubTitle = dataBean.getSubTitle();
            shareContentBean.spuId = dataBean.getSid();
            shareContentBean.shareImage = dataBean.getMainImagePath();
            shareContentBean.mainimage = dataBean.getMainImagePath();/*右边图片*/
            shareContentBean.showRegularPrice = true;
            //微信分享标题中的价格展示由后台的分享类型决定
            if ("SELLING_PRICE".equals(dataBean.getShareType())) {
                // The SELLING_PRICE share type maps to state 1; any other value, including null,
                // maps to state 2.
                shareContentBean.wxPriceState = 1;
            } else {
                shareContentBean.wxPriceState = 2;
            }
            /*渠道号*/
            shareContentBean.channel = AppConfig.getInstance().getChannel();
            // During an activity the share price and discount come from the JSON copy taken when
            // the detail arrived; otherwise the member price and discount are used.
            if (dataBean.isInLimitBuy()) {
                //分享时的活动价
                if (dataBean.getLimitBuyInfo() != null && mShareLimitInfo != null) {
                    shareContentBean.sharePrice = mShareLimitInfo.getLimitPrice();
                    shareContentBean.discount = mShareLimitInfo.getLimitBuyingDiscount();
                    shareContentBean.shareTitle = dataBean.getTitle();
                    shareContentBean.goodsTitle = shareContentBean.shareTitle;
                }
            } else {
                shareContentBean.shareTitle = dataBean.getTitle();
                shareContentBean.sharePrice = dataBean.getMemberPrice();
                shareContentBean.discount = dataBean.getMemberDiscount();
            }
            shareContentBean.isActivityGoods = dataBean.isInLimitBuy();
            Intent intent = new Intent(_mActivity, GoodShareActivity.class);
            Bundle bundle = new Bundle();
            // The share activity receives the payload under "goods_post", plus this page's channel
            // and type 0.
            bundle.putSerializable("goods_post", shareContentBean);
            bundle.putString("channel", mChannel);
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            _mActivity.startActivity(intent);
        }
    }

    /**
     * Picks the first address flagged as default, or else the first address, shows its area and
     * stores it as current; the cast and get(0) need an ArrayList with at least one item.
     */
    @Override
    public void onAddressSuccess(List<AddressBean> list) {
        isLoadAddress = true;
        boolean isSelect = false;
        mAddressBeans = (ArrayList<AddressBean>) list;
        mCurrentAddress = null;
        for (AddressBean addressBean : mAddressBeans) {
            if (addressBean.isDefaultSetting()) {
                setPreDiliverAddress(addressBean.getAreaMergedName());
                mCurrentAddress = addressBean;
                isSelect = true;
                break;
            }
        }
        if (!isSelect) {
            //请求到了数据 选择第一个作为默认
            setPreDiliverAddress(mAddressBeans.get(0).getAreaMergedName());
            mCurrentAddress = mAddressBeans.get(0);
        }
    }

    /**
     * With no saved address the list is cleared and the area falls back to the location stored in
     * AppConfig.
     */
    @Override
    public void onAddressEmpty() {
        isLoadAddress = true;
        mCurrentAddress = null;
        if (mAddressBeans != null) {
            mAddressBeans.clear();
        }

        //如果没有地址 那么使用定位的方式
        setAddressByLocation();
    }

    /**
     * 三级地址 显示地址
     */
    private void setAddressByLocation() {
        // Joins province, city and district with commas, for example "A,B,C"; an empty district
        // gives "A,B," which splits into two parts, and an empty province or city passes an empty
        // string, which setPreDiliverAddress turns into its fixed default.
        String province = AppConfig.getInstance().getProvince();
        String city = AppConfig.getInstance().getCity();
        String district = AppConfig.getInstance().getDistrict();
        if ((!TextUtils.isEmpty(province)) && (!TextUtils.isEmpty(city))) {
            setPreDiliverAddress(province + "," + city + "," + district);
        } else {
            setPreDiliverAddress("");
        }

    }

    /**
     * num 0 marks the area as not deliverable, showing the message and the unlimited freight text;
     * any other value fetches freight, and in both cases the specification row's clickability and
     * the parent follow the result.
     */
    @Override
    public void onAreaSupportDeliver(int num, String msg) {
        if (num == 0) {
            isAreaSupportDeliver = false;
            mFreightTv.setText("不限");
            supportDeliverTv.setText(msg);
        } else {
            isAreaSupportDeliver = true;
            supportDeliverTv.setText("");
            presenter.getFreight();
        }
        mSkuLayout.setClickable(isAreaSupportDeliver);
        if (mParentFragment != null) {
            mParentFragment.setupSupportDeliver(isAreaSupportDeliver);
        }
    }

    @Override
    public void onFreightSuccess(String msg) {
        mFreightTv.setText(msg);
    }

    /**
     * The dialog lists the loaded addresses; picking one updates the shown area and the
     * presenter's area, and the manage link opens the address manager.
     */
    private void showAddressDialog() {
        GoodsDetailAddressDialog dialog = GoodsDetailAddressDialog.newInstance(mAddressBeans);
        dialog.setOnItemSelectListener(new GoodsDetailAddressDialog.onItemSelectListener() {
            @Override
            public void onItemSelected(AddressBean addressBean) {
                setPreDiliverAddress(addressBean.getAreaMergedName());
                mCurrentAddress = addressBean;
            }

            @Override
            public void onMangerClickListener(String url) {
                mParentFragment.start(AddressManagerFragment.newInstance(url, false));
            }
        });
        dialog.show(_mActivity.getSupportFragmentManager());

    }

    /**
     * 将获取到的area转换出省市区
     */
    private void setPreDiliverAddress(String areaStr) {

        // Splits on "-" first and on "," only when no dash is present; for example "A-B-C" sets
        // province A, city B and district C and shows "A,B", while text with neither separator or
        // an empty string falls back to a fixed default area.
        if (!TextUtils.isEmpty(areaStr)) {
            String[] areaArray = null;
            if (areaStr.contains("-")) {
                areaArray = areaStr.split("-");
            } else if (areaStr.contains(",")) {
                areaArray = areaStr.split(",");
            }
            // With four or more parts no branch matches, so the shown text and the presenter's
            // area keep their earlier values.
            if (areaArray != null && areaArray.length > 0) {
                if (areaArray.length == 1) {
                    preAddressTv.setText(areaArray[0]);
                    presenter.setProvince(areaArray[0]);
                }
                if (areaArray.length == 2) {
                    preAddressTv.setText(areaArray[0] + "," + areaArray[1]);
                    presenter.setProvince(areaArray[0]);
                    presenter.setCity(areaArray[1]);
                }
                if (areaArray.length == 3) {
                    preAddressTv.setText(areaArray[0] + "," + areaArray[1]);
                    presenter.setProvince(areaArray[0]);
                    presenter.setCity(areaArray[1]);
                    presenter.setDistrictName(areaArray[2]);
                }
            } else {
                presenter.setProvince("北京");
                presenter.setCity("北京市");
                presenter.setDistrictName("东城区");
                preAddressTv.setText("北京市-东城区");
                mFreightTv.setText("北京市-东城区");
            }
        } else {
            presenter.setProvince("北京");
            presenter.setCity("北京市");
            presenter.setDistrictName("东城区");
            preAddressTv.setText("北京市-东城区");
            mFreightTv.setText("北京市-东城区");
        }
        // Every path ends with an area check for this sid, answered in onAreaSupportDeliver.
        presenter.validateArea(goodSid);
    }

    /**
     * Sticky subscription: EventBus also delivers the last posted AddressBean when this fragment
     * registers in initView, and runs the handler on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFreightAddressEvent(AddressBean event) {
        if (event != null) {
            setPreDiliverAddress(event.getAreaMergedName());
        }
    }

    /**
     * A sticky "refresh" string reloads the address list; any other string is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshAddressEvent(String event) {
        if ("refresh".equals(event)) {
            presenter.getAllAddress();
        }
    }


}
