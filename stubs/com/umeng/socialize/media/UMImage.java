// Stand-in for the Umeng share SDK's image medium (not served here): only the members the app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share, from a URL or file path, bytes, a bitmap or a resource id. The compression
 * settings are public fields, as the app assigns them directly.
 */
public class UMImage extends BaseMediaObject {

    public enum CompressStyle { SCALE, QUALITY }

    public boolean isLoadImgByCompress = true;
    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private final Object source;

    /**
     * The context is ignored and nothing is read or compressed, so the compression fields change
     * nothing here, unlike in Umeng's UMImage.
     */
    public UMImage(Context context, String urlOrPath) {
        this.source = urlOrPath;
    }

    public UMImage(Context context, byte[] bytes) {
        this.source = bytes;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    /** The String, byte[], Bitmap or Integer resource id the image was made from. */
    public Object getSource() {
        return source;
    }
}
