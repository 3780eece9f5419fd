/*
 * Runs a mobile payment through one shared instance: register stores the activity and a
 * PayProcessListener and subscribes to the default EventBus, and it must come before payWx, which
 * uses that listener. payWx reports the start, fetches payment parameters from the server and, on
 * code 200, passes them to the installed app through IWXAPI. The result comes back later as a
 * PayEvent on the main thread, and payEvent turns it into a listener call. unregister removes the
 * bus subscription.
 */
package shop.much.yanwei.architecture.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.architecture.pay.bean.PayEvent;
import shop.much.yanwei.architecture.pay.bean.WeixinpayBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

@Deprecated
public class PayHelper {
    /**
     * Created lazily by getInstance and shared by every caller, so the activity and listener from
     * the most recent register call are the ones used.
     */
    public static PayHelper instance;
    private Activity activity;
    private PayProcessListener payProcessListener;

    private IWXAPI mWxApi;

    public static PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public void payAli(String orderId, String sysOrderId) {

    }

    /**
     * Failure codes sent to the listener: -1 with an empty message when the request itself errors,
     * and the server's own code and message when it answers with anything but 200.
     */
    public void payWx(String orderId, String sysOrderId) {
        payProcessListener.payStart();
        HttpUtil.getInstance().getCommonInterface().weixinpay(orderId, sysOrderId).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<WeixinpayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        payProcessListener.payFailed(-1, "");
                        ToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(WeixinpayBean beanResponseBean) {
                        if (beanResponseBean.getCode() == 200) {
                            onWxPay(beanResponseBean.getData());
                        } else {
                            payProcessListener.payFailed(beanResponseBean.getCode(), beanResponseBean.getMessage());
                        }

                    }
                });
    }

    /**
     * The API object is created and registered only on the first call, with the app id from that
     * response and the stored activity; later calls reuse it.
     */
    private void onWxPay(WeixinpayBean.DataBean dataBean) {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(activity, dataBean.getAppId(), true);
            mWxApi.registerApp(dataBean.getAppId());
        }

        // Before returning here the listener gets a client-side failure, so the caller leaves the
        // started state.
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.showBottom("请先下载安装最新版微信");
            payProcessListener.payFailed(0, "");
            return;
        }
        if (!mWxApi.isWXAppInstalled()){
            ToastUtil.showBottom("当前微信版本不支持支付功能");
            return;
        }

        if (mWxApi != null) {
            // Each request field is copied unchanged from the server's data bean, and nothing is
            // computed on the device.
            PayReq request = new PayReq(); //调用微信支付
            request.appId = dataBean.getAppId();
            request.partnerId = dataBean.getPartnerId();
            request.prepayId = dataBean.getPrePayId();
            request.nonceStr = dataBean.getNonceStr();
            request.timeStamp = dataBean.getTimeStamp();
            request.packageValue = dataBean.getPackageName();
            request.sign = dataBean.getSign();
            mWxApi.sendReq(request);
        }
    }

    /**
     * EventBus delivers this on the main thread. A null event or an unmatched state is ignored,
     * and FAILED and ERROR both reach payFailed with code 0 but with different messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event != null) {
            switch (event.getPay()) {
                case SUCCESS:
                    payProcessListener.paySuccess();
                    break;
                case CANCEL:
                    payProcessListener.payCancel();
                    break;
                case FAILED:
                    payProcessListener.payFailed(0, "支付失败");
                    break;
                case ERROR:
                    payProcessListener.payFailed(0, "支付异常");
                    break;
                default:
                    break;
            }

        }
    }

    public void register(Activity activity, PayProcessListener payProcessListener) {
        this.activity = activity;
        this.payProcessListener = payProcessListener;
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
