package shop.much.yanwei.architecture;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.MemberGoodsFragment;
import shop.much.yanwei.dialog.distribution.GuestAddWeChatDialog;
import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J19 my page: an employee pusher's 我的 tab with the header, level, rewards, and the 限时返利 goods
 * that MineFragment loads into frame_goods.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class MinePageTest extends AppTest {

    static final String TWO_GOODS = "{\"code\":200,\"data\":{\"code\":7,\"spus\":["
            + "{\"spuSid\":\"g1\",\"spuName\":\"竹纤维毛巾 2条装\",\"sellingPrice\":\"39.00\",\"employeePrice\":\"19.90\","
            + "\"employeeEarnPrice\":\"2.00\",\"maxCommissionPrice\":\"2.00\"},"
            + "{\"spuSid\":\"g2\",\"spuName\":\"不锈钢保温杯\",\"sellingPrice\":\"99.00\",\"employeePrice\":\"59.00\","
            + "\"maxCommissionPrice\":\"6.50\"}]}}";

    @Test
    public void anEmployeePusherSeesTheMemberGoodsUnderTheMyPage() throws Exception {
        answer("GET", "mu/ca/v1/customer", "{\"code\":200,\"data\":{\"sid\":\"u42\",\"nickname\":\"小王\",\"name\":\"王小明\","
                + "\"commissionType\":\"SALESMAN\",\"userType\":\"EMPLOYEE\"}}");
        // no QR code in the pusher info: the 二维码 entry has nothing to show
        answer("GET", "explosion/v1/retail/user/info", "{\"code\":200,\"data\":{\"commissionType\":\"SALESMAN\","
                + "\"commissionTypeName\":\"推手\",\"growupVal\":120,\"applyLimit\":500}}");
        answer("GET", "financial/virtual-app/user-account/u42", "{\"code\":200,\"data\":{\"balance\":\"12.50\","
                + "\"preSettlementBalance\":\"5.20\",\"totalIncome\":\"36.80\"}}");
        answer("GET", "md/v1/guide/mobile/recommend/timeLimitedReturn", TWO_GOODS);
        MainActivity main = loginBySms();
        View root = main.getWindow().getDecorView();

        pressView(((View) shownText(root, "我的").getParent().getParent()));
        shownText(root, "等级：推手");
        shownText(root, "成长值：120/500");
        shownText(root, "员工内购专区");
        shownText(root, "36.80");

        MemberGoodsFragment goods = shownPage(main, MemberGoodsFragment.class);
        shownText(goods.getView(), "竹纤维毛巾 2条装");
        shownText(goods.getView(), "不锈钢保温杯");
        List<String> texts = texts(goods.getView());
        assertTrue(texts.toString(), texts.contains("19.90") && texts.contains("59.00"));
        // a part of the page, with no title bar of its own
        assertFalse(texts.toString(), texts.contains("返回"));

        pressView(shownText(root, "二维码"));
        assertNull(findPage(main, GuestAddWeChatDialog.class));

        // the header of the goods opens their special page
        pressView(shownText(goods.getView(), "限时返利"));
        WebViewFragment special = shownPage(main, WebViewFragment.class);
        assertNotNull(special);

        // back on 我的, the 私享折扣 strip takes a new result; its 查看全部 opens that result's special page
        answer("GET", "md/v1/guide/mobile/recommend/timeLimitedReturn", TWO_GOODS.replace("\"code\":7", "\"code\":9")
                .replace("6.50", "8.80"));
        main.onBackPressed();
        View strip = root.findViewById(R.id.recy_user_discount);
        shownText(strip, "最高得￥8.80");
        pressView(shownText(strip, "查看全部"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof WebViewFragment && main.getTopFragment() != special));
        String url = ((WebViewFragment) main.getTopFragment()).getArguments().getString("key_url");
        assertTrue(url, url.contains("special/?code=9&"));
    }
}
