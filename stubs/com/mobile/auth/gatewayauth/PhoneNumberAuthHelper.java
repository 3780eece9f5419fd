// Stand-in for the Alibaba number-auth (one-key login) service (not served here): only the members the app calls.
// There is no carrier gateway here, so one-key login is UNAVAILABLE: checkEnvAvailable() is false and
// getLoginToken / accelerateLoginPage answer with a failure code, which sends the app to its SMS login.
// Only a test's own call PhoneNumberAuthHelper.setLoginToken("token") makes it available; then
// getLoginToken builds the app's custom layouts (AuthRegisterXmlConfig) as the login page would, reports
// 600001 (page shown) and then 600000 with that token, as if the user pressed the one-key login button.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per process holding the app's listener and login-page configuration. Answers are
 * posted to the main thread, after the call returns.
 */
public class PhoneNumberAuthHelper {

    private static final String VENDOR = "stand-in";

    private static String loginToken;
    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private String authSdkInfo;
    private boolean loggerEnabled;
    private boolean pageShown;

    /** The token one-key login yields from now on; {@code null} (the default) makes it unavailable. */
    public static synchronized void setLoginToken(String token) {
        loginToken = token;
    }

    private static synchronized String loginToken() {
        return loginToken;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    private PhoneNumberAuthHelper() {
    }

    public void setAuthSDKInfo(String info) {
        this.authSdkInfo = info;
    }

    public void setLoggerEnable(boolean enable) {
        this.loggerEnabled = enable;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Whether one-key login can be used: only when a test has set a token. */
    public boolean checkEnvAvailable() {
        return loginToken() != null;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        viewConfigs.put(id, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** Asks for the login token; the answer goes to the TokenResultListener (see the file header). */
    public void getLoginToken(final Context context, int timeoutMs) {
        final String token = loginToken();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    TokenResultListener l = listener;
                    if (l != null) {
                        l.onTokenFailed(json(ResultCode.CODE_GET_TOKEN_FAIL, "获取token失败：本机号码认证不可用", null));
                    }
                    return;
                }
                showPage(context);
                TokenResultListener l = listener;
                if (l != null) {
                    l.onTokenSuccess(json(ResultCode.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null));
                }
                l = listener;
                if (l != null && pageShown) {
                    l.onTokenSuccess(json(ResultCode.CODE_SUCCESS, "获取token成功", token));
                }
            }
        });
    }

    /** Builds the app's custom layouts as the login page does and hands them to their delegates. */
    private void showPage(Context context) {
        pageShown = true;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (AuthRegisterXmlConfig config : new ArrayList<>(xmlConfigs)) {
            View view = inflater.inflate(config.getLayoutId(), null);
            AbstractPnsViewDelegate delegate = config.getDelegate();
            if (delegate != null) {
                delegate.attach(context, view);
                delegate.onViewCreated(view);
            }
        }
    }

    /** Pre-fetches the masked number: the vendor on success, a failure code when unavailable. */
    public void accelerateLoginPage(int timeout, final PreLoginResultListener preListener) {
        final String token = loginToken();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (preListener == null) {
                    return;
                }
                if (token != null) {
                    preListener.onTokenSuccess(VENDOR);
                } else {
                    preListener.onTokenFailed(VENDOR, json(ResultCode.CODE_GET_MASK_FAIL, "预取号失败：本机号码认证不可用", null));
                }
            }
        });
    }

    /** The stand-in's page shows no loading spinner, so there is nothing to hide. */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    /** Forgets the listener and the page configuration and drops answers not yet delivered. */
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        pageShown = false;
        viewConfigs.clear();
        xmlConfigs.clear();
    }

    private static String json(String code, String msg, String token) {
        try {
            JSONObject o = new JSONObject();
            o.put("code", code);
            o.put("msg", msg);
            o.put("vendorName", VENDOR);
            if (token != null) {
                o.put("token", token);
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
