/*
 * Sets up the goods detail tests. openGoods answers the shop tab's goods list and g1001's detail
 * and SKUs, logs in, taps the goods and waits until its subtitle shows and the SKU list has been
 * requested. It sets main and root, which the tap helpers and subclasses use, so it runs first in
 * each test. DETAIL and SKUS are the usual answers, built as JSON strings.
 */
package shop.much.yanwei.architecture.shop;

import android.view.View;
import android.widget.PopupWindow;

import org.robolectric.annotation.Config;

import java.io.IOException;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods detail tests start here: the shop tab's goods g1001 (the test's own detail and SKUs) is tapped open.
 */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class GoodsDetailCase extends AppTest {

    /**
     * The title appears both in the list answer and in the detail, so tapping it on the shop tab
     * opens g1001, and tests can find it on either page.
     */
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

    /**
     * Builds one SKU whose specificCode joins one option sid from each group with "|"; for
     * example, k3 is a1|b2, 24包 with 茉莉, at 46.90. fullValue turns the space into a comma, so "24包
     * 无香" becomes "24包,无香". sellingPrice stays 69.90, stock 20 and minimum 1; only the employee
     * price varies.
     */
    static String sku(String sid, String code, String value, String price) {
        return "{\"skuSid\":\"" + sid + "\",\"spuSid\":\"g1001\",\"specificCode\":\"" + code + "\",\"value\":\"" + value
                + "\",\"fullValue\":\"" + value.replace(' ', ',') + "\",\"sellingPrice\":\"69.90\",\"employeePrice\":\""
                + price + "\",\"inventoryCount\":20,\"minCount\":1}";
    }

    MainActivity main;
    View root;

    /** Logs in, and taps the goods on the shop tab; returns once its detail shows. */
    void openGoods(String detail, String skus) throws IOException {
        // The list under s1003 holds g1001 and a second goods, so the tap must pick g1001 by its
        // title.
        answer("GET", "md/v1/guide/mobile/detail/s1003", "{\"code\":200,\"data\":[{\"sid\":\"g1001\",\"spuSid\":\"g1001\","
                + "\"title\":\"" + TITLE + "\",\"sellingPrice\":\"69.90\",\"employeePrice\":\"45.90\"},{\"sid\":\"g1002\","
                + "\"spuSid\":\"g1002\",\"title\":\"小米无线蓝牙耳机\",\"sellingPrice\":\"199.00\",\"employeePrice\":\"149.00\"}]}");
        answer("GET", "mc/ca/v1/items/g1001", detail);
        answer("GET", "mc/ca/v1/items/g1001/sku", skus);
        main = loginBySms();
        root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(root, TITLE) != null));
        tap(viewWithText(root, TITLE));
        // The detail counts as open only when its subtitle shows and the SKU request has gone out,
        // because the two arrive separately.
        assertTrue(waitFor(() -> texts(root).contains("柔韧亲肤") && server.findRequest("mc/ca/v1/items/g1001/sku") != null));
        settle(300);
    }

    /** Taps the view as a finger would: the nearest clickable view under it takes the tap. */
    static void tap(View view) {
        // The view must be clickable itself or have a clickable ancestor; the loop climbs to the
        // first one, as a touch would reach it.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    void tapText(View in, String text) {
        View view = viewWithText(in, text);
        // The message lists every text under the view, so a wrong or missing label shows at once.
        assertTrue(text + " not in " + texts(in), view != null);
        tap(view);
        settle(100);
    }

    /** Taps the 规格 row and returns the SKU popup's view. */
    View openSkuPopup() {
        // The 规格 row opens a PopupWindow rather than a dialog, so the application shadow's latest
        // popup is read.
        tap(main.findViewById(R.id.layout_good_specification));
        assertTrue(waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().isShowing()));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        settle(100);
        // The content view is returned so callers look for the options inside the popup and not in
        // root.
        return popup.getContentView();
    }
}
