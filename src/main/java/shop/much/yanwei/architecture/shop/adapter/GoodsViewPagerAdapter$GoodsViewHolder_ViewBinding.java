/*
 * Attaches and detaches the image and video views of a GoodsViewPagerAdapter.GoodsViewHolder. The
 * constructor looks up both views by id as optional, so a layout that lacks one leaves that field
 * null. unbind clears both fields and the stored holder.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.TpVideoPlayer;

public class GoodsViewPagerAdapter$GoodsViewHolder_ViewBinding implements Unbinder {

    private GoodsViewPagerAdapter.GoodsViewHolder target;

    @UiThread
    public GoodsViewPagerAdapter$GoodsViewHolder_ViewBinding(GoodsViewPagerAdapter.GoodsViewHolder target, View source) {
        this.target = target;

        target.mVideoPlayer = Utils.findOptionalViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", TpVideoPlayer.class);
        target.mImageView = Utils.findOptionalViewAsType(source, R.id.iv, "field 'mImageView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsViewPagerAdapter.GoodsViewHolder target = this.target;
        // A second unbind finds the holder already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayer = null;
        target.mImageView = null;
    }
}
