/*
 * Base for the shopping tests. It holds the logged-in MainActivity, canned JSON for the cart, the
 * prepared order, the default address and the freight, and helpers that queue those answers and
 * walk from login to the cart and the confirm-order page. Every tap walks up to a view with a
 * click listener, clicks only if that view is enabled, and then advances the main looper so the
 * next action sees its effects. Waits such as shows, page, dialogShowing and body poll with
 * waitFor and then assert, so a timeout reports what was actually found. answerCart and
 * answerOrderPage must run before openCart, and within this class main is set only by openCart.
 */
package shop.much.yanwei.architecture.shop;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.support.AppTest;
import shop.much.yanwei.util.DoubleClickUtils;
import standin.ShopServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The shopping path (cart, confirm order, pay, coupons) as a person goes through it: the logged-in main
 * screen, taps on what the screen shows, and the answers a shopping path needs.
 */
public abstract class ShopFlow extends AppTest {

    /**
     * Set by openCart. screen, top and page read it, so they need openCart to have run first.
     */
    protected MainActivity main;

    /** The pay button's double-tap guard keeps its last tap in a static; a fresh app has none. */
    @Before
    public void freshClickGuard() {
        DoubleClickUtils.initLastClickTime();
    }

    /** Two shops, three lines: 竹纤维毛巾 (3 checked) and 陶瓷马克杯 (unchecked) in one, 不锈钢保温杯 (1 checked). */
    protected static final String CART = "{\"code\":200,\"data\":[{\"shopSid\":\"shop1\",\"shopName\":\"测试旗舰店\",\"coupon\":true,"
            + "\"carts\":[" + line("ct1", "sku1", "g1", "竹纤维毛巾 2条装", "39.00", "19.90", 3, true) + ","
            + line("ct2", "sku2", "g2", "陶瓷马克杯", "29.00", "15.00", 1, false) + "]},"
            + "{\"shopSid\":\"shop2\",\"shopName\":\"家居专营店\",\"carts\":["
            + line("ct3", "sku3", "g3", "不锈钢保温杯", "89.00", "60.00", 1, true) + "]}]}";

    /**
     * Builds one cart line. Every line has spec 默认, is online, and has minimum 1 and stock 50, so
     * only the ids, title, prices, count and checked vary. The checked lines give 3 × 19.90 +
     * 60.00 = 119.70, the amount that the cart answer and PREPARED both use.
     */
    protected static String line(String sid, String sku, String spu, String title, String selling, String employee,
                                 int count, boolean checked) {
        return "{\"sid\":\"" + sid + "\",\"skuSid\":\"" + sku + "\",\"spuSid\":\"" + spu + "\",\"title\":\"" + title
                + "\",\"value\":\"默认\",\"fullValue\":\"规格：默认\",\"state\":\"ITM_ONLINE\",\"count\":" + count
                + ",\"minCount\":1,\"inventoryCount\":50,\"sellingPrice\":\"" + selling + "\",\"employeePrice\":\""
                + employee + "\",\"checked\":" + checked + "}";
    }

    /** A prepared order of two shops (ids o1, o2) whose goods come to 119.70 before freight. */
    protected static final String PREPARED = "{\"code\":200,\"data\":{\"transactionId\":\"tx1\",\"amount\":\"119.70\","
            + "\"actualAmount\":\"119.70\",\"shippingFee\":\"0\",\"orders\":["
            + "{\"orderId\":\"o1\",\"merchantSid\":\"shop1\",\"merchantName\":\"测试旗舰店\",\"amount\":\"59.70\",\"shippingFee\":\"0\","
            + "\"spus\":[{\"sid\":\"ct1\",\"spuSid\":\"g1\",\"skuSid\":\"sku1\",\"title\":\"竹纤维毛巾 2条装\",\"name\":\"默认\","
            + "\"number\":3,\"unitPrice\":\"19.90\",\"sellingPrice\":\"39.00\",\"regularPrice\":\"39.00\",\"amount\":\"59.70\","
            + "\"minimum\":1,\"inventoryCount\":50}]},"
            + "{\"orderId\":\"o2\",\"merchantSid\":\"shop2\",\"merchantName\":\"家居专营店\",\"amount\":\"60.00\",\"shippingFee\":\"0\","
            + "\"spus\":[{\"sid\":\"ct3\",\"spuSid\":\"g3\",\"skuSid\":\"sku3\",\"title\":\"不锈钢保温杯\",\"name\":\"默认\","
            + "\"number\":1,\"unitPrice\":\"60.00\",\"sellingPrice\":\"89.00\",\"regularPrice\":\"89.00\",\"amount\":\"60.00\","
            + "\"minimum\":1,\"inventoryCount\":50}]}]}}";

    /**
     * The default address. The page shows its area and street joined by a space, and the order
     * sends them joined without one.
     */
    protected static final String ADDRESS = "{\"code\":200,\"data\":{\"sid\":\"a1\",\"name\":\"王小明\",\"mobile\":\"13800138000\","
            + "\"areaMergedName\":\"浙江省,杭州市,西湖区\",\"address\":\"文三路 100 号\",\"districtSid\":\"330106\"}}";

    /** Freight per order: 8 for the first shop, none for the second. */
    protected static final String FREIGHT = "{\"code\":200,\"data\":{\"orders\":[{\"orderId\":\"o1\",\"shippingFee\":\"8\"},"
            + "{\"orderId\":\"o2\",\"shippingFee\":\"0\"}]}}";

    /** The cart with its amount and guess-like goods. */
    protected void answerCart() throws Exception {
        answer("GET", "mc/ca/v1/shoppingcart", CART);
        // Any cart update answers success with no data.
        answer("PUT", "mc/ca/v1/shoppingcart", "{\"code\":200}");
        // The amount 119.70 is what checkoutFromCart waits for, shown as ¥119.70, before it taps
        // 去结算.
        answer("GET", "mc/ca/v1/shoppingcart/amount", "{\"code\":200,\"data\":{\"amount\":\"119.70\",\"discountAmount\":\"67.30\"}}");
        answer("GET", "mc/ca/v1/spu/like/youLike", "{\"code\":200,\"data\":[{\"sid\":\"g7\",\"spuSid\":\"g7\",\"title\":\"纯棉四件套\","
                + "\"sellingPrice\":\"299.00\",\"employeePrice\":\"199.00\"},{\"sid\":\"g8\",\"spuSid\":\"g8\",\"title\":\"乳胶枕\","
                + "\"sellingPrice\":\"159.00\",\"employeePrice\":\"99.00\"}]}");
    }

    /** The answers the confirm-order page asks for: the default address, real names, coins, freight. */
    protected void answerOrderPage() throws Exception {
        // FREIGHT's fees refer to orders o1 and o2 of this prepared answer.
        answer("POST", "product/order/pre-order", PREPARED);
        answer("GET", "mu/ca/v1/shipping-address/default", ADDRESS);
        // An empty list from the area check, alongside the freight answer.
        answer("POST", "mc/cp/v1/template/validate/areas", "{\"code\":200,\"data\":[]}");
        answer("GET", "shipping/mobile/template/fee/calculate", FREIGHT);
        answer("GET", "mu/ca/v1/real-name", "{\"code\":200,\"data\":[]}");
    }

    /** Logs in and opens the cart tab. */
    protected void openCart() throws Exception {
        main = loginBySms();
        openTab("购物车");
        // Waits until the cart rows and its checkout button show.
        shows("测试旗舰店", "竹纤维毛巾 2条装", "去结算");
    }

    /** Goes from the cart (3 goods checked) to the confirm-order page. */
    protected void checkoutFromCart() throws Exception {
        answerCart();
        answerOrderPage();
        openCart();
        // Waits for the amount answer before tapping, so 去结算 acts on the loaded cart.
        waitFor(() -> texts(screen()).contains("¥119.70"));
        tap("去结算");
        page(GoodsPrepareFragment.class);
        // the total once the freight (8) is in
        shows("确认订单", "王小明 13800138000", "¥127.7");
    }

    protected void openTab(String tab) {
        // Clicks the view two levels above the tab's label rather than the label itself.
        View tabView = viewWithText(screen(), tab);
        assertNotNull(tab, tabView);
        ((View) tabView.getParent().getParent()).performClick();
        step();
    }

    protected View screen() {
        return main.getWindow().getDecorView();
    }

    /** Waits for the screen to show all these texts. */
    protected void shows(String... expected) {
        shows(this::screen, expected);
    }

    /**
     * Polls until every text shows, then asserts each one, so a timeout names the missing text and
     * lists the texts found. The supplier lets the root be looked up again on each poll, for a
     * fragment whose view may not exist yet.
     */
    protected static void shows(java.util.function.Supplier<View> root, String... expected) {
        waitFor(() -> texts(root.get()).containsAll(Arrays.asList(expected)));
        List<String> texts = texts(root.get());
        for (String text : expected) {
            assertTrue(text + " not in " + texts, texts.contains(text));
        }
    }

    /** Taps the visible view showing this text (or the nearest ancestor that takes the tap). */
    protected void tap(String text) {
        tap(screen(), text);
    }

    protected static void tap(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull(text + " not in " + texts(root), view);
        tap(view);
    }

    /** A finger's tap: a disabled view takes it and does nothing (performClick would still run its listener). */
    protected static void tap(View view) {
        // Walks up to the nearest ancestor with a click listener. If none has one, it stops at the
        // topmost View in the tree.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.isEnabled()) {
            view.performClick();
        }
        // step runs even when the view was disabled, so the timing is the same either way.
        step();
    }

    /** The list row (the RecyclerView's child) that shows this text. */
    protected View row(String text) {
        View view = viewWithText(screen(), text);
        assertNotNull(text + " not in " + texts(screen()), view);
        // The loop has no other stop, so the text must sit inside a RecyclerView item.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Runs the main looper a little, so the next tap is not in the same frame. */
    protected static void step() {
        waitFor(() -> true);
        // Advances the main looper by 100 ms, running whatever was posted to it within that time.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits for this page to be on top and returns it. */
    @SuppressWarnings("unchecked")
    protected <T> T page(Class<T> type) {
        // Requires the fragment's view as well, so callers can use getView() on the result at
        // once. The message names what is on top when the wait times out.
        assertTrue("no " + type.getSimpleName() + " on top: " + top(),
                waitFor(() -> type.isInstance(top()) && ((android.support.v4.app.Fragment) top()).getView() != null));
        // The cast holds because the wait above checked type.isInstance on the same top fragment.
        return (T) top();
    }

    protected ISupportFragment top() {
        return main.getTopFragment();
    }

    /** The newest showing dialog that shows all these texts (a "加载中…" dialog may be newer), once there is one. */
    protected static View dialogShowing(String... expected) {
        // A one-slot array lets the lambda keep the dialog it found, since a lambda cannot assign
        // a local variable.
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = showingDialogWith(expected)) != null);
        assertNotNull("no showing dialog with " + Arrays.toString(expected), found[0]);
        return found[0].getWindow().getDecorView();
    }

    private static Dialog showingDialogWith(String... expected) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog to the oldest and skips hidden ones and those lacking a
        // text, so a newer loading dialog does not hide the one wanted.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList(expected))) {
                return dialog;
            }
        }
        return null;
    }

    /** The JSON body of the latest request for this path, once one arrived. */
    protected JsonElement body(String path) {
        waitFor(() -> server.findRequest(path) != null);
        ShopServer.Call call = server.findRequest(path);
        assertNotNull("no request " + path, call);
        // Parses the body with Gson once the wait has seen a request, and fails with the path if
        // none came.
        return new JsonParser().parse(call.body);
    }

    /** How many requests for this path arrived so far. */
    protected int count(String path) {
        // Recorded paths carry a leading slash and are compared exactly, so product/order does not
        // count product/order/pre-order.
        String wanted = "/" + path;
        return (int) server.requests().stream().filter(c -> c.path.equals(wanted)).count();
    }
}
