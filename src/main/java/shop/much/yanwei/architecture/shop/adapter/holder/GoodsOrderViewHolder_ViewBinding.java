/*
 * Fills and later clears the view fields of a GoodsOrderViewHolder. The constructor looks up each
 * id in source and stores the view in the matching field. unbind sets the same fields back to null
 * so the holder stops referencing the views. The constructor must run before unbind, and unbind
 * succeeds only once per instance.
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
import shop.much.yanwei.widget.GoodsCountView;

public class GoodsOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GoodsOrderViewHolder target;

  @UiThread
  public GoodsOrderViewHolder_ViewBinding(GoodsOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class. The quoted field description appears in that error, so a layout mismatch shows up at
    // bind time rather than as a later null.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivGoods'", ImageView.class);
    target.tvOverseas = Utils.findRequiredViewAsType(source, R.id.tv_overseas, "field 'tvOverseas'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_subtitle, "field 'tvGoodsSubTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_average_price, "field 'tvAveragePrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_group_num, "field 'tvLimitNum'", TextView.class);
    // GoodsCountView is a custom widget class, so the id must point at that class or a subclass of
    // it.
    target.goodsCountView = Utils.findRequiredViewAsType(source, R.id.good_count_view, "field 'goodsCountView'", GoodsCountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so any later call throws instead of
    // acting on a released holder.
    this.target = null;

    target.ivGoods = null;
    target.tvOverseas = null;
    target.tvGoodsName = null;
    target.tvGoodsSubTitle = null;
    target.tvGoodsPrice = null;
    target.tvAveragePrice = null;
    target.tvGoodsNum = null;
    target.tvLimitNum = null;
    target.goodsCountView = null;
  }
}
