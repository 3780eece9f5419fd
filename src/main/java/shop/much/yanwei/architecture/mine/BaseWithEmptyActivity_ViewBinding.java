/*
 * Binds the four optional views of a BaseWithEmptyActivity to its fields and clears them on
 * unbind, which may run only once.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.EmptyLayout;

public class BaseWithEmptyActivity_ViewBinding implements Unbinder {
  private BaseWithEmptyActivity target;

  @UiThread
  public BaseWithEmptyActivity_ViewBinding(BaseWithEmptyActivity target) {
    // With no root given, the lookups search the activity window's decor view, which holds the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWithEmptyActivity_ViewBinding(BaseWithEmptyActivity target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout has no such id, which is why the
    // activity checks these fields before use; a view of the wrong type still throws.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.refreshableView = Utils.findOptionalViewAsType(source, R.id.ptr_frame_id, "field 'refreshableView'", PtrClassicFrameLayout.class);
    target.tvBack = Utils.findOptionalViewAsType(source, R.id.title_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWithEmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.refreshableView = null;
    target.tvBack = null;
    target.tvTitle = null;
  }
}
