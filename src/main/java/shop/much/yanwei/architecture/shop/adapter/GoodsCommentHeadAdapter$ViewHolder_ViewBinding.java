/*
 * Connects the single avatar field of GoodsCommentHeadAdapter.ViewHolder to the view iv_avatar in
 * a row, and releases it in unbind.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import shop.much.yanwei.R;

public class GoodsCommentHeadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsCommentHeadAdapter.ViewHolder target;

  @UiThread
  public GoodsCommentHeadAdapter$ViewHolder_ViewBinding(GoodsCommentHeadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_avatar is missing or is not a RoundedImageView.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'roundedImageView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentHeadAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later call throw, so each instance unbinds at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedImageView = null;
  }
}
