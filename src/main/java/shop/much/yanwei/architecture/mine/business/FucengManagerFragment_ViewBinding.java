/*
 * Connects FucengManagerFragment to its layout: it looks up the editor, the counter and the submit
 * view by id, stores them in the fragment's fields, and routes clicks on the submit view to
 * onSubmit. unbind reverses this and may run only once.
 */
package shop.much.yanwei.architecture.mine.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class FucengManagerFragment_ViewBinding implements Unbinder {
  private FucengManagerFragment target;

  private View btSubmitView;

  @UiThread
  public FucengManagerFragment_ViewBinding(final FucengManagerFragment target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.fuceng_content_edit, "field 'editText'", EditText.class);
    target.txtNums = Utils.findRequiredViewAsType(source, R.id.txt_nums, "field 'txtNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fuceng_submit, "field 'btSubmit' and method 'onSubmit'");
    target.btSubmit = Utils.castView(view, R.id.fuceng_submit, "field 'btSubmit'", TextView.class);
    // Kept so unbind can remove the click listener after the fragment's own field is cleared.
    btSubmitView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, which keeps a double
    // tap from calling onSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FucengManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.txtNums = null;
    target.btSubmit = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
