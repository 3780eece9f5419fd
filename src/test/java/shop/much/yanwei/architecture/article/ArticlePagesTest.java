/*
 * Drives the pages reached from the 资讯 and 我的 tabs: the channel manager, the channel pages after a
 * change, a channel without data, the article search, the collected articles and the followed
 * authors. Each test registers canned replies and overrides one mid-test when the next load must
 * return a different list. It then presses views and checks both the screen and the recorded
 * requests. Request counts and positions taken with mark tell a reload apart from the first load,
 * because findRequest gives back only one matching call.
 */
package shop.much.yanwei.architecture.article;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import shop.much.yanwei.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static shop.much.yanwei.support.Screens.dialogShowing;

/**
 * J25 the article pages around the tab: the channel manager with its result back to the tab, the search with
 * its history and results, and 我的 → 文章收藏 / 关注的作者.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ArticlePagesTest extends ArticleCase {

    /**
     * Builds a collection row. Unlike article it has no id or channel field, and the tests pass a
     * type of 0 or 1.
     */
    static String collected(int id, String title, int type) {
        return "{\"contentId\":" + id + ",\"title\":\"" + title + "\",\"userName\":\"旅行家\",\"readCount\":88,\"type\":" + type
                + ",\"releaseDate\":1716163200000}";
    }

    /** The channel manager's lists (mine: 推荐 fixed, 旅行, 美食; recommended: 数码, 汽车), and its save accepted. */
    private void answerChannelManager() throws IOException {
        // Only 推荐 has channelFixed 1, and the saved body checked below leaves it out.
        answer("GET", "app/channel/manageChannels/query", "{\"code\":200,\"data\":{\"channelByUser\":["
                + "{\"channelId\":20,\"channelName\":\"推荐\",\"channelFixed\":1},{\"channelId\":21,\"channelName\":\"旅行\","
                + "\"channelFixed\":2},{\"channelId\":22,\"channelName\":\"美食\",\"channelFixed\":2}],\"channelDifference\":["
                + "{\"channelId\":23,\"channelName\":\"数码\"},{\"channelId\":24,\"channelName\":\"汽车\"}]}}");
        answer("POST", "app/channel/manageChannels/add", "{\"code\":200,\"message\":\"success\"}");
    }

    @Test
    public void aChannelTakenFromTheRecommendedOnesIsSavedAndTheTabReloadsItsChannels() throws Exception {
        answerArticles();
        answerChannelManager();
        openArticlesTab();
        pressView(shownText(root, "栏目"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ArticleManagerFragment));
        // The recommended channels' labels end with two spaces and a glyph, so they are matched
        // exactly as shown.
        assertShows(root, "频道管理", "完成", "我的频道", "推荐频道", "推荐", "数码  \ue61b", "汽车  \ue61b");

        // Pressing 数码 moves it into my channels, where it shows without the glyph.
        pressView(shownText(root, "数码  \ue61b"));
        assertShows(root, "数码");
        assertTrue(waitFor(() -> viewWithText(root, "数码  \ue61b") == null));
        // Loads of the tab's channel list before saving; a higher count below proves the tab
        // reloaded.
        long loads = server.requests().stream().filter(c -> c.path.equals("/app/channel/query/channels")).count();
        pressView(shownText(root, "完成"));

        assertTrue(waitFor(() -> server.findRequest("app/channel/manageChannels/add") != null));
        String body = server.findRequest("app/channel/manageChannels/add").body;
        // the fixed first channel is not sent; the others in their order, the new one last
        assertTrue(body, body.indexOf("旅行") < body.indexOf("美食") && body.indexOf("美食") < body.indexOf("数码")
                && !body.contains("推荐"));
        assertTrue(waitFor(() -> server.requests().stream().filter(c -> c.path.equals("/app/channel/query/channels")).count() > loads));
        // Saving also closes the manager.
        assertFalse(main.getTopFragment() instanceof ArticleManagerFragment);
    }

    @Test
    public void afterTheChannelsChangeEachPageShowsItsOwnChannelsArticles() throws Exception {
        answerArticles();
        // These answers match only the page with that channelId, so each page lists its own single
        // article.
        answer("GET", "search/query/channelContents?channelId=21", "{\"code\":200,\"data\":[" + article(7001, TITLE, 1) + "]}");
        answer("GET", "search/query/channelContents?channelId=22", "{\"code\":200,\"data\":[" + article(7002, "一家人的春节菜单", 2) + "]}");
        answerChannelManager();
        openArticlesTab();
        pressView(shownText(root, "栏目"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ArticleManagerFragment));
        // Pressing 旅行 in my channels removes it before 数码 is added.
        pressView(shownText(root, "旅行  \ue804"));
        pressView(shownText(root, "数码  \ue61b"));
        // the tab reloads what was saved: 旅行 gone, so 美食 is the first page now
        answer("GET", "app/channel/query/channels", "{\"code\":200,\"data\":[{\"channelId\":22,\"channelName\":\"美食\","
                + "\"channelFixed\":1},{\"channelId\":23,\"channelName\":\"数码\"}]}");
        pressView(shownText(root, "完成"));

        assertTrue(waitFor(() -> !(main.getTopFragment() instanceof ArticleManagerFragment)));
        assertShows(root, "美食", "数码", "一家人的春节菜单");
        // 7001's title must leave the screen, because no page asks for channel 21 any more.
        assertTrue(waitFor(() -> viewWithText(root, TITLE) == null));
    }

    @Test
    public void aChannelAnsweredWithoutArticlesShowsItsEmptyView() throws Exception {
        answerArticles();
        // A reply with no data field leaves the channel page empty.
        answer("GET", "search/query/channelContents", "{\"code\":200}");
        // Logs in without openArticlesTab, which would wait for a title this answer never shows.
        main = loginBySms();
        root = main.getWindow().getDecorView();
        pressView(shownText(root, "资讯"));
        assertTrue(waitFor(() -> server.findRequest("search/query/channelContents") != null));
        // Both channel tabs still show, together with the empty view and its retry text.
        assertShows(root, "旅行", "美食", "暂无数据", "点击重试");
    }

    @Test
    public void theSearchRefusesAnEmptyWordKeepsItsHistoryAndFindsArticlesAndAuthors() throws Exception {
        answerArticles();
        answer("GET", "app/searchHistory/list", "{\"code\":200,\"data\":[{\"historyId\":1,\"keyword\":\"露营\"},"
                + "{\"historyId\":2,\"keyword\":\"民宿\"}]}");
        answer("GET", "app/searchHistory/delete", "{\"code\":200,\"message\":\"success\"}");
        answer("GET", "app/searchHistory/add", "{\"code\":200,\"message\":\"success\"}");
        answer("GET", "search/query/serachArticle", "{\"code\":200,\"data\":[" + article(7003, "海边民宿推荐", 1) + ","
                + article(7004, "露营装备怎么选", 1) + "]}");
        answer("GET", "search/query/serachAuthor", "{\"code\":200,\"data\":[{\"userId\":31,\"username\":\"旅行家\","
                + "\"contentCount\":\"12\",\"subscriptionCount\":\"230\"},{\"userId\":32,\"username\":\"露营老王\",\"contentCount\":\"3\"}]}");
        openArticlesTab();
        pressView(shownText(root, "搜索"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ArticleSearchFragment));
        assertShows(root, "搜索历史", "清空", "露营", "民宿", "取消");

        // The search field is still empty, so pressing 搜索 only shows a toast and adds no history.
        pressView(shownText(root, "搜索"));
        assertTrue(ShadowToast.showedToast("搜索不能为空"));
        assertEquals(null, server.findRequest("app/searchHistory/add"));
        pressView(shownText(root, "清空"));
        assertTrue(waitFor(() -> server.findRequest("app/searchHistory/delete") != null));
        // Clearing deletes every listed history entry in one request, with the ids joined as 1,2.
        assertEquals("1,2", server.findRequest("app/searchHistory/delete").queryParameter("historyIds"));

        ((EditText) main.findViewById(R.id.search_edit)).setText("露营");
        pressView(shownText(root, "搜索"));
        // A filled search opens the results and records the keyword in the history.
        assertTrue(waitFor(() -> main.getTopFragment() instanceof AritcleSearchResultFragment));
        assertTrue(waitFor(() -> server.findRequest("app/searchHistory/add") != null));
        assertEquals("露营", server.findRequest("app/searchHistory/add").queryParameter("keyword"));
        assertShows(root, "露营", "文章", "作者", "海边民宿推荐", "露营装备怎么选");
        // Articles are searched by articleName, and on the 作者 page authors are searched by
        // authorName.
        assertEquals("露营", server.findRequest("search/query/serachArticle").queryParameter("articleName"));

        pressView(shownText(root, "作者"));
        // The author line joins contentCount and subscriptionCount. 露营老王 has no subscriptionCount,
        // so only the article count shows.
        assertShows(root, "旅行家", "写了12篇文章 230人关注Ta", "露营老王", "写了3篇文章");
        assertEquals("露营", server.findRequest("search/query/serachAuthor").queryParameter("authorName"));
        pressView(shownText(root, "露营老王"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof AuthorDetailFragment));
        assertTrue(waitFor(() -> server.findRequest("app/author/info") != null));
        // The author page asks for the pressed author, 32, rather than the article author 31.
        assertEquals("32", server.findRequest("app/author/info").queryParameter("userId"));
    }

    @Test
    public void theCollectedArticlesAreDeletedAllAtOnceAndOneByOneAndTheFollowedAuthorsListed() throws Exception {
        answer("GET", "app/userCollect/list", "{\"code\":200,\"data\":[" + collected(7001, TITLE, 0) + ","
                + collected(7002, "一家人的春节菜单", 1) + "," + collected(7003, "海边民宿推荐", 0) + "]}");
        answer("GET", "app/userCollect/delete", "{\"code\":200,\"message\":\"success\"}");
        answer("GET", "app/userSubscript/mySubscript/list", "{\"code\":200,\"data\":[{\"username\":\"旅行家\","
                + "\"userSignature\":\"带你看世界\",\"createdTime\":1716163200000},{\"username\":\"美食侦探\","
                + "\"userSignature\":\"吃遍全城\",\"createdTime\":1716163200000}]}");
        main = loginBySms();
        root = main.getWindow().getDecorView();
        pressView(shownText(root, "我的"));
        assertTrue(waitFor(() -> viewWithText(root, "文章收藏") != null));
        pressView(shownText(root, "文章收藏"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof MyArticleCollectFragment));
        assertShows(root, "文章收藏", "编辑", TITLE, "一家人的春节菜单", "海边民宿推荐");

        // editing: nothing chosen deletes nothing, one or all chosen are deleted and the list loads again
        pressView(shownText(root, "编辑"));
        assertShows(root, "完成", "全选", "删除");
        pressView(shownText(root, "删除"));
        // With nothing chosen, delete only shows a toast and sends no request.
        assertTrue(ShadowToast.showedToast("文章信息不存在"));
        assertEquals(null, server.findRequest("app/userCollect/delete"));
        // one chosen that is not the first: that row goes, the others stay
        answer("GET", "app/userCollect/list", "{\"code\":200,\"data\":[" + collected(7001, TITLE, 0) + ","
                + collected(7002, "一家人的春节菜单", 1) + "]}");
        pressView(shownText(root, "海边民宿推荐"));
        pressView(shownText(root, "删除"));
        // requestSince from 0 finds the only delete sent so far, which is for 7003.
        assertEquals("7003", requestSince(0, "app/userCollect/delete").queryParameter("contentIds"));
        assertTrue(texts(root).toString(), waitFor(() -> viewWithText(root, "海边民宿推荐") == null
                && viewWithText(root, TITLE) != null && viewWithText(root, "一家人的春节菜单") != null));
        // After the select-all delete, only 7002 remains in the reloaded list.
        answer("GET", "app/userCollect/list", "{\"code\":200,\"data\":[" + collected(7002, "一家人的春节菜单", 1) + "]}");
        // Marks the log so the next check reads the select-all delete rather than the earlier one.
        int all = mark();
        pressView(shownText(root, "全选"));
        pressView(shownText(root, "删除"));
        // Select-all sends the two remaining ids in list order, joined by a comma.
        assertEquals("7001,7002", requestSince(all, "app/userCollect/delete").queryParameter("contentIds"));
        assertTrue(waitFor(() -> viewWithText(root, TITLE) == null));
        pressView(shownText(root, "完成"));

        // a long press asks first, then deletes that one
        assertTrue(texts(root).toString(), waitFor(() -> viewWithText(root, "一家人的春节菜单") != null));
        View row = viewWithText(root, "一家人的春节菜单");
        // The text view itself takes no long press, so the walk climbs to its first long-clickable
        // ancestor.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        View confirm = dialogShowing("确定删除当前收藏？");
        assertShows(confirm, "确定删除当前收藏？", "取消", "确定");
        pressView(shownText(confirm, "确定"));
        // findRequest gives the latest delete here, which must carry only 7002.
        assertTrue(waitFor(() -> "7002".equals(server.findRequest("app/userCollect/delete").queryParameter("contentIds"))));
        assertTrue(waitFor(() -> viewWithText(root, "一家人的春节菜单") == null));

        main.onBackPressed();
        // Back on 我的, whose 关注的作者 entry opens the list of followed authors.
        assertTrue(waitFor(() -> viewWithText(root, "关注的作者") != null));
        pressView(shownText(root, "关注的作者"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof MyAttentAuthorFragment));
        assertShows(root, "关注作者", "旅行家", "带你看世界", "美食侦探", "吃遍全城");
    }
}
