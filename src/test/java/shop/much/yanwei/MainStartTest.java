package shop.much.yanwei;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment;
import shop.much.yanwei.support.AppTest;
import shop.much.yanwei.util.SharedPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * What the main screen does when it starts after login: the privacy notice, the in-app notice, the index pop-up
 * ad, the daily growth value and the fans red dot.
 */
public class MainStartTest extends AppTest {

    private static final String NOTICE_STATE = "/mm/cs/v1/message/mobile/message/updateInnerMsg";

    /** Logs in by SMS code; the answers given before are what the main screen gets at its start. */
    private MainActivity logIn() throws IOException {
        LoginActivity login = openLogin();
        Dialog codeDialog = requestCode(login);
        acceptCode();
        ((EditText) codeDialog.findViewById(R.id.send_edit)).setText("123456");
        return next(MainActivity.class);
    }

    private static DialogFragment dialog(MainActivity main, String tag) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Dialog indexPop() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.iv_pic) != null)
                .findFirst().orElse(null);
    }

    private boolean noticeStateSent(String state) {
        return server.requests().stream().anyMatch(c -> c.path.equals(NOTICE_STATE)
                && "n1".equals(c.queryParameter("_id")) && state.equals(c.queryParameter("state")));
    }

    private void answerNotice() throws IOException {
        answer("GET", "mm/cs/v1/message/mobile/message/appInnerMsg", "{\"code\":200,\"data\":{\"_id\":\"n1\","
                + "\"title\":\"新券到账\",\"text\":\"您有2张优惠券即将过期\",\"type\":3}}");
        answer("GET", NOTICE_STATE.substring(1), "{\"code\":200,\"message\":\"success\"}");
    }

    @Test
    public void theStartUpTasksRunAfterLogin() throws Exception {
        answer("GET", "mu/ca/v1/customer", "{\"code\":200,\"data\":{\"sid\":\"u7\",\"nickname\":\"小李\","
                + "\"mobile\":\"" + PHONE + "\",\"commissionType\":\"PARTNER\",\"userType\":\"CUSTOMER\"}}");
        answer("POST", "explosion/v1/retail/user/daylogin", "{\"code\":200,\"message\":\"success\"}");
        answer("GET", "explosion/v2/user/fans/hint", "{\"code\":200,\"data\":true}");
        answerNotice();
        MainActivity main = logIn();

        // a new fan lights the red dot on 我的
        View mine = (View) viewWithText(main.getWindow().getDecorView(), "我的").getParent().getParent();
        assertTrue(waitFor(() -> ((ViewGroup) mine).getChildAt(1).getVisibility() == View.VISIBLE));

        // the in-app notice opens the coupons and says it was read
        DialogFragment notice = dialog(main, "ShopPushDialog");
        assertTrue(texts(notice.getView()).containsAll(Arrays.asList("新券到账", "您有2张优惠券即将过期", "去看看")));
        viewWithText(notice.getView(), "去看看").performClick();
        assertTrue(waitFor(() -> main.getTopFragment() instanceof MineCouponFragment));
        assertTrue(waitFor(() -> noticeStateSent("1")));

        // the privacy notice until it is agreed to
        DialogFragment privacy = dialog(main, "ProvacyRedDialog");
        assertNotNull(privacy);
        privacy.getView().findViewById(R.id.tv_close).performClick();
        assertTrue(SharedPreferenceUtil.getInstance().getBoolean("provace", false));

        // a partner earns the daily growth value
        assertNotNull(server.awaitRequest("explosion/v1/retail/user/daylogin", 10000));
    }

    @Test
    public void aClosedNoticeOpensNothingAndTheIndexAdOpensItsGoods() throws Exception {
        answerNotice();
        answer("GET", "ad/app/HomeEject", "{\"code\":200,\"data\":{\"adId\":\"a3\",\"adImage\":\"https://m.shop.example/pop.png\","
                + "\"linkType\":1,\"linkAddress\":\"g7\",\"activityInterval\":3600}}");
        MainActivity main = logIn();

        DialogFragment notice = dialog(main, "ShopPushDialog");
        notice.getView().findViewById(R.id.ivClose).performClick();
        assertTrue(waitFor(() -> noticeStateSent("2")));
        assertFalse(noticeStateSent("1"));

        assertTrue(waitFor(() -> indexPop() != null));
        Dialog pop = indexPop();
        pop.findViewById(R.id.iv_pic).performClick();
        assertFalse(pop.isShowing());
        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsDetailMainFragment));
        assertEquals("g7", ((GoodsDetailMainFragment) main.getTopFragment()).getArguments().getString(GoodsDetailMainFragment.KEY_SID));
        assertEquals(3600000L, SharedPreferenceUtil.getInstance().getLong("activityInterval", 0L));
    }
}
