// Stand-in for the Umeng share SDK's listener (not served here): only the members the app calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Receives the stages of a share, on the main thread. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    /**
     * This stub's ShareAction never calls it, while Umeng calls it when the user cancels a share.
     */
    void onCancel(SHARE_MEDIA platform);
}
