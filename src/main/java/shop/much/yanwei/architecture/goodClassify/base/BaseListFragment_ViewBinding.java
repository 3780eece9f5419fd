/*
 * Binds BaseListFragment's list views from an inflated page view into its fields, and clears them
 * again on unbind so the fragment no longer points at that view. The constructor does every lookup
 * at once, and unbind must follow exactly once per binding.
 */
package shop.much.yanwei.architecture.goodClassify.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;

/**
 * Every view here is optional: a page layout without them leaves the fields null, and
 * BaseListFragment builds the missing ones in code.
 */
public class BaseListFragment_ViewBinding implements Unbinder {
    private BaseListFragment target;

    @UiThread
    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rv_news_list, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.ptr_frame_id, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
        target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListFragment target = this.target;
        // The first unbind sets target to null, so a second call fails with an exception here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.mEmptyLayout = null;
    }
}
