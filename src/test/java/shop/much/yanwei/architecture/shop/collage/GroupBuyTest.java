package shop.much.yanwei.architecture.shop.collage;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shop.much.yanwei.support.Screens.assertShows;
import static shop.much.yanwei.support.Screens.systemWebView;
import static shop.much.yanwei.support.Screens.tap;
import static shop.much.yanwei.support.Screens.tapText;

/**
 * J18 group-buy: the group list of the shop tab (正在拼, 预告中), a group goods' detail and its 详情/评价 tabs,
 * opening and joining a group through the SKU popup to the order, and the pre-order the server refuses.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class GroupBuyTest extends GroupBuyCase {

    @Test
    public void aGroupOfTheListIsOpenedThroughTheSkuPopupToTheOrder() throws Exception {
        answerGroupBuy();
        answer("POST", "product/order/pre-order", PREPARED);
        openGroupList();
        // the 预告中 tab lists the coming groups, each counting down to its start
        tapText(root, "预告中");
        assertShows(root, "阳澄湖大闸蟹 8只", "5人团", "新疆冰糖心苹果 5斤", "提醒我");
        assertTrue(texts(root).toString(), texts(root).stream().anyMatch(t -> t.endsWith("后开始")));
        tapText(root, "正在拼");
        openGroupGoods();

        chooseAndConfirm(main.findViewById(R.id.right_btn_layout));

        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsPrepareFragment));
        String body = server.findRequest("product/order/pre-order").body;
        assertTrue(body, body.contains("\"groupBuying\":true") && body.contains("\"skuSid\":\"k21\"")
                && body.contains("\"number\":1") && body.contains("\"spuSid\":\"g2001\"") && !body.contains("groupBuyingSid"));
    }

    @Test
    public void aRefusedPreOrderListsItsGoodsInTheGroupDialog() throws Exception {
        answerGroupBuy();
        answer("POST", "product/order/pre-order", "{\"code\":131054,\"msg\":\"[" + TITLE + ",智利车厘子 2斤]\"}");
        openGroupList();
        openGroupGoods();
        chooseAndConfirm(main.findViewById(R.id.right_btn_layout));

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertShows(content, "以下商品已开启拼团", "我知道了");
        String goods = texts(content).toString();
        assertTrue(goods, goods.contains("商品1“" + TITLE + "”") && goods.contains("商品2“智利车厘子 2斤”"));
        assertFalse(main.getTopFragment() instanceof GoodsPrepareFragment);

        tapText(content, "我知道了");
        assertTrue(waitFor(() -> !dialog.isShowing()));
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
        tapText(root, "详情");
        assertEquals(1, pager.getCurrentItem());
        View web = pager.findViewById(R.id.web_goods_fragment);
        assertTrue(web.isShown());
        String url = shadowOf(systemWebView(web)).getLastLoadedUrl();
        assertTrue(url, url.contains("goods-details?spuSid=g2001&channel="));
        tapText(root, "评价");
        assertShows(root, "老饕", "煎五分熟刚好", "周末厨房", "黑椒味很足");
        assertEquals("1", server.findRequest("member/productComment/spuComment/list/g2001").queryParameter("pageIndex"));
        tapText(root, "商品");

        // 小王's group: the confirm dialog, then the SKU popup in join mode
        tap(((View) viewWithText(root, "小王").getParent()).findViewById(R.id.item_btn));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog confirm = ShadowDialog.getLatestDialog();
        View content = confirm.getWindow().getDecorView();
        assertShows(content, "参与拼团", "仅剩1个名额,", "团长", "立即参与");
        View join = content.findViewById(R.id.collage_btn);
        chooseAndConfirm(join);

        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsPrepareFragment));
        String body = server.findRequest("product/order/pre-order").body;
        assertTrue(body, body.contains("\"groupBuying\":true") && body.contains("\"groupBuyingSid\":\"gb1\"")
                && body.contains("\"skuSid\":\"k21\""));
    }
}
