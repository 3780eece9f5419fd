/*
 * Binds ConsultHistoryFragment's view fields from the inflated source view and attaches debounced
 * click listeners for modify, revoke and order detail. The clicked views are kept so that unbind
 * can detach their listeners and clear every field; unbind works once and throws after that.
 */
package shop.much.yanwei.architecture.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;

public class ConsultHistoryFragment_ViewBinding implements Unbinder {
  private ConsultHistoryFragment target;

  private View modifyRefundBtnView;
  private View revokeBtnView;
  private View orderDetailBtnView;

  @UiThread
  public ConsultHistoryFragment_ViewBinding(final ConsultHistoryFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source or the view has a different type.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_classic_layout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
    // One view serves both a field and a click method, and the text names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.modify_refund_btn, "field 'modifyBtn' and method 'modifyRefund'");
    target.modifyBtn = Utils.castView(view, R.id.modify_refund_btn, "field 'modifyBtn'", TextView.class);
    modifyRefundBtnView = view;
    // The debouncing listener filters out rapid repeated clicks before it calls the fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyRefund();
      }
    });
    view = Utils.findRequiredView(source, R.id.revoke_btn, "field 'revokeBtn' and method 'showRevokeDialog'");
    target.revokeBtn = Utils.castView(view, R.id.revoke_btn, "field 'revokeBtn'", TextView.class);
    revokeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRevokeDialog();
      }
    });
    // This button has no field; only the view is kept, so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.order_detail_btn, "method 'detailRefund'");
    orderDetailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailRefund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultHistoryFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mRecyclerView = null;
    target.mBottomLayout = null;
    target.modifyBtn = null;
    target.revokeBtn = null;

    // The anonymous listeners capture the fragment, so they are removed to stop the views from
    // holding it.
    modifyRefundBtnView.setOnClickListener(null);
    modifyRefundBtnView = null;
    revokeBtnView.setOnClickListener(null);
    revokeBtnView = null;
    orderDetailBtnView.setOnClickListener(null);
    orderDetailBtnView = null;
  }
}
