/*
 * Shared setup for the article tests. answerArticles registers canned replies for every request
 * the 资讯 tab and one article's detail make. openArticlesTab and openArticle then drive the app
 * from SMS login to the tab, and from the tab into that article. answerArticles has to run before
 * either opener, because the app asks for these paths as its screens load. openArticle builds on
 * openArticlesTab, and both leave main and root set for the test body.
 */
package shop.much.yanwei.architecture.article;

import android.view.View;

import java.io.IOException;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertTrue;

/**
 * J25 articles: what the article tests share — the 资讯 tab's channels and articles, and one article's detail
 * with its author, head and tail ads, the author's articles and related articles.
 */
public abstract class ArticleCase extends AppTest {

    /**
     * Title of article 7001. The tab counts as loaded once it shows, it is the row pressed to open
     * the detail, and the detail answer repeats it.
     */
    static final String TITLE = "周末去海边露营的清单";

    /**
     * Set by openArticlesTab, or by tests that log in themselves. root is the window's decor view,
     * so view searches cover every fragment shown in it.
     */
    MainActivity main;
    View root;

    /** The tab's channels and articles, and one article's detail with its author, ads and related articles. */
    void answerArticles() throws IOException {
        answer("GET", "app/channel/query/channels", "{\"code\":200,\"data\":[{\"channelId\":21,\"channelName\":\"旅行\","
                + "\"channelFixed\":1},{\"channelId\":22,\"channelName\":\"美食\"}]}");
        // The same two-article list answers every channel page. Tests that need a list per channel
        // add answers keyed with channelId.
        answer("GET", "search/query/channelContents", "{\"code\":200,\"data\":[" + article(7001, TITLE, 1)
                + "," + article(7002, "一家人的春节菜单", 2) + "]}");
        // the head and tail ads show on every article
        answer("GET", "ad/app/findAdRuleByids", "{\"code\":200,\"data\":{\"head\":{\"castNumber\":1},"
                + "\"tail\":{\"castNumber\":1}}}");
        // This reply describes article 7001 whatever id is asked, so tests that open another
        // article can only tell it apart by the request's id. Its userId and cloudUserId of 31
        // feed the author requests.
        answer("GET", "search/findContentApp", "{\"code\":200,\"data\":{\"contentId\":7001,\"userId\":31,\"cloudUserId\":31,"
                + "\"channelId\":21,\"channelName\":\"旅行\",\"title\":\"" + TITLE + "\",\"userName\":\"旅行家\","
                + "\"description\":\"露营要带的东西\",\"titleImg\":\"https://img.mall.example/camp-w1080.png\",\"isShare\":1,"
                + "\"copyright\":0,\"releaseDate\":1716163200000}}");
        answer("GET", "app/contentCount/contentInfoAndAuthorInfo", "{\"code\":200,\"data\":{\"collected\":false,"
                + "\"commentCount\":2,\"subscripted\":false}}");
        answer("GET", "app/author/info", "{\"code\":200,\"data\":{\"userId\":31,\"userName\":\"旅行家\",\"contentCount\":12,"
                + "\"contentReadCount\":3400,\"contentRedirectCount\":56,\"authenticated\":true,"
                + "\"jcAuthorAuthent\":{\"authorLevel\":2}}}");
        answer("GET", "search/query/authorContents", "{\"code\":200,\"data\":[{\"contentId\":7003,\"title\":\"海边民宿推荐\","
                + "\"userName\":\"旅行家\",\"releaseDate\":1716163200000},{\"contentId\":7004,\"title\":\"露营装备怎么选\","
                + "\"userName\":\"旅行家\",\"releaseDate\":1716163200000}]}");
        answer("GET", "ad/app/appPlatformHeadAd", "{\"code\":200,\"data\":{\"id\":\"91\",\"adSpace\":\"3\","
                + "\"adTitle\":\"帐篷特卖\",\"advName\":\"露营旗舰店\",\"adImage\":\"https://img.mall.example/tent.png\","
                + "\"linkType\":3,\"linkAddress\":\"https://m.shop.example/tent\"}}");
        answer("GET", "ad/app/appPlatformTailAd", "{\"code\":200,\"data\":{\"id\":\"92\",\"adSpace\":\"4\","
                + "\"adTitle\":\"防晒霜\",\"advName\":\"美妆馆\",\"adImage\":\"https://img.mall.example/sun.png\","
                + "\"linkType\":1,\"linkAddress\":\"g1001\"}}");
        answer("GET", "app/repeatContent/relateContent/list", "{\"code\":200,\"data\":[" + article(7005, "山里避暑去哪儿", 1)
                + "," + article(7006, "三天两夜自驾路线", 1) + "]}");
    }

    /**
     * Builds one list item: id fills both id and contentId, and the channel is always 21.
     */
    static String article(int id, String title, int type) {
        return "{\"id\":" + id + ",\"contentId\":" + id + ",\"channelId\":21,\"title\":\"" + title + "\",\"userName\":\"旅行家\","
                + "\"readCount\":88,\"type\":" + type + ",\"typeId\":1,\"releaseDate\":1716163200000}";
    }

    /** Logs in and opens the 资讯 tab; returns once its first article shows. */
    void openArticlesTab() throws IOException {
        main = loginBySms();
        root = main.getWindow().getDecorView();
        pressView(shownText(root, "资讯"));
        // The result of waitFor is asserted, so a tab that never lists the title fails here rather
        // than at a later step.
        assertTrue(waitFor(() -> viewWithText(root, TITLE) != null));
    }

    /** Opens the article from the tab; returns once its detail and related articles show. */
    void openArticle() throws IOException {
        openArticlesTab();
        pressView(shownText(root, TITLE));
        // The related article 7006 is the last part waited for, so callers can assert on the whole
        // detail page.
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ArticleDetailDelegate
                && texts(root).contains("三天两夜自驾路线")));
    }
}
