/*
 * Drives the pay flow end to end against prepared server answers. toPayChannels registers the
 * order, pay-channel, balance, coin-support and pay-state answers, checks out from the cart,
 * submits the order and waits until the 惠点 row on the pay channel page has settled. Each test then
 * sets new answers just before the step that needs them, since a later answer to the same path
 * replaces the earlier one. The tests then check the pages, toasts, dialogs and request bodies
 * that follow. WeChat is faked in two parts: WeChatProvider records what the SDK queries, and
 * weChatAnswers hands a PayResp to the pay entry activity, which leads to the defeat or the
 * success page.
 */
package shop.much.yanwei.architecture.pay;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.wxapi.WXPayEntryActivity;
import shop.much.yanwei.architecture.shop.ShopFlow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J10 支付: the pay channels with the 惠点 row, WeChat without the app, paying all in 惠点 to the success page (its
 * commission, paid coupons and recommendations), and the result query.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class PayTest extends ShopFlow {

    /** The order's state: the page takes its ids from each answer (sysOrderId too). */
    private static String state(String paymentState, String orderId) {
        // Every answer carries sysOrderId 900001, the id that the commission and pay-order paths
        // below are answered under.
        return "{\"code\":200,\"data\":{\"paymentState\":\"" + paymentState + "\",\"orderId\":\"" + orderId
                + "\",\"sysOrderId\":900001,\"sysOrderIdStr\":\"900001\"}}";
    }

    /**
     * UNPAID is the pay-state answer while the page first loads, so the page stays on the
     * channels; PAID replaces it just before paying in the all-in-coins test.
     */
    private static final String UNPAID = state("Unpaid", "tx1");
    private static final String PAID = state("Success", "o1");

    /** From the cart through the confirm-order page to 在线支付, with this much 惠点. */
    private PayChannelFragment toPayChannels(String coins) throws Exception {
        // actualAmount 127.70 is the total the page shows as 127.7; with 20 惠点 applied 107.7 is
        // left, and with 200 惠点 it shows 0.00.
        answer("POST", "product/order", "{\"code\":200,\"data\":{\"transactionId\":\"tx1\",\"orderId\":\"o1\","
                + "\"actualAmount\":\"127.70\"}}");
        answer("GET", "financial/cloud/financial/APP/pay-channels", "{\"code\":200,\"data\":[{\"channelSid\":\"c1\","
                + "\"paymentMethod\":\"Weixinpay\"},{\"channelSid\":\"c2\",\"paymentMethod\":\"Alipay\"}]}");
        // The balance sets the 惠点 the user holds; the tests use 20, which is less than the total,
        // or 200, which is more.
        answer("GET", "financial/virtual-app/user-balance/u10001", "{\"code\":200,\"data\":{\"balance\":\"" + coins + "\"}}");
        answer("GET", "pay/coin-support/1/tx1", "{\"code\":200,\"data\":true}");
        answer("POST", "pay/pay-state/1/tx1", UNPAID);
        checkoutFromCart();
        tap("提交订单");
        PayChannelFragment pay = page(PayChannelFragment.class);
        // Texts must match the page's formatting, so the answer's 127.70 is expected as 127.7.
        shows("在线支付", "127.7", "微信支付", "支付宝", "惠点抵扣");
        // the 惠点 row is settled once the coin support answer is in
        TextView used = pay.getView().findViewById(R.id.tv_coin_used);
        // The row reads 可用… until the coin support answer has been handled; returning earlier
        // would let a test read a checkbox that is still about to change.
        waitFor(() -> !used.getText().toString().startsWith("可用"));
        return pay;
    }

    @Test
    public void theCoinRowTurnsCoinsOnAndOffAndWeChatNeedsTheApp() throws Exception {
        PayChannelFragment pay = toPayChannels("20");
        CheckBox coin = pay.getView().findViewById(R.id.checkView_coin);
        // Worked case: balance 20 and total 127.7, with the coin box checked from the start, so 20
        // 惠点 are used and 127.7 − 20 = 107.7 is left to pay.
        shows("20", "(共20惠点)", "107.7");
        assertTrue(coin.isChecked());

        // The whole precedence row is tapped, and each tap flips the box, so two taps restore both
        // the checked state and the 107.7 price.
        tap(pay.getView().findViewById(R.id.layout_coin_precedence));
        assertFalse(coin.isChecked());
        shows("127.7");
        // shows only checks that texts are present, so the absence of 107.7 is asserted on its
        // own.
        assertFalse(texts(screen()).contains("107.7"));
        tap(pay.getView().findViewById(R.id.layout_coin_precedence));
        assertTrue(coin.isChecked());
        shows("107.7");

        tap("立即支付");
        // This test installs no WeChat (the WeChat test below installs it), so paying through the
        // first channel, Weixinpay, ends in this toast.
        assertTrue(ShadowToast.showedToast("请先下载安装最新版微信"));
    }

    @Test
    public void anUnpaidOrderLeavesThePayPageFreeOfTheLoadingDialog() throws Exception {
        toPayChannels("20");
        // the page asks for the order's state under its loading dialog; the Unpaid answer takes the dialog away
        assertTrue(waitFor(() -> count("pay/pay-state/1/tx1") > 0));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(loading), loading instanceof LoadingDialog);
        // The same dialog instance must close; a new dialog shown later would not satisfy the
        // check.
        assertTrue(waitFor(() -> !loading.isShowing()));
    }

    @Test
    public void payingAllInCoinsOpensTheSuccessPageWithCommissionCouponsAndRecommendations() throws Exception {
        answer("POST", "pay/small-wechat-pay/1/tx1", "{\"code\":200,\"data\":{\"sysOrderId\":900001,"
                + "\"sysOrderIdStr\":\"900001\"}}");
        answer("GET", "product/order/pay-commission/900001", "{\"code\":200,\"data\":{\"commission\":\"5.00\"}}");
        answer("POST", "campaign/v1/paid/coupon/result", "{\"code\":200,\"data\":[{\"couSid\":\"cp1\",\"couName\":\"家居满减券\","
                + "\"subNum\":\"10\"},{\"couSid\":\"cp2\",\"couName\":\"全场通用券\",\"subNum\":\"5\"}]}");
        answer("POST", "md/v1/guide/mobile/recommend/recommendSpuRandom", "{\"code\":200,\"data\":{\"spus\":["
                + "{\"sid\":\"g7\",\"spuSid\":\"g7\",\"title\":\"纯棉四件套\",\"sellingPrice\":\"299.00\",\"employeePrice\":\"199.00\"},"
                + "{\"sid\":\"g8\",\"spuSid\":\"g8\",\"title\":\"乳胶枕\",\"sellingPrice\":\"159.00\",\"employeePrice\":\"99.00\"}]}}");
        // With 200 惠点 against 127.7 the coins cover the whole order, and the page shows 0.00 left
        // to pay.
        PayChannelFragment pay = toPayChannels("200");
        shows("0.00");

        // Success is answered only now, so the state check on load still saw Unpaid and the page
        // stayed on the channels.
        answer("POST", "pay/pay-state/1/tx1", PAID);
        tap("立即支付");
        page(PaySuccessFragment.class);
        // The body is coin=127.7: the coins used equal the total, not the 200 held.
        assertEquals("127.7", server.findRequest("pay/small-wechat-pay/1/tx1").body.replace("coin=", ""));
        shows("支付成功", "本单预计收益", "¥5.00", "我的收益", "恭喜获得内购券", "家居满减券", "查看全部", "为你推荐", "纯棉四件套", "乳胶枕");
        // Besides the page's own coupon card, a dialog lists both coupons from the campaign
        // answer.
        View dialog = dialogShowing("恭喜获得内购券", "家居满减券", "全场通用券");
        assertTrue(dialog.isShown());
    }

    /** WeChat's provider, which the WeChat SDK asks to open a mini program: it keeps what it was asked. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Static and never cleared in this class, so the test reads it without a provider instance
         * and checks it with contains rather than equality.
         */
        static final List<String> asked = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each query is kept as its URI plus its selection arguments, which is where the test
            // later finds the request's parameters.
            asked.add(uri + " " + Arrays.toString(args));
            // A null cursor: the provider answers nothing and only records.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void weChatPayOpensWeChatAndItsAnswerLeadsToDefeatOrSuccess() throws Exception {
        installWeChat();
        // Registers the provider under the authority the WeChat SDK queries, so the launch request
        // ends up in asked.
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        toPayChannels("20");
        shows("107.7");

        tap("立即支付");
        String asked = WeChatProvider.asked.toString();
        // The mini program request carries orderId tx1, coin 20 and needPayMoney 107.7, which is
        // 127.7 less 20 惠点.
        assertTrue(asked, asked.contains("launchWXMiniprogram") && asked.contains("gh_1")
                && asked.contains("orderId=tx1&coin=20&needPayMoney=107.7"));
        PayResp failed = new PayResp();
        // ERR_COMM marks a failed payment; the fresh PayResp used further down keeps errCode 0,
        // which is ERR_OK.
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        weChatAnswers(WXPayEntryActivity.class, failed);
        page(PayDefeatFragment.class);
        shows("支付失败", "查看订单", "重新支付");

        // 重新支付 returns to the channel page for the same order, so the retry uses the same answers.
        tap("重新支付");
        page(PayChannelFragment.class);
        tap("立即支付");
        weChatAnswers(WXPayEntryActivity.class, new PayResp());
        page(PaySuccessFragment.class);
        shows("支付成功", "查看订单");
    }

    @Test
    public void anUnfinishedAlipayPaymentFailsAndComingBackAsksWhetherItWasPaid() throws Exception {
        // The permissions are granted up front, so the Alipay step runs without waiting on a
        // grant.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        answer("POST", "pay/alipay/1/tx1", "{\"code\":200,\"data\":{\"sysOrderId\":900001,\"sysOrderIdStr\":\"900001\","
                + "\"sign\":\"app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%22tx1%22%7D&sign=abc\"}}");
        answer("GET", "product/order/pay-order/900001", "{\"code\":200,\"data\":\"Success\"}");
        toPayChannels("20");

        tap("支付宝");
        tap("立即支付");
        assertTrue(waitFor(() -> server.findRequest("pay/alipay/1/tx1") != null));
        // The Alipay body carries only the coins in use, coin=20, not the total.
        assertEquals("coin=20", server.findRequest("pay/alipay/1/tx1").body);
        // The payment is left unfinished, so the defeat page follows.
        page(PayDefeatFragment.class);
        shows("支付失败", "重新支付");
        tap("重新支付");
        page(PayChannelFragment.class);

        // back from the pay app: asked whether the payment was made, and the order's state is asked for
        leaveAndComeBack();
        // Coming back shows a dialog asking whether the Alipay payment was completed; 已完成支付 leads
        // to the pay-order query, whose Success answer opens the success page.
        tap(dialogShowing("请确认支付宝支付是否已完成", "已完成支付", "重新支付"), "已完成支付");
        assertTrue(ShadowToast.showedToast("正在为你查询订单状态，请稍后..."));
        page(PaySuccessFragment.class);
        assertTrue(server.findRequest("product/order/pay-order/900001") != null);
    }

    @Test
    public void aPendingPaymentIsAskedForUntilTheQueryTimesOut() throws Exception {
        toPayChannels("20");
        // Counts the pay-state queries made so far, so only those caused by coming back are
        // checked.
        int asked = count("pay/pay-state/1/tx1");
        // The Pending answer carries no ids, unlike the answers that state() builds.
        answer("POST", "pay/pay-state/1/tx1", "{\"code\":200,\"data\":{\"paymentState\":\"Pending\"}}");

        // the page is shown again (back from paying): Pending is asked for once a second, 20 more times
        leaveAndComeBack();
        assertTrue(waitFor(() -> ShadowToast.showedToast("订单查询超时，请联系客服")));
        // asked + 21 is the one query made when the page shows again plus the 20 repeats after it.
        assertEquals(asked + 21, count("pay/pay-state/1/tx1"));
    }
}
