/*
 * Pages a goods gallery of image strings, optionally led by a video. When a video path is set,
 * view type 0 inflates the video layout. Its holder passes the path and position 0's image to the
 * player, whose state callbacks show the collage reminder view while idle or finished and hide it
 * while playing. Every other page, or every page when there is no video, loads a 1080p image and
 * reports taps to the item listener. onRestart and onPause forward to the player library's static
 * resume and pause calls.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import shop.much.yanwei.R;
import shop.much.yanwei.adapter.ABasePagerAdapter;
import shop.much.yanwei.adapter.holder.RvViewHolder;
import shop.much.yanwei.architecture.shop.collage.CollageRemandView;
import shop.much.yanwei.callback.listener.OnAdapterItemClickListener;
import shop.much.yanwei.util.SharedPreferenceImp;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.MyVideoPlayer;
import shop.much.yanwei.widget.TpVideoPlayer;

/**
 * 图片+视频pager
 */
public class GoodsViewPagerAdapter extends ABasePagerAdapter<String>{

    /**
     * Optional; each video state callback checks it for null before toggling it.
     */
    private CollageRemandView collageRemandView;
    private OnAdapterItemClickListener mOnAdapterItemClickListener;
    /**
     * Null or empty means there is no video, and every page then uses the image layout.
     */
    private String videoSrc;

    public GoodsViewPagerAdapter(Context context) {
        super(context);
    }

    public void setCollageRemandView(CollageRemandView collageRemandView) {
        this.collageRemandView = collageRemandView;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        mOnAdapterItemClickListener = onAdapterItemClickListener;
    }

    /**
     * This must be set before pages are created and bound, because getResId and onBindData both
     * read it at that point.
     */
    public void setVideoPath(String path){
        videoSrc=path;
    }

    @Override
    protected int getResId(int viewType) {
        // With a video, only view type 0 gets the video layout; how view types map to positions is
        // decided by the base adapter.
        if (!TextUtils.isEmpty(videoSrc)){
            if (viewType==0){
                return R.layout.adapter_goods_pager_video;
            }else {
                return R.layout.adapter_goods_pager_image;
            }
        }else {
            return R.layout.adapter_goods_pager_image;
        }
    }

    @Override
    protected RvViewHolder<String> getViewHolder(int viewType, View inflate) {
        return new GoodsViewHolder(inflate);
    }

    /**
     * The resume is skipped whenever SharedPreferenceImp.isManual() reports true.
     */
    public void onRestart() {
        if (SharedPreferenceImp.isManual()) {
            return;
        }
        JzvdStd.goOnPlayOnResume();
    }

    public void onPause(){
        JzvdStd.goOnPlayOnPause();
    }

    class GoodsViewHolder extends RvViewHolder<String>{

        /**
         * Both views are nullable because each page layout holds only one of them, and the binding
         * leaves the absent one null.
         */
        @Nullable
        @BindView(R.id.iv)
        ImageView mImageView;
        @Nullable
        @BindView(R.id.video_player)
        TpVideoPlayer mVideoPlayer;

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData( int position, String item) {
            if (!TextUtils.isEmpty(videoSrc)){

                // Position 0 is the video page only when a video path exists. This relies on view
                // type 0 having inflated the video layout, because otherwise mVideoPlayer would be
                // null.
                if (position==0){
                    String image = getItem(position);
                    mVideoPlayer.setUp(videoSrc, image);
                    // The reminder view is visible in the normal and auto-complete states and
                    // hidden in the playing state.
                    mVideoPlayer.getVideoPlayer().setVideoPlayStatus(new MyVideoPlayer.VideoPlayStatus() {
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

                }else {
                    GlideHelper.load1080p(context,item,mImageView);
                    // The listener captures the bound position, so a tap reports the image view
                    // and the page index.
                    mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (mOnAdapterItemClickListener!=null){
                                mOnAdapterItemClickListener.onAdapterItem(mImageView,position);
                            }

                        }
                    });


                }

            }else {
                // Without a video, every page is an image page, including position 0.
                GlideHelper.load1080p(context,item,mImageView);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (mOnAdapterItemClickListener!=null){
                            mOnAdapterItemClickListener.onAdapterItem(mImageView,position);
                        }

                    }
                });
            }
        }
    }
}
