package shop.much.yanwei.support;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.loginSign.ui.LaunchActivity;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.loginSign.ui.OneKeyLoginActivity;
import shop.much.yanwei.dialog.CodeDialog;
import shop.much.yanwei.constant.AppConfig;
import standin.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the shop server stand-in answers from a copy of stubs/sample-data plus the
 * test's own JSON, and the app is started the way a launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ShopServer server;
    protected File data;

    @Before
    public void startServer() throws IOException {
        data = Files.createTempDirectory("shop-data").toFile();
        Path sample = Paths.get("stubs/sample-data");
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path target = data.toPath().resolve(sample.relativize(f).toString());
                Files.createDirectories(target.getParent());
                Files.copy(f, target);
            }
        }
        server = new ShopServer(data);
        server.start();
        connectServices(app());
        // the app keeps its login in process-wide singletons; every test starts logged out
        AppConfig.getInstance().loginOut();
    }

    /**
     * The push SDK binds its own service at start; like a device, the host answers with that service's name,
     * and unbinding doesn't call the SDK back (it would unbind again).
     */
    public static void connectServices(Application app) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "com.taobao.accs.ChannelService"), null);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /** The stand-in answers METHOD path with this JSON from now on. */
    protected void answer(String method, String path, String json) throws IOException {
        Path file = data.toPath().resolve(method).resolve(path + ".json");
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity, as a phone's launcher does. */
    protected LaunchActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), LaunchActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /** The phone number the tests type in. */
    protected static final String PHONE = "13800138000";

    /**
     * Starts the app logged out and goes to the SMS login screen: the launcher opens the one-key login, which
     * the phone owner's permission answer and the unavailable one-key service hand on to the SMS login.
     */
    protected LoginActivity openLogin() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch();
        next(OneKeyLoginActivity.class);
        return next(LoginActivity.class);
    }

    /** Types the phone number and asks for a code; the stand-in answers that it sent one. */
    protected Dialog requestCode(LoginActivity login) throws IOException {
        answer("GET", "mm/ca/v1/sms/" + PHONE + "/login/captcha", "{\"code\":200,\"message\":\"发送成功\"}");
        ((EditText) login.findViewById(R.id.edit_account)).setText(PHONE);
        login.findViewById(R.id.btn_login).performClick();
        if (!waitFor(() -> ShadowDialog.getLatestDialog() instanceof CodeDialog && ShadowDialog.getLatestDialog().isShowing())) {
            throw new AssertionError("the code dialog did not show");
        }
        return ShadowDialog.getLatestDialog();
    }

    /** The stand-in's answer to a good code: a token on the default channel, then the customer's info. */
    protected void acceptCode() throws IOException {
        answer("POST", "mu/ca/v1/login", "{\"code\":200,\"message\":\"success\",\"data\":{\"token\":\"token-1\","
                + "\"channelName\":\"yanwei\",\"channelSid\":\"yanwei\",\"miniOriginalId\":\"gh_1\"}}");
    }

    /** Logs in by SMS code, as a person would, and returns the main screen. */
    protected MainActivity loginBySms() throws IOException {
        LoginActivity login = openLogin();
        Dialog codeDialog = requestCode(login);
        acceptCode();
        ((EditText) codeDialog.findViewById(R.id.send_edit)).setText("123456");
        MainActivity main = next(MainActivity.class);
        settle(1000);
        return main;
    }

    /** Runs the main thread and waits for the app's requests to the stand-in to be answered. */
    protected void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, at most 20 s; tells whether it came to hold. */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The next activity the app started, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started; expected " + expected.getSimpleName());
        }
        if (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Every text the views under root show (visible ones only). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first visible view under root whose text is exactly this. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
