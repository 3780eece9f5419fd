/*
 * Drives the cart page through its main flows against a scripted server and checks both the screen
 * and the requests the app sends. Each test scripts its answers first, with answerCart giving the
 * base cart. Where a test needs a variant of CART, it answers the same GET again before openCart
 * so the page loads that variant. It then taps rows, checkboxes, spec popups and 去结算, and reads
 * request bodies and queries back to prove each change reached the server. The helpers at the end
 * build SKU answers, open a line's spec popup, and confirm it while capturing the PUT it sends.
 */
package shop.much.yanwei.architecture.cart;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.CarFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;
import shop.much.yanwei.architecture.shop.ShopFlow;
import shop.much.yanwei.widget.GoodsCountView;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8 购物车: shops and lines, count and check changes, delete in edit mode, checkout to the confirm-order page.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class CartTest extends ShopFlow {

    @Test
    public void countAndCheckChangesReachTheServerAndCheckoutPricesAtTheEmployeePrice() throws Exception {
        answerCart();
        answerOrderPage();
        openCart();
        shows("家居专营店", "陶瓷马克杯", "不锈钢保温杯", "¥119.70", "已优惠：67.30", "你可能还喜欢", "纯棉四件套", "乳胶枕");

        // The towel line loads with a count of 3, as the second test reads from its count view, so
        // one tap on add must send count 4 for its cart sid ct1.
        tap(row("竹纤维毛巾 2条装").findViewById(R.id.tv_add));
        // The same path also serves the cart's load, so the wait checks the method and not just
        // that some request exists.
        waitFor(() -> server.findRequest("mc/ca/v1/shoppingcart") != null
                && "PUT".equals(server.findRequest("mc/ca/v1/shoppingcart").method));
        JsonObject count = body("mc/ca/v1/shoppingcart").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("ct1", count.get("shoppingCartSid").getAsString());
        assertEquals(4, count.get("count").getAsInt());

        // The number of amount requests is taken before the tap, so the wait below can tell the
        // recalculation the tap causes from earlier ones.
        int amounts = count("mc/ca/v1/shoppingcart/amount");
        tap(row("陶瓷马克杯").findViewById(R.id.shop_child_cb));
        // The check change and the amount recalculation are separate requests, so the wait needs
        // both before either is read.
        waitFor(() -> count("mc/ca/v1/shoppingcart/amount") > amounts
                && server.findRequest("mc/ca/v1/shoppingcart").body.contains("ct2"));
        JsonObject check = body("mc/ca/v1/shoppingcart").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("ct2", check.get("shoppingCartSid").getAsString());
        assertTrue(check.get("checked").getAsBoolean());
        // The amount query carries the sids of the checked lines, so after checking the mug (ct2)
        // it must list ct2 beside ct1 and ct3.
        String sids = server.findRequest("mc/ca/v1/shoppingcart/amount").query;
        assertTrue(sids, sids.contains("ct1") && sids.contains("ct2") && sids.contains("ct3"));

        tap("去结算");
        page(GoodsPrepareFragment.class);
        // Checkout opens the confirm-order page, whose pre-order body has the total and one spu
        // entry per checked line.
        JsonObject prepare = body("product/order/pre-order").getAsJsonObject();
        assertEquals("119.70", prepare.get("amount").getAsString());
        JsonArray spus = prepare.getAsJsonArray("spus");
        assertEquals(3, spus.size());
        // each line at the employee price the cart shows: 19.90 x 4, 15.00 x 1, 60.00 x 1
        assertEquals("79.6", spus.get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("15", spus.get(1).getAsJsonObject().get("amount").getAsString());
        assertEquals("60", spus.get(2).getAsJsonObject().get("amount").getAsString());
        shows("确认订单", "测试旗舰店", "家居专营店");
    }

    @Test
    public void specChangesSendEachLinesOwnSkuAndEditModeDeletesTheCheckedLinesAfterConfirming() throws Exception {
        answerCart();
        // The delete in edit mode needs a success reply, or the final DELETE check has nothing to
        // answer it.
        answer("DELETE", "mc/ca/v1/shoppingcart", "{\"code\":200}");
        // each line's SKU is the first of its goods: g1v0, g2v0, g3v0
        answer("GET", "mc/ca/v1/shoppingcart", CART.replaceAll("(\"spuSid\":\"(g\\d)\")", "$1,\"specificCode\":\"$2v0\""));
        // The mug's goods gets two values, so 黑色 becomes code g2v1 with a stock of 1; the towel's
        // goods gets one value with a stock of 50.
        answer("GET", "mc/ca/v1/items/g2/sku", skus("g2", 1, "默认", "黑色"));
        answer("GET", "mc/ca/v1/items/g3/sku", skus("g3", 1, "默认", "大号"));
        answer("GET", "mc/ca/v1/items/g1/sku", skus("g1", 50, "默认"));
        openCart();

        tap("编辑");
        shows("完成", "删除所选");
        // a goods with one SKU keeps the line's count when its popup closes
        View spec = openSpec("竹纤维毛巾 2条装");
        tap(spec.findViewById(R.id.iv_close));
        assertTrue(waitFor(() -> !shadowOf(app()).getLatestPopupWindow().isShowing()));
        assertEquals(3, ((GoodsCountView) row("竹纤维毛巾 2条装").findViewById(R.id.goods_num_view)).getNowNum());
        // a spec whose stock is just its minimum (1 of 1) can be confirmed: 确定 takes the tap
        openSpec("陶瓷马克杯");
        // The test reuses the content view returned by the first openSpec, so it relies on each
        // line's popup showing in that same view.
        tap(spec, "黑色");
        // g2v1 is the second value's code from skus, and count 1 is both its stock and its
        // minimum.
        assertEquals("[{\"shoppingCartSid\":\"ct2\",\"skuSid\":\"g2v1\",\"count\":1}]", confirm(spec));
        // the next line's popup starts from that line's own SKU, not the one picked for the last line
        openSpec("不锈钢保温杯");
        shows(() -> spec, "已选择：规格：默认");
        // skus gives the first value the skuSid "sku" plus the goods id without its first letter,
        // so g3 yields sku3.
        assertEquals("[{\"shoppingCartSid\":\"ct3\",\"skuSid\":\"sku3\",\"count\":1}]", confirm(spec));

        tap("删除所选");
        // The DELETE is only sent once the confirm dialog's 确定 is tapped.
        tap(dialogShowing("确定要删除所选商品?", "确定"), "确定");
        waitFor(() -> server.findRequest("mc/ca/v1/shoppingcart") != null
                && "DELETE".equals(server.findRequest("mc/ca/v1/shoppingcart").method));
        JsonArray sids = body("mc/ca/v1/shoppingcart").getAsJsonArray();
        // ct2, the mug line the first test has to tap to check, is absent, so only the lines
        // checked as loaded are deleted.
        assertEquals("[\"ct1\",\"ct3\"]", sids.toString());
    }

    @Test
    public void selectAllTakesOnlyWhatCanBeBoughtAndCheckoutWithNothingCheckedSendsNoOrder() throws Exception {
        answerCart();
        answerOrderPage();
        // Every line turns offline, so the first load has nothing that can be bought.
        answer("GET", "mc/ca/v1/shoppingcart", CART.replace("ITM_ONLINE", "ITM_OFFLINE"));
        openCart();

        // nothing to buy turns 全选 off; the next load has goods to buy and an offline line
        answer("GET", "mc/ca/v1/shoppingcart", CART.replace("]}]}", ","
                + line("ct4", "sku4", "g4", "旧款毛巾", "59.00", "59.00", 1, false).replace("ITM_ONLINE", "ITM_OFFLINE") + "]}]}"));
        // Leaving the cart tab and coming back makes the cart load again, this time with the
        // answer that has ct4.
        openTab("我的");
        openTab("购物车");
        shows("旧款毛巾");
        tap("全选");
        // The unchecked mug line ct2 joining the amount query is what shows that 全选 took effect.
        assertTrue(waitFor(() -> server.findRequest("mc/ca/v1/shoppingcart/amount").query.contains("ct2")));
        String sids = server.findRequest("mc/ca/v1/shoppingcart/amount").query;
        assertFalse(sids, sids.contains("ct4"));
        // The 全选 icon has to switch to its selected drawable, not only the lines.
        assertEquals(R.drawable.ic_art_selected, shadowOf(main.findViewById(R.id.all_check_iv).getBackground()).getCreatedFromResId());

        tap("全选");
        // A second tap on 全选 clears every line, and the total falls to ¥0 before checkout is
        // tried.
        waitFor(() -> texts(screen()).contains("¥0"));
        tap("去结算");
        assertTrue(ShadowToast.showedToast("请选择要结算的商品"));
        // With nothing checked, checkout stops at the toast and never posts a pre-order.
        assertEquals(0, count("product/order/pre-order"));
    }

    @Test
    public void theCartOpensAsAPageOfItsOwnFromAGoodsDetail() throws Exception {
        answerCart();
        answerOrderPage();
        // The goods detail needs its own answer for g7, the guess-like goods tapped below.
        answer("GET", "mc/ca/v1/items/g7", "{\"code\":200,\"data\":{\"sid\":\"g7\",\"title\":\"纯棉四件套\","
                + "\"subTitle\":\"新疆长绒棉\",\"type\":\"NormalSpu\",\"state\":\"ITM_ONLINE\",\"isAllowInCart\":true,"
                + "\"supplierSid\":\"shop1\",\"version\":1,\"sellingPrice\":\"299.00\",\"employeePrice\":\"199.00\"}}");
        openCart();

        // a guess-like goods under the cart, then the detail's cart icon: the cart as its own page
        shows("纯棉四件套", "乳胶枕");
        tap("纯棉四件套");
        page(GoodsDetailMainFragment.class);
        shows("新疆长绒棉");
        // The detail's cart button opens CarFragment as a page with its own 返回, not the cart tab.
        tap(main.findViewById(R.id.shop_car_btn));
        CarFragment cart = page(CarFragment.class);
        shows("购物车", "返回", "测试旗舰店", "¥119.70");

        tap("去结算");
        page(GoodsPrepareFragment.class);
        shows("确认订单", "¥127.7");
        tap("返回");
        // Going back from the confirm page must land on the same CarFragment instance, not a new
        // one.
        assertEquals(cart, page(CarFragment.class));
    }

    @Test
    public void aLineInALimitedSaleWithNoSaleStateShowsAtItsNormalStock() throws Exception {
        answerCart();
        // The mug line gets limitBuying true and no sale-state field.
        answer("GET", "mc/ca/v1/shoppingcart", CART.replace("\"sid\":\"ct2\",", "\"sid\":\"ct2\",\"limitBuying\":true,"));
        openCart();

        shows("陶瓷马克杯", "不锈钢保温杯");
        View mug = row("陶瓷马克杯");
        // Such a line keeps its count view, hides the sale-over layout and shows a normal
        // unchecked box, just like an ordinary line.
        assertEquals(View.VISIBLE, mug.findViewById(R.id.goods_num_view).getVisibility());
        assertFalse(mug.findViewById(R.id.sale_over_layout).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_art_normal, shadowOf(mug.findViewById(R.id.shop_child_cb).getBackground()).getCreatedFromResId());
    }

    /** The goods' one spec group 规格 with the given values, each a SKU of this stock; the first is the cart line's own. */
    private static String skus(String spu, int stock, String... values) {
        // For example, skus("g2", 1, "默认", "黑色") gives children g2v0 默认 and g2v1 黑色. It gives SKUs
        // sku2 and g2v1, each at 15.00 with a stock of 1 and a minimum of 1.
        StringBuilder children = new StringBuilder();
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            String code = spu + "v" + i;
            children.append(i > 0 ? "," : "").append("{\"sid\":\"").append(code).append("\",\"value\":\"").append(values[i]).append("\"}");
            // Only the first value's skuSid differs from its code, so it matches the SKU the cart
            // line already has.
            list.append(i > 0 ? "," : "").append("{\"skuSid\":\"").append(i == 0 ? "sku" + spu.substring(1) : code)
                    .append("\",\"spuSid\":\"").append(spu).append("\",\"specificCode\":\"").append(code)
                    .append("\",\"value\":\"").append(values[i]).append("\",\"fullValue\":\"规格：").append(values[i])
                    .append("\",\"employeePrice\":\"15.00\",\"inventoryCount\":").append(stock).append(",\"minCount\":1}");
        }
        return "{\"code\":200,\"data\":{\"spuSpecifics\":[{\"value\":\"规格\",\"children\":[" + children
                + "]}],\"itemSkuList\":[" + list + "]}}";
    }

    /** Taps the line's spec; returns the popup's view once it shows. */
    private View openSpec(String title) {
        tap(row(title).findViewById(R.id.item_sku_layout));
        // The popup is looked up through the app's latest popup window, so the wait also covers a
        // moment when none has been made yet.
        assertTrue(waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing()));
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** Taps 确定 in the popup; returns the body of the change it sends. */
    private String confirm(View spec) {
        // The mark is taken before 确定 is tapped, so requestSince returns only the PUT that the tap
        // sends.
        int mark = mark();
        tap(spec, "确定");
        ShopServer.Call put = requestSince(mark, "mc/ca/v1/shoppingcart");
        assertEquals("PUT", put.method);
        // Waiting for the popup to close keeps the next openSpec from seeing this popup still
        // open.
        assertTrue(waitFor(() -> !shadowOf(app()).getLatestPopupWindow().isShowing()));
        return put.body;
    }
}
