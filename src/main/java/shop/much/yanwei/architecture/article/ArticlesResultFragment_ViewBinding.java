/*
 * Fills the article results fragment's status view, pull-to-refresh frame and recycler view from
 * the inflated root view. unbind nulls the same three fields. The binding holds no listeners, so
 * clearing the fields is all unbind has to do.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class ArticlesResultFragment_ViewBinding implements Unbinder {
  private ArticlesResultFragment target;

  @UiThread
  public ArticlesResultFragment_ViewBinding(ArticlesResultFragment target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    // The refresh frame's ID is a literal number, and the lookup fails with an exception if source
    // has no view with it.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, 2131231970, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlesResultFragment target = this.target;
    // Once target is null the binding counts as cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
  }
}
