/*
 * Tests the goods detail's comment summary and full comment list, its web detail tab, and the shop
 * card that leads to the shop's goods list with sorting. comment builds one comment's JSON without
 * the closing brace, so each use can add fields such as auditContent before closing it. Answers
 * are set before openGoods opens g1001; the tests then tap tabs or the card and check texts and
 * request parameters.
 */
package shop.much.yanwei.architecture.shop;

import android.view.View;

import org.junit.Test;

import java.util.Arrays;

import shop.much.yanwei.R;
import shop.much.yanwei.constant.C;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J7 goods detail: the 评价 and 详情 tabs, and the shop of the goods.
 */
public class GoodsDetailPagesTest extends GoodsDetailCase {

    /**
     * Returns an unclosed object: the caller appends "}" or more fields and then "}", as the list
     * answer does with auditContent.
     */
    static String comment(String name, String content) {
        return "{\"userName\":\"" + name + "\",\"content\":\"" + content + "\",\"productScore\":5,\"positiveCommentRate\":\"98%\","
                + "\"createDate\":\"2024-05-01\"";
    }

    @Test
    public void theCommentsAndTheDetailTabs() throws Exception {
        // The summary answer gives count 12 and rate 98%, which show as 用户评价（12） and 98%, together
        // with the short contents.
        answer("GET", "member/productComment/spu/detail/comment/g1001", "{\"code\":200,\"data\":{\"commentRate\":\"98%\","
                + "\"commentCount\":12,\"isDefault\":false,\"commentList\":[" + comment("小李", "很柔软") + "},"
                + comment("阿花", "囤货中") + "}]}}");
        // pageCount 1 makes the list a single page, and auditContent shows as 商家回复：感谢支持.
        answer("GET", "member/productComment/spuComment/list/g1001", "{\"code\":200,\"pagination\":{\"pageCount\":1},\"data\":["
                + comment("小李", "很柔软，家里人都说好") + ",\"auditContent\":\"感谢支持\"}," + comment("阿花", "囤货中，下次还买") + "}]}");
        openGoods(DETAIL, SKUS);
        assertTrue(waitFor(() -> texts(root).containsAll(Arrays.asList("用户评价（12）", "98%", "小李", "很柔软", "阿花"))));

        tapText(root, "用户评价（12）");
        assertTrue(waitFor(() -> texts(root).containsAll(Arrays.asList("好评率", "很柔软，家里人都说好", "商家回复：感谢支持",
                "囤货中，下次还买", "2024-05-01"))));
        // Pages count from 1: the first list request carries pageIndex=1.
        assertTrue(server.findRequest("member/productComment/spuComment/list/g1001").url.toString().contains("pageIndex=1"));

        tapText(root, "详情");
        assertTrue(waitFor(() -> {
            View web = main.findViewById(R.id.webview);
            return web != null && web.isShown();
        }));
        // The detail tab uses a com.tencent.smtt.sdk WebView, not android.webkit.WebView, so it is
        // found by id.
        com.tencent.smtt.sdk.WebView web = main.findViewById(R.id.webview);
        // The URL can lag behind the view showing, so the test waits for the goods-info base plus
        // g1001 and channel yanwei.
        assertTrue(waitFor(() -> (C.GOODS_INFO_HTML + "g1001&channel=yanwei").equals(web.getUrl())));
    }

    @Test
    public void aGoodsWithoutCommentsSaysSo() throws Exception {
        // With count 0 and an empty list, the summary reads 暂无评价 and the full list reads 暂无用户评价哦.
        answer("GET", "member/productComment/spu/detail/comment/g1001", "{\"code\":200,\"data\":{\"commentCount\":0,"
                + "\"commentList\":[]}}");
        answer("GET", "member/productComment/spuComment/list/g1001", "{\"code\":200,\"data\":[]}");
        openGoods(DETAIL, SKUS);
        assertTrue(waitFor(() -> texts(root).containsAll(Arrays.asList("用户评价", "暂无评价"))));

        tapText(root, "评价");
        assertTrue(waitFor(() -> texts(root).contains("暂无用户评价哦")));
    }

    @Test
    public void theShopCardOpensTheShopAndItsGoods() throws Exception {
        answer("GET", "mc/ca/v1/suppliers/g1001", "{\"code\":200,\"data\":{\"sid\":\"sup1\",\"shopName\":\"清风旗舰店\","
                + "\"shopSpuNum\":12}}");
        // The same search answer serves every sort, so sorting is checked through the request
        // parameters, not the order of the goods.
        answer("GET", "mc/ca/v1/spu/search", "{\"code\":200,\"data\":{\"content\":[{\"sid\":\"g1001\",\"title\":\"" + TITLE
                + "\",\"sellingPrice\":\"69.90\",\"employeePrice\":\"45.90\"},{\"sid\":\"g1005\",\"title\":\"清风湿巾 10包\","
                + "\"sellingPrice\":\"29.90\",\"employeePrice\":\"19.90\"}]}}");
        openGoods(DETAIL, SKUS);
        assertTrue(waitFor(() -> texts(root).containsAll(Arrays.asList("清风旗舰店", "商品数量：12", "进店逛逛"))));

        tapText(root, "进店逛逛");
        // The shop page must be on top, showing its sort tabs and the goods from the search
        // answer, including g1005 at its employee price of 19.90.
        assertTrue(waitFor(() -> main.getTopFragment() instanceof ShopOverFragment
                && texts(root).containsAll(Arrays.asList("综合", "销量", "新品", "价格", "清风湿巾 10包", "19.90"))));
        ShopServer.Call first = server.findRequest("mc/ca/v1/spu/search");
        // The first search filters by merchantSid sup1, the supplier id from the suppliers answer.
        assertEquals("sup1", first.queryParameter("merchantSid"));

        // price: the first tap sorts from low to high
        tapText(root, "价格");
        // findRequest now returns a newer call than first, so comparing references shows that a
        // new search went out.
        assertTrue(waitFor(() -> server.findRequest("mc/ca/v1/spu/search") != first));
        ShopServer.Call byPrice = server.findRequest("mc/ca/v1/spu/search");
        // A first tap on 价格 sorts by PRICE in ascending order.
        assertEquals("PRICE", byPrice.queryParameter("orderField"));
        assertEquals("ASC", byPrice.queryParameter("orderDir"));
    }
}
