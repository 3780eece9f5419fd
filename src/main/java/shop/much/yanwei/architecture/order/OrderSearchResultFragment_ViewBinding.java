/*
 * Binds OrderSearchResultFragment's keyword text view with ButterKnife. Clicks on that view and on
 * the title_back view go to onViewClicklistener through debouncing listeners. Both views are kept
 * in fields so unbind can clear the fragment's field and detach the listeners; a second unbind
 * throws IllegalStateException.
 */
package shop.much.yanwei.architecture.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class OrderSearchResultFragment_ViewBinding implements Unbinder {
  private OrderSearchResultFragment target;

  private View view2131232241;

  private View view2131232069;

  @UiThread
  public OrderSearchResultFragment_ViewBinding(final OrderSearchResultFragment target, View source) {
    this.target = target;

    View view;
    // search_keyword_tv is both the bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.search_keyword_tv, "field 'searchKeyWordTv' and method 'onViewClicklistener'");
    target.searchKeyWordTv = Utils.castView(view, R.id.search_keyword_tv, "field 'searchKeyWordTv'", TextView.class);
    view2131232069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicklistener(p0);
      }
    });
    // title_back is only a click target, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicklistener'");
    view2131232241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicklistener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeyWordTv = null;

    view2131232241.setOnClickListener(null);
    view2131232241 = null;
    view2131232069.setOnClickListener(null);
    view2131232069 = null;
  }
}
