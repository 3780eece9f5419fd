/*
 * Shows the goods detail page in a web view. onCreate reads the goods id from the arguments.
 * initView then loads a URL built from a base address, that id and the app's channel. The base web
 * fragment receives the web view and a JS interface object through the overridden hooks, and
 * reLoading reloads whatever page the web view holds.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseWebFragment;
import shop.much.yanwei.bean.MuchJsInterface;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.util.WebViewClickUtil;

/**
 * 商品详情页面
 */

public class DetailFragment extends BaseWebFragment {

    @BindView(R.id.web_goods_fragment)
    WebView webView;

    private boolean isLoadWeb = false;
    /**
     * Stays empty when the fragment has no arguments, and the URL is then built without an id.
     */
    private String spuSid = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            spuSid = getArguments().getString("spuSid");
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // The load and the long-click handling both need the bound web view, so both are skipped
        // together when it is null.
        if (null != webView) {
            String str = C.GOODS_INFO_HTML + spuSid + "&channel=" + AppConfig.getInstance().getChannel();
            webView.loadUrl(C.GOODS_INFO_HTML + spuSid + "&channel=" + AppConfig.getInstance().getChannel());
            WebViewClickUtil.webViewLongClick(webView);
        }
    }

    @Override
    public WebView attachWebView() {
        return webView;
    }

    @Override
    public Object bindJs() {
        // Each call hands the base class a new interface object that holds this fragment.
        return new MuchJsInterface(this);
    }

    @Override
    public void reLoading() {
        if (webView != null){
            webView.reload();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_web;
    }
}
