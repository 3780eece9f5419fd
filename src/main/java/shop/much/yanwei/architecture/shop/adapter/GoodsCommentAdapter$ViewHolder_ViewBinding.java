/*
 * Binds the five view fields of a GoodsCommentAdapter.ViewHolder to child views of a row, and
 * later clears them. The constructor fills every field at once. unbind then nulls them, and it may
 * run only once for each instance.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import shop.much.yanwei.R;
import shop.much.yanwei.ui.RatingBar;

public class GoodsCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private GoodsCommentAdapter.ViewHolder target;

  @UiThread
  public GoodsCommentAdapter$ViewHolder_ViewBinding(GoodsCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the error names
    // the field in the given string. A layout missing one of these ids therefore fails here, at
    // bind time.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'circleImageView'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.pic, "field 'roundedImageView'", RoundedImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any repeated call throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.tvName = null;
    target.ratingBar = null;
    target.roundedImageView = null;
    target.tvContent = null;
  }
}
