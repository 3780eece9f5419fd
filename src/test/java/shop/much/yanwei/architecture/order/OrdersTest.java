package shop.much.yanwei.architecture.order;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.architecture.mine.WriteCommentFragment;
import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 我的 → 我的订单: the order tabs and cards, the card buttons, the search and the order detail.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class OrdersTest extends AppTest {

    /** Two cards: one to receive with two goods lines, one to pay. */
    static final String ORDERS = "{\"code\":200,\"data\":["
            + "{\"orderId\":\"OD1001\",\"merchantName\":\"测试旗舰店\",\"orderState\":\"ReceivePending\","
            + "\"sureReceiveEnable\":true,\"drawbackEnable\":true,\"realAmount\":\"58.00\",\"shippingFee\":\"0\","
            + "\"name\":\"王小明\",\"spus\":["
            + "{\"title\":\"竹纤维毛巾 2条装\",\"name\":\"规格：2条装\",\"number\":2,\"employeePrice\":\"19.90\",\"spuSid\":\"g9\",\"skuSid\":\"sku9\"},"
            + "{\"title\":\"陶瓷马克杯\",\"name\":\"规格：白色\",\"number\":1,\"employeePrice\":\"18.20\",\"spuSid\":\"g10\",\"skuSid\":\"sku10\"}]},"
            + "{\"orderId\":\"OD1002\",\"merchantName\":\"居家小店\",\"orderState\":\"PayPending\",\"realAmount\":\"12.00\","
            + "\"shippingFee\":\"6.00\",\"name\":\"王小明\",\"spus\":["
            + "{\"title\":\"棉质袜子\",\"name\":\"规格：灰色\",\"number\":3,\"employeePrice\":\"2.00\",\"spuSid\":\"g11\",\"skuSid\":\"sku11\"}]}]}";

    MainActivity main;

    /** Logs in and opens 我的 → 全部订单 with the stand-in's orders. */
    void openOrders() throws Exception {
        answer("GET", "product/order/0", ORDERS);
        main = loginBySms();
        View tab = viewWithText(main.getWindow().getDecorView(), "我的");
        ((View) tab.getParent().getParent()).performClick();
        assertTrue(waitFor(() -> main.findViewById(shop.much.yanwei.R.id.tv_all_order) != null
                && main.findViewById(shop.much.yanwei.R.id.tv_all_order).isShown()));
        main.findViewById(shop.much.yanwei.R.id.tv_all_order).performClick();
        assertTrue(waitFor(() -> main.getTopFragment() instanceof OrderMainFragment));
        shows("测试旗舰店", "居家小店");
    }

    String paths() {
        StringBuilder b = new StringBuilder();
        for (ShopServer.Call c : server.requests()) {
            b.append(' ').append(c.method).append(' ').append(c.path);
        }
        return b.toString();
    }

    View screen() {
        return main.getWindow().getDecorView();
    }

    void shows(String... expected) {
        waitFor(() -> texts(screen()).containsAll(java.util.Arrays.asList(expected)));
        List<String> texts = texts(screen());
        for (String text : expected) {
            assertTrue(text + " not in " + texts + paths(), texts.contains(text));
        }
    }

    /** Taps the first visible view with this text (on the screen, or in the dialog on top). */
    void tap(String text) {
        View root = screen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
        }
        View view = viewWithText(root, text);
        assertNotNull(text + " not in " + texts(root), view);
        view.performClick();
        waitFor(() -> true);
    }

    Dialog dialogShowing(String text) {
        assertTrue(text, waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text)));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cardsShowEveryGoodsLineAndReceivingLeadsToTheReview() throws Exception {
        answer("POST", "product/order/sureReceive", "{\"code\":200,\"message\":\"收货成功\"}");
        openOrders();

        shows("竹纤维毛巾 2条装", "陶瓷马克杯", "棉质袜子", "共3件商品，实付：", "¥58.00", "包邮", "含运费：¥6.00",
                "查看物流", "确认收货", "申请售后", "取消订单", "立即支付");
        tap("确认收货");
        dialogShowing("您是否已收到该订单商品?");
        tap("已收货");
        ShopServer.Call call = server.awaitRequest("product/order/sureReceive", 20000);
        assertTrue(call.body, call.body.contains("OD1001"));
        dialogShowing("现在就去写评价，有机会得惠点或其他商品奖励哦~");
        tap("马上写评价");
        assertTrue(waitFor(() -> main.getTopFragment() instanceof WriteCommentFragment));
        shows("竹纤维毛巾 2条装", "陶瓷马克杯");
    }
}
