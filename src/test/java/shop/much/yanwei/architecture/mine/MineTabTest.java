/*
 * Base for tests that start on the 我的 tab. openMine logs in by SMS and stores the activity in
 * main; root and every lookup read main, so openMine must run first. shown searches only visible
 * views, which skips pages hidden below the top one. rowOf and pick start from shown texts to
 * reach list rows and picker entries.
 */
package shop.much.yanwei.architecture.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.IOException;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Tests that start on the 我的 tab: logging in, opening the tab and its settings page, tapping and waiting for
 * texts on the main screen.
 */
public abstract class MineTabTest extends AppTest {

    /**
     * Set by openMine and null until it runs.
     */
    protected MainActivity main;

    protected View root() {
        return main.getWindow().getDecorView();
    }

    /** The shown view with this id (pages below the top one are hidden, not removed). */
    @SuppressWarnings("unchecked")
    protected <T extends View> T shown(int id) {
        // Asserts instead of returning null, and names the resource entry of the missing id.
        View found = shown(root(), id);
        assertNotNull("no shown view with id " + main.getResources().getResourceEntryName(id), found);
        return (T) found;
    }

    /**
     * Depth-first search that returns the first match in child order. An invisible view cuts off
     * its subtree, so an id repeated on a hidden page is never matched there.
     */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id that holds the shown text (a list row). */
    protected View rowOf(String text, int id) {
        View view = shownText(root(), text);
        // Climbs parents until the id matches, so the text must sit inside a view with this id.
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row of a picker's list that shows this text. */
    protected void pick(ListView list, String text) {
        assertTrue(text, waitFor(() -> viewWithText(list, text) != null));
        View row = viewWithText(list, text);
        // The row's adapter position is passed as both the position and the id of the click.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        // Gives the click's effects time to run before the next pick, which needs the list's next
        // level.
        settle(200);
    }

    /** Logs in by SMS and opens the 我的 tab. */
    protected void openMine() throws IOException {
        main = loginBySms();
        pressView(shownText(root(), "我的"));
    }

    /** Logs in and opens 我的 → 设置, then the settings row with this label. */
    protected void openSetting(String row) throws IOException {
        openMine();
        pressView(shownText(root(), "设置"));
        pressView(shownText(root(), row));
    }
}
