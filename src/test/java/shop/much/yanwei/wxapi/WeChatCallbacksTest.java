/*
 * Checks where each WeChat answer leads once it reaches the app's entry activities: pay results
 * move between the pay pages, a mini program return opens the loading activity, a share return
 * starts nothing, and a refused login sends nothing. The helpers come from ShopFlow. answer
 * scripts a server reply, weChatAnswers delivers a response to the named entry activity and
 * returns that activity, and page and next wait for the resulting fragment or activity. Every test
 * expects the entry activity to be finishing after it handles the answer.
 */
package shop.much.yanwei.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.annotation.Config;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.architecture.pay.PayDefeatFragment;
import shop.much.yanwei.architecture.pay.PaySuccessFragment;
import shop.much.yanwei.architecture.shop.ShopFlow;
import shop.much.yanwei.base.LoadingDialogActivity;
import shop.much.yanwei.constant.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What WeChat sends back to the app: the answers to a login, a share, a mini program and a payment, each through
 * the entry activity WeChat opens with its intent.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class WeChatCallbacksTest extends ShopFlow {

    /**
     * The prepayId is a fixed value; only errCode differs among the three pay answers below.
     */
    private static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay-1";
        return resp;
    }

    @Test
    public void payResultsReachThePayPages() throws Exception {
        // The scripted order reply gives transactionId tx1 and orderId o1; the success page
        // checked at the end must carry tx1, not o1, as its order_id.
        answer("POST", "product/order", "{\"code\":200,\"data\":{\"transactionId\":\"tx1\",\"orderId\":\"o1\","
                + "\"sysOrderId\":\"900001\",\"actualAmount\":\"127.70\"}}");
        checkoutFromCart();
        tap("提交订单");
        page(PayChannelFragment.class);

        // failed, then cancelled: the failure page, each time back to the pay channels
        assertTrue(weChatAnswers(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_COMM)).isFinishing());
        // Both ERR_COMM and ERR_USER_CANCEL lead to the same failure page. Going back returns to
        // the pay channels, so each next answer starts from the same page.
        page(PayDefeatFragment.class);
        main.onBackPressed();
        page(PayChannelFragment.class);
        assertTrue(weChatAnswers(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_USER_CANCEL)).isFinishing());
        page(PayDefeatFragment.class);
        main.onBackPressed();
        page(PayChannelFragment.class);

        // paid: the success page for the order (the pay page's order id is the transaction)
        assertTrue(weChatAnswers(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_OK)).isFinishing());
        PaySuccessFragment success = page(PaySuccessFragment.class);
        // Shows that the success page is opened for the transaction, taken from the order reply
        // scripted above.
        assertEquals("tx1", success.getArguments().getString("order_id"));
    }

    @Test
    public void aMiniProgramReturnShowsTheLoadingScreenAndAShareReturnJustCloses() throws Exception {
        main = loginBySms();

        WXLaunchMiniProgram.Resp back = new WXLaunchMiniProgram.Resp();
        back.extMsg = "{\"page\":\"goods\"}";
        // The mini program answer carries an extMsg with a page key; the entry activity closes and
        // starts the loading activity.
        assertTrue(weChatAnswers(WXEntryActivity.class, back).isFinishing());
        LoadingDialogActivity loading = next(LoadingDialogActivity.class);
        // The loading activity is expected to finish by itself, with no further input from the
        // test.
        assertTrue(waitFor(loading::isFinishing));

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        assertTrue(weChatAnswers(WXEntryActivity.class, shared).isFinishing());
        // A share answer with default fields only closes the entry activity: no activity is
        // started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aRefusedWeChatLoginSendsNothing() throws Exception {
        installWeChat();
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_wx_btn).performClick();
        // The tap on the WeChat login button comes first, then weChatRequest, and only then the
        // refused answer, in the same order as a real login attempt.
        weChatRequest();

        SendAuth.Resp refused = new SendAuth.Resp();
        refused.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertTrue(weChatAnswers(WXEntryActivity.class, refused).isFinishing());

        // A refused login must leave three things untouched: no request to the WeChat login
        // endpoint, no started activity, and no logged-in state in AppConfig.
        assertNull(server.findRequest("mu/ca/v1/login/weChat"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(AppConfig.getInstance().isLogin());
    }
}
