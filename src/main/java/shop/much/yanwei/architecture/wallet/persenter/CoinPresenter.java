/*
 * Fetches wallet figures for the signed-in user (gold coin status, coin total, fan count and the
 * visitor rebate bill) and hands each result to whichever listener was supplied when the presenter
 * was built. Each public method starts one request through HttpUtil's API service, applies
 * RxUtils.rxSchedulerHelper, and subscribes an anonymous Subscriber that turns the response into a
 * listener call. A response counts as usable only when its code is 200 and its data is non-null.
 * The three listener fields are set only by the constructors, so which methods a caller may use
 * depends on the overload that created the instance.
 */
package shop.much.yanwei.architecture.wallet.persenter;

import android.text.TextUtils;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;
import shop.much.yanwei.architecture.mine.bean.MemberCardBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponCountBean;
import shop.much.yanwei.architecture.wallet.bean.CoinBean;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class CoinPresenter {

    /**
     * Receives gold coin status results; it stays null unless a constructor taking an
     * OnCoinStatusListener set it, and then getCoinData's callbacks do nothing.
     */
    private OnCoinStatusListener onCoinListener;

    /**
     * Receives the total-coin result of getCoinFrom; when null, getCoinFrom's callbacks return
     * without effect.
     */
    private OnCoinFromListener onCoinFromListener;

    /**
     * Shared by getMemberCarInfo and getPushGuestData, since OnMemberListener declares the
     * callbacks for both.
     */
    private OnMemberListener mOnMemberListener;

    /**
     * Each overload stores only the listeners it is given; the others stay null.
     */
    public CoinPresenter(OnCoinStatusListener onCoinListener) {
        this.onCoinListener = onCoinListener;
    }

    public CoinPresenter(OnCoinFromListener onCoinFromListener) {
        this.onCoinFromListener = onCoinFromListener;
    }

    public CoinPresenter(OnCoinStatusListener onCoinListener, OnCoinFromListener onCoinFromListener) {
        this.onCoinListener = onCoinListener;
        this.onCoinFromListener = onCoinFromListener;
    }

    public CoinPresenter(OnCoinStatusListener onCoinListener, OnMemberListener onMemberListener) {
        this.onCoinListener = onCoinListener;
        this.mOnMemberListener = onMemberListener;
    }

    public CoinPresenter(OnCoinStatusListener onCoinListener, OnCoinFromListener onCoinFromListener, OnMemberListener onMemberListener) {
        this.onCoinListener = onCoinListener;
        this.onCoinFromListener = onCoinFromListener;
        this.mOnMemberListener = onMemberListener;
    }

    /**
     * Reports the coin status to onCoinListener. A 200 response with data calls onCoinSucceed, a
     * 200 response without data calls onCoinFailed with the server message, and any other code
     * produces no callback at all.
     */
    public void getCoinData() {
        HttpUtil.getInstance().getApiService().getGoldCoinStatus(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CoinStatusBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onCoinListener!=null){
                            // Throwable.getMessage() can be null, so listeners must accept a null
                            // error string.
                            onCoinListener.onCoinFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<CoinStatusBean> bean) {

                        if (onCoinListener==null){
                            return;
                        }

                        if (bean.getCode() == 200) {
                            CoinStatusBean coinBean = bean.getData();

                            if (coinBean!=null){
                                onCoinListener.onCoinSucceed(coinBean);
                            }else {
                                onCoinListener.onCoinFailed(bean.getMessage());
                            }
                        }
                    }
                });
    }

    //优惠券数量
    private void getCouponCount() {
        HttpUtil.getInstance().getMallInterface().getCouponCount()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CouponCountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<CouponCountBean> bean) {
                    }
                });

    }

    //粉丝
    public void getMemberCarInfo(){
        // Requests the member card for the user id and reports only its fan count. Neither
        // callback checks mOnMemberListener for null, so the presenter must have been built with
        // an OnMemberListener before this is called.
        HttpUtil.getInstance().getApiService().getMemberCardInfo(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<MemberCardBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mOnMemberListener.onMemberFailed();
                    }

                    @Override
                    public void onNext(ResponseBean<MemberCardBean> bean) {
                        // A non-200 code and a missing body both end in onMemberFailed, so the
                        // listener sees a single failure path for transport errors, server errors
                        // and empty data.
                        if (bean.getCode() == 200 && bean.getData() != null){
                            MemberCardBean data = bean.getData();
                            if (data!=null){
                                mOnMemberListener.onMemberSuccess(data.getFansCount());
                            }else {
                                mOnMemberListener.onMemberFailed();
                            }
                        }else {
                            mOnMemberListener.onMemberFailed();
                        }
                    }
                });
    }

    /**
     * Reports the user's total coin as text to onCoinFromListener; a non-200 code produces no
     * callback.
     */
    public void getCoinFrom() {
        HttpUtil.getInstance().getApiService().getCoinFrom(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CoinBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onCoinFromListener!=null)
                            onCoinFromListener.onCoinFromFailed();
                    }

                    @Override
                    public void onNext(ResponseBean<CoinBean> bean) {

                        if (onCoinFromListener==null){
                            return;
                        }

                        if (bean.getCode() == 200) {
                            CoinBean coinBean = bean.getData();

                            if (coinBean!=null){
                                // TextUtils.isEmpty treats null and an empty string alike, so a
                                // present body with no total is shown as "0.00" instead of
                                // failing; for example totalCoin "" yields onCoinAllFrom("0.00"),
                                // while "12.50" is passed through unchanged.
                                if (!TextUtils.isEmpty(coinBean.getTotalCoin())){
                                    onCoinFromListener.onCoinAllFrom(coinBean.getTotalCoin());
                                }else {
                                    onCoinFromListener.onCoinAllFrom("0.00");
                                }
                            }else {
                                onCoinFromListener.onCoinFromFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 获得访客收益账单接口
     */
    public void getPushGuestData() {
        // Keyed by the app channel from AppConfig rather than by the user id used in the other
        // requests here.
        HttpUtil.getInstance().getApiService().getLimitRebate(AppConfig.getInstance().getChannel()).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<LimitRebateBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mOnMemberListener != null) {
                            mOnMemberListener.onPushGuestFailed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<LimitRebateBean> responseBean) {
                        if (mOnMemberListener == null) {
                            return;
                        }

                        // Every path other than a 200 response with data ends in
                        // onPushGuestFailed, the same callback used for transport errors.
                        if (responseBean.getCode() == 200) {
                            LimitRebateBean data = responseBean.getData();
                            if (data != null) {
                                mOnMemberListener.onPushGuestSuccess(data);
                            } else {
                                mOnMemberListener.onPushGuestFailed();
                            }
                        } else {
                            mOnMemberListener.onPushGuestFailed();
                        }
                    }
                });
    }


    /**
     * Implemented by the caller that shows coin status; onCoinFailed receives either the server
     * message or the exception message.
     */
    public interface OnCoinStatusListener {
        void onCoinSucceed(CoinStatusBean coinStatusBean);
        void onCoinFailed(String error);
    }

    /**
     * onCoinAllFrom carries the total coin text, already defaulted to "0.00" when the server sent
     * none.
     */
    public interface OnCoinFromListener {
        void onCoinAllFrom(String coinBean);
        void onCoinFromFailed();
    }

    /**
     * Groups two independent results, the fan count from getMemberCarInfo and the rebate bill from
     * getPushGuestData, each with its own failure callback.
     */
    public interface OnMemberListener {
        void onPushGuestSuccess(LimitRebateBean bean);
        void onMemberSuccess(int count);
        void onPushGuestFailed();
        void onMemberFailed();
    }


}
