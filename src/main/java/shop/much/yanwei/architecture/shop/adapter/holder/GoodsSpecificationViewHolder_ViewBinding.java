/*
 * Assigns the TextView and the FlowLayout of a GoodsSpecificationViewHolder from its item view,
 * and nulls both again on unbind. Binding has to come first, and unbind may be called only once.
 */
package shop.much.yanwei.architecture.shop.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.FlowLayout;

import shop.much.yanwei.R;

public class GoodsSpecificationViewHolder_ViewBinding implements Unbinder {
  private GoodsSpecificationViewHolder target;

  @UiThread
  public GoodsSpecificationViewHolder_ViewBinding(GoodsSpecificationViewHolder target,
      View source) {
    this.target = target;

    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification_name, "field 'tvSpecification'", TextView.class);
    // The view must be an instance of the library's FlowLayout, or this lookup throws at bind
    // time.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSpecificationViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecification = null;
    target.flowLayout = null;
  }
}
