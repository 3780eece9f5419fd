/*
 * Shared base for the app's pages that keeps one loading dialog per fragment, shows it at most
 * once at a time and dismisses it when the view goes away.
 */
package shop.much.yanwei.base;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;
import shop.much.yanwei.dialog.LoadingDialog;

/**
 * Common base of the app's fragments (BaseMainFragment and BaseDelegate), so that both kinds can be
 * held and started in the same places; it owns the loading dialog.
 */
public abstract class BaseFragment extends SupportFragment {

    private LoadingDialog mLoadingDialog;

    public void showDialogLoading() {
        // Skipped when the fragment is not attached or its activity is finishing, since a dialog
        // cannot be shown on an activity that is closing.
        if (_mActivity == null || _mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            // Created lazily on first use and reused afterwards.
            mLoadingDialog = new LoadingDialog(_mActivity);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissDialogLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super, so a dialog left showing does not outlive the page's view.
        dismissDialogLoading();
        super.onDestroyView();
    }

    /**
     * The page's view; only valid between onCreateView and onDestroyView.
     */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
