/*
 * Exercises the logins other than the SMS code. These are the one-key login, which posts a carrier
 * token from PhoneNumberAuthHelper; WeChat, whose auth request and reply are simulated through
 * WXEntryActivity; binding a phone to a WeChat account the server marks USER_NEED_BIND_MOBILE; and
 * the return to the login when the server answers 401 for the stored token. Each test registers
 * server answers first, then drives the screens. assertLoggedIn checks the request body, the
 * stored token and the main screen together. The @After hook clears the static carrier token, so
 * later tests start with one-key login unavailable.
 */
package shop.much.yanwei.architecture.loginSign.ui;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.support.AppTest;
import shop.much.yanwei.wxapi.WXEntryActivity;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other ways to log in: the one-key login with the phone's number, WeChat (with binding a phone number
 * when the WeChat account has none), and the forced login again when the server no longer takes the token.
 */
public class OtherLoginsTest extends AppTest {

    private static final String ONE_KEY = "mu/ca/v1/login/one-step-login";
    private static final String WECHAT = "mu/ca/v1/login/weChat";

    @After
    public void oneKeyUnavailableAgain() {
        PhoneNumberAuthHelper.setLoginToken(null);
    }

    /** Starts the app with the one-key login available on this phone. */
    private OneKeyLoginActivity startWithOneKey() {
        // A non-null static token makes the one-key login available, and this same value must
        // later appear in the request body.
        PhoneNumberAuthHelper.setLoginToken("carrier-token-7");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch();
        return next(OneKeyLoginActivity.class);
    }

    /** WeChat gets the app's auth request and answers it with this code. */
    private void weChatAuthorises(String code) {
        // The app's request to WeChat must ask for the snsapi_userinfo scope before any reply is
        // simulated.
        assertEquals("snsapi_userinfo", weChatRequest().getString("_wxapi_sendauth_req_scope"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        // The reply is delivered through WXEntryActivity, which must finish itself once it has
        // handed the code on.
        assertTrue(weChatAnswers(WXEntryActivity.class, resp).isFinishing());
    }

    /** The server's answer to a login: this token on the app's own channel. */
    private static String loggedIn(String token) {
        return "{\"code\":200,\"message\":\"登录成功\",\"data\":{\"token\":\"" + token + "\","
                + "\"channelName\":\"yanwei\",\"channelSid\":\"yanwei\",\"miniOriginalId\":\"gh_1\"}}";
    }

    /** The main screen opens after the login request to path, which sent this, gave the token. */
    private void assertLoggedIn(String path, String sent, String token) {
        MainActivity main = next(MainActivity.class);
        ShopServer.Call call = server.findRequest(path);
        // The body check shows which credential was sent: the carrier token, the WeChat code or
        // the bind token.
        assertTrue(call.body, call.body.contains(sent));
        assertEquals(token, AppConfig.getInstance().getToken());
        assertNotNull(main.findViewById(R.id.bottomBar));
    }

    @Test
    public void oneKeyLoginReachesTheMainScreen() throws Exception {
        answer("POST", ONE_KEY, loggedIn("token-9"));
        startWithOneKey();

        assertLoggedIn(ONE_KEY, "\"token\":\"carrier-token-7\"", "token-9");
    }

    @Test
    public void aRefusedOneKeyLoginStaysThenWeChatFromThatPageLogsIn() throws Exception {
        answer("POST", ONE_KEY, "{\"code\":500,\"message\":\"本机号码校验失败\"}");
        installWeChat();
        OneKeyLoginActivity oneKey = startWithOneKey();
        // A 500 reply toasts its message and leaves the user logged out on the one-key page, with
        // no new activity started.
        assertTrue(waitFor(() -> ShadowToast.showedToast("本机号码校验失败")));
        assertFalse(AppConfig.getInstance().isLogin());
        assertNull(shadowOf(app()).getNextStartedActivity());

        answer("POST", WECHAT, loggedIn("token-wx"));
        // the one-key page's own button (onekey_login_switch_layout), shown as WeChat is installed
        TextView weChat = oneKey.wxLoginBtn;
        assertEquals(View.VISIBLE, weChat.getVisibility());
        assertEquals("微信登录", weChat.getText().toString());
        weChat.performClick();
        weChatAuthorises("wx-code-1");

        assertLoggedIn(WECHAT, "\"code\":\"wx-code-1\"", "token-wx");
    }

    @Test
    public void aWeChatAccountWithoutPhoneBindsOneByCode() throws Exception {
        installWeChat();
        LoginActivity login = openLogin();
        // no answer yet (the stand-in says 404): the loading dialog closes and WeChat can be tried again
        login.findViewById(R.id.login_wx_btn).performClick();
        // The latest dialog straight after the tap is the loading dialog shown while the WeChat
        // reply is awaited.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        weChatAuthorises("wx-code-0");
        assertTrue(waitFor(() -> !loading.isShowing()));
        // This answer is registered only after the failed try. Its token comes with state
        // USER_NEED_BIND_MOBILE, which must lead to the bind screen instead of a login.
        answer("POST", WECHAT, "{\"code\":200,\"data\":{\"token\":\"wx-bind-token\",\"state\":\"USER_NEED_BIND_MOBILE\"}}");
        login.findViewById(R.id.login_wx_btn).performClick();
        weChatAuthorises("wx-code-2");

        LoginActivity bind = next(LoginActivity.class);
        assertEquals("绑定手机号码", ((TextView) bind.findViewById(R.id.title_content)).getText().toString());
        // The bind token alone must not count as a login.
        assertFalse(AppConfig.getInstance().isLogin());

        Dialog codeDialog = requestCode(bind);
        answer("PUT", "mu/ca/v1/login/bind-mobile", loggedIn("token-bound"));
        ((EditText) codeDialog.findViewById(R.id.send_edit)).setText("246810");

        // The bind request carries the WeChat bind token, and the token in its reply becomes the
        // stored one.
        assertLoggedIn("mu/ca/v1/login/bind-mobile", "\"token\":\"wx-bind-token\"", "token-bound");
        String body = server.findRequest("mu/ca/v1/login/bind-mobile").body;
        assertTrue(body, body.contains("\"identity\":\"" + PHONE + "\"") && body.contains("\"captcha\":\"246810\""));
        // Binding goes only through the bind-mobile PUT. The plain SMS login path is never called.
        assertNull(server.findRequest("mu/ca/v1/login"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aTokenTheServerNoLongerTakesSendsBackToTheLogin() throws Exception {
        MainActivity main = loginBySms();
        // From here the customer path answers 401, and the tap on 我的 below is what runs into it.
        server.refuse("mu/ca/v1/customer", 401);

        ((View) viewWithText(main.getWindow().getDecorView(), "我的").getParent().getParent()).performClick();
        next(OneKeyLoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(AppConfig.getInstance().isLogin());
        // No carrier token is set in this test, and the code login is expected to follow the
        // one-key page.
        next(LoginActivity.class);
    }
}
