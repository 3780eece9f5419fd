/*
 * Runs the online payment page for one order. It loads the pay channels and the coin (惠点) data
 * through the presenter, shows how much is left to pay after coins, and then pays through Alipay's
 * SDK, a WeChat mini program, or coins alone on the server. Results come back three ways: through
 * mHandler for Alipay, through EventBus PayEvents, and through server status queries. queryResult
 * runs every time the page becomes visible. Group orders are checked again by sysOrderId before
 * the group result page opens; other orders go to the success or failure pages.
 */
package shop.much.yanwei.architecture.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.architecture.pay.adapter.PayChooseAdapter;
import shop.much.yanwei.architecture.pay.bean.AlipayBean;
import shop.much.yanwei.architecture.pay.bean.PayEvent;
import shop.much.yanwei.architecture.pay.bean.PayStatusBean;
import shop.much.yanwei.architecture.pay.bean.PayWayBean;
import shop.much.yanwei.architecture.pay.bean.WeixinpayBean;
import shop.much.yanwei.architecture.pay.presenter.PayChannelPresenter;
import shop.much.yanwei.architecture.shop.collage.PayCollageSucFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.ZfbTryAgainDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.DoubleClickUtils;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.toast.ToastTools;

/**
 * 支付通道
 */
public class PayChannelFragment extends BaseMainFragment implements PayChannelPresenter.OnPayChannelListener {
    /**
     * Argument keys that onCreate reads back; the group-only extras use literal keys instead.
     */
    public static final String KEY_ORDER_ID = "key_order_id";// 订单id
    public static final String KEY_FROM = "key_from"; // 订单类型
    public static final String KEY_TOTAL_PRICE = "key_total_price";// 支付金额

    private PayChooseAdapter adapter;

    /**
     * The what-code the Alipay worker thread puts on its result message, which mHandler switches
     * on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout_coin_precedence)
    View layoutCoinPrecedence;
    @BindView(R.id.checkView_coin)
    CheckBox checkCoinUse;
    @BindView(R.id.tv_coin_used)
    TextView tvCoinUsed;
    @BindView(R.id.tv_total_coin)
    TextView tvTotalCoin;

    private String type; //type 订单类型
    private String orderId;//订单id
    private String amount;  //支付金额
    /**
     * Coin amount sent with every pay request and in the mini program path. calculateNeedPay sets
     * it to "0", to the coin limit, or to the whole amount.
     */
    private String gold = "0";
    private List<PayWayBean> channelBeans = new ArrayList<>();

    /**
     * Coin limit from onCoinLimit. While it is still "0", checkCoinUsedStatus disables and
     * unchecks the coin row.
     */
    private String coin = "0";//惠点

    private String coinUsedParse = "可用%s惠点"; //可用惠点
    private String coinTotalParse = "(共%s惠点)";//我的惠点

    /**
     * Set by onCoinSupport; while false, calculateNeedPay ignores coins and gold stays "0".
     */
    private boolean isSupportCoin;
    /**
     * Kept in step with checkCoinUse by the row click handler and by checkCoinUsedStatus.
     */
    private boolean isCheckCoin;

    /**
     * From the arguments. When true, status checks, success and failure all take the group-order
     * path.
     */
    private boolean isGroup;
    private String groupSid;
    private String spuSid;

    /**
     * Filled from queryResult data and passed to the group success page.
     */
    private boolean openGroup;
    /**
     * Stored from the pay responses and from queryResult. Both status queries look the order up by
     * this id, so it must be set before they run.
     */
    private long sysOrderId;
    private String sysOrderIdStr;

    /**
     * Set true after the mini program is launched, so a Pending result when the page shows again
     * is not polled. coinPay resets it to false.
     */
    private boolean isWeChatClicked;

    private IWXAPI mWxApi;

    /**
     * Counts delayed queryResult retries and stops polling at 20. It is reset only in
     * payCoinSuccess.
     */
    private int queryCount;

    /**
     * Builds the page for an ordinary order. totalPrice may carry a "¥" sign, which onCreate
     * strips.
     */
    public static PayChannelFragment newInstance(String orderId, String from, String totalPrice) {
        PayChannelFragment fragment = new PayChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putString(KEY_FROM, from);
        bundle.putString(KEY_TOTAL_PRICE, totalPrice);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the short form, plus the group flag and the group and spu ids that the group result
     * and cancel pages need.
     */
    public static PayChannelFragment newInstance(String orderId, String from, String totalPrice, boolean group, String gSid, String spuSid) {
        PayChannelFragment fragment = new PayChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putString(KEY_FROM, from);
        bundle.putString(KEY_TOTAL_PRICE, totalPrice);
        bundle.putBoolean("isGroup", group);
        bundle.putString("groupSid", gSid);
        bundle.putString("spuSid", spuSid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pay_channel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(KEY_ORDER_ID);
            type = getArguments().getString(KEY_FROM);
            // Strips the currency sign so that BigDecimal can parse the amount later; for example
            // "¥12.50" becomes "12.50".
            amount = getArguments().getString(KEY_TOTAL_PRICE).replace("¥", "");
            isGroup = getArguments().getBoolean("isGroup");
            groupSid = getArguments().getString("groupSid");
            spuSid = getArguments().getString("spuSid");
        }
    }

    @Override
    public void initView() {
        setTitle("在线支付", v -> showBack());

        // Registered here and unregistered in onDestroyView, so payEvent is delivered only while
        // the view exists.
        EventBus.getDefault().register(this);

        tvTotalPrice.setText(TextUtils.isEmpty(amount) ? "0" : amount);//设置支付金额
        initAdapter();//适配器
        initData();
        registerAppStatusChange();

    }

    @Override
    public void reLoading() {
        initData();
    }

    /**
     * The listener is keyed by this fragment and removed in onDestroyView. The retry dialog is
     * created once, on first need, and reused.
     */
    private void registerAppStatusChange() {
        AppUtils.registerAppStatusChangedListener(this, new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground() {
                // Only a visible fragment offers the retry dialog, so returning to the foreground
                // on another screen shows nothing. The app is told it is back before its pages
                // resume, so the check runs once this page has been shown again.
                rv.post(() -> {
                    if (isVisible) {
                        if (tryAgainDialog == null) {
                            tryAgainDialog = new ZfbTryAgainDialog(_mActivity, i -> {
                                // Only choice 1 from the dialog starts a status check; any other
                                // choice just closes it.
                                if (i == 1) {
                                    checkOrderStatus();
                                }
                            });
                        }
                        tryAgainDialog.show();
                    }
                });
            }

            @Override
            public void onBackground() {

            }
        });
    }

    /**
     * Clearing the handler stops pending poll messages (what 2 and 3). Nulling it makes the null
     * checks in the query callbacks skip any further scheduling.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        AppUtils.unregisterAppStatusChangedListener(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Written by the support visibility callbacks and read by the foreground listener.
     */
    boolean isVisible;

    /**
     * Runs on the first show and on every return to this page, for example after WeChat or Alipay,
     * so a payment finished elsewhere is picked up.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isVisible = true;
        queryResult();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isVisible = false;
    }

    /**
     * The adapter holds the same channelBeans list that dealData refills, so notifying the adapter
     * is enough to refresh the rows.
     */
    private void initAdapter() {
        adapter = new PayChooseAdapter(channelBeans);
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv.setAdapter(adapter);

        // Clicking the coin row flips the checkbox and isCheckCoin together and then recomputes
        // the need-pay amount and gold.
        layoutCoinPrecedence.setOnClickListener(view -> {
            if (isCheckCoin) {
                checkCoinUse.setChecked(false);
            } else {
                checkCoinUse.setChecked(true);
            }
            isCheckCoin = !isCheckCoin;
            calculateNeedPay();
        });
    }

    /**
     * 加载数据
     */
    private void initData() {
        // The loading state ends in onCoinSupport through showContent, or in onChannelFailed
        // through showError.
        showLoading();
        presenter.getPayChannel();
        presenter.getCoinData(orderId, type);
    }

    @OnClick(R.id.btn_ok)
    public void onPayChannel(View v) {
        // Ignores rapid repeat taps so one click cannot create two pay orders.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        onPayWay();
    }

    /**
     * 确认支付
     */
    private void onPayWay() {
        // Picks the flow from the selected channel's payment method. With nothing selected, it
        // only asks the user to choose one.
        PayWayBean bean = adapter.getCurrentPay();
        if (bean == null) {
            ToastUtil.showCenter("请选择支付方式");
            return;
        }

        if (TextUtils.equals("Weixinpay", bean.getPaymentMethod())) {
            onWeChat();
        } else if (TextUtils.equals("Alipay", bean.getPaymentMethod())) {
            // Alipay   支付宝支付
            RxPermissions rxPermissions = new RxPermissions(_mActivity);
            // The Alipay order is created only after both permissions are granted; a denial or an
            // error only shows a toast.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                    .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    aliPay(orderId);
                                } else {
                                    ToastUtil.showBottom("请同意sd card，读取手机状态权限");
                                }
                            },
                            throwable -> ToastUtil.showBottom("请同意权限"));
        } else {
            ToastTools.showWrongToast(this._mActivity, "支付异常");
        }
    }

    /**
     * Pays with coins alone when nothing is left to pay, by calling the weixinpay endpoint with
     * gold as calculateNeedPay set it. On code 200 the returned ids are stored for the status
     * checks that follow. Codes 153001, 152024 and 152017 show the message and leave the page; any
     * other code only shows the message.
     */
    private void coinPay() {
        showDialogLoading();
        HttpUtil.getInstance().getCommonInterface()
                .weixinpay(type, orderId, gold)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<WeixinpayBean>() {
                    @Override
                    public void onCompleted() {
                        dismissDialogLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(WeixinpayBean bean) {
                        dismissDialogLoading();
                        if (bean.getCode() == 200) {
                            sysOrderId = bean.getData().getSysOrderId();
                            groupSid = bean.getData().getGroupSid();
                            sysOrderIdStr = bean.getData().getSysOrderIdStr();
                            payCoinSuccess();
                        } else if (bean.getCode() == 153001) {
                            ToastUtil.showBottom(bean.getMessage());
                            pop();
                        } else if (bean.getCode() == 152024 || bean.getCode() == 152017) {
                            ToastUtil.showBottom(bean.getMessage());
                            pop();
                        } else {
                            ToastUtil.showBottom(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void aliPay(String orderId) {
        // Creates the Alipay order on the server with the current gold. On code 200 it stores
        // sysOrderId, groupSid and sysOrderIdStr, then hands the response to payV2. The other
        // codes are handled as in coinPay.
        showDialogLoading();
        HttpUtil.getInstance().getCommonInterface()
                .alipay(type, orderId, gold)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<AlipayBean>() {
                    @Override
                    public void onCompleted() {
                        dismissDialogLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(AlipayBean bean) {
                        dismissDialogLoading();
                        if (bean.getCode() == 200) {
                            sysOrderId = bean.getData().getSysOrderId();
                            groupSid = bean.getData().getGroupSid();
                            sysOrderIdStr = bean.getData().getSysOrderIdStr();
                            payV2(bean);
                        } else if (bean.getCode() == 153001) {
                            ToastUtil.showBottom(bean.getMessage());
                            pop();
                        } else if (bean.getCode() == 152024 || bean.getCode() == 152017) {
                            ToastUtil.showBottom(bean.getMessage());
                            pop();
                        } else {
                            ToastUtil.showBottom(bean.getMessage());
                        }

                    }
                });


    }

    /**
     * When the server reports that coins cover the whole order, the SDK is skipped and the order
     * is confirmed through payCoinSuccess; otherwise the signed order string goes to the SDK.
     */
    private void payV2(AlipayBean bean) {
        if (!bean.getData().isAllCoinPay()) {
            // 获取支付宝sdk 获得的支付信息
            payV2(bean.getData().getSign());
        } else {
            payCoinSuccess();
        }

    }

    /**
     * 调起支付宝支付
     */
    public void payV2(String info) {
        // An empty signed string means there is nothing to give the SDK, so the flow stops with a
        // toast.
        if (TextUtils.isEmpty(info)) {
            ToastUtil.showBottom("服务器开小差了，请稍后再试");
            return;
        }

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result
        // map is sent to mHandler, which handles it on the looper of the thread that created this
        // fragment.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(_mActivity);
            Map<String, String> result = alipay.payV2(info, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void onWeChat() {
        // Reads the displayed need-pay text rather than recomputing it. For example, amount 30
        // with 30 coins shows "0.00", so the order goes to coinPay; any positive value opens the
        // mini program.
        String needPay = tvNeedPay.getText().toString();
        BigDecimal needPayDecimal = new BigDecimal(needPay);
        if (needPayDecimal.doubleValue() > 0) {
            minProgramPay();
        } else {
            isWeChatClicked = false;
            coinPay();
        }
    }

    /**
     * Creates and registers the WeChat API only once per fragment. The mini program path carries
     * the token, order type, order id, gold and displayed need-pay amount. The preview build is
     * used when the domain strategy reports isMinTest, otherwise the release build.
     */
    private void minProgramPay() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(_mActivity, AccountConfig.APP_ID, true);
            mWxApi.registerApp(AccountConfig.APP_ID);
        }

        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.showBottom("请先下载安装最新版微信");
            return;
        }

        if (mWxApi != null) {
            String needPayMoney = tvNeedPay.getText().toString();
            String path = String.format("pages/goods/paid-app/index?token=%s&type=%s&orderId=%s&coin=%s&needPayMoney=%s",
                    AppConfig.getInstance().getToken(),
                    type, orderId, gold, needPayMoney);

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

            if (MuchApplication.getInstanse().getDomainStragety().isMinTest()) {
                req.userName = AppConfig.getInstance().getMinNameCode();// 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
            } else {
                req.userName = AppConfig.getInstance().getMinNameCode();// 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            }

            req.path = path;//拉起小程序页面的可带参路径
            mWxApi.sendReq(req);

            isWeChatClicked = true;
        }

    }

    /**
     * 查询支付结果，处理中时轮询
     */
    private void queryResult() {
        // The loading dialog stays up while a Pending result is being polled, and every other
        // branch closes it. Non-empty ids in the response replace the stored ones. Success goes to
        // paySuccess. Pending stops at once after a WeChat launch; otherwise it retries once a
        // second through handler what 2. queryCount goes 0 to 20 across the retries, and at 20 the
        // timeout toast is shown. Any other state closes the dialog without a message.
        showDialogLoading();
        HttpUtil.getInstance().getApiService()
                .queryPayResult(type, orderId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<WeixinpayBean>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(WeixinpayBean bean) {
                        if (bean == null) {
                            dismissDialogLoading();
                            ToastUtil.showBottom("系统繁忙，请稍后再试");
                            return;
                        }

                        if (bean.getCode() == 200 && bean.getData() != null) {
                            openGroup = bean.getData().isGroup();

                            if (!TextUtils.isEmpty(bean.getData().getOrderId())) {
                                orderId = bean.getData().getOrderId();
                            }

                            if (!TextUtils.isEmpty(bean.getData().getGroupSid())) {
                                groupSid = bean.getData().getGroupSid();
                            }

                            if (!TextUtils.isEmpty("" + bean.getData().getSysOrderId())) {
                                sysOrderId = bean.getData().getSysOrderId();
                            }

                            if (!TextUtils.isEmpty(bean.getData().getSysOrderIdStr())) {
                                sysOrderIdStr = bean.getData().getSysOrderIdStr();
                            }

                            if ("Success".equals(bean.getData().getPaymentState())) {//Success Pending
                                dismissDialogLoading();
                                paySuccess();
                            } else if ("Pending".equals(bean.getData().getPaymentState())) {
                                if (isWeChatClicked) {
                                    dismissDialogLoading();
                                } else if (queryCount < 20) {
                                    if (handler != null) {
                                        handler.sendEmptyMessageDelayed(2, 1000);
                                    }
                                } else {
                                    dismissDialogLoading();
                                    ToastUtil.showBottom("订单查询超时，请联系客服");
                                }
                            } else {
                                dismissDialogLoading();
                            }
                        } else {
                            dismissDialogLoading();
                            ToastUtil.showBottom(bean.getMessage());
                        }

                    }

                    // Left empty; the dialog is closed in onNext and onError instead.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Resets the retry budget before the result checks that follow a server-side payment. Group
     * orders are checked by sysOrderId; others through queryResult.
     */
    private void payCoinSuccess() {
        queryCount = 0;
        if (isGroup) {
            getGroupPayStatus();
        } else {
            queryResult();
        }
    }

    /**
     * 处理支付通道，默认选中第一个
     *
     * @param channelBeans
     */
    private void dealData(List<PayWayBean> channelBeans) {

        this.channelBeans.clear();
        this.channelBeans.addAll(channelBeans);
        int size = channelBeans.size();
        for (int i = 0; i < size; i++) {
            PayWayBean bean = channelBeans.get(i);
            if (i == 0) {
                bean.setSelect(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Built as the fragment is constructed, with this fragment as its listener, so it exists
     * before initView calls initData.
     */
    private PayChannelPresenter presenter = new PayChannelPresenter(this);

    @Override
    public void onChannelSuccess(List<PayWayBean> data) {
        dealData(data);
    }

    @Override
    public void onChannelFailed(String failed) {
        showError();
    }

    /**
     * Content is shown here rather than in onChannelSuccess, so the page leaves its loading state
     * only once coin support is known.
     */
    @Override
    public void onCoinSupport(boolean isSupport) {
        this.isSupportCoin = isSupport;
        checkCoinUsedStatus();
        showContent();
    }

    @Override
    public void onCoinLimit(String coinLimit, String myCoin) {
        this.coin = coinLimit;
        tvCoinUsed.setText(String.format(coinUsedParse, coinLimit));
        tvTotalCoin.setText(String.format(coinTotalParse, myCoin));
        presenter.getCoinStatus(orderId, type);
    }

    /**
     * <p>
     * 支持惠点，且大于0，则默认勾选，并且可以点击，否则不给点击
     */
    private void checkCoinUsedStatus() {
        // When coins are supported and the limit is above zero, the row is enabled and checked by
        // default; otherwise it is disabled and unchecked. Both labels and the need-pay amount are
        // then recomputed.
        BigDecimal decimal = new BigDecimal(this.coin);
        if (this.isSupportCoin && decimal.doubleValue() > 0) {
            layoutCoinPrecedence.setEnabled(true);
            checkCoinUse.setChecked(true);
            isCheckCoin = true;
        } else {
            layoutCoinPrecedence.setEnabled(false);
            checkCoinUse.setChecked(false);
            isCheckCoin = false;
        }

        calculateCoinUsed();
        calculateNeedPay();
    }

    /**
     * <p>
     * 计算惠点可用额度
     */
    private void calculateCoinUsed() {
        // Shows the smaller of the coin limit and the order amount. For example, amount 20 with
        // limit 50 shows 20, and amount 100 with limit 30 shows 30; when they are equal, the
        // amount is shown.
        BigDecimal totalAmount = new BigDecimal(amount);
        BigDecimal limitAmount = new BigDecimal(coin);

        if (limitAmount.compareTo(totalAmount) == -1) {
            tvCoinUsed.setText(coin);
        } else {
            tvCoinUsed.setText(amount);
        }
    }

    /**
     * 计算最终需要支付的金额
     */
    private void calculateNeedPay() {
        // needPay is amount minus coin, from BigDeUtil.sub. For example, 100 minus 30 with coins
        // checked gives gold 30 and shows 70. 20 minus 50 is not positive, so gold becomes the
        // full 20, "0.00" is shown and WeChat is forced. Unchecked, or with coins unsupported,
        // gold is "0" and the full amount is shown.
        String needPay = BigDeUtil.sub(amount, coin);
        BigDecimal needPayDecimal = new BigDecimal(needPay);

        if (isSupportCoin) {
            if (checkCoinUse.isChecked()) {//使用惠点后，如果还需要支付
                if (needPayDecimal.doubleValue() > 0) {
                    gold = coin;
                    tvNeedPay.setText(needPay);
                    adapter.setClick(true);
                } else { //需要支付金额为0，使用全惠点支付
                    gold = amount;
                    tvNeedPay.setText("0.00");
                    dealAllCoinPay();
                    adapter.setClick(false);
                }
            } else {//不使用惠点支付
                gold = "0";
                tvNeedPay.setText(amount);
                dealNotUseCoinPay();
                adapter.setClick(true);
            }
        } else {
            gold = "0";
            tvNeedPay.setText(amount);
            adapter.setClick(true);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 全惠点支付，只能选择微信支付
     */
    private void dealAllCoinPay() {
        // Clears every selection and makes the Weixinpay channel current, because onWeChat is the
        // path that settles a zero balance through coinPay. The caller then passes false to
        // setClick.
        if (channelBeans.size() > 0) {
            for (int i = 0; i < channelBeans.size(); i++) {
                channelBeans.get(i).setSelect(false);
                if (TextUtils.equals("Weixinpay", channelBeans.get(i).getPaymentMethod())) {
                    adapter.setCurrentPay(channelBeans.get(i), false);
                }
            }
        }
    }

    /**
     * 不使用惠点支付
     */
    private void dealNotUseCoinPay() {
        // Restores the default first-channel selection after coins are turned off.
        if (channelBeans.size() > 0) {
            adapter.clearSelect();
            channelBeans.get(0).setSelect(true);
        }
    }

    /**
     * Delivered on the main thread; a null event or a null pay state is ignored. FAILED and ERROR
     * are handled the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        if (payEvent == null || payEvent.getPay() == null) return;

        switch (payEvent.getPay()) {
            case SUCCESS://支付成功
                paySuccess();
                break;
            case CANCEL://取消支付
                payCancel();
                break;
            case FAILED://支付失败
                payFailed();
                break;
            case ERROR://支付错误
                payFailed();
                break;
        }
    }

    /**
     * Created by the foreground listener; every result handler closes it so it does not stay over
     * the next page.
     */
    ZfbTryAgainDialog tryAgainDialog;


    /**
     * Called from the retry dialog. Group orders take the polling group check; others take a
     * single getPayStatus query.
     */
    final void checkOrderStatus() {
        ToastUtil.showBottom("正在为你查询订单状态，请稍后...");
        showDialogLoading();
        if (isGroup) {
            getGroupPayStatus();
        } else {
            getPayStatus();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        payCancel();
                    } else {
                        payFailed();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * what 2 re-runs queryResult and counts the attempt; what 3 re-runs getGroupPayStatus without
     * a count. The handler is cleared and nulled in onDestroyView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    queryCount++;
                    queryResult();
                    break;
                case 3:
                    getGroupPayStatus();
                    break;
            }
        }
    };

    /**
     * Checks by sysOrderId. Success replaces this page with the group result page. Pending asks
     * again after one second through handler what 3, with no retry limit, and keeps the dialog up.
     * Any other state, or a response that is not code 200, counts as a failure.
     */
    private void getGroupPayStatus() {
        showDialogLoading();
        HttpUtil.getInstance().getMallInterface().checkOrderStatusNew(sysOrderId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<PayStatusBean>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                        ToastUtil.showBottom("查询支付结果异常,请稍后...");
                    }

                    @Override
                    public void onNext(PayStatusBean bean) {
                        //Success  支付成功
                        //Pending  待支付
                        //Failed   支付失败
                        if (bean != null && bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                if (PayStatusBean.Status.Success == bean.getData()) {
                                    dismissDialogLoading();
                                    startWithPop(PayCollageSucFragment.newInstance(groupSid, orderId, openGroup));
                                } else if (PayStatusBean.Status.Pending == bean.getData()) {
                                    if (handler != null) {
                                        handler.sendEmptyMessageDelayed(3, 1000);
                                    }
                                } else {
                                    dismissDialogLoading();
                                    payFailed();
                                }
                            }
                        } else {
                            dismissDialogLoading();
                            payFailed();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * A single status check with no polling; it closes the dialog that checkOrderStatus opened.
     * Only Success goes to paySuccess; every other answer counts as a failure.
     */
    private void getPayStatus() {
        HttpUtil.getInstance().getMallInterface().checkOrderStatusNew(sysOrderId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<PayStatusBean>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                        ToastUtil.showBottom("查询支付结果异常,请稍后...");
                    }

                    @Override
                    public void onNext(PayStatusBean bean) {
                        dismissDialogLoading();
                        //Success  支付成功
                        //Pending  待支付
                        //Failed   支付失败
                        if (bean != null && bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                if (PayStatusBean.Status.Success == bean.getData()) {
                                    paySuccess();
                                } else {
                                    payFailed();
                                }
                            }
                        } else {
                            payFailed();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        // Group orders are confirmed again through getGroupPayStatus before the group page opens.
        // Other orders replace this page with the success page, passing sysOrderId as a string.
        if (tryAgainDialog != null) {
            tryAgainDialog.dismiss();
        }
        if (isGroup) {//拼团订单需再查询支付状态
            getGroupPayStatus();
        } else {
            startWithPop(PaySuccessFragment.newInstance(orderId, sysOrderId + ""));
        }
    }

    /**
     * 支付失败
     */
    private void payFailed() {
        // Group orders replace this page with the group result page, passing isGroup where
        // paySuccess's path passes openGroup. Other orders push the failure page on top and keep
        // this page on the stack.
        if (tryAgainDialog != null) {
            tryAgainDialog.dismiss();
        }
        if (isGroup) {
            startWithPop(PayCollageSucFragment.newInstance(groupSid, orderId, isGroup));
        } else {
            start(PayDefeatFragment.newInstance(orderId));
        }
    }

    /**
     * 取消支付
     */
    private void payCancel() {
        // Only group orders get their own cancel page, with the group and spu ids; other orders
        // are treated as a failure.
        if (tryAgainDialog != null) {
            tryAgainDialog.dismiss();
        }
        if (isGroup) {
            start(PayDefeatFragment.newInstance(orderId, isGroup, groupSid, spuSid));
        } else {
            payFailed();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        showBack();
        return true;
    }

    private void showBack() {
        // After confirming, type "1" starts MainFragment with launch mode 2 and type "2" pops this
        // page. Any other type only closes the dialog.
        DialogUtil.showPayBackDialog(_mActivity, (dialog) -> {
            dialog.dismiss();
            if ("1".equals(type)) {
                start(MainFragment.newInstance(0), 2);
            } else if ("2".equals(type)) {
                pop();
            }
        });
    }
}
