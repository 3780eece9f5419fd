/*
 * Sends the order-flow requests: order preparation, default address, address support check,
 * shipping fee calculation, order commit and cart count. Each request subscribes with a Subscriber
 * that treats code 200 as success and passes the server message on failure. Transport errors
 * report an empty message and then toast the exception text. Results for prepare and cart count go
 * to the stored prepare listener, while default address and commit results go to the stored commit
 * listener. The address check and fee calculation report to a listener passed per call. Real-name
 * and coin lookups are delegated to a UserPresenter and a CoinPresenter, and only the
 * four-argument constructor creates these.
 */
package shop.much.yanwei.architecture.shop.presenter;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.presenter.UserPresenter;
import shop.much.yanwei.architecture.shop.bean.GoodsAddressBean;
import shop.much.yanwei.architecture.shop.bean.GoodsAddressSupportBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.GoodsShipFreeCalculateBean;
import shop.much.yanwei.architecture.shop.bean.RequestAddressSupportBean;
import shop.much.yanwei.architecture.shop.bean.RequestOrderBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.architecture.shop.bean.ResponseCommitOrderBean;
import shop.much.yanwei.architecture.wallet.persenter.CoinPresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class GoodsOrderPresenter {

    /**
     * Receives default-address and commit results; it stays null with the one-argument
     * constructor, so those callbacks and their error toasts are skipped.
     */
    private OnCommitOrderListener onCommitOrderListener;
    /**
     * Receives prepare results and cart counts; it is the only listener both constructors set.
     */
    private OnPrepareListener onPrepareListener;
    /**
     * Created only by the four-argument constructor.
     */
    private UserPresenter userPresenter;
    /**
     * Created only by the four-argument constructor; getCoinInfo checks it for null.
     */
    private CoinPresenter coinPresenter;
    private CoinPresenter.OnCoinStatusListener onCoinStatusListener;

    /**
     * Stores the listeners and builds the user and coin presenters, handing each the listener that
     * receives its results.
     */
    public GoodsOrderPresenter(OnCommitOrderListener onCommitOrderListener,
                               UserPresenter.OnRealNameListener onRealNameListener,
            OnPrepareListener onPrepareListener,CoinPresenter.OnCoinStatusListener onCoinStatusListener) {
        this.onCommitOrderListener = onCommitOrderListener;
        this.onPrepareListener = onPrepareListener;
        this.onCoinStatusListener = onCoinStatusListener;
        userPresenter = new UserPresenter(onRealNameListener);
        coinPresenter = new CoinPresenter(onCoinStatusListener);
    }

    /**
     * For callers that only prepare orders and read the cart count; every other listener and both
     * helper presenters remain null.
     */
    public GoodsOrderPresenter(OnPrepareListener onPrepareListener) {
        this.onPrepareListener = onPrepareListener;
    }

    /**
     * The request is final because the anonymous Subscriber captures it and hands it back in
     * onPrepareSuccess, pairing the result with the exact request that produced it.
     */
    public void prepare(final RequestPrepareBean request) {
        HttpUtil.getInstance()
                .getMallInterface()
                .prepareOrder(HttpUtil.createBody(request))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsPrepareBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onPrepareListener != null) {
                            // A transport error reports code 0 and an empty message, then toasts
                            // the exception message; neither happens when no listener is set.
                            onPrepareListener.onPrepareFail(0, "");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GoodsPrepareBean bean) {
                        if (onPrepareListener != null) {
                            if (bean.getCode() == 200) {
                                onPrepareListener.onPrepareSuccess(bean, request);
                            } else {
                                // A response with a non-200 code passes the server's own code and
                                // message, with no toast.
                                onPrepareListener.onPrepareFail(bean.getCode(), bean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * The result only reaches onCommitOrderListener, so after the one-argument constructor this
     * call has no visible effect.
     */
    public void getDefaultAddress() {
        HttpUtil.getInstance()
                .getMallInterface()
                .getDefaultAddress()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsAddressBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onCommitOrderListener != null) {
                            onCommitOrderListener.onDefaultAddressFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GoodsAddressBean addressBean) {
                        if (onCommitOrderListener != null) {
                            if (addressBean.getCode() == 200) {
                                // On success only the data part of the response is passed on;
                                // otherwise the server message is.
                                onCommitOrderListener.onDefaultAddress(addressBean.getData());
                            } else {
                                onCommitOrderListener.onDefaultAddressFailed(addressBean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * The listener comes with each call and is used without a null check, so it must be non-null.
     * Several checks can therefore run at once with separate receivers.
     */
    public void checkAddressIsSupport(RequestAddressSupportBean request, final OnSupportAddressListener listener) {
        HttpUtil.getInstance()
                .getMallInterface()
                .checkAddressSupport(HttpUtil.createBody(request))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsAddressSupportBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error reports an empty message and toasts the exception
                        // text. A non-200 response reports the server message instead.
                        listener.onAddressSupportFailed("");
                        ToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(GoodsAddressSupportBean bean) {
                        if (bean.getCode() == 200) {
                            listener.onAddressSupportSuccess(bean);
                        } else {
                            listener.onAddressSupportFailed(bean.getMessage());
                        }
                    }
                });
    }

    //运费计算
    public void calculateShipFree(String shipFreeMode, String shipModeId, final OnCalculateLinstener listener) {
        // Both strings go straight into the request. Results follow the same per-call listener
        // rules as checkAddressIsSupport: success passes the data part and failure passes a
        // message.
        HttpUtil.getInstance()
                .getMallInterface()
                .getShipFreeCalculate(shipFreeMode, shipModeId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsShipFreeCalculateBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onCalculateFailed("");
                        ToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(GoodsShipFreeCalculateBean bean) {
                        if (bean.getCode() == 200) {
                            listener.onCalculateSuccess(bean.getData());
                        } else {
                            listener.onCalculateFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * The request bean is turned into a body with HttpUtil.createBody, and the outcome is reported
     * through onCommitOrderListener.
     */
    public void commitOrder(RequestOrderBean bean) {
        HttpUtil.getInstance()
                .getMallInterface()
                .commitOrder(HttpUtil.createBody(bean))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseCommitOrderBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onCommitOrderListener != null) {
                            // As in prepare, a transport error gives an empty message plus a
                            // toast, but only while the commit listener is set.
                            onCommitOrderListener.onCommitOrderFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseCommitOrderBean commitOrderBean) {
                        if (onCommitOrderListener != null) {
                            if (commitOrderBean.getCode() == 200) {
                                // Only the data part of the response reaches the listener.
                                onCommitOrderListener.onCommitOrderSuccess(commitOrderBean.getData());
                            } else {
                                onCommitOrderListener.onCommitOrderFailed(commitOrderBean.getMessage());
                            }
                        }
                    }
                });
    }

    public void getRealNameinfo() {
        // Needs the four-argument constructor, because userPresenter is only created there and is
        // not null-checked here.
        userPresenter.getRealNameData();
    }

    public void getCoinInfo(){
        // After the one-argument constructor coinPresenter is null, and the call does nothing.
        if(coinPresenter != null){
            coinPresenter.getCoinData();
        }
    }

    /**
     * Gets default-address and commit outcomes; failure methods receive the server message, or an
     * empty string on transport errors.
     */
    public interface OnCommitOrderListener {
        void onDefaultAddress(AddressBean bean);

        void onDefaultAddressFailed(String message);

        void onCommitOrderSuccess(ResponseCommitOrderBean.DataBean data);

        void onCommitOrderFailed(String message);
    }

    /**
     * Gets prepare outcomes with the original request, and the cart count from getCartNumber.
     */
    public interface OnPrepareListener {
        void onPrepareSuccess(GoodsPrepareBean prepareResult, RequestPrepareBean request);

        void onPrepareFail(int code, String message);

        void onGetCartNumSuccess(int cartNum);
    }

    /**
     * Passed to checkAddressIsSupport on each call rather than stored.
     */
    public interface OnSupportAddressListener {
        void onAddressSupportSuccess(GoodsAddressSupportBean bean);

        void onAddressSupportFailed(String message);
    }

    /**
     * Only a 200 response reaches the listener; transport errors and other codes are dropped
     * without a callback or toast.
     */
    public void getCartNumber() {
        HttpUtil.getInstance()
                .getMallInterface()
                .getCartNumber()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<Integer> bean) {
                        if (bean.getCode() == 200) {
                            Integer data = bean.getData();
                            if (onPrepareListener != null) {
                                onPrepareListener.onGetCartNumSuccess(data);
                            }
                        }
                    }
                });
    }

    /**
     * Passed to calculateShipFree on each call; success carries only the data part of the
     * response.
     */
    public interface OnCalculateLinstener {
        void onCalculateSuccess(GoodsShipFreeCalculateBean.DataBean data);

        void onCalculateFailed(String message);
    }
}
