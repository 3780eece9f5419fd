// Replacement for Fragmentation (not served here): only the members the app calls.
// A support Fragment that starts and pops pages in its own FragmentManager, loads child roots,
// tracks whether the user can see it (onSupportVisible/onSupportInvisible, onLazyInitView once)
// and passes results back to the fragment that started it for a result.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Lifecycle callbacks (resume, pause, hidden changes, the user-visible hint) all funnel into
 * updateVisibility, which also requires a visible parent and then pushes the change down to child
 * fragments, parents first when shown and last when hidden. startForResult stores the request code
 * and requester both in fields and in the target's arguments, so after recreation
 * deliverFragmentResult can still find the requester by its back-stack entry name. Results are
 * delivered once, from Transactions after a pop or from onDestroy for other removals. pop records
 * this fragment's manager and container so a following start still has somewhere to go.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private static final int NO_REQUEST = Integer.MIN_VALUE;

    protected FragmentActivity _mActivity;

    private boolean mResumedState;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedState;

    // Set on a fragment started with startForResult.
    private int mRequestCode = NO_REQUEST;
    private SupportFragment mRequester;
    private int mResultCode = 0;
    private Bundle mResultData;
    private boolean mResultDelivered;

    // Where this page was when it popped itself (see start).
    private FragmentManager mPoppedFrom;
    private int mPoppedContainer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            _mActivity = (FragmentActivity) context;
        } else if (getActivity() != null) {
            _mActivity = getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey(Transactions.KEY_REQUEST_CODE)) {
            mRequestCode = args.getInt(Transactions.KEY_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
        View view = getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        onEnterAnimationEnd(savedInstanceState);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumedState = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumedState = false;
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view created again gets its lazy initialisation again.
        mLazyInitDone = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestCode != NO_REQUEST && !mResultDelivered && isRemoving()) {
            // Removed by a pop that did not go through this library: deliver after the transaction.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliverFragmentResult();
                }
            });
        }
    }

    // ---- visibility ----

    /** Visible = resumed, added, not hidden, user-visible hint set and the parent visible. */
    void updateVisibility() {
        if (Transactions.sVisibilityFreeze > 0) {
            return;
        }
        boolean visible = mResumedState && isAdded() && !isHidden() && getUserVisibleHint() && isParentVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
            Transactions.updateChildren(this);
        } else {
            Transactions.updateChildren(this);
            onSupportInvisible();
        }
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /** Called each time the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Called each time the fragment stops being visible to the user. */
    public void onSupportInvisible() {
    }

    /** Called once, just before the first onSupportVisible of the view. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Called once after the view is attached and shown (no animations here). */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** Back key: return true when handled; false lets the parent or the activity handle it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Called on an existing instance reused by a SINGLETOP/SINGLETASK start. */
    public void onNewBundle(Bundle args) {
    }

    // ---- pages in the FragmentManager holding this fragment ----

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentManager fm = getFragmentManager();
        int containerId = getId();
        if (fm == null && mPoppedFrom != null) {
            // pop() then start(): Fragmentation runs both in order, so the page opens where this one was
            fm = mPoppedFrom;
            containerId = mPoppedContainer;
        }
        if (fm == null) {
            return;
        }
        Transactions.start(fm, containerId, toFragment, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Fragment to = Transactions.asFragment(toFragment);
        if (to instanceof SupportFragment) {
            SupportFragment target = (SupportFragment) to;
            target.mRequestCode = requestCode;
            target.mRequester = this;
            target.mResultDelivered = false;
            Bundle args = Transactions.args(to);
            args.putInt(Transactions.KEY_REQUEST_CODE, requestCode);
            args.putString(Transactions.KEY_REQUESTER, Transactions.entryName(this));
        }
        start(toFragment, STANDARD);
    }

    public void startWithPop(ISupportFragment toFragment) {
        Transactions.startWithPop(this, toFragment);
    }

    /** Pops the top page of this fragment's FragmentManager. */
    public void pop() {
        mPoppedFrom = getFragmentManager();
        mPoppedContainer = getId();
        Transactions.pop(getFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        Transactions.popTo(getFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        if (isAdded()) {
            Transactions.popTo(getChildFragmentManager(), targetFragmentClass, includeTargetFragment);
        }
    }

    // ---- child fragments ----

    /** Adds a child root in the container (not on the back stack). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Transactions.loadRoot(getChildFragmentManager(), containerId, toFragment, false);
    }

    /** Adds all children in the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        Transactions.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows a child and hides the others in its container. */
    public void showHideFragment(ISupportFragment showFragment) {
        Transactions.showHide(getChildFragmentManager(), showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Transactions.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        FragmentManager fm = getFragmentManager();
        return fm == null ? null : (T) Transactions.newest(fm, fragmentClass);
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        if (!isAdded()) {
            return null;
        }
        return (T) Transactions.newest(getChildFragmentManager(), fragmentClass);
    }

    /** The page on top of this fragment's FragmentManager. */
    public ISupportFragment getTopFragment() {
        FragmentManager fm = getFragmentManager();
        return fm == null ? null : (ISupportFragment) Transactions.top(fm);
    }

    /** The fragment added just before this one in the same FragmentManager. */
    public ISupportFragment getPreFragment() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return null;
        }
        List<Fragment> list = fm.getFragments();
        for (int i = list.indexOf(this) - 1; i >= 0; i--) {
            if (list.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) list.get(i);
            }
        }
        return null;
    }

    // ---- results ----

    /** The result given to the requester when this fragment (started for a result) is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** Receives the result of a fragment started with startForResult, once it is popped. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    void deliverFragmentResult() {
        if (mRequestCode == NO_REQUEST || mResultDelivered) {
            return;
        }
        mResultDelivered = true;
        SupportFragment requester = mRequester;
        if (requester == null) {
            // After a recreation: the requester sits in the same FragmentManager, found by entry.
            Bundle args = getArguments();
            Fragment found = Transactions.findByEntry(getFragmentManager(),
                    args == null ? null : args.getString(Transactions.KEY_REQUESTER));
            requester = found instanceof SupportFragment ? (SupportFragment) found : null;
        }
        if (requester != null && requester.isAdded()) {
            requester.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    // ---- soft keyboard ----

    public void hideSoftInput() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = getView() != null ? getView() : activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // After the view is attached, so that the window can take the keyboard.
        view.post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
