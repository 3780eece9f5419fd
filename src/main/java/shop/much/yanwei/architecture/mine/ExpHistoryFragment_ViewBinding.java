/*
 * Binds ExpHistoryFragment's status view, pull-to-refresh layout and list to their ids in the
 * given view, and releases them on unbind. Each lookup is required and typed, so a missing or
 * mistyped view throws while binding. unbind clears the target on its first call and throws if
 * called again.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class ExpHistoryFragment_ViewBinding implements Unbinder {
  private ExpHistoryFragment target;

  @UiThread
  public ExpHistoryFragment_ViewBinding(ExpHistoryFragment target, View source) {
    this.target = target;

    // These fields are package-private in the fragment, which lets this class in the same package
    // assign them directly.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mPtrClassicFrameLayout = null;
    target.mRecyclerView = null;
  }
}
