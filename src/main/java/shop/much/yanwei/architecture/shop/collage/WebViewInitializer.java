/*
 * Prepares a WebView for the app's web pages and ties a loading dialog to page loads.
 * createFromWebView installs MyWebViewClient, configures scripting, storage, caching, zoom and the
 * user agent, and attaches a MuchJsInterface built from the fragment. The inner client then shows
 * the dialog when a page starts and dismisses it when the page finishes, after which the listener
 * from setLoadStatusListener receives loadComplete.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.MuchJsInterface;
import shop.much.yanwei.dialog.LoadingDialog;

public class WebViewInitializer {

    private LoadingDialog mLoadingDialog;
    private loadStatusListener mLoadStatusListener;


    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(mLoadingDialog != null){
                mLoadingDialog.show();
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(mLoadingDialog != null){
                mLoadingDialog.dismiss();
                // loadComplete fires only when a loading dialog was passed in, because this check
                // sits inside the dialog's null test.
                if(mLoadStatusListener != null){
                    mLoadStatusListener.loadComplete();
                }
            }
        }
    }

    public WebViewInitializer(LoadingDialog mLoadingDialog) {
        this.mLoadingDialog = mLoadingDialog;
    }

    /**
     * The fragment must be attached to an activity, which supplies the debuggable flag and the app
     * cache directory; the same WebView is returned so calls can be chained.
     */
    public WebView createFromWebView(WebView webView, BaseMainFragment fragment){
        // Remote debugging of web contents is turned on only from API 19 and only in builds marked
        // debuggable.
        if (Build.VERSION.SDK_INT >= 19
                && (fragment.getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);  //Chrome调试
        }
        webView.setWebViewClient(new MyWebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);  //不显示内置缩放控件
        // Wide viewport together with overview mode makes pages lay out at their declared width
        // and then zoom out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true); //开启Database存储
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        /**
         * 缓存存储路径
         */
        settings.setAppCachePath(fragment.getActivity().getDir("appcache", 0).getPath());

        // The marker is appended to the platform's default agent string, so every request from
        // this WebView carries it.
        settings.setUserAgentString(settings.getUserAgentString() + "; yanweihao_native_android");

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        /**
         * 缓存
         */
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //Android 5.0以上按兼容模式允许混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts reach the interface's exposed methods through the global name
        // javaInterface.
        webView.addJavascriptInterface(new MuchJsInterface(fragment), "javaInterface");
        return webView;
    }

    public void setLoadStatusListener(loadStatusListener mLoadStatusListener) {
        this.mLoadStatusListener = mLoadStatusListener;
    }

    public interface loadStatusListener{
        void loadComplete();
    }

}
