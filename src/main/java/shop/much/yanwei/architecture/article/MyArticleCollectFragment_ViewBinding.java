/*
 * Connects MyArticleCollectFragment's seven annotated fields to views in its layout. Clicks on the
 * select-all row and the delete button both go to the fragment's onClickListener, which tells them
 * apart by view id. Each lookup fails if the view is missing or has a different type. unbind must
 * run only once: it nulls the fragment's fields, detaches both click listeners and throws on a
 * second call.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class MyArticleCollectFragment_ViewBinding implements Unbinder {
  private MyArticleCollectFragment target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners after the fragment's
   * own fields are cleared.
   */
  private View allCheckBtnView;

  private View deleteBtnView;

  @UiThread
  public MyArticleCollectFragment_ViewBinding(final MyArticleCollectFragment target,
      View source) {
    this.target = target;

    View view;
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all_check_btn, "field 'mAllCheckBtn' and method 'onClickListener'");
    target.mAllCheckBtn = Utils.castView(view, R.id.all_check_btn, "field 'mAllCheckBtn'", RelativeLayout.class);
    allCheckBtnView = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap on delete does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Bound as a field only, with no listener, so the fragment alone sets its checked state.
    target.mAllCheckBox = Utils.findRequiredViewAsType(source, R.id.all_check_box, "field 'mAllCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onClickListener'");
    target.mDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are reset, so a repeat call hits the check above.
    this.target = null;

    target.multiStatusView = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mBottomLayout = null;
    target.mAllCheckBtn = null;
    target.mAllCheckBox = null;
    target.mDeleteBtn = null;

    allCheckBtnView.setOnClickListener(null);
    allCheckBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
