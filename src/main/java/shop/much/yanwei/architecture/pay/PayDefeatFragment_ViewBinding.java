/*
 * Wires a PayDefeatFragment to its inflated layout: the constructor finds the order view and the
 * pay-again view in source, stores the first in target.tvOrder, and sends clicks on both to
 * target.onViewClicked. It keeps both views so unbind can detach their listeners.
 */
package shop.much.yanwei.architecture.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class PayDefeatFragment_ViewBinding implements Unbinder {
  private PayDefeatFragment target;

  private View tvOrderView;
  private View tvPayAgainView;

  @UiThread
  public PayDefeatFragment_ViewBinding(final PayDefeatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_again, "method 'onViewClicked'");
    tvPayAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDefeatFragment target = this.target;
    // A second unbind fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;

    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvPayAgainView.setOnClickListener(null);
    tvPayAgainView = null;
  }
}
