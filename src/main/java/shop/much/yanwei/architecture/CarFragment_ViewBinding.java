/*
 * Connects CarFragment's fields to the views in its inflated layout and sends clicks on the
 * select-all and balance views to onViewClickListener. The constructor looks up each view by id
 * and casts it to the field's type, throwing if the view is missing or the wrong type. unbind
 * nulls the fields and removes both click listeners, and it can run only once.
 */
package shop.much.yanwei.architecture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class CarFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private CarFragment target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View view2131232079;
    private View view2131230852;

    @UiThread
    public CarFragment_ViewBinding(final CarFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description appears in the exception message if the view is missing or has
        // the wrong type.
        target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pull_ptr, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.select_all_btn, "field 'mCheckAllBtn' and method 'onViewClickListener'");
        target.mCheckAllBtn = Utils.castView(view, R.id.select_all_btn, "field 'mCheckAllBtn'", LinearLayout.class);
        view2131232079 = view;
        // DebouncingOnClickListener drops a second click posted before the first one has been
        // handled, so a double tap does not toggle twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickListener(clicked);
            }
        });
        target.mCheckAllIv = Utils.findRequiredViewAsType(source, R.id.all_check_iv, "field 'mCheckAllIv'", ImageView.class);
        target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceTv'", TextView.class);
        target.mDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'mDiscountPriceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.balance_btn, "field 'mBalanceTtn' and method 'onViewClickListener'");
        target.mBalanceTtn = Utils.castView(view, R.id.balance_btn, "field 'mBalanceTtn'", TextView.class);
        view2131230852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickListener(clicked);
            }
        });
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLayout'", LinearLayout.class);
        target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'mTotalLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarFragment target = this.target;
        // A second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStatusView = null;
        target.mPtrFrameLayout = null;
        target.mRecyclerView = null;
        target.mCheckAllBtn = null;
        target.mCheckAllIv = null;
        target.mTotalPriceTv = null;
        target.mDiscountPriceTv = null;
        target.mBalanceTtn = null;
        target.mBottomLayout = null;
        target.mTotalLayout = null;

        // Removing the listeners stops the views from holding the fragment through their click
        // handlers.
        view2131232079.setOnClickListener(null);
        view2131232079 = null;
        view2131230852.setOnClickListener(null);
        view2131230852 = null;
    }
}
