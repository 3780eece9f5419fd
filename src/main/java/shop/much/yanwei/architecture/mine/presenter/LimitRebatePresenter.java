/*
 * Loads limited-rebate data for the app's channel and shows it in an ILimitRebateView. Loading is
 * shown first. Code 200 with data calls setRebateData, code 200 without data calls showEmpty, and
 * any other code calls showError with the server message. A stream error calls showError with the
 * text "null".
 */
package shop.much.yanwei.architecture.mine.presenter;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;
import shop.much.yanwei.architecture.mine.view.ILimitRebateView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class LimitRebatePresenter extends BasePresenter<ILimitRebateView> {

    public void getRebateData() {
        // Needs an attached view, since mViewRef is used here without a null check.
        mViewRef.get().showLoading();
        // The channel from the AppConfig singleton is sent as the request parameter.
        HttpUtil.getInstance().getApiService().getLimitRebate(AppConfig.getInstance().getChannel())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<LimitRebateBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            // Passes the four-letter string "null", not a null reference.
                            mViewRef.get().showError("null");
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<LimitRebateBean> limitRebateBeanResponseBean) {
                        if (mViewRef == null) {
                            return;
                        }

                        // Only code 200 counts as success; a 200 response with null data shows the
                        // empty state instead.
                        if (limitRebateBeanResponseBean.getCode() == 200) {
                            LimitRebateBean data = limitRebateBeanResponseBean.getData();
                            if (data != null) {
                                mViewRef.get().setRebateData(data);
                            } else {
                                mViewRef.get().showEmpty();
                            }
                        } else {
                            mViewRef.get().showError(limitRebateBeanResponseBean.getMessage());
                        }
                    }
                });
    }
}
