/*
 * Drives goods search. The first search logs in by SMS and opens the search page from the 内购 bar;
 * every search then types a keyword, presses Enter and waits for the results page. Tests queue
 * search answers, change the sort, price filter, page and history through the screen, and check
 * the query parameters of the latest search request. The latest request only changes once a new
 * search lands, so each check first waits for the parameter it expects. A mark taken before an
 * action narrows a check to the requests sent after it.
 */
package shop.much.yanwei.architecture.shop;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods search: the search page with its history, the results with their sorts, price filter and guide, and a
 * result's detail.
 */
public class GoodsSearchTest extends AppTest {

    /**
     * Null until the first search logs in. search uses this to log in and open the search page
     * only once per test.
     */
    private MainActivity main;

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private void assertShows(String... expected) {
        assertShows(screen(), expected);
    }

    private void tap(View root, String text) {
        pressView(shownText(root, text));
    }

    /**
     * Builds one page of search results: item i gets sid g(i+1) and employee price (20+i).90, and
     * every item sells at 59.00. For titles a and b that gives g1 at 20.90 and g2 at 21.90.
     */
    private static String results(String... titles) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            // The comma goes before every item but the first, so the array stays valid JSON; no
            // titles yields an empty content list.
            list.append(i == 0 ? "" : ",").append("{\"sid\":\"g").append(i + 1).append("\",\"title\":\"").append(titles[i])
                    .append("\",\"sellingPrice\":\"59.00\",\"employeePrice\":\"").append(20 + i).append(".90\"}");
        }
        return "{\"code\":200,\"data\":{\"content\":[" + list + "]}}";
    }

    /** Opens the search page from the 内购 tab's search bar and searches for this keyword with Enter. */
    private void search(String keyword) throws IOException {
        // Later searches start from the search page, reached with onBackPressed from the results,
        // so they go straight to the box.
        if (main == null) {
            main = loginBySms();
            waitFor(() -> main.findViewById(R.id.layout_search) != null && main.findViewById(R.id.layout_search).isShown());
            pressView(main.findViewById(R.id.layout_search));
        }
        waitFor(() -> main.getTopFragment() instanceof GoodsSearchFragment);
        EditText box = screen().findViewById(R.id.edit_search);
        box.setText(keyword);
        // Only the key-down of Enter is dispatched. The wait after it holds until the results page
        // is on top.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> main.getTopFragment() instanceof GoodsSearchResultFragment);
    }

    /**
     * The latest call to the search path, whatever its query, or null when none has arrived yet.
     */
    private ShopServer.Call lastSearch() {
        return server.findRequest("mc/ca/v1/spu/search");
    }

    @Test
    public void aKeywordFindsGoodsThatSortFilterAndOpenTheirDetail() throws Exception {
        // 综合 finds these ten, every other sort the next ten; the second page of ten is two more
        answer("GET", "mc/ca/v1/spu/search?orderField=COMPOSITE", results("纯棉毛巾", "竹纤维毛巾", "浴巾", "毛巾架", "擦手巾",
                "方巾", "面巾", "毛巾被", "运动毛巾", "儿童毛巾"));
        answer("GET", "mc/ca/v1/spu/search", results("长绒棉毛巾", "珊瑚绒毛巾", "速干毛巾", "洗脸巾", "浴帽", "吸水浴巾",
                "宝宝浴巾", "酒店毛巾", "毛巾礼盒", "擦车巾"));
        answer("GET", "mc/ca/v1/spu/search?pageIndex=2", results("毛巾收纳篮", "毛巾挂钩"));
        search("毛巾");

        // 21.90 is the second item's employee price as results builds it, taken from the answer
        // matched for the COMPOSITE sort.
        assertShows("毛巾", "综合", "销量", "新品", "价格", "最高佣金", "筛选", "纯棉毛巾", "竹纤维毛巾", "21.90");
        ShopServer.Call first = lastSearch();
        assertEquals("毛巾", first.queryParameter("keyword"));
        assertEquals("COMPOSITE", first.queryParameter("orderField"));
        assertEquals("DESC", first.queryParameter("orderDir"));
        // A first search goes out with COMPOSITE, DESC and page 1.
        assertEquals("1", first.queryParameter("pageIndex"));

        // the one-time guide to the 最高佣金 sort; a tap closes it and sorts that way
        PopupWindow guide = shadowOf(app()).getLatestPopupWindow();
        // The guide is the newest popup window the application shadow has recorded, and it shows
        // on its own after the first results.
        assertTrue(guide.isShowing());
        assertShows("按最高佣金排序，点击任意处试试");
        guide.getContentView().findViewById(R.id.empty_view).performClick();
        // The titles switch to the answer without orderField, so the new sort no longer matches
        // the COMPOSITE answer.
        assertShows("长绒棉毛巾", "珊瑚绒毛巾");
        assertEquals("MAX_COMMISSON_PERCENT", lastSearch().queryParameter("orderField"));
        assertFalse(guide.isShowing());

        // a full page of ten asks for the next one as its end shows
        RecyclerView grid = screen().findViewById(R.id.goods_recycler_view);
        // Index 9 is the last of the ten items, and reaching it asks for page 2.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitFor(() -> "2".equals(lastSearch().queryParameter("pageIndex")));
        assertEquals("2", lastSearch().queryParameter("pageIndex"));
        // Paging keeps the sort chosen through the guide.
        assertEquals("MAX_COMMISSON_PERCENT", lastSearch().queryParameter("orderField"));
        // Scrolling past the tenth item shows the page-2 titles, which are appended after the
        // first ten.
        grid.scrollToPosition(12);
        assertShows("毛巾挂钩");
        grid.scrollToPosition(0);

        // A first tap on 价格 sorts by PRICE descending; a second tap on the same tab turns it to
        // ascending.
        tap(screen(), "价格");
        waitFor(() -> "PRICE".equals(lastSearch().queryParameter("orderField")));
        assertEquals("DESC", lastSearch().queryParameter("orderDir"));
        tap(screen(), "价格");
        waitFor(() -> "ASC".equals(lastSearch().queryParameter("orderDir")));

        tap(screen(), "筛选");
        View filter = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) filter.findViewById(R.id.tv_min_price)).setText("10");
        ((EditText) filter.findViewById(R.id.tv_max_price)).setText("50");
        tap(filter, "确定");
        // Confirming sends the typed bounds as the minPrice and maxPrice query parameters.
        waitFor(() -> "10".equals(lastSearch().queryParameter("minPrice")));
        assertEquals("50", lastSearch().queryParameter("maxPrice"));

        // 综合 opens its popup whose 新品 sorts by the newest; 销量 by sales
        pressView(screen().findViewById(R.id.tv_default_sort));
        // tv_default_sort is the 综合 tab. Pressing it opens this popup instead of searching, and
        // the chosen entry's name then replaces the tab text.
        PopupWindow sorts = shadowOf(app()).getLatestPopupWindow();
        assertTrue(sorts.isShowing());
        pressView(sorts.getContentView().findViewById(R.id.ll_new));
        waitFor(() -> "NEWEST".equals(lastSearch().queryParameter("orderField")));
        assertEquals("NEWEST", lastSearch().queryParameter("orderField"));
        assertEquals("新品", ((TextView) screen().findViewById(R.id.tv_default_sort)).getText().toString());
        tap(screen(), "销量");
        waitFor(() -> "SALE_NUMBER".equals(lastSearch().queryParameter("orderField")));
        assertEquals("SALE_NUMBER", lastSearch().queryParameter("orderField"));
        // the price filter and the next page keep 销量's direction, not the ASC 价格 left
        int mark = mark();
        tap(screen(), "筛选");
        // Confirming the filter again, with no new bounds, still sends a search, and that search
        // must carry 销量's DESC.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "确定");
        assertEquals("DESC", requestSince(mark, "mc/ca/v1/spu/search").queryParameter("orderDir"));
        int more = mark();
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        assertEquals("DESC", requestSince(more, "mc/ca/v1/spu/search").queryParameter("orderDir"));
        grid.scrollToPosition(0);

        // 珊瑚绒毛巾 is the second item of the answer without orderField, so results gives it sid g2
        // and its detail is requested at items/g2.
        tap(screen(), "珊瑚绒毛巾");
        waitFor(() -> main.getTopFragment() instanceof GoodsDetailMainFragment);
        assertNotNull(server.awaitRequest("mc/ca/v1/items/g2", 5000));
    }

    @Test
    public void theHistoryKeepsKeywordsUntilCleared() throws Exception {
        // One answer serves every search, so both keywords show the same results.
        answer("GET", "mc/ca/v1/spu/search", results("纯棉毛巾", "竹纤维毛巾"));
        search("毛巾");
        assertShows("纯棉毛巾");
        main.onBackPressed();
        search("浴巾");
        assertShows("纯棉毛巾");
        main.onBackPressed();
        waitFor(() -> main.getTopFragment() instanceof GoodsSearchFragment);
        assertShows("历史搜索", "浴巾", "毛巾");
        List<String> texts = texts(screen());
        // Newest first: 浴巾, searched second, comes before 毛巾.
        assertTrue(texts.toString(), texts.indexOf("浴巾") < texts.indexOf("毛巾"));

        // a past search is searched again with a tap
        tap(screen(), "毛巾");
        waitFor(() -> main.getTopFragment() instanceof GoodsSearchResultFragment);
        // Waits for the keyword to become 毛巾, since the latest call before the tap was the 浴巾
        // search.
        waitFor(() -> "毛巾".equals(lastSearch().queryParameter("keyword")));
        main.onBackPressed();
        waitFor(() -> main.getTopFragment() instanceof GoodsSearchFragment);

        pressView(screen().findViewById(R.id.iv_clear));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否清空搜索记录？")));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> !texts(screen()).contains("浴巾"));
        // 毛巾 is checked after the wait on 浴巾, so the whole history went and not only one entry.
        assertFalse(texts(screen()).toString(), texts(screen()).contains("毛巾"));

        // after clearing, a new keyword is kept again
        search("枕巾");
        main.onBackPressed();
        waitFor(() -> main.getTopFragment() instanceof GoodsSearchFragment);
        // Looks only inside the history flow layout, so the text cannot match another view on the
        // page.
        assertShows(screen().findViewById(R.id.id_flowlayout), "枕巾");
    }

    @Test
    public void anEmptyKeywordSearchesEverythingAndIsNotKept() throws Exception {
        answer("GET", "mc/ca/v1/spu/search", "{\"code\":200,\"data\":{\"content\":[]}}");
        search("  ");
        assertNotNull(server.awaitRequest("mc/ca/v1/spu/search", 5000));
        // Two spaces go out as an empty keyword, so the input is trimmed before the request.
        assertEquals("", lastSearch().queryParameter("keyword"));
        assertShows("没有找到相关商品");

        main.onBackPressed();
        waitFor(() -> main.getTopFragment() instanceof GoodsSearchFragment);
        assertShows("历史搜索");
        View history = screen().findViewById(R.id.id_flowlayout);
        // The history flow layout has no children: a blank keyword is not kept.
        assertEquals(0, ((android.view.ViewGroup) history).getChildCount());
    }
}
