/*
 * Exercises the confirm-order page reached from the cart through ShopFlow. Each test queues the
 * answers it needs, goes from the cart to GoodsPrepareFragment, and changes the address, a count,
 * the invoice or the real name. It then submits and checks the parsed product/order body and the
 * page that follows. The totals rest on ShopFlow's data: goods of 119.70 plus a freight of 8 for
 * the first shop give 127.7. The tests run on a 360dp by 2000dp screen.
 */
package shop.much.yanwei.architecture.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.AddressManagerFragment;
import shop.much.yanwei.architecture.mine.MineInvoiceFragment;
import shop.much.yanwei.architecture.mine.RealNameAddFragment;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.architecture.pay.PaySuccessFragment;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J9 确认订单: the default address, freight per order and totals, submitting to the pay channels, picking
 * another address from the list, leaving the address list without picking, no address, and the overseas order's
 * real name.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class OrderConfirmTest extends ShopFlow {

    /**
     * The product/order answer: a committed transaction for the 127.70 total. Tests replace that
     * amount to change what there is to pay.
     */
    private static final String COMMITTED = "{\"code\":200,\"data\":{\"transactionId\":\"tx1\",\"orderId\":\"o1\","
            + "\"sysOrderId\":\"900001\",\"actualAmount\":\"127.70\"}}";

    @Test
    public void submitSendsTheOrderWithAddressAndFreightThenOpensThePayChannels() throws Exception {
        answer("POST", "product/order", COMMITTED);
        checkoutFromCart();
        // freight: 8 for the first shop, none for the second; the goods 119.70
        shows("¥8", "¥0", "¥67.7", "¥60", "¥119.7", "¥127.7", "不需要发票", "浙江省,杭州市,西湖区 文三路 100 号");

        submit();
        page(PayChannelFragment.class);
        JsonObject order = body("product/order").getAsJsonObject();
        // 127.7, without a trailing zero, is the total the page computed and sent, not the
        // answer's 127.70.
        assertEquals("127.7", order.get("actualAmount").getAsString());
        JsonObject first = order.getAsJsonArray("orders").get(0).getAsJsonObject();
        // The sent address joins the area and the street with no space, while the page shows a
        // space between them.
        assertEquals("浙江省,杭州市,西湖区文三路 100 号", first.get("address").getAsString());
        assertEquals("王小明", first.get("name").getAsString());
        assertEquals("8", first.get("shippingFee").getAsString());
        // There is one entry per shop, each with its own fee.
        assertEquals(2, order.getAsJsonArray("orders").size());
        shows("在线支付", "127.7");
    }

    @Test
    public void leavingTheAddressListWithoutPickingKeepsARealAddress() throws Exception {
        // The list answers empty, so nothing can be picked before leaving.
        answer("GET", "mu/ca/v1/shipping-address/user/all", "{\"code\":200,\"data\":[]}");
        answer("POST", "product/order", COMMITTED);
        checkoutFromCart();

        tap("王小明 13800138000");
        AddressManagerFragment addresses = page(AddressManagerFragment.class);
        tap(addresses.getView().findViewById(R.id.iv_back));
        page(GoodsPrepareFragment.class);
        shows("王小明 13800138000");
        // Leaving without a pick must keep the default address, not an empty name and mobile shown
        // as null.
        assertFalse(texts(screen()).contains("null null"));

        submit();
        page(PayChannelFragment.class);
        JsonObject first = body("product/order").getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("浙江省,杭州市,西湖区文三路 100 号", first.get("address").getAsString());
    }

    @Test
    public void anAddressPickedFromTheListIsSentWithTheOrder() throws Exception {
        // Two addresses. The second, picked below, lies in another district and carries its
        // districtSid.
        answer("GET", "mu/ca/v1/shipping-address/user/all", "{\"code\":200,\"data\":[{\"sid\":\"a1\",\"name\":\"王小明\","
                + "\"mobile\":\"13800138000\",\"areaMergedName\":\"浙江省,杭州市,西湖区\",\"address\":\"文三路 100 号\"},"
                + "{\"sid\":\"a2\",\"name\":\"李小红\",\"mobile\":\"13900139000\",\"areaMergedName\":\"北京市,北京市,朝阳区\","
                + "\"address\":\"建国路 2 号\",\"districtSid\":\"110105\"}]}");
        answer("POST", "product/order", COMMITTED);
        checkoutFromCart();

        tap("王小明 13800138000");
        AddressManagerFragment addresses = page(AddressManagerFragment.class);
        // Waits through the supplier, since the list fragment's view and its rows arrive after the
        // page opens.
        shows(addresses::getView, "李小红");
        tap(addresses.getView(), "李小红");
        page(GoodsPrepareFragment.class);
        shows("李小红 13900139000");

        submit();
        page(PayChannelFragment.class);
        JsonObject first = body("product/order").getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("李小红", first.get("name").getAsString());
        // The sent order takes the picked address's name, area and street, not the default's.
        assertEquals("北京市,北京市,朝阳区建国路 2 号", first.get("address").getAsString());
    }

    /** Goes from the cart to 确认订单 with a default-address answer that holds no address. */
    private void checkoutWithoutAnAddress() throws Exception {
        answerCart();
        answerOrderPage();
        // Code 200 with no data: the page gets no default address and asks for one.
        answer("GET", "mu/ca/v1/shipping-address/default", "{\"code\":200}");
        openCart();
        waitFor(() -> texts(screen()).contains("¥119.70"));
        tap("去结算");
        page(GoodsPrepareFragment.class);
        shows("请选择收货地址");
        // Waits until the default-address request has gone out, so later checks follow the page's
        // answer.
        waitFor(() -> count("mu/ca/v1/shipping-address/default") > 0);
    }

    @Test
    public void withoutAnAddressTheOrderCannotBeSubmitted() throws Exception {
        checkoutWithoutAnAddress();
        shows("提交订单");

        // the default address was answered: the button stays disabled, a tap on it does nothing
        settle(500);
        // The label belongs to a disabled button. tap walks up to it and skips the click, so no
        // order request goes out.
        assertFalse(viewWithText(screen(), "提交订单").isEnabled());
        tap("提交订单");
        settle(500);
        assertEquals(0, count("product/order"));
    }

    @Test
    public void withoutAnAddressARefusedCountChangeShowsTheServersMessageAndKeepsThePage() throws Exception {
        checkoutWithoutAnAddress();
        shows("竹纤维毛巾 2条装");

        // one more towel: the server has not got it
        answer("POST", "product/order/pre-order", "{\"code\":500,\"message\":\"库存不足\"}");
        int mark = mark();
        // tv_add in the towel row takes its count from 3 to 4 and sends a new pre-order. The mark
        // keeps older pre-orders out of the lookup.
        tap(row("竹纤维毛巾 2条装").findViewById(R.id.tv_add));
        ShopServer.Call more = requestSince(mark, "product/order/pre-order");
        assertTrue("no pre-order after the tap", more != null && more.body.contains("\"number\":4"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("库存不足")));
        page(GoodsPrepareFragment.class);
        // The refused change shows the server's message as a toast and leaves the page as it was,
        // still without an address.
        shows("确认订单", "请选择收货地址", "竹纤维毛巾 2条装");
    }

    @Test
    public void anOverseasOrderAsksForTheRealNameOnceAndSendsIt() throws Exception {
        answerCart();
        answerOrderPage();
        // String.replace changes every occurrence, so both goods in PREPARED become overseas.
        answer("POST", "product/order/pre-order", PREPARED.replace("\"minimum\":1", "\"minimum\":1,\"overseas\":true"));
        // The duplicate check answers false, so the id card counts as new.
        answer("GET", "mu/ca/v1/real-name/duplicate/card-id", "{\"code\":200,\"data\":false}");
        answer("POST", "mu/ca/v1/real-name", "{\"code\":200,\"data\":{\"sid\":\"r1\",\"realName\":\"王小明\","
                + "\"cardId\":\"11010519491231002X\"}}");
        answer("POST", "product/order", COMMITTED);
        openCart();
        waitFor(() -> texts(screen()).contains("¥119.70"));
        tap("去结算");
        page(GoodsPrepareFragment.class);
        // the freight is in: the loading is over and the button can be tapped
        shows("王小明 13800138000", "¥127.7");

        submit();
        // Submitting first asks for the real name in a dialog, and its 确定 opens the form.
        tap(dialogShowing("请完善实名信息", "确定"), "确定");
        RealNameAddFragment form = page(RealNameAddFragment.class);
        ((EditText) form.getView().findViewById(R.id.real_name)).setText("王小明");
        ((EditText) form.getView().findViewById(R.id.card_id)).setText("11010519491231");
        // The id card is cut short, so the form refuses it with a toast before any duplicate check
        // is sent.
        tap(form.getView().findViewById(R.id.submit_btn));
        assertTrue(ShadowToast.showedToast("请填写正确的身份证号码"));
        assertEquals(0, count("mu/ca/v1/real-name/duplicate/card-id"));

        ((EditText) form.getView().findViewById(R.id.card_id)).setText("11010519491231002X");
        // The full id card, with its final X, passes and the form returns to the confirm page.
        tap(form.getView().findViewById(R.id.submit_btn));
        page(GoodsPrepareFragment.class);
        shows("王小明");

        // with the real name added, submitting sends the order at once
        submit();
        page(PayChannelFragment.class);
        JsonObject first = body("product/order").getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject();
        // With the real name in place, the order carries the name and the card id on its entries.
        assertEquals("王小明", first.get("realName").getAsString());
        assertEquals("11010519491231002X", first.get("cardId").getAsString());
    }

    @Test
    public void anElectronicInvoiceNeedsAnEmailAndGoesWithItsOrder() throws Exception {
        answer("GET", "product/order/invoiceType", "{\"code\":200,\"data\":\"13\"}");
        answer("GET", "user/invoice/findInvoiceList", "{\"code\":200,\"data\":[]}");
        answer("POST", "product/order", COMMITTED);
        checkoutFromCart();

        // the first shop's 不需要发票 row: the invoice kinds its goods allow (1 普通, 3 电子)
        tap("不需要发票");
        MineInvoiceFragment invoice = page(MineInvoiceFragment.class);
        shows("发票信息", "电子普通发票", "普通发票", "不需要发票");
        // The invoice kinds are asked for the first shop's goods only, g1.
        assertEquals("g1", server.findRequest("product/order/invoiceType").queryParameter("spuSids"));
        tap("电子普通发票");
        TextView email = invoice.getView().findViewById(R.id.email_txt);
        // An address without a domain is refused on the invoice page itself, which stays open.
        email.setText("wang@");
        tap(invoice.getView().findViewById(R.id.title_right));
        assertTrue(ShadowToast.showedToast("请输入正确的邮箱地址"));
        email.setText("wang@example.com");
        tap(invoice.getView().findViewById(R.id.title_right));

        page(GoodsPrepareFragment.class);
        // The invoice row starts with 电子普通发票 and may carry more after it, so the check matches a
        // prefix.
        waitFor(() -> texts(screen()).stream().anyMatch(t -> t.startsWith("电子普通发票")));
        // The second shop still shows 不需要发票, and the total is unchanged.
        shows("不需要发票", "¥127.7");
        submit();
        page(PayChannelFragment.class);
        JsonArray orders = body("product/order").getAsJsonObject().getAsJsonArray("orders");
        // The first order sends kind 3 with the email as invoiceAddress; the second, left
        // untouched, sends 0.
        assertEquals(3, orders.get(0).getAsJsonObject().get("invoiceType").getAsInt());
        assertEquals("wang@example.com", orders.get(0).getAsJsonObject().get("invoiceAddress").getAsString());
        assertEquals(0, orders.get(1).getAsJsonObject().get("invoiceType").getAsInt());
    }

    @Test
    public void anOrderWithNothingToPayGoesStraightToTheSuccessPage() throws Exception {
        answer("POST", "product/order", COMMITTED.replace("127.70", "0.00"));
        checkoutFromCart();
        submit();
        page(PaySuccessFragment.class);
        shows("支付成功", "查看订单");
        // A zero amount skips the pay channels: they are never asked for.
        assertEquals(0, count("financial/cloud/financial/APP/pay-channels"));
    }

    /** Taps 提交订单 once the page has enabled it (the address and its freight are in). */
    private void submit() {
        // Tapping earlier would meet a disabled button, which tap ignores, and the next page would
        // never come.
        waitFor(() -> viewWithText(screen(), "提交订单").isEnabled());
        tap("提交订单");
    }
}
