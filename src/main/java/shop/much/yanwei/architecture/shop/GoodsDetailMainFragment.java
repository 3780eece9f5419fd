/*
 * Hosts a product detail screen: three child pages (product, web detail and reviews) are switched
 * by a tab indicator above a bottom bar for buying, adding to cart, chat and sharing.
 * GoodsDetailFragment holds the product data and the chosen SKU, and the public methods here let
 * other code change the buttons, sold-out banner, commission label and title bar. A buy tap builds
 * a RequestPrepareBean and passes it to GoodsOrderPresenter, which answers through the
 * OnPrepareListener callbacks. A sticky order-source event read at registration gives the channel
 * code to the product page and is sent on as EventOrderSource2 once prepare succeeds.
 */
package shop.much.yanwei.architecture.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.moor.imkf.IMChatManager;
import com.moor.imkf.utils.MoorUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.CarFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.architecture.shop.presenter.GoodsOrderPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.IndexPopBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.event.EventOrderSource;
import shop.much.yanwei.event.EventOrderSource2;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.RedPointView;

public class GoodsDetailMainFragment extends BaseMainFragment implements GoodsOrderPresenter.OnPrepareListener {

    /**
     * Argument keys for the factory methods; onCreate reads KEY_SID and SPECAIL_CODE back out of
     * the same Bundle.
     */
    public static final String KEY_SID = "key_sid";
    public static final String SPECAIL_CODE = "specific_code";
    public static final String KEY_ORGAN_CODE = "agent_organ_code";
    public static final String KEY_ORGAN_NAME = "agent_organ_name";

    @BindView(R.id.iv_top_share)
    ImageView ivTopShare;
    @BindView(R.id.tv_red_point)
    View tvRedPoint;
    @BindView(R.id.tv_limit_remand)
    TextView tvLimitRemand;
    @BindView(R.id.title_detail)
    TextView titleDetail;
    @BindView(R.id.sell_over_layout)
    TextView tvSellOver;
    @BindView(R.id.layout_add_car)
    LinearLayout layoutAddCar;
    @BindView(R.id.add_cart_tv)
    TextView addShopCartTv;
    @BindView(R.id.layout_shop_btn)
    LinearLayout btnShopLayout;
    @BindView(R.id.tv_shop_btn)
    TextView tvShopBtn;
    @BindView(R.id.tv_group_time)
    TextView tvGroupTime;
    @BindView(R.id.shop_car_red_point)
    RedPointView shopCartNumView;
    @BindView(R.id.indicator)
    MagicIndicator titleIndicator;

    @BindColor(R.color.mall_black)
    int black;
    @BindColor(R.color.red_gray)
    int redGray;

    FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Index of the page now shown; starts at 0, which matches the page initView shows first.
     */
    int mCurrentPosition;

    /**
     * Child pages in tab order, so slot i belongs to titles[i]: 0 product, 1 web detail, 2
     * reviews.
     */
    BaseMainFragment[] mFragments = new BaseMainFragment[3];
    String[] titles = {"商品", "详情", "评价"};
    private String mSpecificCode;
    private GoodsDetailFragment mGoodsFragment;
    private GoodsDetailWebFragment mGoodsWebFragment;
    private GoodsOrderPresenter presenter;
    private String mChannelCode;
    private String goodSid;
    private EventOrderSource orderSource;
    /**
     * The four title-bar animations are loaded on first use in changeTitle and reused after that,
     * so each listener is attached only once.
     */
    TranslateAnimation translateIn;
    TranslateAnimation translateOut;
    TranslateAnimation translateDownIn;
    TranslateAnimation translateDownOut;
    /**
     * Stays null until requestAdvertising gets a code 200 response with at least one entry.
     */
    private List<IndexPopBean.DataBean> adIndexList;

    public GoodsDetailMainFragment() {
        // The presenter gets this fragment as its listener, so every prepare and cart-count result
        // comes back through the On... callbacks below.
        presenter = new GoodsOrderPresenter(this);
    }

    /**
     * Only the product sid goes into the arguments, so mSpecificCode is read back as null in
     * onCreate.
     */
    public static GoodsDetailMainFragment newInstance(String sid) {
        GoodsDetailMainFragment fragment = new GoodsDetailMainFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SID, sid);
        fragment.setArguments(args);
        return fragment;
    }

    public static GoodsDetailMainFragment newInstance(String sid, String specificCode) {
        GoodsDetailMainFragment fragment = new GoodsDetailMainFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SID, sid);
        args.putString(SPECAIL_CODE, specificCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the sid together with the agent organ code and name under their own keys.
     */
    public static GoodsDetailMainFragment newInstance(String sid, String agentCode, String agentName) {
        GoodsDetailMainFragment fragment = new GoodsDetailMainFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SID, sid);
        args.putString(KEY_ORGAN_CODE, agentCode);
        args.putString(KEY_ORGAN_NAME, agentName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both goodSid and mSpecificCode stay null, and the child pages are then
        // built with null sids.
        if (getArguments() != null) {
            goodSid = getArguments().getString(KEY_SID);
            mSpecificCode = getArguments().getString(SPECAIL_CODE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_detail_main;
    }

    @Override
    public void initView() {
        // Registration comes first because the sticky EventOrderSource subscriber can run during
        // register and set mChannelCode before initFragment passes it to GoodsDetailFragment.
        EventBus.getDefault().register(this);
        initTitle();
        initFragment();
        // loadMultipleRootFragment already shows index 0; this call shows the product page again
        // and hides the web page, matching mCurrentPosition = 0.
        showHideFragment(mFragments[0], mFragments[1]);

        // The unread chat count is only asked for when the chat SDK reports it is ready, and the
        // red dot shows only for a count above zero.
        if (MoorUtils.isInitForUnread(_mActivity))
            IMChatManager.getInstance().getMsgUnReadCountFromService(count -> {
                tvRedPoint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            });
        requestAdvertising();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs every time this screen becomes visible again, for example after returning from the
        // cart, so the cart badge is fetched fresh each time.
        presenter.getCartNumber();
    }

    @Override
    public void reLoading() {
        // Reload goes only to the product and web pages; each is null-checked because initFragment
        // may not have set it yet.
        if (mGoodsFragment != null) mGoodsFragment.reLoading();
        if (mGoodsWebFragment != null) mGoodsWebFragment.reLoading();
    }

    private void initFragment() {
        // An existing child means the fragment was restored by the system, so new instances are
        // not created and loaded twice into fl_container.
        mGoodsFragment = (GoodsDetailFragment) findChildFragment(GoodsDetailFragment.class);
        if (mGoodsFragment == null) {
            // mChannelCode is only set if the sticky order-source event arrived during register in
            // initView.
            mGoodsFragment = GoodsDetailFragment.newInstance(goodSid, mSpecificCode, mChannelCode);
            mGoodsWebFragment = GoodsDetailWebFragment.newInstance(goodSid);
            mFragments[0] = mGoodsFragment;
            mFragments[1] = mGoodsWebFragment;
            mFragments[2] = GoodsCommentsFragment.newInstance(goodSid);
            // The 0 is the index shown at first; the other two are added hidden.
            loadMultipleRootFragment(R.id.fl_container, 0, mFragments[0], mFragments[1], mFragments[2]);
        } else {
            // In the restore path the web and comment pages are looked up the same way, so the
            // tabs and reLoading reach the restored instances.
            mFragments[0] = mGoodsFragment;
            mGoodsWebFragment = (GoodsDetailWebFragment) findChildFragment(GoodsDetailWebFragment.class);
            mFragments[1] = mGoodsWebFragment;
            mFragments[2] = (GoodsCommentsFragment) findChildFragment(GoodsCommentsFragment.class);
        }
    }

    private void initTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per entry in titles, so titles and mFragments must stay the same length.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(black);
                colorTransitionPagerTitleView.setSelectedColor(redGray);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(17);
                // A tap moves the indicator, shows the tapped page and hides the current one, and
                // only then updates mCurrentPosition, because the hide needs the old index.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    mFragmentContainerHelper.handlePageSelected(index);
                    showHideFragment(mFragments[index],
                            mFragments[mCurrentPosition]);
                    mCurrentPosition = index;
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(redGray);
                return indicator;
            }
        });
        titleIndicator.setNavigator(commonNavigator);
        // The helper is built after setNavigator so it drives the indicator that now holds this
        // navigator; goTargetFragment checks it for null because it only exists after initTitle.
        mFragmentContainerHelper = new FragmentContainerHelper(titleIndicator);
    }

    /**
     * Same switch as a tab tap, for callers outside the tab bar; position must be 0, 1 or 2, or
     * the array lookup throws.
     */
    public void goTargetFragment(int position) {
        showHideFragment(mFragments[position], mFragments[mCurrentPosition]);
        mCurrentPosition = position;
        if (mFragmentContainerHelper != null) mFragmentContainerHelper.handlePageSelected(mCurrentPosition);
    }

    public void onRefreshBuyBtn(boolean clickable, String text) {
        // The button is enabled or disabled here, while setupSupportDeliver changes only
        // clickability and text color.
        btnShopLayout.setEnabled(clickable);
        tvShopBtn.setText(text);
        // Add-to-cart is shown again and the banner cleared first, so a state from an earlier call
        // does not stay when the text changes. Example: the delisted text hides add-to-cart and
        // shows good_sell_down; a later call with other text brings add-to-cart back.
        layoutAddCar.setVisibility(View.VISIBLE);
        showSelleOver(false, "");
        if ("已下架".equals(text)) {
            layoutAddCar.setVisibility(View.GONE);
            showSelleOver(true, getResources().getString(R.string.good_sell_down));
        } else if ("已售罄".equals(text)) {
            showSelleOver(true, getResources().getString(R.string.good_sell_over));
        }
    }

    public void showLimitStatusBtn(String text) {
        // The button is always enabled with the original-price label; the text passed in only
        // picks the banner. Visibility is not reset first, as it is in onRefreshBuyBtn.
        btnShopLayout.setEnabled(true);
        tvShopBtn.setText("原价购买");
        if ("已下架".equals(text)) {
            layoutAddCar.setVisibility(View.GONE);
            showSelleOver(true, getResources().getString(R.string.good_sell_down));
        } else if ("已售罄".equals(text)) {
            showSelleOver(true, getResources().getString(R.string.good_sell_over));
        }
    }

    public void showSelleOver(boolean show, String value) {
        // The text is set even when hidden, so show false with an empty value both hides and
        // clears the banner.
        tvSellOver.setVisibility(show ? View.VISIBLE : View.GONE);
        tvSellOver.setText(value);
    }

    public void showRemand(boolean show) {
        if (show) tvLimitRemand.setVisibility(View.VISIBLE);
        else tvLimitRemand.setVisibility(View.GONE);
    }

    @Override
    public void onPrepareSuccess(GoodsPrepareBean goodsPrepareBean, RequestPrepareBean requestBean) {
        // The overseas flag and delivery address come from the product page, not the prepare
        // response, and are copied in before the order page opens.
        if (goodsPrepareBean != null) {
            goodsPrepareBean.getData()
                    .setOverseas(mGoodsFragment.getDataBean().isOverseas());
            goodsPrepareBean.getData()
                    .setCurrentAddress(mGoodsFragment.getCurrentAddress());
        }
        // A null response only closes the loading dialog.
        if (goodsPrepareBean == null) {
            dismissDialogLoading();
            return;
        }
        // The order page opens first, then the order source is posted sticky so it reaches
        // subscribers that register afterwards.
        start(GoodsPrepareFragment.newInstance(goodsPrepareBean.getData(), requestBean));
        if (orderSource != null) {
            EventBus.getDefault().postSticky(new EventOrderSource2(orderSource
            ));
        }
        dismissDialogLoading();
    }

    @Override
    public void onPrepareFail(int code, String error) {
        dismissDialogLoading();
        // Only code 940040 opens LimitExceedFragment with the server message; every other code
        // shows that message as a bottom toast. The loading dialog closes first in both cases.
        if (code == 940040)
            LimitExceedFragment.newInstance(error)
                    .show(getActivity());
        else ToastUtil.showBottom(error);
    }

    @Override
    public void onGetCartNumSuccess(int num) {
        // show gets every count, including zero, while onAddCartSuccess calls showCount only for
        // counts above zero.
        shopCartNumView.show(num);
    }

    public void onAddCartSuccess(int num) {
        if (num > 0) shopCartNumView.showCount(num);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an event posted before this screen registered is still delivered at registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventChannel(EventOrderSource orderSource) {
        this.orderSource = orderSource;
        mChannelCode = orderSource.getSourceCode();
        // Removing the sticky copy means a later screen that registers does not get the same
        // source again; this screen keeps it in orderSource for onPrepareSuccess.
        EventBus.getDefault().removeStickyEvent(orderSource);
    }

    public void onBuy(GoodsDetailBean.DataBean spuBean, GoodsDetailSpecificationBean.DataBean.ItemSkuListBean specificationBean) {
        // Without both the product and a chosen SKU the call returns before the loading dialog
        // opens, so nothing needs closing.
        if (spuBean == null || specificationBean == null) return;
        showDialogLoading();
        RequestPrepareBean requestBean = new RequestPrepareBean();
        // The amount is set only when the selling price is non-empty, yet it is computed from the
        // employee price times the goods count and turned into text by string concatenation;
        // otherwise the amount stays unset.
        if (!TextUtils.isEmpty(specificationBean.getSellingPrice()))
            requestBean.setAmount(BigDeUtil.mul(Double.valueOf(specificationBean.getEmployeePrice()), specificationBean.getGoodsCount()) + "");
        // The request always carries exactly one item, the chosen SKU of this product.
        List<RequestPrepareBean.SpusBean> spus = new ArrayList<>();
        RequestPrepareBean.SpusBean spusBean = new RequestPrepareBean.SpusBean();
        spusBean.setNumber(specificationBean.getGoodsCount());
        spusBean.setSid(spuBean.getSid());
        spusBean.setSkuSid(specificationBean.getSkuSid());
        spusBean.setSpuSid(specificationBean.getSpuSid());
        spusBean.setImagePath(specificationBean.getImagePath());
        spusBean.setName(specificationBean.getValue());
        // The title joins the product title and the SKU value with one space.
        spusBean.setTitle(spuBean.getTitle() + " " + specificationBean.getValue());
        spusBean.setType(spuBean.getType());
        spusBean.setVersion(spuBean.getVersion());
        // Limit-buy fields go into the request only when all four hold: the product is in a limit
        // buy, limit info exists, its state description is "Process", and limit inventory is above
        // zero.
        if (spuBean.isInLimitBuy()
                && spuBean.getLimitBuyInfo() != null
                && "Process".equals(spuBean.getLimitBuyInfo().getState().getDes())
                && spuBean.getLimitBuyInfo().getLimitInventory() > 0) {
            spusBean.setLimitBuying(specificationBean.isLimitBuying());
            spusBean.setLimitActivityId(spuBean.getLimitBuyInfo().getActivitySid());
            requestBean.setLimitBuying(specificationBean.isLimitBuying());
        }
        // Copied after the amount has been set or left unset above, so the item amount always
        // equals the request amount.
        spusBean.setAmount(requestBean.getAmount());
        spus.add(spusBean);
        requestBean.setSpus(spus);
        // The result arrives later in onPrepareSuccess or onPrepareFail, and both close the dialog
        // opened above.
        presenter.prepare(requestBean);
    }

    @OnClick({R.id.kefu_phone, R.id.iv_back, R.id.ly_index, R.id.iv_top_share,
            R.id.shop_car_btn, R.id.layout_shop_btn, R.id.layout_add_car, R.id.add_cart_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kefu_phone:
                open7m();
                break;
            case R.id.iv_back:
                pop();
                break;
            case R.id.ly_index:
                start(MainFragment.newInstance(), 2);
                break;
            case R.id.shop_car_btn:
                start(CarFragment.newInstance(1), 2);
                break;
            case R.id.layout_shop_btn:
                // Buying needs a chosen SKU; without one the specification picker opens instead.
                // Once normalBtn or groupBtn has set its own listener on layout_shop_btn, that
                // listener replaces this case.
                if (mGoodsFragment.getSkuBean() != null)
                    onBuy(mGoodsFragment.getDataBean(), mGoodsFragment.getSkuBean());
                else mGoodsFragment.showSpecificationBySid(true);
                break;
            case R.id.layout_add_car:
                // Add-to-cart follows the same rule: a chosen SKU adds it, otherwise the picker
                // opens.
                if (mGoodsFragment.getSkuBean() != null)
                    mGoodsFragment.addShopCart();
                else mGoodsFragment.showSpecificationBySid(true);
                break;
            case R.id.add_cart_tv:
                break;
            case R.id.iv_top_share:
                // Only this case checks mGoodsFragment for null; the others use it directly.
                if (mGoodsFragment != null)
                    mGoodsFragment.startShare();
                break;
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void topShareVisible(int visible) {
        ivTopShare.setVisibility(visible);
    }

    private void open7m() {
        // The chat opens with the product data, and tvRedPoint goes along so the unread dot can be
        // updated there.
        GoodsDetailBean.DataBean bean = mGoodsFragment.getDataBean();
        CustomerUtil.getInstance().openChatGoods(_mActivity, bean, tvRedPoint);
    }

    public void changeTitle(boolean change) {
        // True slides the tab indicator up and out and slides the plain title in; false does the
        // opposite.
        if (change) {
            if (translateOut == null) {
                translateOut = (TranslateAnimation) AnimationUtils.loadAnimation(_mActivity, R.anim.trans_to_up);
                translateOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hidden only when the slide-out ends, so the indicator stays visible
                        // while it moves.
                        titleIndicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            if (translateIn == null) {
                translateIn = (TranslateAnimation) AnimationUtils.loadAnimation(_mActivity, R.anim.trans_from_down);
                translateIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Made visible when its slide-in starts, so it is on screen for the whole
                        // animation.
                        titleDetail.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            // Both animations start together, so the title swap looks like one movement.
            titleIndicator.startAnimation(translateOut);
            titleDetail.startAnimation(translateIn);
        } else {
            if (translateDownOut == null) {
                translateDownOut = (TranslateAnimation) AnimationUtils.loadAnimation(_mActivity, R.anim.trans_to_down);
                translateDownOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The plain title is hidden only after it has slid down and out.
                        titleDetail.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            if (translateDownIn == null) {
                translateDownIn = (TranslateAnimation) AnimationUtils.loadAnimation(_mActivity, R.anim.trans_from_up);
                translateDownIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The indicator must be visible before it slides back in, since
                        // translateOut left it GONE.
                        titleIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            titleDetail.startAnimation(translateDownOut);
            titleIndicator.startAnimation(translateDownIn);
        }
    }

    public void setupSupportDeliver(boolean deliver) {
        // When delivery is not supported both buttons are made unclickable and their text dimmed;
        // otherwise buy is always clickable and add-to-cart depends on the product.
        if (deliver) {
            // 是否可以加入购物车
            boolean inCartAdd = mGoodsFragment.getDataBean() != null
                    && !TextUtils.equals("VirtualSpu", mGoodsFragment.getDataBean().getType())
                    && mGoodsFragment.getDataBean().isAllowInCart();
            if (inCartAdd) {
                addShopCartTv.setTextColor(Color.parseColor("#ffffff"));
                layoutAddCar.setClickable(true);
            } else {
                // parseColor reads #AARRGGBB, so this is white at alpha 0x1a, fainter than the
                // 0x33 used for the disabled buy text.
                addShopCartTv.setTextColor(Color.parseColor("#1affffff"));
                layoutAddCar.setClickable(false);
            }
            tvShopBtn.setTextColor(Color.parseColor("#ffffff"));
            btnShopLayout.setClickable(true);
        } else {
            addShopCartTv.setTextColor(Color.parseColor("#1affffff"));
            tvShopBtn.setTextColor(Color.parseColor("#33ffffff"));
            layoutAddCar.setClickable(false);
            btnShopLayout.setClickable(false);
        }
    }

    public void normalBtn() {
        layoutAddCar.setVisibility(View.VISIBLE);
        // Like groupBtn, this shows the commission label, overriding setMaxCommissionPrice if it
        // ran earlier, so the call order decides its final visibility.
        tvGroupTime.setVisibility(View.VISIBLE);
        tvShopBtn.setText("立刻购买");
        // This listener replaces the @OnClick binding for this layout; it keeps the same
        // buy-or-pick-SKU rule.
        btnShopLayout.setOnClickListener(view -> {
            if (mGoodsFragment.getSkuBean() != null)
                onBuy(mGoodsFragment.getDataBean(), mGoodsFragment.getSkuBean());
            else mGoodsFragment.showSpecificationBySid(true);
        });
    }

    public void groupBtn() {
        // Group-only products cannot be added to the cart, so that button is removed.
        layoutAddCar.setVisibility(View.GONE);
        tvGroupTime.setVisibility(View.VISIBLE);
        tvShopBtn.setText("仅供拼团，去购买");
        // After this call the buy button no longer reaches onBuy until normalBtn sets its listener
        // again.
        btnShopLayout.setOnClickListener(v -> {
            // Opens the collage page for this product.
            start(CollageDetailFragment.newInstance(goodSid));
        });
    }

    public void setMaxCommissionPrice(String commissionPrice) {
        String cType = AppConfig.getInstance().getCommissionType();
        // The label shows only when the price is non-empty, the commission type is set and not
        // CUSTOMER, and the price parses above zero. Example: "3.5" with another type shows the
        // label, while "0" hides it.
        if (TextUtils.isEmpty(commissionPrice)) tvGroupTime.setVisibility(View.GONE);
        else {
            if (TextUtils.isEmpty(cType) || "CUSTOMER".equals(cType))
                tvGroupTime.setVisibility(View.GONE);
            else if (Double.valueOf(commissionPrice) > 0.0)
                tvGroupTime.setVisibility(View.VISIBLE);
            else tvGroupTime.setVisibility(View.GONE);
        }
        // The text is set in every branch, including when the label is hidden.
        tvGroupTime.setText("返￥" + commissionPrice);
    }

    public void requestAdvertising() {
        HttpUtil.getInstance().getTaipingInterface().getAdGoodsDetail()
                .retry(3)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<IndexPopBean.DataBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<List<IndexPopBean.DataBean>> responseBean) {
                        // Only a code 200 response with a non-empty list is kept and handed to the
                        // product page for its image area; anything else is ignored.
                        if (responseBean.getCode() == 200 && responseBean.getData() != null && responseBean.getData().size() > 0) {
                            adIndexList = responseBean.getData();
                            mGoodsFragment.addImages(adIndexList);
                        }
                    }
                });
    }

    /**
     * Returns null until an advertising response has been stored.
     */
    public List<IndexPopBean.DataBean> getAdIndexList() {
        return adIndexList;
    }
}
