/*
 * Tests the main screen's start-up after an SMS login, driving the real activities against the
 * shop server of AppTest. Each test first registers server answers with answer and then logs in.
 * Requests the app makes are read back through server.requests, findRequest or awaitRequest, and
 * screens are waited for with waitFor. The logIn helpers choose when the update answer is
 * registered, so only the main screen's own update check sees it.
 */
package shop.much.yanwei;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.UpdateDialogFragment;
import shop.much.yanwei.support.AppTest;
import shop.much.yanwei.util.SharedPreferenceUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the main screen does when it starts after login: the privacy notice, the in-app notice, the index pop-up
 * ad, the daily growth value, the fans red dot, the update check and the ping when the app comes back.
 */
public class MainStartTest extends AppTest {

    /**
     * Kept with a leading slash to match recorded request paths; answer takes it without the
     * slash.
     */
    private static final String NOTICE_STATE = "/mm/cs/v1/message/mobile/message/updateInnerMsg";

    /** Logs in by SMS code; the answers given before are what the main screen gets at its start. */
    private MainActivity logIn() throws IOException {
        // No update answer is registered, so the update check gets whatever the server already
        // has.
        return logIn(null);
    }

    /**
     * Logs in by SMS code; the main screen's update check (the login screen has made its own before) then finds
     * this version (1.2.6 is this app's) with this update mode, and its APK.
     */
    private MainActivity logIn(String version, int upgrade) throws IOException {
        // version is quoted and upgrade is a bare number; the tests below use 0 for the optional
        // update and 1 for the forced one.
        return logIn("{\"code\":200,\"data\":{\"version\":\"" + version + "\",\"upgrade\":" + upgrade + ","
                + "\"content\":\"新增会员专区；修复已知问题\",\"androidDownloadAddr\":\"https://m.shop.example/apk/yanwei.apk\"}}");
    }

    private MainActivity logIn(String update) throws IOException {
        LoginActivity login = openLogin();
        Dialog codeDialog = requestCode(login);
        acceptCode();
        // Registered after the code was accepted and before it is typed, so the login screen's
        // earlier check never sees this answer.
        if (update != null) {
            answer("GET", "mb/ca/v1/version/recently", update);
            // Written where the server keeps its GET answers, matching the apk/yanwei.apk path of
            // androidDownloadAddr.
            Path apk = data.toPath().resolve("GET/apk/yanwei.apk");
            Files.createDirectories(apk.getParent());
            Files.write(apk, APK);
        }
        ((EditText) codeDialog.findViewById(R.id.send_edit)).setText("123456");
        return next(MainActivity.class);
    }

    /** The update's package (its first bytes). */
    private static final byte[] APK = {'P', 'K', 3, 4, 20, 0, 8, 0, 8, 0, (byte) 0x9c, 0x71};

    private static DialogFragment dialog(MainActivity main, String tag) {
        // waitFor's result is ignored, so a tag that never appears makes this return null rather
        // than fail here.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Dialog indexPop() {
        // The index ad is told apart from other dialogs by its iv_pic view; the result is null
        // when none is showing.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.iv_pic) != null)
                .findFirst().orElse(null);
    }

    private boolean noticeStateSent(String state) {
        // Matches the notice's _id n1 and the given state value. In the tests below, 1 follows
        // opening the notice and 2 follows closing it.
        return server.requests().stream().anyMatch(c -> c.path.equals(NOTICE_STATE)
                && "n1".equals(c.queryParameter("_id")) && state.equals(c.queryParameter("state")));
    }

    private void answerNotice() throws IOException {
        // Its _id n1 is what noticeStateSent looks for, and the second answer lets the state
        // report succeed.
        answer("GET", "mm/cs/v1/message/mobile/message/appInnerMsg", "{\"code\":200,\"data\":{\"_id\":\"n1\","
                + "\"title\":\"新券到账\",\"text\":\"您有2张优惠券即将过期\",\"type\":3}}");
        answer("GET", NOTICE_STATE.substring(1), "{\"code\":200,\"message\":\"success\"}");
    }

    @Test
    public void theStartUpTasksRunAfterLogin() throws Exception {
        // commissionType PARTNER is the case in which the daily growth request is awaited at the
        // end.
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
        // Type 3 in the notice answer leads to the coupon list here.
        assertTrue(waitFor(() -> main.getTopFragment() instanceof MineCouponFragment));
        assertTrue(waitFor(() -> noticeStateSent("1")));

        // the privacy notice until it is agreed to
        DialogFragment privacy = dialog(main, "ProvacyRedDialog");
        assertNotNull(privacy);
        // tv_close is the agree action here; it stores provace as true.
        privacy.getView().findViewById(R.id.tv_close).performClick();
        assertTrue(SharedPreferenceUtil.getInstance().getBoolean("provace", false));

        // a partner earns the daily growth value
        assertNotNull(server.awaitRequest("explosion/v1/retail/user/daylogin", 10000));
    }

    @Test
    public void aClosedNoticeOpensNothingAndTheIndexAdOpensItsGoods() throws Exception {
        answerNotice();
        // activityInterval is given in seconds, and 3600 ends up stored as 3600000 ms, as checked
        // at the end. linkType 1 with linkAddress g7 opens goods g7.
        answer("GET", "ad/app/HomeEject", "{\"code\":200,\"data\":{\"adId\":\"a3\",\"adImage\":\"https://m.shop.example/pop.png\","
                + "\"linkType\":1,\"linkAddress\":\"g7\",\"activityInterval\":3600}}");
        MainActivity main = logIn();

        DialogFragment notice = dialog(main, "ShopPushDialog");
        notice.getView().findViewById(R.id.ivClose).performClick();
        assertTrue(waitFor(() -> noticeStateSent("2")));
        assertFalse(noticeStateSent("1"));
        // its own close after 5 s went with it
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);

        assertTrue(waitFor(() -> indexPop() != null));
        Dialog pop = indexPop();
        pop.findViewById(R.id.iv_pic).performClick();
        // Tapping the picture dismisses the ad before the goods open.
        assertFalse(pop.isShowing());
        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsDetailMainFragment));
        assertEquals("g7", ((GoodsDetailMainFragment) main.getTopFragment()).getArguments().getString(GoodsDetailMainFragment.KEY_SID));
        assertNotNull(server.awaitRequest("mc/ca/v1/items/g7", 10000));
        assertEquals(1, server.requests().stream().filter(c -> c.path.equals(NOTICE_STATE) && "2".equals(c.queryParameter("state"))).count());
        assertEquals(3600000L, SharedPreferenceUtil.getInstance().getLong("activityInterval", 0L));
    }

    @Test
    public void anUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        // 1.3.0 is newer than this app's 1.2.6, and mode 0 keeps the later choice.
        MainActivity main = logIn("1.3.0", 0);

        UpdateDialogFragment update = shownPage(main, UpdateDialogFragment.class);
        assertTrue(texts(update.getView()).containsAll(Arrays.asList("发现新版本", "新增会员专区；修复已知问题", "以后再说", "立即更新")));
        update.getView().findViewById(R.id.dialog_confirm_sure).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("正在为你下载，请稍后...")));

        // The download finishes before this second toast and the install intent.
        assertTrue(waitFor(() -> ShadowToast.showedToast("正在安装，请点击确定")));
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name is much_read followed by the version's digits, so 1.3.0 gives
        // much_read130.apk in the app's cache dir.
        File apk = new File(AppConfig.getInstance().getCacheDir(), "much_read130.apk");
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("much_read130.apk"));
        // The saved file holds exactly the bytes the server served.
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aForcedUpdateOffersNoLaterAndClosingItLeavesTheApp() throws Exception {
        MainActivity main = logIn("1.3.0", 1);

        UpdateDialogFragment update = shownPage(main, UpdateDialogFragment.class);
        assertFalse(texts(update.getView()).contains("以后再说"));
        assertFalse(update.isCancelable());
        // Closing finishes the activity without any download having been requested.
        update.getView().findViewById(R.id.dialog_confirm_chacha).performClick();
        assertTrue(main.isFinishing());
        assertNull(server.findRequest("apk/yanwei.apk"));
    }

    @Test
    public void comingBackToTheAppPingsTheServer() throws Exception {
        loginBySms();
        // Login alone does not ping; only the return after leaving does.
        assertNull(server.findRequest("mu/ca/v1/user-awaken"));

        leaveAndComeBack();
        assertNotNull(server.awaitRequest("mu/ca/v1/user-awaken", 10000));
    }
}
