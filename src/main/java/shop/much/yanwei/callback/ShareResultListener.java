package shop.much.yanwei.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Reports a Umeng share's start, success, cancel or failure with cause, each per SHARE_MEDIA
 * platform.
 */
public interface ShareResultListener {
    void shareStart(SHARE_MEDIA platform);

    void shareSuccess(SHARE_MEDIA platform);

    void shareCancel(SHARE_MEDIA platform);

    void shareFailed(SHARE_MEDIA platform, Throwable t);
}
