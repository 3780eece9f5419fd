/*
 * Binds the holder's image and video fields from an item view and clears them on unbind.
 * findOptionalViewAsType leaves a field null when its id is absent from the inflated layout, so
 * either field may end up null.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.BannerVideoPlayer;

public class GoodsViewPagerAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private GoodsViewPagerAdapter.GoodsViewHolder target;

  @UiThread
  public GoodsViewPagerAdapter$GoodsViewHolder_ViewBinding(GoodsViewPagerAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.mVideoPlayer = Utils.findOptionalViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", BannerVideoPlayer.class);
    target.mImageView = Utils.findOptionalViewAsType(source, R.id.item_leader, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsViewPagerAdapter.GoodsViewHolder target = this.target;
    // A second unbind throws, because the first one has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mImageView = null;
  }
}
