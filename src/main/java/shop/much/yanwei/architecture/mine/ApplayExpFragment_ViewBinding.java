/*
 * Binds four views of an ApplayExpFragment's layout to its fields and later clears them. The
 * constructor looks each view up in the given root view, and unbind may then run only once.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class ApplayExpFragment_ViewBinding implements Unbinder {
  private ApplayExpFragment target;

  @UiThread
  public ApplayExpFragment_ViewBinding(ApplayExpFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // field name is used only in that error message.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_id, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplayExpFragment target = this.target;
    // A second unbind call fails here instead of quietly nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mPtrClassicFrameLayout = null;
    target.mRecyclerView = null;
    target.ivQuestion = null;
  }
}
