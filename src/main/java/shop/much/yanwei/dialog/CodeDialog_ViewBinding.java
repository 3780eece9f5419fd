/*
 * Fills the view fields of CodeDialog by finding each id in a source view and casting it to the
 * field's type, and nulls them again on unbind. CodeDialog uses the two-argument form with its
 * inflated layout. The one-argument form searches the window's decor view, so the content must
 * already be set.
 */
package shop.much.yanwei.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.Djs60;
import shop.much.yanwei.widget.YanweiTextView;

public class CodeDialog_ViewBinding implements Unbinder {
  private CodeDialog target;

  @UiThread
  public CodeDialog_ViewBinding(CodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeDialog_ViewBinding(CodeDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.sendtophone = Utils.findRequiredViewAsType(source, R.id.sendtophone, "field 'sendtophone'", TextView.class);
    target.djs60 = Utils.findRequiredViewAsType(source, R.id.djs60, "field 'djs60'", Djs60.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", LinearLayout.class);
    target.sendEdit = Utils.findRequiredViewAsType(source, R.id.send_edit, "field 'sendEdit'", EditText.class);
    target.codeerr = Utils.findRequiredViewAsType(source, R.id.code_err, "field 'codeerr'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", YanweiTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeDialog target = this.target;
    // Unbinding works once only: the target is dropped at once, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendtophone = null;
    target.djs60 = null;
    target.sendCode = null;
    target.sendEdit = null;
    target.codeerr = null;
    target.backbtn = null;
  }
}
