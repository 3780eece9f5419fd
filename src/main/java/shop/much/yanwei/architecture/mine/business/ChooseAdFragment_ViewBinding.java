/*
 * Looks up four views of a ChooseAdFragment layout by id and assigns them to the fragment's
 * fields, and unbind clears them again. The constructor must run on the UI thread before the
 * fragment uses those fields. Each lookup fails with the quoted field name if an id is missing or
 * the view has another type.
 */
package shop.much.yanwei.architecture.mine.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class ChooseAdFragment_ViewBinding implements Unbinder {
  private ChooseAdFragment target;

  @UiThread
  public ChooseAdFragment_ViewBinding(ChooseAdFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.choose_ad_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.bt_tuiguang_sure, "field 'tvSure'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", TextView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAdFragment target = this.target;
    // A second unbind call throws, because the first call nulls the target reference just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSure = null;
    target.titleBack = null;
    target.titleContent = null;
  }
}
