/*
 * Callbacks used by GlideHelper.downLoad: start, then a decoded Bitmap on success or a failure
 * message that may be null.
 */
package shop.much.yanwei.util.image;

import android.graphics.Bitmap;

public interface GlideLoadListener {

    void onLoadStart();

    void onLoadSuccess(Bitmap bitmap);

    void onLoadFailed(String msg);
}
