/*
 * ButterKnife binding for MemberGoodsFragment: the constructor finds the header, the empty view
 * and the list by id under the given root and assigns them to the fragment's fields. unbind sets
 * those fields back to null, and it may be called only once.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class MemberGoodsFragment_ViewBinding implements Unbinder {
  private MemberGoodsFragment target;

  @UiThread
  public MemberGoodsFragment_ViewBinding(MemberGoodsFragment target, View source) {
    this.target = target;

    // The AsType variants also cast each found view to the given class.
    target.mHeadView = Utils.findRequiredView(source, R.id.head_view, "field 'mHeadView'");
    target.mPushEmptyView = Utils.findRequiredViewAsType(source, R.id.push_empty_view, "field 'mPushEmptyView'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with the exception above.
    this.target = null;

    target.mHeadView = null;
    target.mPushEmptyView = null;
    target.recycler = null;
  }
}
