/*
 * Gives the order, after-sale and review tests one shared way to drive the app's pages. openMine
 * logs in and stores the MainActivity in main, and every other helper reads it, so openMine must
 * run first. The helpers wait for texts to show, tap views or list rows, send raw touches, pull
 * lists to refresh and check which requests reached the test server. After each action, frame runs
 * the main looper so posted work finishes before the next step. Failure messages carry the texts
 * on screen and the request paths so far.
 */
package shop.much.yanwei.architecture.order;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the order, after-sale and review tests: the pages on top of the main screen, reached from 我的,
 * and the taps a person makes on them.
 */
public abstract class PagesTest extends AppTest {

    /**
     * Set by openMine; screen, view, top, touch and back all read it, so they throw
     * NullPointerException until openMine has run.
     */
    protected MainActivity main;

    /** Logs in and opens the 我的 tab. */
    protected void openMine() throws Exception {
        main = loginBySms();
        // The click is sent to the label's grandparent view, the tab item that holds the 我的 text.
        View tab = viewWithText(screen(), "我的");
        ((View) tab.getParent().getParent()).performClick();
        // The tab counts as open only when the all-orders entry is both in the hierarchy and
        // shown, since findViewById alone also finds views in hidden layouts.
        assertTrue(waitFor(() -> main.findViewById(R.id.tv_all_order) != null && main.findViewById(R.id.tv_all_order).isShown()));
    }

    protected View screen() {
        // The decor view covers the activity's whole window, so text searches see every page on
        // it, but not a dialog, which has its own window.
        return main.getWindow().getDecorView();
    }

    /** The requests so far, for failure messages. */
    protected String paths() {
        StringBuilder b = new StringBuilder();
        // Each recorded call adds " METHOD path" in order, for example " POST product/order GET
        // pay-channels".
        for (ShopServer.Call c : server.requests()) {
            b.append(' ').append(c.method).append(' ').append(c.path);
        }
        return b.toString();
    }

    /** Waits, while the app runs, for a request to this path; returns its body. */
    protected String sent(String path) {
        // On timeout the message lists every request so far and the latest toast text, so a wrong
        // path can be told apart from an error shown to the user.
        assertTrue(path + " not sent:" + paths() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")",
                waitFor(() -> server.findRequest(path) != null));
        // findRequest is asked again after the wait, because the wait's lambda keeps nothing.
        return server.findRequest(path).body;
    }

    /** Waits for the screen to show all these texts. */
    protected void shows(String... expected) {
        // The wait's result is ignored; the loop below then names the first missing text, which a
        // single boolean could not.
        waitFor(() -> texts(screen()).containsAll(Arrays.asList(expected)));
        List<String> texts = texts(screen());
        for (String text : expected) {
            assertTrue(text + " not in " + texts + paths(), texts.contains(text));
        }
    }

    /** The dialog on top, if one shows; else the screen. */
    protected View front() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one in ShadowDialog, so isShowing decides; otherwise
        // taps would go to a window no longer on screen.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen();
    }

    /** Taps the first visible view with this text (in the dialog on top, or on the screen), once it shows. */
    protected void tap(String text) {
        waitFor(() -> viewWithText(front(), text) != null);
        View view = viewWithText(front(), text);
        assertNotNull(text + " not in " + texts(front()), view);
        view.performClick();
        frame();
    }

    /** Taps the list row that shows this text, once it shows. */
    protected void tapRow(String text) {
        waitFor(() -> viewWithText(screen(), text) != null);
        View view = viewWithText(screen(), text);
        assertNotNull(text + " not in " + texts(screen()) + paths(), view);
        // The text must sit inside a RecyclerView: the loop climbs to the RecyclerView's direct
        // child, the item view that takes the row's click.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        frame();
    }

    /** Lets the main thread run what a tap posted (a second tap in the same frame would be dropped). */
    protected static void frame() {
        // Four idle steps of 50 ms move the main looper's clock 200 ms in all and run what falls
        // due in that span, so the next tap lands after it.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Pulls the list of the shown tab of the page on top down, and again while nothing goes out (as a person pulls
     * again), until it asks for this path; returns that request, or null.
     */
    protected ShopServer.Call pullUntilSent(String path) {
        keepTimeMoving();
        // Takes the top page's child fragment that is an order or refund list and is the visible
        // tab; get() throws NoSuchElementException when there is none.
        Fragment tab = ((Fragment) main.getTopFragment()).getChildFragmentManager().getFragments().stream()
                .filter(f -> (f instanceof OrderListFragment || f instanceof OrderRefundListFragment) && f.getUserVisibleHint())
                .findFirst().get();
        View list = findView(tab.getView(), v -> v instanceof PtrFrameLayout);
        // Requests before this mark don't count, so an earlier load of the same path can't end the
        // pulling.
        int mark = mark();
        // The predicate needs the exact path with a leading slash, so a request to a longer path
        // with the same start doesn't stop the pulls.
        dragUntilSent(list, 20, 620, mark, c -> c.path.equals("/" + path));
        // Null when no pull made the request; only requests after the mark are searched.
        return requestSince(mark, path);
    }

    /** Waits for a toast with this text. */
    protected static void toast(String text) {
        // showedToast looks through every toast shown in the test, not only the latest, so an
        // earlier toast with this text also passes.
        assertTrue("no toast " + text, waitFor(() -> ShadowToast.showedToast(text)));
    }

    /** A finger's tap at this fraction of the view's width, in its middle. */
    protected void touch(View view, float xFraction) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example: a view at x 100 that is 200 wide, with xFraction 0.75, is touched at x 250; y
        // is its vertical middle, in window coordinates.
        float x = at[0] + view.getWidth() * xFraction;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Down and up use one point and lie 50 ms apart, a short tap, and go through the activity
        // so touch dispatch runs as it would for a finger.
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    protected Dialog dialogShowing(String text) {
        assertTrue(text, waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text)));
        return ShadowDialog.getLatestDialog();
    }

    /** A view of the page on top. */
    protected View view(int id) {
        // The top fragment must be a support Fragment whose view exists; the id is looked for only
        // inside that page.
        return ((android.support.v4.app.Fragment) main.getTopFragment()).getView().findViewById(id);
    }

    protected void back() {
        main.onBackPressed();
        frame();
    }

    /** Waits for this page to be on top and returns it. */
    protected <T> T top(Class<T> page) {
        // On timeout the message names the page that is on top instead.
        assertTrue(page.getSimpleName() + " not on top: " + main.getTopFragment(), waitFor(() -> page.isInstance(main.getTopFragment())));
        return page.cast(main.getTopFragment());
    }
}
