/*
 * Shared fixtures and screen steps for the group-buy tests. They supply canned server replies for
 * one group goods, g2001: its detail, two SKUs, two groups waiting for people and a pre-order
 * result. Two helpers build list rows and SKU entries as JSON. Tests call answerGroupBuy first and
 * then openGroupList, which logs in and stores the activity and its decor view in main and root.
 * openGroupGoods and chooseAndConfirm act on those fields, so they work only after openGroupList.
 * Subclasses vary a case by answering the same path again with an edited copy of DETAIL, SKUS or
 * GROUPS.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import java.io.IOException;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18 group-buy: what the group-buy tests share — a 特价拼团 storey on the shop tab, its group list, a group
 * goods (3人团, two groups waiting for people, two SKUs) and the way from the list to its detail and SKU popup.
 */
public abstract class GroupBuyCase extends AppTest {

    /**
     * The same constant goes into the JSON replies and into the assertions, so the two stay in
     * step when it changes.
     */
    static final String TITLE = "澳洲进口牛排套餐 10片装";

    /**
     * Group price 99.00 is set against selling price 199.00 and employee price 159.00, with 3
     * people per group and 128 sold. The share tests edit the fragments "groupType":5 and
     * "groupStyle":"Common" by string replace, so those must stay spelled exactly as here.
     */
    static final String DETAIL = "{\"code\":200,\"data\":{\"sid\":\"g2001\",\"title\":\"" + TITLE + "\",\"subTitle\":\"原切 谷饲200天\","
            + "\"type\":\"NormalSpu\",\"state\":\"ITM_ONLINE\",\"inventoryCount\":50,\"groupInventory\":30,\"version\":2,"
            + "\"sellingPrice\":\"199.00\",\"employeePrice\":\"159.00\",\"groupType\":5,\"groupStyle\":\"Common\","
            + "\"groupPrice\":\"99.00\",\"groupPeopleNumber\":3,\"groupSalesNumber\":128,\"groupCountDownOpen\":\"90061000\","
            + "\"mainImagePath\":\"https://img.mall.example/steak.png\",\"spuImages\":[{\"imagePath\":"
            + "\"https://img.mall.example/steak.png\"},{\"imagePath\":\"https://img.mall.example/steak2.png\"}]}}";

    /**
     * One spec, 口味, has children a1 and a2, and each SKU's specificCode points at one of them. The
     * tests expect choosing 黑椒 to send skuSid k21. The minimum-count test replaces "minCount":1 in
     * both SKUs at once.
     */
    static final String SKUS = "{\"code\":200,\"data\":{\"spuSpecifics\":[{\"value\":\"口味\",\"rank\":1,\"children\":["
            + "{\"sid\":\"a1\",\"value\":\"黑椒\"},{\"sid\":\"a2\",\"value\":\"原味\"}]}],\"itemSkuList\":["
            + sku("k21", "a1", "黑椒") + "," + sku("k22", "a2", "原味") + "]}}";

    /**
     * For example, sku("k21", "a1", "黑椒") gives skuSid k21, specificCode a1, and 黑椒 as both value
     * and fullValue. Every entry gets the same prices, inventory 20 and minCount 1.
     */
    static String sku(String sid, String code, String value) {
        return "{\"skuSid\":\"" + sid + "\",\"spuSid\":\"g2001\",\"specificCode\":\"" + code + "\",\"value\":\"" + value
                + "\",\"fullValue\":\"" + value + "\",\"sellingPrice\":\"199.00\",\"employeePrice\":\"159.00\","
                + "\"groupPrice\":\"99.00\",\"inventoryCount\":20,\"minCount\":1}";
    }

    /** Two groups waiting for people: 小王's needs one more, 阿花's two. */
    static final String GROUPS = "{\"code\":200,\"data\":{\"addPeopleNumber\":2,\"vos\":[{\"sid\":\"gb1\",\"joined\":false,"
            + "\"needPeopleNumber\":1,\"remainingTimestamp\":\"3600000\",\"users\":[{\"userName\":\"小王\"}]},{\"sid\":\"gb2\","
            + "\"joined\":false,\"needPeopleNumber\":2,\"remainingTimestamp\":\"7200000\",\"users\":[{\"userName\":\"阿花\"}]}]}}";

    /**
     * A pre-order result for one piece of k21 at 99.00 with no shipping fee; the tests read what
     * was sent rather than this reply.
     */
    static final String PREPARED = "{\"code\":200,\"data\":{\"transactionId\":\"t2\",\"amount\":\"99.00\",\"actualAmount\":\"99.00\","
            + "\"shippingFee\":\"0\",\"orders\":[{\"orderId\":\"o9\",\"merchantSid\":\"sup2\",\"merchantName\":\"牛排旗舰店\",\"amount\":\"99.00\","
            + "\"shippingFee\":\"0\",\"spus\":[{\"spuSid\":\"g2001\",\"skuSid\":\"k21\",\"number\":1,\"title\":\"" + TITLE
            + "\",\"amount\":\"99.00\"}]}]}}";

    /**
     * Both fields are null until openGroupList sets them.
     */
    MainActivity main;
    View root;

    /** The shop tab with a group storey, the group lists, and the group goods' detail, groups, SKUs and commission. */
    void answerGroupBuy() throws IOException {
        // the group storey (8A) lists the groups in progress, under the title 特价拼团
        answer("GET", "md/v1/guide/mobile/storey/0001", "{\"code\":200,\"data\":[{\"id\":\"s1004\",\"widgetName\":\"拼团\","
                + "\"widgetStyle\":\"8A\",\"associateType\":\"0\",\"color\":\"#ffffff\",\"spacing\":\"10\"}]}");
        // The GROUPING list feeds the 正在拼 tab, and the GROUPRE list feeds the 预告中 tab.
        answer("GET", "promote/group/mobile/group/list?groupTypeEnum=GROUPING", "{\"code\":200,\"data\":["
                + listed("g2001", TITLE, "99.00", 3, 128) + "," + listed("g2002", "智利车厘子 2斤", "69.00", 2, 56) + "]}");
        answer("GET", "promote/group/mobile/group/list?groupTypeEnum=GROUPRE", "{\"code\":200,\"data\":["
                + listed("g2003", "阳澄湖大闸蟹 8只", "399.00", 5, 0) + "," + listed("g2004", "新疆冰糖心苹果 5斤", "49.00", 3, 0)
                + "]}");
        // Detail, SKUs and ongoing groups are all keyed by the spuSid g2001 that the list row
        // carries.
        answer("GET", "mc/ca/v1/items/g2001", DETAIL);
        answer("GET", "mc/ca/v1/items/g2001/sku", SKUS);
        answer("GET", "promote/group/mobile/group/ongoing/g2001", GROUPS);
        answer("GET", "explosion/v2/user/commission/share/max_commission_price", "{\"code\":200,\"data\":"
                + "{\"maxCommissionPrice\":\"0\"}}");
    }

    /**
     * people becomes groupPeopleNumber, shown as "3人团", and sold becomes groupNumber, shown as
     * "已拼128件". Every row gets regular price 199.00 and a countdown of 3600000 ms, which the
     * reminder test relies on.
     */
    static String listed(String sid, String name, String price, int people, int sold) {
        return "{\"spuSid\":\"" + sid + "\",\"spuName\":\"" + name + "\",\"groupPrice\":\"" + price + "\",\"groupPeopleNumber\":"
                + people + ",\"groupNumber\":" + sold + ",\"regularPrice\":\"199.00\",\"groupCountDownOpen\":3600000}";
    }

    /** Logs in and opens the group list from the shop tab's 特价拼团 storey. */
    void openGroupList() throws IOException {
        main = loginBySms();
        root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(root, "特价拼团") != null));
        // The storey arrow is looked up from the parent of the title text, so it must stay a
        // sibling of that text in the storey header.
        View arrow = ((View) viewWithText(root, "特价拼团").getParent()).findViewById(R.id.storey_arrow_view);
        pressView(arrow);
        // On failure, the message reports the top fragment, whether the arrow was shown and every
        // text on screen.
        assertTrue(main.getTopFragment() + " " + arrow.isShown() + " " + texts(root),
                waitFor(() -> main.getTopFragment() instanceof CollageListFragment));
        assertShows(root, "正在拼", "预告中", "我的拼团", TITLE, "智利车厘子 2斤", "3人团", "已拼128件", "去开团");
    }

    /** From the list on screen to the goods' detail; returns once its groups show. */
    void openGroupGoods() {
        // These are the group-specific texts of the plain type-5 Common goods; the share tests
        // pass their own.
        openGroupGoods("99.00", "¥99.00", "3人团，去开团");
    }

    /** The same, with the group's own price and group button. */
    void openGroupGoods(String... group) {
        pressView(shownText(root, TITLE));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof CollageDetailFragment));
        // "2人正在开团" matches the two waiting groups, and "还差1人拼成" and "还差2人拼成" match their
        // needPeopleNumber values.
        assertShows(root, "商品", "详情", "评价", TITLE, "原切 谷饲200天", "限时3人团", "已拼128件",
                "2人正在开团,可直接参与", "小王", "还差1人拼成", "阿花", "还差2人拼成", "¥159.00", "单独购买");
        assertShows(root, group);
    }

    /** Opens the SKU popup with a tap on the view, chooses 黑椒 and confirms. */
    void chooseAndConfirm(View button) {
        pressView(button);
        // Both checks run inside the wait, because right after the tap the latest popup may still
        // be null or not yet showing.
        assertTrue(waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().isShowing()));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertShows(content, "口味", "黑椒", "原味", "确定");
        // The flavour is chosen before 确定 is pressed, so the popup confirms with a chosen SKU.
        pressView(shownText(content, "黑椒"));
        pressView(shownText(content, "确定"));
    }

    /**
     * Scans the activity's fragments and returns the first ShareTeamDialogFragment, or null if
     * none is attached.
     */
    ShareTeamDialogFragment teamDialog() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareTeamDialogFragment) {
                return (ShareTeamDialogFragment) fragment;
            }
        }
        return null;
    }
}
