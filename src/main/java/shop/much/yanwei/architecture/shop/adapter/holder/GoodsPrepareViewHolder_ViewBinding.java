/*
 * Connects the ten fields of a GoodsPrepareViewHolder to views in its layout and later releases
 * them. The constructor resolves each id against source and assigns the field. unbind nulls every
 * one of those fields and the stored target, so the holder keeps no views. Calls must go
 * constructor first, then at most one unbind. Any field added to the holder needs a matching
 * lookup and clear here.
 */
package shop.much.yanwei.architecture.shop.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class GoodsPrepareViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. This field is the only state that guards against
   * double release.
   */
  private GoodsPrepareViewHolder target;

  @UiThread
  public GoodsPrepareViewHolder_ViewBinding(GoodsPrepareViewHolder target, View source) {
    this.target = target;

    // Each call fails at once, naming the field, if source lacks the id or holds a view of another
    // class. For example, if real_name_layout were changed to a RelativeLayout in XML, the lookup
    // for layoutRealName would fail here.
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.layoutRealName = Utils.findRequiredViewAsType(source, R.id.real_name_layout, "field 'layoutRealName'", LinearLayout.class);
    target.tvItemRealName = Utils.findRequiredViewAsType(source, R.id.item_real_name, "field 'tvItemRealName'", TextView.class);
    target.tvRealInformation = Utils.findRequiredViewAsType(source, R.id.tv_real_information, "field 'tvRealInformation'", TextView.class);
    // editBuyerMessage is looked up as an EditText, so the layout view must be editable text or a
    // subclass.
    target.editBuyerMessage = Utils.findRequiredViewAsType(source, R.id.edit_buyer_message, "field 'editBuyerMessage'", EditText.class);
    target.relativeInvoice = Utils.findRequiredViewAsType(source, R.id.relative_invoice, "field 'relativeInvoice'", RelativeLayout.class);
    target.tvInvoiceName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_name, "field 'tvInvoiceName'", TextView.class);
    target.tvAmountItem = Utils.findRequiredViewAsType(source, R.id.tv_amount_item, "field 'tvAmountItem'", TextView.class);
    target.tvOrderItemCount = Utils.findRequiredViewAsType(source, R.id.tv_order_item_count, "field 'tvOrderItemCount'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPrepareViewHolder target = this.target;
    // A second unbind reaches this line with target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared one by one so the holder releases its references to the views.
    target.recyclerGoods = null;
    target.layoutRealName = null;
    target.tvItemRealName = null;
    target.tvRealInformation = null;
    target.editBuyerMessage = null;
    target.relativeInvoice = null;
    target.tvInvoiceName = null;
    target.tvAmountItem = null;
    target.tvOrderItemCount = null;
    target.tvOrderPrice = null;
  }
}
