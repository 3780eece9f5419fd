/*
 * Base for the app's Robolectric tests. Before each test it copies stubs/sample-data to a new temp
 * directory, starts a ShopServer over it, patches how Robolectric binds services, renews the app's
 * static singletons and logs out. After each test it stops the clock thread and the server, and
 * fails if the app crashed. Tests steer the app with step, waitFor and settle, which run the main
 * looper in 50 ms slices, and write answers with answer(). They reach the main screen through
 * launch, openLogin, requestCode, acceptCode and loginBySms, in that order. Activities are started
 * through start(), which keeps their controllers for leaveAndComeBack, and the view helpers find
 * screens and views by the text they show.
 */
package shop.much.yanwei.support;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.architecture.loginSign.ui.LaunchActivity;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.loginSign.ui.OneKeyLoginActivity;
import shop.much.yanwei.dialog.CodeDialog;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.util.SharedPreferenceUtil;
import standin.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the shop server stand-in answers from a copy of stubs/sample-data plus the
 * test's own JSON, and the app is started the way a launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Answers from the files in data; tests read back what it received through requests() and
     * findRequest.
     */
    protected ShopServer server;
    /**
     * Static because the uncaught-exception handler writes it and the static step() reads it. A
     * crash sets it, and checkCrash clears it.
     */
    private static Throwable crash;
    /**
     * This test's own copy of the sample data, which answer() writes into.
     */
    protected File data;

    @Before
    public void startServer() throws IOException {
        // A new directory for each test, so answers written by one test never reach another.
        data = Files.createTempDirectory("shop-data").toFile();
        Path sample = Paths.get("stubs/sample-data");
        try (Stream<Path> files = Files.walk(sample)) {
            // The cast turns the stream's iterator into an Iterable so a for-each can copy every
            // regular file. Parent directories are made from each file's own path below.
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // The relative path keeps the sample tree's layout: a file at a/b.json under
                // stubs/sample-data lands at a/b.json under data.
                Path target = data.toPath().resolve(sample.relativize(f).toString());
                Files.createDirectories(target.getParent());
                // Files.copy throws if the target exists, which a fresh directory rules out.
                Files.copy(f, target);
            }
        }
        server = new ShopServer(data);
        server.start();
        connectServices(app());
        freshSingletons(app());
        // what would end the app on a phone ends the test: an exception the main thread's handlers reach
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash = e);
        // the app keeps its login in process-wide singletons; every test starts logged out
        AppConfig.getInstance().loginOut();
    }

    /**
     * The tests of a class share one process: what the app keeps in static singletons is made new for each
     * test's application, as a new process would have it (subscribers, the preferences it caches, its config).
     */
    private static void freshSingletons(Application app) {
        try {
            // Nulling EventBus's defaultInstance makes the next getDefault() build a new bus, so
            // subscribers from an earlier test's activities get no events.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // Points the cached preferences at this test's application's "setting" file instead of
            // the one an earlier application opened.
            Field prefs = SharedPreferenceUtil.class.getDeclaredField("mPrefs");
            prefs.setAccessible(true);
            prefs.set(SharedPreferenceUtil.getInstance(), app.getSharedPreferences("setting", Context.MODE_PRIVATE));
            // the application set its cache dir on the config it found; the new one keeps it
            String cacheDir = AppConfig.getInstance().getCacheDir();
            // The AppConfig singleton is replaced through its holder and initialised with this
            // application. The cache dir is read beforehand because the new instance would not
            // have it.
            AppConfig.AppHelper.mInstance = new AppConfig();
            AppConfig.getInstance().init(app);
            AppConfig.getInstance().setCacheDir(cacheDir);
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test at setup instead of leaving the old singletons
            // in place.
            throw new AssertionError(e);
        }
    }

    /**
     * The push SDK binds its own service at start; like a device, the host answers with that service's name,
     * and unbinding doesn't call the SDK back (it would unbind again). The SDK's own threads bind at any time, also
     * before this runs: the host's default answer, which those binds already hold, is given the name.
     */
    public static void connectServices(Application app) {
        try {
            // Robolectric keeps its default connection answer in a private field. Its
            // componentNameForBindService is what a bind with no answer of its own reports as
            // connected.
            Field field = ShadowInstrumentation.class.getDeclaredField("defaultServiceConnectionData");
            field.setAccessible(true);
            Object answer = field.get(Shadow.extract(ShadowInstrumentation.getInstrumentation()));
            Field name = answer.getClass().getField("componentNameForBindService");
            name.setAccessible(true);
            // Every bind without its own answer now reports this component, including binds made
            // before this line, since they hold the same object.
            name.set(answer, new ComponentName(app, "com.taobao.accs.ChannelService"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // With this off, unbinding does not call onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /**
     * This test's clock thread, or null. JUnit makes a new instance for each test, so it starts
     * null every time.
     */
    private Thread clock;

    /**
     * Lets the clock run on by itself, as on a phone: a pull-to-refresh header (pulled, or started from the code) scrolls by
     * re-posting itself until its time is up, which the test's looper steps alone never reach.
     */
    protected void keepTimeMoving() {
        // A second call keeps the one thread already running.
        if (clock != null) {
            return;
        }
        clock = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                // Under Robolectric, SystemClock.sleep moves the app's clock on by 16 ms instead
                // of waiting. The real 5 ms sleep keeps the thread from spinning and lets an
                // interrupt end it.
                SystemClock.sleep(16);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon thread never keeps the JVM alive.
        clock.setDaemon(true);
        clock.start();
    }

    @After
    public void stopTheClock() throws InterruptedException {
        if (clock != null) {
            // Interrupt, then join, so no clock thread keeps moving time on into the next test.
            clock.interrupt();
            clock.join();
        }
    }

    @After
    public void stopServer() throws IOException {
        // The handler is removed and the server shut down before the crash check, so a crash still
        // fails the test, but only once cleanup is done.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        server.shutdown();
        checkCrash();
    }

    private static void checkCrash() {
        // Read and cleared together, so one crash fails one step and not every later one.
        Throwable e = crash;
        crash = null;
        if (e != null) {
            throw new AssertionError("the app crashed", e);
        }
    }

    /** The stand-in answers METHOD path with this JSON from now on. */
    protected void answer(String method, String path, String json) throws IOException {
        // The answer is a file at data/METHOD/path.json: answer("GET", "mu/ca/v1/customer", ...)
        // writes data/GET/mu/ca/v1/customer.json. A query string in path stays in the file name.
        // Writing again replaces the old answer.
        Path file = data.toPath().resolve(method).resolve(path + ".json");
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity, as a phone's launcher does. */
    protected LaunchActivity launch() {
        // Action MAIN, category LAUNCHER and FLAG_ACTIVITY_NEW_TASK, as a launcher's intent has
        // them.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), LaunchActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(LaunchActivity.class, intent);
    }

    /** The phone number the tests type in. */
    protected static final String PHONE = "13800138000";

    /**
     * Starts the app logged out and goes to the SMS login screen: the launcher opens the one-key login, which
     * the phone owner's permission answer and the unavailable one-key service hand on to the SMS login.
     */
    protected LoginActivity openLogin() {
        // Granted before launch, so the app finds the permission when it starts.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch();
        // Each next() checks the class of the activity the app started, so a change in the route
        // fails here.
        next(OneKeyLoginActivity.class);
        return next(LoginActivity.class);
    }

    /** Types the phone number and asks for a code; the stand-in answers that it sent one. */
    protected Dialog requestCode(LoginActivity login) throws IOException {
        // Written before the tap, since the tap is what sends the request.
        answer("GET", "mm/ca/v1/sms/" + PHONE + "/login/captcha", "{\"code\":200,\"message\":\"发送成功\"}");
        ((EditText) login.findViewById(R.id.edit_account)).setText(PHONE);
        login.findViewById(R.id.btn_login).performClick();
        // Fails at once if the latest dialog is not a showing CodeDialog within 20 s.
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
        // The login answer must exist before the code is typed, since typing the code is what
        // leads to the main screen.
        acceptCode();
        ((EditText) codeDialog.findViewById(R.id.send_edit)).setText("123456");
        MainActivity main = next(MainActivity.class);
        // A second of running lets the SDKs start, so their toasts can be checked.
        settle(1000);
        // the Umeng SDKs fit one another: their start shows the person no toast
        if (ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。")
                || ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。")) {
            throw new AssertionError("the Umeng SDK showed a toast");
        }
        return main;
    }

    /**
     * Runs the main thread and waits for the app's requests to the stand-in to be answered. It steps the
     * clock (a pull-to-refresh header re-posts itself while it animates, so idle() would never return).
     */
    protected void settle(long millis) {
        // Bounded by wall-clock time, not looper time. Each step idles 50 ms of looper time and
        // sleeps 10 ms, so settle(300) runs at most about 30 steps.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** How many requests the stand-in has received so far: a mark for {@link #requestSince}. */
    protected int mark() {
        // The index that the next request will have in requests().
        return server.requests().size();
    }

    /** The first request for this path received after the mark, waiting for it while the app runs; or null. */
    protected ShopServer.Call requestSince(int mark, String path) {
        // The wanted path is compared with a leading slash. The match is exact, so a path with a
        // query string never matches.
        String wanted = path.startsWith("/") ? path : "/" + path;
        // A one-slot array lets the lambda hand back what it found.
        ShopServer.Call[] found = new ShopServer.Call[1];
        waitFor(() -> {
            List<ShopServer.Call> calls = server.requests();
            for (int i = mark; i < calls.size(); i++) {
                if (calls.get(i).path.equals(wanted)) {
                    found[0] = calls.get(i);
                    return true;
                }
            }
            return false;
        });
        // Null if nothing matched within waitFor's 20 s.
        return found[0];
    }

    /**
     * Drags on the view, and again while nothing that matches goes out (as a person pulls again), until the app has
     * sent a request since the mark that matches; tells whether it did.
     */
    protected boolean dragUntilSent(View view, int fromY, int toY, int mark, Predicate<ShopServer.Call> sent) {
        return waitFor(() -> {
            // Each check drags again, so drags repeat once per step until a matching request after
            // mark appears or 20 s pass.
            Screens.drag(view, fromY, toY);
            return server.requests().stream().skip(mark).anyMatch(sent);
        });
    }

    /** Runs the main thread until the condition holds, at most 20 s; tells whether it came to hold. */
    protected static boolean waitFor(BooleanSupplier condition) {
        // The 20 s are real time. The condition is checked before the first step, so one that
        // already holds returns without running the looper.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    protected static void step() {
        // Runs the main looper's tasks that fall due within the next 50 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        // A crash the handler caught fails the test at the next step.
        checkCrash();
        try {
            // Gives the server's and the app's background threads real time to answer.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag.
            Thread.currentThread().interrupt();
        }
    }

    /** The next activity the app started, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        // getNextStartedActivity removes the intent, so each started activity is taken once and in
        // order.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started; expected " + expected.getSimpleName());
        }
        // Compares full class names, so only an activity of exactly that class passes.
        if (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", expected " + expected.getName());
        }
        return start(expected, intent);
    }

    /** The activities the app started, as the system holds them. */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Creates and resumes the activity for this intent, as the system would. */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the activity and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * The person presses the home key, then comes back to the app: every activity stops (a finished one is
     * destroyed, as the system does with it), then those not finished start and resume again.
     */
    protected void leaveAndComeBack() {
        // Every activity stops in this first pass before any restarts in the second; destroyed
        // ones are skipped in both.
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop();
                if (controller.get().isFinishing()) {
                    controller.destroy();
                }
            }
        }
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.restart().start().resume();
            }
        }
        // Lets whatever the restarts posted run.
        settle(300);
    }

    /** Every text the views under root show (visible ones only). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible view hides all its children, so their text is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones dropped, so assertShows must name the trimmed text.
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
        // contentEquals compares the characters only, so a styled text matches its plain string.
        // Only an exact, untrimmed match counts.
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

    /** The certificate the WeChat SDK checks the installed WeChat app against (its own constant). */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836"
            + "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c"
            + "54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a30380603"
            + "55040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365"
            + "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d343130313131313433"
            + "3933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713"
            + "085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e292043"
            + "6f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263"
            + "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a"
            + "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d6"
            + "0cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba"
            + "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e9302"
            + "03010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce5458"
            + "42d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9"
            + "d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b8914"
            + "99";

    /** Installs the WeChat app on the phone, with the certificate the WeChat SDK expects of it. */
    protected void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The signature is the certificate above, in the hex form that Signature(String) takes.
        weChat.signatures = new Signature[] {new Signature(WECHAT_CERT)};
        // Installed in Robolectric's package manager, so a lookup of the WeChat package finds it
        // from now on.
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    /** The request the app sent to WeChat (the SDK opens WeChat with it): its extras. */
    protected Bundle weChatRequest() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The next started intent must target the WeChat package; it is taken off the list either
        // way.
        if (intent == null || intent.getComponent() == null || !"com.tencent.mm".equals(intent.getComponent().getPackageName())) {
            throw new AssertionError("no request to WeChat; started " + intent);
        }
        return intent.getExtras();
    }

    /**
     * WeChat returns an answer to the app: it opens the app's entry activity (wxapi.WXEntryActivity or
     * WXPayEntryActivity) with the answer and its checksum in the extras, as WeChat's intent carries them.
     */
    protected <T extends Activity> T weChatAnswers(Class<T> entry, BaseResp resp) {
        // The message content names the app's WeChat app id.
        String content = "weixin://sendresp?appid=" + AccountConfig.APP_ID;
        Bundle extras = new Bundle();
        // resp.toBundle writes the answer's fields into extras.
        resp.toBundle(extras);
        Intent intent = new Intent().setClassName(app(), entry.getName())
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started directly, not through next(), since the app itself did not start it.
        return start(entry, intent);
    }

    // ---------------- going through the screens ----------------

    /** Waits for a visible view with exactly this text under root and returns it. */
    public static View shownText(View root, String text) {
        // Waits up to 20 s; on failure it lists what is shown.
        waitFor(() -> viewWithText(root, text) != null);
        View view = viewWithText(root, text);
        if (view == null) {
            throw new AssertionError(text + " not shown; shown: " + texts(root));
        }
        return view;
    }

    /** Taps the view as a finger would (the first clickable view from it upwards takes it), then runs the app. */
    protected void pressView(View view) {
        // Climbs to the first clickable ancestor. If there is none, the topmost view reached takes
        // the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // 300 ms for whatever the click posts.
        settle(300);
    }

    /** Waits for a page of this class to be shown (anywhere in the activity's fragments) and returns it. */
    public static <T extends Fragment> T shownPage(FragmentActivity activity, Class<T> type) {
        waitFor(() -> findPage(activity, type) != null);
        T page = findPage(activity, type);
        if (page == null) {
            throw new AssertionError(type.getSimpleName() + " was not shown");
        }
        return page;
    }

    /** The newest shown page (or dialog) of this class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findPage(FragmentActivity activity, Class<T> type) {
        return (T) find(activity.getSupportFragmentManager(), type);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        List<Fragment> fragments = fm.getFragments();
        // Walks from the end of the list. A fragment counts only if it is added, resumed and has a
        // view.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f == null || !f.isAdded()) {
                continue;
            }
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) {
                return f;
            }
            // A fragment that does not match is searched through its child fragments before its
            // older siblings, so nested pages and dialogs are found.
            Fragment child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The object an H5 page under root registered with addJavascriptInterface under this name (X5 hands it to its system WebView). */
    public static Object jsInterface(View root, String name) {
        // The first WebView under root with an interface of that name, according to Robolectric's
        // shadow.
        View web = findView(root, v -> v instanceof android.webkit.WebView
                && shadowOf((android.webkit.WebView) v).getJavascriptInterface(name) != null);
        return web == null ? null : shadowOf((android.webkit.WebView) web).getJavascriptInterface(name);
    }

    /** The first view under root (root itself included, depth first) that matches; or null. */
    public static View findView(View root, Predicate<View> match) {
        // Pre-order: root is tested before its children.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findView(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for all of these texts to be shown under root; fails with what is shown when they are not. */
    public static void assertShows(View root, String... expected) {
        // containsAll ignores order and count, so one shown text satisfies several equal expected
        // ones.
        waitFor(() -> texts(root).containsAll(Arrays.asList(expected)));
        if (!texts(root).containsAll(Arrays.asList(expected))) {
            throw new AssertionError(Arrays.toString(expected) + " not all shown; shown: " + texts(root));
        }
    }

    /** A small PNG written to dir/name, as a gallery, camera or cropper would leave it. */
    protected static File picture(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 ARGB image, compressed as PNG at quality 100.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
