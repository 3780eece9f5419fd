/*
 * Binds ArticleDetailDelegate's fields to views and colors from the inflated layout, and routes
 * five clickable views to its onClickListener method. The constructor looks up each view by id and
 * fails when a required view is absent or has the wrong type. It keeps its own references to the
 * clickable views so unbind can detach their listeners. unbind clears the target's view fields and
 * these references, and may run only once.
 */
package shop.much.yanwei.architecture.article;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.YanweiTextView;

public class ArticleDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private ArticleDetailDelegate target;

  /**
   * Kept only so unbind can remove the listeners; the collect and comment buttons have no matching
   * field on the target.
   */
  private View authorIconView;
  private View shareBtnView;
  private View toTopBtnView;
  private View collectBtnView;
  private View commentBtnView;

  @UiThread
  public ArticleDetailDelegate_ViewBinding(final ArticleDetailDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.author_icon, "field 'authorHeadIcon' and method 'onClickListener'");
    target.authorHeadIcon = Utils.castView(view, R.id.author_icon, "field 'authorHeadIcon'", CircleImageView.class);
    authorIconView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so rapid
    // taps do not open two pages. Each listener forwards the view to onClickListener, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleBar'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", YanweiTextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.test_rv_data, "field 'mRecyclerView'", RecyclerView.class);
    target.mCollectIcon = Utils.findRequiredViewAsType(source, R.id.collect_icon, "field 'mCollectIcon'", YanweiTextView.class);
    target.mCollectTxt = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'mCollectTxt'", TextView.class);
    target.mCommentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'mCommentIcon'", YanweiTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'mShareBtn' and method 'onClickListener'");
    target.mShareBtn = Utils.castView(view, R.id.bt_share, "field 'mShareBtn'", FrameLayout.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_top_btn, "field 'mScrollTopBtn' and method 'onClickListener'");
    target.mScrollTopBtn = Utils.castView(view, R.id.to_top_btn, "field 'mScrollTopBtn'", ImageView.class);
    toTopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Only a listener is bound here, because the target declares no field for the collect button.
    view = Utils.findRequiredView(source, R.id.bt_collect, "method 'onClickListener'");
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment, "method 'onClickListener'");
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Colors are resolved once against the view's context, when binding happens.
    Context context = source.getContext();
    target.collectColor = ContextCompat.getColor(context, R.color.mall_blue);
    target.unCollectColor = ContextCompat.getColor(context, R.color.mall_grey_1);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailDelegate target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    // From here on the target's view fields are null, which is why the scroll listener checks
    // mScrollTopBtn before using it.
    target.authorHeadIcon = null;
    target.titleBar = null;
    target.titleRight = null;
    target.multipleStatusView = null;
    target.mRecyclerView = null;
    target.mCollectIcon = null;
    target.mCollectTxt = null;
    target.mCommentIcon = null;
    target.mShareBtn = null;
    target.mScrollTopBtn = null;

    // Removing the listeners stops the views from keeping the target reachable through their click
    // callbacks.
    authorIconView.setOnClickListener(null);
    authorIconView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    toTopBtnView.setOnClickListener(null);
    toTopBtnView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
  }
}
