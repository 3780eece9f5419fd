package shop.much.yanwei.support;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static shop.much.yanwei.support.AppTest.jsInterface;
import static shop.much.yanwei.support.AppTest.shownText;
import static shop.much.yanwei.support.AppTest.viewWithText;
import static shop.much.yanwei.support.AppTest.waitFor;

/**
 * What a finger does on screens beyond AppTest's helpers: tap an entry of a list that hands taps on
 * (GridView, a horizontal list), find the dialog that shows a text, forget the activities started so far, and call what a page's script calls.
 */
public final class Screens {

    private Screens() {
    }

    /** Taps the entry of a list or grid that shows this text, as the list hands a tap on. */
    public static void tapItem(View in, String text) {
        View view = shownText(in, text);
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

    /** What the page's script does: calls method of the object the app added to the web view under this name. */
    public static void script(View web, String name, String method, String argument) throws Exception {
        Object js = jsInterface(web, name);
        assertNotNull(name, js);
        js.getClass().getMethod(method, String.class).invoke(js, argument);
        AppTest.step();
    }

    /** Waits for a showing dialog with this text (a loading dialog may be the latest one) and returns its view. */
    public static View dialogShowing(String text) {
        waitFor(() -> dialogWith(text) != null);
        View found = dialogWith(text);
        assertNotNull(text + " in no dialog", found);
        return found;
    }

    private static View dialogWith(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).getWindow().getDecorView();
            if (dialogs.get(i).isShowing() && viewWithText(view, text) != null) {
                return view;
            }
        }
        return null;
    }
}
