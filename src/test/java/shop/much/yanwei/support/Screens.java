package shop.much.yanwei.support;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shop.much.yanwei.support.AppTest.texts;
import static shop.much.yanwei.support.AppTest.viewWithText;
import static shop.much.yanwei.support.AppTest.waitFor;

/**
 * What a finger and an eye do on a screen, for tests that go through many pages: tap a view or a text, tap
 * an entry of a list that hands taps on (GridView, a horizontal list), wait for texts, and reach what a
 * page's script reaches.
 */
public final class Screens {

    private Screens() {
    }

    /** Taps the view as a finger would: the nearest clickable view under it takes the tap. */
    public static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppTest.step();
    }

    public static void tapText(View in, String text) {
        View view = viewWithText(in, text);
        assertNotNull(text + " not in " + texts(in), view);
        tap(view);
    }

    /** Taps the entry of a list or grid that shows this text, as the list hands a tap on. */
    public static void tapItem(View in, String text) {
        View view = viewWithText(in, text);
        assertNotNull(text + " not in " + texts(in), view);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        AppTest.step();
    }

    /** Forgets the activities started so far (the system's permission requests among them). */
    public static void forgetStartedActivities() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the next one
        }
    }

    /** Waits for the view to show these texts, and fails with what it shows when it doesn't. */
    public static void assertShows(View in, String... expected) {
        waitFor(() -> texts(in).containsAll(Arrays.asList(expected)));
        List<String> texts = texts(in);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(expected)));
    }

    /** The platform web view an X5 web view shows its page in. */
    public static WebView systemWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the page's script does: calls method of the object the app added to the web view under this name. */
    public static void script(View web, String name, String method, String argument) throws Exception {
        Object js = shadowOf(systemWebView(web)).getJavascriptInterface(name);
        assertNotNull(name, js);
        js.getClass().getMethod(method, String.class).invoke(js, argument);
        AppTest.step();
    }
}
