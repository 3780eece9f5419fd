/*
 * Drives the group-buy flow against canned replies and inspects the pre-order request body each
 * test sends. The flow covers browsing the list tabs, setting a calendar reminder, opening the
 * goods and going through the SKU popup to the order screen. Each test calls answerGroupBuy and
 * then answers again any path it needs to differ, before the screen that fetches it is opened.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.Manifest;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;

import java.util.Collections;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shop.much.yanwei.support.Screens.dialogShowing;
import static shop.much.yanwei.support.Screens.drag;

/**
 * J18 group-buy: the group list of the shop tab (正在拼, 预告中), a group goods' detail and its 详情/评价 tabs,
 * opening and joining a group through the SKU popup to the order, and the pre-order the server refuses.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class GroupBuyTest extends GroupBuyCase {

    /**
     * Opening a new group: the pre-order must carry groupBuying but no group sid.
     */
    @Test
    public void aGroupOfTheListIsOpenedThroughTheSkuPopupToTheOrder() throws Exception {
        answerGroupBuy();
        answer("POST", "product/order/pre-order", PREPARED);
        // a banner over the tabs, 30 groups in progress, coming groups to be reminded of
        answer("GET", "mall/groupbuy", "{\"code\":200,\"data\":{\"banner\":{\"banners\":[{\"imagePath\":\"https://img.mall.example/b1.png\"}]}}}");
        // The two fixed rows plus i = 3 to 30 give 28 generated rows, g2013 to g2040, for 30 in
        // all, which is enough for the list to scroll.
        StringBuilder groups = new StringBuilder(listed("g2001", TITLE, "99.00", 3, 128) + "," + listed("g2002", "智利车厘子 2斤", "69.00", 2, 56));
        for (int i = 3; i <= 30; i++) {
            groups.append(',').append(listed("g20" + (10 + i), "拼团好物" + i, "19.00", 2, i));
        }
        answer("GET", "promote/group/mobile/group/list?groupTypeEnum=GROUPING", "{\"code\":200,\"data\":[" + groups + "]}");
        // The replace prefixes the crab row's only opening brace with isRemind 1. The apple row is
        // left without it.
        answer("GET", "promote/group/mobile/group/list?groupTypeEnum=GROUPRE", "{\"code\":200,\"data\":["
                + listed("g2003", "阳澄湖大闸蟹 8只", "399.00", 5, 0).replace("{", "{\"isRemind\":1,") + "," + listed("g2004", "新疆冰糖心苹果 5斤", "49.00", 3, 0) + "]}");
        answer("GET", "promote/group/mobile/spu/remind", "{\"code\":200,\"data\":\"开团前会提醒你\"}");
        // Taken before the list loads, so it is a lower bound on when each row's countdown
        // started.
        long before = System.currentTimeMillis();
        openGroupList();
        // scrolled down, the list hides the banner; back near its top, the banner shows again
        View banner = main.findViewById(R.id.rl_Banner);
        assertTrue(waitFor(banner::isShown));
        View list = shownText(root, TITLE);
        // Climbs from the title's row to the RecyclerView that holds it.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // Dragging from y 1200 to 400 scrolls down by 800 px; the drag back, from 400 to 1100,
        // returns near the top.
        drag(list, 1200, 400);
        assertFalse(banner.isShown());
        drag(list, 400, 1100);
        assertTrue(banner.isShown());
        // the 预告中 tab lists the coming groups, each counting down to its start
        pressView(shownText(root, "预告中"));
        assertShows(root, "阳澄湖大闸蟹 8只", "5人团", "新疆冰糖心苹果 5斤", "提醒我");
        // Taken after the coming groups show, so it is an upper bound on when their countdowns
        // started.
        long shown = System.currentTimeMillis();
        assertTrue(texts(root).toString(), texts(root).stream().anyMatch(t -> t.endsWith("后开始")));
        // 提醒我 puts the start into the calendar (the phone has the shop's calendar) where the row's countdown ends:
        // 3600000 ms after the list came
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // A fake calendar query that returns one calendar with _ID 7, so the reminder has a
        // calendar to insert into.
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][] {{7L}});
        shadowOf(app().getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        pressView(shownText(root, "提醒我"));
        pressView(shownText(dialogShowing("加入提醒成功"), "确定"));
        ContentValues event = shadowOf(app().getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().equals(CalendarContract.Events.CONTENT_URI)).findFirst().get().getContentValues();
        long start = event.getAsLong(CalendarContract.Events.DTSTART);
        // The countdown is 3600000 ms. With before at T, the event start must fall between T +
        // 3600000 and shown + 3600000.
        assertTrue(before + " " + start + " " + shown, start >= before + 3600000 && start <= shown + 3600000);
        pressView(shownText(root, "正在拼"));
        openGroupGoods();

        // The right button is the group button, so the popup opens a group rather than buying
        // alone.
        chooseAndConfirm(main.findViewById(R.id.right_btn_layout));

        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsPrepareFragment));
        String body = server.findRequest("product/order/pre-order").body;
        // No groupBuyingSid is sent, because a new group is opened rather than an existing one
        // joined.
        assertTrue(body, body.contains("\"groupBuying\":true") && body.contains("\"skuSid\":\"k21\"")
                && body.contains("\"number\":1") && body.contains("\"spuSid\":\"g2001\"") && !body.contains("groupBuyingSid"));
    }

    @Test
    public void openingAGroupOfASkuWithAMinimumCountPreOrdersOneAtThePriceOfOne() throws Exception {
        answerGroupBuy();
        // each SKU is sold from 3 pieces on; a group buy still takes one
        answer("GET", "mc/ca/v1/items/g2001/sku", SKUS.replace("\"minCount\":1", "\"minCount\":3"));
        answer("POST", "product/order/pre-order", PREPARED);
        openGroupList();
        openGroupGoods();
        chooseAndConfirm(main.findViewById(R.id.right_btn_layout));

        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsPrepareFragment));
        String body = server.findRequest("product/order/pre-order").body;
        JSONObject order = new JSONObject(body);
        JSONObject spu = order.getJSONArray("spus").getJSONObject(0);
        // The count sent is 1 despite the SKU minimum of 3.
        assertTrue(body, order.getBoolean("groupBuying") && spu.getInt("number") == 1);
        // the amount is that of the one piece sent, at the chosen SKU's price (199.00), not of three
        assertEquals(body, 199.0, spu.getDouble("amount"), 0.001);
        // With a single goods line, the order amount equals that line's amount.
        assertEquals(body, 199.0, order.getDouble("amount"), 0.001);
    }

    @Test
    public void aRefusedPreOrderListsItsGoodsInTheGroupDialog() throws Exception {
        answerGroupBuy();
        // The refusal's msg is a bracketed, comma-separated list of titles, which the dialog
        // numbers 商品1 and 商品2.
        answer("POST", "product/order/pre-order", "{\"code\":131054,\"msg\":\"[" + TITLE + ",智利车厘子 2斤]\"}");
        openGroupList();
        openGroupGoods();
        chooseAndConfirm(main.findViewById(R.id.right_btn_layout));

        View content = dialogShowing("以下商品已开启拼团");
        assertShows(content, "以下商品已开启拼团", "我知道了");
        String goods = texts(content).toString();
        assertTrue(goods, goods.contains("商品1“" + TITLE + "”") && goods.contains("商品2“智利车厘子 2斤”"));
        // A refused pre-order keeps the app off the order screen.
        assertFalse(main.getTopFragment() instanceof GoodsPrepareFragment);

        pressView(shownText(content, "我知道了"));
        // Closing the dialog leaves the user on the goods detail.
        assertTrue(waitFor(() -> !content.isAttachedToWindow()));
        assertTrue(main.getTopFragment() instanceof CollageDetailFragment);
    }

    @Test
    public void joiningAGroupPreOrdersWithItAndTheDetailAndCommentTabsShowTheirOwn() throws Exception {
        answerGroupBuy();
        answer("GET", "member/productComment/spuComment/list/g2001", "{\"code\":200,\"data\":[{\"userName\":\"老饕\","
                + "\"content\":\"煎五分熟刚好\",\"positiveCommentRate\":\"98%\",\"productScore\":5},{\"userName\":\"周末厨房\","
                + "\"content\":\"黑椒味很足\",\"productScore\":4}],\"pagination\":{\"pageCount\":1}}");
        answer("POST", "product/order/pre-order", PREPARED);
        openGroupList();
        openGroupGoods();

        // the 详情 tab loads the goods' web detail, the 评价 tab its comments
        ViewPager pager = ((Fragment) main.getTopFragment()).getView().findViewById(R.id.view_pager);
        pressView(shownText(root, "详情"));
        assertEquals(1, pager.getCurrentItem());
        View web = pager.findViewById(R.id.web_goods_fragment);
        assertTrue(web.isShown());
        // The URL loads asynchronously, so the check waits. String.valueOf turns a not-yet-set URL
        // into text instead of failing.
        assertTrue(waitFor(() -> String.valueOf(((com.tencent.smtt.sdk.WebView) web).getUrl()).contains("goods-details?spuSid=g2001&channel=")));
        pressView(shownText(root, "评价"));
        assertShows(root, "老饕", "煎五分熟刚好", "周末厨房", "黑椒味很足");
        // Comments are requested starting from page index 1.
        assertEquals("1", server.findRequest("member/productComment/spuComment/list/g2001").queryParameter("pageIndex"));
        pressView(shownText(root, "商品"));

        // 小王's group: the confirm dialog, then the SKU popup in join mode
        pressView(((View) viewWithText(root, "小王").getParent()).findViewById(R.id.item_btn));
        View content = dialogShowing("参与拼团");
        // "仅剩1个名额" follows from that group's needPeopleNumber of 1.
        assertShows(content, "参与拼团", "仅剩1个名额,", "团长", "立即参与");
        View join = content.findViewById(R.id.collage_btn);
        chooseAndConfirm(join);

        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsPrepareFragment));
        String body = server.findRequest("product/order/pre-order").body;
        // Joining sends the group's sid, gb1, which opening a group does not.
        assertTrue(body, body.contains("\"groupBuying\":true") && body.contains("\"groupBuyingSid\":\"gb1\"")
                && body.contains("\"skuSid\":\"k21\""));
    }
}
