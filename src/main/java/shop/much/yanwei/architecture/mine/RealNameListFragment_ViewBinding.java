/*
 * Attaches the recycler view from the list layout to RealNameListFragment's field and clears it
 * again on unbind. A missing view or one that is not a RecyclerView throws during construction,
 * and a second unbind throws IllegalStateException.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class RealNameListFragment_ViewBinding implements Unbinder {
    private RealNameListFragment target;

    @UiThread
    public RealNameListFragment_ViewBinding(RealNameListFragment target, View source) {
        this.target = target;

        target.recyclerRealName = Utils.findRequiredViewAsType(source, R.id.recycler_real_name, "field 'recyclerRealName'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RealNameListFragment target = this.target;
        // A null target means this binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerRealName = null;
    }
}
