/*
 * Shows a bottom sheet that shares a link to a set of social platforms through the Umeng share SDK
 * or copies it, and also lets the user pick one of four stored font sizes. onCreate reads the
 * launch extras, binds the font and channel views, and installs one item-click handler. That
 * handler adds tracking query parameters to the URL and then sends it in one of four ways:
 * directly, through a short-link request, as a WeChat mini-program card, or after fetching a
 * server link id. Two flags, isItemClick and canshare, block a second tap while a share is
 * running, and the shared listener's callbacks reset them. Closing with a font size set returns
 * result code 564 to the caller.
 */
package shop.much.yanwei.architecture.article;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.CenterGridviewAdapter;
import shop.much.yanwei.architecture.article.entity.AddArticleBean;
import shop.much.yanwei.architecture.mine.bean.AddScoreBean;
import shop.much.yanwei.architecture.mine.bean.AddScorePost;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.LinkDataBean;
import shop.much.yanwei.bean.ShareLinkBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.Logl;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.HorizontialListView;

public class ArticleShareActivity extends Activity implements View.OnClickListener {
    /**
     * Preference store used for the font_size and callback keys.
     */
    private SharedPreferenceUtil shredUtil;
    /**
     * Set false for grid positions 0 and 1, the two WeChat entries, and true for the others on
     * each channel tap; MyHandler also sets it.
     */
    private boolean isWeiXinBuShow = true;
    /**
     * Starts true and is cleared by MyHandler's success case, after which that case no longer
     * touches isWeiXinBuShow.
     */
    private boolean isYicici = true;
    private HorizontialListView gridview;
    /**
     * Working share URL; each tap rebuilds it from outurlPeizhi and appends send_id, ptype and
     * possibly linkId, so it must be reset before the next share.
     */
    String outurl = "";
    String imageurl = "";
    String title = "";
    private String columns;
    UMWeb web;
    /**
     * Unmodified copy of the launch URL, copied back into outurl on every tap and in onResume.
     */
    public String outurlPeizhi = "";
    private TextView font1, font2, font3, font4;
    private TextView button_down;
    /**
     * -1 means no font size is known; any other value makes closing return result 564. findView
     * loads it with a default of 2.
     */
    private int fontSizeApp = -1;
    /**
     * colorRed is the highlight color, read from the mall_blue resource.
     */
    private int colorBlack, colorRed;
    private LoadingDialog loadingDialog;
    private String sharePtype;
    /**
     * Maps grid position to platform: 0 WeChat Moments, 1 WeChat, 2 Weibo, 3 QQ, 4 Qzone, 5
     * Alipay. The index checks below (1, 2, 5, less than 6) depend on this order.
     */
    SHARE_MEDIA[] shareStyle = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.ALIPAY};
    /**
     * Holds the tapped grid index so asynchronous callbacks can still look up shareStyle[isSina]
     * after the click handler has returned.
     */
    int isSina = 0;
    /**
     * Busy flag checked on each tap; cleared while a share is being set up and set back by the
     * listener callbacks, the link callbacks and the end of the click handler.
     */
    boolean canshare = true;

    //是否可以分享
    boolean canShare;
    //是否是商品分享
    boolean isGoodsShare;
    /**
     * Article id from the extras; 0 means this is not a single-article share, which skips scoring,
     * share counting, send_id, the link id request and the add-to-library call.
     */
    int articid;
    String intro = "";

    /**
     * Thumbnail built once from imageurl and reused for the Alipay web card and the Weibo text
     * shares.
     */
    UMImage umImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_share_layout);
        // Tapping the empty area above the sheet closes it, returning 564 when a font size is set.
        findViewById(R.id.view_kongbai).setOnClickListener((view) -> {
            if (fontSizeApp != -1) {
                setResult(564);
            }
            finish();
        });
        shredUtil = SharedPreferenceUtil.getInstance();
        colorBlack = ContextCompat.getColor(this, R.color.mall_black);
        colorRed = ContextCompat.getColor(this, R.color.mall_blue);
        // findView must run before getIntentData, which may hide gridview, and before
        // initShareView, which sets its adapter; initShareView in turn needs imageurl from
        // getIntentData.
        findView();
        applyPermission();
        getIntentData();
        initShareView();
        initWindow();
    }

    private void findView() {
        button_down = (TextView) findViewById(R.id.center_button_down_text);
        gridview = (HorizontialListView) findViewById(R.id.center_button_gridview);
        font1 = (TextView) findViewById(R.id.font_1);
        font2 = (TextView) findViewById(R.id.font_2);
        font3 = (TextView) findViewById(R.id.font_3);
        font4 = (TextView) findViewById(R.id.font_4);
        // A default of 2 means the second font button is highlighted when nothing has been stored.
        fontSizeApp = shredUtil.getInt("font_size", 2);
        if (fontSizeApp != -1) {
            setFontColor(fontSizeApp);
        }
        button_down.setOnClickListener(this);
        font1.setOnClickListener(this);
        font2.setOnClickListener(this);
        font3.setOnClickListener(this);
        font4.setOnClickListener(this);
    }

    /**
     * Docks the window at the bottom, full width and content height, so the activity appears as a
     * sheet.
     */
    private void initWindow() {
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);//底部
        win.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }

    //读取分享参数
    private void getIntentData() {
        // Relies on the intent carrying extras, which launch always adds.
        Bundle bundle = getIntent().getExtras();
        outurl = bundle.getString("outurl");//指定分享的连接
        title = bundle.getString("title");
        imageurl = bundle.getString("imageurl");
        Log.i("tag", "imageurl=" + imageurl);
        columns = bundle.getString("columns");
        // isShare defaults to true, so callers using launch, which does not put it, always see the
        // channel grid.
        canShare = bundle.getBoolean("isShare", true);
        articid = bundle.getInt("articleId");
        intro = bundle.getString("intro");
        // An empty title falls back to the channel name; a missing intro, or the literal string
        // "undefind", falls back to the title.
        if (TextUtils.isEmpty(title)) {
            title = AppConfig.getInstance().getChannelName();
        }
        if (intro == null || "undefind".equals(intro)) {//没有intro时使用标题
            intro = title;
        }
        // columns and imageurl become empty strings so later string joins and UMImage creation
        // never receive null.
        if (columns == null) {
            columns = "";
        }
        if (imageurl == null) {
            imageurl = "";
        }
        outurlPeizhi = outurl;
        if (!canShare) {//不可分享时隐藏分享渠道
            gridview.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the channel adapter, prebuilds the shared thumbnail and installs the one click handler
     * that drives every share and copy.
     */
    private void initShareView() {
        gridview.setAdapter(new CenterGridviewAdapter(this));
        umImage = new UMImage(this, imageurl);
        // Handles one channel tap in order: side-effect requests, the tap gate, URL decoration,
        // then one of the send paths chosen by index.
        gridview.setOnItemClickListener((adapterView, view, index, l) -> {
            //添加积分
            int articleId = articid;
            // For an article, every tap posts a score request of type 4 and a share-count request
            // before the isItemClick gate, so a repeated tap still sends them; both responses are
            // ignored.
            if (articleId != 0) {
                HttpUtil.getInstance().getApiService().addCoin(RequestBody.create(MediaType.parse("application/json"),
                        GsonUtil.GsonString(new AddScorePost(4, String.valueOf(articleId)))))
                        .compose(RxUtils.ioSchedulerHelper())
                        .subscribe(new SimpleSubscriber<AddScoreBean>() {
                            @Override
                            public void onNext(AddScoreBean bean) {
                            }
                        });
                HttpUtil.getInstance().getReadInterface().shareCount(articleId).compose(RxUtils.ioSchedulerHelper()).subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onNext(BaseResponseBean bean) {
                    }
                });
            }
            // isItemClick stays false from here until a listener callback, the end of the
            // synchronous path or the copy path sets it back; the early-return paths leave it
            // false until the SDK reports back.
            if(!isItemClick){
                return;
            }
            isItemClick = false;
            // Starts again from the clean launch URL so parameters from an earlier tap are not
            // added twice.
            outurl = outurlPeizhi;
            isSina = index;
            isWeiXinBuShow = true;
            if (index == 0 || index == 1) {
                // For a goods share the title field itself is rewritten as channel name, "|", then
                // the old title.
                if(isGoodsShare){
                    //商品的时候特殊处理为 渠道+title
                    title = AppConfig.getInstance().getChannelName()+"|"+title;
                }
                isWeiXinBuShow = false;
            } else {
                isWeiXinBuShow = true;
            }
            if (canshare) {
                canshare = false;
                // Positions 0 to 5 share; any higher position falls through to copying the URL.
                if (index < 6) {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(ArticleShareActivity.this);
                    }
                    loadingDialog.show();
                    if (!outurl.contains("http")) {
                        outurl = "http://" + outurl;
                    }
                    String ptype = "";
                    if(articid!=0){//单篇文章的分享 添加发送的id
                        // A random UUID with its four hyphens removed gives 32 hex characters,
                        // appended as the send_id query parameter.
                        String uuid = UUID.randomUUID().toString();
                        String replace = uuid.replaceAll("-", "");
                        String sendIdParam = "&send_id="+replace;
                        outurl+=sendIdParam;
                    }
                    //微信朋友圈
                    try {
                        // ptype gives the platform family and sharePtype the exact channel: WeChat
                        // gives c with c or g, the QQ family gives b with b, h or i, Weibo gives
                        // d, and anything else gives e. Example: index 4 is QZONE, so ptype is b
                        // and sharePtype is h.
                        if (shareStyle[index].equals(SHARE_MEDIA.WEIXIN_CIRCLE) || shareStyle[index].equals(SHARE_MEDIA.WEIXIN)) {
                            ptype = "c";
                            if (shareStyle[index].equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                                sharePtype = "c";
                            } else if (shareStyle[index].equals(SHARE_MEDIA.WEIXIN)) {
                                sharePtype = "g";
                            }
                        }//QQ空间
                        else if (shareStyle[index].equals(SHARE_MEDIA.QQ) || shareStyle[index].equals(SHARE_MEDIA.QZONE) || shareStyle[index].equals(SHARE_MEDIA.TENCENT)) {
                            ptype = "b";
                            sharePtype = "b";
                            if (shareStyle[index].equals(SHARE_MEDIA.QQ)) {//QQ好友
                                sharePtype = "b";
                            } else if (shareStyle[index].equals(SHARE_MEDIA.QZONE)) {//QQ空间
                                sharePtype = "h";
                            } else if (shareStyle[index].equals(SHARE_MEDIA.TENCENT)) {//腾讯微博
                                sharePtype = "i";
                            }
                        }//微博
                        else if (shareStyle[index].equals(SHARE_MEDIA.SINA)) {
                            ptype = "d";
                            sharePtype = "d";
                        } else { //其他渠道
                            ptype = "e";
                            sharePtype = "e";
                        }
                        //分享的时候 默认都需要添加ptype 的标示
                        outurl = outurl + "&ptype=" + ptype;

                        web = new UMWeb(outurl);//连接地址
                        web.setTitle(title);//标题
                        web.setThumb(new UMImage(ArticleShareActivity.this, imageurl));  //缩略图

                        web.setDescription(intro);//描述
                        // canshare goes back to true before sending, so only isItemClick keeps
                        // blocking taps while the SDK works.
                        canshare = true;
                        //短联接
                        if (index == 2 || index == 5) {
                            //支付宝直接分享网页，微博走短连接分享
                            if (index == 5) {
                                // Alipay (index 5) gets a fresh web card with the prebuilt umImage
                                // thumbnail and returns, leaving isItemClick false until the
                                // listener fires.
                                UMWeb web = new UMWeb(outurl);//连接地址
                                web.setTitle(title);//标题
                                web.setThumb(umImage);  //缩略图
                                web.setDescription(intro);//描述
                                new ShareAction(ArticleShareActivity.this)
                                        .withMedia(web)
                                        .setPlatform(shareStyle[isSina])
                                        .setCallback(shareListener)
                                        .share();
                                return;
                            } else {
                                // Weibo (index 2) asks the short-link service to shorten outurl,
                                // then shares plain text plus the image instead of a web card.
                                HttpUtil.getInstance().getCommonInterface().getDuanLianJie("YOUR_SOURCE_APP_KEY", outurl)
                                        .compose(RxUtils.rxSchedulerHelper())
                                        .subscribe(new Subscriber<ResponseBody>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // If the request fails, the long outurl is shared;
                                                // for non-goods shares the text is title, intro and
                                                // URL run together.
                                                Logl.e("运行短链接报错：" + e.getMessage());
                                                if (isGoodsShare) {
                                                    new ShareAction(ArticleShareActivity.this).withMedia(umImage).withText("我发现了一款商品，" + title + " 快来看看吧！" + outurl).setPlatform(shareStyle[isSina]).setCallback(shareListener).share();
                                                } else {
                                                    new ShareAction(ArticleShareActivity.this)
                                                            .withMedia(umImage).withText(title + intro + outurl)
                                                            .setPlatform(shareStyle[isSina])//传入平台
                                                            .setCallback(shareListener)//回调监听器
                                                            .share();
                                                }
                                            }

                                            @Override
                                            public void onNext(ResponseBody response) {
                                                Logl.e("onNext短连接:" + response);
                                                // Reads the body as a JSON array and takes url_short
                                                // from its first element; if reading or parsing
                                                // fails, res stays null.
                                                String result = null;
                                                try {
                                                    result = response.string();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                String res = null;
                                                try {
                                                    JSONArray mads = new JSONArray(result);
                                                    JSONObject finaljson = mads.getJSONObject(0);
                                                    res = finaljson.getString("url_short");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // The Weibo index that leads here passes the 2-or-5
                                                // test, so the choice comes down to whether a short
                                                // URL was parsed; without one the long outurl is
                                                // used.
                                                if ((isSina == 2 || isSina == 5) && null != res) {
                                                    if (isGoodsShare) {
                                                        new ShareAction(ArticleShareActivity.this).withMedia(umImage).withText("我发现了一款商品，" + title + " 快来看看吧！" + res).setPlatform(shareStyle[isSina]).setCallback(shareListener).share();
                                                    } else {
                                                        new ShareAction(ArticleShareActivity.this).withMedia(umImage).withText(title + res).setPlatform(shareStyle[isSina]).setCallback(shareListener).share();
                                                    }
                                                } else {
                                                    if (isGoodsShare) {
                                                        new ShareAction(ArticleShareActivity.this).withMedia(umImage).withText("我发现了一款商品，" + title + " 快来看看吧！" + outurl).setPlatform(shareStyle[isSina]).setCallback(shareListener).share();
                                                    } else {
                                                        new ShareAction(ArticleShareActivity.this).withMedia(umImage).withText(title + outurl).setPlatform(shareStyle[isSina]).setCallback(shareListener).share();
                                                    }
                                                }
                                            }
                                        });
                            }
                        } else if (index == 1) { //微信小程序分享
                            //路径中带上文章的id和用户sid
                            String url = imageurl.replace("-w1080", "-w220");//使用小图
                            // The mini-program thumbnail uses imageurl with "-w1080" replaced by
                            // "-w220".
                            UMImage uMImage = new UMImage(this, url);
                            // The page path carries the article id and the user sid, the latter
                            // twice, as usid and as shareUserId.
                            String path = "/pages/article/detail/index?articleId=" + articid + "&usid=" + AppConfig.getInstance().getUserSid() + "&shareUserId=" + AppConfig.getInstance().getUserSid() + "&cardSourceEnum=ARTICLE_SHARE&cardTypeEnum=ANNUAL_CARD";
                            // 代表分享小程序
                            UMMin min = new UMMin(outurl);
                            Log.i("tag", "outurl=" + outurl);
                            min.setThumb(uMImage); // 微信小程序分享封面图
                            min.setTitle(title); // 微信小程序分享标题
                            min.setDescription(intro);   // 微信小程序分享描述
                            min.setPath(path); // 微信小程序分享路径（跳转对应页面）
                            // The target mini-program id comes from the application's domain
                            // strategy.
                            min.setUserName(MuchApplication.getInstanse().getDomainStragety().getMinNameCode()); // 微信小程序分享 原始id
                            // Sent to WeChat directly rather than to shareStyle[isSina]; the
                            // return leaves isItemClick false until the listener callback.
                            new ShareAction(ArticleShareActivity.this)
                                    .withMedia(min)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)
                                    .share();
                            return;
                        } else { //其他渠道的分享
                            // Only index 0 can reach this test, since 1, 2 and 5 were handled
                            // above. A WeChat Moments article share first asks the server for a
                            // link id, with canshare held false until the request completes or
                            // fails.
                            if(index<2&&articid!=0){//单篇文章分享到微信时，先获取分享连接
                                canshare = false;
                                HttpUtil.getInstance().getReadInterface().getWeixinShareLink(RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(new ShareLinkBean(articleId, AppConfig.getInstance().getUserSid(), title, columns + "", imageurl, AppConfig.getInstance().getUserSid(), "ARTICLE_SHARE", "ANNUAL_CARD"))))
                                        .compose(RxUtils.rxSchedulerHelper())
                                        .subscribe(new Subscriber<LinkDataBean>() {
                                            @Override
                                            public void onCompleted() {
                                                canshare = true;
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                canshare = true;

                                                // If the link request fails, the web card built
                                                // earlier, without linkId, is shared.
                                                new ShareAction(ArticleShareActivity.this).withText(title).withMedia(web)
                                                        .setPlatform(shareStyle[isSina])
                                                        .setCallback(shareListener)
                                                        .share();
                                            }

                                            @Override
                                            public void onNext(LinkDataBean shareLinkBean) {
                                                // On success the web card is rebuilt with "&linkId="
                                                // appended to the already decorated URL.
                                                outurl += "&linkId=" + shareLinkBean.data.linkId;//添加到连接值后面
                                                web = new UMWeb(outurl);//连接地址
                                                web.setTitle(title);//标题
                                                web.setThumb(new UMImage(ArticleShareActivity.this, imageurl));  //缩略图
                                                web.setDescription(intro);//描述
                                                new ShareAction(ArticleShareActivity.this).withText(title).withMedia(web)
                                                        .setPlatform(shareStyle[isSina])
                                                        .setCallback(shareListener)
                                                        .share();
                                            }
                                        });
                                return;
                            }else{
                                // Indices 3 and 4, and index 0 without an article id, send the
                                // prebuilt web card with the title as text.
                                new ShareAction(ArticleShareActivity.this).withText(title).withMedia(web)
                                        .setPlatform(shareStyle[isSina])
                                        .setCallback(shareListener)
                                        .share();
                            }
                        }
                        // Reached only on this synchronous path; re-enables taps at once without
                        // waiting for the listener.
                        isItemClick = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else { //复制
                    // Copy path: writes outurl to the clipboard, which here is still the launch
                    // URL restored at the top of the handler, with no tracking parameters.
                    isItemClick = true;
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(outurl);
                    ToastUtil.showBottom("复制成功！");
                }
                // Runs after every path except the early returns inside the try.
                this.canshare = true;
            } else {
                // Shown when a tap arrives while canshare is false, for instance during the
                // link-id request.
                ToastUtil.showBottom("系统繁忙，不要频繁操作！");
            }
        });
    }

    /**
     * On Android 6 and later, asks for external storage write permission with request code 101 if
     * it is not already granted; earlier versions grant it at install time.
     */
    private void applyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionGen.needPermission(this, 101, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                });
            }
        }
    }

    /**
     * 使用GBK对字符串进行URL编码
     *
     * @param str 原始字符串
     * @return 编码后的字符串，出错或为null时返回空字符串
     */
    public static String getURLEncoderString(String str) {
        // Example: "a b" encodes to "a+b"; null, or an encoding error, yields an empty string.
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = URLEncoder.encode(str, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 友盟的回调监听器，一定要传入否则监听不到结果
     */
    private boolean isItemClick = true;
    /**
     * Shared by every ShareAction here; each callback sets both busy flags back to true so the
     * sheet accepts taps again.
     */
    UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The start callback already reopens both gates, so taps are accepted while the
            // platform app is in front.
            Log.i("tag", "onStart");
            isItemClick = true;
            canshare = true;
        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i("tag", "onResult=" + platform.toString());
            canshare = true;
            isItemClick = true;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            // A successful article share adds the article to the user's personal library with an
            // empty recommendation; the response is ignored.
            if(articid!=0){
                //加入到个人库
                HashMap<String, Object> param = new HashMap<>();
                param.put("contentId", articid + "");
                param.put("recommenDation", "");
                HttpUtil.getInstance().getReadInterface().addArticleToPerson(RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(param)))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new Subscriber<AddArticleBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(AddArticleBean bean) {

                            }
                        });
            }
            // Analytics event 2 is recorded for every successful share.
            MobclickHelper.getInstance().guestMobclickAgent(2);
            //分享成功后调用的结果
            if (isGoodsShare) {//商品分享成功后关闭
                // Goods shares close with result 564 after success.
                finish();
                setResult(564);
                return;
            }
            // Empties any stored "callback" preference value.
            if (shredUtil.getString("callback", "") != "") {
                //清除
                shredUtil.putString("callback", "");
            }
            // Non-article shares close after success; article shares keep the sheet open.
            if (articid == 0) {
                finish();
                return;
            }
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i("tag", "onError=" + t.getMessage());
            canshare = true;
            isItemClick = true;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Errors close the sheet without setting a result here, as cancellations do below.
            finish();
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i("tag", "onCancel=" + platform.toString());
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            canshare = true;
            isItemClick = true;
            finish();
        }
    };

    /**
     * Dispatches on message code: 99 carries a short-link response, while 0, 1 and 2 close the
     * activity.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99://成功返回连接
                    try {
                        // Same parsing as the Weibo short-link path; on success the short URL
                        // replaces outurl and is shared as text if the last tap was Weibo or
                        // Alipay.
                        String result = msg.obj.toString();
                        JSONArray mads = new JSONArray(result);
                        JSONObject finaljson = mads.getJSONObject(0);
                        outurl = finaljson.getString("url_short");
                        if (isSina == 2 || isSina == 5) {
                            new ShareAction(ArticleShareActivity.this).withMedia(umImage).withText(title + outurl).setPlatform(shareStyle[isSina]).setCallback(shareListener).share();
                        }
                    } catch (Exception e) {
                        // Any failure, including a null obj, restores outurl from the launch
                        // extra.
                        Intent intent = getIntent();
                        Bundle bundle = intent.getExtras();
                        outurl = bundle.getString("outurl");//指定分享的连接
                    }
                    break;
                case 0: //cancel
                    if (isYicici) {
                        isWeiXinBuShow = true;
                    }
                    finish();
                    break;
                case 1://success
                    // On the first success isYicici flips to false, so later successes only close.
                    if (isYicici) {
                        isWeiXinBuShow = true;
                        if (isWeiXinBuShow) {
                            isYicici = false;
                        }
                    }
                    finish();
                    break;
                case 2://error
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 生成唯一标识
     */
    private String buildTransaction(final String wxStr) {
        // Example: null gives just the current millisecond count; "img" gives "img" followed by
        // that count.
        return wxStr == null ? String.valueOf(System.currentTimeMillis()) : wxStr + System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        // Each font button saves its size, 1 to 4, and re-highlights; the close text returns 564
        // when a size is set.
        switch (view.getId()) {
            case R.id.font_1:
                shredUtil.putInt("font_size", 1);
                setFontColor(1);
                break;
            case R.id.font_2:
                shredUtil.putInt("font_size", 2);
                setFontColor(2);
                break;
            case R.id.font_3:
                shredUtil.putInt("font_size", 3);
                setFontColor(3);
                break;
            case R.id.font_4:
                shredUtil.putInt("font_size", 4);
                setFontColor(4);
                break;
            case R.id.center_button_down_text:
                if (fontSizeApp != -1) {
                    setResult(564);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all four buttons to black, then highlights the one for size; -1 changes nothing, and
     * sizes outside 1 to 4 leave all four black.
     */
    private void setFontColor(int size) {
        if (size == -1) {
            return;
        }
        font1.setTextColor(colorBlack);
        font2.setTextColor(colorBlack);
        font3.setTextColor(colorBlack);
        font4.setTextColor(colorBlack);
        switch (size) {
            case 1:
                font1.setTextColor(colorRed);
                break;
            case 2:
                font2.setTextColor(colorRed);
                break;
            case 3:
                font3.setTextColor(colorRed);
                break;
            case 4:
                font4.setTextColor(colorRed);
                break;
            default:
                break;
        }
    }

    /**
     * 返回时带回字号设置结果
     */
    @Override
    public void onBackPressed() {
        // Returns 564 on back when a font size is known, matching the other close paths.
        if (fontSizeApp != -1) {
            setResult(564);
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops parameters appended during a share when the user comes back from the platform app.
        outurl = outurlPeizhi;
    }

    @Override
    public void onPause() {
        // Hides the loading dialog when the platform app takes the foreground.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * Starts the sheet for a result with request code 291 and a slide-up animation; isShare is not
     * passed, so the channel grid is shown.
     */
    public static void launch(Activity activity, String outurl, String title, String intro, String imageurl, int articleId, String columns) {
        Intent intent = new Intent(activity, ArticleShareActivity.class);
        intent.putExtra("outurl", outurl);
        intent.putExtra("title", title);
        intent.putExtra("intro", intro);
        intent.putExtra("imageurl", imageurl);
        intent.putExtra("articleId", articleId);
        intent.putExtra("columns", columns);
        activity.startActivityForResult(intent, 291);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng SDK so it can report the outcome of platform-app shares
        // through shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
