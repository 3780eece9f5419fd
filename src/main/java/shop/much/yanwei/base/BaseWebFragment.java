/*
 * Web page base built on BaseMainFragment. initView configures the WebView that attachWebView
 * returns and routes link clicks and load errors through a WebViewClient. A retry on the inherited
 * error state reloads the WebView that attachWebView returns.
 */
package shop.much.yanwei.base;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 显示网页的页面基类 (X5 内核): 子类给出页面里的 WebView (attachWebView) 和 JS 接口对象 (bindJs),
 * initView() 里配置 WebView 并以 "javaInterface" 注册 JS 接口; 子类先调 super.initView() 再 loadUrl.
 * 主页面加载出错时显示出错页, 点击重试调用 reLoading()
 */
public abstract class BaseWebFragment extends BaseMainFragment {

    private static final String JS_INTERFACE_NAME = "javaInterface";

    public abstract Object bindJs();

    public abstract WebView attachWebView();

    @Override
    public void initView() {
        WebView webView = attachWebView();
        // With no WebView nothing is configured, and reLoading does nothing either.
        if (webView == null) {
            return;
        }
        initSettings(webView);
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 与当前页同域名的 http(s) 在本页打开, 其它链接 (外站, tel:, 其它应用) 交给系统
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    String host = Uri.parse(url).getHost();
                    String currentUrl = view.getUrl();
                    String currentHost = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
                    if (host != null && host.equalsIgnoreCase(currentHost)) {
                        view.loadUrl(url);
                        return true;
                    }
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true even when no app could take the link, so the WebView never loads it
                // itself.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 只有主页面出错才显示出错页
                if (failingUrl != null && failingUrl.equals(view.getUrl())) {
                    showError();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        Object js = bindJs();
        if (js != null) {
            // Registered only when bindJs returns an object.
            webView.addJavascriptInterface(js, JS_INTERFACE_NAME);
        }
    }

    /**
     * 出错页点击重试: 重新加载网页
     */
    @Override
    public void reLoading() {
        WebView webView = attachWebView();
        if (webView != null) {
            webView.reload();
        }
    }

    private void initSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(false);
        // The suffix is appended to the default agent string, so the served pages can tell this
        // app's web view apart by its user agent.
        settings.setUserAgentString(settings.getUserAgentString() + "; yanweihao_native_android");
    }
}
