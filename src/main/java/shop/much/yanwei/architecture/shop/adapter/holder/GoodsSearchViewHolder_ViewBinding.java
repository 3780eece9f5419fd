/*
 * Assigns the five view fields of a GoodsSearchViewHolder from an item view and clears them again
 * on unbind. The constructor resolves the views; unbind releases them, and it may run only once.
 */
package shop.much.yanwei.architecture.shop.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class GoodsSearchViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which makes later calls fail.
   */
  private GoodsSearchViewHolder target;

  @UiThread
  public GoodsSearchViewHolder_ViewBinding(GoodsSearchViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong class. The holder is never left half-filled without an error.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale_price, "field 'tvGoodSalePrice'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvItemDiscount = Utils.findRequiredViewAsType(source, R.id.tv_item_discount, "field 'tvItemDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchViewHolder target = this.target;
    // Calling unbind twice throws here instead of clearing a holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder no longer refers to the views.
    target.ivGoods = null;
    target.tvGoodsTitle = null;
    target.tvGoodSalePrice = null;
    target.tvGoodsPrice = null;
    target.tvItemDiscount = null;
  }
}
