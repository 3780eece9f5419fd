/*
 * Drives the app's H5 page fragment under Robolectric. Each test logs in with canned server
 * answers for a home-tab storey of two pictures and taps a picture to open the page. It then
 * either plays the web engine's callbacks on the page's WebView client or calls the page's
 * javaInterface bridge object directly. Helpers reach the SDK WebView and its client, so
 * onPageStarted and shouldOverrideUrlLoading can be fed the way the engine would feed them.
 * Assertions check which fragment ends up on top of MainActivity, the requests the server
 * received, toasts, the clipboard and started intents.
 */
package shop.much.yanwei.architecture;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Executors;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.apshare.dialog.DialogShareFragment;
import shop.much.yanwei.architecture.goodClassify.CategoryDetailFragment;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.architecture.shop.coupon.fragment.CouponDetailFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H5 pages (WebViewFragment) opened from the 内购 tab's storeys, the calls their pages make on the
 * javaInterface object and the links the page hands to the app.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class WebPageTest extends AppTest {

    /**
     * Set only by openFromPicture, so screen() and every top-fragment check need a picture opened
     * first.
     */
    private MainActivity main;

    /**
     * The window's decor view is the search root for shown texts and views on the main screen.
     */
    private View screen() {
        return main.getWindow().getDecorView();
    }

    /**
     * Logs in with a two-picture storey whose first picture links to an H5 page and whose second to a special
     * topic, taps this picture (1 or 2) and returns the H5 page it opened.
     */
    private WebViewFragment openFromPicture(int picture) throws IOException {
        // The storey chain is resolved in three steps: the guide list gives code c1, c1's storeys
        // give s1 with widget style 2B, and s1's detail gives the two pictures.
        answer("GET", "md/v1/guide/mobile/1", "{\"code\":200,\"data\":[{\"code\":\"c1\",\"name\":\"精选好物\"}]}");
        answer("GET", "md/v1/guide/mobile/storey/c1", "{\"code\":200,\"data\":[{\"id\":\"s1\",\"storeyName\":\"春季专场\","
                + "\"widgetStyle\":\"2B\",\"color\":\"#ffffff\",\"spacing\":\"10\"}]}");
        // The first entry, relationType 3, carries a page address in associateContent, and the
        // second, relationType 1, carries specialCode sp9 instead.
        answer("GET", "md/v1/guide/mobile/detail/s1", "{\"code\":200,\"data\":["
                + "{\"relationType\":3,\"associateContent\":\"https://m.shop.example/act/spring\",\"logoPath\":\"https://img.mall.example/b1.png\"},"
                + "{\"relationType\":1,\"specialCode\":\"sp9\",\"logoPath\":\"https://img.mall.example/b2.png\"}]}");
        // All answers are registered before logging in, so the home tab's first load already finds
        // them.
        main = loginBySms();
        // Waiting for the storey title makes sure the pictures exist before one is pressed.
        shownText(screen(), "春季专场");
        // Picture 1 maps to item_image1, and any other number picks item_image2.
        pressView(screen().findViewById(picture == 1 ? R.id.item_image1 : R.id.item_image2));
        return shownPage(main, WebViewFragment.class);
    }

    /**
     * This is the SDK's WebView found by id in the fragment's view; its getView gives the platform
     * WebView that Robolectric shadows.
     */
    private static WebView webView(WebViewFragment page) {
        return page.getView().findViewById(R.id.webview);
    }

    /** The web engine starts loading this address in the page's view, as it tells the view's client. */
    private static void pageStarted(WebViewFragment page, String url) {
        // Calling the client directly plays the engine's part, with null as the favicon, so later
        // bridge calls see the page at this address.
        webView(page).getWebViewClient().onPageStarted(webView(page), url, null);
    }

    /** The object the page's scripts call as window.javaInterface. */
    private static WebViewFragment.MyJsInterfaceThis javaInterface(WebViewFragment page) {
        // The object is looked up by the name registered on the view, and the cast fails if an
        // object of another type was registered under it.
        return (WebViewFragment.MyJsInterfaceThis) jsInterface(page.getView(), "javaInterface");
    }

    @Test
    public void aStoreyLinkOpensTheH5PageWhoseScriptOpensAGoods() throws Exception {
        WebViewFragment page = openFromPicture(1);
        // The SDK view wraps a platform WebView, and the shadow of that WebView records the last
        // address it loaded.
        android.webkit.WebView view = (android.webkit.WebView) webView(page).getView();
        assertEquals("https://m.shop.example/act/spring", shadowOf(view).getLastLoadedUrl());
        assertShows(screen(), "关闭");

        // the page's script calls on the WebView's bridge thread, not the main thread
        WebViewFragment.MyJsInterfaceThis js = javaInterface(page);
        // get() blocks until toGoodsDetail has returned on the other thread, so the wait below
        // starts after the call.
        Executors.newSingleThreadExecutor().submit(() -> js.toGoodsDetail("g7")).get();
        // The goods page opens asynchronously, and the request for g7 that follows shows that it
        // loaded that goods, with a timeout of 5000.
        waitFor(() -> main.getTopFragment() instanceof GoodsDetailMainFragment);
        assertNotNull(server.awaitRequest("mc/ca/v1/items/g7", 5000));
    }

    @Test
    public void aSpecialTopicOffersItsShareAndAPaymentWithoutOrderIsRefused() throws Exception {
        // These are the answers for special code sp9, which the second picture links to: its
        // category entry and its share data with supportSharing 1.
        answer("GET", "md/v1/category/mobile/sp9", "{\"code\":200,\"data\":{\"type\":1,\"name\":\"春季特卖\",\"sid\":\"sp9\"}}");
        answer("GET", "md/v1/guide/special/mobile/special/info/sp9", "{\"code\":200,\"data\":{\"name\":\"春季特卖\","
                + "\"shareWords\":\"春季好物低至五折\",\"shareFriendImg\":\"https://img.mall.example/s1.png\","
                + "\"shareAllFriendsImg\":\"https://img.mall.example/s2.png\",\"supportSharing\":1}}");
        WebViewFragment page = openFromPicture(2);
        android.webkit.WebView view = (android.webkit.WebView) webView(page).getView();
        String url = shadowOf(view).getLastLoadedUrl();
        // The special page address ends with the code, the employee flag and the channel as query
        // parameters.
        assertTrue(url, url.endsWith("special/?code=sp9&isEmployee=1&channel=yanwei"));

        View share = page.getView().findViewById(R.id.title_right);
        // The share button is ready only once the share data has arrived, so the test waits until
        // it is both visible and clickable.
        assertTrue(waitFor(() -> share.getVisibility() == View.VISIBLE && share.hasOnClickListeners()));
        pressView(share);
        shownPage(main, DialogShareFragment.class);

        // An empty transactionId stops the payment: a toast is shown and the H5 page stays on top.
        javaInterface(page).toPaymentPage("{\"transactionId\":\"\",\"needPayMoney\":\"99.00\",\"spuSid\":\"g7\",\"name\":\"春季礼盒\"}");
        assertTrue(waitFor(() -> ShadowToast.showedToast("订单号为空！")));
        assertEquals(page, main.getTopFragment());
    }

    @Test
    public void theScriptsReadTheLoginCopyTextAndOpenTheGroupBuyAndThePayment() throws Exception {
        WebViewFragment page = openFromPicture(1);
        WebViewFragment.MyJsInterfaceThis bridge = javaInterface(page);

        // the page's requests carry the logged-in user's headers
        pageStarted(page, "https://m.shop.example/act/spring");
        JSONObject headers = new JSONObject(bridge.uploadHeaderData());
        assertEquals(AppConfig.getInstance().getToken(), headers.getString("token"));
        assertEquals("ANDROID", headers.getString("client"));
        // Makes sure the compared token is non-empty, so the match proves the logged-in token was
        // passed.
        assertTrue(AppConfig.getInstance().getToken().length() > 0);

        // a link to another site opens in the same view; that site's scripts get none of them
        WebView web = webView(page);
        // True means the client handled the link itself, here by loading it in the same view.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://ads.other.example/win"));
        assertEquals("https://ads.other.example/win", shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        pageStarted(page, "https://ads.other.example/win");
        // Once another site has started, uploadHeaderData returns null and that site's scripts get
        // no token.
        assertNull(bridge.uploadHeaderData());
        // The page returns to its own site so that the later bridge calls run as the page's own
        // scripts would.
        pageStarted(page, "https://m.shop.example/act/spring");

        // saveText puts the text on the system clipboard and confirms with a toast.
        bridge.saveText("YW2024SPRING");
        assertTrue(waitFor(() -> ShadowToast.showedToast("已复制到剪切板")));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YW2024SPRING", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // goodType 1 with detailType 2 leads to the group-buy detail page rather than the plain
        // goods page.
        bridge.openNewGoodsDetail("{\"goodType\":1,\"detailType\":2,\"sid\":\"g5\",\"specialId\":\"sp9\"}");
        waitFor(() -> main.getTopFragment() instanceof CollageDetailFragment);
        assertTrue(String.valueOf(main.getTopFragment()), main.getTopFragment() instanceof CollageDetailFragment);
        main.onBackPressed();
        // Going back returns to the H5 page, so the payment call is made from it.
        waitFor(() -> main.getTopFragment() == page);

        // With a non-empty transactionId the payment channel page opens and shows needPayMoney,
        // 99.00.
        bridge.toPaymentPage("{\"transactionId\":\"T100\",\"needPayMoney\":\"99.00\",\"spuSid\":\"g7\",\"name\":\"春季礼盒\"}");
        waitFor(() -> main.getTopFragment() instanceof PayChannelFragment);
        assertTrue(String.valueOf(main.getTopFragment()), main.getTopFragment() instanceof PayChannelFragment);
        assertShows(screen(), "99.00");
    }

    @Test
    public void theCategoryLinkOpensThatCategorysGoods() throws Exception {
        // The subcategories of c200 and its goods list are both loaded once the category page
        // opens.
        answer("GET", "md/v1/category/mobile/best/1/yanwei/c200", "{\"code\":200,\"data\":["
                + "{\"sid\":\"c210\",\"name\":\"运动鞋服\"},{\"sid\":\"c220\",\"name\":\"户外装备\"}]}");
        answer("GET", "mc/ca/v1/items/c200/list", "{\"code\":200,\"data\":["
                + "{\"sid\":\"g1\",\"title\":\"登山杖\",\"sellingPrice\":\"99.00\",\"employeePrice\":\"59.00\"},"
                + "{\"sid\":\"g2\",\"title\":\"速干衣\",\"sellingPrice\":\"129.00\",\"employeePrice\":\"79.00\"}]}");
        WebViewFragment page = openFromPicture(1);

        // The second argument becomes the page title, which is shown next to 全部 and the
        // subcategory names.
        javaInterface(page).linkeCategory("c200", "运动户外");
        waitFor(() -> main.getTopFragment() instanceof CategoryDetailFragment);
        assertShows(screen(), "运动户外", "全部", "运动鞋服", "户外装备", "登山杖", "速干衣");
        assertNotNull(server.findRequest("mc/ca/v1/items/c200/list"));
    }

    @Test
    public void theCouponGoodsCallOpensTheCouponWithItsGoods() throws Exception {
        // Coupon cs1 and the goods it applies to are both fetched when the coupon detail opens.
        answer("GET", "promote/dis/cou/point/cs1", "{\"code\":200,\"data\":{\"coupSid\":\"cs1\",\"couponSid\":\"cs1\","
                + "\"couName\":\"家居满减券\",\"subNum\":\"10\",\"coupContent\":\"满100可用\",\"linkType\":0}}");
        answer("GET", "mc/ca/v1/spu/like/use/spu/cs1", "{\"code\":200,\"data\":[{\"sid\":\"g7\",\"spuSid\":\"g7\","
                + "\"title\":\"纯棉四件套\",\"sellingPrice\":\"299.00\",\"employeePrice\":\"199.00\"},{\"sid\":\"g8\","
                + "\"spuSid\":\"g8\",\"title\":\"乳胶枕\",\"sellingPrice\":\"159.00\",\"employeePrice\":\"99.00\"}]}");
        WebViewFragment page = openFromPicture(1);

        javaInterface(page).openCouponGoodsList("cs1");
        waitFor(() -> main.getTopFragment() instanceof CouponDetailFragment);
        assertShows(screen(), "优惠好物", "家居满减券", "纯棉四件套", "乳胶枕");
    }

    @Test
    public void aPaymentLinkGoesToThePaymentAppAndAGoodsLinkOpensTheGoods() throws Exception {
        WebViewFragment page = openFromPicture(1);
        WebView web = webView(page);

        // Clears earlier started activities, so getNextStartedActivity returns the one this link
        // causes.
        shadowOf(app()).clearNextStartedActivities();
        // A link in another app's scheme goes to the system as an ACTION_VIEW intent with the full
        // link as data, while the H5 page stays on top.
        String pay = "alipays://platformapi/startapp?appId=20000067&orderId=T100";
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, pay));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(pay, intent.getDataString());
        assertEquals(page, main.getTopFragment());

        // A link on the page's own site whose shouldOverrideUrlLoading parameter is web-spu
        // carries the goods as JSON in data, and the client opens that goods, g7, instead of
        // loading the link.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://m.shop.example/act/spring"
                + "?shouldOverrideUrlLoading=web-spu&data={\"spu\":{\"sid\":\"g7\",\"goodType\":1}}"));
        waitFor(() -> main.getTopFragment() instanceof GoodsDetailMainFragment);
        assertNotNull(server.awaitRequest("mc/ca/v1/items/g7", 5000));
    }

    @Test
    public void theCartLinkOpensTheCart() throws Exception {
        // One shop with one checked cart line gives the cart tab both texts to show.
        answer("GET", "mc/ca/v1/shoppingcart", "{\"code\":200,\"data\":[{\"shopSid\":\"shop9\",\"shopName\":\"测试旗舰店\","
                + "\"carts\":[{\"sid\":\"ct9\",\"skuSid\":\"sku9\",\"spuSid\":\"g9\",\"title\":\"竹纤维毛巾 2条装\","
                + "\"state\":\"ITM_ONLINE\",\"count\":1,\"minCount\":1,\"inventoryCount\":50,"
                + "\"sellingPrice\":\"39.00\",\"employeePrice\":\"19.90\",\"checked\":true}]}]}");
        WebViewFragment page = openFromPicture(1);
        WebView web = webView(page);

        // The web-Cart value in the query makes the client return to the main screen on its cart
        // instead of loading the link.
        boolean handled = web.getWebViewClient().shouldOverrideUrlLoading(web,
                "https://m.shop.example/act/spring?shouldOverrideUrlLoading=web-Cart");
        assertTrue(handled);
        // The cart is shown inside MainFragment, so that fragment becomes the top one.
        waitFor(() -> main.getTopFragment() instanceof MainFragment);
        assertTrue(String.valueOf(main.getTopFragment()), main.getTopFragment() instanceof MainFragment);
        assertShows(screen(), "测试旗舰店", "竹纤维毛巾 2条装");
    }
}
