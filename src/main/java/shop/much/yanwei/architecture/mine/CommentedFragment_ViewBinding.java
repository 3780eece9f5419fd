/*
 * Connects CommentedFragment's three view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind. Each view is looked up as a required view of a given
 * type. unbind keeps the target only until its first call, so a second unbind throws instead of
 * clearing twice.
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

public class CommentedFragment_ViewBinding implements Unbinder {
  private CommentedFragment target;

  @UiThread
  public CommentedFragment_ViewBinding(CommentedFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PtrClassicFrameLayout.class);
    target.ryComments = Utils.findRequiredViewAsType(source, R.id.ry_comments, "field 'ryComments'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.refreshView = null;
    target.ryComments = null;
  }
}
