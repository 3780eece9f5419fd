/*
 * Exercises the distribution flows of the 我的 tab against canned server answers: a customer turning
 * pusher, the partner dialog, the fan list pages, a fan's detail with its activity and order tabs,
 * sharing a member goods, and giving member cards from an H5 page. openMine registers the answers
 * that every test needs and logs in, and each test adds its own answers before that call.
 * pagesFail checks paging on a fan detail tab, from a full first page through a failed refresh.
 * The mark() values bound which logged requests dragUntilSent and requestSince look at.
 */
package shop.much.yanwei.architecture.fans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.DistributeCardFragment;
import shop.much.yanwei.architecture.mine.FansListFragmentNew;
import shop.much.yanwei.architecture.mine.MemberGoodsFragment;
import shop.much.yanwei.dialog.DialogGiveVipFragment;
import shop.much.yanwei.dialog.distribution.GuestBecomePartnerDialog;
import shop.much.yanwei.dialog.distribution.GuestRemindDialog;
import shop.much.yanwei.dialog.distribution.ShareDiscountDialogFragment;
import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J20 distribution: becoming a pusher, the partner dialog, the fans pages with a fan's 动态 and 订单
 * tabs, sharing a member goods, and giving member cards from the H5 page.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class DistributionTest extends AppTest {

    /**
     * Two member goods; the first's maxCommissionPrice, 2.00, is what the share dialog shows.
     */
    private static final String GOODS = "{\"code\":200,\"data\":{\"code\":7,\"spus\":["
            + "{\"spuSid\":\"g1\",\"spuName\":\"竹纤维毛巾 2条装\",\"sellingPrice\":\"39.00\",\"employeePrice\":\"19.90\","
            + "\"maxCommissionPrice\":\"2.00\"},"
            + "{\"spuSid\":\"g2\",\"spuName\":\"不锈钢保温杯\",\"sellingPrice\":\"99.00\",\"employeePrice\":\"59.00\","
            + "\"maxCommissionPrice\":\"6.50\"}]}}";

    /**
     * Builds one fan as JSON, where i fills the user id suffix, the last digit of the phone number
     * and the day of the creation time, and fresh sets hasFreshTrack.
     */
    private static String fan(int i, String name, boolean fresh) {
        return "{\"userId\":\"f" + i + "\",\"userName\":\"" + name + "\",\"mobilePlain\":\"1390000000" + i + "\","
                + "\"createdTime\":\"2024-05-0" + i + " 10:00:00\",\"trackTitle\":\"浏览了" + name + "的商品\","
                + "\"hasFreshTrack\":" + fresh + "}";
    }

    /** Logs in as a pusher of this commission type and opens the 我的 tab. */
    private MainActivity openMine(String commissionType) throws Exception {
        // Only the customer's commissionType varies between tests, while the pusher info answers
        // SALESMAN with growth 120 of 500.
        answer("GET", "mu/ca/v1/customer", "{\"code\":200,\"data\":{\"sid\":\"u42\",\"nickname\":\"小王\",\"name\":\"王小明\","
                + "\"commissionType\":\"" + commissionType + "\",\"userType\":\"EMPLOYEE\"}}");
        answer("GET", "explosion/v1/retail/user/info", "{\"code\":200,\"data\":{\"commissionType\":\"SALESMAN\","
                + "\"commissionTypeName\":\"推手\",\"growupVal\":120,\"applyLimit\":500}}");
        // Card counts: 6 fans, 1 card shared out of 3 grabbed, and 2 left to give.
        answer("GET", "activity/v1/cards/user/u42", "{\"code\":200,\"data\":{\"fansCount\":6,\"cardSharedCount\":1,"
                + "\"cardCount\":3,\"cardOverplusCount\":2}}");
        answer("GET", "md/v1/guide/mobile/recommend/timeLimitedReturn", GOODS);
        MainActivity main = loginBySms();
        // The 我的 label sits two levels inside the pressable tab view, so its grandparent is
        // pressed.
        pressView((View) shownText(root(main), "我的").getParent().getParent());
        return main;
    }

    private static View root(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    /**
     * Dialog fragments draw in their own window, so their texts are searched from that window's
     * decor view.
     */
    private static View dialogRoot(android.support.v4.app.DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * The tab gets a full first page, then the server has no page 2: the footer stops loading. Then the server
     * refuses the path and the list is pulled down: it stops refreshing.
     */
    private void pagesFail(MainActivity main, View page, String tab, Class<? extends android.support.v4.app.Fragment> type,
            String path, String row, String list) throws Exception {
        // Fills the body's empty array with ten copies of row, so page 1 is full and the list goes
        // on to ask for page 2.
        answer("GET", path + "?pageIndex=1", list.replace("[]", "[" + String.join(",", Collections.nCopies(10, row)) + "]"));
        View view = shownPage(main, type).getView();
        // The mark is taken before the tab press, so only requests sent after it count toward the
        // drag.
        int mark = mark();
        pressView(shownText(page, tab));
        // the list is scrolled up until it asks for page 2
        assertTrue(dragUntilSent(view.findViewById(R.id.recycler_view), 1200, 200, mark, c -> "2".equals(c.queryParameter("pageIndex"))));
        // Only page 1 has an answer, and the footer must still end in its no-more-data text.
        shownText(view, "没有更多数据");
        // From here every request on the path fails with status 500.
        server.refuse(path, 500);
        keepTimeMoving();
        PtrFrameLayout pulled = view.findViewById(R.id.refresh_layout);
        // A downward pull resends page 1, which now fails, and the refresh indicator must still
        // stop.
        assertTrue(dragUntilSent(pulled, 20, 620, mark(), c -> "1".equals(c.queryParameter("pageIndex"))));
        assertTrue(tab + " still refreshing", waitFor(() -> !pulled.isRefreshing()));
    }

    @Test
    public void aCustomerBecomesAPusherAfterARefusalAndSeesThePartnerRules() throws Exception {
        // Logs in as a plain customer, so the become-pusher entry is offered.
        MainActivity main = openMine("CUSTOMER");
        // The first application is refused with code 500, and its message must reach the user as a
        // toast.
        answer("POST", "explosion/v1/retail/user", "{\"code\":500,\"message\":\"暂不符合成为推客的条件\"}");

        pressView(shownText(root(main), "成为推手"));
        GuestRemindDialog remind = shownPage(main, GuestRemindDialog.class);
        shownText(dialogRoot(remind), "推客权益");
        pressView(shownText(dialogRoot(remind), "立即成为推客"));
        waitFor(() -> ShadowToast.showedToast("暂不符合成为推客的条件"));
        assertTrue(ShadowToast.showedToast("暂不符合成为推客的条件"));

        // The path is answered again, this time with code 200, so the retry is accepted.
        answer("POST", "explosion/v1/retail/user", "{\"code\":200,\"message\":\"success\"}");
        pressView(shownText(dialogRoot(remind), "立即成为推客"));
        shownText(dialogRoot(remind), "申请成功");
        pressView(shownText(dialogRoot(remind), "好的"));
        // After acceptance the page reloads the pusher info and shows the level from it.
        shownText(root(main), "等级：推手");
        assertNotNull(server.findRequest("explosion/v1/retail/user/info"));

        // Growth rules for the partner dialog; 10, 5 and 500 must each appear among its texts.
        answer("GET", "explosion/v1/growup/config", "{\"code\":200,\"data\":{\"orderIncr\":10,\"loginIncr\":1,"
                + "\"inviteIncr\":5,\"applyLimit\":500}}");
        pressView(shownText(root(main), "升级合伙人"));
        GuestBecomePartnerDialog partner = shownPage(main, GuestBecomePartnerDialog.class);
        shownText(dialogRoot(partner), "当前成长值：120/500");
        List<String> rules = texts(dialogRoot(partner));
        assertTrue(rules.toString(), rules.contains("10") && rules.contains("5") && rules.contains("500"));
    }

    @Test
    public void theFansPagesLeadToAFansDetailWithItsActivityAndOrders() throws Exception {
        StringBuilder fans = new StringBuilder("{\"code\":200,\"data\":[");
        String[] names = {"粉丝一", "粉丝二", "粉丝三", "粉丝四", "粉丝五", "粉丝六"};
        // Six fans, of which only the fifth (i == 4) has a fresh track.
        for (int i = 0; i < names.length; i++) {
            fans.append(i == 0 ? "" : ",").append(fan(i + 1, names[i], i == 4));
        }
        answer("GET", "explosion/v2/user/fans/list", fans.append("]}").toString());
        // The fifth fan's activity and orders, which the detail page loads on its two tabs.
        answer("GET", "explosion/v2/share/f5/tracks/mobile?pageIndex=1", "{\"code\":200,\"data\":{\"content\":["
                + "{\"trackType\":\"GOODSTRACK\",\"allTrack\":{\"latestViewTime\":\"2024-05-20 09:30:00\",\"goodsName\":\"竹纤维毛巾 2条装\"}},"
                + "{\"trackType\":\"ARTICLETRACK\",\"allTrack\":{\"viewTime\":\"2024-05-19 20:00:00\",\"articleTitle\":\"周末去海边露营的清单\"}}]}}");
        // One order with 2 of the first goods and 1 of the second, which the order tab sums to 3
        // items and shows with realAmount 79.70.
        answer("GET", "product/order/fans/f5?pageIndex=1", "{\"code\":200,\"data\":[{\"orderId\":\"o1\",\"orderState\":\"DeliveryPending\","
                + "\"realAmount\":\"79.70\",\"createTime\":\"2024-05-18 12:00:00\",\"spus\":["
                + "{\"spuSid\":\"g1\",\"title\":\"竹纤维毛巾 2条装\",\"name\":\"2条装\",\"unitPrice\":\"19.90\",\"number\":2,"
                + "\"sellingPrice\":\"39.00\",\"employeePrice\":\"19.90\"},"
                + "{\"spuSid\":\"g2\",\"title\":\"不锈钢保温杯\",\"name\":\"500ml\",\"unitPrice\":\"39.90\",\"number\":1,"
                + "\"sellingPrice\":\"99.00\",\"employeePrice\":\"39.90\"}]}]}");
        MainActivity main = openMine("SALESMAN");

        pressView(shownText(root(main), "我的粉丝"));
        MyFansFragmentNew myFans = shownPage(main, MyFansFragmentNew.class);
        // The preview holds only part of the list, with 粉丝四 shown and 粉丝五 not, so the fifth fan is
        // reached through the full list.
        shownText(myFans.getView(), "粉丝四");
        shownText(myFans.getView(), "6");
        List<String> preview = texts(myFans.getView());
        assertTrue(preview.toString(), !preview.contains("粉丝五"));

        // a member goods of the fans page is shared through its dialog
        MemberGoodsFragment goods = shownPage(main, MemberGoodsFragment.class);
        pressView(shownText(goods.getView(), "分享"));
        ShareDiscountDialogFragment share = shownPage(main, ShareDiscountDialogFragment.class);
        // The dialog shows the first goods' maxCommissionPrice.
        shownText(dialogRoot(share), "￥2.00");
        shownText(dialogRoot(share), "朋友圈");
        // The dialog is dismissed so that the fans page is on top again for the next press.
        share.dismiss();

        pressView(shownText(myFans.getView(), "查看更多粉丝 >"));
        FansListFragmentNew list = shownPage(main, FansListFragmentNew.class);
        pressView(shownText(list.getView(), "粉丝五"));

        FansDetailFragment detail = shownPage(main, FansDetailFragment.class);
        View page = detail.getView();
        shownText(page, "客户详情");
        shownText(page, "13900000005");
        // Only the date part of the fan's createdTime is shown, followed by the becoming-a-fan
        // text.
        shownText(page, "2024-05-05 成为你的粉丝");
        // Opening the detail sends a request to the fan's show-tracks path.
        assertNotNull(server.findRequest("explosion/v2/user/fans/f5/show-tracks"));
        pressView(shownText(page, "复制"));
        assertTrue(ShadowToast.showedToast("手机号码已复制"));

        // the tabs take their titles' height and leave the rest to their lists
        View indicator = page.findViewById(R.id.indicator);
        // On the 2000dp-high screen, the indicator must be taller than zero but under a quarter of
        // the page.
        assertTrue("indicator height " + indicator.getHeight(), indicator.getHeight() > 0
                && indicator.getHeight() < page.getHeight() / 4);
        shownText(page, "竹纤维毛巾 2条装");
        shownText(page, "周末去海边露营的清单");
        shownText(page, "成为了你的粉丝");
        // A single back text shows that the tab lists add no title bar of their own.
        assertEquals(1, Collections.frequency(texts(page), "返回"));

        pressView(shownText(page, "订单"));
        shownText(page, "不锈钢保温杯");
        // The 3 comes from the item numbers, 2 + 1, and the amount is realAmount as it was sent.
        shownText(page, "共3件商品，实付：");
        shownText(page, "¥79.70");
        // Order state DeliveryPending is shown as 待发货.
        shownText(page, "待发货");

        // a later page that fails ends the footer's loading; a pulled-down first page that fails ends the refresh
        pagesFail(main, page, "动态", FansDynamicFragment.class, "explosion/v2/share/f5/tracks/mobile",
                "{\"trackType\":\"ARTICLETRACK\",\"allTrack\":{\"articleTitle\":\"周末去海边露营的清单\"}}",
                "{\"code\":200,\"data\":{\"content\":[]}}");
        // The same checks run for the order tab, whose body is a plain array instead of a content
        // object.
        pagesFail(main, page, "订单", FansOrderFragment.class, "product/order/fans/f5",
                "{\"orderId\":\"o1\",\"realAmount\":\"19.90\",\"spus\":[{\"spuSid\":\"g1\",\"title\":\"竹纤维毛巾\",\"number\":1}]}",
                "{\"code\":200,\"data\":[]}");
    }

    /**
     * Runs on a 640dp-high screen instead of the class's 2000dp one.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFansPageThatFailsIsAskedForAgainFromTheFooter() throws Exception {
        StringBuilder fans = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = 1; i <= 10; i++) {
            fans.append(i == 1 ? "" : ",").append(fan(i, "粉丝" + i, false));
        }
        // Only page 1 is answered, so the request for page 2 fails.
        answer("GET", "explosion/v2/user/fans/list?pageIndex=1", fans.append("]}").toString());
        MainActivity main = openMine("SALESMAN");
        pressView(shownText(root(main), "我的粉丝"));
        pressView(shownText(shownPage(main, MyFansFragmentNew.class).getView(), "查看更多粉丝 >"));
        View list = shownPage(main, FansListFragmentNew.class).getView();
        shownText(list, "粉丝1");

        // page 2 is not served: the footer offers it again, and a tap asks for page 2 once more
        assertTrue(dragUntilSent(list.findViewById(R.id.recycler), 1200, 200, mark(),
                c -> "2".equals(c.queryParameter("pageIndex"))));
        View retry = shownText(list, "加载失败，请点我重试");
        // Page 2 is now answered with a single fan for the retry.
        answer("GET", "explosion/v2/user/fans/list?pageIndex=2", "{\"code\":200,\"data\":[" + fan(1, "粉丝十一", false) + "]}");
        // The mark is taken just before the tap, so requestSince sees the retry's request and not
        // the one that failed.
        int mark = mark();
        pressView(retry);
        // The retry must ask for page 2 again, not page 3.
        assertEquals("2", requestSince(mark, "explosion/v2/user/fans/list").queryParameter("pageIndex"));
        shownText(list, "粉丝十一");
    }

    @Test
    public void memberCardsAreGivenFromTheH5PageUpToWhatIsLeft() throws Exception {
        // The fans, the friends to give cards to, the PUT that gives them and the share
        // configuration are all answered before login.
        answer("GET", "explosion/v2/user/fans/list", "{\"code\":200,\"data\":[" + fan(1, "粉丝一", false) + ","
                + fan(2, "粉丝二", false) + "]}");
        answer("GET", "activity/v1/employee/u42/friends", "{\"code\":200,\"data\":[{\"userId\":7,\"userName\":\"好友甲\"},"
                + "{\"userId\":8,\"userName\":\"好友乙\"}]}");
        // The give call answers with sharedQuantity 2.
        answer("PUT", "activity/v1/cards/user/u42", "{\"code\":200,\"data\":{\"sharedQuantity\":2,\"sharedRecordId\":15}}");
        answer("GET", "activity/v1/cards/conf", "{\"code\":200,\"data\":[{\"type\":\"SHARE_TEAM\",\"value\":\"送你会员年卡\"},"
                + "{\"type\":\"IMG_PATH\",\"value\":\"https://img.mall.example/card.png\"}]}");
        MainActivity main = openMine("SALESMAN");
        pressView(shownText(root(main), "我的粉丝"));
        MyFansFragmentNew myFans = shownPage(main, MyFansFragmentNew.class);
        pressView(shownText(myFans.getView(), "粉丝攻略"));

        // the H5 page calls the app's toMemberCard
        WebViewFragment web = shownPage(main, WebViewFragment.class);
        Object js = jsInterface(web.getView(), "javaInterface");
        // toMemberCard is called by reflection on the registered bridge object, as the page's
        // script would call it.
        js.getClass().getMethod("toMemberCard").invoke(js);

        DistributeCardFragment cards = shownPage(main, DistributeCardFragment.class);
        View page = cards.getView();
        shownText(page, "送会员卡");
        // The counts come from the card answer in openMine: 1 shared out of 3 grabbed.
        shownText(page, "已送1");
        shownText(page, " / 抢到3");
        // Of the 3 cards grabbed, 1 is shared and 2 are left to give.
        assertEquals("2", ((android.widget.TextView) page.findViewById(R.id.tv_can_give)).getText().toString());
        List<String> texts = texts(page);
        // With cards left, the grab-cards prompt is absent.
        assertTrue(texts.toString(), texts.contains("2") && !texts.contains("去抢会员卡"));

        pressView(shownText(page, "多张送好友"));
        DialogGiveVipFragment give = shownPage(main, DialogGiveVipFragment.class);
        View dialog = dialogRoot(give);
        shownText(dialog, "还可以送出2张会员卡");
        EditText count = dialog.findViewById(R.id.num);
        // The count starts at 1, and each ＋ adds one up to the 2 cards left.
        assertEquals("1", count.getText().toString());
        pressView(shownText(dialog, "＋"));
        assertEquals("2", count.getText().toString());
        // one more than what is left is refused
        pressView(shownText(dialog, "＋"));
        // A third press shows the limit toast and leaves the count at 2.
        assertTrue(ShadowToast.showedToast("最多只能赠送2张"));
        assertEquals("2", count.getText().toString());

        RecyclerView friends = page.findViewById(R.id.friend_list);
        // The adapter is kept so the test can notice when the friend list is reloaded after
        // giving.
        RecyclerView.Adapter<?> shown = friends.getAdapter();
        pressView(shownText(dialog, "确定"));
        // Waits for the share configuration request, which comes after the give.
        waitFor(() -> server.findRequest("activity/v1/cards/conf") != null);
        // Finds the first PUT to the cards path in the request log.
        ShopServer.Call put = server.requests().stream().filter(c -> "PUT".equals(c.method)
                && c.path.equals("/activity/v1/cards/user/u42")).findFirst().orElse(null);
        assertNotNull(put);
        // The chosen count is sent as the string "2".
        assertTrue(put.body, put.body.contains("\"cardQuantity\":\"2\""));
        // WeChat is not installed here, so the share stand-in answers with an error
        waitFor(() -> ShadowToast.showedToast("分享失败"));
        assertTrue(ShadowToast.showedToast("分享失败"));
        // the counts and friends are loaded again; the friends' avatars keep one spacing
        assertTrue(waitFor(() -> friends.getAdapter() != shown));
        // After the reload there is still exactly one item decoration on the friend list.
        assertEquals(1, friends.getItemDecorationCount());
    }
}
