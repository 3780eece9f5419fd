/*
 * Wires the nine view fields of GoodsCommentsAdapter.ViewHolder to the views of a comment row, and
 * clears them on unbind. The constructor needs all nine ids to be present with the listed types.
 * unbind may be called once per instance.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import shop.much.yanwei.R;
import shop.much.yanwei.ui.RatingBar;

public class GoodsCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsCommentsAdapter.ViewHolder target;

  @UiThread
  public GoodsCommentsAdapter$ViewHolder_ViewBinding(GoodsCommentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'circleImageView'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The score view comes from rating_bar_zixun, not from rating_bar as in the product comment
    // row holder. A layout used with this binding needs that id.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_zixun, "field 'ratingBar'", RatingBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good_comment, "field 'ivGood'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The nested picture list, the reply container and the reply text are bound alongside the
    // plain text views. A layout lacking any of them fails right here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentsAdapter.ViewHolder target = this.target;
    // This is the same single-use guard: target is cleared before the fields, and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.tvName = null;
    target.ratingBar = null;
    target.tvDate = null;
    target.ivGood = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.llReply = null;
    target.tvReply = null;
  }
}
