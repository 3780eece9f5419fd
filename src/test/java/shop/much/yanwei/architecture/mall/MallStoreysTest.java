/*
 * Tests the 内购 tab's mall page. The channels come from the guide list, each channel's storeys from
 * its storey path, and each storey loads its own detail by storey id, with its widgetStyle
 * choosing the layout. openShop registers the channel list and the first channel's storeys, then
 * logs in, after which the main screen shows them. Tests find views by their shown text, tap them
 * and wait for the page pushed on top. The screen is set 2000 dp tall so several storeys are laid
 * out together, and scrollTo brings later recycler positions into layout.
 */
package shop.much.yanwei.architecture.mall;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 内购 tab: the channels, their storeys of each widget style and what a tap on them opens.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class MallStoreysTest extends AppTest {

    /**
     * Two goods, each with an employee price and discount. Used by the tests with a 4B storey,
     * where the discount shows with 折 after it, so 5.1 reads 5.1折.
     */
    private static final String TWO_GOODS = "{\"code\":200,\"data\":["
            + "{\"spuSid\":\"g8\",\"title\":\"竹纤维毛巾\",\"sellingPrice\":\"39.00\",\"employeePrice\":\"19.90\",\"employeeDiscount\":\"5.1\"},"
            + "{\"spuSid\":\"g9\",\"title\":\"陶瓷马克杯\",\"sellingPrice\":\"49.00\",\"employeePrice\":\"29.90\",\"employeeDiscount\":\"6.1\"}]}";

    /**
     * Set by openShop or by a test's own loginBySms. The helpers below read its window, so a test
     * must have logged in before calling them.
     */
    private MainActivity main;

    /** The two channels, the first one's storeys (id and widget style each) and the start. */
    private void openShop(String... storeys) throws IOException {
        answer("GET", "md/v1/guide/mobile/1", "{\"code\":200,\"data\":[{\"code\":\"c1\",\"name\":\"精选好物\"},"
                + "{\"code\":\"c2\",\"name\":\"居家百货\"}]}");
        // storeys comes in triples of id, widgetStyle and storeyName, and i steps by three. For
        // example, ("s1","1B","","s2","4B","今日推荐") yields two storeys, the first with an empty
        // name. A length that is not a multiple of three throws ArrayIndexOutOfBoundsException
        // when the last triple is read.
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < storeys.length; i += 3) {
            // The comma goes before every entry but the first, which keeps the array valid JSON.
            // Every storey gets the same price style, broadcast time, colour and spacing.
            list.append(i == 0 ? "" : ",").append("{\"id\":\"").append(storeys[i]).append("\",\"widgetStyle\":\"")
                    .append(storeys[i + 1]).append("\",\"storeyName\":\"").append(storeys[i + 2])
                    .append("\",\"priceStyle\":\"1\",\"broadcastBlankingTime\":3,\"color\":\"#ffffff\",\"spacing\":\"10\"}");
        }
        answer("GET", "md/v1/guide/mobile/storey/c1", "{\"code\":200,\"data\":[" + list + "]}");
        main = loginBySms();
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private void assertShows(String... expected) {
        assertShows(screen(), expected);
    }

    private void tap(String text) {
        pressView(shownText(screen(), text));
    }

    private <T extends Fragment> T opened(Class<T> page) {
        // The wait's result is not checked. The assertEquals then demands the exact class, so a
        // subclass that isInstance accepted would still fail.
        waitFor(() -> page.isInstance(main.getTopFragment()));
        assertEquals(page, main.getTopFragment().getClass());
        return page.cast(main.getTopFragment());
    }

    /** Scrolls the first channel's storey list so that the storey at this position is laid out. */
    private void scrollTo(int position) {
        RecyclerView list = screen().findViewById(R.id.shop_detail_item_recycler);
        // scrollToPosition only asks for layout. Waiting until the holder at that position exists
        // is what makes its views searchable.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
    }

    @Test
    public void theStoreysShowTheirGoodsAndAGoodsTapOpensItsDetail() throws Exception {
        answer("GET", "md/v1/guide/mobile/detail/s1", "{\"code\":200,\"data\":["
                + "{\"relationType\":2,\"spuSid\":\"g1\",\"logoPath\":\"https://img.mall.example/b1.png\"},"
                + "{\"relationType\":2,\"spuSid\":\"g2\",\"logoPath\":\"https://img.mall.example/b2.png\"}]}");
        answer("GET", "md/v1/guide/mobile/detail/s2", TWO_GOODS);
        answer("GET", "md/v1/guide/mobile/detail/s3", "{\"code\":200,\"data\":["
                + "{\"spuSid\":\"g5\",\"title\":\"纯棉四件套\",\"sellingPrice\":\"299.00\",\"employeePrice\":\"159.00\"}]}");
        answer("GET", "mc/ca/v1/spu/like/youLike", "{\"code\":200,\"data\":["
                + "{\"spuSid\":\"g10\",\"title\":\"棉麻拖鞋\",\"sellingPrice\":\"19.00\",\"employeePrice\":\"9.90\"},"
                + "{\"spuSid\":\"g11\",\"title\":\"羊毛袜\",\"sellingPrice\":\"15.00\",\"employeePrice\":\"7.90\"}]}");
        // There are four storeys, and s4 (8B) gets no detail answer. After scrolling to position
        // 3, which is s4, the texts expected are 猜你喜欢 and the youLike goods.
        openShop("s1", "1B", "", "s2", "4B", "今日推荐", "s3", "4A", "品质家纺", "s4", "8B", "");

        assertShows("精选好物", "居家百货", "今日推荐", "竹纤维毛巾", "19.90", "5.1折", "陶瓷马克杯", "29.90");
        scrollTo(3);
        assertShows("品质家纺", "纯棉四件套", "159.00", "猜你喜欢", "棉麻拖鞋", "羊毛袜");
        ShopServer.Call call = server.findRequest("md/v1/guide/mobile/detail/s2");
        // The detail request is scoped by the channel's code c1 and a releaseChannel of 1.
        assertEquals("c1", call.queryParameter("code"));
        assertEquals("1", call.queryParameter("releaseChannel"));

        tap("陶瓷马克杯");
        opened(GoodsDetailMainFragment.class);
        assertNotNull(server.awaitRequest("mc/ca/v1/items/g9", 5000));
    }

    @Test
    public void aClaimedCouponTurnsInto去使用WhichOpensItsGoods() throws Exception {
        // This storey's detail lists only coupon sids. The coupon texts come from a second POST
        // whose body is the JSON array of those sids.
        answer("GET", "md/v1/guide/mobile/detail/s2", "{\"code\":200,\"data\":[{\"sid\":\"x1\",\"couponSid\":\"cp1\"},"
                + "{\"sid\":\"x2\",\"couponSid\":\"cp2\"}]}");
        // coupState is left as %s, so the same coupon serves as Normal before the claim and as
        // Received after it.
        String coupon = "{\"sid\":\"cp1\",\"coupState\":\"%s\",\"fullNum\":\"99\",\"subNum\":\"10\",\"couName\":\"满99减10\","
                + "\"useExplain\":\"全场通用\",\"validDay\":7,\"linkType\":1,\"linkValue\":\"g5\"}";
        String other = "{\"sid\":\"cp2\",\"coupState\":\"SoldOut\",\"fullNum\":\"0\",\"subNum\":\"5\",\"couName\":\"无门槛5元\","
                + "\"useExplain\":\"家居可用\",\"startTimeStr\":\"2024.05.01\",\"endTimeStr\":\"2024.05.31\"}";
        answer("POST", "promote/dis/cou/point/couponInfos", "{\"code\":200,\"data\":[" + String.format(coupon, "Normal") + "," + other + "]}");
        answer("GET", "promote/dis/cou/point/user/receive/cp1", "{\"code\":200,\"data\":\"领取成功\"}");
        openShop("s2", "13A", "领券中心");

        // The shown texts derive from the fields: subNum 10 gives ￥10, fullNum 99 gives 满99可用, and
        // validDay 7 gives the seven-day line. The second coupon's fullNum 0 reads 无门槛, and
        // without validDay it shows its start and end strings as a range.
        assertShows("领券中心", "￥10", "满99可用", "满99减10", "有效期：领取后7天内有效", "领取",
                "￥5", "无门槛", "无门槛5元", "2024.05.01 ~ 2024.05.31");
        ShopServer.Call infos = server.findRequest("promote/dis/cou/point/couponInfos");
        // The info request lists the sids in storey order.
        assertEquals("[\"cp1\",\"cp2\"]", infos.body);

        // This answer replaces the earlier one before the tap, so the refresh after claiming sees
        // the coupon as Received. That refresh asks only for cp1, the claimed coupon.
        answer("POST", "promote/dis/cou/point/couponInfos", "{\"code\":200,\"data\":[" + String.format(coupon, "Received") + "]}");
        tap("领取");
        assertShows("去使用");
        assertNotNull(server.findRequest("promote/dis/cou/point/user/receive/cp1"));
        assertEquals("[\"cp1\"]", server.findRequest("promote/dis/cou/point/couponInfos").body);

        // linkType 1 with linkValue g5 makes 去使用 open the goods g5.
        tap("去使用");
        opened(GoodsDetailMainFragment.class);
        assertNotNull(server.awaitRequest("mc/ca/v1/items/g5", 5000));
    }

    @Test
    public void theGroupBuyPagesShowSixGoodsEachAndOpenTheGroupBuy() throws Exception {
        StringBuilder goods = new StringBuilder();
        // Seven group-buy goods are built, with groupPrice 10+i, so gb1 is 11.00 and gb7 is 17.00.
        // gb1 alone has 20000 people and a groupDiscount of 3, shown as 2万人团 and 3折. The others
        // need 2 people and have an empty discount.
        for (int i = 1; i <= 7; i++) {
            goods.append(i == 1 ? "" : ",").append("{\"spuSid\":\"gb").append(i).append("\",\"spuName\":\"拼团好物")
                    .append(i).append("\",\"groupPrice\":\"").append(10 + i).append(".00\",\"sellPrice\":\"99.00\",\"groupPeopleNumber\":")
                    .append(i == 1 ? 20000 : 2).append(",\"groupDiscount\":\"").append(i == 1 ? "3" : "").append("\"}");
        }
        answer("GET", "promote/group/mobile/group/list", "{\"code\":200,\"data\":[" + goods + "]}");
        answer("GET", "promote/spu/limit/buying/current", "{\"code\":200,\"data\":{\"date\":{\"startTime\":\"2020-01-01 10:00:00\","
                + "\"endTime\":\"2020-01-01 12:00:00\",\"serverTime\":\"2020-01-01 11:00:00\"},\"spuVOList\":["
                + "{\"spuSid\":\"g6\",\"title\":\"秒杀牙刷\",\"sellingPrice\":\"20.00\",\"employeePrice\":\"9.90\",\"limitBuyingState\":\"Process\",\"limitBuyingPrice\":\"5.00\"},"
                + "{\"spuSid\":\"g7\",\"title\":\"秒杀毛巾\",\"sellingPrice\":\"30.00\",\"employeePrice\":\"19.90\",\"limitBuyingState\":\"Process\",\"limitBuyingPrice\":\"8.00\"}]}}");
        openShop("s3", "8A", "", "s4", "8C", "");

        // Six goods per page puts gb1 to gb6 on the first page and gb7 alone on the second. Hence
        // the item counts of 6 and 1 and the two indicator dots.
        assertShows("特价拼团", "拼团好物1", "2万人团", "3折", "11.00", "￥99.00", "拼团好物6", "限时秒杀", "秒杀牙刷", "秒杀毛巾");
        ViewPager pager = screen().findViewById(R.id.wrap_view_pager);
        // The height check fails if the pager lays out with little or no room for its pages. The
        // height is printed in the message.
        assertTrue("pager height " + pager.getHeight(), pager.getHeight() > 300);
        assertEquals(6, ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) pager.getChildAt(1)).getAdapter().getItemCount());
        assertEquals(2, ((ViewGroup) screen().findViewById(R.id.pager_indicator)).getChildCount());
        ShopServer.Call call = server.findRequest("promote/group/mobile/group/list");
        // The group list is asked for GROUPING goods with a page size of 30, more than the seven
        // returned.
        assertEquals("GROUPING", call.queryParameter("groupTypeEnum"));
        assertEquals("30", call.queryParameter("pageSize"));

        // Passing false skips the smooth scroll, so the second page is current at once and its one
        // item can be tapped without waiting for an animation.
        pager.setCurrentItem(1, false);
        assertShows("拼团好物7", "17.00");
        tap("拼团好物7");
        opened(CollageDetailFragment.class);
    }

    @Test
    public void theFlashSalesMoreOpensItsPage() throws Exception {
        answer("GET", "promote/spu/limit/buying/current", "{\"code\":200,\"data\":{\"date\":{\"startTime\":\"2020-01-01 10:00:00\","
                + "\"endTime\":\"2020-01-01 13:30:00\",\"serverTime\":\"2020-01-01 11:00:00\"},\"spuVOList\":["
                + "{\"spuSid\":\"g6\",\"title\":\"秒杀牙刷\",\"sellingPrice\":\"20.00\",\"employeePrice\":\"9.90\",\"limitBuyingState\":\"Process\",\"limitBuyingPrice\":\"5.00\"}]}}");
        openShop("s4", "8C", "今日秒杀");

        // two and a half hours left: the countdown's hours read 02
        assertShows("今日秒杀", "02", "秒杀牙刷", "5.00", "¥20.00");
        tap("更多");
        WebViewFragment page = opened(WebViewFragment.class);
        assertTrue(page.getArguments().getString("key_url").endsWith("limit-time-buy/"));
    }

    @Test
    public void theAllChannelsPopupSwitchesTheChannel() throws Exception {
        answer("GET", "md/v1/guide/mobile/detail/s2", TWO_GOODS);
        answer("GET", "md/v1/guide/mobile/storey/c2", "{\"code\":200,\"data\":[{\"id\":\"s9\",\"widgetStyle\":\"4A\","
                + "\"storeyName\":\"家居精选\",\"color\":\"#ffffff\",\"spacing\":\"10\"}]}");
        answer("GET", "md/v1/guide/mobile/detail/s9", "{\"code\":200,\"data\":["
                + "{\"spuSid\":\"h1\",\"title\":\"收纳箱\",\"sellingPrice\":\"39.00\",\"employeePrice\":\"25.00\"},"
                + "{\"spuSid\":\"h2\",\"title\":\"衣架十只\",\"sellingPrice\":\"19.00\",\"employeePrice\":\"12.00\"}]}");
        openShop("s2", "4B", "今日推荐");
        assertShows("今日推荐", "竹纤维毛巾");

        // 全部 opens a popup window listing every channel. It is read from Robolectric's latest
        // popup rather than the activity's window, so its texts are searched in the popup's
        // content view.
        tap("全部");
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertShows(popup, "全部频道", "精选好物", "居家百货");
        // Choosing the second channel must move the pager to index 1 and load c2's storeys, whose
        // s9 detail gives the two goods.
        pressView(shownText(popup, "居家百货"));

        assertShows("家居精选", "收纳箱", "衣架十只");
        ViewPager pages = screen().findViewById(R.id.viewpager);
        assertEquals(1, pages.getCurrentItem());
        assertNotNull(server.findRequest("md/v1/guide/mobile/storey/c2"));
    }

    @Test
    public void aChannelWithoutStoreysShowsTheFailureAndATapLoadsAgain() throws Exception {
        answer("GET", "md/v1/guide/mobile/detail/s2", TWO_GOODS);
        answer("GET", "md/v1/guide/mobile/1", "{\"code\":200,\"data\":[{\"code\":\"c1\",\"name\":\"精选好物\"}]}");
        // An empty storey list must show the failure text and the retry tap.
        answer("GET", "md/v1/guide/mobile/storey/c1", "{\"code\":200,\"data\":[]}");
        main = loginBySms();
        assertShows("加载失败", "点击重试");

        // The next answer for the same path replaces the empty one, so the retry finds a storey.
        answer("GET", "md/v1/guide/mobile/storey/c1", "{\"code\":200,\"data\":[{\"id\":\"s2\",\"widgetStyle\":\"4B\","
                + "\"storeyName\":\"今日推荐\",\"priceStyle\":\"1\",\"color\":\"#ffffff\",\"spacing\":\"10\"}]}");
        tap("点击重试");
        assertShows("今日推荐", "竹纤维毛巾", "陶瓷马克杯");
        assertTrue(!texts(screen()).contains("加载失败"));
    }

    @Test
    public void pullingTheStoreysDownLoadsThemAgain() throws Exception {
        answer("GET", "md/v1/guide/mobile/detail/s2", TWO_GOODS);
        answer("GET", "md/v1/guide/mobile/detail/s3", "{\"code\":200,\"data\":["
                + "{\"spuSid\":\"g5\",\"title\":\"纯棉四件套\",\"sellingPrice\":\"299.00\",\"employeePrice\":\"159.00\"},"
                + "{\"spuSid\":\"g6\",\"title\":\"乳胶枕\",\"sellingPrice\":\"199.00\",\"employeePrice\":\"99.00\"}]}");
        openShop("s2", "4B", "今日推荐");
        assertShows("今日推荐", "竹纤维毛巾");
        answer("GET", "md/v1/guide/mobile/storey/c1", "{\"code\":200,\"data\":[{\"id\":\"s3\",\"widgetStyle\":\"4A\","
                + "\"storeyName\":\"品质家纺\",\"priceStyle\":\"1\",\"color\":\"#ffffff\",\"spacing\":\"10\"}]}");
        // mark records a point in the request log, and requestSince looks only after it. So the
        // first load cannot satisfy the checks below.
        int mark = mark();

        // a finger drags the list at its top down and lets go
        View pull = shownView(R.id.store_list_content_rl);
        // All events share the down time, and each move's event time grows with y. The finger goes
        // from 300 to 900 in 20 px steps, 600 px in all, then lifts at 900.
        long down = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 180, 300, 0));
        for (int y = 320; y <= 900; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 180, y, 0));
        }
        // Letting go after the drag must fetch both the channel list and the first channel's
        // storeys again. The new answer swaps the s2 storey for s3.
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 180, 900, 0));
        assertNotNull(requestSince(mark, "md/v1/guide/mobile/1"));
        assertNotNull(requestSince(mark, "md/v1/guide/mobile/storey/c1"));
        assertShows("品质家纺", "纯棉四件套", "乳胶枕");
        assertFalse(texts(screen()).contains("加载失败"));
    }

    /** The shown view with this id. */
    private View shownView(int id) {
        // The first search may fail while layout is still settling, which the wait tolerates. The
        // second search returns the view itself, and the assertion rejects a view that never
        // appeared.
        waitFor(() -> findView(screen(), view -> view.getId() == id && view.isShown()) != null);
        View found = findView(screen(), view -> view.getId() == id && view.isShown());
        assertNotNull(found);
        return found;
    }

    @Test
    public void theElevatorShowsItsSectionsAndTheSortBarReordersTheNavigationGoods() throws Exception {
        // s7 (7A) lists two section labels. s8 (7B) resolves through its sid answer to the goods
        // sids and an initial sort of SALE_NUMBER descending.
        answer("GET", "md/v1/guide/mobile/detail/s7", "{\"code\":200,\"data\":[{\"text\":\"今日推荐\",\"displayLines\":1},"
                + "{\"text\":\"为你精选\",\"displayLines\":3}]}");
        answer("GET", "md/v1/guide/mobile/detail/s2", TWO_GOODS);
        answer("GET", "md/v1/guide/mobile/detail/sid/s8", "{\"code\":200,\"data\":{\"spuSids\":[\"n1\",\"n2\"],"
                + "\"sortField\":\"SALE_NUMBER\",\"sortDir\":\"DESC\"}}");
        answer("POST", "mc/ca/v1/spu/search", "{\"code\":200,\"data\":{\"totalPages\":1,\"content\":["
                + "{\"spuSid\":\"n1\",\"title\":\"电动牙刷\",\"sellingPrice\":\"199.00\",\"employeePrice\":\"99.00\"},"
                + "{\"spuSid\":\"n2\",\"title\":\"冲牙器\",\"sellingPrice\":\"299.00\",\"employeePrice\":\"149.00\"}]}}");
        openShop("s7", "7A", "", "s2", "4B", "今日推荐", "s8", "7B", "为你精选");

        assertShows("为你精选", "竹纤维毛巾");
        scrollTo(3);
        assertShows("综合", "价格", "销量", "筛选", "电动牙刷", "冲牙器", "149.00");
        // The search body carries the goods sids, the sort field and page 1 from the sid answer.
        ShopServer.Call search = server.findRequest("mc/ca/v1/spu/search");
        assertTrue(search.body, search.body.contains("\"sortField\":\"SALE_NUMBER\""));
        assertTrue(search.body, search.body.contains("\"spuSids\":[\"n1\",\"n2\"]"));
        assertTrue(search.body, search.body.contains("\"pageNo\":1"));

        tap("价格");
        // The wait is on the body, since the earlier SALE_NUMBER search is found under the same
        // path until the PRICE one arrives.
        waitFor(() -> server.findRequest("mc/ca/v1/spu/search").body.contains("PRICE"));
        search = server.findRequest("mc/ca/v1/spu/search");
        assertTrue(search.body, search.body.contains("\"sortField\":\"PRICE\""));
        // The 价格 tap sorts by PRICE ascending, not in the descending order the sid answer gave.
        assertTrue(search.body, search.body.contains("\"sortDir\":\"ASC\""));
    }
}
