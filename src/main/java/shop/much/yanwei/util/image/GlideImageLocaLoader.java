/*
 * Banner loader for bundled images. path must be an Integer resource id, because the int cast
 * throws ClassCastException for any other type.
 */
package shop.much.yanwei.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLocaLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideHelper.load1080p(context, (int) path, imageView);
    }
}
