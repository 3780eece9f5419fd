/*
 * Drives the message centre through Robolectric on a tall screen. openMessages answers the type,
 * list and read requests, logs in through the 我的 tab and presses the bell. When a type name is
 * given it also opens that type and checks which type code the list request carried. Tests then
 * re-answer the list request with rows built by message, press them, and check the read request,
 * popups, toasts, the web page and the article page. webView walks the shown view tree to reach
 * the visible WebView, whose last loaded URL is checked.
 */
package shop.much.yanwei.architecture.message;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.MineTabTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J24 message centre: 我的 → bell → 消息中心 with its types and unread counts, a type's message list with its
 * targets (text popup, web pages, article), and the 在线客服 row.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class MessagesTest extends MineTabTest {

    /**
     * Two types: Store with a preview text and two unread, which must show a count point, and
     * System with no text and zero unread.
     */
    private static final String TYPES = "{\"code\":200,\"data\":["
            + "{\"type\":\"Store\",\"typeName\":\"商城助手\",\"text\":\"您的订单已发货\",\"unRead\":2},"
            + "{\"type\":\"System\",\"typeName\":\"系统消息\",\"unRead\":0}]}";

    /**
     * Builds one message object with read fixed at 0, so every message starts unread. customParam
     * is embedded as a JSON string, so its double quotes are escaped: {"id":"7001"} arrives as a
     * string value, not a nested object. The other arguments are pasted in unescaped and must hold
     * no quotes.
     */
    private static String message(String sid, int itemType, String event, String title, String text, String url,
                                  String customParam) {
        return "{\"sid\":\"" + sid + "\",\"itemType\":" + itemType + ",\"event\":\"" + event + "\",\"title\":\"" + title
                + "\",\"text\":\"" + text + "\",\"url\":\"" + url + "\",\"read\":0,\"timeStr\":\"05-20 10:00\","
                + "\"customParam\":\"" + customParam.replace("\"", "\\\"") + "\"}";
    }

    /** Opens 我的 → bell → the message type with this name, whose list is these messages. */
    private void openMessages(String type, String typeName, String... messages) throws Exception {
        // All three answers are set before logging in, so they are in place whenever the pages
        // fire their requests.
        answer("GET", "mm/cs/v1/message/mobile/message/types", TYPES);
        answer("GET", "mm/cs/v1/message/mobile/message/list", "{\"code\":200,\"data\":[" + String.join(",", messages) + "]}");
        answer("GET", "mm/cs/v1/message/mobile/message/read", "{\"code\":200}");
        openMine();
        pressView(shown(R.id.iv_message_point));
        shownText(root(), "消息中心");
        // With a null name the test stays on the centre, and the list answer set above is replaced
        // later by the test's own.
        if (typeName != null) {
            pressView(shownText(root(), typeName));
            // The list request is sent asynchronously after the tap, hence the wait; its type
            // parameter proves the tapped row mapped to the right type code.
            assertTrue(waitFor(() -> server.findRequest("mm/cs/v1/message/mobile/message/list") != null));
            assertEquals(type, server.findRequest("mm/cs/v1/message/mobile/message/list").queryParameter("type"));
        }
    }

    /**
     * Depth-first search that returns the first visible WebView in child order. A hidden view cuts
     * off its whole subtree, so pages left behind the top one are skipped. Returns null when none
     * is shown.
     */
    private static WebView webView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCentreListsTheTypesAndAMessageOpensItsPopup() throws Exception {
        // Opens only the centre, so the Store list answer set below is the one its list request
        // receives.
        openMessages("Store", null);
        shownText(root(), "在线客服");
        shownText(root(), "您的订单已发货");
        shownText(root(), "暂无任何消息");
        View store = viewWithText(root(), "商城助手");
        // Climbs from the label to the recycler's direct child, the whole row, whose count point
        // is then checked.
        while (store.getParent() != shown(R.id.recycler_view)) {
            store = (View) store.getParent();
        }
        assertEquals(View.VISIBLE, store.findViewById(R.id.tv_count_point).getVisibility());

        // Ten rows: a text popup, a coupon entry and eight copies of one return notice, which
        // fills the first page.
        answer("GET", "mm/cs/v1/message/mobile/message/list", "{\"code\":200,\"data\":["
                + message("m1", 0, "TextPopup", "发货提醒", "点击查看详情", "",
                "{\"textPopupTitle\":\"发货提醒\",\"textPopupText\":\"您购买的竹纤维毛巾已发货\"}") + ","
                + message("m2", 1, "MyCouponList", "优惠券到账", "满100减20券已放入您的账户", "", "{}") + ","
                + String.join(",", Collections.nCopies(8, message("m3", 0, "ReturnTickets", "退票提醒", "", "", "{}"))) + "]}");
        // a full first page of ten asks for page 2, which fails; 重试 asks for page 2 again
        answer("GET", "mm/cs/v1/message/mobile/message/list?pageIndex=2", "{\"code\":500,\"message\":\"服务繁忙\"}");
        // The more specific pageIndex=2 answer makes only the second page fail, while the first
        // page still gets its ten rows.
        pressView(shownText(root(), "商城助手"));
        shownText(root(), "优惠券到账");
        View retry = shownText(root(), "加载失败，请点我重试");
        // mark records where the request log stands, so requestSince sees only the retry and not
        // the failed first attempt.
        int failed = mark();
        pressView(retry);
        assertEquals("2", requestSince(failed, "mm/cs/v1/message/mobile/message/list").queryParameter("pageIndex"));
        View first = shownText(root(), "发货提醒");
        View point = ((View) first.getParent()).findViewById(R.id.item_msg_point);
        assertEquals(View.VISIBLE, point.getVisibility());

        // Tapping sends the read request with the row's sid and opens the popup built from
        // customParam. The unread point clears only after that, so each step has its own wait.
        pressView(first);
        assertTrue(waitFor(() -> server.findRequest("mm/cs/v1/message/mobile/message/read") != null));
        assertEquals("m1", server.findRequest("mm/cs/v1/message/mobile/message/read").queryParameter("sid"));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && viewWithText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您购买的竹纤维毛巾已发货") != null));
        assertTrue(waitFor(() -> ((View) viewWithText(root(), "发货提醒").getParent())
                .findViewById(R.id.item_msg_point).getVisibility() == View.GONE));
    }

    @Test
    public void webMessagesOpenTheirUrlAndAnArticleOpensItsDetail() throws Exception {
        // Three System rows: one with a URL, a JumpUrl whose jumpUrl is empty, and an Article
        // carrying id 7001 in customParam.
        openMessages("System", "系统消息",
                message("s1", 0, "System", "系统维护通知", "今晚 23 点维护", "https://m.shop.example/notice/1.html", "{}"),
                message("s2", 0, "JumpUrl", "活动预告", "敬请期待", "", "{\"jumpUrl\":\"\"}"),
                message("s3", 0, "Article", "春季护肤指南", "编辑推荐", "", "{\"id\":\"7001\"}"));
        pressView(shownText(root(), "活动预告"));
        // An empty jumpUrl yields only this toast and opens no page.
        assertTrue(ShadowToast.showedToast("the url is not exist"));

        pressView(shownText(root(), "系统维护通知"));
        // webView(root()) is checked for null first because the page may not be shown yet; the
        // loaded URL must equal the row's url.
        assertTrue(waitFor(() -> webView(root()) != null
                && "https://m.shop.example/notice/1.html".equals(shadowOf(webView(root())).getLastLoadedUrl())));
        pressView(shown(R.id.title_back));
        shownText(root(), "春季护肤指南");

        // Answered just before the tap; the detail request must carry the id from customParam,
        // 7001.
        answer("GET", "search/findContentApp", "{\"code\":200,\"data\":{\"id\":7001,\"title\":\"春季护肤指南：三步保湿\","
                + "\"userName\":\"美妆编辑\",\"copyright\":1,\"releaseDate\":1716163200000}}");
        pressView(shownText(root(), "春季护肤指南"));
        shownText(root(), "春季护肤指南：三步保湿");
        assertEquals("7001", server.findRequest("search/findContentApp").queryParameter("id"));
        pressView(shown(R.id.title_back));
        shownText(root(), "系统维护通知");
        // Back on the list, the opened article's row has lost its unread point.
        assertTrue(waitFor(() -> ((View) viewWithText(root(), "春季护肤指南").getParent())
                .findViewById(R.id.item_msg_point).getVisibility() == View.GONE));
    }

    @Test
    public void theOnlineServiceRowOpensTheChat() throws Exception {
        // The permissions are granted up front, so the chat row gets past them and its result is
        // the toast. The absent list request shows no type was opened on the way.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        openMessages("Store", null);
        pressView(shownText(root(), "在线客服"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("在线客服暂不可用，请稍后再试")));
        assertNull(server.findRequest("mm/cs/v1/message/mobile/message/list"));
    }
}
