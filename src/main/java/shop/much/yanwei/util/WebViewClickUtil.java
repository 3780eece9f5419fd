/*
 * Installs long-press listeners on X5 or system WebViews. When the press lands on an image, the
 * listener opens SavePhotoAlbumDialog with the hit test's extra string. Both overloads share
 * showSaveDialog, which finds the hosting FragmentActivity by unwrapping the view's context. A
 * listener returns true only when the dialog was shown, so other long presses keep their default
 * handling.
 */
package shop.much.yanwei.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import shop.much.yanwei.dialog.SavePhotoAlbumDialog;

/**
 * 网页长按: 按在图片上时弹出保存到相册
 */
public final class WebViewClickUtil {

    private WebViewClickUtil() {
    }

    /**
     * X5 内核的 WebView
     */
    public static void webViewLongClick(final com.tencent.smtt.sdk.WebView webView) {
        if (webView == null) {
            return;
        }
        // setOnLongClickListener replaces any listener already on this view.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                com.tencent.smtt.sdk.WebView.HitTestResult result = webView.getHitTestResult();
                if (result == null) {
                    return false;
                }
                int type = result.getType();
                // Only the plain image and the image-inside-link hit types open the dialog.
                if (type == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE
                        || type == com.tencent.smtt.sdk.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return showSaveDialog(webView.getContext(), result.getExtra());
                }
                // Returning false lets the WebView's default long-press handling continue.
                return false;
            }
        });
    }

    /**
     * 系统 WebView
     */
    public static void webViewLongClick(final android.webkit.WebView webView) {
        if (webView == null) {
            return;
        }
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same logic as the X5 overload; the two HitTestResult classes are unrelated
                // types, so the body is repeated.
                android.webkit.WebView.HitTestResult result = webView.getHitTestResult();
                if (result == null) {
                    return false;
                }
                int type = result.getType();
                if (type == android.webkit.WebView.HitTestResult.IMAGE_TYPE
                        || type == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return showSaveDialog(webView.getContext(), result.getExtra());
                }
                return false;
            }
        });
    }

    /**
     * Returns false for an empty URL or when no live FragmentActivity is found, so the press falls
     * back to default handling.
     */
    private static boolean showSaveDialog(Context context, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        SavePhotoAlbumDialog.newInstance(imageUrl).show(activity);
        return true;
    }

    private static FragmentActivity findActivity(Context context) {
        // A view's context may be a wrapper around the activity, so the chain of base contexts is
        // walked up. The walk stops at the first context that is not a ContextWrapper and returns
        // null, which is the case for an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
