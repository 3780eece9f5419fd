/*
 * Shows one order's detail page and the actions a buyer can take on it. The order id comes from
 * the fragment arguments, and OrderPresenter fetches the detail and reports back through
 * onOrderDetailSuccess or onOrderDetailFailed. Those fill the goods list, status, address, prices,
 * payment, invoice and express rows, then fetch the latest tracking entry. Button taps arrive
 * through the OrderDetailBtnListener methods; cancel and accept go through the presenter, whose
 * onSuccess reloads the detail. The last loaded OrderItemBean sits in a field read by click
 * handlers, and the goods cached in data feed the review page offered after receipt.
 */
package shop.much.yanwei.architecture.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.WriteCommentFragment;
import shop.much.yanwei.architecture.mine.bean.CoinTipsBean;
import shop.much.yanwei.architecture.mine.bean.SpusBean;
import shop.much.yanwei.architecture.order.adapter.OrderDetailAdapter;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.bean.OrderWuliu;
import shop.much.yanwei.architecture.order.bean.RefoundsNeedBean;
import shop.much.yanwei.architecture.order.callback.OrderDetailBtnListener;
import shop.much.yanwei.architecture.order.eum.OrderStatusEum;
import shop.much.yanwei.architecture.order.presenter.OrderPresenter;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.inflater.OrderGoodsBtnView;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.CryptoUtils;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 订单详情
 */
public class OrderDetailFragment extends BaseMainFragment implements OrderPresenter.OrderDetailListener, OrderDetailBtnListener, OrderPresenter.OrderDealListener {

    /**
     * Argument key shared by newInstance, which writes the order id, and onCreate, which reads it
     * back.
     */
    private static final String KEY_ORDER_ID = "order_id";

    @BindView(R.id.tv_online_service)
    TextView tvOnlneService;
    @BindView(R.id.tv_phone_service)
    TextView tvPhoneService;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_copy_express)
    TextView tvCopyExpress;
    /**
     * 地址区域
     */
    @BindView(R.id.address_layout)
    View addressLayout;
    @BindView(R.id.tv_name_phone)//收件人信息
            TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * 物流区域
     */
    @BindView(R.id.logistics_layout)
    View logisticsLayout;
    @BindView(R.id.order_wuliu_content)
    TextView tvOrderWuliuContent;
    @BindView(R.id.order_wuliu_time)
    TextView tvOrderWuliuTime;
    @BindView(R.id.wuliu_right)
    TextView tvWuliuRight;

    @BindView(R.id.tv_shop_name)//所在商店
            TextView tvShopName;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerView;
    @BindView(R.id.ly_coupon)
    LinearLayout lyCoupon;
    @BindView(R.id.layout_fee)
    LinearLayout layoutFee;
    @BindView(R.id.tv_total_price)//商品总额
            TextView tvTotalPrice;
    @BindView(R.id.tv_fee_price)//运费
            TextView tvFeePrice;
    @BindView(R.id.tv_coupon)//优惠券
            TextView tvCoupon;
    @BindView(R.id.tv_order_total_price)//订单实付
            TextView tvOrderTotalPrice;
    @BindView(R.id.tv_id)//订单编号
            TextView tvId;
    @BindView(R.id.tv_copy)//复制
            TextView tvCopy;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_exchange_time)//交易时间
            TextView tvExchangeTime;
    @BindView(R.id.tv_water_number)//交易流水号
            TextView tvWaterNumber;
    @BindView(R.id.tv_pay_order_id)//支付订单编号
            TextView tvPayOrderId;
    @BindView(R.id.tv_invoice_type)//发票信息
            TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_content)//发票内容
            TextView tvInvoiceContent;
    @BindView(R.id.tv_express_id)
    TextView tvExpressId;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_amount)//应付金额
            TextView tvAmount;
    @BindView(R.id.order_btn)
    OrderGoodsBtnView orderBtn;

    @BindView(R.id.express_layout)
    LinearLayout expressLayout;
    @BindView(R.id.ly_phone)
    LinearLayout lyPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Goods rows shown by the adapter; the adapter is built over this same list, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<OrderSpuBean> list = new ArrayList<>();

    /**
     * Set only in onCreate from the arguments; every presenter call, the copy button and the card
     * URL use this value rather than the id inside orderItemBean.
     */
    private String orderId;
    private OrderDetailAdapter adapter;

    /**
     * Built with this fragment in both constructor slots because the fragment implements both
     * presenter listener interfaces that the presenter reports to.
     */
    private OrderPresenter orderPresenter = new OrderPresenter(this, this);

    /**
     * Null until the first detail response arrives, which is why the click handlers check it
     * before use.
     */
    OrderItemBean orderItemBean;

    /**
     * Rebuilt on each detail load from the goods list and handed to WriteCommentFragment after the
     * buyer confirms receipt.
     */
    private List<SpusBean> data;// 订单评论 商品数据缓存
    /**
     * Stays null unless getTips receives a valid tip, in which case that text is passed on to the
     * review page.
     */
    private String coinTips;


    /**
     * Stores the order id in the arguments bundle so onCreate can read it back when the fragment
     * is created.
     */
    public static OrderDetailFragment newInstance(String orderId) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = new ArrayList<>();

        // Without arguments orderId stays null, and later detail requests are made with a null id.
        if (getArguments() != null)
            orderId = getArguments().getString(KEY_ORDER_ID);
    }

    @Override
    public void initView() {
        setTitle("订单详情");
        // The full-page loading state stays until onOrderDetailSuccess calls showContent or a
        // failure calls showError.
        showLoading();
        initAdapter();

        tvOnlneService.setOnClickListener((View view) -> {
            //在线客服
            startCustomerService(orderId);
        });
        tvPhoneService.setOnClickListener((View view) -> {
            //电话客服
            if (orderItemBean != null) {
                // The phone number comes from the loaded order, so before the first detail
                // response this tap does nothing.
                callPhone(orderItemBean.getCustomerServicePhone());
            }
        });
        tvCopy.setOnClickListener((View view) -> {
            CryptoUtils.copyToClipboard(_mActivity, orderId);
            ToastUtil.showBottom("已复制");
        });
        tvCopyExpress.setOnClickListener((View view) -> {
            if (orderItemBean != null) {
                CryptoUtils.copyToClipboard(_mActivity, orderItemBean.getTransportId());
                ToastUtil.showBottom("已复制");
            }
        });
        logisticsLayout.setOnClickListener((View v) -> {
            if (orderItemBean != null) {
                // A null company list becomes an empty string so the encoder gets a value;
                // URLEncoder turns a space into a plus, so "A B" becomes "A+B" in the URL, while
                // transportIds is appended as it stands.
                String trans = orderItemBean.getTransportCompanys();
                if (trans == null)
                    trans = "";
                try {
                    trans = URLEncoder.encode(trans, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //物流信息
                String targetUrl = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "shipping/index.html?company="
                        + trans + "&transportId=" + orderItemBean.getTransportIds();
                start(WebViewFragment.newInstance(targetUrl, "物流信息"));
            }
        });
    }


    private void initAdapter() {
        // Nested scrolling is turned off so the list scrolls with the surrounding page instead of
        // by itself.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new OrderDetailAdapter(_mActivity, list, this);//订单信息
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int pos) -> {
            // Guards against a position past the end of the list, which can hold header or footer
            // rows or a stale index after a reload.
            if (pos < list.size()) {
                // Group-buy items open the collage page and all others open the normal goods page,
                // both keyed by the item's spu id.
                if (list.get(pos).isGroupBuying()) {
                    start(CollageDetailFragment.newInstance(list.get(pos).getSpuSid()));
                } else {
                    start(GoodsDetailMainFragment.newInstance(list.get(pos).getSpuSid()));
                }
            }
        });
        // The coin tip is fetched once when the view is set up, not on each reload of the detail.
        getTips();
    }

    /**
     * desc: 获取赚了币提示
     */
    private void getTips() {
        HttpUtil.getInstance().getTaipingInterface()
                .getCoinTips(AppConfig.getInstance().getChannel())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CoinTipsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CoinTipsBean coinTipsBean) {
                        // A tip counts only when the code is 200, data is present and its id is
                        // above zero; any other reply or an error leaves coinTips as it was.
                        if (coinTipsBean.getCode() == 200 && coinTipsBean.getData() != null && coinTipsBean.getData().getId() > 0) {
                            coinTips = coinTipsBean.getData().getTipsContent();
                        }
                    }
                });
    }

    /**
     * Needs orderItemBean to be set. Unpaid, processing and awaiting-shipment orders hide
     * tracking; awaiting-receipt and successful orders fetch it only when at least one transport
     * record exists. Other states, Closed included, hit the default branch and leave the layout as
     * it already is.
     */
    private void initLogisticsView(){
        if (orderItemBean.getOrderState() != null) {
            switch (orderItemBean.getOrderState()) {
                case PayPending:
                case Processing:
                case DeliveryPending:
                    logisticsLayout.setVisibility(View.GONE);
                    break;
                case ReceivePending:
                case Success:
                    if (orderItemBean.getOrderTransportVOS() != null && orderItemBean.getOrderTransportVOS().size() > 0) {
                        getLogistics();
                    }else{
                        logisticsLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The address block is shown only when a recipient name exists; otherwise it is hidden and the
     * other fields are not touched.
     */
    private void initAddressView(){
        if (!TextUtils.isEmpty(orderItemBean.getName())) {
            addressLayout.setVisibility(View.VISIBLE);
            tvNamePhone.setText(orderItemBean.getName() + " " + orderItemBean.getPhone());
            if (orderItemBean.getAddress() != null) {
                String detailAddress = orderItemBean.getAddress();
                if (TextUtils.isEmpty(orderItemBean.getAddress()))
                    detailAddress = "";
                // An address without either of the two checked characters is taken as missing its
                // region part, so the merger name is put in front; for example merger name "A" and
                // address "B" give "A B". With no merger name the result is " B".
                if (!orderItemBean.getAddress().contains("市") && !orderItemBean.getAddress().contains("盟")) {
                    String mergeName = TextUtils.isEmpty(orderItemBean.getMergerName()) ? "" : orderItemBean.getMergerName();
                    mergeName += " " + detailAddress;
                    tvAddress.setText(mergeName);
                } else {
                    tvAddress.setText(orderItemBean.getAddress());
                }
            } else {
                // A null address clears the text so a value from an earlier load does not remain.
                tvAddress.setText("");
            }

        }else{
            addressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderDetailSuccess(OrderItemBean orderItemBean) {
        dismissDialogLoading();
        // The field is assigned before the null check, so a null response also clears the cached
        // order for the click handlers.
        this.orderItemBean = orderItemBean;
        if (orderItemBean == null) {
            showError();
            return;
        }
        list.clear();
        // Requires getSpus to be non-null here; the list and the review cache below are both
        // rebuilt from it on every load.
        list.addAll(orderItemBean.getSpus());
        data.clear();
        // Each goods row is copied into a SpusBean carrying the order id, so the review page gets
        // one entry per goods row.
        for (OrderSpuBean orderSpuBean : list) {
            SpusBean spusBean = new SpusBean();
            spusBean.setImagePath(orderSpuBean.getMainImagePath());
            spusBean.setTitle(orderSpuBean.getTitle());
            spusBean.setOrderId(orderItemBean.getOrderId());
            spusBean.skuSid = orderSpuBean.getSkuSid();
            spusBean.setSpuSid(orderSpuBean.getSpuSid());
            data.add(spusBean);
        }
        // The adapter receives the whole order before it refreshes, so that its rows can use
        // order-level fields.
        adapter.updateOrderItem(orderItemBean);
        adapter.notifyDataSetChanged();
        if (orderItemBean.getOrderState() != null) {
            switch (orderItemBean.getOrderState()) {
                // Pending payment and processing show the same text; any state without its own
                // case uses the enum's own status name.
                case PayPending:
                    tvOrderStatus.setText("等待买家付款");
                    break;
                case Processing:
                    tvOrderStatus.setText("等待买家付款");
                    break;
                case DeliveryPending:
                    tvOrderStatus.setText("等待卖家发货");
                    break;
                case ReceivePending:
                    tvOrderStatus.setText("等待买家收货");
                    break;
                case Success:
                    tvOrderStatus.setText("交易成功");
                    break;
                case Closed:
                    tvOrderStatus.setText("交易关闭");
                    break;
                default:
                    tvOrderStatus.setText(orderItemBean.getOrderState().getStatusName());
                    break;
            }
        }
        initAddressView();
        tvShopName.setText(orderItemBean.getMerchantName());//商家名称
        tvTotalPrice.setText("¥" + orderItemBean.getAmount());
        tvFeePrice.setText("¥" + orderItemBean.getShippingFee());
        tvOrderTotalPrice.setText("¥" + orderItemBean.getRealAmount());

        // The order number row shows the id from the arguments, not the one in the response.
        tvId.setText(orderId);

        parseWaterLayout(tvPayType, orderItemBean.getPayChannelName());
        parseWaterLayout(tvExchangeTime, orderItemBean.getPaymentCreateTime());
        parseWaterLayout(tvWaterNumber, orderItemBean.getPaymentId());
        parseWaterLayout(tvPayOrderId, orderItemBean.getSysOrderId());
        parseWaterLayout(tvInvoiceType, orderItemBean.getInvoiceTitle());
        parseWaterLayout(tvInvoiceContent, orderItemBean.getInvoiceContent());
        parseWaterLayout(tvExpressName, orderItemBean.getTransportCompany());
        // The copy button for the tracking number appears only when there is a number to copy.
        if (!TextUtils.isEmpty(orderItemBean.getTransportId()))
            tvCopyExpress.setVisibility(View.VISIBLE);
        else
            tvCopyExpress.setVisibility(View.GONE);
        parseWaterLayout(tvExpressId, orderItemBean.getTransportId());

        tvAmount.setText("¥" + orderItemBean.getRealAmount());
        // The listener is set before updateOrderDetail so that the buttons built for this order
        // report back to this fragment.
        orderBtn.setOrderDetailBtnListener(this);
        orderBtn.updateOrderDetail(orderItemBean);
        if(orderItemBean.getOrderState() != null) {
            // Express info is hidden before shipment and shown for every other state; showUI below
            // can still hide it.
            switch (orderItemBean.getOrderState()) {
                case PayPending:
                case Processing:
                case DeliveryPending:
                    expressLayout.setVisibility(View.GONE);
                    break;
                default:
                    expressLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The coupon row and its negative amount appear only when BigDeUtil.isCompare0 accepts the
        // discount amount; otherwise the row is hidden.
        if (BigDeUtil.isCompare0(orderItemBean.getDiscountAmount())) {
            lyCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("-¥" + orderItemBean.getDiscountAmount());
        } else {
            lyCoupon.setVisibility(View.GONE);
        }

        // showUI runs after the state-based expressLayout switch: it hides expressLayout for a
        // virtual order, whatever the order state, and leaves it as set above for the others.
        showUI();
        // Runs after showUI and may start a network request whose reply sets the tracking layout's
        // visibility later.
        initLogisticsView();
        // Replaces the loading or error state with the page content, once all rows have been
        // filled.
        showContent();
    }

    /**
     * Only the first goods row's type is checked. When it is "VirtualSpu", the fee and address
     * blocks are hidden and the phone row shown; otherwise the reverse. The phone text is set from
     * the order extends whatever the type, and is empty when they are missing.
     */
    public void showUI(){
        if(orderItemBean.getSpus()!=null && orderItemBean.getSpus().size()>0){
            if (TextUtils.equals("VirtualSpu", orderItemBean.getSpus().get(0).getType()))
                expressLayout.setVisibility(View.GONE);
            layoutFee.setVisibility(TextUtils.equals("VirtualSpu", orderItemBean.getSpus().get(0).getType()) ? View.GONE : View.VISIBLE);
            addressLayout.setVisibility(TextUtils.equals("VirtualSpu", orderItemBean.getSpus().get(0).getType()) ? View.GONE : View.VISIBLE);
            lyPhone.setVisibility(TextUtils.equals("VirtualSpu", orderItemBean.getSpus().get(0).getType()) ? View.VISIBLE : View.GONE);
            tvPhone.setText(orderItemBean.getOrderExtends() != null ? "手机号码：" + orderItemBean.getOrderExtends().getAirVipCardMobile() : "");
        }
    }

    @Override
    public void onOrderDetailFailed(String s) {
        // Any failure replaces the page with the error view; reLoading is its retry path.
        showError();
    }

    /**
     * Empty or null content shows a placeholder character, so the row never looks blank and old
     * text is never left behind.
     */
    public void parseWaterLayout(TextView textView, String content) {
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        } else {
            textView.setText("一");
        }
    }

    //物流信息
    private void getLogistics() {
        // The request uses the single company and tracking id, while the click-through page below
        // uses the plural lists of all packages.
        HttpUtil.getInstance().getIndexService().getWuliu(orderItemBean.getTransportCompany(), orderItemBean.getTransportId())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<OrderWuliu>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On a failed request the tracking block is hidden rather than left with
                        // old or empty text.
                        logisticsLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(OrderWuliu orderWuliu) {
                        // Reads the first goods row again, so it needs a non-empty goods list from
                        // the last detail load.
                        if (TextUtils.equals("VirtualSpu", orderItemBean.getSpus().get(0).getType())) {
                            logisticsLayout.setVisibility(View.GONE);
                        } else {
                            logisticsLayout.setVisibility(View.VISIBLE);
                        }
                        // Only the first track entry is shown; with no tracks the server message
                        // is shown instead and the time row is hidden.
                        if (orderWuliu.data != null && orderWuliu.data.tracks != null
                                && orderWuliu.data.tracks.size() > 0) {
                            tvOrderWuliuContent.setText(orderWuliu.data.tracks.get(0).getContext());
                            tvOrderWuliuTime.setText(orderWuliu.data.tracks.get(0).getFtime());
                            tvOrderWuliuTime.setVisibility(View.VISIBLE);

                        } else {
                            tvOrderWuliuContent.setText(orderWuliu.getMessage());
                            tvOrderWuliuTime.setVisibility(View.GONE);
                        }
                        // Tracking ids are comma-separated; for example "111,222" splits into 2
                        // parts, so the "更多包裹" label appears, while a single id clears it.
                        if (orderItemBean.getTransportIds().split(",").length > 1)
                            tvWuliuRight.setText("更多包裹");
                        else
                            tvWuliuRight.setText("");
                        // The listener is set again on each successful reply and builds the same
                        // URL as the whole-layout click in initView.
                        tvWuliuRight.setOnClickListener((View v) -> {
                            String trans = orderItemBean.getTransportCompanys();
                            if (trans == null)
                                trans = "";
                            try {
                                trans = URLEncoder.encode(trans, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String targetUrl = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "shipping/index.html?company=" + trans + "&transportId=" + orderItemBean.getTransportIds() ;
                            start(WebViewFragment.newInstance(targetUrl, "物流信息"));
                        });

                    }
                });
    }


    private void startCustomerService(String orderId) {
        CustomerUtil.getInstance().openChatOrder(_mActivity, orderId);
    }

    /**
     * The lint warnings are suppressed because the call is made only inside the granted branch of
     * the runtime permission request.
     */
    @SuppressLint({"CheckResult", "MissingPermission"})
    private void callPhone(String num) {
        new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {
                    // When granted, ACTION_CALL dials the number at once without the dialer
                    // screen; a refusal or an error in the request shows a toast instead.
                    if (permission) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
                        _mActivity.startActivity(intent);
                    } else {
                        ToastUtil.showBottom("拒绝电话权限将服务拨打热线");
                    }
                }, throwable -> {
                    ToastUtil.showBottom("请允许电话权限");
                });
    }

    @Override
    public void onCancelOrder(OrderItemBean orderItemBean) {
        // The cancel request is sent only after the dialog's confirm action, and it uses the
        // fragment's orderId, not the passed bean.
        DialogUtil.showOrderDialog(_mActivity, "是否取消订单", dialog -> {
            dialog.dismiss();
            showDialogLoading();
            orderPresenter.cancelOrder(orderId);
        });
    }

    @Override
    public void onApplySale(OrderItemBean orderItemBean) {

    }

    @Override
    public void onPayOrder(OrderItemBean orderItemBean) {
        // Needs a non-empty goods list because the first row's spu id is passed along with the
        // group-buy fields and the paid amount.
        start(PayChannelFragment.newInstance(orderItemBean.getOrderId(), "2", orderItemBean.getRealAmount(), orderItemBean.isGroupBuying(), orderItemBean.getGroupBuyingSid(), orderItemBean.getSpus().get(0).getSpuSid()));

    }

    /**
     * Marks that the last presenter success came from confirming receipt, so onSuccess can tell it
     * apart from a cancel.
     */
    private boolean isAccept = false;

    @Override
    public void onAcceptOrder(OrderItemBean orderItemBean) {
        // The left choice only closes the dialog; the right choice sets isAccept before the
        // request so onSuccess sees it.
        DialogUtil.showDialog5(this._mActivity, "", "您是否已收到该订单商品?"
                , "未收货", "已收货", new DialogUtil.DialogOnClick() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        isAccept = false;
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        isAccept = true;
                        dialog.dismiss();
                        showDialogLoading();
                        orderPresenter.acceptOrder(orderId);
                    }
                });
    }

    @Override
    public void onApplySale(OrderItemBean orderItemBean, OrderSpuBean orderSpuBean) {
        // Copies the chosen goods row into the bean that the after-sale form reads, including the
        // counts already refunded and still refundable.
        RefoundsNeedBean bean = new RefoundsNeedBean();
        bean.title = orderSpuBean.getTitle();
        bean.orderId = orderId;
        bean.sku = orderSpuBean.getName();
        bean.image = orderSpuBean.getImagePath();
        bean.overseas = orderSpuBean.isOverseas();
        bean.enableRefundNumber = orderSpuBean.getEnableRefundNumber();
        bean.price = orderSpuBean.getUnitPrice();
        bean.skuSid = orderSpuBean.getSkuSid();
        bean.spuSid = orderSpuBean.getSpuSid();
        bean.refundNum = orderSpuBean.getRefundNumber();
        bean.num = orderSpuBean.getNumber();
        // Before shipment the request is marked as refund only, since there are no goods yet to
        // send back.
        if (orderItemBean != null && orderItemBean.getOrderState() != null && OrderStatusEum.DeliveryPending == orderItemBean.getOrderState()) {
            bean.isOnlyTuiKuan = true;
        }
        // The airport flag is taken from the first goods row even when another row was chosen.
        if (orderItemBean.getSpus() != null && orderItemBean.getSpus().size() > 0) {
            bean.airportOrder = orderItemBean.getSpus().get(0).isAirportOrder();
        }
        start(OrderApplySaleFragment.newInstance(bean));
    }

    @Override
    public void onQuerySale(OrderItemBean orderItemBean, OrderSpuBean orderSpuBean) {
        // After-sale records are listed for the whole order, whichever goods row was tapped.
        start(OrderSaleListFragment.newInstance(orderItemBean.getOrderId()));
    }

    @Override
    public void onQueryCard(OrderItemBean orderItemBean) {
        // The card result page is opened in the in-app web view with the order id as a query
        // parameter.
        String targetUrl = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "get-card/result?orderId=" + orderId;
        start(WebViewFragment.newInstance(targetUrl));
    }

    /**
     * Shared by cancel and accept; the message from the presenter is shown and the detail is
     * always reloaded so the status and buttons update.
     */
    @Override
    public void onSuccess(String flag) {
        dismissDialogLoading();
        ToastUtil.showBottom(flag);
        showDialogLoading();
        orderPresenter.getOrderDetail(orderId);
        // The flag is cleared first so a later success, such as a cancel, does not show the review
        // prompt again.
        if (isAccept) {
            isAccept = false;
            DialogUtil.showDialog5(this._mActivity, "", "现在就去写评价，有机会得惠点或其他商品奖励哦~"
                    , "放弃", "马上写评价", new DialogUtil.DialogOnClick() {
                        @Override
                        public void onLeftClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            dialog.dismiss();
                            // Passes the cached goods and the coin tip; the goods are those cached
                            // before this reload, which replaces them when it returns.
                            start(WriteCommentFragment.newInstance(data, coinTips));
                        }
                    });
        }
    }

    @Override
    public void onFailed(String flag) {
        // On failure the page is left as it was, with only the loading dialog closed and the
        // message shown.
        dismissDialogLoading();
        ToastUtil.showBottom(flag);
    }

    @Override
    public void reLoading() {
        // Retry path for the error view: shows the full-page loader, then fetches the detail
        // again.
        showLoading();
        orderPresenter.getOrderDetail(orderId);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Fetches the detail each time the fragment becomes visible, so the page is current after
        // returning from payment or after-sale pages.
        if (orderPresenter != null)
            orderPresenter.getOrderDetail(orderId);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_detail;
    }
}
