/*
 * Attaches an ArticleCommentFragment to its layout. The constructor stores the status view, the
 * pull frame, the list and the comment button in the fragment's fields, and routes comment-button
 * clicks to onClickListener. unbind nulls the four fields, detaches the one listener, and throws
 * if the binding was already cleared.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class ArticleCommentFragment_ViewBinding implements Unbinder {
  private ArticleCommentFragment target;

  /**
   * Held so unbind can remove the comment button's listener.
   */
  private View view2131231054;

  @UiThread
  public ArticleCommentFragment_ViewBinding(final ArticleCommentFragment target, View source) {
    this.target = target;

    View view;
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up once and used both as the click source and, after a TextView type check, as the
    // mCommentBtn field.
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'mCommentBtn' and method 'onClickListener'");
    target.mCommentBtn = Utils.castView(view, R.id.comment_btn, "field 'mCommentBtn'", TextView.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickListener takes no view, so p0 is not passed on.
        target.onClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCommentFragment target = this.target;
    // A second unbind throws here instead of dereferencing the listener field that was already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStatusView = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mCommentBtn = null;

    view2131231054.setOnClickListener(null);
    view2131231054 = null;
  }
}
