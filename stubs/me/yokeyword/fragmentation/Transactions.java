// Replacement for Fragmentation (not served here): the fragment transactions behind
// SupportFragment and SupportActivity. Every transaction is committed allowing state loss and run at
// once, so callers (and tests) see the result when the call returns. A call from another thread (a
// page's script, on the WebView's bridge thread) is handed to the main thread, as the library does.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.util.List;

/**
 * Back-stack entries are named per fragment (class, counter, identity hash) and the name is kept
 * in the fragment's arguments, so pops and result lookups find a fragment's entry again. Launch
 * modes are applied before adding: SINGLETOP reuses a same-class top, SINGLETASK pops back to the
 * newest instance, both calling onNewBundle. Every pop goes through runPop, which reads the
 * fragment list before popping and then delivers results of listed fragments no longer added.
 * startWithPop freezes visibility dispatch during its removal and start, then refreshes it once,
 * so callbacks see only the final state. A busy manager's refusal is logged, not thrown.
 */
final class Transactions {
    private static final String TAG = "Fragmentation";
    static final String KEY_ENTRY = "fragmentation_arg_entry";
    static final String KEY_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String KEY_REQUESTER = "fragmentation_arg_requester";

    /** While above 0, visibility changes are not dispatched (see startWithPop). */
    static int sVisibilityFreeze;
    private static int sCounter;

    private Transactions() {
    }

    static Fragment asFragment(ISupportFragment f) {
        if (!(f instanceof Fragment)) {
            throw new IllegalArgumentException("not a support Fragment: " + f);
        }
        return (Fragment) f;
    }

    static Bundle args(Fragment f) {
        Bundle b = f.getArguments();
        if (b == null) {
            b = new Bundle();
            f.setArguments(b);
        }
        return b;
    }

    /** Gives the fragment a back-stack entry name of its own, kept in its arguments. */
    static String newEntryName(Fragment f) {
        String name = f.getClass().getName() + "#" + (++sCounter) + "@" + System.identityHashCode(f);
        args(f).putString(KEY_ENTRY, name);
        return name;
    }

    static String entryName(Fragment f) {
        Bundle b = f.getArguments();
        return b == null ? null : b.getString(KEY_ENTRY);
    }

    static boolean hasEntry(FragmentManager fm, String name) {
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }

    /** True on the main thread; else hands the call to it and returns false. */
    private static boolean onMainThread(Runnable call) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        new Handler(Looper.getMainLooper()).post(call);
        return false;
    }

    static void execute(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Called while this manager is already executing: the queued commit runs right after.
            // Any other failure (a page whose view can't be built) surfaces as it would on a phone.
            if (!isBusy(e)) {
                throw e;
            }
            Log.w(TAG, "deferred: " + e.getMessage());
        }
    }

    /** The manager refused because it is already executing its transactions. */
    private static boolean isBusy(IllegalStateException e) {
        String message = e.getMessage();
        return message != null && (message.contains("already executing") || message.contains("Recursive entry"));
    }

    /** The last added, shown fragment of the manager (the page on top); else the last one. */
    static Fragment top(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        Fragment last = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (!(f instanceof ISupportFragment) || !f.isAdded()) {
                continue;
            }
            if (!f.isHidden()) {
                return f;
            }
            if (last == null) {
                last = f;
            }
        }
        return last;
    }

    /** The newest added fragment of exactly this class. */
    static Fragment newest(FragmentManager fm, Class<?> cls) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f != null && f.getClass() == cls && f.isAdded()) {
                return f;
            }
        }
        return null;
    }

    static Fragment findByEntry(FragmentManager fm, String entry) {
        if (fm == null || entry == null) {
            return null;
        }
        for (Fragment f : fm.getFragments()) {
            if (f != null && entry.equals(entryName(f))) {
                return f;
            }
        }
        return null;
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment root, boolean addToBackStack) {
        Fragment f = asFragment(root);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, f, f.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(newEntryName(f));
        }
        ft.commitAllowingStateLoss();
        execute(fm);
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... roots) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < roots.length; i++) {
            Fragment f = asFragment(roots[i]);
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
        execute(fm);
    }

    /** Shows one fragment; hides the given one, or (hide == null) every other one in its container. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        Fragment s = asFragment(show);
        FragmentTransaction ft = fm.beginTransaction().show(s);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != null && f != s && f.getId() == s.getId() && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        } else if (hide != show) {
            ft.hide(asFragment(hide));
        }
        ft.commitAllowingStateLoss();
        execute(fm);
    }

    /**
     * Adds {@code to} in the container, hides what is shown there (the caller) and puts the step on
     * the back stack, after applying the launch mode.
     */
    static void start(final FragmentManager fm, final int containerId, final ISupportFragment to, final int launchMode) {
        if (!onMainThread(new Runnable() {
            @Override
            public void run() {
                start(fm, containerId, to, launchMode);
            }
        })) {
            return;
        }
        Fragment t = asFragment(to);
        if (launchMode == ISupportFragment.SINGLETOP) {
            Fragment top = top(fm);
            if (top != null && top.getClass() == t.getClass()) {
                newBundle(top, t);
                return;
            }
        } else if (launchMode == ISupportFragment.SINGLETASK) {
            Fragment existing = newest(fm, t.getClass());
            if (existing != null) {
                if (existing != top(fm)) {
                    popTo(fm, t.getClass(), false);
                }
                newBundle(existing, t);
                return;
            }
        }
        String name = newEntryName(t);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, t, t.getClass().getName());
        for (Fragment f : fm.getFragments()) {
            if (f != null && f != t && f.isAdded() && !f.isHidden() && f.getId() == containerId) {
                ft.hide(f);
            }
        }
        ft.addToBackStack(name).commitAllowingStateLoss();
        execute(fm);
    }

    private static void newBundle(Fragment existing, Fragment fresh) {
        if (existing instanceof SupportFragment) {
            ((SupportFragment) existing).onNewBundle(fresh.getArguments());
        }
    }

    /** Starts {@code to} in place of {@code from}, which leaves the stack. */
    static void startWithPop(final Fragment from, final ISupportFragment to) {
        if (!onMainThread(new Runnable() {
            @Override
            public void run() {
                startWithPop(from, to);
            }
        })) {
            return;
        }
        final FragmentManager fm = from.getFragmentManager();
        if (fm == null) {
            return;
        }
        int containerId = from.getId();
        final String name = entryName(from);
        sVisibilityFreeze++;
        try {
            if (name != null && hasEntry(fm, name)) {
                runPop(fm, new Runnable() {
                    @Override
                    public void run() {
                        fm.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                });
            } else {
                fm.beginTransaction().remove(from).commitAllowingStateLoss();
                execute(fm);
                if (from instanceof SupportFragment) {
                    ((SupportFragment) from).deliverFragmentResult();
                }
            }
            start(fm, containerId, to, ISupportFragment.STANDARD);
        } finally {
            sVisibilityFreeze--;
        }
        refreshVisibility(fm);
    }

    static void pop(final FragmentManager fm) {
        if (fm == null || !onMainThread(new Runnable() {
            @Override
            public void run() {
                pop(fm);
            }
        }) || fm.getBackStackEntryCount() == 0) {
            return;
        }
        runPop(fm, new Runnable() {
            @Override
            public void run() {
                fm.popBackStackImmediate();
            }
        });
    }

    /** Pops back to the newest instance of {@code cls}, which stays unless includeTarget. */
    static void popTo(final FragmentManager fm, final Class<?> cls, final boolean includeTarget) {
        if (fm == null || !onMainThread(new Runnable() {
            @Override
            public void run() {
                popTo(fm, cls, includeTarget);
            }
        })) {
            return;
        }
        final Fragment target = newest(fm, cls);
        if (target == null) {
            Log.w(TAG, "popTo: no " + cls.getName() + " in the stack");
            return;
        }
        final String name = entryName(target);
        final boolean onStack = name != null && hasEntry(fm, name);
        runPop(fm, new Runnable() {
            @Override
            public void run() {
                if (onStack) {
                    fm.popBackStackImmediate(name, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                    return;
                }
                // A root without a back-stack entry: everything on the stack came after it.
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                if (includeTarget && target.isAdded()) {
                    fm.beginTransaction().remove(target).commitAllowingStateLoss();
                    execute(fm);
                }
            }
        });
    }

    /** Runs a pop and then hands the results of the fragments it removed to their requesters. */
    static void runPop(FragmentManager fm, Runnable pop) {
        List<Fragment> before = fm.getFragments();
        try {
            pop.run();
        } catch (IllegalStateException e) {
            if (!isBusy(e)) {
                throw e;
            }
            Log.w(TAG, "pop skipped: " + e.getMessage());
            return;
        }
        for (int i = before.size() - 1; i >= 0; i--) {
            Fragment f = before.get(i);
            if (f instanceof SupportFragment && !f.isAdded()) {
                ((SupportFragment) f).deliverFragmentResult();
            }
        }
    }

    /** Re-evaluates the visibility of every fragment of the manager, parents before children. */
    static void refreshVisibility(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment) {
                ((SupportFragment) f).updateVisibility();
            }
            if (f != null && f.isAdded()) {
                refreshVisibility(f.getChildFragmentManager());
            }
        }
    }

    static void updateChildren(Fragment parent) {
        if (!parent.isAdded()) {
            return;
        }
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f instanceof SupportFragment) {
                ((SupportFragment) f).updateVisibility();
            }
        }
    }

    /** Offers the back key to the visible fragment chain, deepest first. */
    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && ((SupportFragment) f).isSupportVisible()) {
                if (f.isAdded() && dispatchBack(f.getChildFragmentManager())) {
                    return true;
                }
                return ((SupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }
}
