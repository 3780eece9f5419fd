/*
 * Assigns the view with id fl_container in the given root to the target fragment's frameLayout
 * field; unbind() clears that field once, and a second unbind() throws IllegalStateException
 * because the target reference is already null.
 */
package shop.much.yanwei.architecture.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class OrderSaleListFragment_ViewBinding implements Unbinder {
  private OrderSaleListFragment target;

  @UiThread
  public OrderSaleListFragment_ViewBinding(OrderSaleListFragment target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSaleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
