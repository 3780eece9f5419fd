/*
 * Loads two member-center values and reports them to the IVipView given to the constructor.
 * getCoinSave returns early with no callback when no user sid is stored. Once its request is sent,
 * the view always gets exactly one onCoinSave call: the saved amount on success, or null on a
 * non-200 code, missing data or an error. getImageUrl calls getStrategy only for a 200 code with
 * non-empty data and stays silent otherwise, errors included. The two requests are independent and
 * may be made in any order.
 */
package shop.much.yanwei.architecture.mine.presenter;

import android.text.TextUtils;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.CoinSaveBean;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.bean.BaseDataBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 会员中心: the coins the member card has saved and the growth strategy picture.
 */
public class VipCenterPresenter {

    /**
     * Set only in the constructor and never cleared here, so the null checks guard only against a
     * null view passed in.
     */
    private IVipView mView;

    public VipCenterPresenter(IVipView view) {
        this.mView = view;
    }

    /**
     * 年卡已省金额; 失败时给空值, 页面显示 0.00
     */
    public void getCoinSave() {
        String userSid = AppConfig.getInstance().getUserSid();
        // Without a sid nothing is requested and onCoinSave is not called, so the page keeps
        // whatever it showed before.
        if (TextUtils.isEmpty(userSid)) {
            return;
        }
        HttpUtil.getInstance().getApiService().getCoinSave(userSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CoinSaveBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onCoinSave(null);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<CoinSaveBean> bean) {
                        if (mView == null) {
                            return;
                        }
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            mView.onCoinSave(bean.getData().getSaveAmount());
                        } else {
                            mView.onCoinSave(null);
                        }
                    }
                });
    }

    /**
     * 成长等级准则图片
     */
    public void getImageUrl() {
        HttpUtil.getInstance().getApiService().strategyImage()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        // A non-200 code or an empty url means the view is not called at all, so
                        // nothing it shows is cleared.
                        if (mView != null && bean.code == 200 && !TextUtils.isEmpty(bean.data)) {
                            mView.getStrategy(bean.data);
                        }
                    }
                });
    }

    public interface IVipView {
        void setGoldCoinData(CoinStatusBean coinData);

        void onCoinSave(String saveCoin);

        void getStrategy(String imageUrl);
    }
}
