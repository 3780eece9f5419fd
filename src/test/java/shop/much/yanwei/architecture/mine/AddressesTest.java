/*
 * Drives the shipping-address screens through the app's UI against canned server replies. It
 * covers the list with its default and choice marks, deleting one row and editing another, a
 * reload that comes back empty, and a new address whose region is picked level by level. Each test
 * starts from openAddresses, which sets up the list reply before opening the page and waits for
 * the second row. Any reply a later step needs is set up before the tap that sends its request.
 * The recorded requests are then read back to check their method and JSON body.
 */
package shop.much.yanwei.architecture.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shop.much.yanwei.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J14 shipping addresses: 我的 → 设置 → 收货地址, the list with its default mark, choosing, deleting and editing a row,
 * and a new address whose region comes from the picker over assets/taiping_area.json.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class AddressesTest extends MineTabTest {

    /**
     * Two addresses: the first is the default and the second is not. Their sids a1 and a2 become
     * the last path segment of the delete and edit requests. Their districtSid values are what an
     * unchanged edit must send back.
     */
    private static final String TWO_ADDRESSES = "{\"code\":200,\"data\":["
            + "{\"sid\":\"a1\",\"name\":\"王小明\",\"mobile\":\"13800138000\",\"areaMergedName\":\"浙江省杭州市西湖区\","
            + "\"address\":\"文三路1号\",\"districtSid\":\"330106\",\"defaultSetting\":true},"
            + "{\"sid\":\"a2\",\"name\":\"李小红\",\"mobile\":\"13900139000\",\"areaMergedName\":\"北京市北京市朝阳区\","
            + "\"address\":\"建国路2号\",\"districtSid\":\"110105\",\"defaultSetting\":false}]}";

    /** Logs in and opens 我的 → 设置 → 收货地址 with the two addresses. */
    private void openAddresses() throws Exception {
        // Set up before opening the page, because the page asks for the list as it opens.
        answer("GET", "mu/ca/v1/shipping-address/user/all", TWO_ADDRESSES);
        openSetting("收货地址");
        // Waiting for the second row's name means the list has bound both rows before any test
        // looks them up with rowOf.
        shownText(root(), "李小红");
    }

    @Test
    public void theListShowsTheAddressesWithTheDefaultMarkDeletesOneAndEditsTheOther() throws Exception {
        openAddresses();
        List<String> texts = texts(root());
        assertTrue(texts.toString(), texts.contains("地址管理"));
        assertTrue(texts.toString(), texts.contains("浙江省杭州市西湖区文三路1号"));
        // tv_default shows on the default row and is made INVISIBLE, not GONE, on the other.
        assertEquals(View.VISIBLE, rowOf("王小明", R.id.swipe_item).findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.INVISIBLE, rowOf("李小红", R.id.swipe_item).findViewById(R.id.tv_default).getVisibility());

        // The delete reply must exist before the tap, and the tap's request path ends with the
        // row's sid a2.
        answer("DELETE", "mu/ca/v1/shipping-address/a2", "{\"code\":200,\"message\":\"success\"}");
        pressView(rowOf("李小红", R.id.swipe_item).findViewById(R.id.tv_delete));
        assertTrue(waitFor(() -> ShadowToast.showedToast("删除成功")));
        assertNotNull(server.findRequest("mu/ca/v1/shipping-address/a2"));
        assertEquals("DELETE", server.findRequest("mu/ca/v1/shipping-address/a2").method);
        // The row leaves the list only after the toast, so the check polls instead of asserting at
        // once.
        assertTrue(waitFor(() -> viewWithText(root(), "李小红") == null));
        assertNotNull(viewWithText(root(), "王小明"));

        // saved without picking a region, the edited address keeps its own district (西湖区 330106)
        pressView(rowOf("王小明", R.id.swipe_item).findViewById(R.id.address_edit));
        // Set up after the edit form opens but before 保存, the step that sends the PUT.
        answer("PUT", "mu/ca/v1/shipping-address/a1", "{\"code\":200,\"message\":\"success\"}");
        pressView(shownText(root(), "保存"));
        assertTrue(waitFor(() -> server.findRequest("mu/ca/v1/shipping-address/a1") != null));
        assertEquals("PUT", server.findRequest("mu/ca/v1/shipping-address/a1").method);
        String body = server.findRequest("mu/ca/v1/shipping-address/a1").body;
        assertTrue(body, body.contains("\"districtSid\":\"330106\""));
    }

    @Test
    public void aReloadWithNoAddressLeftShowsTheEmptyViewInPlaceOfTheRows() throws Exception {
        openAddresses();
        // the addresses are gone when the list reloads on coming back from the new-address form
        answer("GET", "mu/ca/v1/shipping-address/user/all", "{\"code\":200,\"data\":[]}");
        pressView(shownText(root(), "新增收货地址"));
        shownText(root(), "所在地区");
        // Going back from the new-address form makes the list ask for the addresses again, and the
        // reply set just above is now an empty array.
        main.onBackPressed();
        // The empty view's text appears once the empty reload is bound, and neither old row
        // remains.
        shownText(root(), "还没有收货地址");
        assertNull(viewWithText(root(), "李小红"));
        assertNull(viewWithText(root(), "王小明"));
    }

    @Test
    public void tappingARowMovesTheChoiceMark() throws Exception {
        openAddresses();
        View second = rowOf("李小红", R.id.swipe_item);
        assertEquals(View.INVISIBLE, second.findViewById(R.id.address_choice).getVisibility());

        // ly_content is the tappable body of the row inside its swipe item.
        pressView(second.findViewById(R.id.ly_content));
        // The row is looked up again on every poll instead of reusing second, so the check holds
        // even if the list binds new views after the tap.
        assertTrue(waitFor(() -> rowOf("李小红", R.id.swipe_item).findViewById(R.id.address_choice).getVisibility() == View.VISIBLE));
        // The first row loses its mark as the second gains it.
        assertFalse(rowOf("王小明", R.id.swipe_item).findViewById(R.id.address_choice).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewAddressTakesItsRegionFromThePicker() throws Exception {
        openAddresses();
        pressView(shownText(root(), "新增收货地址"));
        shownText(root(), "所在地区");
        ((EditText) shown(R.id.name)).setText("赵小刚");
        ((EditText) shown(R.id.phone)).setText("1380013");
        ((EditText) shown(R.id.address)).setText("文一西路 8 号");
        // With a seven-digit phone number the form toasts and no POST reaches the server.
        pressView(shownText(root(), "添加"));
        assertTrue(ShadowToast.showedToast("请输入正确的电话号码"));
        assertNull(server.findRequest("mu/ca/v1/shipping-address"));

        ((EditText) shown(R.id.phone)).setText("13700137000");
        // The area field opens the region picker as a dialog, and the test waits until it is
        // showing before reading its list.
        pressView(shown(R.id.area));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.area_list);
        // Each pick goes one level down in the same ListView: province, then city, then district.
        pick(list, "浙江省");
        pick(list, "杭州市");
        pick(list, "西湖区");
        pressView(picker.findViewById(R.id.queren));
        // The three chosen levels are joined with hyphens in the area field.
        assertEquals("浙江省-杭州市-西湖区", ((TextView) shown(R.id.area)).getText().toString());

        answer("POST", "mu/ca/v1/shipping-address", "{\"code\":200,\"message\":\"success\"}");
        pressView(shownText(root(), "添加"));
        assertTrue(waitFor(() -> server.findRequest("mu/ca/v1/shipping-address") != null));
        String body = server.findRequest("mu/ca/v1/shipping-address").body;
        // The district id sent is the picked district's, the same 330106 that the first address in
        // the fixture carries.
        assertTrue(body, body.contains("\"districtSid\":\"330106\""));
        assertTrue(body, body.contains("\"name\":\"赵小刚\"") && body.contains("\"mobile\":\"13700137000\""));
        // After a successful add, the page returns to the address list.
        shownText(root(), "地址管理");
    }
}
