/*
 * Opens the customer-service chat from three entry points: the order detail, the goods detail and
 * the message centre's first row. Each one must reach the chat SDK, whose outcome here is an
 * unavailable toast plus a stored chat user id. openMine is overridden to answer the customer
 * profile first, because chatOpened expects an id built from that profile's sid. chatOpened resets
 * recorded toasts so that each entry point is judged on its own.
 */
package shop.much.yanwei.architecture.order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.message.MessageFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import com.m7.imkfsdk.utils.SharedPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J30 customer-service chat, from the order detail, the goods detail and the message centre's first row, up to
 * the 7moor stand-in (which keeps the customer and says the service is unavailable).
 */
@Config(qualifiers = "w360dp-h2000dp")
public class CustomerServiceTest extends PagesTest {

    static final String UNAVAILABLE = "在线客服暂不可用，请稍后再试";

    @Override
    protected void openMine() throws Exception {
        // The sid u77 is the value chatOpened encodes, so this profile must be answered before 我的
        // loads.
        answer("GET", "mu/ca/v1/customer", "{\"code\":200,\"data\":{\"sid\":\"u77\",\"nickname\":\"小王\","
                + "\"commissionType\":\"CUSTOMER\",\"userType\":\"CUSTOMER\"}}");
        super.openMine();
    }

    /** Waits for the stand-in's answer to a chat request and checks whom it was opened for. */
    void chatOpened() {
        toast(UNAVAILABLE);
        // The expected id is the sid followed by /yanwei, taken as UTF-8 bytes and Base64 encoded
        // without line breaks. It is read back from the SDK's preferences under kf_user_id.
        String id = Base64.encodeToString("u77/yanwei".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertEquals(id, SharedPreferenceUtil.getInstance().getString("kf_user_id", ""));
        // Clearing the recorded toasts keeps a later chatOpened from passing on this toast.
        ShadowToast.reset();
    }

    @Test
    public void theOrderAndItsGoodsOpenTheChatOnceTheFilePermissionIsGiven() throws Exception {
        answer("GET", "product/order/0", OrdersTest.ORDERS);
        answer("GET", "product/order/detail/OD1001", OrdersTest.DETAIL);
        answer("GET", "mc/ca/v1/items/g9", "{\"code\":200,\"data\":{\"sid\":\"g9\",\"title\":\"竹纤维毛巾 2条装\",\"subTitle\":\"柔软吸水\","
                + "\"type\":\"NormalSpu\",\"state\":\"ITM_ONLINE\",\"isAllowInCart\":true,\"supplierSid\":\"sup1\",\"version\":1,"
                + "\"sellingPrice\":\"39.00\",\"employeePrice\":\"19.90\",\"mainImagePath\":\"https://img.example/g9.png\"}}");
        openMine();
        main.findViewById(R.id.tv_all_order).performClick();
        tapRow("陶瓷马克杯");
        top(OrderDetailFragment.class);
        TextView online = (TextView) view(R.id.tv_online_service);
        assertEquals("在线客服", online.getText().toString());

        // the person refuses the file permission the chat asks for
        online.performClick();
        // The chat first requests permissions, and the test answers that request by hand: same
        // request code, every permission denied.
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        toast("请开启SDCard权限");
        // A denial brings only the SD card toast; no chat is attempted.
        assertFalse(ShadowToast.showedToast(UNAVAILABLE));

        // With these two granted, the second tap goes on to the chat.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        online.performClick();
        chatOpened();

        // The goods line in the order detail leads to the goods g9 answered above, whose service
        // button opens the same chat.
        tapRow("竹纤维毛巾 2条装");
        top(GoodsDetailMainFragment.class);
        shows("柔软吸水");
        view(R.id.kefu_phone).performClick();
        chatOpened();
    }

    @Test
    public void theMessageCentreOpensTheChatFromItsFirstRow() throws Exception {
        answer("GET", "mm/cs/v1/message/mobile/message/types", "{\"code\":200,\"data\":[{\"type\":\"ORDER\",\"typeName\":\"订单消息\","
                + "\"text\":\"您的订单已发货\"},{\"type\":\"ACTIVITY\",\"typeName\":\"活动消息\",\"text\":\"周末大促\"}]}");
        // The permissions are granted before opening, so the row's tap needs no permission round.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        openMine();
        main.findViewById(R.id.iv_message_point).performClick();
        top(MessageFragment.class);
        shows("在线客服", "订单消息", "活动消息");
        tapRow("在线客服");
        chatOpened();
    }
}
