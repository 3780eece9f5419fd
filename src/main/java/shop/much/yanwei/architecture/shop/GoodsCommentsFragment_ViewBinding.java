/*
 * Connects the comments fragment's view fields to the views with matching ids inside the given
 * layout, and clears them again. The constructor looks up every field at once, and unbind nulls
 * them and may be called only once.
 */
package shop.much.yanwei.architecture.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class GoodsCommentsFragment_ViewBinding implements Unbinder {
  private GoodsCommentsFragment target;

  @UiThread
  public GoodsCommentsFragment_ViewBinding(GoodsCommentsFragment target, View source) {
    this.target = target;

    // The lookup fails if no view has this id or if the view is not a LinearLayout; the
    // description string names the field in that error.
    target.llPercent = Utils.findRequiredViewAsType(source, R.id.ll_percent, "field 'llPercent'", LinearLayout.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.ryComments = Utils.findRequiredViewAsType(source, R.id.ry_comments, "field 'ryComments'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PtrClassicFrameLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentsFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the check above instead of
    // nulling again.
    this.target = null;

    target.llPercent = null;
    target.tvPercent = null;
    target.ryComments = null;
    target.multipleStatusView = null;
    target.refreshView = null;
    target.rlTop = null;
  }
}
