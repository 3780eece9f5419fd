/*
 * Sends login and phone-binding requests carrying an identity and a captcha, plus a logout
 * request, and reports outcomes to an optional OnLoginListener. The login and bind requests turn a
 * map of string fields into a request body through HttpUtil.createBody and run on the schedulers
 * from RxUtils. On a 200 reply the returned channel name, channel sid, token and MiniOriginalId
 * are stored through AppConfig.setChannelCurrent. Success is reported with the token only when
 * that call returns true. Replies arrive asynchronously, so the listener must be set before a
 * reply comes back or its outcome is dropped.
 */
package shop.much.yanwei.architecture.loginSign.presenter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.loginSign.bean.LoginBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class LoginPresenter {
    /**
     * Receives the success and failure results; while it is null, every reply to login and
     * bindMobileByToken is ignored.
     */
    private OnLoginListener onLoginListener;

    private Context context;

    public LoginPresenter() {
    }

    public LoginPresenter(Context context) {
        this.context = context;
    }

    public void loginCaptcha(String identity){

    }

    /**
     * 登录
     * @param identity
     * @param captcha
     */
    public void login(String identity, String captcha) {
        // The identity and captcha become the two fields of the request body.
        Map<String, String> params = new HashMap<>();
        params.put("identity", identity);
        params.put("captcha", captcha);
        HttpUtil.getInstance().getCommonInterface().login(HttpUtil.createBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<LoginBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or parsing failures report a fixed login-failed message instead
                        // of the error itself.
                        if (onLoginListener != null) {
                            onLoginListener.ontLoginFailed("登录失败");
                        }
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        if (onLoginListener != null) {
                            // Three outcomes: code 200 stores the channel and token; code 98080 is
                            // passed as its own text, "98080", so the listener can tell it apart;
                            // any other code passes the server message.
                            if (loginBean.getCode() == 200) {
                                LoginBean.DataBean dataBean = loginBean.getData();
                                if (AppConfig.getInstance().setChannelCurrent(dataBean.getChannelName(), dataBean.getChannelSid(), dataBean.getToken(), dataBean.getMiniOriginalId())) {
                                    onLoginListener.onLoginSuc(dataBean.getToken());
                                } else {
                                    // An empty message marks a reply that was accepted but whose
                                    // channel data was not stored.
                                    onLoginListener.ontLoginFailed("");
                                }
                            } else if (loginBean.getCode() == 98080) {
                                onLoginListener.ontLoginFailed(loginBean.getCode()+"");
                            }else {
                                onLoginListener.ontLoginFailed(loginBean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 通过token绑定手机号
     * @param identity
     * @param captcha
     * @param token
     */
    public void bindMobileByToken(String identity, String captcha,String token) {
        // Sends the same fields as login plus the token, through the index service rather than the
        // common interface.
        Map<String, String> params = new HashMap<>();
        params.put("identity", identity);
        params.put("captcha", captcha);
        params.put("token", token);
        HttpUtil.getInstance().getIndexService().bindMobileByToken(HttpUtil.createBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<LoginBean.DataBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onLoginListener != null) {
                            onLoginListener.ontLoginFailed("登录失败");
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<LoginBean.DataBean> responseBean) {
                        if (onLoginListener != null) {
                            if (responseBean.getCode() == 200) {
                                LoginBean.DataBean dataBean = responseBean.getData();
                                // Unlike login, a 200 reply without data is reported as a failure
                                // carrying the server message, and nothing is stored.
                                if (dataBean != null) {
                                    if (AppConfig.getInstance().setChannelCurrent(dataBean.getChannelName(), dataBean.getChannelSid(), dataBean.getToken(), dataBean.getMiniOriginalId())) {
                                        onLoginListener.onLoginSuc(dataBean.getToken());
                                    } else {
                                        onLoginListener.ontLoginFailed("");
                                    }
                                } else {
                                    onLoginListener.ontLoginFailed(responseBean.getMessage());
                                }
                            } else if (responseBean.getCode() == 98080) {
                                onLoginListener.ontLoginFailed(responseBean.getCode()+"");
                            }else {
                                onLoginListener.ontLoginFailed(responseBean.getMessage());
                            }
                        }
                    }
                });
    }

    public void loginOut() {
        // The reply is ignored and errors are only printed, so callers learn nothing of the
        // outcome.
        HttpUtil.getInstance().getCommonInterface().loginOut()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {

                    }
                });
    }

    public OnLoginListener getOnLoginListener() {
        return onLoginListener;
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    /**
     * Contract for login results; ontLoginFailed receives a server message, the code 98080 as
     * text, an empty string, or the fixed failure message.
     */
    public interface OnLoginListener {
        void onLoginSuc(String token);

        void ontLoginFailed(String response);
    }
}
