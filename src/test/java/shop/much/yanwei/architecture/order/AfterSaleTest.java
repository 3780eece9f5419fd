/*
 * Drives the after-sale pages under Robolectric. Each test first sets the JSON replies with
 * answer. It then walks from 我的 into a page, taps through it, and checks three things: the request
 * bodies that reached the server, the text and toasts shown, and the fragment left on top.
 * openSales and pickPhoto are shared steps. REFUNDS feeds the 售后 list. refundDetail feeds the
 * refund detail page and changes only the refund id and state, so one reply serves several states.
 * A path is answered again in the middle of a test when the next load must see a different reply,
 * so that answer always comes before the tap that loads it.
 */
package shop.much.yanwei.architecture.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import shop.much.yanwei.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After-sale: a return of a whole order with a photo, the 售后 centre with its revoke, the refund detail with
 * the return shipment, and the negotiation history with its modify.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class AfterSaleTest extends PagesTest {

    /** Picks this photo from the album through the add cell of the page's upload grid. */
    void pickPhoto(File photo) {
        // Both permissions are granted before the add cell is tapped, so the pick can go straight
        // to the album choice.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ViewGroup grid = (ViewGroup) view(R.id.upload_file_gridview);
        // The grid fills after the page binds, so this waits until it has at least one cell before
        // reading its last child.
        assertTrue(waitFor(() -> grid.getChildCount() > 0));
        // The last cell is the add cell. With no photo chosen yet, it is the only cell.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_image).performClick();
        dialogShowing("从相册选择");
        tap("从相册选择");
        // The album request is taken from the activity's started-for-result queue. Checking for
        // ACTION_GET_CONTENT confirms that the album, not the camera, was asked for.
        ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // Returns RESULT_OK with the photo's file Uri to the same intent. frame() then lets the
        // page take in the result.
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        frame();
    }

    @Test
    public void returnsAWholeOrderWithAPhoto() throws Exception {
        // The first ORDERS card, OD1001, has drawbackEnable set, and that is why its card offers
        // 申请售后.
        answer("GET", "product/order/0", OrdersTest.ORDERS);
        // The upload reply carries one path. The refund body checked later must contain that path,
        // which ties the upload to the submission.
        answer("POST", "mb/ca/v1/attachments/SalesReturn", "{\"code\":200,\"data\":[{\"sid\":\"a1\",\"path\":\"https://img.example/r1.jpg\"}]}");
        answer("POST", "product/order/refund-order", "{\"code\":200,\"msg\":\"ok\"}");
        openMine();
        main.findViewById(R.id.tv_all_order).performClick();
        shows("测试旗舰店", "申请售后");
        tap("申请售后");
        top(OrderMoreSaleFragment.class);
        shows("申请售后", "售后类型", "货物状态", "退款说明", "提交");

        // nothing chosen yet
        tap("提交");
        toast("请完善退货信息！");
        // The validation toast alone is not enough; no refund request may have left the app.
        assertEquals(null, server.findRequest("product/order/refund-order"));

        // tab1 opens the type choice and tab2 the goods state. Each choice is made in its own
        // dialog.
        view(R.id.tab1).performClick();
        dialogShowing("退款退货");
        tap("退款退货");
        view(R.id.tab2).performClick();
        dialogShowing("已收货");
        tap("已收货");
        shows("退款退货", "已收货");
        ((EditText) view(R.id.editText)).setText("尺码偏小，想换大一号");
        pickPhoto(picture(data, "return.png"));
        tap("提交");

        // The photo goes up as a multipart upload, which is why its body names a file.
        assertTrue(sent("mb/ca/v1/attachments/SalesReturn").contains("filename="));
        String body = sent("product/order/refund-order");
        // Traces how the choices reach the body: 退款退货 becomes moneyAndGoods, 已收货 becomes received,
        // the typed reason is sent as written, and the photo is sent as the path from the upload
        // reply.
        assertTrue(body, body.contains("\"orderId\":\"OD1001\"") && body.contains("\"refundType\":\"moneyAndGoods\"")
                && body.contains("\"goodsStatus\":\"received\"") && body.contains("尺码偏小，想换大一号")
                && body.contains("https://img.example/r1.jpg"));
        toast("申请提交成功！");
        // After a successful submission the page closes back to the order list.
        top(OrderMainFragment.class);
    }

    /**
     * Two refunds. The first, RF1, is a money-only refund of 1 of the 2 towels, so the list shows
     * "仅退款(数量1)". The second, RF2, is a goods return waiting for the buyer to ship, which is the
     * refund the detail and shipment steps open.
     */
    static final String REFUNDS = "{\"code\":200,\"data\":["
            + "{\"orderId\":\"OD1001\",\"merchantName\":\"测试旗舰店\",\"refundTypeDesc\":\"仅退款\",\"refundStateDesc\":\"等待商家处理\","
            + "\"spus\":[{\"title\":\"竹纤维毛巾 2条装\",\"name\":\"规格：2条装\",\"number\":2,\"refundNumber\":1,\"unitPrice\":\"19.90\","
            + "\"refundId\":\"RF1\"}]},"
            + "{\"orderId\":\"OD1003\",\"merchantName\":\"居家小店\",\"refundTypeDesc\":\"退货退款\",\"refundStateDesc\":\"等待买家退货\","
            + "\"spus\":[{\"title\":\"陶瓷马克杯\",\"name\":\"规格：白色\",\"number\":1,\"unitPrice\":\"18.20\",\"refundId\":\"RF2\"}]}]}";

    /**
     * Builds the detail reply for a goods-and-money refund on OD1003. Only the refund id and its
     * state vary. The state decides the detail header and buttons: MerchantAgreeRefundGoods gives
     * "商家已同意退款，请退货给商家" and 填写退货物流, and RefundClose gives 退款已关闭 with no revoke.
     */
    static String refundDetail(String id, String state) {
        return "{\"code\":200,\"data\":{\"orderState\":\"Success\",\"refundName\":\"李店长\",\"refundPhone\":\"0571-8888\","
                + "\"refundMergerName\":\"浙江省杭州市\",\"refundAddress\":\"滨江区网商路 99 号\",\"refundVO\":{\"refundId\":\"" + id + "\","
                + "\"orderId\":\"OD1003\",\"refundState\":\"" + state + "\",\"refundType\":\"moneyAndGoods\",\"amount\":\"18.20\","
                + "\"applyTime\":\"2024-05-22 09:30\",\"content\":\"商品/服务不好。杯口有裂纹\"},\"spus\":[{\"title\":\"陶瓷马克杯\","
                + "\"name\":\"白色\",\"skuSid\":\"sku10\",\"number\":1,\"refundNumber\":1,\"unitPrice\":\"18.20\",\"sellingPrice\":\"18.20\"}]}}";
    }

    /** Logs in and opens 我的 → 售后 with the stand-in's refunds. */
    void openSales() throws Exception {
        // The list reads product/order/refund/single; each test that calls this answers its own
        // detail paths beforehand.
        answer("GET", "product/order/refund/single", REFUNDS);
        openMine();
        main.findViewById(R.id.layout_sale).performClick();
        top(OrderSaleMainFragment.class);
        // "仅退款(数量1)" joins the first refund's type text with the refundNumber of its goods line.
        shows("退款/售后", "处理中", "申请记录", "仅退款(数量1)", "等待商家处理", "退货退款", "等待买家退货");
    }

    @Test
    public void revokesAndShipsTheReturnFromTheRefundDetail() throws Exception {
        // Only RF1's revoke path is answered, so the revoke tapped below must belong to the first
        // card.
        answer("DELETE", "product/order/cancle/single/RF1", "{\"code\":200,\"message\":\"ok\"}");
        answer("GET", "product/order/refund/RF2", refundDetail("RF2", "MerchantAgreeRefundGoods"));
        answer("GET", "mb/ca/v1/companies", "{\"code\":200,\"data\":[{\"name\":\"顺丰速运\"},{\"name\":\"中通快递\"}]}");
        // The shipment endpoint first refuses with code 500, so the error path is covered before
        // the accepted one.
        answer("POST", "product/order/refund/transport", "{\"code\":500,\"message\":\"物流单号有误\"}");
        openSales();

        // With two cards, this taps the first 撤销申请 found, which is RF1's.
        tap("撤销申请");
        dialogShowing("确认取消本次售后申请吗？");
        // the list's reload after the revoke fails; pulled down, it asks again
        answer("GET", "product/order/refund/single", "{\"code\":500,\"message\":\"系统繁忙\"}");
        // The mark lets requestSince look only at requests made after this point, proving that the
        // revoke itself made the list ask again.
        int revoked = mark();
        tap("确定取消申请");
        sent("product/order/cancle/single/RF1");
        toast("申请已撤销");
        assertNotNull(paths(), requestSince(revoked, "product/order/refund/single"));
        answer("GET", "product/order/refund/single", REFUNDS);
        // Once REFUNDS is restored, a pull-down must send the list request again. paths() is the
        // failure message, listing what was asked.
        assertNotNull(paths(), pullUntilSent("product/order/refund/single"));

        tapRow("陶瓷马克杯");
        top(OrderRefundDetailFragment.class);
        // "¥18.20" comes from the refund amount and "退款退货" from moneyAndGoods. The return address
        // line joins the contact's name and phone with commas, then the region and street with no
        // separator.
        shows("退款详情", "商家已同意退款，请退货给商家", "李店长,0571-8888,浙江省杭州市滨江区网商路 99 号", "¥18.20", "RF2",
                "退款退货", "商品/服务不好。杯口有裂纹", "填写退货物流");
        tap("填写退货物流");
        top(OrderLogisticsFragment.class);
        shows("填写退货物流信息", "物流公司", "物流单号", "你还可以输入200字");

        // Submitting with no company or number stops on the form with a toast.
        tap("提交");
        toast("请完善物流信息！");
        view(R.id.tab1).performClick();
        dialogShowing("中通快递");
        // The company picker has no id to find it by, so its list is searched for in the front
        // view. Index 1 is the second company in the companies reply, which the following shows
        // check.
        ListView companies = findList(front());
        companies.performItemClick(companies.getChildAt(1), 1, 1);
        frame();
        shows("中通快递");
        ((EditText) view(R.id.tab2_txt)).setText("ZT778899");
        ((EditText) view(R.id.editText)).setText("已按地址寄回");
        // The note allows 200 characters and "已按地址寄回" uses 6 of them, leaving 194.
        shows("你还可以输入194字");
        // the server refuses the first submission: its message shows and the form stays
        tap("提交");
        // The refused reply's message is toasted and the logistics form stays on top, with its
        // inputs kept for the retry.
        sent("product/order/refund/transport");
        toast("物流单号有误");
        top(OrderLogisticsFragment.class);
        answer("POST", "product/order/refund/transport", "{\"code\":200,\"message\":\"ok\"}");
        // Marking before the retry makes the body checked here the accepted second request, not
        // the refused first one.
        int accepted = mark();
        tap("提交");
        String body = requestSince(accepted, "product/order/refund/transport").body;
        assertTrue(body, body.contains("\"refundId\":\"RF2\"") && body.contains("\"company\":\"中通快递\"")
                && body.contains("\"transportId\":\"ZT778899\"") && body.contains("已按地址寄回"));
        // An accepted shipment closes the form back to the refund detail.
        top(OrderRefundDetailFragment.class);
    }

    /**
     * Depth-first, pre-order search: the root itself is checked first, then each child in order,
     * and the first ListView met is returned. A leaf that is not a ListView, or a tree without
     * one, gives null.
     */
    static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void consultHistoryShowsEveryRecordAndModifiesTheApplication() throws Exception {
        // A closed refund, so the detail offers the history but no revoke.
        answer("GET", "product/order/refund/RF2", refundDetail("RF2", "RefundClose"));
        // Four records, in the order the history shows them. Fields such as the shipment company,
        // number and note appear only on the record that carries them.
        answer("GET", "product/order/refund/consult/RF2", "{\"code\":200,\"data\":["
                + "{\"buyerName\":\"小王\",\"refundState\":\"WaitMerchantRefundGoods\",\"refundType\":\"moneyAndGoods\","
                + "\"refundDesc\":\"买家发起了退货退款申请\",\"refundAmount\":\"18.20\",\"content\":\"杯口有裂纹\",\"time\":\"05-22 09:30\"},"
                + "{\"buyerName\":\"居家小店\",\"refundState\":\"MerchantAgreeRefundGoods\",\"refundDesc\":\"商家同意了退货申请\","
                + "\"refundAmount\":\"18.20\",\"time\":\"05-22 12:00\"},"
                + "{\"buyerName\":\"小王\",\"refundState\":\"WaitMerchantReceive\",\"refundDesc\":\"买家已退货\",\"company\":\"中通快递\","
                + "\"transportId\":\"ZT778899\",\"refundAddress\":\"滨江区网商路 99 号\",\"content\":\"已按地址寄回\",\"time\":\"05-23 10:00\"},"
                + "{\"buyerName\":\"居家小店\",\"refundState\":\"RefundClose\",\"refundDesc\":\"买家撤销了申请\",\"time\":\"05-24 08:00\"}]}");
        answer("GET", "product/order/refund-amount", "{\"code\":200,\"data\":{\"refundAmount\":\"18.20\"}}");
        answer("POST", "product/order/refund-sku", "{\"code\":200,\"message\":\"ok\"}");
        openSales();
        tapRow("陶瓷马克杯");
        top(OrderRefundDetailFragment.class);
        shows("退款已关闭", "协商历史");
        tap("协商历史");
        top(ConsultHistoryFragment.class);
        shows("协商历史", "陶瓷马克杯", "规格：白色", "买家发起了退货退款申请", "退款退货", "杯口有裂纹", "商家同意了退货申请",
                "买家已退货", "中通快递", "ZT778899", "已按地址寄回", "买家撤销了申请", "订单详情", "修改申请");
        // A closed refund must not offer a revoke anywhere on the history page.
        assertNull("a closed refund offers no revoke", viewWithText(screen(), "撤销申请"));

        // 修改申请 opens the single-goods application prefilled with the refund's goods line and
        // amount.
        tap("修改申请");
        top(OrderApplySaleFragment.class);
        shows("申请售后", "陶瓷马克杯", "¥18.20", "退款原因", "不想要了/不喜欢", "其他");
        // Validation runs in order: first the type, then the reason. Each missing step gets its
        // own toast.
        tap("提交");
        toast("请完善退货信息！");
        view(R.id.tab1).performClick();
        tap("仅退款");
        tap("提交");
        toast("请选择退款原因");
        ((View) viewWithText(screen(), "商品/服务不好").getParent()).performClick();
        ((EditText) view(R.id.editText)).setText("杯口有裂纹");
        tap("提交");
        String body = sent("product/order/refund-sku");
        // The reason and the typed text are joined with "。". 仅退款 is sent as money, and skuSid
        // comes from the detail's goods line.
        assertTrue(body, body.contains("\"orderId\":\"OD1003\"") && body.contains("\"refundType\":\"money\"")
                && body.contains("商品/服务不好。杯口有裂纹") && body.contains("\"skuSid\":\"sku10\""));
        // Success is confirmed in a dialog. Dismissing it returns to the history page.
        dialogShowing("我知道了");
        tap("我知道了");
        top(ConsultHistoryFragment.class);
    }

    @Test
    public void aRefundInAnUnknownStateStillShowsItsDetail() throws Exception {
        // A state the detail page has no case for must still show the refund's goods, amount, id,
        // type and reason.
        answer("GET", "product/order/refund/RF2", refundDetail("RF2", "RefundFrozenByPlatform"));
        openSales();
        tapRow("陶瓷马克杯");
        top(OrderRefundDetailFragment.class);
        shows("退款详情", "陶瓷马克杯", "¥18.20", "RF2", "退款退货", "商品/服务不好。杯口有裂纹");

        // its history, whose first record is in a state the history page does not list either, shows every record
        answer("GET", "product/order/refund/consult/RF2", "{\"code\":200,\"data\":["
                + "{\"buyerName\":\"小王\",\"refundState\":\"RefundPending\",\"refundDesc\":\"买家发起了退款申请\",\"time\":\"05-22 09:30\"},"
                + "{\"buyerName\":\"居家小店\",\"refundState\":\"RefundClose\",\"refundDesc\":\"买家撤销了申请\",\"time\":\"05-24 08:00\"}]}");
        tap("协商历史");
        top(ConsultHistoryFragment.class);
        // A record in an unlisted state is still shown, and so are the records after it.
        shows("协商历史", "陶瓷马克杯", "买家发起了退款申请", "买家撤销了申请");
    }
}
