/*
 * Hosts a WebView that loads the URL given to newInstance and hands a JavaScript bridge object to
 * the base class through bindJs. The URL is read from the arguments in onCreate and loaded in
 * initView, after super.initView, but only if attachWebView has set the webView field by then.
 * Page scripts can use the bridge to read the app's session and profile values as JSON and to open
 * further screens on the parent fragment. onDestroyView removes the child views and the bridge
 * named "javaInterface" and destroys the WebView before the parent's teardown.
 */
package shop.much.yanwei.base;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.DistributeCardFragment;
import shop.much.yanwei.bean.MuchJsData;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.util.GsonUtil;

public class WebFragment extends BaseWebFragment {
    /**
     * Bundle key under which newInstance stores the URL and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "url";

    private String url;
    private WebView webView;

    /**
     * Reloads the current page, and does nothing before attachWebView has set the field or after
     * it was left null.
     */
    public void refresh(){
        if(webView!=null){
            webView.reload();
        }
    }

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // webView is null unless attachWebView has already run, and in that case nothing is
        // loaded.
        if (webView != null) {
            webView.loadUrl(url);
        }

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_web;
    }

    @Override
    public Object bindJs() {
        return new WebFragment.MyJsInterfaceThis();
    }

    @Override
    public WebView attachWebView() {
        // Searches the view returned by getRootView, so it can only succeed once the fragment_web
        // layout is inflated.
        webView = getRootView().findViewById(R.id.web_view);
        return webView;
    }


    /**
     * 页面填入js
     */
    public final class MyJsInterfaceThis {
        /***
         * 访问会员卡界面
         */
        @JavascriptInterface
        public void toMemberCard() {
                ((BaseMainFragment) getParentFragment()).start(DistributeCardFragment.newInstance());

        }

        /**
         * Gson serializes a MuchJsData of session, device and profile values into the JSON string
         * handed back to the page. The channel value is passed in two argument positions.
         */
        @JavascriptInterface
        public String uploadHeaderData() {
            String s = GsonUtil.GsonString(new MuchJsData(
                    "1.0.0",
                    AppConfig.getInstance().getDeviceID(),
                    "application/json;charset=UTF-8",
                    AppConfig.getInstance().getToken(),
                    "Extended",
                    AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getUserSid(),
                    AppConfig.getInstance().getVersionName(),
                    AppConfig.getInstance().getUserIdentity(),
                    AppConfig.getInstance().getName(),
                    AppConfig.getInstance().getNickName(),
                    AppConfig.getInstance().getUserAvatar()));
            return s;
        }

        /**
         * s must be a JSON object holding both "url" and "title". A missing key or malformed text
         * throws JSONException, which is printed, and no page opens.
         */
        @JavascriptInterface
        public void openUniversalURL(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String url = jsonObject.getString("url");
                String title = jsonObject.getString("title");
                ((BaseMainFragment) getParentFragment()).start(WebViewFragment.newInstance(url, title));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.removeAllViews();
            // Unregisters the bridge name before destroy so page scripts can no longer call into
            // this fragment.
            webView.removeJavascriptInterface("javaInterface");
            webView.destroy();
        }

        // The parent's teardown runs last, after the WebView is destroyed.
        super.onDestroyView();
    }

}
