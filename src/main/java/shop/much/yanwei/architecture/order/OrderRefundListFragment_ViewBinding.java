/*
 * Butter Knife binding for OrderRefundListFragment: looks up its recyclerView and refreshView in
 * the given root view and nulls them in unbind. Its layout uses the ids recyclerview and
 * refreshview, not the recycler_view and refresh_view that OrderListFragment's layout uses.
 */
package shop.much.yanwei.architecture.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import shop.much.yanwei.R;

public class OrderRefundListFragment_ViewBinding implements Unbinder {
    private OrderRefundListFragment target;

    @UiThread
    public OrderRefundListFragment_ViewBinding(final OrderRefundListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshView'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRefundListFragment target = this.target;
        // unbind is single use; calling it again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshView = null;
    }
}
