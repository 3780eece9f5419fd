/*
 * Feeds a goods pager with string paths, using a video layout for paths ending in ".mp4" and an
 * image layout for the rest. A video page plays inline with the next item as its thumbnail. It
 * also tells an optional CollageRemandView to hide while playing and to show again when idle or
 * finished. An image page loads a large picture and reports taps through the item click listener.
 * onRestart and onPause forward to the video library's global resume and pause.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import shop.much.yanwei.R;
import shop.much.yanwei.adapter.ABasePagerAdapter;
import shop.much.yanwei.adapter.holder.RvViewHolder;
import shop.much.yanwei.callback.listener.OnAdapterItemClickListener;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.BannerVideoPlayer;

public class GoodsViewPagerAdapter extends ABasePagerAdapter<String> {
    private OnAdapterItemClickListener mOnAdapterItemClickListener;
    /**
     * Stays null with the one-argument constructor, and every playback callback checks it before
     * use.
     */
    private CollageRemandView collageRemandView;

    public GoodsViewPagerAdapter(Context context) {
        super(context);

    }

    public GoodsViewPagerAdapter(Context context, CollageRemandView collageRemandView) {
        super(context);

        this.collageRemandView = collageRemandView;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener adapterItemClickListener) {
        mOnAdapterItemClickListener = adapterItemClickListener;
    }

    @Override
    protected int getResId(int position) {
        // The suffix test is case-sensitive and must match the one in onBindData, or the holder
        // would use a view that its layout lacks.
        String path = mData.get(position);
        if (path.endsWith(".mp4")) {
            return R.layout.adapter_goods_pager_video;
        }
        return R.layout.adapter_goods_pager_image;
    }

    @Override
    protected RvViewHolder<String> getViewHolder(int position, View view) {
        return new GoodsViewHolder(view);
    }

    class GoodsViewHolder extends RvViewHolder<String> {
        /**
         * getResId picks one of two layouts and binding is optional, so whichever of the two views
         * the inflated layout lacks stays null.
         */
        @Nullable
        @BindView(R.id.item_leader)
        ImageView mImageView;

        @Nullable
        @BindView(R.id.video_player)
        BannerVideoPlayer mVideoPlayer;

        public GoodsViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBindData(final int position, String obj) {
            if (obj.endsWith(".mp4")) {
                mVideoPlayer.setUp(obj, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");

                // the item after the video is used as its thumbnail
                String videoImage = getItem(position + 1);
                mVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (!TextUtils.isEmpty(videoImage)) {
                    GlideHelper.load750p(context, videoImage, mVideoPlayer.thumbImageView);
                }

                // Playback starts as soon as the page is bound, after its thumbnail load has been
                // requested.
                mVideoPlayer.startVideo();

                mVideoPlayer.changeStartButtonSize(DpUtil.dp2px(context, 58));
                // The normal and auto-complete states show the overlay and playing hides it, while
                // other player states leave it unchanged.
                mVideoPlayer.setVideoPlayStatus(new BannerVideoPlayer.VideoPlayStatus() {
                    @Override
                    public void onStateNormal() {
                        if (collageRemandView != null) {
                            collageRemandView.visibleRemandView(true);
                        }
                    }

                    @Override
                    public void onStatePlaying() {
                        if (collageRemandView != null) {
                            collageRemandView.visibleRemandView(false);
                        }
                    }

                    @Override
                    public void onStateAutoComplete() {
                        if (collageRemandView != null) {
                            collageRemandView.visibleRemandView(true);
                        }
                    }
                });
            } else {
                GlideHelper.load1080p(context, obj, mImageView);

                // The listener captures the position passed to onBindData, so a tap reports the
                // index this page was bound at.
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnAdapterItemClickListener != null) {
                            mOnAdapterItemClickListener.onAdapterItem(mImageView, position);
                        }
                    }
                });
            }
        }
    }

    public void onRestart() {
        // When the "isManual" preference is true, playback is not resumed, and a missing key
        // counts as false.
        if (SharedPreferenceUtil.getInstance().getBoolean("isManual", false)) {
            return;
        }
        JZVideoPlayer.goOnPlayOnResume();
    }

    public void onPause() {
        JZVideoPlayer.goOnPlayOnPause();
    }
}
