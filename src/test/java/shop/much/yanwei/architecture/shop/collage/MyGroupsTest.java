/*
 * Drives the group-buy screens through Robolectric the way a person would tap them: the my-groups
 * list with its three tabs, one group's detail with its members, people and share dialogs, and a
 * new group's success page after paying. Each test first writes the JSON the ShopServer returns
 * for a method and path, then logs in or opens the goods, taps views, and checks both the texts
 * shown and the requests the app sent. A mark() taken before a tap lets requestSince and the
 * skip(...) streams look only at requests made after that tap. A later answer on the same path
 * replaces the earlier one. The tests use this to turn a refused list, or a group's head count,
 * into a new one partway through.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.GoodShareActivity;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static shop.much.yanwei.support.Screens.drag;
import static shop.much.yanwei.support.Screens.forgetStartedActivities;
import static shop.much.yanwei.support.Screens.tapItem;

/**
 * J18 my groups: 我的 → 我的拼团 with its three states, a group in progress (members, people, invitation),
 * and a group opened and paid to its success page with the share dialog.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class MyGroupsTest extends GroupBuyCase {

    /**
     * Builds one row of the user's group list as JSON. Every row has the same goods g2001,
     * groupPrice 99.00 against sellPrice 199.00, and needPeopleNumber 1. Its orderId is "o-" plus
     * the group id, so "gb1" gives "o-gb1". The needPeopleNumber of 1 is what makes the row's
     * share title read 仅剩1个名额 further down.
     */
    static String mine(String group, String name, String state) {
        return "{\"groupBuyingSid\":\"" + group + "\",\"spuSid\":\"g2001\",\"spuName\":\"" + name + "\",\"specifics\":\"黑椒\","
                + "\"number\":1,\"state\":\"" + state + "\",\"groupSumPrice\":\"99.00\",\"groupPrice\":\"99.00\",\"sellPrice\":\"199.00\","
                + "\"spuImg\":\"https://img.mall.example/steak.png\",\"remainingTimestamp\":\"3600000\",\"orderId\":\"o-" + group + "\",\"needPeopleNumber\":1,"
                + "\"shareType\":\"EMPLOYEE_PRICE\"}";
    }

    @Test
    public void myGroupsShowTheirThreeStatesAndAGroupInProgressItsMembersPeopleAndInvitation() throws Exception {
        answerGroupBuy();
        // states, lists and the tabs further down line up by index. Index 0 is Active, with its
        // two 拼团中 rows gb1 and gb3, under the tab 拼团中; index 1 is Success under 已成团; index 2 is
        // Invalid under 已失败.
        String[] states = {"Active", "Success", "Invalid"};
        String[] lists = {mine("gb1", TITLE, "Active") + "," + mine("gb3", "智利车厘子 2斤", "Active"),
                mine("gb5", "云南鲜花饼 10枚", "Success") + "," + mine("gb6", "五常大米 10斤", "Success"),
                mine("gb7", "潮汕牛肉丸 1斤", "Invalid") + "," + mine("gb8", "北海道吐司", "Invalid")};
        // Every tab's list is first answered with code 500, so each tab opens on its error page.
        // The loop below writes the real list over this answer just before tapping retry.
        for (String state : states) {
            answer("GET", "promote/group/mobile/group/user/list?groupUserTypeEnum=" + state, "{\"code\":500,\"message\":\"系统繁忙\"}");
        }
        // a group of 12 with two in it: the grid shows them, empty places and a see-all cell
        answer("GET", "promote/group/mobile/group/user/spu?groupBuyingSid=gb1", "{\"code\":200,\"data\":{"
                + "\"groupBuyingSid\":\"gb1\",\"spuSid\":\"g2001\",\"spuName\":\"" + TITLE + "\",\"specifics\":\"黑椒\",\"number\":1,"
                + "\"groupPrice\":\"99.00\",\"sellPrice\":\"199.00\",\"groupPeopleNumber\":12,\"peopleNumber\":2,"
                + "\"needPeopleNumber\":10,\"state\":\"Active\",\"remainingTimestamp\":\"3600000\",\"commander\":true,"
                + "\"groupBuyingSimpleUserVOS\":[{\"userName\":\"我\",\"commander\":true},{\"userName\":\"小李\"}]}}");
        // Two people. The first carries the parcel's company and transportId, which the tracking
        // link is built from; the second has an empty address and no tracking.
        answer("GET", "product/order/group-user-info/gb1", "{\"code\":200,\"data\":[{\"nickname\":\"我\",\"userType\":1,"
                + "\"name\":\"王小明\",\"phone\":\"13800138000\",\"fullAddress\":\"上海市浦东新区世纪大道1号\","
                + "\"company\":\"顺丰速运\",\"transportId\":\"SF1001\"},{\"nickname\":\"小李\",\"userType\":2,\"fullAddress\":\"\"}]}");
        main = loginBySms();
        root = main.getWindow().getDecorView();
        pressView(shownText(root, "我的"));
        assertTrue(waitFor(() -> viewWithText(root, "我的拼团") != null));
        pressView(shownText(root, "我的拼团"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof MyCollageFragment));
        // each tab's list is refused at first; a tap on its error page asks again
        String[] tabs = {"拼团中", "已成团", "已失败"};
        for (int i = 0; i < tabs.length; i++) {
            pressView(shownText(root, tabs[i]));
            View error = shownText(root, "网络不给力，点击屏幕重试");
            // The answer is replaced before the tap, so the retry receives the rows and the first
            // load does not.
            answer("GET", "promote/group/mobile/group/user/list?groupUserTypeEnum=" + states[i], "{\"code\":200,\"data\":[" + lists[i] + "]}");
            // Taken before the retry tap, so the check skips every earlier list request, including
            // this tab's refused first load.
            int retried = mark();
            // A copy of states[i], because the lambda cannot capture the loop counter i, which is
            // not effectively final.
            String state = states[i];
            pressView(error);
            // The retry must ask for this tab's state and start again at pageIndex 1.
            assertTrue(tabs[i], waitFor(() -> server.requests().stream().skip(retried).anyMatch(c -> c.path.endsWith("group/user/list")
                    && state.equals(c.queryParameter("groupUserTypeEnum")) && "1".equals(c.queryParameter("pageIndex")))));
        }
        // Once all three tabs have loaded, switching between them shows each tab's rows:
        // invitations for active groups, order links for successful ones and the failed label for
        // invalid ones.
        pressView(shownText(root, "拼团中"));
        assertShows(root, "我的拼团", "拼团中", "已成团", "已失败", TITLE, "智利车厘子 2斤", "规格：黑椒", "X 1",
                "邀请好友参团");
        pressView(shownText(root, "已成团"));
        assertShows(root, "云南鲜花饼 10枚", "五常大米 10斤", "查看订单");
        pressView(shownText(root, "已失败"));
        assertShows(root, "潮汕牛肉丸 1斤", "北海道吐司", "拼团失败");
        pressView(shownText(root, "拼团中"));

        // a row's invitation shares the group
        View row = viewWithText(root, TITLE);
        // Climbs from the title text to the view directly inside the RecyclerView, which is the
        // row itself. This way findViewById below finds this row's item_btn and not another row's.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        forgetStartedActivities();
        pressView(row.findViewById(R.id.item_btn));
        // next() fails unless the tap started GoodShareActivity; its share content comes from row
        // gb1.
        GoodShareActivity sheet = next(GoodShareActivity.class);
        assertEquals("【仅剩1个名额】我99.00元拼到了" + TITLE, sheet.shareContentBean.shareTitle);
        assertEquals("gb1", sheet.shareContentBean.groupId);
        // its WeChat card, built from the row (without WeChat the share fails)
        answer("GET", "mc/ca/v1/image/product/wechat/productImg/friendV2", "poster");
        // ShareAction.latest() is compared by identity, so the wait ends only once the tap has
        // built a new share.
        ShareAction before = ShareAction.latest();
        tapItem(sheet.getWindow().getDecorView(), "微信好友");
        assertTrue(waitFor(() -> ShareAction.latest() != before));
        ShareAction rowCard = ShareAction.latest();
        // The poster request carries the row's own values: 99.00 and 199.00 as share and regular
        // price, and retrenchPrice 100, which is the 199.00 sellPrice less the 99.00 groupPrice.
        ShopServer.Call rowPoster = server.findRequest("mc/ca/v1/image/product/wechat/productImg/friendV2");
        assertEquals(TITLE, rowPoster.queryParameter("title"));
        assertEquals("99.00", rowPoster.queryParameter("sharePrice"));
        assertEquals("199.00", rowPoster.queryParameter("regularPrice"));
        assertEquals("100", rowPoster.queryParameter("retrenchPrice"));
        assertEquals("2", rowPoster.queryParameter("wxPriceState"));
        assertEquals("https://img.mall.example/steak.png", rowPoster.queryParameter("productImageUrl"));
        UMMin rowMin = (UMMin) rowCard.getMedia();
        assertEquals("【仅剩1个名额】我99.00元拼到了" + TITLE, rowMin.getTitle());
        // The mini-program path must start at the join page for g2001 with the logged-in user,
        // carry groupBuyingSid=gb1 in the middle and end with the card source.
        assertTrue(rowMin.getPath(), rowMin.getPath().startsWith("pages/pintuan/pintuan-join/index?spuSid=g2001&isShare=1&userId=u10001")
                && rowMin.getPath().contains("&groupBuyingSid=gb1&") && rowMin.getPath().endsWith("&cardSourceEnum=SPU_ACTIVITY_GROUP"));
        // Closing the sheet returns to the list, where the row's title opens the group's detail.
        sheet.finish();

        pressView(shownText(root, TITLE));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof MyCollageDetailFragment));
        // The detail answer for gb1 (a group of 12 with 2 in it and needPeopleNumber 10) gives
        // 12人团 and 还差 10人. 更多拼团 lists the other active row.
        assertShows(root, "我的拼团", TITLE, "12人团", "还差", "10人", "拼成", "距离结束还剩", "邀请好友参团",
                "查看参团人信息", "拼团说明", "— 更多拼团 —", "智利车厘子 2斤");
        RecyclerView grid = main.findViewById(R.id.detail_member_list);
        // Ten cells for this group of 12; the last one, at position 9, is the see-all cell tapped
        // below.
        assertEquals(10, grid.getAdapter().getItemCount());

        // everyone in the group: the see-all cell
        pressView(grid.getLayoutManager().findViewByPosition(9));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof CollageMemberFragment));
        assertShows(root, "参团成员", "团长");
        // The member page holds 12 items, one per place in the group, though the detail answer
        // names only two members.
        assertEquals(12, ((RecyclerView) main.findViewById(R.id.member_list)).getAdapter().getItemCount());
        main.onBackPressed();
        assertTrue(waitFor(() -> main.getTopFragment() instanceof MyCollageDetailFragment));

        // the people of the group, the first with the parcel's tracking
        pressView(shownText(root, "查看参团人信息"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof GroupPeopleMessageFragment));
        assertShows(root, "拼团详情", "我", "王小明 13800138000", "小李");
        // findViewById from the root view returns the first tv_order_tracking in the whole window.
        // That belongs to the first person, the one with tracking.
        pressView(viewWithText(root, "王小明 13800138000").getRootView().findViewById(R.id.tv_order_tracking));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof shop.much.yanwei.architecture.WebViewFragment));
        String tracking = ((Fragment) main.getTopFragment()).getArguments().getString("key_url");
        // The tracking page's URL carries the first person's company, percent-encoded, and
        // transportId SF1001 from the people answer.
        assertTrue(tracking, tracking.endsWith("shipping/index.html?company=%E9%A1%BA%E4%B8%B0%E9%80%9F%E8%BF%90&transportId=SF1001"));
        main.onBackPressed();
        // Two presses: one leaves the tracking page, the other leaves the people page.
        main.onBackPressed();
        assertTrue(waitFor(() -> main.getTopFragment() instanceof MyCollageDetailFragment));

        // the invitation: the team share dialog, whose WeChat share the service refuses without WeChat
        pressView(shownText(root, "邀请好友参团"));
        assertTrue(waitFor(() -> teamDialog() != null && teamDialog().getDialog() != null && teamDialog().getDialog().isShowing()));
        View dialog = teamDialog().getDialog().getWindow().getDecorView();
        assertShows(dialog, "邀请拼团", "还差", "10人", "小提示：分享到3个群，拼团成功率超过92%哦", "微信好友", "朋友圈");
        // Marked before the tap, so the poster request found below is the dialog's and not the
        // row's earlier one.
        int invited = mark();
        pressView(dialog.findViewById(R.id.iv_wechat));
        // WeChat is never installed in this test, so the share ends with the 分享失败 toast. A new
        // ShareAction, different from rowCard, is still built.
        assertTrue(waitFor(() -> ShareAction.latest() != rowCard && ShadowToast.showedToast("分享失败")));
        ShopServer.Call poster = requestSince(invited, "mc/ca/v1/image/product/wechat/productImg/friendV2");
        assertEquals("g2001", poster.queryParameter("spuSid"));
        assertEquals("99.00", poster.queryParameter("sharePrice"));
        assertEquals("100", poster.queryParameter("retrenchPrice"));
        ShareAction card = ShareAction.latest();
        assertEquals(SHARE_MEDIA.WEIXIN, card.getPlatform());
        UMMin min = (UMMin) card.getMedia();
        // Here the title says 10 places, from the detail's needPeopleNumber 10, where the row's
        // title said 1.
        assertEquals("【仅剩10个名额】我99.00元拼到了" + TITLE, min.getTitle());
        assertTrue(min.getPath(), min.getPath().startsWith("pages/pintuan/pintuan-join/index?spuSid=g2001&isShare=1&userId=u10001")
                && min.getPath().contains("&groupBuyingSid=gb1&"));

        // back from the group: the 拼团中 list loads again
        int back = mark();
        pressView(((Fragment) main.getTopFragment()).getView().findViewById(R.id.title_back));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof MyCollageFragment));
        assertEquals("Active", requestSince(back, "promote/group/mobile/group/user/list").queryParameter("groupUserTypeEnum"));
    }

    @Test
    public void aGroupOpenedAndPaidShowsItsSuccessPageWhoseShareDialogSharesToMoments() throws Exception {
        answerGroupBuy();
        answer("POST", "product/order/pre-order", PREPARED);
        answer("GET", "mu/ca/v1/shipping-address/default", "{\"code\":200,\"data\":{\"sid\":\"a9\",\"name\":\"王小明\","
                + "\"mobile\":\"13800138000\",\"areaMergedName\":\"上海市,上海市,浦东新区\",\"address\":\"世纪大道1号\","
                + "\"districtSid\":\"310115\"}}");
        answer("POST", "mc/cp/v1/template/validate/areas", "{\"code\":200,\"data\":[]}");
        answer("GET", "shipping/mobile/template/fee/calculate", "{\"code\":200,\"data\":{\"orders\":[{\"orderId\":\"o9\","
                + "\"shippingFee\":\"0\"}]}}");
        answer("GET", "mu/ca/v1/real-name", "{\"code\":200,\"data\":[]}");
        // the group's order is paid in full by the group's own price reduction
        answer("POST", "product/order", "{\"code\":200,\"data\":{\"transactionId\":\"t2\",\"orderId\":\"o9\","
                + "\"sysOrderId\":\"900009\",\"actualAmount\":\"0\",\"groupSid\":\"gb9\",\"group\":true}}");
        // The paid group as the success page first sees it: a group of 3 with one member, needing
        // 2. It is kept in a variable so the pull-to-refresh answer can be derived from it.
        String paid = "{\"code\":200,\"data\":{"
                + "\"groupBuyingSid\":\"gb9\",\"spuSid\":\"g2001\",\"spuName\":\"" + TITLE + "\",\"specifics\":\"黑椒\",\"number\":1,"
                + "\"groupPrice\":\"99.00\",\"sellPrice\":\"199.00\",\"groupPeopleNumber\":3,\"peopleNumber\":1,"
                + "\"needPeopleNumber\":2,\"state\":\"Active\",\"remainingTimestamp\":\"7200000\",\"commander\":true,"
                + "\"groupBuyingSimpleUserVOS\":[{\"userName\":\"我\",\"commander\":true}]}}";
        answer("GET", "promote/group/mobile/group/user/spu?groupBuyingSid=gb9", paid);
        // The moments poster goes through a POST to groupAllFriend, not the GET to friendV2 used
        // by the first test.
        answer("POST", "mc/cm/v1/image/product/wechat/productImg/groupAllFriend", "poster");
        openGroupList();
        openGroupGoods();
        chooseAndConfirm(main.findViewById(R.id.right_btn_layout));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsPrepareFragment));
        assertShows(root, "提交订单");
        pressView(shownText(root, "提交订单"));

        assertTrue(waitFor(() -> main.getTopFragment() instanceof PayCollageSucFragment));
        assertTrue(waitFor(() -> server.findRequest("promote/group/mobile/group/user/spu") != null));
        // The success page asks for its group by the orderId o9 taken from the order answer.
        assertEquals("o9", server.findRequest("promote/group/mobile/group/user/spu").queryParameter("orderId"));
        // the page and, at once, the invitation to share the new group
        assertTrue(waitFor(() -> teamDialog() != null && teamDialog().getDialog() != null && teamDialog().getDialog().isShowing()));
        View dialog = teamDialog().getDialog().getWindow().getDecorView();
        assertShows(dialog, "开团成功", "还差", "2人");
        // Installed only now, after the dialog shows, so the moments share below succeeds with
        // 分享成功 where the first test's share failed.
        installWeChat();
        pressView(dialog.findViewById(R.id.iv_wechat_circle));
        assertTrue(waitFor(() -> ShadowToast.showedToast("分享成功")));
        String body = server.findRequest("mc/cm/v1/image/product/wechat/productImg/groupAllFriend").body;
        // The poster request's body holds the goods and the share price as form fields.
        assertTrue(body, body.contains("spuSid=g2001") && body.contains("sharePrice=99.00"));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.latest().getPlatform());

        assertShows(root, "开团成功", TITLE, "3人团", "还差", "2人", "拼成", "邀请好友参团", "我的拼团", "拼团说明");
        // pulled down, the page loads its group again, now one short; the invitation does not open again
        answer("GET", "promote/group/mobile/group/user/spu?groupBuyingSid=gb9", paid.replace("\"peopleNumber\":1,\"needPeopleNumber\":2",
                "\"peopleNumber\":2,\"needPeopleNumber\":1"));
        int pulled = mark();
        // The refresh header re-posts itself while it animates, so without the clock thread it
        // would never finish.
        keepTimeMoving();
        // Pulls the page by dragging its own view down from y 100 to y 700.
        drag(((Fragment) main.getTopFragment()).getView(), 100, 700);
        assertEquals("gb9", requestSince(pulled, "promote/group/mobile/group/user/spu").queryParameter("groupBuyingSid"));
        assertShows(root, "还差", "1人");
        // A short settle before the check, so a dialog opened by the refresh would already be
        // showing.
        settle(300);
        assertNull(teamDialog());
        pressView(shownText(root, "我的拼团"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof MyCollageDetailFragment));
        assertShows(root, TITLE, "还差", "1人", "邀请好友参团");
    }
}
