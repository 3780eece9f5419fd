/*
 * Connects a PaySuccessFragment to its inflated layout. The constructor finds each required view
 * in source and fills the fragment's bound fields. It also attaches debouncing click listeners to
 * iv_back, tv_order, tv_order_black and tv_point, and all four call target.onViewClicked. It keeps
 * those four views so unbind can detach their listeners. unbind also nulls every bound field, and
 * a second unbind throws.
 */
package shop.much.yanwei.architecture.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class PaySuccessFragment_ViewBinding implements Unbinder {
  private PaySuccessFragment target;

  private View backView;
  private View tvOrderView;
  private View tvOrderBlackView;
  private View tvPointView;

  @UiThread
  public PaySuccessFragment_ViewBinding(final PaySuccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.payEncourageView = Utils.findRequiredViewAsType(source, R.id.pay_encourage, "field 'payEncourageView'", PayEncouragePointView.class);
    // tv_order is both a bound field and a click source, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutCoinBtn = Utils.findRequiredViewAsType(source, R.id.layout_coin_btn, "field 'mLayoutCoinBtn'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mViewQueryAll = Utils.findRequiredView(source, R.id.layout_coupon_all, "field 'mViewQueryAll'");
    target.mRecyclerCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_coupon, "field 'mRecyclerCoupon'", RecyclerView.class);
    // The remaining three views are click sources only, so they are kept in this object's fields
    // rather than in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_black, "method 'onViewClicked'");
    tvOrderBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point, "method 'onViewClicked'");
    tvPointView = view;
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
    PaySuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails the check above.
    this.target = null;

    target.payEncourageView = null;
    target.tvOrder = null;
    target.mLayoutCoinBtn = null;
    target.mScrollView = null;
    target.mViewTop = null;
    target.mViewQueryAll = null;
    target.mRecyclerCoupon = null;

    // Removing each listener releases the anonymous listener object, which captures the fragment,
    // from its view.
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvOrderBlackView.setOnClickListener(null);
    tvOrderBlackView = null;
    tvPointView.setOnClickListener(null);
    tvPointView = null;
  }
}
