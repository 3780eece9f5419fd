/*
 * Fills and clears the view fields of a PayChannelViewHolder. The constructor looks up each view
 * by id in the source view and casts it to the field's type. unbind then nulls those fields, and
 * it may run only once.
 */
package shop.much.yanwei.architecture.pay.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.YanweiTextView;

public class PayChannelViewHolder_ViewBinding implements Unbinder {
  private PayChannelViewHolder target;

  @UiThread
  public PayChannelViewHolder_ViewBinding(PayChannelViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is not found or the view has another type, naming the field in
    // the message.
    target.llPayChannelContainer = Utils.findRequiredViewAsType(source, R.id.ll_pay_channel_container, "field 'llPayChannelContainer'", LinearLayout.class);
    target.ytvCheck = Utils.findRequiredViewAsType(source, R.id.ytv_check, "field 'ytvCheck'", YanweiTextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayChannelViewHolder target = this.target;
    // A second unbind call throws here because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.llPayChannelContainer = null;
    target.ytvCheck = null;
    target.ivPay = null;
    target.tvPayWay = null;
  }
}
