/*
 * Checks which share sheet and share content each share entry of a group detail produces. The
 * outcome depends on the detail's groupType and groupStyle and on whether a listed group is
 * already joined. Each test edits one canned reply, opens the detail, clears the record of started
 * activities and takes the next GoodShareActivity that the tap starts. The values checked come
 * from the sheet's shareContentBean, the poster request's query and the latest ShareAction's UMMin
 * card. WeChat is installed only where a share is meant to go through, so the first friend share
 * fails and its sheet stays open.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.robolectric.annotation.Config;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.GoodShareActivity;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static shop.much.yanwei.support.Screens.forgetStartedActivities;
import static shop.much.yanwei.support.Screens.tapItem;
import static shop.much.yanwei.support.Screens.dialogShowing;

/**
 * J26 share from a group goods' detail: the top share (a new group, to a friend and to Moments), a group
 * already joined (and 单独购买 after its invitation) and my own group still short of people, each to the goods
 * share sheet.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class GroupShareTest extends GroupBuyCase {

    @Test
    public void theGroupGoodsIsSharedFromItsDetailToAFriendAndOnceWeChatIsThereToMoments() throws Exception {
        answerGroupBuy();
        // Creating the group answers the new group's sid, gb9, which then appears in the card path
        // and the Moments body.
        answer("GET", "promote/group/mobile/forward/create/g2001", "{\"code\":200,\"data\":\"gb9\"}");
        // The poster endpoints answer with a placeholder body; only their requests are checked.
        answer("GET", "mc/ca/v1/image/product/wechat/productImg/friendV2", "poster");
        answer("POST", "mc/ca/v1/image/product/wechat/productImg/groupAllFriend", "poster");
        openGroupList();
        openGroupGoods();
        // the top share opens a group first, then the share sheet for it
        forgetStartedActivities();
        pressView(main.findViewById(R.id.iv_top_share));
        GoodShareActivity sheet = next(GoodShareActivity.class);
        assertNotNull(server.findRequest("promote/group/mobile/forward/create/g2001"));
        View sheetRoot = sheet.getWindow().getDecorView();
        assertShows(sheetRoot, "分享", "微信好友", "朋友圈", "取消");

        // The share action from before the tap is kept, so the wait can tell a new share action
        // apart from it.
        ShareAction before = ShareAction.latest();
        tapItem(sheetRoot, "微信好友");
        assertTrue(waitFor(() -> ShareAction.latest() != before && ShareAction.latest().getMedia() instanceof UMMin));
        ShopServer.Call poster = server.findRequest("mc/ca/v1/image/product/wechat/productImg/friendV2");
        assertEquals(TITLE, poster.queryParameter("title"));
        assertEquals("99.00", poster.queryParameter("sharePrice"));
        assertEquals("199.00", poster.queryParameter("regularPrice"));
        // retrenchPrice is regularPrice minus sharePrice: 199.00 - 99.00 = 100.
        assertEquals("100", poster.queryParameter("retrenchPrice"));
        ShareAction card = ShareAction.latest();
        assertEquals(SHARE_MEDIA.WEIXIN, card.getPlatform());
        UMMin min = (UMMin) card.getMedia();
        // A new 3-person group that already holds the opener has 3 - 1 = 2 places left.
        assertEquals("【仅剩2个名额】我99.00元拼到了" + TITLE, min.getTitle());
        assertEquals("原切 谷饲200天", min.getDescription());
        // The path carries the goods, the new group gb9 and the user u10001, both as userId and as
        // shareUserId.
        assertTrue(min.getPath(), min.getPath().startsWith("pages/pintuan/pintuan-join/index?spuSid=g2001&isShare=1&userId=u10001")
                && min.getPath().contains("&groupBuyingSid=gb9&shareUserId=u10001&cardTypeEnum=ANNUAL_CARD")
                && min.getPath().endsWith("&cardSourceEnum=SPU_ACTIVITY_GROUP"));
        // without WeChat the share fails and the sheet stays
        assertFalse(sheet.isFinishing());

        installWeChat();
        forgetStartedActivities();
        tapItem(sheetRoot, "朋友圈");
        // a group share that went through opens the sheet again to share once more
        GoodShareActivity again = next(GoodShareActivity.class);
        assertShows(again.getWindow().getDecorView(), "分享成功", "邀请好友参团，人满即可拼成");
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.latest().getPlatform());
        // The body is URL-decoded before matching, so percent escapes and plus signs become plain
        // text. agentCount=2 matches the two places left.
        String body = java.net.URLDecoder.decode(server.findRequest("mc/ca/v1/image/product/wechat/productImg/groupAllFriend").body, "utf-8");
        assertTrue(body, body.contains("page=pages/pintuan/pintuan-join/index") && body.contains("\"groupBuyingSid\":\"gb9\"")
                && body.contains("\"cardSourceEnum\":\"SPU_ACTIVITY_GROUP\"") && body.contains("agentCount=2"));
    }

    @Test
    public void aGroupAlreadyJoinedIsSharedInsteadOfJoinedAndThenBuyingAloneSharesTheGoods() throws Exception {
        answerGroupBuy();
        // Marking gb1 as joined turns its row button into an invitation. groupType 1 turns 单独购买
        // into a goods share.
        answer("GET", "promote/group/mobile/group/ongoing/g2001", GROUPS.replace("\"sid\":\"gb1\",\"joined\":false",
                "\"sid\":\"gb1\",\"joined\":true"));
        answer("GET", "mc/ca/v1/items/g2001", DETAIL.replace("\"groupType\":5", "\"groupType\":1"));
        openGroupList();
        openGroupGoods("¥99.00", "3人团，去开团");
        pressView(((View) viewWithText(root, "小王").getParent()).findViewById(R.id.item_btn));
        View content = dialogShowing("邀人入团");
        assertShows(content, "仅剩1个名额,", "邀人入团");
        forgetStartedActivities();
        pressView(content.findViewById(R.id.collage_btn));
        GoodShareActivity join = next(GoodShareActivity.class);
        // "仅剩1个名额" comes from gb1's needPeopleNumber of 1.
        assertEquals("【仅剩1个名额】我99.00元拼到了" + TITLE, join.shareContentBean.shareTitle);
        assertEquals("gb1", join.shareContentBean.groupId);

        // after that invitation, 单独购买 of a goods that is not a type-5 group shares the goods instead of buying
        join.finish();
        pressView(main.findViewById(R.id.left_btn_layout));
        GoodShareActivity buy = next(GoodShareActivity.class);
        assertEquals("我发现一件超赞好物推荐给你！" + TITLE, buy.shareContentBean.shareTitle);
        assertEquals("99.00", buy.shareContentBean.sharePrice);
        // No SKU request was made: 单独购买 went to the share sheet, not to the popup.
        assertEquals(null, server.findRequest("mc/ca/v1/items/g2001/sku"));
    }

    @Test
    public void myOwnGroupStillShortOfPeopleIsSharedFromTheGroupButton() throws Exception {
        answerGroupBuy();
        // the detail of a goods whose group I opened, one person short
        answer("GET", "mc/ca/v1/items/g2001", DETAIL.replace("\"groupStyle\":\"Common\"",
                "\"groupStyle\":\"Leader\",\"lessPeople\":\"1\",\"groupBuyingVo\":{\"sid\":\"gb9\"}"));
        openGroupList();
        openGroupGoods("还差1人拼成", "邀请参团");
        forgetStartedActivities();
        pressView(main.findViewById(R.id.right_btn_layout));
        GoodShareActivity invite = next(GoodShareActivity.class);
        // "仅剩1个名额" comes from lessPeople 1, and the group shared is the detail's own gb9.
        assertEquals("【仅剩1个名额】我99.00元拼到了" + TITLE, invite.shareContentBean.shareTitle);
        assertEquals("gb9", invite.shareContentBean.groupId);
        // No SKU request was made: the group button shared instead of opening the popup.
        assertEquals(null, server.findRequest("mc/ca/v1/items/g2001/sku"));
    }

    @Test
    public void aLeaderOnlyGroupIsSharedAtTheLeadersPriceWithoutOpeningAGroup() throws Exception {
        answerGroupBuy();
        // a group whose leader pays 89.00: the top share invites a leader
        answer("GET", "mc/ca/v1/items/g2001", DETAIL.replace("\"groupStyle\":\"Common\"",
                "\"groupStyle\":\"Group\",\"groupHeaderPrice\":\"89.00\",\"groupHeadDiscount\":\"4.5\""));
        answer("GET", "mc/ca/v1/image/product/wechat/productImg/friendV2", "poster");
        openGroupList();
        openGroupGoods("团长仅需¥89.00", "3人团，去开团");
        forgetStartedActivities();
        pressView(main.findViewById(R.id.iv_top_share));
        GoodShareActivity sheet = next(GoodShareActivity.class);
        // No group is created for this style before sharing.
        assertEquals(null, server.findRequest("promote/group/mobile/forward/create/g2001"));

        installWeChat();
        ShareAction before = ShareAction.latest();
        tapItem(sheet.getWindow().getDecorView(), "微信好友");
        assertTrue(waitFor(() -> ShareAction.latest() != before));
        ShopServer.Call poster = server.findRequest("mc/ca/v1/image/product/wechat/productImg/friendV2");
        // The poster is priced at the leader price 89.00, not at the group price 99.00.
        assertEquals("89.00", poster.queryParameter("sharePrice"));
        assertEquals("4.5", poster.queryParameter("discount"));
        UMMin min = (UMMin) ShareAction.latest().getMedia();
        assertTrue(min.getTitle(), min.getTitle().endsWith("邀你当团长，89.00元拿下" + TITLE));
        assertTrue(min.getPath(), min.getPath().startsWith("pages/pintuan/pintuan-join/index?spuSid=g2001&isShare=1")
                && min.getPath().endsWith("&cardSourceEnum=SPU_ACTIVITY_GROUP"));
        // not a group share: the sheet closes instead of opening again
        assertTrue(waitFor(sheet::isFinishing));
    }

    @Test
    public void theInfoShareButtonRecommendsTheGoods() throws Exception {
        answerGroupBuy();
        answer("GET", "mc/ca/v1/image/product/wechat/productImg/friendV2", "poster");
        openGroupList();
        openGroupGoods();
        forgetStartedActivities();
        // The info share button shares the goods itself rather than a group.
        pressView(main.findViewById(R.id.share_collage_btn));
        GoodShareActivity sheet = next(GoodShareActivity.class);
        assertEquals("我发现一件超赞好物推荐给你！" + TITLE, sheet.shareContentBean.shareTitle);

        installWeChat();
        ShareAction before = ShareAction.latest();
        tapItem(sheet.getWindow().getDecorView(), "微信好友");
        assertTrue(waitFor(() -> ShareAction.latest() != before));
        // The poster uses the group price 99.00 as its share price.
        assertEquals("99.00", server.findRequest("mc/ca/v1/image/product/wechat/productImg/friendV2").queryParameter("sharePrice"));
        UMMin min = (UMMin) ShareAction.latest().getMedia();
        assertEquals("我发现一件超赞好物推荐给你！" + TITLE, min.getTitle());
        assertTrue(min.getPath(), min.getPath().startsWith("pages/pintuan/pintuan-join/index?spuSid=g2001&isShare=1&userId=u10001"));
        // As with any share that is not a group share, the sheet closes after sharing.
        assertTrue(waitFor(sheet::isFinishing));
    }
}
