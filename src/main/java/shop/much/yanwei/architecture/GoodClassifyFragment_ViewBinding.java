/*
 * Binds a GoodClassifyFragment's view fields to views found under a root view and routes clicks on
 * the search layout to the fragment's onViewClicked, under ButterKnife's Unbinder contract. The
 * constructor must run on the UI thread with the inflated source view. unbind clears every field
 * the constructor set and removes the click listener, and it can run only once.
 */
package shop.much.yanwei.architecture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;

public class GoodClassifyFragment_ViewBinding implements Unbinder {
    private GoodClassifyFragment target;

    /**
     * Kept so unbind can remove the listener it installed, since the fragment has no field for
     * this view.
     */
    private View layoutSearchView;

    @UiThread
    public GoodClassifyFragment_ViewBinding(final GoodClassifyFragment target, View source) {
        this.target = target;

        target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mMenuRecyclerView'", RecyclerView.class);
        target.mHeadImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mHeadImageView'", ImageView.class);
        target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mContentRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
        View view;
        // Fetched as a plain View because only its click is needed; the description string is what
        // the error names if the id is missing.
        view = Utils.findRequiredView(source, R.id.layout_search, "method 'onViewClicked'");
        layoutSearchView = view;
        // A debouncing listener ignores clicks that follow another too closely, so rapid taps
        // reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodClassifyFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMenuRecyclerView = null;
        target.mHeadImageView = null;
        target.mContentRecyclerView = null;
        target.mRefreshLayout = null;

        layoutSearchView.setOnClickListener(null);
        layoutSearchView = null;
    }
}
