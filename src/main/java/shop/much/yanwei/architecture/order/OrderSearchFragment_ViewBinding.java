/*
 * Binds OrderSearchFragment's views with ButterKnife: it looks up the input, cancel button,
 * clear-history button and fluid layout in the inflated view and stores them in the fragment's
 * fields. Clicks on the cancel, clear-history and text-clear views go to onViewClickListener
 * through debouncing listeners. Each clickable view is also kept in a field so unbind can detach
 * its listener, and unbind may run only once.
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
import shop.much.yanwei.widget.ContainsEmojiEditText;
import shop.much.yanwei.widget.FluidLayout;

public class OrderSearchFragment_ViewBinding implements Unbinder {
  private OrderSearchFragment target;

  private View view2131232062;

  private View view2131232074;

  private View view2131232063;

  @UiThread
  public OrderSearchFragment_ViewBinding(final OrderSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, instead
    // of leaving the field null.
    target.mContainsEmojiEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mContainsEmojiEditText'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mCancelBtn' and method 'onViewClickListener'");
    target.mCancelBtn = Utils.castView(view, R.id.search_cancel, "field 'mCancelBtn'", TextView.class);
    view2131232062 = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a fast
    // double tap does not pop twice or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clearbtn, "field 'mClearHistoryBtn' and method 'onViewClickListener'");
    target.mClearHistoryBtn = Utils.castView(view, R.id.search_clearbtn, "field 'mClearHistoryBtn'", TextView.class);
    view2131232063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    target.mFluidLayout = Utils.findRequiredViewAsType(source, R.id.fluid_layout, "field 'mFluidLayout'", FluidLayout.class);
    // The text-clear view has no field in the fragment, only a click handler, so it is kept only
    // in view2131232074 for unbind.
    view = Utils.findRequiredView(source, R.id.search_textclear, "method 'onViewClickListener'");
    view2131232074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainsEmojiEditText = null;
    target.mCancelBtn = null;
    target.mClearHistoryBtn = null;
    target.mFluidLayout = null;

    // Removing the listeners keeps the views from still holding the fragment after unbinding.
    view2131232062.setOnClickListener(null);
    view2131232062 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
    view2131232063.setOnClickListener(null);
    view2131232063 = null;
  }
}
