/*
 * Requests a payment's channel list, whether coins may pay this order, and the user's coin balance
 * from the API service, and reports each result through the listener given to the constructor.
 * Every request applies RxUtils.rxSchedulerHelper and then subscribes at once. Server failures are
 * turned into fallback values: an error message for channels, false for coin support, and "0" for
 * the balance. getCoinInfo runs the coin support and balance requests together and reports both
 * through the same listener methods as the single calls.
 */
package shop.much.yanwei.architecture.pay.presenter;

import android.text.TextUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;
import rx.functions.Func3;

import shop.much.yanwei.architecture.pay.bean.PayWayBean;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.architecture.wallet.bean.CoinSupportBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class PayChannelPresenter  {
    /**
     * Receives every result; it must be non-null before any request is made.
     */
    private PayChannelPresenter.OnPayChannelListener onPayChannelListener;

    public PayChannelPresenter(OnPayChannelListener listener) {
        this.onPayChannelListener = listener;
    }

    /**
     * Transport errors report the throwable's message through onChannelFailed.
     */
    public void getPayChannel() {
        HttpUtil.getInstance().getApiService().queryPayChannel()
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(new Subscriber<ResponseBean<List<PayWayBean>>>() {
                @Override public void onCompleted() {
                }

                @Override public void onError(Throwable e) {
                    onPayChannelListener.onChannelFailed(e.getMessage());
                }

                @Override public void onNext(ResponseBean<List<PayWayBean>> response) {
                    // Only code 200 counts as success and passes the list on. Any other code
                    // passes the server message to onChannelFailed.
                    if (response.getCode() == 200) {
                        onPayChannelListener.onChannelSuccess(response.getData());
                    }else {
                        onPayChannelListener.onChannelFailed(response.getMessage());
                    }
                }
            });

    }

    /**
     * 查询是否支持金币支付
     */
    public void getCoinStatus(String orderSid ,String payAmount){
        // The service takes the amount first and the order id second, the reverse of this method's
        // parameters.
        HttpUtil.getInstance().getApiService().isSupportCoinPay(payAmount ,orderSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is reported as no coin support.
                        onPayChannelListener.onCoinSupport(false);
                    }

                    @Override
                    public void onNext(ResponseBean<Boolean> response) {
                        // The response code is not checked, so the data flag is passed on as
                        // returned.
                        onPayChannelListener.onCoinSupport(response.getData());
                    }
                });
    }

    /**
     * 获取用户金币的状态
     */
    public void getCoinData(String orderSid ,String payAmount){
        // Sends the logged-in user's id from AppConfig along with the order and amount.
        HttpUtil.getInstance().getApiService().getGoldCoinStatus(AppConfig.getInstance().getUserSid() ,orderSid ,payAmount)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CoinStatusBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport errors report a zero balance and a zero limit.
                        onPayChannelListener.onCoinLimit("0" ,"0");
                    }

                    @Override
                    public void onNext(ResponseBean<CoinStatusBean> coinStatusBean) {
                        if (coinStatusBean.getCode() == 200){
                            if (!TextUtils.isEmpty(coinStatusBean.getData().getBalance())){
                                // The balance is passed as both the balance and the limit. An
                                // empty balance or a non-200 code reports "0" for both.
                                onPayChannelListener.onCoinLimit(coinStatusBean.getData().getBalance(),coinStatusBean.getData().getBalance());
                            }else {
                                onPayChannelListener.onCoinLimit("0" ,"0");
                            }
                        }else {
                            onPayChannelListener.onCoinLimit("0" ,"0");
                        }
                    }
                });

    }

    /**
     * 获取金币status + 渠道 + 是否支持金币支付
     */
    public void getCoinInfo(String orderSid ,String payAmount){
        // These three observables are only declared here; the requests are made when the zips
        // below subscribe to them.
        Observable<ResponseBean<List<PayWayBean>>> payChannels = HttpUtil.getInstance().getApiService().queryPayChannel();

        Observable<ResponseBean<Boolean>> isCoinSupport = HttpUtil.getInstance().getApiService().isSupportCoinPay(payAmount ,orderSid);

        Observable<ResponseBean<CoinStatusBean>> coinStatus = HttpUtil.getInstance().getApiService().getGoldCoinStatus(AppConfig.getInstance().getUserSid() ,orderSid ,payAmount);

        // zip waits for one response from each of the three sources and merges the data fields
        // into one CoinSupportBean, without checking response codes.
        Observable.zip(payChannels, isCoinSupport, coinStatus, new Func3<ResponseBean<List<PayWayBean>>, ResponseBean<Boolean>, ResponseBean<CoinStatusBean>, CoinSupportBean>() {
            @Override
            public CoinSupportBean call(ResponseBean<List<PayWayBean>> payWayListResp, ResponseBean<Boolean> coinSupportResp, ResponseBean<CoinStatusBean> coinStatusResp) {
                CoinSupportBean coinSupportBean = new CoinSupportBean();
                coinSupportBean.setCoinInfo(coinStatusResp.getData());
                coinSupportBean.setSupportCoinPay(coinSupportResp.getData());
                coinSupportBean.setPayChannelList(payWayListResp.getData());
                return coinSupportBean;
            }
        }).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CoinSupportBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CoinSupportBean coinSupportBean) {

                    }
                });
        // Pairs coin support with the coin balance. One result is emitted only after both arrive,
        // and if either fails the whole result fails.
        Observable.zip(isCoinSupport, coinStatus, new Func2<ResponseBean<Boolean>, ResponseBean<CoinStatusBean>, CoinSupportBean>() {
            @Override
            public CoinSupportBean call(ResponseBean<Boolean> coinSupportResp, ResponseBean<CoinStatusBean> coinStatusResp) {
                CoinSupportBean coinSupportBean = new CoinSupportBean();
                coinSupportBean.setCoinInfo(coinStatusResp.getData());
                coinSupportBean.setSupportCoinPay(coinSupportResp.getData());
                return coinSupportBean;
            }
        })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CoinSupportBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure both listener methods still run, with a zero balance and
                        // no coin support.
                        onPayChannelListener.onCoinLimit("0" ,"0");
                        onPayChannelListener.onCoinSupport(false);
                    }

                    @Override
                    public void onNext(CoinSupportBean coinSupportBean) {
                        // When the coin info is null, onCoinLimit is skipped and only the support
                        // flag is reported. When the balance is empty, "0" is reported for both
                        // values.
                        if (coinSupportBean.getCoinInfo() != null){
                            if (!TextUtils.isEmpty(coinSupportBean.getCoinInfo().getBalance())){
                                onPayChannelListener.onCoinLimit(coinSupportBean.getCoinInfo().getBalance(),coinSupportBean.getCoinInfo().getBalance());
                            }else {
                                onPayChannelListener.onCoinLimit("0" ,"0");
                            }
                        }

                        // Runs on every success, after any balance report.
                        onPayChannelListener.onCoinSupport(coinSupportBean.isSupportCoinPay());
                    }
                });
    }

    /**
     * Callbacks for the presenter's requests. The channel callbacks come only from getPayChannel;
     * the coin callbacks come from the other methods.
     */
    public interface OnPayChannelListener {
        void onChannelSuccess(List<PayWayBean> payWayList);

        void onChannelFailed(String errorMsg);


        void onCoinSupport(boolean isSupport);

        /**
         * Every call in this presenter passes the same value for both arguments.
         */
        void onCoinLimit(String balance ,String limit);
    }
}
