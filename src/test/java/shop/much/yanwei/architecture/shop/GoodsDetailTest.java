package shop.much.yanwei.architecture.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7 goods detail: from a goods of the shop tab to its detail, the SKU popup, the cart and buying.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class GoodsDetailTest extends AppTest {

    static final String TITLE = "清风原木抽纸 3层120抽 24包整箱";

    static final String DETAIL = "{\"code\":200,\"data\":{\"sid\":\"g1001\",\"title\":\"" + TITLE + "\","
            + "\"subTitle\":\"柔韧亲肤\",\"type\":\"NormalSpu\",\"state\":\"ITM_ONLINE\",\"isAllowInCart\":true,"
            + "\"supplierSid\":\"sup1\",\"supplierName\":\"清风旗舰店\",\"version\":3,\"sellingPrice\":\"69.90\","
            + "\"employeePrice\":\"45.90\",\"mainImagePath\":\"https://img.mall.example/goods-tissue.png\",\"spuImages\":["
            + "{\"imagePath\":\"https://img.mall.example/goods-tissue.png\"},{\"imagePath\":\"https://img.mall.example/t2.png\"}]}}";

    /** Two spec groups of two options, a SKU for each pair. */
    static final String SKUS = "{\"code\":200,\"data\":{\"spuSpecifics\":["
            + "{\"value\":\"规格\",\"rank\":1,\"children\":[{\"sid\":\"a1\",\"value\":\"24包\"},{\"sid\":\"a2\",\"value\":\"12包\"}]},"
            + "{\"value\":\"香型\",\"rank\":2,\"children\":[{\"sid\":\"b1\",\"value\":\"无香\"},{\"sid\":\"b2\",\"value\":\"茉莉\"}]}],"
            + "\"itemSkuList\":[" + sku("k1", "a1|b1", "24包 无香", "45.90") + "," + sku("k2", "a2|b1", "12包 无香", "25.90")
            + "," + sku("k3", "a1|b2", "24包 茉莉", "46.90") + "," + sku("k4", "a2|b2", "12包 茉莉", "26.90") + "]}}";

    static String sku(String sid, String code, String value, String price) {
        return "{\"skuSid\":\"" + sid + "\",\"spuSid\":\"g1001\",\"specificCode\":\"" + code + "\",\"value\":\"" + value
                + "\",\"fullValue\":\"" + value.replace(' ', ',') + "\",\"sellingPrice\":\"69.90\",\"employeePrice\":\""
                + price + "\",\"inventoryCount\":20,\"minCount\":1}";
    }

    MainActivity main;
    View root;

    /** Logs in, and taps the goods on the shop tab; returns once its detail shows. */
    void openGoods(String detail, String skus) throws IOException {
        answer("GET", "md/v1/guide/mobile/detail/s1003", "{\"code\":200,\"data\":[{\"sid\":\"g1001\",\"spuSid\":\"g1001\","
                + "\"title\":\"" + TITLE + "\",\"sellingPrice\":\"69.90\",\"employeePrice\":\"45.90\"},{\"sid\":\"g1002\","
                + "\"spuSid\":\"g1002\",\"title\":\"小米无线蓝牙耳机\",\"sellingPrice\":\"199.00\",\"employeePrice\":\"149.00\"}]}");
        answer("GET", "mc/ca/v1/items/g1001", detail);
        answer("GET", "mc/ca/v1/items/g1001/sku", skus);
        main = loginBySms();
        root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(root, TITLE) != null));
        tap(viewWithText(root, TITLE));
        assertTrue(waitFor(() -> texts(root).contains("柔韧亲肤") && server.findRequest("mc/ca/v1/items/g1001/sku") != null));
        settle(300);
    }

    /** Taps the view as a finger would: the nearest clickable view under it takes the tap. */
    static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    void tapText(View in, String text) {
        View view = viewWithText(in, text);
        assertTrue(text + " not in " + texts(in), view != null);
        tap(view);
        settle(100);
    }

    /** Taps the 规格 row and returns the SKU popup's view. */
    View openSkuPopup() {
        tap(main.findViewById(R.id.layout_good_specification));
        assertTrue(waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().isShowing()));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        settle(100);
        return popup.getContentView();
    }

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
        assertTrue(texts(popup).toString(), texts(popup).containsAll(Arrays.asList("价格：26.90", "已选择：12包,茉莉")));
        tapText(popup, "＋");
        answer("POST", "mc/ca/v1/shoppingcart", "{\"code\":200,\"message\":\"success\"}");
        tapText(popup, "加入购物车");

        assertTrue(waitFor(() -> ShadowToast.showedToast("加入购物车成功")));
        ShopServer.Call add = server.findRequest("mc/ca/v1/shoppingcart");
        assertEquals("POST", add.method);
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
        answer("POST", "product/order/pre-order", "{\"code\":200,\"data\":{\"transactionId\":\"t1\",\"amount\":\"45.90\","
                + "\"actualAmount\":\"45.90\",\"shippingFee\":\"0\",\"orders\":[{\"merchantSid\":\"sup1\",\"merchantName\":\"清风旗舰店\","
                + "\"amount\":\"45.90\",\"shippingFee\":\"0\",\"spus\":[{\"spuSid\":\"g1001\",\"skuSid\":\"k1\",\"number\":1,"
                + "\"title\":\"" + TITLE + "\",\"amount\":\"45.90\"}]}]}}");
        tapText(popup, "立即购买");

        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsPrepareFragment));
        String body = server.findRequest("product/order/pre-order").body;
        assertTrue(body, body.contains("\"skuSid\":\"k1\"") && body.contains("\"number\":1") && body.contains("\"amount\":\"45.9\"")
                && body.contains("\"title\":\"" + TITLE + " 24包 无香\""));
    }

    @Test
    public void aGoodsOverItsLimitShowsTheLimitDialog() throws Exception {
        // one SKU: it is chosen at once, and the bottom bar's buy button asks for the order without the popup
        openGoods(DETAIL, "{\"code\":200,\"data\":{\"spuSpecifics\":[{\"value\":\"规格\",\"rank\":1,\"children\":"
                + "[{\"sid\":\"a1\",\"value\":\"24包\"}]}],\"itemSkuList\":[" + sku("k1", "a1", "24包", "45.90") + "]}}");
        answer("POST", "product/order/pre-order", "{\"code\":940040,\"message\":\"[{\\\"title\\\":\\\"" + TITLE
                + "\\\",\\\"limitMaxTip\\\":\\\"每人限购2件\\\"},{\\\"title\\\":\\\"小米无线蓝牙耳机\\\",\\\"limitMaxTip\\\":\\\"每人限购1件\\\"}]\"}");
        tap(main.findViewById(R.id.layout_shop_btn));

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("每人限购1件")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertTrue(texts(content).toString(), texts(content).containsAll(Arrays.asList("以下商品已到达限购", TITLE, "每人限购2件",
                "小米无线蓝牙耳机")));
        assertTrue(server.findRequest("product/order/pre-order").body.contains("\"skuSid\":\"k1\""));
        assertFalse(main.getTopFragment() instanceof GoodsPrepareFragment);

        tap(content.findViewById(R.id.iv_close));
        assertTrue(waitFor(() -> !dialog.isShowing()));
    }
}
