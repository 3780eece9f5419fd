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

        tap(row("竹纤维毛巾 2条装").findViewById(R.id.tv_add));
        waitFor(() -> server.findRequest("mc/ca/v1/shoppingcart") != null
                && "PUT".equals(server.findRequest("mc/ca/v1/shoppingcart").method));
        JsonObject count = body("mc/ca/v1/shoppingcart").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("ct1", count.get("shoppingCartSid").getAsString());
        assertEquals(4, count.get("count").getAsInt());

        int amounts = count("mc/ca/v1/shoppingcart/amount");
        tap(row("陶瓷马克杯").findViewById(R.id.shop_child_cb));
        waitFor(() -> count("mc/ca/v1/shoppingcart/amount") > amounts
                && server.findRequest("mc/ca/v1/shoppingcart").body.contains("ct2"));
        JsonObject check = body("mc/ca/v1/shoppingcart").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("ct2", check.get("shoppingCartSid").getAsString());
        assertTrue(check.get("checked").getAsBoolean());
        String sids = server.findRequest("mc/ca/v1/shoppingcart/amount").query;
        assertTrue(sids, sids.contains("ct1") && sids.contains("ct2") && sids.contains("ct3"));

        tap("去结算");
        page(GoodsPrepareFragment.class);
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
    public void editModeDeletesTheCheckedLinesAfterConfirming() throws Exception {
        answerCart();
        answer("DELETE", "mc/ca/v1/shoppingcart", "{\"code\":200}");
        answer("GET", "mc/ca/v1/items/g2/sku", "{\"code\":200,\"data\":{\"spuSpecifics\":[{\"value\":\"颜色\",\"children\":"
                + "[{\"sid\":\"w1\",\"value\":\"白色\"}]}],\"itemSkuList\":[{\"skuSid\":\"sku2\",\"spuSid\":\"g2\",\"specificCode\":\"w1\","
                + "\"value\":\"白色\",\"fullValue\":\"颜色：白色\",\"employeePrice\":\"15.00\",\"inventoryCount\":1,\"minCount\":1}]}}");
        openCart();

        tap("编辑");
        shows("完成", "删除所选");
        // a spec whose stock is just its minimum (1 of 1) can be confirmed: 确定 takes the tap
        tap(row("陶瓷马克杯").findViewById(R.id.item_sku_layout));
        assertTrue(waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing()));
        View spec = shadowOf(app()).getLatestPopupWindow().getContentView();
        shows(() -> spec, "已选择：颜色：白色", "确定");
        tap(spec, "确定");
        assertTrue(waitFor(() -> ShadowToast.showedToast("请选择规格")));
        tap(spec.findViewById(R.id.iv_close));
        tap("删除所选");
        tap(dialogShowing("确定要删除所选商品?", "确定"), "确定");
        waitFor(() -> server.findRequest("mc/ca/v1/shoppingcart") != null
                && "DELETE".equals(server.findRequest("mc/ca/v1/shoppingcart").method));
        JsonArray sids = body("mc/ca/v1/shoppingcart").getAsJsonArray();
        assertEquals("[\"ct1\",\"ct3\"]", sids.toString());
    }

    @Test
    public void selectAllTakesOnlyWhatCanBeBoughtAndCheckoutWithNothingCheckedSendsNoOrder() throws Exception {
        answerCart();
        answerOrderPage();
        answer("GET", "mc/ca/v1/shoppingcart", CART.replace("ITM_ONLINE", "ITM_OFFLINE"));
        openCart();

        // nothing to buy turns 全选 off; the next load has goods to buy and an offline line
        answer("GET", "mc/ca/v1/shoppingcart", CART.replace("]}]}", ","
                + line("ct4", "sku4", "g4", "旧款毛巾", "59.00", "59.00", 1, false).replace("ITM_ONLINE", "ITM_OFFLINE") + "]}]}"));
        openTab("我的");
        openTab("购物车");
        shows("旧款毛巾");
        tap("全选");
        assertTrue(waitFor(() -> server.findRequest("mc/ca/v1/shoppingcart/amount").query.contains("ct2")));
        String sids = server.findRequest("mc/ca/v1/shoppingcart/amount").query;
        assertFalse(sids, sids.contains("ct4"));
        assertEquals(R.drawable.ic_art_selected, shadowOf(main.findViewById(R.id.all_check_iv).getBackground()).getCreatedFromResId());

        tap("全选");
        waitFor(() -> texts(screen()).contains("¥0"));
        tap("去结算");
        assertTrue(ShadowToast.showedToast("请选择要结算的商品"));
        assertEquals(0, count("product/order/pre-order"));
    }

    @Test
    public void theCartOpensAsAPageOfItsOwnFromAGoodsDetail() throws Exception {
        answerCart();
        answerOrderPage();
        answer("GET", "mc/ca/v1/items/g7", "{\"code\":200,\"data\":{\"sid\":\"g7\",\"title\":\"纯棉四件套\","
                + "\"subTitle\":\"新疆长绒棉\",\"type\":\"NormalSpu\",\"state\":\"ITM_ONLINE\",\"isAllowInCart\":true,"
                + "\"supplierSid\":\"shop1\",\"version\":1,\"sellingPrice\":\"299.00\",\"employeePrice\":\"199.00\"}}");
        openCart();

        // a guess-like goods under the cart, then the detail's cart icon: the cart as its own page
        shows("纯棉四件套", "乳胶枕");
        tap("纯棉四件套");
        page(GoodsDetailMainFragment.class);
        shows("新疆长绒棉");
        tap(main.findViewById(R.id.shop_car_btn));
        CarFragment cart = page(CarFragment.class);
        shows("购物车", "返回", "测试旗舰店", "¥119.70");

        tap("去结算");
        page(GoodsPrepareFragment.class);
        shows("确认订单", "¥127.7");
        tap("返回");
        assertEquals(cart, page(CarFragment.class));
    }
}
