/*
 * Pages through zoomable photos taken either from a list of image URLs or from a list of drawable
 * resource ids, with the URL list used whenever it is set and non-empty. GIF URLs load straight
 * through GlideHelper. Other URLs load with a listener that hides the spinner on success or shows
 * a reload button on failure, and a long press hands the page's URL to the URL listener. Each page
 * view is inflated on demand, added to the container, returned as its own key and removed again on
 * destroy. A tap on any photo is forwarded to the tap listener.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.util.image.GlideHelper;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends PagerAdapter {

    private boolean isNeedLoadMore = false;
    private OnTapListener mTapListener;
    private OnCallUrlListener mUrlListener;

    public interface OnTapListener {
        void onPhotoClick();
    }

    public interface OnCallUrlListener {
        void onUrl(String url);
    }

    private Context mContext;
    private List<String> mImgList;
    /**
     * Only read when the URL list is null, which holds for pages built with the resource-id
     * constructor.
     */
    private List<Integer> mImgListInt;

    public PhotoPagerAdapter(Context context, ArrayList<Integer> imgList) {
        mContext = context;
        mImgListInt = imgList;
        isNeedLoadMore = isNeedLoadMore;
    }

    public PhotoPagerAdapter(Context context, List<String> imgList) {
        mContext = context;
        mImgList = imgList;
    }

    public PhotoPagerAdapter(Context context, List<String> imgList, boolean isNeedLoadMore) {
        mContext = context;
        mImgList = imgList;
        this.isNeedLoadMore = isNeedLoadMore;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the inflated page view itself as the key.
        return view == object;
    }

    @Override
    public int getCount() {
        // The URL list's size wins whenever that list is set; otherwise the resource list's size
        // is used.
        return mImgList == null ? mImgListInt.size() : mImgList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent so it can be added to the container explicitly at the end.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_photo_pager, null, false);
        final PhotoView photo = (PhotoView) view.findViewById(R.id.iv_photo);
        // Allows zooming up to ten times the base scale.
        photo.setMaximumScale(10);
        final SpinKitView loadingView = (SpinKitView) view.findViewById(R.id.loading_view);
        final TextView tvReload = (TextView) view.findViewById(R.id.tv_reload);
        // Both callbacks return false, which in Glide lets the target still receive the result;
        // onResourceReady also sets the drawable on the photo directly.
        RequestListener requestListener = new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                loadingView.setVisibility(View.GONE);
                tvReload.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                loadingView.setVisibility(View.GONE);
                tvReload.setVisibility(View.GONE);
                photo.setImageDrawable(resource);
                return false;
            }
        };
        if (mImgList != null && mImgList.size() > 0) {
            // The position wraps around the list, e.g. position 7 with 5 URLs shows the URL at
            // index 2.
            String imgUrl = mImgList.get(position % (mImgList.size()));
            // GIFs load without the listener, so the spinner and reload button are hidden up front
            // and a failed GIF never shows the reload button.
            if (imgUrl.endsWith(".gif")) {
                loadingView.setVisibility(View.GONE);
                tvReload.setVisibility(View.GONE);

                GlideHelper.loadPicGif(mContext, imgUrl, photo);
            } else {
                GlideHelper.loadLongPic(mContext, imgUrl, photo, requestListener);
            }

            // Resets the spinner, then reruns the non-GIF load with the same listener and wrapped
            // position.
            tvReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvReload.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    GlideHelper.loadLongPic(mContext, mImgList.get(position % mImgList.size()), photo, requestListener);
                }
            });

            // Returning true consumes the long press even when no URL listener is set.
            photo.setOnLongClickListener(v -> {
                if (mUrlListener != null) {
                    mUrlListener.onUrl(imgUrl);
                }
                return true;
            });
        } else {
            // Resource pages get no spinner handling, reload button or long-press listener.
            photo.setImageResource(mImgListInt.get(position % (mImgListInt.size())));
        }


        photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (mTapListener != null) {
                    mTapListener.onPhotoClick();
                }
            }
        });
        // destroyItem later removes this same view, since it is the object returned as the page
        // key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setTapListener(OnTapListener listener) {
        this.mTapListener = listener;
    }

    public void setUrlListener(OnCallUrlListener listener) {
        this.mUrlListener = listener;
    }

}
