// Stand-in for the TakePhoto library's camera and gallery (not served here): only the members the app calls.
package com.jph.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

/**
 * Picks images for the app. The only implementation is {@link TakePhotoImpl}, usually wrapped in
 * the proxy from {@link com.jph.takephoto.permission.TakePhotoInvocationHandler}.
 */
public interface TakePhoto {

    /** Picks up to {@code limit} images; the answer comes through {@link TakeResultListener}. */
    void onPickMultiple(int limit);

    /** Compresses picked images to the config's maximum size before they are reported. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Receives the outcome of a pick. */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
