/*
 * Copies the article list delegate's status view, pull-to-refresh frame and recycler view from the
 * root view into the delegate's fields. unbind sets those three fields back to null. Every lookup
 * is required, so a missing ID throws during construction.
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

public class ArticleListDelegate_ViewBinding implements Unbinder {
  private ArticleListDelegate target;

  @UiThread
  public ArticleListDelegate_ViewBinding(ArticleListDelegate target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    // The frame's ID is given as a literal number, and the lookup throws unless a view in source
    // has that ID.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, 2131231968, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListDelegate target = this.target;
    // The target field doubles as the bound flag, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
  }
}
