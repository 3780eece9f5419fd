/*
 * Shows images in an ImageView through Glide, either from a local File or from a URL. The same
 * default image serves as both placeholder and error drawable. The class is a stateless singleton
 * reached through getIntance. Both methods return silently when a required argument is null.
 */
package shop.much.yanwei.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import shop.much.yanwei.R;

/**
 * 把本地文件或网络图片显示到 ImageView (头像、名片图片等)
 */
public class ImageUtil {

    /**
     * Created eagerly when the class loads; the class holds no fields, so every caller shares this
     * one instance.
     */
    private static final ImageUtil INSTANCE = new ImageUtil();

    private ImageUtil() {
    }

    public static ImageUtil getIntance() {
        return INSTANCE;
    }

    /**
     * 本地文件 (拍照/相册裁剪后的图片), 不走缓存, 同名文件改过后也能显示新的
     */
    public void setFileToView(Context context, ImageView imageView, File file) {
        if (context == null || imageView == null || file == null) {
            return;
        }
        // Skipping both the memory cache and the disk cache makes Glide read the file on every
        // call, so a file overwritten under the same path shows its new content rather than a
        // cached bitmap.
        Glide.with(context)
                .load(file)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.ic_defalut)
                .error(R.mipmap.ic_defalut)
                .into(imageView);
    }

    public void setUrlToView(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) {
            return;
        }
        // Unlike setFileToView, the url itself is not null-checked and the memory cache stays on;
        // DiskCacheStrategy.SOURCE keeps the original downloaded data on disk rather than resized
        // results.
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.ic_defalut)
                .error(R.mipmap.ic_defalut)
                .into(imageView);
    }
}
