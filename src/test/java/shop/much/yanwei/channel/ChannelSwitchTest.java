/*
 * Checks switching channels from 我的. The channel name opens a popup of the channels the phone
 * number belongs to. Picking one either saves its token and restarts the app, or, when the server
 * refuses, leaves the login as it was. openChannels logs in and opens the popup; each test answers
 * the switch request first and then picks a channel.
 */
package shop.much.yanwei.channel;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.loginSign.ui.LaunchActivity;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的 → the channel name → the channels the phone number belongs to → switching to another one.
 */
public class ChannelSwitchTest extends AppTest {

    /**
     * The switch request's path, answered in each test and looked up afterwards.
     */
    private static final String SWITCH = "mu/ca/v1/login/login-by-channel";

    /** Logs in, opens 我的 and the channel picker; returns the picker's content. */
    private View openChannels() throws IOException {
        answer("GET", "mu/ca/v1/customer", "{\"code\":200,\"data\":{\"sid\":\"u8\",\"nickname\":\"小周\","
                + "\"mobile\":\"" + PHONE + "\",\"commissionType\":\"CUSTOMER\",\"userType\":\"CUSTOMER\"}}");
        // Three channels. The login answer puts the user on yanwei, so that is the current one.
        answer("GET", "mu/ca/v1/customer/login-channels", "{\"code\":200,\"data\":[{\"channelSid\":\"yanwei\","
                + "\"channelName\":\"yanwei\"},{\"channelSid\":\"lx01\",\"channelName\":\"乐享福利\"},"
                + "{\"channelSid\":\"hy02\",\"channelName\":\"惠员工\"}]}");
        MainActivity main = loginBySms();
        ((View) viewWithText(main.getWindow().getDecorView(), "我的").getParent().getParent()).performClick();

        assertTrue(waitFor(() -> server.findRequest("mu/ca/v1/customer/login-channels") != null));
        // The channel list is asked for with the logged-in mobile.
        assertEquals(PHONE, server.findRequest("mu/ca/v1/customer/login-channels").queryParameter("mobile"));
        TextView channelName = main.findViewById(R.id.tv_channel_name);
        // The channel name appears only once the list has loaded; "yanwei" comes from the login
        // answer.
        assertTrue(waitFor(() -> channelName.getVisibility() == View.VISIBLE && "yanwei".contentEquals(channelName.getText())));
        channelName.performClick();
        assertTrue(waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().isShowing()
                && viewWithText(shadowOf(app()).getLatestPopupWindow().getContentView(), "惠员工") != null));
        // The content view of the latest popup, which the wait above has shown to contain 惠员工.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void switchingChannelSavesItsTokenAndRestartsTheApp() throws Exception {
        answer("POST", SWITCH, "{\"code\":200,\"data\":{\"channelSid\":\"hy02\",\"channelName\":\"惠员工\","
                + "\"token\":\"token-hy\",\"miniOriginalId\":\"gh_hy\"}}");
        View channels = openChannels();
        assertTrue(texts(channels).containsAll(Arrays.asList("切换渠道", "yanwei", "乐享福利", "惠员工")));
        // the current channel carries the check mark
        assertEquals(View.VISIBLE, ((View) viewWithText(channels, "yanwei").getParent()).findViewById(R.id.iv_choose).getVisibility());

        ((View) viewWithText(channels, "惠员工").getParent()).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("正在切换，请稍后")));
        // The body names the picked channel, hy02.
        assertTrue(server.findRequest(SWITCH).body, server.findRequest(SWITCH).body.contains("\"channelSid\":\"hy02\""));
        // The answer's token, name and sid are saved in AppConfig, replacing token-1 and yanwei
        // from the login.
        assertEquals("token-hy", AppConfig.getInstance().getToken());
        assertEquals("惠员工", AppConfig.getInstance().getChannelName());
        assertEquals("hy02", AppConfig.getInstance().getChannelCode());

        // two seconds later the app starts again from its launcher activity
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so no old screen stays under the launcher.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aRefusedSwitchKeepsTheChannel() throws Exception {
        answer("POST", SWITCH, "{\"code\":500,\"message\":\"该渠道暂不可用\"}");
        View channels = openChannels();
        ((View) viewWithText(channels, "乐享福利").getParent()).performClick();

        // The refusal's message appears as a toast, and the popup closes.
        assertTrue(waitFor(() -> ShadowToast.showedToast("该渠道暂不可用")));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(waitFor(() -> !popup.isShowing()));
        // The login's token-1 and channel yanwei stay, even though the switch request was sent.
        assertEquals("token-1", AppConfig.getInstance().getToken());
        assertEquals("yanwei", AppConfig.getInstance().getChannelName());
        assertNotNull(server.findRequest(SWITCH));
        // Unlike the accepted switch above, no switching toast appears here.
        assertFalse(ShadowToast.showedToast("正在切换，请稍后"));
    }
}
