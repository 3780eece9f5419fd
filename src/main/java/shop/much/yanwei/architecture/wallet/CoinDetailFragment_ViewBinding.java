/*
 * The constructor must run before the fragment reads any bound field, and unbind runs after their
 * last use. Between the two, the fragment and these views point at each other through the fields
 * and the button listener.
 */
package shop.much.yanwei.architecture.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;

/**
 * Binds the four required views of CoinDetailFragment by id and routes the 提现 button to
 * onViewClick; a missing id or wrong type fails when the binding is built.
 */
public class CoinDetailFragment_ViewBinding implements Unbinder {
  private CoinDetailFragment target;

  /**
   * Kept only so unbind can detach the CoinDetailClickListener, which holds the fragment.
   */
  private View withdrawalBtnView;

  @UiThread
  public CoinDetailFragment_ViewBinding(CoinDetailFragment target, View source) {
    this.target = target;

    target.fansCountTv = Utils.findRequiredViewAsType(source, R.id.fans_count_tv, "field 'fansCountTv'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mClassicFrameLayout, "field 'mClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    withdrawalBtnView = Utils.findRequiredView(source, R.id.withdrawal_btn, "method 'onViewClick'");
    withdrawalBtnView.setOnClickListener(new CoinDetailClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinDetailFragment target = this.target;
    // A second unbind throws because target is already null; the check runs before anything is
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansCountTv = null;
    target.multipleStatusView = null;
    target.mClassicFrameLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops the button's reference to the fragment through
    // CoinDetailClickListener.
    withdrawalBtnView.setOnClickListener(null);
    withdrawalBtnView = null;
  }
}
