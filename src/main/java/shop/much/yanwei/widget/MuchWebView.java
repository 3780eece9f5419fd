/*
 * Provides a WebView with JavaScript and DOM storage switched on and a plain WebViewClient. The
 * client keeps link clicks loading inside this view instead of handing them to another app.
 * recycle() is the teardown call.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示网页的 WebView: 开启 JS, 链接在本页打开; recycle() 释放
 */
public class MuchWebView extends WebView {

    public MuchWebView(Context context) {
        this(context, null);
    }

    public MuchWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public MuchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    /**
     * Loading is stopped and the view is removed from its parent before destroy(). After this call
     * the instance must not be used again.
     */
    public void recycle() {
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
