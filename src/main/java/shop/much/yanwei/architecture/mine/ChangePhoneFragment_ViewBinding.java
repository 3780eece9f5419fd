/*
 * Binds four views of ChangePhoneFragment and routes clicks on its clear and next buttons to
 * onViewClicked. unbind, allowed once, clears the fields and detaches both click listeners.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.YanweiTextView;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  private ChangePhoneFragment target;

  /**
   * Kept so unbind can remove the clear button's listener; the field after it does the same for
   * the next button.
   */
  private View view2131231033;

  private View view2131231814;

  @UiThread
  public ChangePhoneFragment_ViewBinding(final ChangePhoneFragment target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // The view is fetched untyped first because it serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'editClearBtn' and method 'onViewClicked'");
    target.editClearBtn = Utils.castView(view, R.id.clear_btn, "field 'editClearBtn'", YanweiTextView.class);
    view2131231033 = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted after the first
    // click, has run, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.next_btn, "field 'btnNext'", TextView.class);
    view2131231814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.editPhone = null;
    target.editClearBtn = null;
    target.btnNext = null;

    // Removing the listeners drops their references to the fragment, along with the cleared
    // fields.
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231814.setOnClickListener(null);
    view2131231814 = null;
  }
}
