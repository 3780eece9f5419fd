/*
 * Signs a user in by phone number and SMS code, starts WeChat authorization, or, when opened with
 * an access token, binds a phone number to that token. For the phone path, a tap on the login
 * button checks the number and asks VerificationPresenter for a code through callback. A 200 reply
 * in onSucceed shows CodeDialog, and the code typed there goes through objcallback to
 * LoginPresenter. For the WeChat path, sendWxAuthReq hands off to the WeChat app, and a
 * WxLoginEvent later arrives through EventBus into getWxAuthToken. Both paths end in
 * getCustomerInfo, which stores the user and commission types and opens MainActivity.
 * loadingDialog is shown before each request and dismissed in the matching result callbacks.
 */
package shop.much.yanwei.architecture.loginSign.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.architecture.loginSign.bean.WxLoginEvent;
import shop.much.yanwei.architecture.loginSign.presenter.LoginPresenter;
import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.architecture.mine.bean.OneKeyLoginBean;
import shop.much.yanwei.architecture.mine.bean.WxLoginParam;
import shop.much.yanwei.base.BaseMainActivity;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.LoginVerificationBean;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.callback.ObjectCallback;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.CodeDialog;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.index.PrivacyManager;
import shop.much.yanwei.presenter.VerificationPresenter;
import shop.much.yanwei.simplify.SimpleTextWatch;
import shop.much.yanwei.system.update.UpgradeUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class LoginActivity extends BaseMainActivity implements LoginPresenter.OnLoginListener, VerificationPresenter.OnLoginCodeLisenter {

    /**
     * Bundle keys written by launch and read back in initView.
     */
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String FLAG = "flag";

    @BindView(R.id.edit_account)
    EditText editText;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.title_back)
    TextView backBtn;

    @BindView(R.id.login_wx_btn)
    TextView wxLoginBtn;
    @BindView(R.id.swith_layout)
    LinearLayout wxLoginLayout;

    private CodeDialog codeDialog;
    private VerificationPresenter presenter;
    private LoginPresenter loginPresenter;
    private LoadingDialog loadingDialog;

    /**
     * Set in initView from whether mAccessToken is empty. When true, getWxAuthToken ignores WeChat
     * events, and a 98080 failure closes this screen after its dialog.
     */
    private boolean isBindMobile; //是否绑定手机号

    /**
     * Stays 0 when the Intent has no extras or no flag, and then back exits the whole app. Any
     * other value makes back only finish this screen, and 1 also shows the title back button.
     */
    private int mFlag = 0;
    /**
     * Non-empty switches the screen to bind mode, where the entered code is sent with
     * bindMobileByToken instead of login.
     */
    private String mAccessToken;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    /**
     * getWxAuthToken calls this with flag 1 and the token from the server, so the new instance
     * opens in bind mode with a back button that only finishes it.
     */
    public static void launch(Context context, int flag, String accessToken) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(FLAG, flag);
        bundle.putString(ACCESS_TOKEN, accessToken);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        // Removes any MainActivity from the stack; a fresh one is started by getCustomerInfo after
        // login succeeds.
        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.finishActivity(MainActivity.class);
        }

        // Needed so getWxAuthToken receives WxLoginEvent; this is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFlag = bundle.getInt(FLAG, 0);
            mAccessToken = bundle.getString(ACCESS_TOKEN);
        }

        if (mFlag == 1) {
            backBtn.setVisibility(View.VISIBLE);
        }

        String title = "";
        // A null or empty token means login mode; initWxInstalled may still hide the WeChat entry
        // that was just shown.
        if (TextUtils.isEmpty(mAccessToken)) { //微信登录
            wxLoginLayout.setVisibility(View.VISIBLE);
            wxLoginBtn.setVisibility(View.VISIBLE);
            initWxInstalled();
            title = "登录";
            isBindMobile = false;
        } else { //绑定手机号
            wxLoginLayout.setVisibility(View.GONE);
            wxLoginBtn.setVisibility(View.GONE);
            title = "绑定手机号码";
            isBindMobile = true;
        }

        // The title bar back action goes through exitApp, the same as the system back key.
        setTitle(view -> exitApp(), title);

        PrivacyManager.checkProvacy(this);
        UpgradeUtil.getInstance().updateVersion(this, null);

        loginPresenter = new LoginPresenter();
        loginPresenter.setOnLoginListener(this);
        presenter = new VerificationPresenter();
        presenter.setOnLoginCodeLisenter(this);

        loadingDialog = new LoadingDialog(this);
        // The dialog reports the entered code through objcallback and a resend request through
        // callback.
        codeDialog = new CodeDialog(this, objcallback, callback);

        // Only emptiness is checked while typing; the mobile-number format is checked when the
        // button is tapped.
        editText.addTextChangedListener(new SimpleTextWatch() {
            @Override
            public void onSimpleTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
    }

    /**
     * Created only in login mode through initWxInstalled. It stays null in bind mode, where the
     * WeChat button is hidden, so onDestroy checks it before detaching.
     */
    private IWXAPI mWxApi;

    private void initWxInstalled() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, AccountConfig.APP_ID, true);
        }

        // Hides the WeChat entry when the WeChat app is not installed, so sendWxAuthReq is
        // reachable only when it can be handled.
        if (!mWxApi.isWXAppInstalled()) {
            wxLoginLayout.setVisibility(View.GONE);
            wxLoginBtn.setVisibility(View.GONE);
        } else {
            wxLoginLayout.setVisibility(View.VISIBLE);
            wxLoginBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_protocol, R.id.tv_privacy,
            R.id.login_wx_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login: {
                String phone = editText.getText().toString();
                if (RegexUtils.isMobileExact(phone)) {
                    // If the number equals the one the dialog already holds, the dialog is
                    // reopened without asking for a new code. Otherwise the new number is stored
                    // in the dialog and a code is requested through callback.
                    if (phone.equals(codeDialog.getPhone())) {
                        codeDialog.show();
                    } else {
                        codeDialog.setPhone(editText.getText().toString(), 6);
                        callback.callback();
                    }
                } else {
                    ToastUtil.showCenter("请输入11位手机号");
                }
                break;
            }

            case R.id.tv_protocol: // 用户使用协议

                PrivacyManager.userProtocol(this);

                break;

            case R.id.tv_privacy: //  隐私政策

                PrivacyManager.provacyProtocol(this);

                break;
            case R.id.login_wx_btn: { // 微信登录
                MuchApplication.tApp.setWxAuthFromePage(1);
                sendWxAuthReq();
                break;
            }
        }
    }

    /**
     * 微信登录
     */
    private void sendWxAuthReq() {
        // The result does not come back here; it arrives later as a WxLoginEvent. The loading
        // dialog shown below stays up until the token request in getWxAuthToken finishes.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mWxApi.sendReq(req);

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Requests an SMS code for the current field text; the reply comes back through this screen's
     * listener methods, which dismiss loadingDialog.
     */
    Callback callback = () -> {
        loadingDialog.show();
        //获取验证码
        presenter.getLoginVerfication(editText.getText().toString());
    };

    /**
     * Receives the code entered in CodeDialog, and mAccessToken decides between login and binding.
     */
    ObjectCallback<String> objcallback = code -> {
        loadingDialog.show();

        if (TextUtils.isEmpty(mAccessToken)) {
            loginPresenter.login(editText.getText().toString(), code); //登录
        } else {
            loginPresenter.bindMobileByToken(editText.getText().toString(), code, mAccessToken); //绑定手机号
        }
    };

    /**
     * Delivered on the main thread because the handlers touch dialogs. The sticky copy is removed
     * so that an instance registering later, such as a bind-mode screen, does not receive the same
     * code again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxAuthToken(WxLoginEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // After launch, a login-mode and a bind-mode instance can both be registered, and only the
        // login-mode one exchanges the code.
        if (!isBindMobile) {
            HttpUtil.getInstance().getIndexService().getWxAuthToken(HttpUtil.createBody(new WxLoginParam(event.getCode())))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<ResponseBean<OneKeyLoginBean>>() {
                        @Override
                        public void onCompleted() {
                            // Guarded because onError or an earlier dismiss may already have
                            // closed the dialog; on success this runs while getCustomerInfo is
                            // still pending.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onNext(ResponseBean<OneKeyLoginBean> bean) {
                            // A reply counts as success only when both the code is 200 and data is
                            // present.
                            if (bean.getData() != null && bean.getCode() == 200) {
                                OneKeyLoginBean data = bean.getData();
                                String state = data.getState();

                                // When the server reports that a mobile number is needed, a
                                // bind-mode screen carrying the returned token is opened on top,
                                // and this instance stays open.
                                if (!TextUtils.isEmpty(state) && state.equals("USER_NEED_BIND_MOBILE")) { //需要绑定手机号
                                    launch(LoginActivity.this, 1, data.getToken());
                                } else {
                                    // When setChannelCurrent returns false, onFailed("") runs and
                                    // shows the network timeout toast.
                                    if (AppConfig.getInstance().setChannelCurrent(data.getChannelName(), data.getChannelSid(), data.getToken(), data.getMiniOriginalId())) {
                                        getCustomerInfo();
                                    } else {
                                        onFailed("");
                                    }
                                }
                            } else if (bean.getCode() == 98080) {
                                // The dialog is shown on the top activity, which may not be this
                                // screen.
                                DialogUtil.showMinDialog(ActivityUtils.getTopActivity());
                            } else {
                                ToastUtil.showCenter(bean.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void onLoginSuc(String data) {
        // Only the code dialog is closed here; loadingDialog stays visible until getCustomerInfo
        // returns.
        if (codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        getCustomerInfo();
    }

    @Override
    public void ontLoginFailed(String msg) {
        loadingDialog.dismiss();
        // The presenter passes this code as the message string. The code dialog is closed before
        // the min dialog appears.
        if ("98080".equals(msg)) {

            if (codeDialog.isShowing()) {
                codeDialog.dismiss();
            }

            DialogUtil.showMinDialog(this, (pop) -> {
                pop.dismiss();
                if (isBindMobile) {
                    finish(); //绑定手机号单独使用，失败后直接关闭当前页面
                }
            });
        } else {
            ToastUtil.showCenter(msg);
        }
    }

    /**
     * The app navigates onward only when the reply code is 200 and data is present; otherwise the
     * loading dialog closes and the user stays on this screen.
     */
    public void getCustomerInfo() {
        HttpUtil.getInstance().getApiService().getUserInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<MineInfoBean>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtil.showBottom(e.getMessage());
                    }

                    @Override
                    public void onNext(MineInfoBean bean) {
                        loadingDialog.dismiss();
                        if (bean.getCode() == 200) {  // 获取用户信息成功
                            MineInfoBean.DataBean data = bean.getData();
                            if (data != null) {
                                AppConfig.getInstance().setUserType(data.getUserType()); // 用户类型
                                AppConfig.getInstance().setCommissionType(data.getCommissionType());
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // Also closes OneKeyLoginActivity if it is in the stack, so that
                                // back from MainActivity does not land on a login screen.
                                ActivityUtils.finishActivity(OneKeyLoginActivity.class);
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    public void onFailed(String msg) {
        loadingDialog.dismiss();
        // An empty message, including the one from getWxAuthToken's channel failure, falls back to
        // the timeout text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showBottom(msg);
        } else {
            ToastUtil.showBottom("网络连接超时!");
        }
    }

    @Override
    public void onSucceed(LoginVerificationBean bean) {
        //发送消息成功
        loadingDialog.dismiss();
        if (bean.getCode() == 200) {
            // Checked first so that a resend while the dialog is open does not show it again.
            if (!codeDialog.isShowing())
                codeDialog.show();
        } else if (bean.getCode() == 98080) {
            // 98080 closes the code dialog and shows the min dialog, the same case ontLoginFailed
            // handles by message string.
            codeDialog.dismiss();
            DialogUtil.showMinDialog(this);
        } else {
            if (bean.getMessage() != null && bean.getMessage().length() != 0) {
                ToastUtil.showBottom(bean.getMessage());
            } else {
                ToastUtil.showBottom("当前用户不存在");
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        exitApp();
    }

    /**
     * 退出APP
     */
    private void exitApp() {
        // Flag 0 means this is the entry login screen, so back leaves the app; a screen launched
        // with a flag only closes itself.
        if (mFlag == 0) {
            AppUtils.exitApp();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here matches the register in initView. Without it, a destroyed instance
        // would keep receiving WxLoginEvent.
        EventBus.getDefault().unregister(this);

        if (mWxApi != null) {
            mWxApi.detach();
        }
    }
}
