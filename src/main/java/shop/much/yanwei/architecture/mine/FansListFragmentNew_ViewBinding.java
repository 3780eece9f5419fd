/*
 * Looks up the status view, pull-to-refresh frame, RecyclerView and strategy text by id in a
 * FansListFragmentNew's layout and stores them in its fields. Each lookup fails at once if the id
 * is missing or the view has another type. unbind clears all four fields and can run only once.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class FansListFragmentNew_ViewBinding implements Unbinder {
  private FansListFragmentNew target;

  @UiThread
  public FansListFragmentNew_ViewBinding(FansListFragmentNew target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListFragmentNew target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mClassicFrameLayout = null;
    target.mRecyclerView = null;
    target.tvStrategy = null;
  }
}
