/*
 * Banner loader like GlideImageLoader, except it first enables adjustViewBounds so the view can
 * resize to the loaded image's aspect ratio.
 */
package shop.much.yanwei.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaderAuto extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setAdjustViewBounds(true);
        GlideHelper.load1080p(context, path.toString(), imageView);
    }
}
