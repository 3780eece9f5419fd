/*
 * Submits an Alipay withdrawal and loads the user's most recent withdrawal for an attached
 * IWithdrawalView. Both methods show loading before the request and close it in every callback
 * that finds a view. Outcomes the view has no callback for, such as a refused transfer or a server
 * error, are shown as bottom toasts through ToastUtil, so the view itself is told only of
 * successes.
 */
package shop.much.yanwei.architecture.wallet.persenter;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.wallet.bean.WithdrawalBean;
import shop.much.yanwei.architecture.wallet.bean.WithdrawalDetailBean;
import shop.much.yanwei.architecture.wallet.view.IWithdrawalView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 功能：提现
 */
public class WithdrawalPresenter extends BasePresenter<IWithdrawalView> {

    /**
     * All three values go into the body unchanged, so the amount keeps whatever text format the
     * caller supplied; the request body uses the keys userRealName, alipayAccount and amount.
     */
    public void withdrwal(String realName, String account, String amount){

        Map<String, String> params = new HashMap<>(3);
        params.put("userRealName", realName);
        params.put("alipayAccount", account);
        params.put("amount", amount);

        // Called without the null check the callbacks use, so a view must be attached when this
        // method runs.
        mViewRef.get().onLoading();
        HttpUtil.getInstance().getApiService().withdrwal(HttpUtil.createBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<WithdrawalBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null){
                            mViewRef.get().closeLoading();
                            // Throwable.getMessage() can be null for errors created without a
                            // message, and it is passed to the toast as it is.
                            ToastUtil.showBottom(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<WithdrawalBean> responseBean) {

                        if (mViewRef == null){
                            return;
                        }

                        mViewRef.get().closeLoading();
                        // On a 200 response, a transfer marked successful passes its transfer id
                        // to the view, while a refused transfer shows the body's msg text; a 200
                        // response with no body only closes loading.
                        if (responseBean.getCode() == 200){
                            WithdrawalBean data = responseBean.getData();

                            if (data != null){
                                if (data.isTransferResult()){
                                    mViewRef.get().withdrwalSuccess(data.getTransferId());
                                }else {
                                    ToastUtil.showBottom(data.getMsg());
                                }
                            }

                        }else {
                            // A non-200 code shows the server's message in a bottom toast.
                            ToastUtil.showBottom(responseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the most recent withdrawal record; the view hears only of success, while a 200
     * response without a body and a transport error just close loading.
     */
    public void withdrwalLately(){

        mViewRef.get().onLoading();
        HttpUtil.getInstance().getApiService().withdrwalLately()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<WithdrawalDetailBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null){
                            mViewRef.get().closeLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<WithdrawalDetailBean> responseBean) {

                        if (mViewRef == null){
                            return;
                        }

                        mViewRef.get().closeLoading();
                        if (responseBean.getCode() == 200){
                            WithdrawalDetailBean data = responseBean.getData();

                            if (data != null){
                                mViewRef.get().withdrwalLatelySuccess(data);
                            }

                        }else {
                            // A non-200 code shows the server's message in a bottom toast, and the
                            // view gets no callback beyond closeLoading.
                            ToastUtil.showBottom(responseBean.getMessage());
                        }
                    }
                });
    }
}
