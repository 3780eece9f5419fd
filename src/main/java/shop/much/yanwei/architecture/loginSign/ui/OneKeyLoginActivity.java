/*
 * Runs the login entry screen: it configures the phone-number auth SDK, asks for READ_PHONE_STATE,
 * and then either opens the SDK's one-tap login page or hands off to LoginActivity. The SDK token
 * listener sends a successful token to the backend through oneKeyLogin. The custom switch layout
 * on that page offers mobile login or WeChat authorization, whose code comes back as a
 * WxOneKeyEvent over EventBus. Both backend paths store the returned channel and token in
 * AppConfig and then call getUserInfo, which opens MainActivity. initOnkeyLogin must run before
 * requestPermission, because it creates mAlicomAuthHelper and sets mCheckRet.
 */
package shop.much.yanwei.architecture.loginSign.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.architecture.loginSign.bean.WxOneKeyEvent;
import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.architecture.mine.bean.OneKeyLoginBean;
import shop.much.yanwei.architecture.mine.bean.OneKeyLoginParam;
import shop.much.yanwei.architecture.mine.bean.WxLoginParam;
import shop.much.yanwei.base.BaseMainActivity;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.system.update.UpgradeUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class OneKeyLoginActivity extends BaseMainActivity {

    /**
     * Both agreement URLs are built once when the class loads, so they read the domain strategy
     * and AppConfig channel at that moment, and a later channel change does not update them. They
     * are passed to the SDK page as its two privacy links.
     */
    private static final String SUER_AGREEMENT = MuchApplication.getInstanse().getDomainStragety().getHtmlHost()+"service-agreement/?channel="+ AppConfig.getInstance().getChannel();
    private static final String PROVACY_AGREEMENT = "https://mp.app-host.example/security/?channel="+ AppConfig.getInstance().getChannel();
    /**
     * Assigned only when the SDK builds the custom switch layout in launchOneKeyLogin;
     * initWxInstalled dereferences it, so it must not be called before that layout exists.
     */
    TextView wxLoginBtn;

    /**
     * Created lazily in initWxInstalled; sendWxAuthReq skips sending while it is still null.
     */
    private IWXAPI mWxApi;
    private LoadingDialog mLoadingDialog;

    PhoneNumberAuthHelper mAlicomAuthHelper;
    private TokenResultListener mTokenListener;
    /**
     * Result of the SDK environment check made in initOnkeyLogin; requestPermission reads it to
     * choose between the one-tap page and LoginActivity, so it stays false unless initialization
     * runs first.
     */
    private boolean mCheckRet;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OneKeyLoginActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.one_key_login_layout;
    }

    @Override
    public void initView() {
        //初始化加载框
        mLoadingDialog = new LoadingDialog(this);
        // Registration lets getWxAuthToken receive WxOneKeyEvent on the main thread; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        //结束其他界面
        ActivityUtils.finishOtherActivities(OneKeyLoginActivity.class);
        //请求比对检测更新
        UpgradeUtil.getInstance().updateVersion(this, null);
        //初始化登录sdk
        initOnkeyLogin();
        //请求必要的权限
        requestPermission();
    }

    /**
     * Shows the WeChat button only when the WeChat app is installed. It is called from
     * onViewCreated after wxLoginBtn is found, and it creates the IWXAPI that sendWxAuthReq later
     * uses.
     */
    private void initWxInstalled() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, AccountConfig.APP_ID, true);
        }
        Log.i("tag", "isWXAppInstalled=" + mWxApi.isWXAppInstalled());
        if (!mWxApi.isWXAppInstalled()) {
            wxLoginBtn.setVisibility(View.GONE);
        } else {
            wxLoginBtn.setVisibility(View.VISIBLE);

        }
    }

    //请求必要的权限
    @SuppressLint("CheckResult")
    private void requestPermission() {
        // The permission result picks the route. Granted with a passing environment check opens
        // the one-tap page. Granted without it, or denied, goes to LoginActivity with an empty
        // token, which also finishes this activity.
        new RxPermissions(this).request(
                Manifest.permission.READ_PHONE_STATE).subscribe(aBoolean -> {
            if (aBoolean) {
                if (mCheckRet) {
                    Log.i("tag", "isCan4GAuth");
                    //1.如果能用一键登录，则拉起一键登录界面
                    launchOneKeyLogin();
                } else {
                    Log.i("tag", "notCan4GAuth");
                    //2.如果不能，正常拉起登录界面
                    normalLogin("");
                }
            } else {
                normalLogin("");
            }

        });
    }

    //普通登录方式 跳转到正常登录界面
    void normalLogin(String token) {
        if (TextUtils.isEmpty(token)) {
            LoginActivity.launch(OneKeyLoginActivity.this, 0, token);
            finish();
        } else {
            LoginActivity.launch(OneKeyLoginActivity.this, 1, token);
            finish();
        }
    }

    /**
     * Rebuilds the SDK page decorations on each call. Earlier registered views are removed first
     * so repeated calls do not stack duplicates. It then adds a divider to the page body and the
     * switch layout, and requests the token page, whose result arrives through mTokenListener.
     */
    private void launchOneKeyLogin() {
        //移除自定义view，销毁资源
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        //添加一条分割线
        View view = new View(this);
        // The divider is full width and 1dp high, converted to pixels for the screen density.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(this, 1));
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_bg));
        view.setLayoutParams(lp);
        mAlicomAuthHelper.addAuthRegistViewConfig("line", new AuthRegisterViewConfig.Builder()
                .setView(view)
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .build());

        //添加切换登录方式的自定义布局
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.onekey_login_switch_layout, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // Opens LoginActivity in mode 1 with an empty token, started from
                        // whichever activity is on top at the time.
                        findViewById(R.id.login_mobile_btn).setOnClickListener(view1 -> {
                            //拉起常规登录界面
                            LoginActivity.launch(ActivityUtils.getTopActivity(), 1, "");
                        });
                        wxLoginBtn = (TextView) findViewById(R.id.login_wx_btn);
                        wxLoginBtn.setOnClickListener(view12 -> {
                            // Records page 0 as the source of the WeChat authorization before the
                            // request is sent.
                            MuchApplication.tApp.setWxAuthFromePage(0);
                            sendWxAuthReq();
                        });
                        initWxInstalled();
                    }
                })
                .build());

        // The timeout argument is 3000 milliseconds; success and failure go to mTokenListener's
        // callbacks rather than being returned here.
        mAlicomAuthHelper.getLoginToken(this, 3000);
    }

    //发送授权请求
    void sendWxAuthReq() {
        // Builds a WeChat authorization request for the snsapi_userinfo scope; the resulting code
        // is handled by getWxAuthToken when a WxOneKeyEvent is posted.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        if (mWxApi != null) {
            mWxApi.sendReq(req);
        }
        //loading 加载
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    //获取授权的token
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxAuthToken(WxOneKeyEvent bean) {
        // Removes the event from EventBus's sticky store so it is not redelivered on a later
        // registration, then posts the code to the backend.
        EventBus.getDefault().removeStickyEvent(bean);
        HttpUtil.getInstance().getIndexService().getWxAuthToken(HttpUtil.createBody(new WxLoginParam(bean.getCode())))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<OneKeyLoginBean>>() {
                    @Override
                    public void onCompleted() {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<OneKeyLoginBean> response) {
                        // Three outcomes: code 200 with data continues the login, 98080 shows the
                        // dialog from DialogUtil, and any other response shows its message
                        // centered.
                        if (response.getData() != null && response.getCode() == 200) {
                            //需要绑定手机
                            OneKeyLoginBean loginBean = response.getData();
                            String loginState = loginBean.getState();
                            // USER_NEED_BIND_MOBILE passes the backend token to LoginActivity in
                            // mode 1. Otherwise the channel and token are stored, and the profile
                            // is fetched only if AppConfig accepts them.
                            if (!TextUtils.isEmpty(loginState) && loginState.equals("USER_NEED_BIND_MOBILE")) {
                                normalLogin(loginBean.getToken());
                            } else {
                                //不需要绑定手机配置
                                if (AppConfig.getInstance().setChannelCurrent(loginBean.getChannelName()
                                        , loginBean.getChannelSid()
                                        , loginBean.getToken(), loginBean.getMiniOriginalId())) {
                                    getUserInfo();
                                }
                            }
                        } else if (response.getCode() == 98080) {
                            DialogUtil.showMinDialog(ActivityUtils.getTopActivity());
                        } else {
                            ToastUtil.showCenter(response.getMessage());
                        }
                    }
                });
    }

    //初始化登陆sdk中的token
    private void initOnkeyLogin() {
        //初始化sdk
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // The handling is posted with runOnUiThread because it finishes activities and
                // drives dialogs, which must happen on the main thread.
                runOnUiThread(() -> {
                    Log.i("tag", "onTokenSuccess=" + s);
                    // Closes any running MainActivity first, because a successful login opens a
                    // new one in getUserInfo.
                    if (ActivityUtils.isActivityExists(getPackageName(), MainActivity.class.getName())) {
                        ActivityUtils.finishActivity(MainActivity.class);
                    }
                    TokenRet tokenRet;
                    try {
                        // A parse failure yields null. A null result or code 600001 triggers
                        // nothing further, so the SDK page stays open.
                        tokenRet = JSON.parseObject(s, TokenRet.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tokenRet = null;
                    }
                    if (tokenRet != null && !"600001".equals(tokenRet.getCode())) {
                        final String token = tokenRet.getToken();
                        //获取唯一的token设置给接口换取我们内部的用户信息
                        oneKeyLogin(token);
                    }
                });
            }

            @Override
            public void onTokenFailed(String s) {
                runOnUiThread(() -> {
                    Log.i("tag", "onTokenFailed=" + s);
                    TokenRet tokenRet;
                    try {
                        tokenRet = JSON.parseObject(s, TokenRet.class);

                    } catch (Exception e) {
                        e.printStackTrace();
                        tokenRet = null;
                    }
                    // The SDK loading state is cleared before branching, so neither outcome leaves
                    // the page showing its loading state.
                    mAlicomAuthHelper.hideLoginLoading();
                    if (tokenRet != null && "700000".equals(tokenRet.getCode())) {
                        //点击了登录界面的返回按钮 直接退出app
                        AppUtils.exitApp();
                    } else {
                        // Any other failure, including an unparseable payload, falls back to
                        // LoginActivity with an empty token.
                        normalLogin("");
                    }
                });
            }
        };

        // The same listener is passed to both getInstance and setAuthListener, so every token
        // result reaches the callbacks above.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        mAlicomAuthHelper.setAuthSDKInfo(AppConfig.getInstance().getAuthSdkInfo());
        mAlicomAuthHelper.setLoggerEnable(false);
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        //判断检测环境是否移动网络
        mCheckRet = mAlicomAuthHelper.checkEnvAvailable();
        // Vertical offsets place the logo, number, login button and switch text from top to bottom
        // at 80, 160, 260 and 330. The built-in switch text is hidden, and the custom layout added
        // in launchOneKeyLogin supplies the other login buttons.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 状态栏相关
                .setStatusBarColor(ContextCompat.getColor(this, R.color.white_onekey))
                .setLightColor(true)
                // 导航栏相关
                .setNavColor(ContextCompat.getColor(this, R.color.white))
                .setNavTextColor(ContextCompat.getColor(this, R.color.mall_black))
                .setNavText("登录")
                .setNavTextSize(17)
                .setNavReturnHidden(true)
                .setLogoImgPath("icon_logo")
                .setLogoHeight(60)
                .setLogoWidth(60)
                .setLogoOffsetY(80)
                .setSloganHidden(true)
                // 号码相关
                .setNumberSize(14)
                .setNumFieldOffsetY(160)
                .setNumberColor(ContextCompat.getColor(this, R.color.mall_black))
                // 登录按钮相关
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(15)
                .setLogBtnBackgroundPath("bg_red_corners")
                .setLogBtnOffsetY(260)
                .setLogBtnHeight(46)
                .setSwitchAccTextSize(13)
                .setSwitchOffsetY(330)
                .setSwitchAccText("其他方式登录")
                .setSwitchAccHidden(true)
                .setSwitchAccTextColor(ContextCompat.getColor(this, R.color.black_999))
                .setPrivacyState(true)
                .setPrivacyTextSize(11)
                .setPrivacyBefore("登录注册即代表您已同意")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setAppPrivacyOne("《用户服务协议》", SUER_AGREEMENT)
                .setAppPrivacyTwo("《隐私协议》", PROVACY_AGREEMENT)
                .setPrivacyOffsetY_B(28)
                .create());
    }

    //预取号
    private void accelerateLoginPage() {
        // Pre-fetches the number with a timeout argument of 5. Success is only logged; failure
        // parses the second string as a TokenRet and reads the resultCode from its message.
        mAlicomAuthHelper.accelerateLoginPage(5, new PreLoginResultListener() {

            @Override
            public void onTokenSuccess(String s) {
                runOnUiThread(() -> {
                    Log.i("tag", "预取号成功:=" + s);
                });
            }

            @Override
            public void onTokenFailed(final String s, final String s1) {
                runOnUiThread(() -> {
                    Log.i("tag", "预取号失败 s1:=" + s1);
                    TokenRet tokenRet;
                    try {
                        tokenRet = JSON.parseObject(s1, TokenRet.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tokenRet = null;
                    }
                    if (tokenRet != null) {
                        String content = tokenRet.getMsg();
                        //判断错误信息
                        try {
                            // getMsg is parsed as a JSON object; a missing resultCode or non-JSON
                            // text lands in the JSONException handler and is only printed.
                            JSONObject jsonObject = new JSONObject(content);
                            String resultCode = jsonObject.getString("resultCode");
                            Log.i("tag", "resultCode=" + resultCode);
                            "200021".equals(resultCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    //阿里一键登录 传入token到自己的服务器获取mobile
    void oneKeyLogin(String token) {
        // Dereferences mLoadingDialog directly, relying on initView having created it before any
        // token callback can arrive.
        mLoadingDialog.show();
        HttpUtil.getInstance().getIndexService().oneKeyLogin(HttpUtil.createBody(new OneKeyLoginParam(token)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<OneKeyLoginBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On a request error both this activity's dialog and the SDK loading state
                        // are cleared, leaving the user on the SDK page.
                        mLoadingDialog.dismiss();
                        mAlicomAuthHelper.hideLoginLoading();
                        ToastUtil.showBottom(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBean<OneKeyLoginBean> bean) {
                        mLoadingDialog.dismiss();
                        // A 200 response with data stores the channel and token. Only when
                        // AppConfig accepts them is the profile fetched and the SDK page closed.
                        if (bean.getData() != null && bean.getCode() == 200) {
                            //登录成功直接进入主页面
                            OneKeyLoginBean loginBean = bean.getData();
                            boolean channelCurrent = AppConfig.getInstance()
                                    .setChannelCurrent(loginBean.getChannelName()
                                            , loginBean.getChannelSid()
                                            , loginBean.getToken()
                                            , loginBean.getMiniOriginalId());
                            if (channelCurrent) {
                                getUserInfo();
                                mAlicomAuthHelper.quitLoginPage();
                            }
                        }
                        // Runs after the success branch whatever its outcome. 98080 shows the
                        // dialog from DialogUtil; every other code shows the response message and
                        // clears the SDK loading state.
                        if (bean.getCode() == 98080) {
                            mAlicomAuthHelper.hideLoginLoading();
                            DialogUtil.showMinDialog(ActivityUtils.getTopActivity());
                        } else {
                            ToastUtil.showBottom(bean.getMessage());
                            mAlicomAuthHelper.hideLoginLoading();
                        }
                    }
                });
    }

    /**
     * Last step of every successful login. It fetches the profile and stores the user type in
     * AppConfig. It opens MainActivity and finishes this activity only when the code is 200 and
     * data is present; otherwise it just dismisses the dialog.
     */
    private void getUserInfo() {
        mLoadingDialog.show();
        HttpUtil.getInstance().getApiService().getUserInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<MineInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        ToastUtil.showBottom(e.getMessage());
                    }

                    @Override
                    public void onNext(MineInfoBean minBean) {
                        mLoadingDialog.dismiss();
                        if (minBean.getCode() == 200) {
                            MineInfoBean.DataBean data = minBean.getData();
                            if (data != null) {
                                AppConfig.getInstance().setUserType(data.getUserType());
                                startActivity(new Intent(OneKeyLoginActivity.this, MainActivity.class));
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initOnkeyLogin never ran; the helper's onDestroy
        // releases SDK resources.
        if (mAlicomAuthHelper != null) {
            //释放资源
            mAlicomAuthHelper.onDestroy();
        }
        ImmersionBar.with(this).destroy();
        // Pairs with the registration in initView, so EventBus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back on this screen exits the whole app rather than returning to an earlier activity,
        // which finishOtherActivities already closed in initView.
        super.onBackPressed();
        AppUtils.exitApp();
    }
}
