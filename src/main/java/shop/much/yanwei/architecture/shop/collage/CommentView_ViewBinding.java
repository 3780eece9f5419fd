/*
 * Connects a CommentView to its inflated layout. The constructor looks up each view by id, casts
 * it to the field's type and stores it in the target, then wires the arrow icon's click to
 * seeAllComment. unbind reverses this by clearing every field and detaching the click listener,
 * and it may be called only once per binding.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class CommentView_ViewBinding implements Unbinder {
  private CommentView target;

  /**
   * Kept so unbind can remove the click listener from the same view after the target's field has
   * been cleared.
   */
  private View tvGoArrowView;

  @UiThread
  public CommentView_ViewBinding(final CommentView target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist in source with the expected type; the quoted string
    // names the field in the error raised otherwise.
    target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count_tv, "field 'commentCountTv'", TextView.class);
    target.commentRightLayout = Utils.findRequiredViewAsType(source, R.id.comment_right_ll, "field 'commentRightLayout'", LinearLayout.class);
    target.noCommentHintTv = Utils.findRequiredViewAsType(source, R.id.no_comment_hint, "field 'noCommentHintTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.seeAllBtn = Utils.findRequiredViewAsType(source, R.id.see_all_btn, "field 'seeAllBtn'", TextView.class);
    target.tvGoodCommentRate = Utils.findRequiredViewAsType(source, R.id.tv_good_comment_rate, "field 'tvGoodCommentRate'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvCommentsNumber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNumber'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.ryHead = Utils.findRequiredViewAsType(source, R.id.ry_head, "field 'ryHead'", RecyclerView.class);
    // The arrow view is looked up once, cast for the field and reused for the listener, so the
    // field and the click share one view.
    view = Utils.findRequiredView(source, R.id.tv_to_comment, "field 'tvGoArrow' and method 'seeAllComment'");
    target.tvGoArrow = Utils.castView(view, R.id.tv_to_comment, "field 'tvGoArrow'", ImageView.class);
    tvGoArrowView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls seeAllComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentView target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentCountTv = null;
    target.commentRightLayout = null;
    target.noCommentHintTv = null;
    target.mRecyclerView = null;
    target.seeAllBtn = null;
    target.tvGoodCommentRate = null;
    target.tvPercent = null;
    target.tvFirstName = null;
    target.tvCommentsNumber = null;
    target.layoutHead = null;
    target.ryHead = null;
    target.tvGoArrow = null;

    // Detaching the listener drops its reference to the target, so the view no longer holds on to
    // the CommentView.
    tvGoArrowView.setOnClickListener(null);
    tvGoArrowView = null;
  }
}
