/*
 * Binds five views of TuiGuangCardFragment's layout by id into the fragment's fields and clears
 * them again in unbind. No click handling is set here. The fragment registers its own listener for
 * the content area and the back view in initView.
 */
package shop.much.yanwei.architecture.mine.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class TuiGuangCardFragment_ViewBinding implements Unbinder {
  private TuiGuangCardFragment target;

  @UiThread
  public TuiGuangCardFragment_ViewBinding(TuiGuangCardFragment target, View source) {
    // The target is kept only so unbind can null the same fields it assigned.
    this.target = target;

    target.tvTuiGuangContent = Utils.findRequiredViewAsType(source, R.id.tv_tuiguang_content, "field 'tvTuiGuangContent'", TextView.class);
    target.tvGuanLianShangHu = Utils.findRequiredViewAsType(source, R.id.guanlian_shanghu, "field 'tvGuanLianShangHu'", TextView.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_tuiguang_content, "field 'frameContent'", FrameLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tvBack'", TextView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiGuangCardFragment target = this.target;
    // Calling unbind twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTuiGuangContent = null;
    target.tvGuanLianShangHu = null;
    target.frameContent = null;
    target.tvBack = null;
    target.titleContent = null;
  }
}
