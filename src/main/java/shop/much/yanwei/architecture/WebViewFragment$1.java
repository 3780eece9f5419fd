/*
 * Web view callbacks for the fragment: after a page finishes loading, its title is copied into the
 * fragment's header, and navigations to payment URL schemes are sent to another app as a view
 * intent instead of being loaded. The callbacks read the fragment's titleContent and _mActivity
 * fields, so the fragment's views must be bound before pages load.
 */
package shop.much.yanwei.architecture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebViewFragment$1 extends WebViewClient {
    /**
     * The owning fragment, whose bound header view and host activity the callbacks use.
     */
    final WebViewFragment fragment;

    WebViewFragment$1(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // A null or empty title leaves the header text as it was.
        if (webView.getTitle() != null && !"".equals(webView.getTitle())) {
            fragment.titleContent.setText(webView.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.i("gw", "url:" + url);
        // Payment schemes are handed to the external app instead of the web view
        if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment._mActivity.startActivity(intent);
            } catch (Exception e) {
                new AlertDialog.Builder(fragment._mActivity)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", (dialog, which) -> {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            fragment._mActivity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }).setNegativeButton("取消", null).show();
            }
            // True tells the web view the URL was handled, both when the launch works and when it
            // fails, so the web view never tries to load the scheme itself.
            return true;
        }
        // Every other URL keeps the default handling.
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
