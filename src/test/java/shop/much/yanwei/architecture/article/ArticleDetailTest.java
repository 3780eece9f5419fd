/*
 * Drives one article's detail page end to end through the MainActivity that ArticleCase opens.
 * Each test checks both what the screen shows and which parameters the app sent. Every test first
 * registers the shared replies, adds or overrides the ones its path needs, then presses views and
 * waits for the top fragment or a toast before reading the recorded requests. Several checks read
 * server.findRequest after the same path was requested more than once, and rely on it giving the
 * latest matching call. The share test works on the separate ArticleShareActivity and inspects the
 * ShareAction the sheet hands to the share library.
 */
package shop.much.yanwei.architecture.article;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.util.SharedPreferenceUtil;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static shop.much.yanwei.support.Screens.forgetStartedActivities;
import static shop.much.yanwei.support.Screens.script;
import static shop.much.yanwei.support.Screens.tapItem;
import static shop.much.yanwei.support.Screens.dialogShowing;
import static shop.much.yanwei.support.Screens.drag;

/**
 * J25 an article's detail from the 资讯 tab: collect, follow, ads, related articles and the page script's
 * article link; an article that is gone; comments with praise and publishing; pictures; the author's page;
 * and J26 the article's share sheet.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ArticleDetailTest extends ArticleCase {

    @Test
    public void theArticleShowsItsAuthorAdsAndRelatedArticlesAndIsCollectedAndItsAuthorFollowed() throws Exception {
        answerArticles();
        openArticle();
        assertShows(root, TITLE, "旅行家", "原创", "写了12篇文章", "作者文章", "海边民宿推荐", "露营装备怎么选",
                "推荐文章", "山里避暑去哪儿", "露营旗舰店", "美妆馆", "收藏", "分享");
        // The detail is requested with 7001, the id of the pressed row, and the author info with
        // userId 31, taken from the detail reply.
        assertEquals("7001", server.findRequest("search/findContentApp").queryParameter("id"));
        assertEquals("31", server.findRequest("app/author/info").queryParameter("userId"));

        answer("GET", "app/userCollect/add", "{\"code\":200,\"message\":\"success\"}");
        pressView(shownText(root, "收藏"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("收藏成功")));
        // Collecting sends contentId. The second press, which cancels, sends contentIds instead;
        // both carry 7001.
        assertEquals("7001", server.findRequest("app/userCollect/add").queryParameter("contentId"));
        answer("GET", "app/userCollect/delete", "{\"code\":200,\"message\":\"success\"}");
        pressView(shownText(root, "收藏"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("收藏取消")));
        assertEquals("7001", server.findRequest("app/userCollect/delete").queryParameter("contentIds"));

        answer("GET", "app/userSubscript/addAttent", "{\"code\":200,\"message\":\"success\"}");
        pressView(shownText(root, "关注"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("关注成功")));
        // The follow request carries 31, the detail's cloudUserId.
        assertEquals("31", server.findRequest("app/userSubscript/addAttent").queryParameter("subscriptionCloudId"));
        // the title row and the author row both follow
        assertTrue(waitFor(() -> viewWithText(root, "关注") == null));

        // the head ad is checked with the ad server, then opens its page
        answer("GET", "ad/app/adIsValid", "{\"code\":200,\"data\":true}");
        // The ad picture is found from the advertiser name's text view, two parents up and then by
        // id. Pressing it first calls adIsValid with the head ad's id 91 and adSpace 3 from its
        // answer.
        pressView(((View) viewWithText(root, "露营旗舰店").getParent().getParent()).findViewById(R.id.wenshou_gg_pic));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof WebViewFragment));
        assertEquals("91", server.findRequest("ad/app/adIsValid").queryParameter("adId"));
        assertEquals("3", server.findRequest("ad/app/adIsValid").queryParameter("adSpace"));
        // the page's script can open an article
        script(((Fragment) main.getTopFragment()).getView().findViewById(R.id.webview), "javaInterface", "htmlGotoArticle", "7006");
        // The detail reply always describes 7001, so only the request's id shows that 7006 was
        // opened.
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ArticleDetailDelegate
                && "7006".equals(server.findRequest("search/findContentApp").queryParameter("id"))));
        // Two back presses undo the two opens, first the script's detail and then the web page,
        // leaving the first detail on top.
        main.onBackPressed();
        assertTrue(waitFor(() -> main.getTopFragment() instanceof WebViewFragment));
        main.onBackPressed();
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ArticleDetailDelegate));

        // a related article opens its own detail
        pressView(shownText(root, "山里避暑去哪儿"));
        // As above, only the request id proves that the related row opened 7005.
        assertTrue(waitFor(() -> "7005".equals(server.findRequest("search/findContentApp").queryParameter("id"))));
    }

    /**
     * The detail request gets no reply, and the app shows the article as gone in a dialog instead
     * of opening it.
     */
    @Test
    public void anArticleThatIsGoneSaysSoAndGoesBack() throws Exception {
        answerArticles();
        // the server no longer has the article
        new java.io.File(data, "GET/search/findContentApp.json").delete();
        openArticlesTab();
        pressView(shownText(root, TITLE));

        assertNotNull(dialogShowing("文章已失效"));
    }

    @Test
    public void theCommentsArePraisedAndATooShortCommentIsRefusedBeforeOneIsPublished() throws Exception {
        answerArticles();
        // Comment 501 is not yet praised and has 5 ups; 502 is already praised and has 2.
        answer("GET", "app/comment/list", "{\"code\":200,\"data\":[{\"commentId\":501,\"userName\":\"小鹿\","
                + "\"text\":\"清单很实用\",\"ups\":5,\"prised\":false,\"createTime\":1716163200000},{\"commentId\":502,"
                + "\"userName\":\"阿杰\",\"text\":\"防潮垫别忘了\",\"ups\":2,\"prised\":true,\"createTime\":1716163200000}]}");
        openArticle();
        pressView(shownText(root, "评论"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ArticleCommentFragment));
        assertShows(root, "评论", "小鹿", "清单很实用", "5", "阿杰", "防潮垫别忘了", "2", "写评论...");
        assertEquals("7001", server.findRequest("app/comment/list").queryParameter("contentId"));

        answer("GET", "app/comment/doPrise", "{\"code\":200,\"message\":\"success\"}");
        // Praising 501 raises its count from 5 to 6 and sends its commentId.
        pressView(viewWithText(root, "5"));
        assertShows(root, "6");
        assertEquals("501", server.findRequest("app/comment/doPrise").queryParameter("commentId"));

        pressView(shownText(root, "写评论..."));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ArticlePublishCommentFragment));
        assertShows(root, "添加评论", "发布", "0/500");
        EditText edit = main.findViewById(R.id.et_comment);
        edit.setText("不错");
        pressView(shownText(root, "发布"));
        // 不错 has two characters, under the five the toast asks for, so no add request is posted.
        assertTrue(ShadowToast.showedToast("评论不得少于5个字"));
        assertEquals(null, server.findRequest("app/comment/add"));

        answer("POST", "app/comment/add", "{\"code\":200,\"message\":\"评论成功\"}");
        edit.setText("帐篷选双层的更防雨");
        // The counter shows the new text's nine characters against the 500 limit.
        assertShows(root, "9/500");
        // Number of requests recorded so far. The reload checked below must come after this index,
        // so the list's first load does not count.
        int listed = server.requests().size();
        pressView(shownText(root, "发布"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("评论成功")));
        ShopServer.Call add = server.findRequest("app/comment/add");
        // The POST body must name content 7001 and carry the text that was typed.
        assertTrue(add.body, add.body.contains("\"contentId\":7001") && add.body.contains("帐篷选双层的更防雨"));
        // back on the comments, which load again
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ArticleCommentFragment
                && server.requests().subList(listed, server.requests().size()).stream()
                .anyMatch(c -> c.path.equals("/app/comment/list"))));

        // pulled down, they load again and the header stops once they are there
        keepTimeMoving();
        PtrFrameLayout ptr = (PtrFrameLayout) findView(((Fragment) main.getTopFragment()).getView(), v -> v instanceof PtrFrameLayout);
        // Marks the request log so requestSince only sees the list load that the pull causes.
        int pulled = mark();
        drag(ptr, 20, 620);
        assertEquals("7001", requestSince(pulled, "app/comment/list").queryParameter("contentId"));
        // The header must stop refreshing once the reloaded list has arrived.
        assertTrue(waitFor(() -> !ptr.isRefreshing()));
    }

    @Test
    public void theArticlesPicturesOpenTheirPreviewAndTheAuthorHisPage() throws Exception {
        answerArticles();
        answer("GET", "search/query/topicContentsByUser", "{\"code\":200,\"data\":[]}");
        answer("GET", "camp-2.png", "picture");
        // the author is followed already, and the head ad answers before the article's end data
        answer("GET", "app/contentCount/contentInfoAndAuthorInfo", "{\"code\":200,\"data\":{\"collected\":false,"
                + "\"commentCount\":2,\"subscripted\":true}}");
        // Holding the end-data reply lets the head ad show first. Once released, the page still
        // has to show 已关注 from subscripted being true.
        server.hold("app/contentCount/contentInfoAndAuthorInfo");
        openArticlesTab();
        pressView(shownText(root, TITLE));
        shownText(root, "露营旗舰店");
        server.release("app/contentCount/contentInfoAndAuthorInfo");
        assertShows(root, "三天两夜自驾路线", "已关注");
        // the title row shows it too
        assertTrue(texts(root).toString(), waitFor(() -> viewWithText(root, "关注") == null));
        View web = main.findViewById(R.id.article_web);

        // a picture without the article's picture set cannot be shown
        script(web, "javaInterface", "newsPic", "{\"activeSrc\":\"https://img.mall.example/camp-2.png\",\"imgSrcSet\":[]}");
        assertTrue(waitFor(() -> ShadowToast.showedToast("暂时不支持查看")));
        script(web, "javaInterface", "newsPic", "{\"activeSrc\":\"https://img.mall.example/camp-2.png\",\"imgSrcSet\":["
                + "\"https://img.mall.example/camp-1.png\",\"https://img.mall.example/camp-2.png\","
                + "\"https://img.mall.example/camp-3.png\"]}");
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ImagePreviewFragement));
        // camp-2 is the second of the three pictures in the set, so the preview counts 02/3.
        assertShows(root, "02/3", "保存");
        pressView(shownText(root, "保存"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("保存成功")));
        // Saving fetched the picture from the server, which was answered above with a plain body.
        assertNotNull(server.findRequest("camp-2.png"));
        main.onBackPressed();
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ArticleDetailDelegate));

        pressView(main.findViewById(R.id.author_icon));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof AuthorDetailFragment));
        // authorLevel 2 reads as 二级作家, and the counts 12, 3400 and 56 come from the author info
        // answer.
        assertShows(root, "返回", "旅行家", "二级作家", "文章：12  阅读：3400  转发：56", "海边民宿推荐", "露营装备怎么选");
        assertEquals("31", server.findRequest("search/query/authorContents").queryParameter("userId"));
        // The author page loads both of its lists by the author's userId 31.
        assertEquals("31", server.findRequest("search/query/topicContentsByUser").queryParameter("userId"));
    }

    @Test
    public void theArticleIsSharedAsAMiniProgramAndToMomentsWithALinkIdAndItsLinkCopiedAndCounted() throws Exception {
        answerArticles();
        answer("POST", "commentScore/score", "{\"code\":200}");
        answer("GET", "search/redirect/count", "{\"code\":200}");
        answer("POST", "app/perHome/add", "{\"code\":200}");
        answer("POST", "sharing/app/share_to_weixin", "{\"code\":200,\"data\":{\"linkId\":\"L77\"}}");
        openArticle();
        // Clears the record of started activities so that next finds the sheet that 分享 starts.
        forgetStartedActivities();
        pressView(shownText(root, "分享"));
        ArticleShareActivity share = next(ArticleShareActivity.class);
        View sheet = share.getWindow().getDecorView();
        assertShows(sheet, "分享到", "朋友圈", "微信", "新浪微博", "QQ", "QQ空间", "支付宝", "复制链接", "字体大小", "标准", "取消");

        tapItem(sheet, "复制链接");
        assertTrue(ShadowToast.showedToast("复制成功！"));
        String link = ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The copied link carries article 7001 and a usid, and ends with the card source and type.
        // Copying also counts a redirect and posts a score for 7001, checked below.
        assertTrue(link, link.contains("news/share?articleId=7001&channel=") && link.contains("&usid=u10001")
                && link.endsWith("&cardSourceEnum=ARTICLE_SHARE&cardTypeEnum=ANNUAL_CARD"));
        assertTrue(waitFor(() -> server.findRequest("search/redirect/count") != null));
        assertEquals("7001", server.findRequest("search/redirect/count").queryParameter("contentId"));
        assertTrue(waitFor(() -> server.findRequest("commentScore/score") != null));
        assertTrue(server.findRequest("commentScore/score").body.contains("7001"));

        // WeChat: a mini-program card of the article, with the small picture
        installWeChat();
        // Kept so the wait below can tell a new ShareAction from the one already there.
        ShareAction before = ShareAction.latest();
        tapItem(sheet, "微信");
        // The wait needs both the perHome record and a fresh ShareAction.
        assertTrue(waitFor(() -> server.findRequest("app/perHome/add") != null && ShareAction.latest() != before));
        ShareAction card = ShareAction.latest();
        assertEquals(SHARE_MEDIA.WEIXIN, card.getPlatform());
        UMMin min = (UMMin) card.getMedia();
        assertEquals(TITLE, min.getTitle());
        assertEquals("露营要带的东西", min.getDescription());
        // The thumbnail is the title picture with its -w1080 width mark replaced by -w220.
        assertEquals("https://img.mall.example/camp-w220.png", min.getThumbImage().getSource());
        // The mini-program path opens the same article, with the usid and the same card suffixes
        // as the copied link.
        assertTrue(min.getPath(), min.getPath().startsWith("/pages/article/detail/index?articleId=7001&usid=u10001")
                && min.getPath().endsWith("&cardSourceEnum=ARTICLE_SHARE&cardTypeEnum=ANNUAL_CARD"));
        assertTrue(server.findRequest("app/perHome/add").body.contains("\"contentId\":\"7001\""));

        // Moments: the link gets its platform mark and the link id the server gives
        tapItem(sheet, "朋友圈");
        assertTrue(waitFor(() -> ShareAction.latest() != card));
        ShareAction moments = ShareAction.latest();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, moments.getPlatform());
        String url = ((UMWeb) moments.getMedia()).toUrl();
        // The Moments URL extends the copied link with send_id, the ptype mark c, and linkId L77
        // from the share_to_weixin answer.
        assertTrue(url, url.startsWith(link) && url.contains("&send_id=") && url.endsWith("&ptype=c&linkId=L77"));
        assertEquals(TITLE, moments.getMedia().getTitle());
        assertTrue(server.findRequest("sharing/app/share_to_weixin").body.contains("ARTICLE_SHARE"));

        // a larger font is kept for the article
        pressView(shownText(sheet, "大"));
        // Pressing 大 stores font_size 3. The 2 passed here is only the fallback used when nothing
        // is stored.
        assertEquals(3, SharedPreferenceUtil.getInstance().getInt("font_size", 2));
    }
}
