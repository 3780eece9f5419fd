/*
 * Shows one web page inside the app in a Tencent X5 WebView, with a native title bar for back,
 * close, a title that reloads the page, and an optional share button. The WebView client sends
 * payment schemes to external apps and reads links that carry a shouldOverrideUrlLoading marker as
 * in-app navigation commands. The page's JavaScript calls the same app features through the bridge
 * object registered as "javaInterface". That bridge runs off the main thread, so the page address
 * the client records is stored in a volatile field for the bridge's host check. Arguments passed
 * to the factories are read once in onCreate, then used by initView, the share request and the
 * bridge calls.
 */
package shop.much.yanwei.architecture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.apshare.dialog.DialogShareFragment;
import shop.much.yanwei.architecture.article.ArticleDetailDelegate;
import shop.much.yanwei.architecture.article.entity.NewsPicListBean;
import shop.much.yanwei.architecture.goodClassify.CategoryDetailFragment;
import shop.much.yanwei.architecture.mine.DistributeCardFragment;
import shop.much.yanwei.architecture.mine.ExpensiveFragment;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.architecture.shop.collage.CollageListFragment;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponSpecialBean;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponSpecialDialog;
import shop.much.yanwei.architecture.shop.coupon.fragment.CouponDetailFragment;
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.MuchJsData;
import shop.much.yanwei.bean.SpecialShareBean;
import shop.much.yanwei.bean.WebViewShareBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.dialog.SavePhotoAlbumDialog;
import shop.much.yanwei.event.EventOrderSource;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.util.ClickProxy;
import shop.much.yanwei.util.CryptoUtils;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.ImageFileUtils;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.ShareUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.toast.ToastUtils;

/**
 * 通用的H5界面
 */

public class WebViewFragment extends BaseMainFragment {

    /**
     * Public page-type constant; nothing in this class reads it.
     */
    public static final int HOME_PAGE_TYPE = 1;
    /**
     * Bundle keys shared by the newInstance factories and onCreate. A key a factory leaves out
     * reads back as null, false or 0.
     */
    private static final String KEY_URL = "key_url";
    private static final String KEY_CHANNEL = "key_channel";
    private static final String KEY_HIDE_BACK = "hide_back";
    private static final String KEY_SPECIAL_TYPE = "special_type";//特卖类型
    private static final String KEY_TITLE = "key_title";
    private static final String SPECIAL_CODE = "specialCode";
    private static final String KEY_CLOSE_RARENT = "isCloseParent";
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.title_close)
    TextView titleClose;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_right)
    TextView titleRight;
    /**
     * Holds the starting URL; initSetting adds it once, right after loading it.
     */
    List<String> urls = new ArrayList<>();


    /**
     * The URL the fragment was opened with. It is loaded first, passed to the share dialog, and
     * its host is the one the bridge compares against in uploadHeaderData.
     */
    private String mIntentUrl;
    /**
     * 当前页面的地址, 在主线程的 onPageStarted 里记下, 供 JS 接口 (在 JavaBridge 线程) 判断页面来源
     */
    private volatile String mPageUrl;
    private String mSpecialCode;
    private String mChannelCode;
    /**
     * Chosen by newInstance(url, true); handleBackEvent then finishes the whole activity instead
     * of popping this fragment.
     */
    private boolean isCloseParent;//返回上一层后，关闭上一层
    /**
     * No factory here puts KEY_HIDE_BACK, so this stays false unless the arguments are built some
     * other way.
     */
    private boolean isHideBack;
    private int specialType;//1代表首页特卖分享
    /**
     * Created on the first coupon result and reused after that, so later results update the same
     * dialog.
     */
    private CouponSpecialDialog mCouponSpecialDialog;
    private File mOutputFile;
    /**
     * Request codes for startActivityForResult; only ICON_FROM_ALBUM is handled in
     * onActivityResult.
     */
    private static final int INTENT_CODE_OPEN_CAMERA = 1001;
    private static final int ICON_FROM_ALBUM = 1002;
    /**
     * Filled lazily from the app cache directory the first time the album is opened.
     */
    private String sdPath = "";

    /**
     * Reloads the current page. The null check skips the call when no view has been bound yet.
     */
    public void refresh() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Builds a page with a URL and a title. Every factory stores its values in the Bundle so they
     * can be read back in onCreate.
     */
    public static WebViewFragment newInstance(String url, String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The only factory that sets a special code and a channel. That code is what lets
     * getSpecialShareInfo show the share button, and toSpecialTopic uses this form.
     */
    public static WebViewFragment newInstance(String url, String title, String specialCode, String channel) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CHANNEL, channel);
        args.putString(SPECIAL_CODE, specialCode);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets a page opened from another screen close that whole activity when the user goes back.
     */
    public static WebViewFragment newInstance(String url, boolean isCloseParent) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_CLOSE_RARENT, isCloseParent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Removes child views and the "javaInterface" bridge before destroy(). The name must match
        // the one used in addJavascriptInterface. Any exception is logged, so
        // super.onDestroyView() still runs.
        try {
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.removeJavascriptInterface("javaInterface");
                mWebView.destroy();
            }
        } catch (Exception e) {
            Log.e("gw", e.getMessage());
        }
        super.onDestroyView();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the fields null, false or 0. For example, newInstance(url) gives
        // a null special code and isCloseParent false.
        if (getArguments() != null) {
            mIntentUrl = getArguments().getString(KEY_URL);
            mSpecialCode = getArguments().getString(SPECIAL_CODE);
            mChannelCode = getArguments().getString(KEY_CHANNEL);
            isCloseParent = getArguments().getBoolean(KEY_CLOSE_RARENT);
            isHideBack = getArguments().getBoolean(KEY_HIDE_BACK);
            specialType = getArguments().getInt(KEY_SPECIAL_TYPE);
        }
    }

    @Override
    public void initView() {
        // The WebView is set up and starts loading before the title bar and share request are
        // prepared.
        initSetting();
        mWebView.setHorizontalScrollBarEnabled(false);//Enable and disable the scroller；
        mWebView.setVerticalScrollBarEnabled(false);//Enable and disable the scroller
        // The X5 extension can be null, for example when the core falls back to the system engine,
        // so it is checked before use.
        IX5WebViewExtension ix5 = mWebView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
        // Tapping the title reloads the page.
        titleContent.setOnClickListener((event) -> mWebView.reload());
        // Has effect only when a special code was passed; otherwise the share button keeps its
        // layout state.
        getSpecialShareInfo();

        // Picks the icon-font glyph for the back button. INVISIBLE hides the close button but
        // keeps its space in the title bar.
        if (isHideBack) {
            titleBack.setText("\ue804");
            titleClose.setVisibility(View.INVISIBLE);
        } else {
            titleBack.setText("\ue618");
            titleClose.setVisibility(View.VISIBLE);
        }

    }

    private void initSetting() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the address of every page that starts loading, including ones reached
                // through links. The bridge's host check relies on this value.
                mPageUrl = url;
            }

            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Payment schemes are handed to the external app instead of the web view; when no
                // app opens them, the install prompt is shown.
                if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("weixin://wap/pay?")) {
                    try {
                        _mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(_mActivity)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", (dialog, which) -> {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    _mActivity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                // URLs with this marker are commands; the branches are tried in order and the
                // first match wins. All other URLs load in this same WebView at the end.
                if (url.contains("shouldOverrideUrlLoading")) {
                    // Takes everything after the first '=' as the target. For
                    // "...shouldOverrideUrlLoading=2" plus a URL, that is the URL text after the
                    // '=' sign.
                    String urls = url.substring(url.indexOf("=") + 1, url.length());

                    // Value 1 loads in this view, 2 opens a new WebViewFragment, and 3 opens one
                    // with a title.
                    if (url.contains("shouldOverrideUrlLoading=1")) {
                        mWebView.loadUrl(urls);
                    } else if (url.contains("shouldOverrideUrlLoading=2")) {

                        start(WebViewFragment.newInstance(urls));
                    } else if (url.contains("shouldOverrideUrlLoading=3") && url.contains("title=")) {
                        String title = urls.split("title=")[1];
                        urls = urls.substring(0, urls.indexOf("&title="));

                        start(WebViewFragment.newInstance(urls, title));
                    } else if (url.contains("web-Cart")) {
                        // Opens the main screen on tab index 3 in single-task mode, the same call
                        // htmlGotoShoppingCart makes.
                        start(MainFragment.newInstance(3), SINGLETASK);
                    } else if (url.contains("tencent://")) {
                        try {
                            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception ex) {
                            ToastUtil.showBottom("您未安装QQ客户端！");
                        }
                    } else if (url.contains("miniProgram")) {
                        try {
                            // Expects "…|userName|path". With fewer parts s[1] or s[2] throws,
                            // which the catch prints, and no request is sent.
                            String[] s = url.split("\\|");

                            IWXAPI api = WXAPIFactory.createWXAPI(_mActivity, AccountConfig.APP_ID);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = s[1]; // 填小程序原始id
                            req.path = s[2];  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (url.contains("web-sid") || url.contains("web-spu") || url.contains("web-yanweishe")) {
                        // Steps the WebView back first for all three markers. Only web-spu then
                        // opens a native screen.
                        view.goBack();
                        if (url.contains("web-spu")) {
                            // The offset 6 is the length of "&data=", so the JSON starts right
                            // after it. The JSON must hold an object "spu" with "sid" and
                            // "goodType".
                            String data = url.substring(url.indexOf("&data=") + 6, url.length());
                            try {

                                JSONObject object = new JSONObject(data);
                                JSONObject spuObjc = object.getJSONObject("spu");
                                String sid = spuObjc.getString("sid");
                                // The value is unused, but getInt throws when goodType is missing
                                // or not a number. That stops the goods screen from opening.
                                spuObjc.getInt("goodType");
                                start(GoodsDetailMainFragment.newInstance(sid));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        view.loadUrl(urls);
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView this method handled the URL itself, including
                // the cases where it called loadUrl.
                return true;
            }

            // 设置是否处理https请求
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Proceeds only when the failing URL starts with about:blank, file: or data:.
                // Every other certificate error cancels the load.
                boolean flag = sslError.getUrl().startsWith("about:blank") || sslError.getUrl().startsWith("file:") || sslError.getUrl().startsWith("data:");
                if (flag) {
                    sslErrorHandler.proceed();
                } else {
                    sslErrorHandler.cancel();
                }
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The page reports 0–100 and the activity progress scale is 0–10000, so 50 becomes
                // 5000.
                _mActivity.setProgress(newProgress * 100);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("tag", "onReceivedTitle=" + title);
                // The empty check uses the callback's title, but the text shown is
                // view.getTitle(). The null check covers a title arriving after the bound view is
                // gone.
                if (!TextUtils.isEmpty(title)) {
                    if (titleContent != null) {
                        titleContent.setText(view.getTitle());
                    }
                }
            }
        });


        // Enables JavaScript, DOM storage, the database and the app cache, whose paths are private
        // app directories made with getDir(name, 0). The cache size limit is Long.MAX_VALUE.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(_mActivity.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(_mActivity.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(_mActivity.getDir("geolocation", 0).getPath());
        // Appends a marker to the default user agent, which pages can read to tell they are inside
        // the app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "; yanweihao_native_android");
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Registered before the first loadUrl so the first page can call the bridge. onDestroyView
        // removes it by the same name.
        mWebView.addJavascriptInterface(new MyJsInterfaceThis(), "javaInterface");
        // With no URL argument nothing loads and urls stays empty.
        if (mIntentUrl != null) {
            mWebView.loadUrl(mIntentUrl);
            urls.add(mIntentUrl);
        }
    }


    /**
     * 获取分享信息
     */
    private void getSpecialShareInfo() {
        // With no special code no request is made and the share button is never shown.
        if (TextUtils.isEmpty(mSpecialCode)) {
            return;
        }
        HttpUtil.getInstance().getMallInterface().getSpecialShareInfo(mSpecialCode)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<SpecialShareBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the share button keeps the visibility it had.
                        Log.i("tag", "e=" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBean<SpecialShareBean> bean) {
                        // Only a code of 200 with data shows the share button on the right.
                        if (bean.getCode() == 200) {
                            SpecialShareBean data = bean.getData();
                            if (data != null) {
                                titleRight.setVisibility(View.VISIBLE);
                                // ClickProxy wraps the listener. The four response fields go to
                                // shareSpecial's parameters in the order written.
                                titleRight.setOnClickListener(new ClickProxy(view -> {
                                    shareSpecial(data.getShareFriendImg(), data
                                            .getShareAllFriendsImg(), data.getShareWords(), data.getName());
                                }));
                            }
                        }
                    }
                });
    }

    /**
     * 分享特卖
     *
     * @param shareUrl    shareUrl
     * @param shareTitle  shareTitle
     * @param shareImage  shareImage
     * @param shareDesc   shareDesc
     */
    final void shareSpecial(String shareUrl, String shareTitle, String shareImage, String shareDesc) {
        // Records a statistics event of type 0 before showing the share dialog. The dialog also
        // gets the page URL, the special code and specialType.
        MobclickHelper.getInstance().guestMobclickAgent(0);
        DialogShareFragment shareDialog = DialogShareFragment.Companion.newInstance();
        shareDialog.updateUrl(shareUrl, shareTitle, shareImage, mIntentUrl, mSpecialCode, shareDesc);
        shareDialog.setShareType(MobclickHelper.KEY_SPECIAL);
        shareDialog.setHomePageSpecialType(specialType); //首页特卖专区分享
        shareDialog.show(getFragmentManager());
    }

    @OnClick({R.id.title_back, R.id.title_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_close:
                handleBackEvent();
                break;
        }
    }

    private void handleBackEvent() {
        // Both title buttons come here. With isCloseParent set the activity finishes; otherwise
        // only this fragment is popped.
        if (isCloseParent) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    /**
     * Sends the raw JSON text from requestCouponTickets as the request body. A code of 200 with a
     * non-empty list shows the coupon dialog; 200 with a null or empty list shows a success toast;
     * any other code toasts the server message.
     */
    private void getSpecialCoupon(final String body) {
        HttpUtil.getInstance()
                .getMallInterface().getCouponListForSpecial(body)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CouponSpecialBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CouponSpecialBean couponSpecialBean) {
                        if (couponSpecialBean.getCode() == 200) {
                            if (couponSpecialBean.getData() != null && couponSpecialBean.getData().size() > 0) {
                                showCouponDialog(couponSpecialBean.getData());
                            } else {
                                ToastUtils.showCouponToast(R.drawable.icon_toast_coupon, "内购券领取成功");
                            }
                        } else {
                            ToastUtil.showBottom("" + couponSpecialBean.getMessage());
                        }
                    }
                });
    }

    private void showCouponDialog(List<String> data) {
        try {
            // The first result creates the dialog and later ones update it. The cast to ArrayList
            // throws for other List types, and the catch prints that.
            if (mCouponSpecialDialog == null) {
                mCouponSpecialDialog = CouponSpecialDialog.newInstance((ArrayList<String>) data);
            } else {
                mCouponSpecialDialog.update((ArrayList<String>) data);
            }
            mCouponSpecialDialog.show(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 打开相册
     */
    public void openMyAlbum() {
        // Sets the cache path the first time, then asks for any image through ACTION_GET_CONTENT.
        // The answer comes back in onActivityResult with code ICON_FROM_ALBUM.
        if (TextUtils.isEmpty(sdPath)) {
            sdPath = AppConfig.getInstance().getCacheDir();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ICON_FROM_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so data is only read on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ICON_FROM_ALBUM:
                // Turns the picked content Uri into a file path with ImageFileUtils.
                new File(ImageFileUtils.getPath(_mActivity, data.getData()));
                break;
        }
    }

    public final class MyJsInterfaceThis {

        /**
         * 上传头文件; 只交给与打开的页面同域名的页面, 从链接进入的外站页面拿不到
         */
        @JavascriptInterface
        public String uploadHeaderData() {
            String host = mPageUrl == null ? null : Uri.parse(mPageUrl).getHost();
            if (host == null || mIntentUrl == null || !host.equalsIgnoreCase(Uri.parse(mIntentUrl).getHost())) {
                return null;
            }
            // Packs device ID, token, channel (twice), user sid, version, identity, name, nickname
            // and avatar with fixed protocol values, then serialises them to JSON with Gson.
            MuchJsData data = new MuchJsData("1.0.0",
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
                    AppConfig.getInstance().getUserAvatar());
            String headerJson = GsonUtil.GsonString(data);
            Log.i("gw", "headerJson:" + headerJson);
            return headerJson;
        }

        //首页类别进入
        @JavascriptInterface
        public void linkeCategory(String categoryCode, String categoryName) {
            // The third argument to CategoryDetailFragment is always an empty string here.
            start(CategoryDetailFragment.newInstance(categoryName, categoryCode, ""));
        }

        /**
         * 跳转到专题
         * 中间页跳转到具体专题
         *
         * @param specialCode specialCode
         */
        @JavascriptInterface
        public void toSpecialTopic(String specialCode) {
            // Builds the special-topic address by appending the code to C.SPECIAL_URL. The new
            // page gets this page's channel, so its share button can load.
            String specialUrl = C.SPECIAL_URL + specialCode;
            start(WebViewFragment.newInstance(specialUrl, "", specialCode, mChannelCode));
        }

        /**
         * 商品详情
         *
         * @param sid sid
         */
        @JavascriptInterface
        public void toGoodsDetail(String sid) {
            start(GoodsDetailMainFragment.newInstance(sid));
        }

        //新商品
        @JavascriptInterface
        public void openNewGoodsDetail(String data) {
            // Expects JSON with integer "goodType" and "detailType" and string "sid". A missing
            // one throws, the catch prints it, and nothing opens or is posted.
            Log.i("tag", "data=" + data);
            try {
                JSONObject object = new JSONObject(data);
                EventOrderSource eventOrderSource = new EventOrderSource();
                //分类code
                eventOrderSource.setSourceCode(mChannelCode);
                int goodType = object.getInt("goodType");
                String orderSource;
                // When "specialId" is present the order source is "Special" and that ID becomes
                // the goods channel; otherwise it is "Unknown".
                if (object.has("specialId")) {//特卖专区
                    orderSource = "Special";
                    String specialCode = object.getString("specialId");
                    eventOrderSource.setOrderSource(orderSource);
                    eventOrderSource.setGoodChannel(specialCode);
                } else {
                    orderSource = "Unknown";
                    eventOrderSource.setOrderSource(orderSource);
                }
                int detailType = object.getInt("detailType");
                //sid
                String sid = object.getString("sid");
                eventOrderSource.setGoodsSid(sid);
                eventOrderSource.setGoodType(goodType);
                // detailType 1 opens goods detail and 2 opens the group-buy detail. Any other
                // value opens nothing, but the event is still posted. For
                // {"goodType":1,"detailType":2,"sid":"S1","specialId":"P9"}, CollageDetailFragment
                // opens with "S1" and the event carries Special/P9.
                if (detailType == 1) {
                    start(GoodsDetailMainFragment.newInstance(sid));
                } else if (detailType == 2) {
                    start(CollageDetailFragment.newInstance(sid));
                }
                // Posted as sticky, so a subscriber that registers later, such as the screen just
                // started, still receives the latest order source.
                EventBus.getDefault().postSticky(eventOrderSource);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         *  shareType   1 图片，2 链接，3 小程序
         shareImagePath  图片链接
         shareMessage   描述
         shareLinkUrl     链接
         type 统计类型
         shareMiniPage   小程序链接地址
         shareWebpageUrl   网页链接地址
         shareMiniProgramType   分享版本
         shareContent   分享标题
         shareMiniUserName  原始ID
         * @param data data
         */

        @JavascriptInterface
        public void shareWxToFriends(String data) {
            // "shareType" and "shareImagePath" are required for every type. Types 2 and 3 need
            // further keys, and a missing one throws before anything is shared.
            try {
                JSONObject object = new JSONObject(data);
                int shareType = object.getInt("shareType");
                String shareImagePath = object.getString("shareImagePath");
                if (shareType == 1) {
                    //图片
                    ShareUtil.getInstance().shareImageToFriend(_mActivity, shareImagePath);
                } else if (shareType == 2) {
                    String shareMessage = object.getString("shareMessage");
                    String shareContent = object.getString("shareContent");
                    String shareLinkUrl = object.getString("shareLinkUrl");
                    //链接
                    ShareUtil.getInstance().shareLinkToFriend(_mActivity, shareImagePath, shareMessage, shareContent, shareLinkUrl);
                } else if (shareType == 3) {
                    String shareMessage = object.getString("shareMessage");
                    String miniUrl = object.getString("shareMiniPage");
                    String shareMiniUserName = object.getString("shareMiniUserName");
                    //分享形式 2 预览分享
                    int shareMiniProgramType = object.getInt("shareMiniProgramType");
                    // Value 2 switches the share SDK to preview mode before the mini-program
                    // share. "shareWebpageUrl" is optional and becomes null when absent.
                    if(shareMiniProgramType == 2){
                       Config.setMiniPreView();
                    }
                    String localUrl;
                    if (object.has("shareWebpageUrl")) {
                        localUrl = object.getString("shareWebpageUrl");
                    } else {
                        localUrl = null;
                    }
                    //小程序
                    ShareUtil.getInstance().shareMiniToFriend(_mActivity, miniUrl, shareImagePath, shareMessage, shareMiniUserName,localUrl);
                }
                // Read after the share, so statistics are recorded only when all parsing
                // succeeded. An unknown shareType still records them.
                int type = object.getInt("type");
                MobclickHelper.getInstance().guestMobclickAgent(type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         shareType      1 图片
         2 链接
         shareImagePath    图片链接
         shareMessage   链接描述
         shareLinkUrl    链接
         * @param data data
         */

        @JavascriptInterface
        public void shareWxToCircle(String data) {
            // A null bean ignores the call. Otherwise types 1 and 2 share an image or a link; any
            // other type toasts an error, and statistics are recorded in every case.
            WebViewShareBean shareBean = GsonUtil.GsonToBean(data, WebViewShareBean.class);
            if (shareBean != null) {
                switch (shareBean.getShareType()) {
                    //图片
                    case 1:
                        ShareUtil.getInstance().shareImageToCircle(_mActivity, shareBean.getShareImagePath());
                        break;
                    case 2:
                        ShareUtil.getInstance().shareLinkToCircle(_mActivity, shareBean.getShareImagePath(), "分享链接", shareBean.getShareMessage(), shareBean.getShareLinkUrl());
                        break;
                    default:
                        ToastUtil.showBottom("未知错误");
                        break;
                }
                int type = shareBean.getType();
                MobclickHelper.getInstance().guestMobclickAgent(type);
            }
        }


        @JavascriptInterface
        public void toMemberCard() {
            start(DistributeCardFragment.newInstance());
        }

        @JavascriptInterface
        public void openUniversalURL(String data) {
            try {
                // Both "url" and "title" must be present; otherwise the exception is printed and
                // no page opens.
                JSONObject object = new JSONObject(data);
                String url = object.getString("url");
                String title = object.getString("title");
                start(WebViewFragment.newInstance(url, title));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toEC() {
            start(ExpensiveFragment.newInstance());
        }

        /**
         * 是否有领取内购券（特卖专用）
         *
         * @param data data{"specialSid":...,"activitySid":...}
         *             "specialSid" //特卖类型 ， "activitySid"  //优惠券活动ID
         */
        @JavascriptInterface
        public void requestCouponTickets(String data) {
            // Needs a non-empty "activitySid"; the whole JSON text, not just that field, is then
            // sent as the coupon request body.
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String activitySid = jsonObject.getString("activitySid");
                    if (!TextUtils.isEmpty(activitySid)) {
                        getSpecialCoupon(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 查询优惠券商品列表（特卖专用）
         */
        @JavascriptInterface
        public void openCouponGoodsList(String data) {
            // Passes the raw data string unchanged to the coupon detail screen.
            start(CouponDetailFragment.newInstance(data));
        }

        @JavascriptInterface
        public void saveText(String str){
            // Empty or null text is ignored, so no toast appears.
            if(!TextUtils.isEmpty(str)){
                CryptoUtils.copyToClipboard(_mActivity,str);
                ToastUtil.showBottom("已复制到剪切板");
            }
        }

        /**
         * 保存图片到相册
         */
        @JavascriptInterface
        public void showSavePicToAlbum(String imgUrl) {
            // Reads the image URL from the JSON key exactly as written in the literal and opens
            // the save dialog. Malformed JSON or a missing key is only printed.
            if(!TextUtils.isEmpty(imgUrl)){
                  try {
                    JSONObject jsonObject = new JSONObject(imgUrl);
                    String url = jsonObject.getString("\u00a0imagePath");
                    SavePhotoAlbumDialog.newInstance(url).show(_mActivity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 保存图片到相册
         */
        @JavascriptInterface
        public void savePicToAlbum(String url) {
            // The quick substring check skips input without "imagePath" before any JSON parsing.
            // The image is then saved to the gallery through ShareUtil.
            if (url.contains("imagePath")) {
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    String imagePath = jsonObject.getString("imagePath");
                    ShareUtil.getInstance().saveImageToGallery(_mActivity, imagePath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 我的内购券
         */
        @JavascriptInterface
        public void toMyCouponList() {
            start(MineCouponFragment.newInstance());
        }

        /**
         * 拼团清单页
         */
        @JavascriptInterface
        public void openGroupPurshaseList() {
            start(CollageListFragment.newInstance());
        }


        /**
         * 打开拼团详情
         *
         * @param spuCode spuCode
         */
        @JavascriptInterface
        public void openGroupGoodsDetail(String spuCode) {
            start(CollageDetailFragment.newInstance(spuCode));
        }

        /**
         *启动新闻详情
         * @param articledId  articledId
         */
        @JavascriptInterface
        public void htmlGotoArticle(String articledId){
            // An empty ID returns at once. A non-numeric ID makes parseInt throw, and the catch
            // logs that instead of opening the article.
            if("".equals(articledId)){return;}
            try {
                start(ArticleDetailDelegate.newInstance(Integer.parseInt(articledId)));
            }catch (Exception ex){
                Log.i("gw",ex.getMessage());
            }
        }


        /**
         * 跳转到购物车
         */
        @JavascriptInterface
        public void htmlGotoShoppingCart(){
            // Brings back the existing main screen on tab index 3 rather than pushing a new one.
            start(MainFragment.newInstance(3), SINGLETASK);
        }

        /**
         * 去登录
         */
        @JavascriptInterface
        public void htmlGotoLogin(){
            // Logs the current user out through AppConfig with the current activity.
            AppConfig.getInstance().loginOut(_mActivity);
        }


        /**
         * 跳转到支付
         * {"needPayMoney":...,"transactionId":...,"spuSid":...,"name":...}
         */
        @JavascriptInterface
        public void toPaymentPage(String data){
            Log.i("tag","data="+data);
            try{
                // All four keys must be present, or getString throws. Only transactionId and
                // needPayMoney reach the payment screen, with the fixed source "1".
                JSONObject jsonObject = new JSONObject(data);
                String transactionId = jsonObject.getString("transactionId");
                String needPayMoney = jsonObject.getString("needPayMoney");
                String spuName = jsonObject.getString("name");
                String spuSid = jsonObject.getString("spuSid");
                Bundle bundle = new Bundle();
                bundle.putString("orderId", transactionId);//交易流水号
                bundle.putString("needamount", needPayMoney);//需要付款的钱
                bundle.putString("from", "1");
                // An empty transaction ID shows a toast and no payment screen opens.
                if (TextUtils.isEmpty(transactionId)) {
                    ToastUtil.showBottom("订单号为空！");
                } else {
                    start(PayChannelFragment.newInstance(transactionId, "1", needPayMoney ));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        /**
         * 查看新闻图片
         */
        @JavascriptInterface
        public void newsPic(String picSet) {
            NewsPicListBean newsPicListBean = GsonUtil.GsonToBean(picSet,NewsPicListBean.class);
            // A null or empty image list shows a toast instead. Otherwise the other fields are
            // cleared and the viewer opens at the first image, index 0.
            if (newsPicListBean.imgSrcSet != null && newsPicListBean.imgSrcSet.size() != 0) {
                newsPicListBean.subControl = 0;
                newsPicListBean.authorId = 0;
                newsPicListBean.name = "";
                newsPicListBean.pic = "";
                newsPicListBean.intro = "";
                start(PhotoViewFragment.newInstance((ArrayList) newsPicListBean.imgSrcSet, 0));
            } else {
                ToastUtil.showBottom("暂时不支持查看");
            }
        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void finishHtml() {
            // Pops only this fragment, even when isCloseParent is set; unlike the title buttons it
            // never finishes the activity.
            pop();
        }

        @JavascriptInterface
        public void webGoBack() {
            // Bridge calls arrive off the main thread, so the back step is posted to the WebView's
            // own thread.
            mWebView.post(() -> mWebView.goBack());
        }

        @JavascriptInterface
        public void closeWebPage(String data){
            // Both overloads pop this fragment, so the page may call closeWebPage with or without
            // an argument.
            pop();
        }


        @JavascriptInterface
        public void closeWebPage(){
            pop();
        }

        /**
         * 所有字段必须要有
         * @return {"nickname":...,"userPhone":...,"avatar":...}
         */
        @JavascriptInterface
        public String uploadUserData() {
            // Returns nickname, phone and avatar as a JSON object under the keys "nickname",
            // "userPhone" and "avatar".
            String nickNamer = AppConfig.getInstance().getNickName();
            String userPhone = AppConfig.getInstance().getPhone();
            String avatar = AppConfig.getInstance().getUserAvatar();
            Map<String,String> userData = new HashMap<>(3);
            userData.put("nickname",nickNamer);
            userData.put("userPhone",userPhone);
            userData.put("avatar",avatar);
            return GsonUtil.GsonString(userData);
        }

        /**
         * 跳转到小程序
         * username
         * path
         * type->0发布版，1预览版
         * @param data data
         */
        @JavascriptInterface
        public void toMiniProgram(String data) {
            if(TextUtils.isEmpty(data)){return;}
            try {
               // "username", "path" and "type" must all be present as keys; the values may be
               // empty strings.
               JSONObject jsonObject = new JSONObject(data);
               String username = jsonObject.getString("username");
               String path = jsonObject.getString("path");
               String type  = jsonObject.getString("type");

               String appid = AccountConfig.APP_ID;
               IWXAPI api = WXAPIFactory.createWXAPI(_mActivity, appid);
               WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
               // An empty username falls back to the mini-program ID from the app's domain
               // strategy.
               if(TextUtils.isEmpty(username)){
                   req.userName = MuchApplication.getInstanse().getDomainStragety().getMinNameCode(); //小程序原始id
               }else{
                   req.userName = username; //小程序原始id
               }
               req.path = path;
               // 正式版：0，测试版：1，体验版：2
               if(TextUtils.isEmpty(type)){
                   req.miniprogramType = 1;
               }else{
                   int getType = Integer.parseInt(type);
                   if(getType == 0){
                       req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                   }else{
                       req.miniprogramType = 1;
                   }
               }
               api.sendReq(req);
           } catch (JSONException e) {
               e.printStackTrace();
           }
        }

    }
}
