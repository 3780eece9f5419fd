/*
 * Connects the goods preparation screen's layout to its fragment. The constructor stores six typed
 * view references in the target. It sends clicks on tv_commit_order through a debouncing listener
 * to target.onViewClicked. unbind clears those references and the listener, and throws if called a
 * second time.
 */
package shop.much.yanwei.architecture.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class GoodsPrepareFragment_ViewBinding implements Unbinder {
  private GoodsPrepareFragment target;

  /**
   * Kept only so unbind can remove the click listener from the commit view.
   */
  private View viewTvCommitOrder;

  @UiThread
  public GoodsPrepareFragment_ViewBinding(final GoodsPrepareFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // Looked up untyped first so the same view can be kept as a plain View and also cast to
    // TextView for the target. Either step fails if the id is missing or holds another type.
    view = Utils.findRequiredView(source, R.id.tv_commit_order, "field 'tvCommitOrder' and method 'onViewClicked'");
    target.tvCommitOrder = Utils.castView(view, R.id.tv_commit_order, "field 'tvCommitOrder'", TextView.class);
    viewTvCommitOrder = view;
    // The debouncing base class holds back rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
    target.tvBotCoupon = Utils.findRequiredViewAsType(source, R.id.tv_bot_coupon, "field 'tvBotCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPrepareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing makes any later unbind call throw.
    this.target = null;

    target.recyclerGoods = null;
    target.tvTotalPrice = null;
    target.tvCommitOrder = null;
    target.layoutLocation = null;
    target.tvLocationDetail = null;
    target.tvBotCoupon = null;

    // Removing the listener drops the anonymous listener's reference to the fragment from the
    // view.
    viewTvCommitOrder.setOnClickListener(null);
    viewTvCommitOrder = null;
  }
}
