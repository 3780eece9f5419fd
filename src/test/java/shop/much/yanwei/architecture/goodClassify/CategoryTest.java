/*
 * Covers the 分类 tab. openSports scripts three first-level categories and the children of two of
 * them, logs in, and picks 运动户外. The tests then either open a third-level category's goods grid,
 * page through it and open one goods's detail, or move between categories and check that stale
 * children and goods do not linger. main is set only by openSports and read by screen, so
 * openSports must run before screen is used.
 */
package shop.much.yanwei.architecture.goodClassify;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The 分类 tab: first-level categories, their second- and third-level children, and a category's goods page.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class CategoryTest extends AppTest {

    private MainActivity main;

    private View screen() {
        return main.getWindow().getDecorView();
    }

    /**
     * Goods g<from> onward, each titled 跑鞋<i>号 with an employee price of 100 + i. For example,
     * goods(1, 10) gives 跑鞋1号 at 101.00 through 跑鞋10号 at 110.00.
     */
    private static String goods(int from, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            list.append(i == from ? "" : ",").append("{\"sid\":\"g").append(i).append("\",\"title\":\"跑鞋")
                    .append(i).append("号\",\"sellingPrice\":\"299.00\",\"employeePrice\":\"").append(100 + i).append(".00\"}");
        }
        return "{\"code\":200,\"data\":[" + list + "]}";
    }

    /** Logs in, opens the 分类 tab and picks 运动户外. */
    private void openSports() throws IOException {
        answer("GET", "md/v1/category/mobile/1/yanwei", "{\"code\":200,\"data\":[{\"sid\":\"c100\",\"name\":\"母婴玩具\","
                + "\"categoryType\":\"NORMAL\"},{\"sid\":\"c200\",\"name\":\"运动户外\",\"categoryType\":\"NORMAL\"},"
                + "{\"sid\":\"c300\",\"name\":\"新品上架\",\"categoryType\":\"NORMAL\"}]}");
        // 新品上架 has no children; the second test uses it to clear the shown children.
        answer("GET", "md/v1/category/mobile/best/1/yanwei/c300", "{\"code\":200,\"data\":[]}");
        answer("GET", "md/v1/category/mobile/best/1/yanwei/c100", "{\"code\":200,\"data\":[{\"sid\":\"c110\","
                + "\"name\":\"婴儿用品\",\"children\":[{\"sid\":\"c111\",\"name\":\"纸尿裤\"},{\"sid\":\"c112\",\"name\":\"奶瓶\"}]}]}");
        answer("GET", "md/v1/category/mobile/best/1/yanwei/c200", "{\"code\":200,\"data\":["
                + "{\"sid\":\"c210\",\"name\":\"运动鞋服\",\"children\":[{\"sid\":\"c211\",\"name\":\"跑步鞋\"},{\"sid\":\"c212\",\"name\":\"运动T恤\"}]},"
                + "{\"sid\":\"c220\",\"name\":\"户外装备\",\"children\":[{\"sid\":\"c221\",\"name\":\"帐篷\"}]}]}");
        main = loginBySms();
        View tab = viewWithText(screen(), "分类");
        ((View) tab.getParent().getParent()).performClick();
        assertShows(screen(), "母婴玩具", "运动户外", "婴儿用品", "纸尿裤", "奶瓶");
        pressView(shownText(screen(), "运动户外"));
        assertShows(screen(), "运动鞋服", "跑步鞋", "运动T恤", "户外装备", "帐篷");
    }

    @Test
    public void aThirdLevelCategoryOpensItsGoodsPageByPageAndAGoodsItsDetail() throws Exception {
        // Page 1 holds ten goods and page 2 three, and page 3 comes back empty, which ends the
        // paging.
        answer("GET", "mc/ca/v1/items/c211/list", goods(1, 10));
        answer("GET", "mc/ca/v1/items/c211/list?pageIndex=2", goods(11, 3));
        answer("GET", "mc/ca/v1/items/c211/list?pageIndex=3", "{\"code\":200,\"data\":[]}");
        openSports();

        // The mark keeps requestSince to requests made by opening 跑步鞋.
        int mark = mark();
        pressView(shownText(screen(), "跑步鞋"));
        assertShows(screen(), "运动户外", "全部", "运动鞋服", "户外装备", "跑鞋1号", "跑鞋2号", "101.00");
        ShopServer.Call first = requestSince(mark, "mc/ca/v1/items/c211/list");
        assertEquals("1", first.queryParameter("pageIndex"));
        assertEquals("10", first.queryParameter("pageSize"));
        // Opening a third-level category loads its parent's children again, this time with
        // filter=true.
        assertEquals("true", requestSince(mark, "md/v1/category/mobile/best/1/yanwei/c200").queryParameter("filter"));

        // the grid asks for the next page as its end shows, until a page comes back empty
        RecyclerView grid = goodsGrid(screen());
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        // Scrolling to the end makes the grid ask for page 2, and this waits for its goods to join
        // the first ten.
        waitFor(() -> grid.getAdapter().getItemCount() > 13);
        assertEquals("2", server.findRequest("mc/ca/v1/items/c211/list").queryParameter("pageIndex"));
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitFor(() -> "3".equals(server.findRequest("mc/ca/v1/items/c211/list").queryParameter("pageIndex")));
        assertEquals("3", server.findRequest("mc/ca/v1/items/c211/list").queryParameter("pageIndex"));
        // Position 12 is the thirteenth goods, 跑鞋13号, the last one page 2 brought.
        grid.scrollToPosition(12);
        assertShows(screen(), "跑鞋13号");

        pressView(shownText(screen(), "跑鞋13号"));
        waitFor(() -> main.getTopFragment() instanceof GoodsDetailMainFragment);
        assertTrue(String.valueOf(main.getTopFragment()), main.getTopFragment() instanceof GoodsDetailMainFragment);
        // The detail loads goods g13, the one tapped.
        assertNotNull(server.awaitRequest("mc/ca/v1/items/g13", 5000));
    }

    /** The two-column goods grid of the category goods page. */
    private static RecyclerView goodsGrid(View root) {
        // The category lists also use RecyclerViews, so only the shown one with a two-column grid
        // is taken.
        return (RecyclerView) findView(root, view -> view instanceof RecyclerView && view.isShown()
                && ((RecyclerView) view).getLayoutManager() instanceof GridLayoutManager
                && ((GridLayoutManager) ((RecyclerView) view).getLayoutManager()).getSpanCount() == 2);
    }

    @Test
    public void aCategoryWithoutGoodsShowsTheEmptyState() throws Exception {
        answer("GET", "mc/ca/v1/items/c211/list", goods(1, 2));
        answer("GET", "mc/ca/v1/items/c220/list", "{\"code\":200,\"data\":[]}");
        openSports();
        // a category with no children shows none of the last one's
        pressView(shownText(screen(), "新品上架"));
        // 新品上架 has no children, so 跑步鞋 from 运动户外 must disappear.
        assertTrue(waitFor(() -> !texts(screen()).contains("跑步鞋")));
        pressView(shownText(screen(), "运动户外"));
        pressView(shownText(screen(), "跑步鞋"));
        assertShows(screen(), "跑鞋1号", "户外装备");

        pressView(shownText(screen(), "户外装备"));
        // 户外装备's list answer is empty, so the page shows 暂无数据 and drops the running shoes it
        // showed before.
        assertShows(screen(), "暂无数据");
        assertFalse(texts(screen()).contains("跑鞋1号"));
        assertNotNull(server.findRequest("mc/ca/v1/items/c220/list"));
    }
}
