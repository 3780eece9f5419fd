/*
 * Test helpers that act as a finger or a page script on Robolectric screens, built on AppTest's
 * lookups: each action finds its view through shownText, jsInterface or viewWithText, acts on it,
 * then calls AppTest.step() so the app reacts before the test checks anything. Dialog lookups read
 * ShadowDialog's list of shown dialogs, and the started-activity queue belongs to the
 * application's shadow, so draining it affects every later check in the same test.
 */
package shop.much.yanwei.support;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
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
 * (GridView, a horizontal list), drag a list, find the dialog that shows a text, forget the activities started so far, and call what a page's
 * script calls.
 */
public final class Screens {

    private Screens() {
    }

    /** Taps the entry of a list or grid that shows this text, as the list hands a tap on. */
    public static void tapItem(View in, String text) {
        View view = shownText(in, text);
        // Climbs from the text view to the row the list owns, because getPositionForView and
        // performItemClick work on the list's direct child, not on a view nested inside it.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // Calls the list's item-click listener with the row, its position and the adapter's id, as
        // a real tap would, instead of clicking the text view itself.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        AppTest.step();
    }

    /**
     * A finger drags on the view (a list, or what holds it), in the middle of its width, from fromY to toY (pixels below
     * its top), holds still (so nothing flings) and lets go.
     */
    public static void drag(View view, int fromY, int toY) {
        // Coordinates are local to the view, since the events go straight to its
        // dispatchTouchEvent.
        float x = view.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        long time = down;
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, x, fromY, 0));
        int step = toY > fromY ? 20 : -20;
        // Moves in 20-pixel steps, 16 ms apart: fromY 300 and toY 100 give moves at 280, 260, down
        // to 100, ten in all; a distance that is not a multiple of 20 stops short, and the final
        // move below reaches toY.
        for (int y = fromY + step; step > 0 ? y <= toY : y >= toY; y += step) {
            time += 16;
            view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // A 500 ms pause before the last move and the lift leaves no recent motion for a velocity
        // to be measured from, so the list stops where the finger stops.
        time += 500;
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, toY, 0));
        // Every event shares the same down time, so the view treats them as one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, x, toY, 0));
        AppTest.step();
    }

    /** Forgets the activities started so far (the system's permission requests among them). */
    public static void forgetStartedActivities() {
        // Each call removes one started intent and returns null once none remain, so later
        // assertNull checks see only activities started after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the next one
        }
    }

    /** What the page's script does: calls method of the object the app added to the web view under this name. */
    public static void script(View web, String name, String method, String argument) throws Exception {
        Object js = jsInterface(web, name);
        assertNotNull(name, js);
        // getMethod finds only a public method taking exactly one String; a missing method or a
        // failure inside it throws and fails the test.
        js.getClass().getMethod(method, String.class).invoke(js, argument);
        AppTest.step();
    }

    /** Waits for a showing dialog with this text (a loading dialog may be the latest one) and returns its view. */
    public static View dialogShowing(String text) {
        // waitFor repeats the lookup until some showing dialog holds the text; the second lookup
        // then hands that dialog's view to the caller.
        waitFor(() -> dialogWith(text) != null);
        View found = dialogWith(text);
        assertNotNull(text + " in no dialog", found);
        return found;
    }

    private static View dialogWith(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches newest first, so the latest matching dialog wins even when a loading dialog was
        // shown after it; isShowing skips dialogs in the list that are no longer on screen.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).getWindow().getDecorView();
            if (dialogs.get(i).isShowing() && viewWithText(view, text) != null) {
                return view;
            }
        }
        return null;
    }
}
