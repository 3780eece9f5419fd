/*
 * Assigns the RecyclerView with id recyclerView to VersionUpdateFragment.mRecyclerView when
 * binding, and sets that field back to null in unbind.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class VersionUpdateFragment_ViewBinding implements Unbinder {
  private VersionUpdateFragment target;

  @UiThread
  public VersionUpdateFragment_ViewBinding(VersionUpdateFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateFragment target = this.target;
    // A second unbind throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
