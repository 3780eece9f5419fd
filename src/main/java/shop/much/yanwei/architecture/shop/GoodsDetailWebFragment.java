/*
 * Shows a goods item's picture-and-text detail page in a WebView. A factory stores the goods id in
 * the arguments, and onCreate reads it back. When lazy initialisation runs, the page URL is built
 * from that id plus the app channel and loaded. attachWebView and bindJs give the base class the
 * view and a MuchJsInterface bound to this fragment.
 */
package shop.much.yanwei.architecture.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseWebFragment;
import shop.much.yanwei.bean.MuchJsInterface;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.util.WebViewClickUtil;

/*
 * 商品详情 -> 图文详情
 * */
public class GoodsDetailWebFragment extends BaseWebFragment {

    /**
     * Read from the arguments in onCreate; stays null when the fragment has no arguments, and the
     * URL then carries the text "null".
     */
    private String goodSid;
    public static String KEY_SID = "sid";

    /**
     * Putting sid in the arguments lets it survive re-creation of the fragment, unlike a
     * constructor parameter.
     */
    public static GoodsDetailWebFragment newInstance(String sid) {
        GoodsDetailWebFragment webFragment = new GoodsDetailWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SID, sid);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    @BindView(R.id.webview)
    WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goodSid = getArguments().getString(KEY_SID);
        }
    }

    @Override
    public void reLoading() {
        // Guarded because the bound view can be null. reload repeats the current page, so it
        // depends on onLazyInitView having loaded one.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (webView != null) {
            // The log shows only the base URL plus sid, while the loaded URL also appends the
            // channel: sid 42 gives GOODS_INFO_HTML + "42&channel=" + channel.
            Log.i("gw","url:" +C.GOODS_INFO_HTML+goodSid);
            webView.loadUrl(C.GOODS_INFO_HTML+ goodSid + "&channel=" + AppConfig.getInstance().getChannel());
            WebViewClickUtil.webViewLongClick(webView);
        }

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public WebView attachWebView() {
        return webView;
    }

    @Override
    public Object bindJs() {
        // Each call builds a new MuchJsInterface holding this fragment.
        return new MuchJsInterface(this);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_goods_detail_web;
    }
}
