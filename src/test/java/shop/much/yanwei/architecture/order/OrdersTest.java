/*
 * Tests the order list under Robolectric: its tabs and cards, the card buttons, the order search
 * and the order detail. Each test sets JSON replies, opens the list from 我的, taps, and checks
 * shown text, dialogs, toasts, the top fragment, and request bodies or query parameters. ORDERS is
 * shared with the after-sale tests, and openOrders is the usual entry point. Variants of ORDERS
 * are made by string replace: on "\"data\":[" to put extra orders first, or on an order id to add
 * fields to that order. search stands in for the soft keyboard's search key, which needs the
 * activity's focus set first.
 */
package shop.much.yanwei.architecture.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.WriteCommentFragment;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.architecture.shop.collage.WaitSendDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的 → 我的订单: the order tabs and cards, the card buttons, the search and the order detail.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class OrdersTest extends PagesTest {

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

    /** Logs in and opens 我的 → 全部订单 with the stand-in's orders. */
    void openOrders() throws Exception {
        // The 全部 tab reads product/order/0; the wait-send shortcut test below shows tab 2 reading
        // product/order/2.
        answer("GET", "product/order/0", ORDERS);
        // This reply supplies the tip text "评价得惠点" that the list shows above the cards.
        answer("GET", "member/act/getAct/yanwei", "{\"code\":200,\"data\":{\"id\":3,\"tipsContent\":\"评价得惠点\"}}");
        openMine();
        main.findViewById(R.id.tv_all_order).performClick();
        // The fragment switch is not immediate, so this waits for the order list to reach the top.
        assertTrue(waitFor(() -> main.getTopFragment() instanceof OrderMainFragment));
        shows("测试旗舰店", "居家小店");
    }

    @Test
    public void cardsShowEveryGoodsLineAndReceivingLeadsToTheReview() throws Exception {
        answer("POST", "product/order/sureReceive", "{\"code\":200,\"message\":\"收货成功\"}");
        openOrders();

        // The first card counts 2 towels and 1 mug, so it shows "共3件商品". A shippingFee of "0"
        // shows 包邮, and "6.00" shows "含运费：¥6.00". The receive-pending card shows 查看物流, 确认收货 and
        // 申请售后, and the unpaid card shows 取消订单 and 立即支付.
        shows("评价得惠点", "竹纤维毛巾 2条装", "陶瓷马克杯", "棉质袜子", "共3件商品，实付：", "¥58.00", "包邮", "含运费：¥6.00",
                "查看物流", "确认收货", "申请售后", "取消订单", "立即支付");
        tap("确认收货");
        dialogShowing("您是否已收到该订单商品?");
        tap("已收货");
        // Only one card offers 确认收货, so the body must name its order.
        String body = sent("product/order/sureReceive");
        assertTrue(body, body.contains("OD1001"));
        // A confirmed receipt leads to the review prompt. Taking it opens the review page for that
        // order's goods lines.
        dialogShowing("现在就去写评价，有机会得惠点或其他商品奖励哦~");
        tap("马上写评价");
        assertTrue(waitFor(() -> main.getTopFragment() instanceof WriteCommentFragment));
        shows("竹纤维毛巾 2条装", "陶瓷马克杯");
    }

    @Test
    public void theShortcutOpensItsTabAndEachTabListsItsOwnOrders() throws Exception {
        // Tab 2 answers with an empty list. Tab 1 fails at first, to cover the retry.
        answer("GET", "product/order/2", "{\"code\":200,\"data\":[]}");
        answer("GET", "product/order/1", "{\"code\":500,\"message\":\"系统繁忙\"}");
        openMine();
        main.findViewById(R.id.layout_wait_send).performClick();
        top(OrderMainFragment.class);
        // The shortcut lands on the 待发货 tab, which shows the empty text and the suggestions below
        // it.
        shows("我的订单", "全部", "待付款", "待发货", "待收货", "待评价", "已完成", "暂无相关订单", "猜你喜欢");
        assertTrue(paths(), server.requests().stream().anyMatch(c -> c.path.endsWith("product/order/2")));
        // The empty state must not offer a 去逛逛 button.
        assertNull("no button that does nothing", viewWithText(screen(), "去逛逛"));

        tap("待付款");
        // its first page fails; pulled down, the list asks again
        assertTrue(paths(), waitFor(() -> server.findRequest("product/order/1") != null));
        // with a closed group order, whose card shows its tip on this tab too, and an order without a state
        answer("GET", "product/order/1", ORDERS.replace("\"data\":[", "\"data\":["
                + "{\"orderId\":\"OD1000\",\"merchantName\":\"旧物小店\",\"orderState\":\"Closed\",\"groupHead\":true,"
                + "\"realAmount\":\"9.00\",\"shippingFee\":\"0\",\"spus\":[{\"title\":\"软木杯垫\",\"number\":1,\"spuSid\":\"g12\"}]},"
                + "{\"orderId\":\"OD0999\",\"merchantName\":\"无名小店\",\"realAmount\":\"5.00\",\"shippingFee\":\"0\","
                + "\"spus\":[{\"title\":\"帆布袋\",\"number\":1,\"spuSid\":\"g14\"}]},"));
        assertNotNull(paths(), pullUntilSent("product/order/1"));
        // "发货提示" comes from the closed group-head card. The stateless order's name and goods show
        // as well.
        shows("测试旗舰店", "居家小店", "棉质袜子", "旧物小店", "发货提示", "无名小店", "帆布袋");
        assertTrue(paths(), server.requests().stream().anyMatch(c -> c.path.endsWith("product/order/1")));
    }

    @Test
    public void cardButtonsCancelPayTrackAndExplainTheGroupOrder() throws Exception {
        // a closed order, without buttons, on the first card
        String orders = ORDERS.replace("\"orderId\":\"OD1001\",", "\"orderId\":\"OD1001\",\"groupHead\":true,"
                + "\"transportCompanys\":\"顺丰速运\",\"transportIds\":\"SF123\",").replace("\"data\":[", "\"data\":["
                + "{\"orderId\":\"OD1000\",\"merchantName\":\"旧物小店\",\"orderState\":\"Closed\",\"realAmount\":\"9.00\","
                + "\"shippingFee\":\"0\",\"name\":\"王小明\",\"spus\":[{\"title\":\"软木杯垫\",\"number\":1,\"spuSid\":\"g12\"}]},");
        answer("GET", "product/order/0", orders);
        // The group tip is fetched by order id, and its data string is the text the dialog shows.
        answer("GET", "promote/group/mobile/message/OD1001", "{\"code\":200,\"message\":\"ok\",\"data\":\"拼团成功后 48 小时内发货\"}");
        // The cancel is refused with code 500, so the failure path is checked.
        answer("DELETE", "product/order/cancle/OD1002", "{\"code\":500,\"message\":\"订单已支付\"}");
        openMine();
        main.findViewById(R.id.tv_all_order).performClick();
        shows("测试旗舰店", "居家小店");

        tap("发货提示");
        // The tip opens the WaitSendDialog, which shows the fetched message.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof WaitSendDialog));
        dialogShowing("拼团成功后 48 小时内发货").dismiss();

        // 取消订单: 否 keeps the order, 是 asks the server, which refuses
        tap("取消订单");
        dialogShowing("是否取消订单");
        tap("否");
        // 否 closes the question without any request.
        assertEquals(null, server.findRequest("product/order/cancle/OD1002"));
        tap("取消订单");
        dialogShowing("是否取消订单");
        tap("是");
        sent("product/order/cancle/OD1002");
        // After the refusal, the page shows its own failure toast.
        toast("取消失败");

        tap("查看物流");
        WebViewFragment web = top(WebViewFragment.class);
        String url = web.getArguments().toString();
        // The tracking page URL carries the transport company, percent-encoded as UTF-8, and the
        // transport id as query parameters.
        assertTrue(url, url.contains("shipping/index.html?company=%E9%A1%BA%E4%B8%B0%E9%80%9F%E8%BF%90&transportId=SF123"));
        // back on the list, it loads again: a new unpaid order comes first, on the card the closed order had
        answer("GET", "product/order/0", orders.replace("\"data\":[", "\"data\":[{\"orderId\":\"OD1003\",\"merchantName\":\"新开小店\","
                + "\"orderState\":\"PayPending\",\"realAmount\":\"15.00\",\"shippingFee\":\"0\",\"name\":\"王小明\",\"spus\":["
                + "{\"title\":\"玻璃水杯\",\"number\":1,\"spuSid\":\"g13\"}]},"));
        back();
        top(OrderMainFragment.class);
        shows("新开小店", "玻璃水杯");
        tap("立即支付");
        // The only 立即支付 now left on the list is the card rebound to OD1003, and that is the order
        // id the pay page must receive. This checks that the button uses the order bound to it
        // now.
        assertEquals("OD1003", top(PayChannelFragment.class).getArguments().getString(PayChannelFragment.KEY_ORDER_ID));
    }

    @Test
    public void searchTakesEnterKeepsItsHistoryAndShowsTheMatchingOrders() throws Exception {
        openOrders();
        // title_right on the order list opens the search page.
        top(OrderMainFragment.class).getView().findViewById(R.id.title_right).performClick();
        OrderSearchFragment search = top(OrderSearchFragment.class);
        EditText edit = main.findViewById(R.id.search_edit);
        // The box takes focus on opening, which search() requires.
        assertTrue("the search box has the focus", waitFor(edit::isFocused));

        // 搜索 on the keyboard with no keyword
        search(edit);
        toast("请输入搜索关键字");
        // With no keyword the page shows a toast and stays on top.
        assertTrue(search == main.getTopFragment());

        // the key moved the focus on; the person taps the box again and types
        touch(edit, 0.5f);
        assertTrue(waitFor(edit::isFocused));
        edit.setText("毛巾");
        search(edit);
        top(OrderSearchResultFragment.class);
        shows("毛巾", "竹纤维毛巾 2条装");
        // The keyword goes to the server as the title query parameter.
        assertTrue(paths(), waitFor(() -> server.requests().stream().anyMatch(c -> "毛巾".equals(c.queryParameter("title")))));

        // back on the search page, the keyword is in the history; a tap on it searches again
        tap("毛巾");
        top(OrderSearchFragment.class);
        View chip = viewWithText(main.findViewById(R.id.fluid_layout), "毛巾");
        assertNotNull(texts(screen()).toString(), chip);
        ((View) chip.getParent()).performClick();
        top(OrderSearchResultFragment.class);
        back();
        top(OrderSearchFragment.class);

        // Clearing asks first. Confirming empties the history layout.
        tap("清空");
        dialogShowing("确定清空历史记录");
        tap("确定");
        assertTrue(waitFor(() -> ((android.view.ViewGroup) main.findViewById(R.id.fluid_layout)).getChildCount() == 0));
    }

    /**
     * The keyboard's 搜索 key: for an action other than next/previous/done a TextView hands the ENTER key, marked as an
     * editor action, to the focused view, the box. Robolectric's activity answers getCurrentFocus() only with what a
     * test set (a phone's answers with the window's focused view), so it is told the window's focus first.
     */
    void search(EditText edit) {
        // The same flags a TextView sets when it turns an editor action into an ENTER key event.
        int flags = KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_EDITOR_ACTION;
        long time = SystemClock.uptimeMillis();
        // Masking with IME_MASK_ACTION drops the other option bits, so only the box's action is
        // compared with search.
        assertEquals(EditorInfo.IME_ACTION_SEARCH, edit.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        assertTrue(edit.isFocused());
        shadowOf(main).setCurrentFocus(screen().findFocus());
        // A full key press, down then up, with the same time stamps and the virtual keyboard as
        // its source.
        edit.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, flags));
        edit.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, flags));
        // Lets the page act on the key before the caller checks toasts or fragments.
        frame();
    }

    /**
     * transportIds lists two ids, which gives "更多包裹". The first id, SF123, is the one tracked. The
     * first goods line has both after-sale flags set.
     */
    static final String DETAIL = "{\"code\":200,\"data\":{\"orderId\":\"OD1001\",\"merchantName\":\"测试旗舰店\","
            + "\"orderState\":\"ReceivePending\",\"sureReceiveEnable\":true,\"amount\":\"58.00\",\"realAmount\":\"58.00\","
            + "\"shippingFee\":\"0.00\",\"name\":\"王小明\",\"phone\":\"13800138000\",\"address\":\"杭州市西湖区文三路 1 号\","
            + "\"payChannelName\":\"微信支付\",\"paymentId\":\"PAY778\",\"sysOrderId\":\"SYS889\",\"paymentCreateTime\":\"2024-05-20 10:00:00\","
            + "\"transportCompany\":\"顺丰速运\",\"transportCompanys\":\"顺丰速运\",\"transportId\":\"SF123\",\"transportIds\":\"SF123,YT456\","
            + "\"orderTransportVOS\":[{}],\"spus\":["
            + "{\"title\":\"竹纤维毛巾 2条装\",\"name\":\"规格：2条装\",\"number\":2,\"unitPrice\":\"19.90\",\"sellingPrice\":\"39.00\","
            + "\"spuSid\":\"g9\",\"skuSid\":\"sku9\",\"drawbackEnable\":true,\"afterSalesdrawbackEnable\":true},"
            + "{\"title\":\"陶瓷马克杯\",\"name\":\"规格：白色\",\"number\":1,\"unitPrice\":\"18.20\",\"sellingPrice\":\"18.20\","
            + "\"spuSid\":\"g10\",\"skuSid\":\"sku10\"}]}}";

    @Test
    public void detailCopiesTracksReceivesAndShowsTheAfterSales() throws Exception {
        answer("GET", "product/order/detail/OD1001", DETAIL);
        // The track reply lists the newest event first, and that is the event the detail shows.
        answer("GET", "mb/ca/v1/track", "{\"code\":200,\"data\":{\"tracks\":[{\"context\":\"快件已到达杭州转运中心\","
                + "\"ftime\":\"2024-05-21 08:00:00\"},{\"context\":\"已揽收\",\"ftime\":\"2024-05-20 18:00:00\"}]}}");
        // Two after-sale records on OD1001, one still waiting and one finished, for the 查看售后 list.
        answer("GET", "product/order/after/OD1001", "{\"code\":200,\"data\":[{\"orderId\":\"OD1001\",\"merchantName\":\"测试旗舰店\","
                + "\"refundTypeDesc\":\"仅退款\",\"refundStateDesc\":\"等待商家处理\",\"spus\":[{\"title\":\"竹纤维毛巾 2条装\","
                + "\"number\":2,\"refundNumber\":1,\"unitPrice\":\"19.90\",\"refundId\":\"RF1\",\"refundState\":\"WaitMerchantRefund\"}]},"
                + "{\"orderId\":\"OD1001\",\"merchantName\":\"测试旗舰店\",\"refundTypeDesc\":\"退货退款\",\"refundStateDesc\":\"退款成功\","
                + "\"spus\":[{\"title\":\"陶瓷马克杯\",\"number\":1,\"unitPrice\":\"18.20\",\"refundId\":\"RF2\",\"refundState\":\"RefundSuccess\"}]}]}");
        answer("POST", "product/order/sureReceive", "{\"code\":200,\"message\":\"收货成功\"}");
        openOrders();
        // the card itself, outside its goods lines, opens its own order (not the last one bound)
        tapRow("测试旗舰店");
        top(OrderDetailFragment.class);
        shows("订单详情", "等待买家收货", "王小明 13800138000", "杭州市西湖区文三路 1 号", "快件已到达杭州转运中心", "更多包裹",
                "竹纤维毛巾 2条装", "陶瓷马克杯", "OD1001", "微信支付", "PAY778", "SYS889", "顺丰速运", "SF123", "在线客服", "¥58.00");
        // The first transport id is sent as the trackId query parameter.
        assertEquals("SF123", server.findRequest("mb/ca/v1/track").queryParameter("trackId"));

        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // tv_copy puts the order id on the clipboard. tv_copy_express puts the transport id there.
        main.findViewById(R.id.tv_copy).performClick();
        assertEquals("OD1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        toast("已复制");
        main.findViewById(R.id.tv_copy_express).performClick();
        assertEquals("SF123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap("查看售后");
        top(OrderSaleListFragment.class);
        // The list shows both records with their types and states, each with its actions.
        shows("售后记录", "仅退款(数量1)", "等待商家处理", "退货退款", "退款成功", "撤销申请", "售后详情");
        back();
        top(OrderDetailFragment.class);

        tap("确认收货");
        dialogShowing("您是否已收到该订单商品?");
        tap("未收货");
        // 未收货 closes the question without any request.
        assertEquals(null, server.findRequest("product/order/sureReceive"));
        tap("确认收货");
        tap("已收货");
        assertTrue(sent("product/order/sureReceive").contains("OD1001"));
        toast("收货成功");
        dialogShowing("现在就去写评价，有机会得惠点或其他商品奖励哦~");
        // 放弃 dismisses the review prompt, and the detail stays on top.
        tap("放弃");
        assertTrue(main.getTopFragment() instanceof OrderDetailFragment);
    }

    @Test
    public void detailCancelsAnUnpaidOrder() throws Exception {
        // An unpaid order's detail, with no transport fields.
        answer("GET", "product/order/detail/OD1002", "{\"code\":200,\"data\":{\"orderId\":\"OD1002\",\"merchantName\":\"居家小店\","
                + "\"orderState\":\"PayPending\",\"amount\":\"6.00\",\"realAmount\":\"12.00\",\"shippingFee\":\"6.00\",\"name\":\"王小明\","
                + "\"address\":\"杭州市西湖区\",\"spus\":[{\"title\":\"棉质袜子\",\"number\":3,\"unitPrice\":\"2.00\"}]}}");
        answer("DELETE", "product/order/cancle/OD1002", "{\"code\":200,\"message\":\"ok\"}");
        openOrders();
        tapRow("棉质袜子");
        top(OrderDetailFragment.class);
        shows("等待买家付款", "立刻支付", "取消订单", "一");
        // Before shipping, the detail has no express block.
        assertNull("no express block before shipping", viewWithText(screen(), "物流公司"));
        tap("取消订单");
        tap("是");
        sent("product/order/cancle/OD1002");
        // An accepted cancel shows the success toast.
        toast("取消成功");
    }
}
