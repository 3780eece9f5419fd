/*
 * ButterKnife binding for LongCodeDialog. The constructor looks up each annotated view by id in
 * the given root and assigns it to the matching field of the dialog. It fails if a view is missing
 * or of the wrong type. unbind clears those fields, and it can run only once.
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

public class LongCodeDialog_ViewBinding implements Unbinder {
  private LongCodeDialog target;

  @UiThread
  public LongCodeDialog_ViewBinding(LongCodeDialog target) {
    // Without an explicit root, views are searched for in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongCodeDialog_ViewBinding(LongCodeDialog target, View source) {
    this.target = target;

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
    LongCodeDialog target = this.target;
    // A second unbind throws, because target is set to null during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields go back to null, so any use of these views after unbind throws a
    // NullPointerException.
    target.sendtophone = null;
    target.djs60 = null;
    target.sendCode = null;
    target.sendEdit = null;
    target.codeerr = null;
    target.backbtn = null;
  }
}
