package shop.much.yanwei.base;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Common base of the app's fragments (BaseMainFragment and BaseDelegate), so that both kinds can be
 * held and started in the same places.
 */
public abstract class BaseFragment extends SupportFragment {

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
