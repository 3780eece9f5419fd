/*
 * Drives the SMS-code login screen end to end. Each test opens the login, asks for a code and
 * types one into the code dialog, then checks what reached the test server and what the app
 * stored. A good code is expected to send one login request carrying the phone and the code, then
 * fetch the customer, store the token and open the main screen. A server refusal must toast its
 * message and leave the dialog open and the user logged out. A five-digit code must send nothing
 * at all.
 */
package shop.much.yanwei.architecture.loginSign;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void startingLoggedOutReachesTheLoginScreen() throws Exception {
        LoginActivity login = openLogin();
        assertEquals("登录", ((TextView) login.findViewById(R.id.title_content)).getText().toString());
        assertNotNull(server.awaitRequest("ad/app/appOpen", 5000));
    }

    @Test
    public void smsCodeLoginReachesTheMainScreen() throws Exception {
        LoginActivity login = openLogin();
        Dialog codeDialog = requestCode(login);
        // The login starts from typing the sixth digit, with no button press. So by the next line
        // the code request has to be settled.
        acceptCode();
        ((EditText) codeDialog.findViewById(R.id.send_edit)).setText("123456");
        MainActivity main = next(MainActivity.class);

        ShopServer.Call call = server.findRequest("mu/ca/v1/login");
        // call.body is given as the assertion message, so a failure prints exactly what the app
        // sent.
        assertTrue(call.body, call.body.contains("\"identity\":\"" + PHONE + "\""));
        assertTrue(call.body, call.body.contains("\"captcha\":\"123456\""));
        assertNotNull(server.findRequest("mu/ca/v1/customer"));
        assertTrue(AppConfig.getInstance().isLogin());
        assertEquals("token-1", AppConfig.getInstance().getToken());
        // The login activity must finish once the main screen is up, rather than stay beneath it.
        assertTrue(login.isFinishing());
        assertNotNull(main.findViewById(R.id.bottomBar));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        LoginActivity login = openLogin();
        Dialog codeDialog = requestCode(login);
        // The refusal is registered before the code is typed, since the full code sends the login
        // at once. Its message text is what the toast must then show.
        answer("POST", "mu/ca/v1/login", "{\"code\":500,\"message\":\"验证码错误\"}");
        ((EditText) codeDialog.findViewById(R.id.send_edit)).setText("654321");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(AppConfig.getInstance().isLogin());
        assertTrue(codeDialog.isShowing());
    }

    @Test
    public void anIncompleteCodeIsNotSent() throws Exception {
        LoginActivity login = openLogin();
        Dialog codeDialog = requestCode(login);
        // acceptCode is called here just as in the success case. So the missing login request
        // below can come only from the code's length, not from a different setup.
        acceptCode();
        ((EditText) codeDialog.findViewById(R.id.send_edit)).setText("12345");
        // A second of settling gives a delayed send time to happen, so the absence of a request is
        // not just a race.
        settle(1000);

        assertNull(server.findRequest("mu/ca/v1/login"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(AppConfig.getInstance().isLogin());
    }
}
