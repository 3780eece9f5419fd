/*
 * Checks the coupon screens through Robolectric: the my-coupons page with its three tabs and a
 * coupon's goods, claiming coupons from the cart's 领券 dialog, and choosing one at checkout so its
 * amount comes off the order. Each test writes the server's JSON first. It then drives the app
 * with the tap, page and shows helpers it inherits, and checks the texts shown and the request
 * bodies the app sent.
 */
package shop.much.yanwei.architecture.shop.coupon;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.architecture.shop.ShopFlow;
import shop.much.yanwei.architecture.shop.coupon.fragment.CouponDetailFragment;
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17 内购券: my coupons and their three tabs, a coupon's goods, claiming a shop's coupons from the cart, and
 * choosing a coupon at checkout.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class CouponTest extends ShopFlow {

    /**
     * Builds one coupon as JSON. The sid fills both coupSid and couponSid, and sub fills both
     * subNum and coupActualAmount, so "10" makes a 10-yuan coupon. received fills receiveCoup,
     * which decides whether the claim dialog shows 领取 or 已领取.
     */
    private static String coupon(String sid, String name, String sub, boolean received) {
        return "{\"coupSid\":\"" + sid + "\",\"couponSid\":\"" + sid + "\",\"couName\":\"" + name + "\",\"subNum\":\"" + sub
                + "\",\"coupActualAmount\":\"" + sub + "\",\"coupContent\":\"满100可用\",\"startTime\":\"2024-01-01\","
                + "\"endTime\":\"2024-12-31\",\"linkType\":0,\"receiveCoup\":" + received + "}";
    }

    /**
     * Two coupons: cs1 not yet claimed and cs2 already claimed, so the claim dialog shows one 领取
     * and one 已领取.
     */
    private static final String TWO = "[" + coupon("cs1", "家居满减券", "10", false) + "," + coupon("cs2", "全场通用券", "5", true) + "]";

    @Test
    public void myCouponsShowTheirTabsAndACouponOpensItsGoods() throws Exception {
        // These counts make the tab labels 未使用(2), 已使用(1) and 已失效(1).
        answer("GET", "promote/dis/cou/point/my/coup/count", "{\"code\":200,\"data\":{\"notUsedCount\":2,\"usedCount\":1,"
                + "\"failedCount\":1}}");
        answer("GET", "promote/dis/cou/point/my/coup/list", "{\"code\":200,\"data\":" + TWO + "}");
        answer("GET", "promote/dis/cou/point/cs1", "{\"code\":200,\"data\":" + coupon("cs1", "家居满减券", "10", true) + "}");
        answer("GET", "mc/ca/v1/spu/like/use/spu/cs1", "{\"code\":200,\"data\":[{\"sid\":\"g7\",\"spuSid\":\"g7\","
                + "\"title\":\"纯棉四件套\",\"sellingPrice\":\"299.00\",\"employeePrice\":\"199.00\"},{\"sid\":\"g8\","
                + "\"spuSid\":\"g8\",\"title\":\"乳胶枕\",\"sellingPrice\":\"159.00\",\"employeePrice\":\"99.00\"}]}");
        main = loginBySms();
        openTab("我的");
        tap("优惠券");
        page(MineCouponFragment.class);
        shows("我的优惠券", "未使用(2)", "已使用(1)", "已失效(1)", "家居满减券", "全场通用券", "有效期：2024.01.01 - 2024.12.31");

        tap("已使用(1)");
        // The used tab asks with coupUseState "Useed", which is the value checked here.
        assertTrue(waitFor(() -> "Useed".equals(server.findRequest("promote/dis/cou/point/my/coup/list").queryParameter("coupUseState"))));
        tap("已失效(1)");
        waitFor(() -> "Failed".equals(server.findRequest("promote/dis/cou/point/my/coup/list").queryParameter("coupUseState")));
        assertEquals("Failed", server.findRequest("promote/dis/cou/point/my/coup/list").queryParameter("coupUseState"));

        tap("未使用(2)");
        // row(...) finds the row of 家居满减券. Its use button opens the goods this coupon applies to,
        // taken from the like/use/spu answer for cs1.
        tap(row("家居满减券").findViewById(R.id.tv_use_btn));
        page(CouponDetailFragment.class);
        shows("优惠好物", "家居满减券", "满100可用", "综合", "销量", "新品", "价格", "纯棉四件套", "乳胶枕");
    }

    /** Whether a coupon toast (CouponToast2's own view) showed this text. */
    private boolean couponToastShowed(String text) {
        // A coupon toast has its own view, so each shown toast's view is searched for
        // tv_coupon_status_des and that text is compared. Toasts without that view are passed
        // over.
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            View view = toast.getView();
            if (view != null && view.findViewById(R.id.tv_coupon_status_des) != null
                    && text.contentEquals(((TextView) view.findViewById(R.id.tv_coupon_status_des)).getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aShopsCouponsAreClaimedFromTheCart() throws Exception {
        answerCart();
        answer("POST", "promote/dis/cou/point/my/spu/coup/shopping-card/list-detail", "{\"code\":200,\"data\":" + TWO + "}");
        answer("GET", "promote/dis/cou/point/user/receive/cs1", "{\"code\":200,\"data\":\"\"}");
        openCart();

        tap("领券");
        View dialog = dialogShowing("领取内购券", "家居满减券", "全场通用券", "领取", "已领取");
        String spus = server.findRequest("promote/dis/cou/point/my/spu/coup/shopping-card/list-detail").body;
        // The dialog's request lists the cart's goods, g1 and g2.
        assertTrue(spus, spus.contains("g1") && spus.contains("g2"));
        // Counted before claiming, so a later count above this one shows the cart was asked for
        // again.
        int carts = count("mc/ca/v1/shoppingcart");
        tap(dialog, "领取");
        waitFor(() -> server.findRequest("promote/dis/cou/point/user/receive/cs1") != null);
        assertTrue(waitFor(() -> couponToastShowed("领取成功！")));
        shows(() -> dialog, "家居满减券");
        // Once cs1 is claimed, no 领取 button is left in the dialog.
        waitFor(() -> viewWithText(dialog, "领取") == null);
        assertEquals(null, viewWithText(dialog, "领取"));
        // the cart reloads for the coupon it now has
        waitFor(() -> count("mc/ca/v1/shoppingcart") > carts);
    }

    @Test
    public void aCouponChosenAtCheckoutComesOffWhatIsPaid() throws Exception {
        answer("PUT", "promote/dis/cou/point/order/use/spu", "{\"code\":200,\"data\":{\"coupAvailableCount\":2,"
                + "\"coupNotAvailableCount\":1,\"coupAvailableVos\":" + TWO + ",\"coupNotAvailableVos\":["
                + coupon("cs3", "美妆专享券", "20", true) + "]}}");
        answer("POST", "product/order", "{\"code\":200,\"data\":{\"transactionId\":\"tx1\",\"orderId\":\"o1\","
                + "\"actualAmount\":\"117.70\"}}");
        checkoutFromCart();
        // Before any coupon the order is ¥127.7, and 无可用券 opens the chooser.
        shows("内购券", "无可用券", "¥127.7");

        tap("无可用券");
        View dialog = dialogShowing("可用(2)", "不可用(1)", "家居满减券", "不使用内购券", "确定");
        String spus = server.findRequest("promote/dis/cou/point/order/use/spu").body;
        // The chooser's request carries the order's sku sids.
        assertTrue(spus, spus.contains("sku1") && spus.contains("sku3"));
        tap(dialog, "家居满减券");
        shows(() -> dialog, "(已优惠¥10元)");
        tap(dialog, "确定");
        // Choosing the 10-yuan cs1 takes 127.7 down to 117.70.
        shows("-10", "¥117.70", "(已优惠10元)");

        waitFor(() -> viewWithText(screen(), "提交订单").isEnabled());
        tap("提交订单");
        page(PayChannelFragment.class);
        JsonObject order = body("product/order").getAsJsonObject();
        assertEquals("cs1", order.get("coupSid").getAsString());
        assertEquals("10", order.get("coupAmount").getAsString());
        // The order body sends coupSid cs1, coupAmount 10 and actualAmount 117.7, without the
        // trailing zero shown on screen.
        assertEquals("117.7", order.get("actualAmount").getAsString());
    }
}
