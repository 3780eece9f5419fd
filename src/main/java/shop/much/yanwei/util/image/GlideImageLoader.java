/*
 * Banner image loader that converts each path to a string and shows it through
 * GlideHelper.load1080p, which requests the w1080 image variant.
 */
package shop.much.yanwei.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideHelper.load1080p(context, path.toString(), imageView);
    }
}
