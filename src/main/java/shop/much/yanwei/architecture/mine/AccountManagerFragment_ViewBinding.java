/*
 * Connects AccountManagerFragment's annotated fields to views found in the source view. It routes
 * taps on bind_phone to the fragment's onClick through a debouncing listener. The constructor must
 * run before the fragment uses rv, tvWxTitle or tvs. unbind clears those fields and the listener,
 * and may be called only once.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class AccountManagerFragment_ViewBinding implements Unbinder {
  private AccountManagerFragment target;

  private View view2131230875;

  @UiThread
  public AccountManagerFragment_ViewBinding(final AccountManagerFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvWxTitle = Utils.findRequiredViewAsType(source, R.id.tv_wx_title, "field 'tvWxTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_phone, "method 'onClick'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four views are gathered in this fixed order, which the fragment relies on when it
    // indexes tvs.
    target.tvs = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_tip_mobile, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvWxTitle = null;
    target.tvs = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
  }
}
