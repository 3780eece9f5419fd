// Stand-in for the Umeng share service (not served here): only the members the app calls.
// There are no WeChat/QQ/Weibo/Alipay servers here. One rule: a share goes through only when the
// platform's client app is installed (the package manager knows its package, see SHARE_MEDIA; under
// Robolectric a test installs one with ShadowPackageManager). Then the listener gets onStart and onResult.
// Otherwise it gets onStart and onError with an IllegalStateException saying the client is not installed,
// which is what happens on this machine unless a test installs the client.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/** Builds one share (platform, text, medium, listener); {@link #share()} reports on the main thread. */
public class ShareAction {

    /** The latest share handed to the service, as the app built it. */
    private static ShareAction latest;

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private String text;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        this.media = min;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    /** The latest share the app handed to the service (platform, text and medium), or null. */
    public static ShareAction latest() {
        return latest;
    }

    /** Shares to the chosen platform; the outcome follows the rule in the file header. */
    public void share() {
        latest = this;
        final SHARE_MEDIA p = platform;
        final UMShareListener l = listener;
        final Throwable error;
        if (p == null) {
            error = new IllegalStateException("没有选择分享平台");
        } else if (media == null && (text == null || text.isEmpty())) {
            error = new IllegalStateException("没有分享内容");
        } else if (!UMShareAPI.get(activity).isInstall(activity, p)) {
            error = new IllegalStateException("没有安装应用：" + p + "（" + p.getClientPackage() + "）");
        } else {
            error = null;
        }
        if (l == null) {
            return;
        }
        // The listener gets onStart and then a result or error at once, and never onCancel; Umeng
        // hands the share to the platform's client first and reports only after the client answers
        // or the user cancels.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    l.onError(p, error);
                } else {
                    l.onResult(p);
                }
            }
        });
    }
}
