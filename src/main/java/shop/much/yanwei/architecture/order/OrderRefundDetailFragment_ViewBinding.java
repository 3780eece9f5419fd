/*
 * Connects the refund detail fragment's fields to views found in a given root view, wires six
 * clickable views to the fragment's handler methods, and later undoes both. The constructor looks
 * up each required view by id and assigns it to the matching field on the target. For six views it
 * also attaches a debouncing click listener that calls a no-argument method on the target, and it
 * keeps each of those views in a private field. unbind() must run exactly once after binding: it
 * nulls the target's view fields and removes those six listeners, and a second call throws.
 */
package shop.much.yanwei.architecture.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class OrderRefundDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind() sets it to null, which is how a repeated unbind
   * is detected.
   */
  private OrderRefundDetailFragment target;

  /**
   * Kept only so unbind() can detach the click listener from the transport layout; the next five
   * fields do the same for the modify, revoke, consult history, order detail and refund address
   * views.
   */
  private View view2131232274;

  private View view2131231790;

  private View view2131232007;

  private View view2131231065;

  private View view2131231848;

  private View view2131231971;

  @UiThread
  public OrderRefundDetailFragment_ViewBinding(final OrderRefundDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted field name appears in the message, so every id here must exist in the
    // layout that source holds.
    target.refundStatusIv = Utils.findRequiredViewAsType(source, R.id.refund_status_iv, "field 'refundStatusIv'", ImageView.class);
    target.refundStatusTv = Utils.findRequiredViewAsType(source, R.id.refund_status_tv, "field 'refundStatusTv'", TextView.class);
    target.refundHintTopTv = Utils.findRequiredViewAsType(source, R.id.refund_hint_top, "field 'refundHintTopTv'", TextView.class);
    target.refundHintBottomTv = Utils.findRequiredViewAsType(source, R.id.refund_hint_bottom, "field 'refundHintBottomTv'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.refund_process_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.applyRefundTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_refund_time, "field 'applyRefundTimeTv'", TextView.class);
    target.successRefundTimeTv = Utils.findRequiredViewAsType(source, R.id.success_refund_time, "field 'successRefundTimeTv'", TextView.class);
    // processLine is looked up without a cast, so any View subclass is accepted for this id.
    target.processLine = Utils.findRequiredView(source, R.id.line, "field 'processLine'");
    target.refundEndTv = Utils.findRequiredViewAsType(source, R.id.refund_end_tv, "field 'refundEndTv'", TextView.class);
    target.mRightCheckBox = Utils.findRequiredViewAsType(source, R.id.right_check, "field 'mRightCheckBox'", CheckBox.class);
    // The view is fetched once as a plain View so the same object can be cast for the field and
    // also given the click listener below; the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.transport_layout, "field 'mTransportLayout' and method 'onTransportClick'");
    target.mTransportLayout = Utils.castView(view, R.id.transport_layout, "field 'mTransportLayout'", RelativeLayout.class);
    view2131232274 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onTransportClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransportClick();
      }
    });
    target.mTransportStatusTv = Utils.findRequiredViewAsType(source, R.id.transport_status_tv, "field 'mTransportStatusTv'", TextView.class);
    target.mTransportTimeTv = Utils.findRequiredViewAsType(source, R.id.transport_time_tv, "field 'mTransportTimeTv'", TextView.class);
    target.mRefundAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'mRefundAddressLayout'", LinearLayout.class);
    target.mRefundAddressContent = Utils.findRequiredViewAsType(source, R.id.address_content, "field 'mRefundAddressContent'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.detailFormat = Utils.findRequiredViewAsType(source, R.id.detail_format, "field 'detailFormat'", TextView.class);
    target.detailNumber = Utils.findRequiredViewAsType(source, R.id.detail_num, "field 'detailNumber'", TextView.class);
    target.detailImage = Utils.findRequiredViewAsType(source, R.id.detail_image, "field 'detailImage'", ImageView.class);
    target.refundNumTv = Utils.findRequiredViewAsType(source, R.id.refund_num_tv, "field 'refundNumTv'", TextView.class);
    target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.refund_apply_time, "field 'refundTimeTv'", TextView.class);
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_reason_tv, "field 'refundReasonTv'", TextView.class);
    target.refundWayTv = Utils.findRequiredViewAsType(source, R.id.refund_way_tv, "field 'refundWayTv'", TextView.class);
    target.borderLabel = Utils.findRequiredViewAsType(source, R.id.cross_border_label, "field 'borderLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_refund_btn, "field 'modifyBtn' and method 'modifyRefund'");
    target.modifyBtn = Utils.castView(view, R.id.modify_refund_btn, "field 'modifyBtn'", TextView.class);
    view2131231790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyRefund();
      }
    });
    view = Utils.findRequiredView(source, R.id.revoke_btn, "field 'revokeBtn' and method 'showRevokeDialog'");
    target.revokeBtn = Utils.castView(view, R.id.revoke_btn, "field 'revokeBtn'", TextView.class);
    view2131232007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRevokeDialog();
      }
    });
    target.refundMoneyTv = Utils.findRequiredViewAsType(source, R.id.refund_money_tv, "field 'refundMoneyTv'", TextView.class);
    target.tvPriceCoin = Utils.findRequiredViewAsType(source, R.id.tv_price_coin, "field 'tvPriceCoin'", TextView.class);
    // consult_history, order_detail_btn and refund_address_btn have no field on the target; they
    // are looked up only to attach a click handler and are stored here only so unbind() can remove
    // it.
    view = Utils.findRequiredView(source, R.id.consult_history, "method 'consultHistory'");
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_btn, "method 'detailRefund'");
    view2131231848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailRefund();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_address_btn, "method 'refundAddress'");
    view2131231971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a second unbind()
    // sees null and throws instead of clearing twice.
    OrderRefundDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree; fragment code that
    // reads these fields after unbind() gets null.
    target.refundStatusIv = null;
    target.refundStatusTv = null;
    target.refundHintTopTv = null;
    target.refundHintBottomTv = null;
    target.mConstraintLayout = null;
    target.applyRefundTimeTv = null;
    target.successRefundTimeTv = null;
    target.processLine = null;
    target.refundEndTv = null;
    target.mRightCheckBox = null;
    target.mTransportLayout = null;
    target.mTransportStatusTv = null;
    target.mTransportTimeTv = null;
    target.mRefundAddressLayout = null;
    target.mRefundAddressContent = null;
    target.detailTitle = null;
    target.detailFormat = null;
    target.detailNumber = null;
    target.detailImage = null;
    target.refundNumTv = null;
    target.refundTimeTv = null;
    target.refundReasonTv = null;
    target.refundWayTv = null;
    target.borderLabel = null;
    target.modifyBtn = null;
    target.revokeBtn = null;
    target.refundMoneyTv = null;
    target.tvPriceCoin = null;

    // Each listener is removed before its stored view is released, so the views no longer hold
    // anonymous listeners that reference the target fragment.
    view2131232274.setOnClickListener(null);
    view2131232274 = null;
    view2131231790.setOnClickListener(null);
    view2131231790 = null;
    view2131232007.setOnClickListener(null);
    view2131232007 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231848.setOnClickListener(null);
    view2131231848 = null;
    view2131231971.setOnClickListener(null);
    view2131231971 = null;
  }
}
