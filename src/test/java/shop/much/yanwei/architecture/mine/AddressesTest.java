package shop.much.yanwei.architecture.mine;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J14 shipping addresses: 我的 → 设置 → 收货地址, the list with its default mark, choosing and deleting a row.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class AddressesTest extends AppTest {

    private static final String TWO_ADDRESSES = "{\"code\":200,\"data\":["
            + "{\"sid\":\"a1\",\"name\":\"王小明\",\"mobile\":\"13800138000\",\"areaMergedName\":\"浙江省杭州市西湖区\","
            + "\"address\":\"文三路1号\",\"districtSid\":\"330106\",\"defaultSetting\":true},"
            + "{\"sid\":\"a2\",\"name\":\"李小红\",\"mobile\":\"13900139000\",\"areaMergedName\":\"北京市北京市朝阳区\","
            + "\"address\":\"建国路2号\",\"districtSid\":\"110105\",\"defaultSetting\":false}]}";

    private View root(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    /** Taps the view as a finger would: the first clickable view from it up takes the click. */
    private void click(MainActivity main, View view) {
        assertNotNull(view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(300);
    }

    /** Logs in and opens 我的 → 设置 → 收货地址 with the two addresses. */
    private MainActivity openAddresses() throws Exception {
        answer("GET", "mu/ca/v1/shipping-address/user/all", TWO_ADDRESSES);
        MainActivity main = loginBySms();
        View tab = viewWithText(root(main), "我的");
        ((View) tab.getParent().getParent()).performClick();
        click(main, shows(main, "设置"));
        click(main, shows(main, "收货地址"));
        shows(main, "李小红");
        return main;
    }

    /** Waits for a view with this text and returns it. */
    private View shows(MainActivity main, String text) {
        assertTrue(text + " not in " + texts(root(main)) + "; requests: " + server.requests(),
                waitFor(() -> viewWithText(root(main), text) != null));
        return viewWithText(root(main), text);
    }

    private View row(MainActivity main, String name) {
        View view = viewWithText(root(main), name);
        while (view.getId() != R.id.swipe_item) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theListShowsTheAddressesWithTheDefaultMarkAndDeletesOne() throws Exception {
        MainActivity main = openAddresses();
        List<String> texts = texts(root(main));
        assertTrue(texts.toString(), texts.contains("地址管理"));
        assertTrue(texts.toString(), texts.contains("浙江省杭州市西湖区文三路1号"));
        assertEquals(View.VISIBLE, row(main, "王小明").findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.INVISIBLE, row(main, "李小红").findViewById(R.id.tv_default).getVisibility());

        answer("DELETE", "mu/ca/v1/shipping-address/a2", "{\"code\":200,\"message\":\"success\"}");
        click(main, row(main, "李小红").findViewById(R.id.tv_delete));
        assertTrue(waitFor(() -> ShadowToast.showedToast("删除成功")));
        assertNotNull(server.findRequest("mu/ca/v1/shipping-address/a2"));
        assertEquals("DELETE", server.findRequest("mu/ca/v1/shipping-address/a2").method);
        assertTrue(waitFor(() -> viewWithText(root(main), "李小红") == null));
        assertNotNull(viewWithText(root(main), "王小明"));
    }

    @Test
    public void tappingARowMovesTheChoiceMark() throws Exception {
        MainActivity main = openAddresses();
        View second = row(main, "李小红");
        assertEquals(View.INVISIBLE, second.findViewById(R.id.address_choice).getVisibility());

        click(main, second.findViewById(R.id.ly_content));
        assertTrue(waitFor(() -> row(main, "李小红").findViewById(R.id.address_choice).getVisibility() == View.VISIBLE));
        assertFalse(row(main, "王小明").findViewById(R.id.address_choice).getVisibility() == View.VISIBLE);
    }
}
