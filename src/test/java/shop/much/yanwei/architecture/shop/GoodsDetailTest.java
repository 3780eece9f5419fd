/*
 * Drives the goods detail page under Robolectric. Each test queues a canned server answer with
 * answer before the tap that sends the matching request, and opens the page with openGoods from a
 * detail JSON and a SKU JSON. It then taps the texts the page shows and checks both the rendered
 * texts and the request bodies the server recorded. Checks on requests read server.findRequest,
 * which gives null while no call to that path has arrived, so a missing request fails the
 * assertion rather than the lookup.
 */
package shop.much.yanwei.architecture.shop;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import shop.much.yanwei.R;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J7 goods detail: from a goods of the shop tab to its detail, the SKU popup, the cart, buying and the recommendations.
 */
public class GoodsDetailTest extends GoodsDetailCase {

    @Test
    public void choosingOptionsAndAddingToTheCart() throws Exception {
        openGoods(DETAIL, SKUS);
        View popup = openSkuPopup();
        assertTrue(texts(popup).toString(), texts(popup).containsAll(Arrays.asList("价格：45.90", "请选择",
                "规格", "24包", "12包", "香型", "无香", "茉莉", "加入购物车", "立刻购买")));

        // nothing chosen yet: the popup asks for a choice and sends nothing
        tapText(popup, "加入购物车");
        assertTrue(ShadowToast.showedToast("请选择规格"));
        assertNull(server.findRequest("mc/ca/v1/shoppingcart"));

        tapText(popup, "12包");
        tapText(popup, "茉莉");
        // Choosing 12包 and 茉莉 settles one SKU. The price moves from the 45.90 shown before any
        // choice to that SKU's 26.90, and the chosen line joins the values with a comma in
        // specification order.
        assertTrue(texts(popup).toString(), texts(popup).containsAll(Arrays.asList("价格：26.90", "已选择：12包,茉莉")));
        // One tap on ＋ takes the count from 1 to 2, which the cart body must then carry as count
        // 2.
        tapText(popup, "＋");
        // Queued before the tap that sends the POST, so the cart request finds its success answer.
        answer("POST", "mc/ca/v1/shoppingcart", "{\"code\":200,\"message\":\"success\"}");
        tapText(popup, "加入购物车");

        assertTrue(waitFor(() -> ShadowToast.showedToast("加入购物车成功")));
        ShopServer.Call add = server.findRequest("mc/ca/v1/shoppingcart");
        assertEquals("POST", add.method);
        // The body names the SKU for 12包 with 茉莉 (k4), the count after ＋, and the goods and
        // supplier ids of the detail.
        assertTrue(add.body, add.body.contains("\"skuSid\":\"k4\"") && add.body.contains("\"count\":2")
                && add.body.contains("\"spuSid\":\"g1001\"") && add.body.contains("\"supplierSid\":\"sup1\""));
        // the page shows the chosen SKU and its price
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("12包 茉莉", "26.90")));
    }

    @Test
    public void buyingNowPreparesTheOrder() throws Exception {
        openGoods(DETAIL, SKUS);
        View popup = openSkuPopup();
        tapText(popup, "24包");
        tapText(popup, "无香");
        // The pre-order answer holds one order of one SKU at 45.90. It is queued before the buy
        // tap so the page can move on to the prepare page.
        answer("POST", "product/order/pre-order", "{\"code\":200,\"data\":{\"transactionId\":\"t1\",\"amount\":\"45.90\","
                + "\"actualAmount\":\"45.90\",\"shippingFee\":\"0\",\"orders\":[{\"merchantSid\":\"sup1\",\"merchantName\":\"清风旗舰店\","
                + "\"amount\":\"45.90\",\"shippingFee\":\"0\",\"spus\":[{\"spuSid\":\"g1001\",\"skuSid\":\"k1\",\"number\":1,"
                + "\"title\":\"" + TITLE + "\",\"amount\":\"45.90\"}]}]}}");
        tapText(popup, "立即购买");

        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsPrepareFragment));
        String body = server.findRequest("product/order/pre-order").body;
        // The sent amount is 45.9, without the trailing zero. The title is the goods title
        // followed by the chosen values, each after a space.
        assertTrue(body, body.contains("\"skuSid\":\"k1\"") && body.contains("\"number\":1") && body.contains("\"amount\":\"45.9\"")
                && body.contains("\"title\":\"" + TITLE + " 24包 无香\""));
    }

    @Test
    public void aGoodsOverItsLimitShowsTheLimitDialog() throws Exception {
        // one SKU: it is chosen at once, and the bottom bar's buy button asks for the order without the popup
        openGoods(DETAIL, "{\"code\":200,\"data\":{\"spuSpecifics\":[{\"value\":\"规格\",\"rank\":1,\"children\":"
                + "[{\"sid\":\"a1\",\"value\":\"24包\"}]}],\"itemSkuList\":[" + sku("k1", "a1", "24包", "45.90") + "]}}");
        // Code 940040 carries the over-limit goods as a JSON array escaped inside the message
        // string, with one title and one tip per entry.
        answer("POST", "product/order/pre-order", "{\"code\":940040,\"message\":\"[{\\\"title\\\":\\\"" + TITLE
                + "\\\",\\\"limitMaxTip\\\":\\\"每人限购2件\\\"},{\\\"title\\\":\\\"小米无线蓝牙耳机\\\",\\\"limitMaxTip\\\":\\\"每人限购1件\\\"}]\"}");
        tap(main.findViewById(R.id.layout_shop_btn));

        // Waits for the second entry's tip as a text of its own. That only holds once the message
        // was read as a list rather than shown whole.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("每人限购1件")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertTrue(texts(content).toString(), texts(content).containsAll(Arrays.asList("以下商品已到达限购", TITLE, "每人限购2件",
                "小米无线蓝牙耳机")));
        assertTrue(server.findRequest("product/order/pre-order").body.contains("\"skuSid\":\"k1\""));
        // A refused pre-order leaves the detail on top: the prepare page is never pushed.
        assertFalse(main.getTopFragment() instanceof GoodsPrepareFragment);

        tap(content.findViewById(R.id.iv_close));
        assertTrue(waitFor(() -> !dialog.isShowing()));
    }

    @Test
    public void aFlashSaleStartingTheDayAfterTomorrowJustAfterMidnightShowsItsDayAndTime() throws Exception {
        // the server's time is 15:00; the sale starts 24 hours and 31 minutes after the end of today
        openGoods(DETAIL.replace("\"version\":3,", "\"version\":3,\"inLimitBuy\":true,\"limitBuyInfo\":{\"state\":\"Advance\","
                + "\"title\":\"限时秒杀\",\"limitPrice\":\"29.90\",\"limitBuyingDiscount\":\"4.3\",\"wantToBuy\":36,"
                + "\"serverTime\":\"2024-05-20 15:00:00\",\"advanceTime\":\"2024-05-20 10:00:00\","
                + "\"startTime\":\"2024-05-22 00:30:00\",\"endTime\":\"2024-05-22 10:00:00\"},"), SKUS);
        // Counted from the server time's day, the start falls two calendar days later, so the
        // label reads 后天 with the start's clock time. wantToBuy 36 becomes 36人想买.
        assertTrue(texts(root).toString(), waitFor(() -> texts(root).containsAll(Arrays.asList("限时秒杀", "36人想买", "后天00:30开抢"))));
    }

    @Test
    public void aRecommendedGoodsOpensItsDetail() throws Exception {
        answer("GET", "mc/ca/v1/spu/like/everyWatch", "{\"code\":200,\"data\":[{\"sid\":\"g1006\",\"title\":\"清风卷纸 27卷\","
                + "\"sellingPrice\":\"59.90\",\"employeePrice\":\"39.90\"},{\"sid\":\"g1007\",\"title\":\"洗衣液 3kg\","
                + "\"sellingPrice\":\"49.90\",\"employeePrice\":\"29.90\"}]}");
        // The recommended goods' detail is the same JSON with its id and title swapped.
        answer("GET", "mc/ca/v1/items/g1006", DETAIL.replace("g1001", "g1006").replace(TITLE, "清风卷纸 27卷"));
        openGoods(DETAIL, SKUS);
        assertTrue(waitFor(() -> texts(root).containsAll(Arrays.asList("大家都在看", "清风卷纸 27卷", "39.90", "洗衣液 3kg"))));
        // The recommendation request names the goods on show through its spu query parameter.
        assertEquals("g1001", server.findRequest("mc/ca/v1/spu/like/everyWatch").queryParameter("spu"));

        // The first detail is kept so the wait can tell a newly pushed detail from the same one
        // still on top.
        Object first = main.getTopFragment();
        tapText(root, "清风卷纸 27卷");
        assertTrue(waitFor(() -> server.findRequest("mc/ca/v1/items/g1006") != null
                && main.getTopFragment() instanceof GoodsDetailMainFragment && main.getTopFragment() != first));
    }
}
