/*
 * Requests a login verification code for a phone number through the shared API service and reports
 * the outcome to one optional listener. The request is composed with RxUtils.rxSchedulerHelper
 * before subscribing.
 */
package shop.much.yanwei.presenter;

import rx.Subscriber;

import shop.much.yanwei.bean.LoginVerificationBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;

public class VerificationPresenter {

    private OnLoginCodeLisenter onLoginCodeLisenter;

    public VerificationPresenter() {
    }

    /**
     * Each call starts a new request; the listener field is read when the result or error arrives,
     * so a listener set after this call still receives it if it is set before the response.
     */
    public void getLoginVerfication(String phone) {
        HttpUtil.getInstance().getApiService().getLoginVerification(phone).
                compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<LoginVerificationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error is reduced to the same fixed failure message; the detail
                        // goes only to the stack trace.
                        e.printStackTrace();
                        if (onLoginCodeLisenter != null) {
                            onLoginCodeLisenter.onFailed("获取验证码失败");
                        }
                    }

                    @Override
                    public void onNext(LoginVerificationBean loginVerificationBean) {
                        if (onLoginCodeLisenter != null) {
                            onLoginCodeLisenter.onSucceed(loginVerificationBean);
                        }
                    }
                });
    }

    public OnLoginCodeLisenter getOnLoginCodeLisenter() {
        return onLoginCodeLisenter;
    }

    public void setOnLoginCodeLisenter(OnLoginCodeLisenter onLoginCodeLisenter) {
        this.onLoginCodeLisenter = onLoginCodeLisenter;
    }

    public interface OnLoginCodeLisenter {
        void onFailed(String msg);

        void onSucceed(LoginVerificationBean loginVerificationBean);
    }

}
