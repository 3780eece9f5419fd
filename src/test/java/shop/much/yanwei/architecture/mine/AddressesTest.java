package shop.much.yanwei.architecture.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J14 shipping addresses: 我的 → 设置 → 收货地址, the list with its default mark, choosing and deleting a row,
 * and a new address whose region comes from the picker over assets/taiping_area.json.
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

    /** Taps the row of the picker's list that shows this text. */
    private void pick(ListView list, String text) {
        assertTrue(text, waitFor(() -> viewWithText(list, text) != null));
        View row = viewWithText(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        settle(200);
    }

    @Test
    public void aNewAddressTakesItsRegionFromThePicker() throws Exception {
        MainActivity main = openAddresses();
        click(main, shows(main, "新增收货地址"));
        shows(main, "所在地区");
        ((EditText) root(main).findViewById(R.id.name)).setText("赵小刚");
        ((EditText) root(main).findViewById(R.id.phone)).setText("1380013");
        ((EditText) root(main).findViewById(R.id.address)).setText("文一西路 8 号");
        click(main, shows(main, "添加"));
        assertTrue(ShadowToast.showedToast("请输入正确的电话号码"));
        assertNull(server.findRequest("mu/ca/v1/shipping-address"));

        ((EditText) root(main).findViewById(R.id.phone)).setText("13700137000");
        click(main, root(main).findViewById(R.id.area));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.area_list);
        pick(list, "浙江省");
        pick(list, "杭州市");
        pick(list, "西湖区");
        click(main, picker.findViewById(R.id.queren));
        assertEquals("浙江省-杭州市-西湖区", ((android.widget.TextView) root(main).findViewById(R.id.area)).getText().toString());

        answer("POST", "mu/ca/v1/shipping-address", "{\"code\":200,\"message\":\"success\"}");
        click(main, shows(main, "添加"));
        assertTrue(waitFor(() -> server.findRequest("mu/ca/v1/shipping-address") != null));
        String body = server.findRequest("mu/ca/v1/shipping-address").body;
        assertTrue(body, body.contains("\"districtSid\":\"330106\""));
        assertTrue(body, body.contains("\"name\":\"赵小刚\"") && body.contains("\"mobile\":\"13700137000\""));
        shows(main, "地址管理");
    }
}
