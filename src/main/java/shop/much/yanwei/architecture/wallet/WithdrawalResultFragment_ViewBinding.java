/*
 * Wires the five TextViews of a WithdrawalResultFragment to views in a given layout, and clears
 * them again later. The constructor looks up each view by id inside source and stores it on the
 * fragment. unbind must then be called once: after it, the fragment's references are null, and a
 * second call fails.
 */
package shop.much.yanwei.architecture.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class WithdrawalResultFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private WithdrawalResultFragment target;

  @UiThread
  public WithdrawalResultFragment_ViewBinding(WithdrawalResultFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not a TextView, so a layout missing any of these ids cannot be bound.
    target.mWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.withdrawal_amount, "field 'mWithdrawalAmount'", TextView.class);
    target.mWithdrawalTime = Utils.findRequiredViewAsType(source, R.id.withdrawal_time, "field 'mWithdrawalTime'", TextView.class);
    target.mWithdrawalOrderNumber = Utils.findRequiredViewAsType(source, R.id.withdrawal_order_number, "field 'mWithdrawalOrderNumber'", TextView.class);
    target.mWithdrawalAliyAccount = Utils.findRequiredViewAsType(source, R.id.withdrawal_aliy_account, "field 'mWithdrawalAliyAccount'", TextView.class);
    target.mWithdrawalMessage = Utils.findRequiredViewAsType(source, R.id.withdrawal_message, "field 'mWithdrawalMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalResultFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the fragment.
    this.target = null;

    // After these assignments the fragment no longer refers to any of its bound views.
    target.mWithdrawalAmount = null;
    target.mWithdrawalTime = null;
    target.mWithdrawalOrderNumber = null;
    target.mWithdrawalAliyAccount = null;
    target.mWithdrawalMessage = null;
  }
}
