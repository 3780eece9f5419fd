/*
 * Connects AddressManagerFragment to its layout. The recycler, the add-address text and the
 * refresh layout go into the target's fields. The back icon calls onBackClickListener, which takes
 * no view. unbind clears these references and the listener in one pass.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import shop.much.yanwei.R;

public class AddressManagerFragment_ViewBinding implements Unbinder {
    private AddressManagerFragment target;

    /**
     * Holds the back icon only so its click listener can be removed in unbind.
     */
    private View view2131232879;

    @UiThread
    public AddressManagerFragment_ViewBinding(final AddressManagerFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent or the view has another type, so binding fails
        // at once rather than leaving a null field.
        target.mAddressRecycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'mAddressRecycler'", RecyclerView.class);
        target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClickListener'");
        view2131232879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressManagerFragment target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddressRecycler = null;
        target.tvAddAddress = null;
        target.refreshLayout = null;

        view2131232879.setOnClickListener(null);
        view2131232879 = null;
    }
}
