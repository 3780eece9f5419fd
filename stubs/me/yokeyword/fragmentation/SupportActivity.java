// Replacement for Fragmentation (not served here): only the members the app calls.
// An AppCompatActivity whose back key goes first to the visible fragments (deepest first), then to
// onBackPressedSupport(), which pops a page or finishes.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Every page operation goes to Transactions on the activity's FragmentManager; start uses the top
 * page's container, or android.R.id.content when there is none. Back pops while entries beyond the
 * root's own remain.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Adds the root page in the container. It goes onto the back stack, so with only the root
     * shown the stack holds one entry and each started page adds one more.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Transactions.loadRoot(getSupportFragmentManager(), containerId, toFragment, true);
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) Transactions.newest(getSupportFragmentManager(), fragmentClass);
    }

    /** The page on top of the activity's FragmentManager. */
    public ISupportFragment getTopFragment() {
        return (ISupportFragment) Transactions.top(getSupportFragmentManager());
    }

    /** Starts a page over the top page, in the top page's container. */
    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment top = Transactions.top(fm);
        int containerId = top != null ? top.getId() : android.R.id.content;
        Transactions.start(fm, containerId, toFragment, launchMode);
    }

    /** Pops the top page of the activity's FragmentManager. */
    public void pop() {
        Transactions.pop(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (Transactions.dispatchBack(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /** Reached when no visible fragment handled the back key: pop a page, else finish. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
