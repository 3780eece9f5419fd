/*
 * Runs the app's launch path under Robolectric against a local shop server started by the test,
 * and saves the last screen it reaches. The test prepares the application and then keeps building
 * whatever activity the app starts next while the main looper is advanced. At the end it draws the
 * top activity and lists its texts. The server is shut down in finally, even when a start fails.
 */
package shop.much.yanwei;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a phone's launcher does: the launcher intent of the manifest, then every
 * activity the app starts, with the shop server stand-in answering from stubs/sample-data (or -Dshop.data=DIR).
 * The phone owner has allowed the phone-state permission the app asks for. After -Dstart.seconds (default 6)
 * it writes what the screen shows to target/start/screen.png and the visible texts to target/start/screen.txt.
 *
 *     mvn -B test -Dtest=LauncherStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherStart {

    @Test
    public void start() throws Exception {
        ShopServer server = new ShopServer(new File(System.getProperty("shop.data", "stubs/sample-data")));
        server.start();
        try {
            // Run before the launcher activity is built, so its first requests already see this
            // setup.
            AppTest.connectServices(RuntimeEnvironment.getApplication());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity top = start(launcher);
            // Wall-clock deadline: 6 seconds unless start.seconds is set; for example,
            // -Dstart.seconds=10 gives 10000 ms.
            long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 6);
            while (System.currentTimeMillis() < end) {
                // Each round moves the main looper on by 50 ms and sleeps 10 ms of real time,
                // letting work on other threads, such as server answers, reach the looper.
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Only intents with an explicit component can be built. The newest such activity
                // becomes top, and the earlier ones stay created.
                if (next != null && next.getComponent() != null) {
                    top = start(next);
                }
            }
            write(top);
        } finally {
            server.shutdown();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, so later
        // drawing has a laid-out size.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void write(Activity activity) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        // The decor view fills the configured screen, which is 360 dp or 720 px wide at xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first line names the activity class, so screen.txt shows which screen was reached
        // before its texts.
        String texts = activity.getClass().getSimpleName() + "\n" + String.join("\n", AppTest.texts(root)) + "\n";
        Files.write(new File(dir, "screen.txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        System.out.print(texts);
    }
}
