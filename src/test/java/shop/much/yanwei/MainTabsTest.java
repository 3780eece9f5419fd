/*
 * Tests the content of each bottom tab after an SMS login; each test registers server answers
 * first and then reads the screen's texts. openTab clicks a BottomBarTab through its label, and
 * assertShows waits for texts and then reports any missing one. mark together with requestSince
 * picks out the requests made after a step. The last test uses hold and release on the server to
 * make answers arrive after their page is gone.
 */
package shop.much.yanwei;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Each bottom tab of the main screen shows its first screen with the stand-in's data.
 */
public class MainTabsTest extends AppTest {

    /**
     * The label's grandparent is the BottomBarTab, whose click listener calls the bar's select
     * with its position.
     */
    private static void openTab(MainActivity main, String tab) {
        View tabView = viewWithText(main.getWindow().getDecorView(), tab);
        assertNotNull(tab, tabView);
        ((View) tabView.getParent().getParent()).performClick();
    }

    /** Waits for the screen to show these texts. */
    private static void assertShows(MainActivity main, String... expected) {
        // waitFor's result is ignored, so the loop below names each missing text and lists what is
        // shown.
        waitFor(() -> texts(main.getWindow().getDecorView()).containsAll(Arrays.asList(expected)));
        List<String> texts = texts(main.getWindow().getDecorView());
        for (String text : expected) {
            assertTrue(text + " not in " + texts, texts.contains(text));
        }
    }

    @Test
    public void theShopTabShowsTheChannelsAndTheirGoods() throws Exception {
        answer("GET", "md/v1/guide/mobile/1", "{\"code\":200,\"data\":[{\"code\":\"0001\",\"name\":\"精选好物\"},"
                + "{\"code\":\"0002\",\"name\":\"居家百货\"}]}");
        answer("GET", "md/v1/guide/mobile/detail/s1003", "{\"code\":200,\"data\":[{\"sid\":\"g9\",\"spuSid\":\"g9\","
                + "\"title\":\"竹纤维毛巾 2条装\",\"sellingPrice\":\"39.00\",\"employeePrice\":\"19.90\",\"employeeDiscount\":\"5.1\"}]}");
        MainActivity main = loginBySms();

        // 19.90 is the goods' employeePrice, shown alongside the channel names.
        assertShows(main, "精选好物", "居家百货", "竹纤维毛巾 2条装", "19.90");
    }

    @Test
    public void theArticleTabShowsTheChannelsAndTheirArticles() throws Exception {
        answer("GET", "app/channel/query/channels", "{\"code\":200,\"data\":[{\"channelId\":21,\"channelName\":\"旅行\","
                + "\"channelFixed\":1},{\"channelId\":22,\"channelName\":\"美食\"}]}");
        answer("GET", "search/query/channelContents", "{\"code\":200,\"data\":[{\"id\":7001,\"contentId\":7001,"
                + "\"channelId\":21,\"title\":\"周末去海边露营的清单\",\"userName\":\"旅行家\",\"picSize\":1,\"typeId\":1,"
                + "\"releaseDate\":1716163200000}]}");
        MainActivity main = loginBySms();

        // The article tab is not the first one, so it is opened before its answers are read.
        openTab(main, "资讯");
        assertShows(main, "旅行", "美食", "周末去海边露营的清单");
    }

    @Test
    public void theCategoryTabShowsTheCategoriesAndTheirChildren() throws Exception {
        answer("GET", "md/v1/category/mobile/1/yanwei", "{\"code\":200,\"data\":[{\"sid\":\"c100\",\"name\":\"母婴玩具\","
                + "\"categoryType\":\"NORMAL\"},{\"sid\":\"c200\",\"name\":\"运动户外\",\"categoryType\":\"NORMAL\"}]}");
        answer("GET", "md/v1/category/mobile/best/1/yanwei/c100", "{\"code\":200,\"data\":[{\"sid\":\"c110\","
                + "\"name\":\"婴儿用品\",\"categoryType\":\"NORMAL\",\"children\":[{\"sid\":\"c111\",\"name\":\"纸尿裤\","
                + "\"categoryType\":\"NORMAL\"}]}]}");
        MainActivity main = loginBySms();

        openTab(main, "分类");
        assertShows(main, "母婴玩具", "运动户外", "婴儿用品", "纸尿裤");
    }

    @Test
    public void theCartTabShowsTheCartAndItsTotal() throws Exception {
        answer("GET", "mc/ca/v1/shoppingcart", "{\"code\":200,\"data\":[{\"shopSid\":\"shop9\",\"shopName\":\"测试旗舰店\","
                + "\"carts\":[{\"sid\":\"ct9\",\"skuSid\":\"sku9\",\"spuSid\":\"g9\",\"title\":\"竹纤维毛巾 2条装\","
                + "\"fullValue\":\"规格：2条装\",\"state\":\"ITM_ONLINE\",\"count\":3,\"minCount\":1,\"inventoryCount\":50,"
                + "\"sellingPrice\":\"39.00\",\"employeePrice\":\"19.90\",\"checked\":true}]}]}");
        // amount 59.70 equals the cart's 3 × 19.90 employee price.
        answer("GET", "mc/ca/v1/shoppingcart/amount", "{\"code\":200,\"data\":{\"amount\":\"59.70\","
                + "\"discountAmount\":\"57.30\"}}");
        MainActivity main = loginBySms();

        openTab(main, "购物车");
        // 3 is the item count shown in the cart row.
        assertShows(main, "测试旗舰店", "竹纤维毛巾 2条装", "3", "去结算");
        // The amount is looked for inside the joined text list, since it may be shown as part of a
        // longer text.
        waitFor(() -> texts(main.getWindow().getDecorView()).toString().contains("59.70"));
        String texts = texts(main.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("59.70"));
    }

    @Test
    public void theMineTabShowsTheUserAndTheOrderCounters() throws Exception {
        answer("GET", "mu/ca/v1/customer", "{\"code\":200,\"data\":{\"sid\":\"u42\",\"nickname\":\"小王\",\"name\":\"王小明\","
                + "\"commissionType\":\"CUSTOMER\",\"userType\":\"CUSTOMER\"}}");
        MainActivity main = loginBySms();

        openTab(main, "我的");
        // nickname, not name, is the name shown, and the sid appears as ID : u42.
        assertShows(main, "小王", "ID : u42", "我的订单", "待付款");
        // The order counters come from product/order/count, which the tab requests when it is
        // shown.
        assertNotNull(server.findRequest("product/order/count"));
    }

    @Test
    public void reselectingTheShopTabLoadsItsChannelsAgain() throws Exception {
        answer("GET", "md/v1/guide/mobile/1", "{\"code\":200,\"data\":[{\"code\":\"0001\",\"name\":\"精选好物\"},"
                + "{\"code\":\"0002\",\"name\":\"居家百货\"}]}");
        MainActivity main = loginBySms();
        assertShows(main, "精选好物", "居家百货");
        // The answer changes after the first load, so the new channel 数码家电 can only come from a
        // second request.
        answer("GET", "md/v1/guide/mobile/1", "{\"code\":200,\"data\":[{\"code\":\"0001\",\"name\":\"精选好物\"},"
                + "{\"code\":\"0003\",\"name\":\"数码家电\"}]}");
        // The mark is taken after the first load, so requestSince sees only the reload.
        int mark = mark();

        // 内购 is the tab already selected, so BottomBar reports a reselection, which reloads the
        // channels.
        openTab(main, "内购");
        assertNotNull(requestSince(mark, "md/v1/guide/mobile/1"));
        assertShows(main, "精选好物", "数码家电");
        // A reload must not leave the failure text on screen.
        assertFalse(texts(main.getWindow().getDecorView()).contains("加载失败，点击重试"));
    }

    @Test
    public void anArticleOpensFromTheArticleTabAndBackReturnsToTheList() throws Exception {
        answer("GET", "app/channel/query/channels", "{\"code\":200,\"data\":[{\"channelId\":21,\"channelName\":\"旅行\","
                + "\"channelFixed\":1},{\"channelId\":22,\"channelName\":\"美食\"}]}");
        answer("GET", "search/query/channelContents", "{\"code\":200,\"data\":[{\"id\":7001,\"contentId\":7001,"
                + "\"channelId\":21,\"title\":\"周末去海边露营的清单\",\"userName\":\"旅行家\",\"picSize\":1,\"typeId\":1,"
                + "\"releaseDate\":1716163200000}]}");
        answer("GET", "search/findContentApp", "{\"code\":200,\"data\":{\"contentId\":7001,\"title\":\"周末去海边露营的清单\","
                + "\"userName\":\"旅行家\",\"userId\":\"a1\",\"copyright\":1,\"releaseDate\":1716163200000}}");
        MainActivity main = loginBySms();
        openTab(main, "资讯");
        assertShows(main, "周末去海边露营的清单");
        assertFalse(texts(main.getWindow().getDecorView()).contains("返回"));

        int opened = mark();
        ((View) viewWithText(main.getWindow().getDecorView(), "周末去海边露营的清单").getParent()).performClick();
        // contentId 7001 from the list row is what the detail request sends as its id.
        assertEquals("7001", requestSince(opened, "search/findContentApp").queryParameter("id"));
        // 美食 disappearing shows that the channel list has been covered by the article.
        assertTrue(waitFor(() -> !texts(main.getWindow().getDecorView()).contains("美食")));

        main.onBackPressed();
        assertShows(main, "旅行", "美食", "周末去海边露营的清单");
    }

    @Test
    public void leavingGoodsDetailBeforeTheAreaCheckOrTheDetailAnswersKeepsTheAppRunning() throws Exception {
        answer("GET", "md/v1/guide/mobile/1", "{\"code\":200,\"data\":[{\"code\":\"0001\",\"name\":\"精选好物\"}]}");
        answer("GET", "md/v1/guide/mobile/detail/s1003", "{\"code\":200,\"data\":[{\"sid\":\"g9\",\"spuSid\":\"g9\","
                + "\"title\":\"竹纤维毛巾 2条装\",\"sellingPrice\":\"39.00\",\"employeePrice\":\"19.90\",\"employeeDiscount\":\"5.1\"}]}");
        answer("GET", "mc/ca/v1/items/g9", "{\"code\":200,\"data\":{\"sid\":\"g9\",\"title\":\"竹纤维毛巾 2条装\","
                + "\"sellingPrice\":\"39.00\",\"employeePrice\":\"19.90\"}}");
        MainActivity main = loginBySms();
        assertShows(main, "竹纤维毛巾 2条装");

        // the late area check goes on to the freight, as the page's callback does, with no page to show it on
        int mark = leaveTheGoodsBeforeItAnswers(main, "mc/ca/v1/template/validate/area");
        assertNotNull(requestSince(mark, "mc/ca/v1/template/shipping/pre-calculate"));

        // the late goods: the page's requests, and no recommendations to load into it (the error would be shown)
        mark = leaveTheGoodsBeforeItAnswers(main, "mc/ca/v1/items/g9");
        assertNotNull(requestSince(mark, "member/productComment/spu/detail/comment/g9"));
        // One more step gives any late error toast time to show.
        step();
        assertFalse(ShadowToast.showedToast("Fragment has not been attached yet."));

        // a late refusal: its message, and no error page to build
        answer("GET", "mc/ca/v1/items/g9", "{\"code\":500,\"message\":\"商品已下架\"}");
        leaveTheGoodsBeforeItAnswers(main, "mc/ca/v1/items/g9");
        assertTrue(waitFor(() -> ShadowToast.showedToast("商品已下架")));
        // The list is still shown, so the late refusal did not open an error page.
        assertShows(main, "精选好物", "竹纤维毛巾 2条装");
    }

    /** Opens the goods, goes back before the path answers, then lets it answer; returns the mark before the answer. */
    private int leaveTheGoodsBeforeItAnswers(MainActivity main, String path) {
        // Held before the click, so the answer waits until release, after the page has been left.
        server.hold(path);
        int opened = mark();
        ((View) viewWithText(main.getWindow().getDecorView(), "竹纤维毛巾 2条装").getParent()).performClick();
        assertNotNull(requestSince(opened, path));
        main.onBackPressed();
        // The list is back before the held answer goes out.
        assertShows(main, "精选好物", "竹纤维毛巾 2条装");
        // The mark is taken after back and before release, so requestSince from it counts only
        // what the late answer causes.
        int mark = mark();
        server.release(path);
        return mark;
    }
}
