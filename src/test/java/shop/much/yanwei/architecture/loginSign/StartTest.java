package shop.much.yanwei.architecture.loginSign;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.loginSign.ui.LaunchActivity;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.loginSign.ui.OneKeyLoginActivity;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the splash ad, deep links and a start while logged in.
 */
public class StartTest extends AppTest {

    /** Opens a deep link on the launcher activity, as a browser or another app does. */
    private LaunchActivity openLink(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yanwei://shop.much/open?" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setClassName(app(), LaunchActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /** From the one-key login the start opened, logs in by SMS code and returns the main screen. */
    private MainActivity logIn() throws IOException {
        LoginActivity login = next(LoginActivity.class);
        Dialog codeDialog = requestCode(login);
        acceptCode();
        ((EditText) codeDialog.findViewById(R.id.send_edit)).setText("123456");
        return next(MainActivity.class);
    }

    @Test
    public void aGoodsLinkOpensTheLoginOnceThenTheGoodsAfterLogin() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        openLink("type=20&id=g9");

        // no splash ad is cached: the start opens the one-key login, and only once
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent first = shadowOf(app()).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), first.getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity());

        Robolectric.buildActivity(OneKeyLoginActivity.class, first).setup();
        MainActivity main = logIn();

        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsDetailMainFragment));
        GoodsDetailMainFragment goods = (GoodsDetailMainFragment) main.getTopFragment();
        assertEquals("g9", goods.getArguments().getString(GoodsDetailMainFragment.KEY_SID));
        assertNotNull(server.awaitRequest("mc/ca/v1/items/g9", 10000));
    }

    @Test
    public void aStartWhileLoggedInGoesStraightToTheMainScreen() throws Exception {
        MainActivity first = loginBySms();
        first.finish();

        LaunchActivity start = launch();
        MainActivity main = next(MainActivity.class);

        assertNotNull(main.findViewById(R.id.bottomBar));
        assertTrue(start.isFinishing());
    }
}
