/*
 * Walks the invoice-title page: the customer and invoice-list answers are set, the settings row is
 * opened, and the first record fills the form. The notice dialog is opened and closed. A
 * seven-character taxpayer number is refused with no save request. A valid number with a new
 * company name is then saved from the title bar, after which the page returns to settings.
 */
package shop.much.yanwei.architecture.mine;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.much.yanwei.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J16 invoice titles: 我的 → 设置 → 发票信息 loads the stored record, the taxpayer-number notice opens, a short
 * taxpayer number is refused, and 保存 in the title bar saves and goes back to the settings.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class InvoiceTitlesTest extends MineTabTest {

    @Test
    public void theStoredTitleIsEditedAndSavedFromTheTitleBar() throws Exception {
        answer("GET", "mu/ca/v1/customer", "{\"code\":200,\"data\":{\"sid\":\"u42\",\"nickname\":\"小王\","
                + "\"commissionType\":\"CUSTOMER\",\"userType\":\"CUSTOMER\"}}");
        // Two records. The form shows id 31, the first, and the save body must keep that id.
        answer("GET", "user/invoice/findInvoiceList", "{\"code\":200,\"data\":["
                + "{\"id\":31,\"company\":\"杭州示例科技有限公司\",\"taxpayerNum\":\"91330106MA2XXXXX1A\","
                + "\"registerAddr\":\"杭州市西湖区文三路1号\",\"registerPhone\":\"0571-88888888\","
                + "\"bankOfDeposit\":\"招商银行杭州分行\",\"bankAccount\":\"571900000000001\"},"
                + "{\"id\":32,\"company\":\"另一家公司\",\"taxpayerNum\":\"913301060000000000\"}]}");
        openSetting("发票信息");
        shownText(root(), "杭州示例科技有限公司");
        assertEquals("保存", ((TextView) shown(R.id.title_right)).getText().toString());
        // The list request is keyed by the customer sid from the customer answer.
        assertEquals("u42", server.findRequest("user/invoice/findInvoiceList").queryParameter("userSid"));
        assertEquals("招商银行杭州分行", ((EditText) shown(R.id.et_bank)).getText().toString());

        pressView(shownText(root(), "填写说明"));
        // The notice opens as a dialog, and its 我知道了 button closes it before the form is edited.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了") != null));
        pressView(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了"));

        ((EditText) shown(R.id.et_shibie_code)).setText("9133010");
        pressView(shown(R.id.title_right));
        // A number this short gives the toast and stops before any request is sent.
        assertTrue(ShadowToast.showedToast("纳说人识别码有误，请检查"));
        assertNull(server.findRequest("user/invoice/saveOrUpdateUserInvoice"));

        // Set after the refused attempt, which sent nothing.
        answer("POST", "user/invoice/saveOrUpdateUserInvoice", "{\"code\":200,\"message\":\"success\"}");
        ((EditText) shown(R.id.et_shibie_code)).setText("913301067XXXXXXX2B");
        ((EditText) shown(R.id.et_danwei)).setText("杭州新名字科技有限公司");
        pressView(shown(R.id.title_right));
        assertTrue(waitFor(() -> server.findRequest("user/invoice/saveOrUpdateUserInvoice") != null));
        String body = server.findRequest("user/invoice/saveOrUpdateUserInvoice").body;
        // The body must carry the loaded id 31, the edited company and number, and the customer's
        // sid.
        assertTrue(body, body.contains("\"id\":31") && body.contains("\"company\":\"杭州新名字科技有限公司\"")
                && body.contains("\"taxpayerNum\":\"913301067XXXXXXX2B\"") && body.contains("\"userSid\":\"u42\""));
        // A successful save goes back to the settings page.
        shownText(root(), "个人信息");
    }
}
