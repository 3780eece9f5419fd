/*
 * Drives the order confirmation screen for normal and group-buy orders: it reads the prepared
 * order and its request from the arguments, shows them in a RecyclerView with an address header
 * and a price footer, and asks the presenters for the default address, real-name data and coin
 * balance. Presenter callbacks and EventBus events (address, invoice, real name, coupon, channel)
 * each change the shared orderInfoBean and then redraw through refreshUI. refreshUI recomputes the
 * totals, the coupon row, the submit-button state and the coin hint. A quantity change re-runs
 * prepare, and a new address runs an address-support check followed by a shipping-fee calculation.
 * Submitting checks the real-name data and the virtual-goods phone number, builds a
 * RequestOrderBean and, from the returned amount, opens either the payment page or a success page.
 */
package shop.much.yanwei.architecture.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.AddressManagerFragment;
import shop.much.yanwei.architecture.mine.MineInvoiceFragment;
import shop.much.yanwei.architecture.mine.RealNameAddFragment;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.architecture.mine.presenter.UserPresenter;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.architecture.pay.PaySuccessFragment;
import shop.much.yanwei.architecture.shop.adapter.GoodsPrepareOrderAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsAddressSupportBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.GoodsShipFreeCalculateBean;
import shop.much.yanwei.architecture.shop.bean.InvoiceToOrderBean;
import shop.much.yanwei.architecture.shop.bean.RequestAddressSupportBean;
import shop.much.yanwei.architecture.shop.bean.RequestOrderBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.architecture.shop.bean.ResponseCommitOrderBean;
import shop.much.yanwei.architecture.shop.collage.PayCollageSucFragment;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponOrderDialog;
import shop.much.yanwei.architecture.shop.coupon.event.EventBusCoupon;
import shop.much.yanwei.architecture.shop.coupon.event.EventCoupon;
import shop.much.yanwei.architecture.shop.presenter.GoodsOrderPresenter;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.architecture.wallet.persenter.CoinPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.event.EventOrderSource2;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 文件描述：订单确认页
 * 普通下单、拼团下单，展示订单相关信息。
 */
public class GoodsPrepareFragment extends BaseMainFragment implements GoodsOrderPresenter.OnCommitOrderListener, UserPresenter.OnRealNameListener, GoodsPrepareOrderAdapter.OnRefreshCommitListener, GoodsOrderPresenter.OnPrepareListener, CoinPresenter.OnCoinStatusListener {
    /**
     * Text of the floating address bar over the list, set to detailAddress in initAddressView.
     */
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;
    /**
     * The scroll listener shows this bar only while the list is scrolled down and detailAddress is
     * not empty.
     */
    @BindView(R.id.layout_location)
    LinearLayout layoutLocation;
    /**
     * Discount note in the bottom bar, such as "(已优惠30元)". onEvent and initCoupon write it.
     */
    @BindView(R.id.tv_bot_coupon)
    TextView tvBotCoupon;
    /**
     * Area name and street joined by a space. While it is null or empty the floating bar stays
     * hidden.
     */
    String detailAddress;//用户地址信息
    /**
     * Vertical scroll offset added up from onScrolled deltas. It is clamped at 0 so scrolling back
     * to the top resets it.
     */
    private int dexHeight;

    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    /**
     * Payable amount shown with a "¥" prefix. calculateCoin parses this text back and
     * onCommitOrderSuccess passes it to the payment page, so its format must stay "¥" plus a
     * number.
     */
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Enabled or disabled only by checkCommit.
     */
    @BindView(R.id.tv_commit_order)
    TextView tvCommitOrder;

    /**
     * Footer shipping-fee text, written by updateTotalPrice.
     */
    private TextView tvFooterShopFree;
    /**
     * Footer goods amount. It holds the price argument of updateTotalPrice, not the sum.
     */
    private TextView tvFooterTotal;
    private LinearLayout layoutChooseAddress;
    private TextView tvChooseAddress;
    private LinearLayout layoutAddress;
    private TextView tvAcceptName;
    private TextView tvAcceptAddress;
    private LinearLayout lyCoupon;
    private TextView tvCouponAmount;
    private TextView tvCouponArrow;

    private LayoutInflater mInflater;
    private GoodsPrepareOrderAdapter orderAdapter;
    /**
     * Shared order state. Every callback and event changes it, and commitOrder reads it to build
     * the request. onPrepareSuccess refills its orders list in place with clear/addAll.
     */
    private GoodsPrepareBean.DataBean orderInfoBean;//订单主要信息
    /**
     * Request re-sent to prepare when a quantity changes. Its spu numbers are edited in place, and
     * onPrepareSuccess replaces it with the request that came back.
     */
    private RequestPrepareBean prepareBean;//编辑网络请求数据

    /**
     * Cached so refreshUI can apply the real-name data again after prepare has replaced the
     * orders.
     */
    private List<RealNameBean> realNameList;//用户实名信息列表
    /**
     * Set before a real-name page opens, either by startRealNameFragment or orderRealNameJudge.
     * onReceiveRealNameEvent uses it to decide which order takes the returned data.
     */
    private int realNamePosition = -1;//当前编辑实名信息的订单位置，-1表示未指定

    private View headerAddressView;//收货地址选择框
    private View footerPriceView;
    /**
     * The fragment is passed four times, once for each presenter listener role it implements.
     */
    private GoodsOrderPresenter presenter = new GoodsOrderPresenter(this, this, this, this);
    /**
     * Receiving address. Null means none; onAddressEvent turns an empty address into null so
     * checkCommit and checkAddressSupport treat it as missing.
     */
    private AddressBean defaultAddress;//收货地址
    /**
     * Channel data from the sticky EventOrderSource2 event. It is copied into the order request
     * only when present.
     */
    private EventOrderSource2 orderSource;
    /**
     * Coupon sid from the initial order data, passed on to the coupon dialog.
     */
    private String couponActorSid;//优惠券属性字段标记

    private static final String KEY_ORDER_GOODS = "key_order_goods";
    private static final String KEY_PREPARE_DATA = "key_prepare_data";
    private LinearLayout layoutCoin;
    private TextView tvGold;
    /**
     * Two %s slots: the whole balance, then the usable amount. With balance 30 and total 12.5 it
     * reads "惠点：共30.0可用，本次可使用12.5".
     */
    private String goldParse = "惠点：共%s可用，本次可使用%s";
    /**
     * Coin balance. It stays null until onCoinSucceed receives a non-empty balance.
     */
    private BigDecimal coinB;
    /**
     * Last total parsed from tvTotalPrice. It keeps its old value if the text is empty.
     */
    private BigDecimal totalB;
    /**
     * Shipping-fee row of the footer, hidden for virtual goods.
     */
    private View mRlFee;
    /**
     * Read from the arguments and passed on to the adapter and the payment or success pages.
     */
    private boolean isGroup;//标识判断是否是拼团订单
    private String groupSid;//拼团Sid
    private String spuSid;//商品Sid

    /**
     * Plain order. The group keys are left unset, so onCreate reads isGroup as false and groupSid
     * and spuSid as null.
     */
    public static GoodsPrepareFragment newInstance(GoodsPrepareBean.DataBean orderBean, RequestPrepareBean prepareBean) {
        GoodsPrepareFragment fragment = new GoodsPrepareFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ORDER_GOODS, orderBean);
        bundle.putParcelable(KEY_PREPARE_DATA, prepareBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Group-buy entry. The three extra values go under string keys that onCreate reads back.
     */
    public static GoodsPrepareFragment newInstance(GoodsPrepareBean.DataBean orderBean, RequestPrepareBean prepareBean, boolean isGroup, String groupSid, String spuSid) {
        GoodsPrepareFragment fragment = new GoodsPrepareFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ORDER_GOODS, orderBean);
        bundle.putParcelable(KEY_PREPARE_DATA, prepareBean);
        bundle.putBoolean("isGroup", isGroup);
        bundle.putString("groupSid", groupSid);
        bundle.putString("spuSid", spuSid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_goods_prepare;
    }

    /**
     * Pairs with the register call in initView. EventBus refuses to register the same subscriber
     * twice, so unregistering here lets initView register again when the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * mInflater is only set when arguments exist, and initHeaderFooterView depends on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderInfoBean = getArguments().getParcelable(KEY_ORDER_GOODS);
            prepareBean = getArguments().getParcelable(KEY_PREPARE_DATA);
            mInflater = LayoutInflater.from(_mActivity);
            isGroup = getArguments().getBoolean("isGroup");
            groupSid = getArguments().getString("groupSid");
            spuSid = getArguments().getString("spuSid");
        }
    }

    /**
     * The order of these calls matters. initHeaderFooterView creates the header and footer views
     * and sets isVirtualspu, initData reads that flag and those views, initOrderAdapter attaches
     * them, and refreshUI needs the adapter. With no orders none of this runs.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        setTitle("确认订单");
        if (orderInfoBean != null && orderInfoBean.getOrders() != null) {
            initHeaderFooterView();
            initData();
            initOrderAdapter();
            refreshUI();
        }
    }

    /**
     * When the user comes back from another page, such as the address manager, with still no
     * address, the default address is requested again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (defaultAddress == null) {
            presenter.getDefaultAddress();//没有收货地址时请求默认地址
        }
    }

    /**
     * 初始化头部和底部view
     */
    private void initHeaderFooterView() {
        // Inflated with no parent. The adapter later attaches them as header and footer.
        headerAddressView = mInflater.inflate(R.layout.header_order_prepare_layout, null);
        footerPriceView = mInflater.inflate(R.layout.footer_order_prepare_layout, null);

        layoutChooseAddress = headerAddressView.findViewById(R.id.layout_choose_address);
        layoutAddress = headerAddressView.findViewById(R.id.layout_address);
        tvChooseAddress = headerAddressView.findViewById(R.id.tv_choose_address);
        tvAcceptName = headerAddressView.findViewById(R.id.tv_accept_name);
        tvAcceptAddress = headerAddressView.findViewById(R.id.tv_accept_address);

        tvFooterTotal = footerPriceView.findViewById(R.id.tv_footer_total_price);
        tvFooterShopFree = footerPriceView.findViewById(R.id.tv_free_price);
        layoutCoin = (LinearLayout) footerPriceView.findViewById(R.id.layout_coin);
        lyCoupon = footerPriceView.findViewById(R.id.ly_coupon);
        tvCouponAmount = footerPriceView.findViewById(R.id.tv_coupon_amount);
        tvCouponArrow = footerPriceView.findViewById(R.id.tv_coupon_arrow);
        tvGold = (TextView) footerPriceView.findViewById(R.id.tv_gold);
        mRlFee = footerPriceView.findViewById(R.id.rl_fee);

        // Opens the address manager with the current address sid, or "" when there is none. The
        // chosen address comes back through onAddressEvent.
        layoutChooseAddress.setOnClickListener(v -> {
            start(AddressManagerFragment.newInstance(defaultAddress != null ? defaultAddress.getSid() : "", false));
        });
        // Builds the spu list for the coupon dialog from every spu of every order, using unitPrice
        // as the actual amount. The current coupon sid is passed, or "" if none. The dialog's
        // choice comes back through onEvent(EventBusCoupon).
        lyCoupon.setOnClickListener(v -> {
            EventCoupon eventCoupon = new EventCoupon();
            ArrayList<EventCoupon.Spu> spuList = new ArrayList<>();
            if (orderInfoBean.getOrders().size() > 0) {
                for (GoodsPrepareBean.DataBean.OrdersBean orderBean : orderInfoBean.getOrders()) {
                    for (GoodsPrepareBean.DataBean.OrdersBean.SpusBean spusBean : orderBean.getSpus()) {
                        EventCoupon.Spu bean = new EventCoupon.Spu();
                        bean.setSpuSid(spusBean.getSpuSid());
                        bean.setNum(spusBean.getNumber());
                        bean.setSkuSid(spusBean.getSkuSid());
                        bean.setActualAmount(spusBean.getUnitPrice());
                        spuList.add(bean);
                        if (TextUtils.equals("VirtualSpu", spusBean.getType())) {
                            isVirtualspu = true;
                        }
                    }
                }
            }
            eventCoupon.setCouponSid(couponBean != null ? couponBean.getCouponSid() : "");
            eventCoupon.setOrderCoupSpus(spuList);
            eventCoupon.setCouponActorSid(couponActorSid);
            CouponOrderDialog.newInstance(eventCoupon).show(this);
        });

        //判断订单中是否有虚拟商品
        if (orderInfoBean.getOrders().size() > 0) {
            // A single VirtualSpu anywhere marks the whole page as virtual. The flag is only ever
            // set to true, and this must run before initData reads it.
            for (GoodsPrepareBean.DataBean.OrdersBean orderBean : orderInfoBean.getOrders()) {
                for (GoodsPrepareBean.DataBean.OrdersBean.SpusBean spusBean : orderBean.getSpus()) {
                    if (TextUtils.equals("VirtualSpu", spusBean.getType())) {
                        isVirtualspu = true;
                    }
                }
            }
        }
    }

    /**
     * Declared after its first use but set to false when the object is built, before
     * initHeaderFooterView runs. When true, it hides the address header and shipping row, makes
     * checkCommit always enable, sets shipping to "0" on submit and requires a valid phone in each
     * order's extends.
     */
    boolean isVirtualspu = false;//标志是否是虚拟商品

    /**
     * showLoading is ended by showContent in onDefaultAddress or onDefaultAddressFailed.
     */
    private void initData() {
        initCoupon();
        showLoading();

        if (isVirtualspu) {
            headerAddressView.setVisibility(View.GONE);
            mRlFee.setVisibility(View.GONE);
        } else {
            // An address carried by the order is applied directly, which also starts the support
            // check and the shipping calculation.
            if (orderInfoBean.getCurrentAddress() != null) {
                onDefaultAddress(orderInfoBean.getCurrentAddress());
            } else {
                presenter.getDefaultAddress();//订单没有带地址时请求默认地址
            }
            mRlFee.setVisibility(View.VISIBLE);
            headerAddressView.setVisibility(View.VISIBLE);
        }

        // The real-name and coin requests are sent for both virtual and physical orders. Their
        // results arrive in onRealInfoSucceed/Failed and onCoinSucceed/Failed.
        presenter.getRealNameinfo();//获取用户实名认证信息
        presenter.getCoinInfo();
    }

    /**
     * Chooses one of three coupon-row states from orderInfoBean: a server-applied coupon, hidden,
     * or "无可用券". refreshUI also calls it, so each redraw rebuilds couponBean from the order's coup
     * fields.
     */
    private void initCoupon() {
        if (orderInfoBean.isHaveCoup()) {
            lyCoupon.setVisibility(View.VISIBLE);
            couponBean = new CouponBean();
            if (!TextUtils.isEmpty(orderInfoBean.getCoupAmount())) {
                couponBean.setSubNum(orderInfoBean.getCoupAmount());
            }
            if (!TextUtils.isEmpty(orderInfoBean.getCoupActualAmount())) {
                couponBean.setCoupActualAmount(orderInfoBean.getCoupActualAmount());
            }
            if (!TextUtils.isEmpty(orderInfoBean.getCoupSid())) {
                couponActorSid = orderInfoBean.getCoupSid();
                couponBean.setCouponSid(orderInfoBean.getCoupSid());
            }
            couponBtnEnable(true);
            // Sends the coupon through the same path a dialog choice takes, so totals and the
            // discount note are drawn the same way.
            onEvent(new EventBusCoupon(couponBean));
        } else {
            couponBean = null;
            // Hidden only when isGoneCoupon says so. Otherwise the row stays tappable with a grey
            // "无可用券".
            if (isGoneCoupon()) {
                couponBtnEnable(false);
                lyCoupon.setVisibility(View.GONE);
            } else {
                tvCouponAmount.setTextColor(getResources().getColor(R.color.black_999));
                tvCouponAmount.setText("无可用券");
                tvBotCoupon.setText("");
                couponBtnEnable(true);
                lyCoupon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏优惠券入口的条件
     * * 1、拼团
     * * 2、全部为限时购
     */

    private boolean isGoneCoupon() {
        // Scans spus in order and stops at the first decisive one: GroupBuying returns true, a spu
        // that is not limit-buying returns false. For example [limit, normal] gives false and
        // [GroupBuying] gives true. If every spu is limit-buying, or there are no spus, the result
        // is true.
        for (GoodsPrepareBean.DataBean.OrdersBean ordersBean : orderInfoBean.getOrders()) {
            if (ordersBean.getSpus() != null && ordersBean.getSpus().size() > 0) {
                for (GoodsPrepareBean.DataBean.OrdersBean.SpusBean spusBean : ordersBean.getSpus()) {
                    if ("GroupBuying".equals(spusBean.getPriceType())) {
                        return true;
                    }
                    if (!spusBean.isLimitBuying()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void initOrderAdapter() {
        // Logs the orders as JSON.
        Log.i("tag", "orderInfoBean.getOrders()=" + GsonUtil.GsonString(orderInfoBean.getOrders()));
        orderAdapter = new GoodsPrepareOrderAdapter(_mActivity, this, orderInfoBean.getOrders());
        orderAdapter.addHeaderView(headerAddressView);
        orderAdapter.addFooterView(footerPriceView);
        // Called after the adapter is built and before it is attached to the RecyclerView.
        orderAdapter.setGroup(isGroup);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerGoods.setAdapter(orderAdapter);
        orderAdapter.setOnRefreshCommitListener(this);
        // Matches the changed sku by skuSid in the prepare request, writes the new count and sends
        // prepare again. Each matching entry triggers its own request. The result arrives in
        // onPrepareSuccess or onPrepareFail.
        orderAdapter.setOnChangeOrderNumberListener((skuBean, count) -> {
            if (prepareBean != null && prepareBean.getSpus() != null) {//表示更改商品数量
                for (int i = 0; i < prepareBean.getSpus().size(); i++) {
                    if (skuBean.getSkuSid().equals(prepareBean.getSpus().get(i).getSkuSid())) {
                        prepareBean.getSpus().get(i).setNumber(count);
                        showDialogLoading();
                        presenter.prepare(prepareBean);
                    }
                }
            }
        });

        recyclerGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 120 and then up 200 gives -80. That is clamped to 0 and
                // the bar is hidden.
                dexHeight = dexHeight + dy;
                if (dexHeight > 0) {
                    layoutLocation.setVisibility(View.VISIBLE);
                } else {
                    dexHeight = 0;

                    layoutLocation.setVisibility(View.GONE);
                }
                // Without an address text the bar stays hidden however far the list is scrolled.
                if (TextUtils.isEmpty(detailAddress)) {
                    layoutLocation.setVisibility(View.GONE);
                }
            }
        });
    }

    // 获取默认收货信息success
    @Override
    public void onDefaultAddress(AddressBean addressBean) {
        // Stores the address, even when it is null. Physical goods with an address go on to the
        // support check, which ends in the shipping calculation. Otherwise only the submit button
        // state is updated. showContent ends the loading started in initData.
        this.defaultAddress = addressBean;
        initAddressView(addressBean);
        if (addressBean != null && !isVirtualspu) {//表示有默认地址
            checkAddressSupport(addressBean);
        } else {
            checkCommit();//更新按钮不可选状态
        }
        showContent();
    }

    /**
     * A name longer than 8 characters is cut to its first 7 plus "...". A 10-character name shows
     * 7 characters and "...", an 8-character name is kept whole. A null or empty address shows the
     * "choose address" prompt.
     */
    private void initAddressView(AddressBean addressBean) {
        if (addressBean != null && !addressBean.isEmpty()) {
            layoutAddress.setVisibility(View.VISIBLE);
            tvChooseAddress.setVisibility(View.GONE);
            String name = addressBean.getName();
            if (!TextUtils.isEmpty(name) && name.length() > 8) {
                name = name.substring(0, 7) + "...";
            }
            tvAcceptName.setText(name + " " + addressBean.getMobile());
            detailAddress = addressBean.getAreaMergedName() + " " + addressBean.getAddress();
            tvLocationDetail.setText(detailAddress);
            tvAcceptAddress.setText(detailAddress);

        } else {
            layoutAddress.setVisibility(View.GONE);
            tvChooseAddress.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows the choose-address prompt and leaves defaultAddress unchanged.
     */
    @Override
    public void onDefaultAddressFailed(String error) {
        layoutAddress.setVisibility(View.GONE);
        tvChooseAddress.setVisibility(View.VISIBLE);
        showContent();
    }

    /**
     * 实名认证信息返回
     *
     * @param list 信息列表
     */
    @Override
    public void onRealInfoSucceed(List<RealNameBean> list) {
        // refreshUI also calls this with the cached list, so the data is applied again after
        // prepare has replaced the orders.
        realNameList = list;
        syncOrderRealName(list);
        syncOverseas();
        orderAdapter.notifyDataChanged();
    }

    @Override
    public void onRealInfoFailed(String error) {
        // Without real-name data the overseas flags are still derived.
        syncOverseas();
    }


    /**
     * 提交订单success
     */
    @Override
    public void onCommitOrderSuccess(ResponseCommitOrderBean.DataBean bean) {
        // Routes on the returned actualAmount. "12.50" opens the payment page. "0.00" opens
        // PaySuccessFragment, or PayCollageSucFragment for a group order. A null amount also opens
        // the payment page.
        dismissDialogLoading();
        if (bean.getActualAmount() != null) {
            if (new BigDecimal(bean.getActualAmount()).doubleValue() > 0) {
                // Passes the displayed total text, including "¥", to the payment page.
                start(PayChannelFragment.newInstance(bean.getTransactionId(), "1", tvTotalPrice.getText().toString(), isGroup, groupSid, spuSid));
            }else {
                if(!isGroup)
                    start(PaySuccessFragment.newInstance(bean.getOrderId(), bean.getSysOrderId()));
                else
                    start(PayCollageSucFragment.newInstance(bean.getGroupSid(), bean.getOrderId() ,bean.isGroup()));
            }
        }else
            start(PayChannelFragment.newInstance(bean.getTransactionId(), "1", tvTotalPrice.getText().toString(), isGroup, groupSid, spuSid));
    }

    @Override
    public void onCommitOrderFailed(String error) {
        // Ends the dialog loading shown before presenter.commitOrder and shows the error.
        dismissDialogLoading();
        ToastUtil.showBottom(error);
    }


    /**
     * 更新订单信息中，跨境、关税实名信息
     *
     * @param list 实名信息列表
     */
    private void syncOrderRealName(List<RealNameBean> list) {
        // Applies only the first entry of the list to every order. Card images are copied only for
        // orders that require credentials. An empty list changes nothing.
        if (list.size() > 0) {
            for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
                orderInfoBean.getOrders().get(i).setRealName(list.get(0).getRealName());
                orderInfoBean.getOrders().get(i).setCardId(list.get(0).getCardId());
                if (orderInfoBean.getOrders().get(i).isUploadCredentials()) {
                    orderInfoBean.getOrders().get(i).setCardFront(list.get(0).getMainPicture());
                    orderInfoBean.getOrders().get(i).setCardBack(list.get(0).getBackPicture());
                }
                orderInfoBean.getOrders().get(i).setRealNameBean(list.get(0));
            }
        }
    }

    /**
     * 含海淘商品的订单标记为海淘订单
     */
    private void syncOverseas() {
        // Marks an order overseas when any of its spus is overseas. The flag is never cleared
        // here.
        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            for (int j = 0; j < orderInfoBean.getOrders().get(i).getSpus().size(); j++) {
                if (orderInfoBean.getOrders().get(i).getSpus().get(j).isOverseas()) {
                    orderInfoBean.getOrders().get(i).setOverseas(true);
                    break;
                }
            }
        }
    }

    /**
     * 调用运费接口计算运费
     */
    private void calculateShopFree() {
        // Dereferences defaultAddress, so callers reach it only with an address: the support
        // callbacks after a non-null check, and onPrepareFail after its own check.
        showDialogLoading();
        presenter.calculateShipFree(orderInfoBean.getTransactionId(), defaultAddress.getDistrictSid(), new GoodsOrderPresenter.OnCalculateLinstener() {
            @Override
            public void onCalculateSuccess(GoodsShipFreeCalculateBean.DataBean data) {
                // Adds the per-order fees and copies each one onto the order with the same
                // orderId. For example "8" and "12.5" make a total of 20.5.
                double total = 0;
                if (data != null && data.getOrders() != null) {
                    for (int i = 0; i < data.getOrders().size(); i++) {
                        total = BigDeUtil.addDouble(total, Double.parseDouble(data.getOrders().get(i).getShippingFee()));
                        //更新每个订单运费
                        for (int j = 0; j < orderInfoBean.getOrders().size(); j++) {
                            if (data.getOrders().get(i).getOrderId().equals(orderInfoBean.getOrders().get(j).getOrderId())) {
                                orderInfoBean.getOrders().get(j).setShippingFee(data.getOrders().get(i).getShippingFee());
                            }
                        }
                    }
                }
                // Stored as text, for example "20.5", or "0.0" when no orders came back.
                orderInfoBean.setShippingFee("" + total);
                refreshUI();//计算运费
                dismissDialogLoading();
            }

            @Override
            public void onCalculateFailed(String msg) {
                // Keeps the previous fee and redraws.
                dismissDialogLoading();
                refreshUI();
            }
        });
    }

    /**
     * 根据运费和商品计算总价
     *
     * @param shopFree 运费
     * @param price    商品
     */
    public void updateTotalPrice(double shopFree, double price) {
        // Example: shopFree 10 and price 88.5 show 98.5 as the payable amount, 10 as shipping and
        // 88.5 as the goods amount, each formatted by BigDeUtil.bigFormat. When a coupon is
        // present, onEvent later overwrites tvTotalPrice with an amount based on actualAmount.
        double total = BigDeUtil.addDouble(shopFree, price);
        tvTotalPrice.setText("¥" + BigDeUtil.bigFormat(total));
        tvFooterShopFree.setText("¥" + BigDeUtil.bigFormat(shopFree));
        tvFooterTotal.setText("¥" + BigDeUtil.bigFormat(price));
    }

    // 判断收货地址是否支持商品,返回支持的商品
    private void checkAddressSupport(AddressBean addressBean) {
        // The area name is split on "-" or ",". "Province-City-District" gives province =
        // "Province" and areaNames = "City". With fewer than two parts, or no address, nothing is
        // requested and shipping is not recalculated.
        if (addressBean != null && !TextUtils.isEmpty(addressBean.getAreaMergedName())) {
            String[] s = addressBean.getAreaMergedName().replaceAll("-", ",").split(",");
            RequestAddressSupportBean supportBean = new RequestAddressSupportBean();
            if (s.length > 1) {
                String spuStr = getGoodsSpuIds();
                if (spuStr != null && spuStr.length() > 0) {
                    // Drops the trailing comma left by getGoodsSpuIds, so "s1,s2," becomes
                    // "s1,s2". An empty string leaves spuIds unset.
                    supportBean.spuIds = spuStr.substring(0, spuStr.length() - 1);
                }
                supportBean.province = s[0];
                supportBean.areaNames = s[1];
                presenter.checkAddressIsSupport(supportBean, new GoodsOrderPresenter.OnSupportAddressListener() {
                    @Override
                    public void onAddressSupportSuccess(GoodsAddressSupportBean data) {
                        // Each map is keyed by spuSid. Success and failure both go on to the
                        // shipping calculation, so the fee is always refreshed once this request
                        // is sent.
                        if (data.getData() != null && data.getData().size() > 0) {
                            for (int i = 0; i < data.getData().size(); i++) {
                                Map<String, GoodsAddressSupportBean.DataBean> map = data.getData().get(i);
                                setGoodsAddressSupport(map);
                            }
                        }
                        calculateShopFree();
                    }

                    @Override
                    public void onAddressSupportFailed(String msg) {
                        calculateShopFree();
                    }
                });

            }
        }
    }

    /**
     * 获取所有订单中的商品spu集合
     */
    private String getGoodsSpuIds() {
        // Joins every spu sid of every order, each followed by a comma. Two spus give "a,b,".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            for (int j = 0; j < orderInfoBean.getOrders().get(i).getSpus().size(); j++) {
                sb.append(orderInfoBean.getOrders().get(i).getSpus().get(j).getSpuSid()).append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 设置商品地址支持情况
     */
    private void setGoodsAddressSupport(Map<String, GoodsAddressSupportBean.DataBean> map) {
        // A spu listed in the map is deliverable only when its msgCode is 1. Spus missing from the
        // map keep their previous flag.
        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            for (int j = 0; j < orderInfoBean.getOrders().get(i).getSpus().size(); j++) {
                GoodsPrepareBean.DataBean.OrdersBean.SpusBean spusBean = orderInfoBean.getOrders().get(i).getSpus().get(j);
                if (map.containsKey(spusBean.getSpuSid())) {
                    spusBean.setSupportDelivery(map.get(spusBean.getSpuSid()).getMsgCode() == 1);
                }
            }
        }
    }

    /**
     * 提交按钮用户操作是否可点击
     */
    private void checkCommit() {
        // Physical goods need the adapter's address support and an address, since the double
        // negation equals isSupportAddress() && defaultAddress != null. Virtual goods are always
        // enabled.
        if (!isVirtualspu) {
            tvCommitOrder.setEnabled(!(!orderAdapter.isSupportAddress() || defaultAddress == null));
        } else {
            tvCommitOrder.setEnabled(true);
        }
    }

    /**
     * 订单是否实名认证弹窗提示
     */
    private void showConfirmDialog() {
        // The right button jumps to the first order that is missing real-name data.
        DialogUtil.showDialog4(getContext(), "", "请完善实名信息", "取消", "确定", new DialogUtil.DialogOnClick() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                orderRealNameJudge();
                dialog.dismiss();
            }
        });
    }

    /**
     * 订单实名认证判断，跳转到第一个缺少实名信息的订单
     */
    private void orderRealNameJudge() {
        // For each order, the first overseas spu whose required data is missing opens
        // RealNameAddFragment. That is cardFront when the spu needs credentials and the real name
        // otherwise. The order index is recorded and the search stops. Spus whose data is present
        // are skipped with continue.
        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            boolean isStarted = false;
            GoodsPrepareBean.DataBean.OrdersBean orderBean = orderInfoBean.getOrders().get(i);
            for (GoodsPrepareBean.DataBean.OrdersBean.SpusBean spuBean : orderBean.getSpus()) {
                if (spuBean.isOverseas()) {
                    if (spuBean.isUploadCredentials()) {
                        if (TextUtils.isEmpty(orderBean.getCardFront())) {
                            start(RealNameAddFragment.newInstance(4, true, orderBean.getRealNameBean()));
                            realNamePosition = i;
                        } else continue;
                    } else {
                        if (TextUtils.isEmpty(orderBean.getRealName())) {
                            start(RealNameAddFragment.newInstance(4, false, orderBean.getRealNameBean()));
                            realNamePosition = i;
                        } else continue;
                    }
                    // Reached only after a page has been started, so at most one page opens.
                    isStarted = true;
                    break;
                }
            }
            if (isStarted) break;
        }
    }

    /**
     * 返回是否所有海淘、关税信息都已填写
     */
    private boolean isAllRealName() {
        // Checks only overseas spus that need credentials, against their order's cardFront. An
        // order with no such spus passes.
        boolean isEnough = true;
        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            GoodsPrepareBean.DataBean.OrdersBean ordersBean = orderInfoBean.getOrders().get(i);
            for (GoodsPrepareBean.DataBean.OrdersBean.SpusBean spusBean : ordersBean.getSpus()) {
                if (spusBean.isOverseas() && spusBean.isUploadCredentials() && TextUtils.isEmpty(ordersBean.getCardFront())) {
                    isEnough = false;
                    break;
                }
            }
            if (!isEnough) break;
        }
        return isEnough;
    }

    /**
     * 当前订单中，物品是否需要上传身份证信息
     */
    private boolean isUploadCredentials(List<GoodsPrepareBean.DataBean.OrdersBean.SpusBean> spusBeans) {
        // True when at least one spu needs credentials. An empty list gives false.
        for (GoodsPrepareBean.DataBean.OrdersBean.SpusBean bean : spusBeans) {
            if (bean.isUploadCredentials()) return true;
        }
        return false;
    }

    /**
     * 获取渠道信息
     *
     * @param event 渠道信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventChannel(EventOrderSource2 event) {
        // Because the subscription is sticky, an event posted before registration is delivered
        // when initView registers. Removing it keeps later registrations from getting it again.
        this.orderSource = event;
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 请求提交订单
     */
    private void commitOrder() {
        // Overseas orders stop here and show the dialog if either the adapter's check or
        // isAllRealName fails. Nothing is sent in that case.
        if (orderAdapter.isOverseas()) {//海淘
            if (!orderAdapter.isRealName()) {
                showConfirmDialog();
                return;
            }
            if (!isAllRealName()) {
                showConfirmDialog();
                return;
            }

        }

        // Writes "0" onto the shared bean, so the zero fee is kept for later redraws as well.
        if (isVirtualspu) {
            orderInfoBean.setShippingFee("0");
        }
        RequestOrderBean requestOrderBean = new RequestOrderBean();
        requestOrderBean.setActualAmount(BigDeUtil.add(orderInfoBean.getActualAmount(), orderInfoBean.getShippingFee()));
        requestOrderBean.setShippingFee(orderInfoBean.getShippingFee());
        requestOrderBean.setAmount(orderInfoBean.getAmount());

        requestOrderBean.setLimitBuying(orderInfoBean.isLimitBuying());
        requestOrderBean.setTransactionId(orderInfoBean.getTransactionId());
        requestOrderBean.setGroupBuying(orderInfoBean.getGroupBuying());
        if (!TextUtils.isEmpty(groupSid))
            requestOrderBean.setGroupBuyingSid(groupSid);
        if (couponBean != null) {
            // Example: actual 100, coupon 30 and shipping 10 give "70" and a payable amount of 80.
            // When BigDeUtil.isCompare0 rejects the difference, for instance actual 20 with coupon
            // 30, only the shipping fee is charged.
            String amount = BigDeUtil.sub(orderInfoBean.getActualAmount(), couponBean.getCoupActualAmount());
            if (BigDeUtil.isCompare0(amount)) {
                requestOrderBean.setActualAmount(BigDeUtil.add(amount, orderInfoBean.getShippingFee()));
            } else {
                requestOrderBean.setActualAmount(orderInfoBean.getShippingFee());
            }
            requestOrderBean.setCoupSid(couponBean.getCouponSid());
            requestOrderBean.setCoupAmount(couponBean.getCoupActualAmount());
        } else {
            requestOrderBean.setActualAmount(BigDeUtil.add(orderInfoBean.getActualAmount(), orderInfoBean.getShippingFee()));
            requestOrderBean.setCoupSid("");
            requestOrderBean.setCoupAmount("");
        }
        // One request entry for each order, all built from the same address and the adapter's
        // orderExtends.
        List<RequestOrderBean.OrdersBean> ordersBeans = new ArrayList<>();

        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            // For virtual goods each order's airVipCardMobile must pass RegexUtils.isMobileSimple.
            // The first failure shows a toast and returns before any request is sent, although the
            // shipping fee "0" has already been written.
            if (isVirtualspu && !RegexUtils.isMobileSimple(orderInfoBean.getOrders().get(i).getOrderExtends().getAirVipCardMobile())) {
                ToastUtil.showBottom("请输入正确的电话号码");
                return;
            }
            RequestOrderBean.OrdersBean ordersBean = new RequestOrderBean.OrdersBean();
            // Address fields are filled only when an address exists. Here the area name and street
            // are joined with no separator, unlike the display text.
            if (defaultAddress != null) {
                ordersBean.setAddress(defaultAddress.getAreaMergedName() + defaultAddress.getAddress());
                ordersBean.setMergerName(defaultAddress.getAreaMergedName());//取地址接口可以获取
                ordersBean.setAreaSid(defaultAddress.getDistrictSid());//取地址接口可以获取
                ordersBean.setName(defaultAddress.getName());//取地址接口可以获取
                ordersBean.setPhone(defaultAddress.getMobile());//取地址接口可以获取
            }
            ordersBean.setAgentName(orderInfoBean.getOrders().get(i).getAgentName());
            ordersBean.setAgentSid(orderInfoBean.getOrders().get(i).getAgentSid());
            ordersBean.setAmount(orderInfoBean.getOrders().get(i).getAmount());

            //发票信息
            if (!TextUtils.isEmpty(orderInfoBean.getOrders().get(i).getInvoiceType())) {
                ordersBean.setInvoiceType(Integer.parseInt(orderInfoBean.getOrders().get(i).getInvoiceType()));
            }
            //普通发票信息
            ordersBean.setInvoiceContent(orderInfoBean.getOrders().get(i).getInvoiceContent());
            ordersBean.setInvoiceTitle(orderInfoBean.getOrders().get(i).getInvoiceTitle());
            ordersBean.setInvoiceJustName(orderInfoBean.getOrders().get(i).getInvoiceJustName());
            //增值税专用发票信息
            ordersBean.setInvoiceTaxCode(orderInfoBean.getOrders().get(i).getInvoiceTaxCode());
            ordersBean.setInvoiceName(orderInfoBean.getOrders().get(i).getInvoiceName());
            ordersBean.setInvoiceAddress(orderInfoBean.getOrders().get(i).getInvoiceAddress());
            ordersBean.setInvoicePhone(orderInfoBean.getOrders().get(i).getInvoicePhone());
            ordersBean.setInvoiceAreaId(orderInfoBean.getOrders().get(i).getInvoiceAreaId());
            ordersBean.setInvoiceMergerName(orderInfoBean.getOrders().get(i).getInvoiceMergerName());
            ordersBean.setRegisterAddr(orderInfoBean.getOrders().get(i).getRegisterAddr());
            ordersBean.setRegisterPhone(orderInfoBean.getOrders().get(i).getRegisterPhone());
            ordersBean.setBankOfDeposit(orderInfoBean.getOrders().get(i).getBankOfDeposit());
            ordersBean.setBankAccount(orderInfoBean.getOrders().get(i).getBankAccount());

            ordersBean.setMerchantName(orderInfoBean.getOrders().get(i).getMerchantName());
            ordersBean.setMerchantSid(orderInfoBean.getOrders().get(i).getMerchantSid());
            ordersBean.setOrderId(orderInfoBean.getOrders().get(i).getOrderId());

            ordersBean.setOrderType(orderInfoBean.getOrders().get(i).getOrderType());
            ordersBean.setShippingFee(orderInfoBean.getOrders().get(i).getShippingFee());
            ordersBean.setShopName(orderInfoBean.getOrders().get(i).getMerchantName());
            ordersBean.setShopSid(orderInfoBean.getOrders().get(i).getMerchantSid());

            ordersBean.setContent(orderInfoBean.getOrders().get(i).getContent());
            // The limit flag comes from the whole order bean, not from the individual order.
            ordersBean.setLimitBuying(orderInfoBean.isLimitBuying());

            ordersBean.setRealName(orderInfoBean.getOrders().get(i).getRealName());
            ordersBean.setCardId(orderInfoBean.getOrders().get(i).getCardId());

            // Card images are sent only for orders with at least one spu that needs credentials.
            if (isUploadCredentials(orderInfoBean.getOrders().get(i).getSpus())) {
                ordersBean.setCardFront(orderInfoBean.getOrders().get(i).getCardFront());
                ordersBean.setCardBack(orderInfoBean.getOrders().get(i).getCardBack());
            }

            ordersBean.setTransactionId(orderInfoBean.getOrders().get(i).getTransactionId());
            List<RequestOrderBean.OrdersBean.SpusBean> spusBeans = new ArrayList<>();
            if (orderInfoBean.getOrders().get(i).getSpus() != null)
                for (int j = 0; j < orderInfoBean.getOrders().get(i).getSpus().size(); j++) {
                    RequestOrderBean.OrdersBean.SpusBean bean = new RequestOrderBean.OrdersBean.SpusBean();
                    bean.setAmount(orderInfoBean.getOrders().get(i).getSpus().get(j).getAmount());
                    bean.setNumber(orderInfoBean.getOrders().get(i).getSpus().get(j).getNumber());
                    bean.setOverseas(orderInfoBean.getOrders().get(i).getSpus().get(j).isOverseas());
                    bean.setUploadCredentials(orderInfoBean.getOrders().get(i).getSpus().get(j).isUploadCredentials());
                    bean.setShippingFee(orderInfoBean.getOrders().get(i).getSpus().get(j).getShippingFee());
                    bean.setSid(orderInfoBean.getOrders().get(i).getSpus().get(j).getSid());
                    bean.setSkuSid(orderInfoBean.getOrders().get(i).getSpus().get(j).getSkuSid());
                    bean.setSpuSid(orderInfoBean.getOrders().get(i).getSpus().get(j).getSpuSid());

                    bean.setType(orderInfoBean.getOrders().get(i).getSpus().get(j).getType());
                    bean.setVersion(orderInfoBean.getOrders().get(i).getSpus().get(j).getVersion());
                    //限时购提交字段
                    bean.setLimitBuying(orderInfoBean.getOrders().get(i).getSpus().get(j).isLimitBuying());
                    bean.setLimitActivityId(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitActivityId());
                    bean.setLimitSellingPrice(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitSellingPrice());
                    bean.setLimitMax(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitMax());
                    bean.setLimitAdvanceTime(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitAdvanceTime());
                    bean.setLimitStartTime(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitStartTime());
                    bean.setLimitEndTime(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitEndTime());
                    spusBeans.add(bean);
                }
            // The same adapter orderExtends object is set on every order.
            ordersBean.setOrderExtends(orderAdapter.getOrderExtends());
            ordersBean.setSpus(spusBeans);
            ordersBeans.add(ordersBean);
        }
        requestOrderBean.setOrders(ordersBeans);
        // Channel fields are sent only if the sticky channel event arrived.
        if (orderSource != null) {
            requestOrderBean.setGoodType("" + orderSource.getGoodType());
            requestOrderBean.setGoodChannel(orderSource.getGoodChannel());
            requestOrderBean.setOrderSource(orderSource.getOrderSource());
            requestOrderBean.setSourceCode(orderSource.getSourceCode());
        }
        // Ended in onCommitOrderSuccess or onCommitOrderFailed.
        showDialogLoading();
        presenter.commitOrder(requestOrderBean);
    }

    @Override
    public void onGetCartNumSuccess(int cartNumber) {

    }

    /**
     * Called by the adapter when something it shows affects whether the order can be submitted.
     */
    @Override
    public void onCommitStatus() {
        checkCommit();
    }

    @OnClick({R.id.tv_commit_order})
    public void onViewClicked(View view) {
        // Submit is the only view bound here.
        switch (view.getId()) {
            case R.id.tv_commit_order:
                commitOrder();
                break;
        }
    }

    /**
     * 跳转发票编辑页
     *
     * @param type               发票类型
     * @param invoiceToOrderBean ：发票信息实体
     */
    public void startInvoiceFragment(String type, InvoiceToOrderBean invoiceToOrderBean) {
        // Passes the receiving address to the invoice page. The edited invoice comes back as an
        // InvoiceToOrderBean event handled by onIvoiceEvent.
        start(MineInvoiceFragment.newInstance(type, invoiceToOrderBean, defaultAddress));
    }

    /**
     * 添加实名
     */
    public void startRealNameFragment(boolean isUploadCredentials, RealNameBean bean, int realNamePosition) {
        // The position is stored before the page opens so onReceiveRealNameEvent knows which order
        // asked.
        this.realNamePosition = realNamePosition;
        start(RealNameAddFragment.newInstance(3, isUploadCredentials, bean));
    }

    /**
     * 实名信息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRealNameEvent(RealNameBean bean) {
        // With a position set, orders without real-name data and orders whose data has the same
        // sid take the new data. The first order with a different sid instead causes the data to
        // be written to realNamePosition, and the loop ends. Example: orders A (none), B (sid x),
        // C (sid y), event sid z and position 2: A is filled, then B differs, so order 2 (C) is
        // updated and the loop stops. realNamePosition is not reset here.
        if (bean != null) {
            if (realNamePosition != -1) {
                for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
                    RealNameBean orderRealNameBean = orderInfoBean.getOrders().get(i).getRealNameBean();
                    if (orderRealNameBean == null) {
                        orderInfoBean.getOrders().get(i).setRealName(bean.getRealName());
                        orderInfoBean.getOrders().get(i).setCardId(bean.getCardId());
                        orderInfoBean.getOrders().get(i).setCardFront(bean.getMainPicture());
                        orderInfoBean.getOrders().get(i).setCardBack(bean.getBackPicture());
                        orderInfoBean.getOrders().get(i).setRealNameBean(bean);
                    } else {
                        if (bean.getSid().equals(orderRealNameBean.getSid())) {
                            orderInfoBean.getOrders().get(i).setRealName(bean.getRealName());
                            orderInfoBean.getOrders().get(i).setCardId(bean.getCardId());
                            orderInfoBean.getOrders().get(i).setCardFront(bean.getMainPicture());
                            orderInfoBean.getOrders().get(i).setCardBack(bean.getBackPicture());
                            orderInfoBean.getOrders().get(i).setRealNameBean(bean);
                        } else {
                            orderInfoBean.getOrders().get(realNamePosition).setRealName(bean.getRealName());
                            orderInfoBean.getOrders().get(realNamePosition).setCardId(bean.getCardId());
                            orderInfoBean.getOrders().get(realNamePosition).setCardFront(bean.getMainPicture());
                            orderInfoBean.getOrders().get(realNamePosition).setCardBack(bean.getBackPicture());
                            orderInfoBean.getOrders().get(realNamePosition).setRealNameBean(bean);
                            break;
                        }
                    }
                }
                orderAdapter.notifyDataChanged();
            } else {
                // Without a recorded position the adapter applies the data itself.
                orderAdapter.refreshRealName(bean);
            }
        }
    }

    /**
     * 收货地址回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressBean addressBean) {
        // An empty address becomes null. The support check then does nothing and checkCommit
        // disables submit for physical goods.
        if (!addressBean.isInvoice()) {//防止发票地址被收货地址替换
            this.defaultAddress = addressBean;
            if (defaultAddress.isEmpty()) {
                defaultAddress = null;
            }
            initAddressView(defaultAddress);
            checkAddressSupport(defaultAddress);
            checkCommit();
        }
    }

    /**
     * 收发票信息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIvoiceEvent(InvoiceToOrderBean invoiceToOrderBean) {
        // Only the order at the adapter's current position takes the invoice. The other orders are
        // left unchanged.
        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            if (i == orderAdapter.getmCurrentPositon()) {
                GoodsPrepareBean.DataBean.OrdersBean ordersBean = orderInfoBean.getOrders().get(i);
                ordersBean.setInvoiceToOrderBean(invoiceToOrderBean);

                if (!TextUtils.isEmpty(invoiceToOrderBean.titleName)) {
                    ordersBean.setInvoiceJustName(invoiceToOrderBean.titleName);
                }
                ordersBean.setInvoiceTaxCode(invoiceToOrderBean.invoiceTaxCode);
                ordersBean.setInvoiceName(invoiceToOrderBean.invoiceName);
                ordersBean.setInvoiceAddress(invoiceToOrderBean.invoiceAddress);
                ordersBean.setInvoicePhone(invoiceToOrderBean.invoicePhone);
                ordersBean.setInvoiceAreaId(invoiceToOrderBean.invoiceAreaId);
                ordersBean.setInvoiceMergerName(invoiceToOrderBean.invoiceMergerName);
                ordersBean.setRegisterAddr(invoiceToOrderBean.registerAddr);
                ordersBean.setRegisterPhone(invoiceToOrderBean.registerPhone);
                ordersBean.setBankOfDeposit(invoiceToOrderBean.bankOfDeposit);
                ordersBean.setBankAccount(invoiceToOrderBean.bankAccount);

                // A type of "0" clears the attached invoice bean, and any other type keeps it.
                ordersBean.setInvoiceType(invoiceToOrderBean.invoiceType + "");
                if (ordersBean.getInvoiceType().equals("0")) {
                    ordersBean.invoiceToOrderBean = null;
                } else {
                    ordersBean.invoiceToOrderBean = invoiceToOrderBean;
                }
                ordersBean.setInvoiceContent("明细");
                // Only the title is chosen here. "普通发票" and "电子普通发票" use "个人" when normalInvoice
                // is 1 and the company name when it is 2. The VAT invoice uses the company name
                // with an empty show title. Any other title empties both.
                switch (invoiceToOrderBean.titleName) {
                    case "普通发票":
                        if (invoiceToOrderBean.normalInvoice == 1) {
                            ordersBean.setShowTitle("个人");
                            ordersBean.setInvoiceTitle("个人");
                        } else if (invoiceToOrderBean.normalInvoice == 2) {
                            ordersBean.setShowTitle("单位");
                            ordersBean.setInvoiceTitle(invoiceToOrderBean.company);
                        }
                        break;
                    case "电子普通发票":
                        if (invoiceToOrderBean.normalInvoice == 1) {
                            ordersBean.setShowTitle("个人");
                            ordersBean.setInvoiceTitle("个人");
                        } else if (invoiceToOrderBean.normalInvoice == 2) {
                            ordersBean.setShowTitle("单位");
                            ordersBean.setInvoiceTitle(invoiceToOrderBean.company);
                        }
                        break;
                    case "增值税专用发票":
                        ordersBean.setShowTitle("");
                        ordersBean.setInvoiceTitle(invoiceToOrderBean.company);
                        break;
                    case "不需要发票":
                        ordersBean.setShowTitle("");
                        ordersBean.setInvoiceTitle("");
                        break;
                    default:
                        ordersBean.setShowTitle("");
                        ordersBean.setInvoiceTitle("");
                        break;
                }
                // For example, a personal invoice (normalInvoice 1) keeps the invoice address and
                // phone but drops the tax and bank fields. "No invoice" (-1) also drops the
                // address, title and content.
                if (invoiceToOrderBean.normalInvoice == 1 || invoiceToOrderBean.normalInvoice == -1) {
                    //不开发票和个人发票都置空
                    ordersBean.setInvoiceTaxCode(null);
                    ordersBean.setRegisterAddr(null);
                    ordersBean.setRegisterPhone(null);
                    ordersBean.setBankOfDeposit(null);
                    ordersBean.setBankAccount(null);
                    if (invoiceToOrderBean.normalInvoice == -1) {
                        //不开发票时其余发票信息也置空
                        ordersBean.setInvoiceAddress(null);
                        ordersBean.setInvoicePhone(null);
                        ordersBean.setInvoiceAreaId(null);
                        ordersBean.setInvoiceMergerName(null);
                        ordersBean.setInvoiceTitle(null);
                        ordersBean.setInvoiceContent(null);
                    }
                }
            }
        }

        // Redraws everything. This also runs initCoupon and checkCommit.
        refreshUI();
    }

    /**
     * Null means no coupon applied. It is set by initCoupon and by coupon events from the dialog.
     */
    private CouponBean couponBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusCoupon eventBusCoupon) {
        couponBean = eventBusCoupon.getCouponBean();
        // Both start at zero. A value that is empty or fails to parse leaves its zero in place,
        // and the exception is only printed.
        BigDecimal shippingFee = new BigDecimal(0);
        BigDecimal actualAmount = new BigDecimal(0);
        try {
            if (!TextUtils.isEmpty(orderInfoBean.getShippingFee()))
                shippingFee = shippingFee.add(new BigDecimal(orderInfoBean.getShippingFee()));
            if (!TextUtils.isEmpty(orderInfoBean.getActualAmount()))
                actualAmount = actualAmount.add(new BigDecimal(orderInfoBean.getActualAmount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tpMoney;
        String tpCouM;
        if (couponBean != null) {
            tvCouponAmount.setTextColor(getResources().getColor(R.color.red_gray));
            tvCouponAmount.setText("-" + couponBean.getSubNum());
            tpCouM = actualAmount.subtract(new BigDecimal(couponBean.getCoupActualAmount())).toString();
            if (BigDeUtil.isCompare0(tpCouM)) {
                tpMoney = shippingFee.add(new BigDecimal(tpCouM)).toString();
                tvBotCoupon.setText("(已优惠" + couponBean.getCoupActualAmount() + "元)");
            } else {
                tpMoney = shippingFee.toString();
                tvBotCoupon.setText("(已优惠" + actualAmount.toString() + "元)");
            }
            tvTotalPrice.setText("¥" + tpMoney);
        } else {
            tvBotCoupon.setText("");
            tvCouponAmount.setTextColor(getResources().getColor(R.color.black_999));
            tvCouponAmount.setText("不使用内购券");
            tvTotalPrice.setText("¥" + shippingFee.add(actualAmount).toString());
        }
        // Runs again because the total text has just changed.
        calculateCoin();
    }

    /**
     * 订单预算结果返回
     */
    @Override
    public void onPrepareSuccess(GoodsPrepareBean prepareBean, RequestPrepareBean requestPrepareBean) {
        // Copies the recalculated amounts, points, promotion, group and coupon fields onto the
        // shared bean. The coupon row is rebuilt from these coup fields when refreshUI calls
        // initCoupon.
        this.prepareBean = requestPrepareBean;
        dismissDialogLoading();
        GoodsPrepareBean.DataBean dataBean = prepareBean.getData();
        orderInfoBean.setTransactionId(dataBean.getTransactionId());
        orderInfoBean.setAmount(dataBean.getAmount());
        orderInfoBean.setActualAmount(dataBean.getActualAmount());
        orderInfoBean.setShippingFee(dataBean.getShippingFee());

        orderInfoBean.setPointCount(dataBean.getPointCount());
        orderInfoBean.setPointAmount(dataBean.getPointAmount());
        orderInfoBean.setAblePointCount(dataBean.getAblePointCount());
        orderInfoBean.setAblePointAmount(dataBean.getAblePointAmount());
        orderInfoBean.setUsePointCount(dataBean.getUsePointCount());
        orderInfoBean.setCouponAmount(dataBean.getCouponAmount());
        orderInfoBean.setCampaignAmount(dataBean.getCampaignAmount());
        orderInfoBean.setPromotion(dataBean.getPromotion());

        orderInfoBean.setBenefit(dataBean.getBenefit());
        orderInfoBean.setSessionId(dataBean.getSessionId());
        orderInfoBean.setGoodChannel(dataBean.getGoodChannel());
        orderInfoBean.setGoodType(dataBean.getGoodType());

        orderInfoBean.setGroupBuying(dataBean.getGroupBuying());
        orderInfoBean.setGroupBuyingSid(dataBean.getGroupBuyingSid());
        orderInfoBean.setHaveCoupons(dataBean.isHaveCoupons());
        orderInfoBean.setSpuCoupons(dataBean.getSpuCoupons());
        orderInfoBean.setCashCoupons(dataBean.getCashCoupons());

        // The orders are cleared and refilled in place, so the list object that was handed to the
        // adapter in initOrderAdapter stays the same.
        orderInfoBean.getOrders().clear();
        orderInfoBean.setCoupSid(dataBean.getCoupSid());
        orderInfoBean.setCoupAmount(dataBean.getCoupAmount());
        orderInfoBean.setCoupActualAmount(dataBean.getCoupActualAmount());
        orderInfoBean.setHaveCoup(dataBean.isHaveCoup());
        orderInfoBean.getOrders().addAll(dataBean.getOrders());
        // Physical goods are refreshed and then go through the address check, which ends by
        // recalculating shipping and refreshing. Virtual goods have no shipping and refresh directly.
        if (!isVirtualspu) {
            refreshUI();
            checkAddressSupport(defaultAddress);
        } else {
            refreshUI();
        }
    }

    @Override
    public void onPrepareFail(int code, String msg) {
        // Ends the dialog loading shown when the quantity changed.
        dismissDialogLoading();
        // This code shows the limit dialog instead of a toast. Either way the page is redrawn with
        // the current data, recalculating shipping when there is an address.
        if (code == 940040) {
            LimitExceedFragment.newInstance(msg).show(getActivity());
        } else {
            ToastUtil.showBottom(msg);
        }
        if (defaultAddress != null) {
            calculateShopFree();
        } else {
            refreshUI();
        }
    }

    @Override
    public void onCoinSucceed(CoinStatusBean res) {
        // An empty balance hides the coin row. Otherwise the balance is parsed and the hint is
        // drawn.
        if (TextUtils.isEmpty(res.getBalance())) {
            layoutCoin.setVisibility(View.GONE);
        } else {
            layoutCoin.setVisibility(View.VISIBLE);
            coinB = new BigDecimal(res.getBalance());
            calculateCoin();
        }

    }

    @Override
    public void onCoinFailed(String msg) {
        // On failure the coin row is hidden and coinB keeps any earlier value.
        layoutCoin.setVisibility(View.GONE);
    }

    /**
     * The usable coin amount is the smaller of the balance and the displayed total. For example,
     * balance 30 and total 12.5 give 12.5, and balance 5 and total 12.5 give 5. The row is shown
     * whenever the balance is above zero.
     */
    public void calculateCoin() {
        String total = tvTotalPrice.getText().toString().replace("¥", "");
        if (!TextUtils.isEmpty(total)) {
            totalB = new BigDecimal(total);
        }
        if (coinB != null && totalB != null) {
            // compareTo returns -1 only when the total is below the balance.
            if (totalB.compareTo(coinB) == -1) {
                tvGold.setText(String.format(goldParse, coinB.doubleValue(), totalB.doubleValue()));
            } else {
                tvGold.setText(String.format(goldParse, coinB.doubleValue(), coinB.doubleValue()));
            }
        }

        if (coinB != null && coinB.doubleValue() > 0) {
            layoutCoin.setVisibility(View.VISIBLE);
        } else {
            layoutCoin.setVisibility(View.GONE);
        }
    }

    /**
     * 统一更新所有UI
     */
    private void refreshUI() {
        // The steps run in this order. Real-name data is applied again (which also notifies the
        // adapter), then totals, the adapter, the coupon row (which may overwrite the total
        // through onEvent), the submit state, and last the coin hint, which reads the final total
        // text. An exception is logged and skips the remaining steps.
        try {
            if (realNameList != null) {
                onRealInfoSucceed(realNameList);
            }
            // Virtual goods, or an empty fee, are priced with zero shipping.
            if (!TextUtils.isEmpty(orderInfoBean.getShippingFee()) && !isVirtualspu)
                updateTotalPrice(Double.valueOf(orderInfoBean.getShippingFee()), Double.valueOf(orderInfoBean.getAmount()));
            else
                updateTotalPrice(0d, Double.valueOf(orderInfoBean.getAmount()));
            orderAdapter.notifyDataChanged();
            initCoupon();
            checkCommit();
            calculateCoin();
        } catch (Exception e) {
            Log.i("much", e.getMessage());
        }
    }

    /**
     * The arrow is visible only while the coupon row is tappable.
     */
    private void couponBtnEnable(boolean isEnable) {
        if (isEnable) {
            lyCoupon.setEnabled(true);
            tvCouponArrow.setVisibility(View.VISIBLE);
        } else {
            lyCoupon.setEnabled(false);
            tvCouponArrow.setVisibility(View.GONE);
        }
    }
}
