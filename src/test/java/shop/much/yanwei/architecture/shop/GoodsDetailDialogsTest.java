/*
 * Tests three dialogs on the goods detail: the delivery address picker with its area check and
 * freight, the coupon list with claiming, and the price note web page. Each test registers
 * answers, opens g1001 through openGoods and taps the entry row. It then uses dialogShowing to
 * find the dialog by a text only that dialog shows. The checks read the dialog's texts, the
 * detail's views, and the bodies or URLs of the requests the server recorded.
 */
package shop.much.yanwei.architecture.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.Predicate;

import shop.much.yanwei.R;
import shop.much.yanwei.constant.C;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J7 goods detail: where to deliver, the coupons to claim and the price notes.
 */
public class GoodsDetailDialogsTest extends GoodsDetailCase {

    /** The showing dialog whose texts pass the check, once there is one. */
    static View dialogShowing(Predicate<java.util.List<String>> check) {
        // The predicate picks a dialog by its content, so another dialog that happens to be on top
        // does not pass; the decor view is returned so its texts and views can be searched.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && check.test(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()))));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void choosingAnotherDeliveryAddress() throws Exception {
        // Two addresses: ad2 is the default, and its area is split by dashes, while ad1's is split
        // by commas.
        answer("GET", "mu/ca/v1/shipping-address/user/all", "{\"code\":200,\"data\":["
                + "{\"sid\":\"ad1\",\"name\":\"王小明\",\"areaMergedName\":\"上海,上海市,浦东新区\",\"defaultSetting\":false},"
                + "{\"sid\":\"ad2\",\"name\":\"王小明\",\"areaMergedName\":\"广东-深圳市-南山区\",\"defaultSetting\":true}]}");
        answer("POST", "mc/ca/v1/template/validate/area", "{\"code\":200,\"data\":{\"msgCode\":1}}");
        answer("GET", "mc/ca/v1/template/shipping/pre-calculate", "{\"code\":200,\"data\":\"8.00\"}");
        openGoods(DETAIL, SKUS);
        TextView address = main.findViewById(R.id.pre_address_tv);
        // The default address shows as the first two parts of its area joined by a comma, 广东,深圳市,
        // although the answer uses dashes; the freight of 8.00 comes from the pre-calculate
        // answer.
        assertTrue(waitFor(() -> "广东,深圳市".contentEquals(address.getText()) && texts(root).contains("8.00")));
        // The area check sends the province of the default address.
        assertTrue(server.findRequest("mc/ca/v1/template/validate/area").body.contains("\"province\":\"广东\""));

        // the other address is one the goods isn't delivered to
        answer("POST", "mc/ca/v1/template/validate/area", "{\"code\":200,\"data\":{\"msgCode\":0,\"msg\":\"该地区暂不支持配送\"}}");
        // The msgCode 0 answer applies to the next area check, the one made after the address
        // changes.
        tap(main.findViewById(R.id.pre_address_layout));
        // The dialog is recognised by the address it lists that the detail does not show yet.
        View dialog = dialogShowing(texts -> texts.contains("上海,上海市,浦东新区"));
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(Arrays.asList("配送至", "广东-深圳市-南山区", "管理收货地址")));
        tapText(dialog, "上海,上海市,浦东新区");

        // Example: 上海,上海市,浦东新区 shows as 上海,上海市, its first two parts, and the message from the
        // msgCode 0 answer appears on the detail.
        assertTrue(waitFor(() -> "上海,上海市".contentEquals(address.getText()) && texts(root).contains("该地区暂不支持配送")));
        String body = server.findRequest("mc/ca/v1/template/validate/area").body;
        // The check sends province 上海 and areaNames 上海市, the second part of the area.
        assertTrue(body, body.contains("\"province\":\"上海\"") && body.contains("\"areaNames\":\"上海市\""));
        // With an area that is not delivered to, the freight reads 不限 instead of a price, and the
        // buy and add-to-cart buttons stop taking taps.
        assertEquals("不限", ((TextView) main.findViewById(R.id.freight_tv)).getText().toString());
        assertFalse(main.findViewById(R.id.layout_shop_btn).isClickable());
        assertFalse(main.findViewById(R.id.layout_add_car).isClickable());
    }

    @Test
    public void claimingACouponOfTheGoods() throws Exception {
        answer("GET", "promote/dis/cou/point/spu/g1001", "{\"code\":200,\"data\":[{\"coupSid\":\"c1\",\"coupContent\":\"满100减10\"},"
                + "{\"coupSid\":\"c2\",\"coupContent\":\"满200减30\"}]}");
        answer("GET", "promote/dis/cou/point/my/spu/coup/list/g1001", "{\"code\":200,\"data\":["
                + "{\"coupSid\":\"c1\",\"couName\":\"清风店铺券\",\"coupContent\":\"满100减10\",\"subNum\":\"10\",\"validDay\":7},"
                + "{\"coupSid\":\"c2\",\"couName\":\"平台通用券\",\"coupContent\":\"满200减30\",\"subNum\":\"30\",\"receiveCoup\":true,"
                + "\"startTime\":\"2024-05-01\",\"endTime\":\"2024-06-01\"}]}");
        answer("GET", "promote/dis/cou/point/user/receive/c1", "{\"code\":200}");
        openGoods(DETAIL, SKUS);
        // Both coupon contents from the spu answer show on the 领券 row before the dialog opens.
        assertTrue(waitFor(() -> texts(root).containsAll(Arrays.asList("领券", "满100减10", "满200减30"))));

        tap(main.findViewById(R.id.coupon_view));
        // 平台通用券 is only in the coupon list answer, so seeing it means the dialog has loaded that
        // list.
        View dialog = dialogShowing(texts -> texts.contains("平台通用券"));
        // c1 has validDay 7, so it shows as valid for 7 days after claiming, with a 领取 button. c2
        // has receiveCoup true and start and end days, so it shows its dates with dots and reads
        // as already claimed.
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(Arrays.asList("清风店铺券", "10", "有效期：领取后7天内有效",
                "领取", "有效期：2024.05.01 - 2024.06.01", "已领取")));

        // Only c1 shows 领取, so this claims c1 through the receive/c1 answer.
        tapText(dialog, "领取");
        // After the claim both coupons read 已领取, counted as exactly two labels.
        assertTrue(waitFor(() -> server.findRequest("promote/dis/cou/point/user/receive/c1") != null
                && texts(dialog).stream().filter("已领取"::equals).count() == 2));
    }

    @Test
    public void thePriceNotes() throws Exception {
        openGoods(DETAIL, SKUS);
        tap(main.findViewById(R.id.price_intro_layout));
        // 我知道了 marks the price note dialog; the web view inside it is found by type.
        View dialog = dialogShowing(texts -> texts.contains("我知道了"));
        assertTrue(texts(dialog).contains("价格说明"));
        android.webkit.WebView web = findWebView(dialog);
        assertNotNull(web);
        // The URL is the price note base with g1001 and channel yanwei appended.
        assertEquals(C.PRICE_INTRO_HTML + "g1001&channel=yanwei", web.getUrl());

        // The dialog is held before the tap, since after dismissal another dialog could become the
        // latest.
        Dialog shown = ShadowDialog.getLatestDialog();
        tapText(dialog, "我知道了");
        assertTrue(waitFor(() -> !shown.isShowing()));
    }

    /**
     * Depth-first search of the view tree: returns the first android.webkit.WebView in child
     * order, or null when there is none.
     */
    static android.webkit.WebView findWebView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
