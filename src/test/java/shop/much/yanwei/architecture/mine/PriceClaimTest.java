/*
 * Covers the employee price-difference claims. openClaims answers the customer, claimable goods
 * and claim list, logs in and opens the purchase area. The first test walks the form's checks, the
 * example viewer, and a screenshot picked after the permission request. It then runs the upload
 * and submit, whose answers lead to the pending claim page, and finally the withdrawal with its
 * confirm dialog. The second test opens a failed claim from the history tab.
 */
package shop.much.yanwei.architecture.mine;

import android.view.View;
import android.widget.EditText;

import com.jph.takephoto.app.TakePhotoImpl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22 price-difference claims (employees): 员工内购专区 → 买贵补差 with the claimable goods and the
 * claims made; the form with its checks, example pictures, screenshots, upload and submit; the claim's
 * page and its withdrawal; a claim of the history opened by tapping its row.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class PriceClaimTest extends AppTest {

    /**
     * One claimable goods row. skuSid and spuSid derive from the order, so o1 yields sku-o1, which
     * the submit body is checked for.
     */
    private static String goods(String order, String title) {
        return "{\"orderId\":\"" + order + "\",\"skuSid\":\"sku-" + order + "\",\"spuSid\":\"spu-" + order + "\",\"title\":\""
                + title + "\",\"attrName\":\"2条装\",\"amount\":\"39.00\",\"number\":\"1\",\"createdTime\":\"2024-05-18 12:00\"}";
    }

    /**
     * One claim whose order id is o- plus its sid. state sets the outcome shown and audit its
     * reason; callers may replace the screenshot URL to match an upload.
     */
    private static String claim(String sid, String title, String state, String audit) {
        return "{\"sid\":\"" + sid + "\",\"orderId\":\"o-" + sid + "\",\"title\":\"" + title + "\",\"attrName\":\"2条装\","
                + "\"number\":\"1\",\"amount\":\"39.00\",\"payTime\":\"2024-05-18 12:00\",\"applyTime\":\"2024-05-20 09:00\","
                + "\"thirdUrl\":\"https://shop.example/item/9\",\"state\":\"" + state + "\",\"auditContent\":\"" + audit + "\","
                + "\"applyImageUrlOne\":\"https://img.mall.example/shot1.png\"}";
    }

    @After
    public void noPick() {
        // The picked image is static on TakePhotoImpl, so it is cleared after every test to keep
        // it from reaching the next.
        TakePhotoImpl.setPickedImage(null);
    }

    private MainActivity openClaims() throws Exception {
        answer("GET", "mu/ca/v1/customer", "{\"code\":200,\"data\":{\"sid\":\"u42\",\"nickname\":\"小王\","
                + "\"commissionType\":\"CUSTOMER\",\"userType\":\"EMPLOYEE\"}}");
        answer("GET", "order/compensate/app/allowed-skus", "{\"code\":200,\"data\":[" + goods("o1", "竹纤维毛巾 2条装")
                + "," + goods("o2", "不锈钢保温杯") + "]}");
        // c1 failed with a reason and c2 succeeded, so the history tab shows both outcomes.
        answer("GET", "order/compensate/app", "{\"code\":200,\"data\":[" + claim("c1", "陶瓷餐具套装", "applyFail", "价格截图不清晰")
                + "," + claim("c2", "纯棉四件套", "applySuccess", "") + "]}");
        MainActivity main = loginBySms();
        View root = main.getWindow().getDecorView();
        pressView((View) shownText(root, "我的").getParent().getParent());
        pressView(shownText(root, "员工内购专区"));
        return main;
    }

    @Test
    public void aClaimIsCheckedUploadedSubmittedAndWithdrawn() throws Exception {
        MainActivity main = openClaims();
        ExpensiveFragment claims = shownPage(main, ExpensiveFragment.class);
        shownText(claims.getView(), "买贵补差");
        shownText(claims.getView(), "不锈钢保温杯");
        View indicator = claims.getView().findViewById(R.id.magic_indicator);
        assertTrue("indicator height " + indicator.getHeight(), indicator.getHeight() > 0
                && indicator.getHeight() < claims.getView().getHeight() / 4);

        // Three parents up from the title is the goods row that holds its apply button.
        View row = (View) shownText(claims.getView(), "竹纤维毛巾 2条装").getParent().getParent().getParent();
        pressView(row.findViewById(R.id.tv_apply));
        AplyExpFragment form = shownPage(main, AplyExpFragment.class);
        View page = form.getView();
        shownText(page, "申请买贵补差");
        shownText(page, "规格：2条装");

        // the form's own checks: a link first, then a screenshot
        pressView(shownText(page, "提交申请"));
        // The link is checked before the screenshot, so with neither filled only the link toast
        // appears.
        assertTrue(ShadowToast.showedToast("请填写链接"));
        ((EditText) page.findViewById(R.id.et_goods_url)).setText("https://shop.example/item/9");
        ((EditText) page.findViewById(R.id.et_reason)).setText("别家便宜10元");
        pressView(shownText(page, "提交申请"));
        assertTrue(ShadowToast.showedToast("请上传截图"));

        // an example opens the big picture viewer
        pressView(page.findViewById(R.id.iv_example2));
        // The viewer's counter reads 02/2 for the second of the two examples.
        MallBigPhotoActivity photos = next(MallBigPhotoActivity.class);
        shownText(photos.getWindow().getDecorView(), "02/2");

        // the add cell of the screenshots picks from the gallery
        TakePhotoImpl.setPickedImage(picture(app().getFilesDir(), "shot.png"));
        View grid = page.findViewById(R.id.upload_file_gridview);
        // The grid's first item_image is the add cell while no screenshot is picked.
        pressView(grid.findViewById(R.id.item_image));
        // the gallery needs the storage permissions first: the phone asks, the person allows
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        // The request is answered by hand: the shadow app grants the permissions, and an all-zero
        // result array is passed, which is PERMISSION_GRANTED for each.
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // The picked picture shows once its delete badge is visible; the grid's adapter then
        // reports two items.
        waitFor(() -> form.getView().findViewById(R.id.item_delete) != null
                && form.getView().findViewById(R.id.item_delete).getVisibility() == View.VISIBLE);
        assertEquals(2, ((android.widget.GridView) grid).getAdapter().getCount());

        // The upload answer returns the stored path that the submit body must carry as
        // applyImageUrlOne. The submit answer's sid c9 is then fetched for the claim page.
        answer("POST", "mb/ca/v1/attachments/SalesReturn", "{\"code\":200,\"data\":[{\"sid\":\"f1\",\"path\":\"/upload/shot.png\"}]}");
        answer("POST", "order/compensate/app", "{\"code\":200,\"message\":\"提交成功\",\"data\":{\"sid\":\"c9\"}}");
        answer("GET", "order/compensate/app/c9", "{\"code\":200,\"data\":" + claim("c9", "竹纤维毛巾 2条装", "applying", "")
                .replace("shot1.png", "shot.png") + "}");
        // One press both uploads the screenshot and submits the claim with the returned path.
        pressView(shownText(page, "提交申请"));

        AplyExpIngFragment pending = shownPage(main, AplyExpIngFragment.class);
        shownText(pending.getView(), "申请中");
        assertTrue(ShadowToast.showedToast("提交成功"));
        ShopServer.Call upload = server.findRequest("mb/ca/v1/attachments/SalesReturn");
        assertTrue(upload.body, upload.body.contains("filename=\"shot.png\""));
        // Filtered by method and exact path, because GET requests to the same path also appear in
        // the log.
        ShopServer.Call apply = server.requests().stream().filter(c -> "POST".equals(c.method)
                && c.path.equals("/order/compensate/app")).findFirst().orElse(null);
        assertNotNull(apply);
        assertTrue(apply.body, apply.body.contains("\"applyImageUrlOne\":\"/upload/shot.png\"")
                && apply.body.contains("\"thirdUrl\":\"https://shop.example/item/9\"")
                && apply.body.contains("\"skuSid\":\"sku-o1\""));

        // withdrawing asks first, then shows the claim as withdrawn
        answer("DELETE", "order/compensate/app/c9", "{\"code\":200,\"message\":\"撤销成功\"}");
        // Re-answering c9 as applyBack makes the page show the withdrawn state after the delete.
        answer("GET", "order/compensate/app/c9", "{\"code\":200,\"data\":" + claim("c9", "竹纤维毛巾 2条装", "applyBack", "") + "}");
        pressView(shownText(pending.getView(), "撤销申请"));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shownText(confirm, "确认撤销申请?");
        pressView(shownText(confirm, "确认"));
        shownText(pending.getView(), "已撤销");
        assertTrue(ShadowToast.showedToast("撤销成功"));
        // A withdrawn claim hides the submit button.
        assertEquals(View.GONE, pending.getView().findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void aClaimOfTheHistoryOpensWithItsOutcome() throws Exception {
        MainActivity main = openClaims();
        ExpensiveFragment claims = shownPage(main, ExpensiveFragment.class);
        // The history tab joins c1's audit reason to the failure label.
        pressView(shownText(claims.getView(), "申请记录"));
        shownText(claims.getView(), "申请未通过，原因：价格截图不清晰");
        pressView(shownText(claims.getView(), "陶瓷餐具套装"));

        AplyExpIngFragment claim = shownPage(main, AplyExpIngFragment.class);
        shownText(claim.getView(), "申请未通过");
        shownText(claim.getView(), "价格截图不清晰");
        shownText(claim.getView(), "https://shop.example/item/9");
        // A failed claim offers no submit button either.
        assertEquals(View.GONE, claim.getView().findViewById(R.id.tv_submit).getVisibility());
    }
}
