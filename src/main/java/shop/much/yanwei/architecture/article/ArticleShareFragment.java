/*
 * Shows a bottom-docked share panel for a link and hands the link to the Umeng ShareAction for the
 * platform picked in a horizontal grid. newInstance packs link, title, image, columns, article id
 * and intro into the fragment arguments. onBindView reads them in getData and then wires the grid
 * in initPlatform. Each click rebuilds outurl from the saved copy in outurlPeizhi, appends
 * tracking parameters, and either shares at once or first asks a backend for a short link or a
 * link id. The shared shareListener resets the two click guards, dismisses the loading dialog and
 * pops the fragment on most outcomes.
 */
package shop.much.yanwei.architecture.article;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.CenterGridviewAdapter;
import shop.much.yanwei.architecture.article.entity.AddArticleBean;
import shop.much.yanwei.architecture.article.presenter.ArticleSharePresenter;
import shop.much.yanwei.architecture.article.view.IArticleShareView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.bean.LinkDataBean;
import shop.much.yanwei.bean.ShareLinkBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.Logl;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.HorizontialListView;

/**
 * Works as both the view and the delegate of ArticleSharePresenter, so the presenter can be driven
 * with mPresenter.syncData and mPresenter.getShareCard.
 */
public class ArticleShareFragment extends BaseDelegate<IArticleShareView, ArticleSharePresenter> implements IArticleShareView {

    /**
     * Argument keys. newInstance writes the same literal strings, so changing one side without the
     * other makes getData read null or a default.
     */
    private static final String IMAGE_URL = "imageurl";
    private static final String TITLE = "title";
    private static final String INTRO = "intro";
    private static final String OUT_URL = "outurl";
    private static final String COLUMNS = "columns";
    private static final String IS_SHARE = "isShare";
    private static final String ARTICLE_ID = "articleId";
    private String appshare = "";
    private String wordshare = "";
    /**
     * Set to false for grid positions 0 and 1 (the two WEIXIN entries) and to true for every other
     * position on each click.
     */
    private boolean isWeiXinBuShow = true;
    private boolean isYicici = true;
    /**
     * Working link for the current click. Query parameters are appended to it, so it is reset from
     * outurlPeizhi before each click and in onResume.
     */
    String outurl = "";
    String imageurl = "";
    String title = "示例";
    String intro = "";
    /**
     * Untouched copy of the link as it came from the arguments, used to rebuild outurl so
     * parameters from an earlier click do not pile up.
     */
    public String outurlPeizhi = "";
    @BindView(R.id.center_button_gridview)
    HorizontialListView gridview;
    @BindView(R.id.font_1)
    TextView font1;
    @BindView(R.id.font_2)
    TextView font2;
    @BindView(R.id.font_3)
    TextView font3;
    @BindView(R.id.font_4)
    TextView font4;
    @BindView(R.id.center_button_down_text)
    TextView button_down;
    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindColor(R.color.mall_blue)
    int colorRed;
    /**
     * The font and close handlers send result 564 only while this differs from -1.
     */
    private int fontSizeApp = -1;
    private String columns;

    private SharedPreferenceUtil shredUtil;
    private String uuid;
    private LoadingDialog loadingDialog;
    /**
     * Platform code sent to getShareCard, finer than the pType put in the URL: WEIXIN_CIRCLE gives
     * "c" and WEIXIN gives "g", but both put ptype=c in the URL.
     */
    private String sharePtype;
    /**
     * Read from the isShare argument with a default of true. newInstance never writes that key, so
     * a fragment built through it always keeps the grid visible.
     */
    boolean canShare;
    boolean isGoodsShare;
    /**
     * Zero means a card share rather than an article share. That choice picks getShareCard over
     * the link-id request and decides whether the fragment pops after a successful share.
     */
    int articid;

    /**
     * Packs the values into a Bundle under the keys read back in getData. articeId 0 marks a card
     * share.
     */
    public static ArticleShareFragment newInstance(String outurl, String title, String linkimage, String columns, int articeId, String content) {
        ArticleShareFragment fragment = new ArticleShareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("outurl", outurl);
        bundle.putString("title", title);
        bundle.putString("imageurl", linkimage);
        bundle.putString("columns", columns);
        bundle.putInt("articleId", articeId);
        bundle.putString("intro", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.article_share_layout;
    }

    @Override
    public ArticleSharePresenter createPresenter() {
        // Set before the presenter is returned so the base delegate does not build a toolbar for
        // this panel.
        isUseToolBar = false;
        return new ArticleSharePresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        loadingDialog = new LoadingDialog(getContext());
        shredUtil = SharedPreferenceUtil.getInstance();
        appshare = "100";
        wordshare = "50";
        // getData must run before initPlatform, because initPlatform calls imageurl.length() and
        // relies on getData having turned a null image URL into "".
        initPermission();
        initWindow();
        getData();
        initPlatform();
    }

    private void initWindow() {
        // Changes the window of the hosting activity, not of this fragment, so the whole activity
        // docks at the bottom with full width and content height.
        Window window = getActivity().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void getData() {
        Bundle bundle = getArguments();
        outurl = bundle.getString(OUT_URL);
        title = bundle.getString(TITLE);
        imageurl = bundle.getString(IMAGE_URL);
        columns = bundle.getString(COLUMNS);
        canShare = bundle.getBoolean(IS_SHARE, true);
        articid = bundle.getInt(ARTICLE_ID);
        intro = bundle.getString(INTRO);
        if (intro == null)
            intro = title;
        if (columns == null)
            columns = "";
        // An intro equal to the literal "undefind" is also replaced by the title.
        if ("undefind".equals(intro))
            intro = title;
        if (title == null || "".equals(title))
            title = "示例商城";
        if (intro == null)
            intro = title;
        if (imageurl == null)
            imageurl = "";
        // The saved copy is taken after all fallbacks, and outurl itself is never defaulted, so a
        // null outurl argument stays null here.
        outurlPeizhi = outurl;
        if (!canShare) {
            gridview.setVisibility(View.GONE);
        }
    }

    UMImage umImage;
    UMWeb web;

    /**
     * Grid positions 0 to 5 index this array in this order. Positions 2 (SINA) and 5 (ALIPAY)
     * share text plus an image, and the others share a web card.
     */
    SHARE_MEDIA[] shareStyle = {SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.ALIPAY};
    /**
     * Second guard. While it is false, a click that passes isItemClick only shows the busy toast.
     */
    boolean canshare = true;
    /**
     * First guard. While it is false, clicks are silently ignored. It is cleared again by
     * shareListener or by the synchronous paths below.
     */
    private boolean isItemClick = true;

    /**
     * umImage falls back to the bundled logo when no image URL was passed. It is used for the text
     * shares, while web cards always use imageurl as the thumbnail.
     */
    private void initPlatform() {
        gridview.setAdapter(new CenterGridviewAdapter(getContext()));
        if (imageurl.length() == 0)
            umImage = new UMImage(getContext(), R.mipmap.logo);
        else
            umImage = new UMImage(getContext(), imageurl);
        gridview.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> {
            // For article shares syncData runs on every click, before either guard is checked, so
            // ignored clicks still reach the presenter.
            if (articid != 0) {
                mPresenter.syncData(articid);
            }
            if (!isItemClick) {
                return;
            }
            isItemClick = false;
            outurl = outurlPeizhi;//每次点击之前都复制一份
            isSina = position;
            isWeiXinBuShow = true;
            if (position == 0 || position == 1) {
                if (isGoodsShare) {
                    // The prefix is added to the title field itself, so each WEIXIN click on a
                    // goods share adds it once more.
                    title = "示例商城|" + title;
                }
                isWeiXinBuShow = false;
            } else {
                isWeiXinBuShow = true;
            }

            if (canshare) {
                // Both guards are now held. Later code must clear them or hand them to
                // shareListener, or the grid stops responding.
                canshare = false;
                // The adapter's item count is not shown here. Only positions 0 to 5 map into
                // shareStyle; position 6 and above copy the link instead.
                if (position < shareStyle.length) {//分享
                    //获取ptyp
                    if (loadingDialog == null) {
                        // Recreated only if missing. onBindView normally creates it, and onPause
                        // just dismisses it.
                        loadingDialog = new LoadingDialog(getContext());
                    }
                    loadingDialog.show();
                    if (outurl.contains("http")) {
                    } else {
                        outurl = "http://" + outurl;
                    }
                    uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    if (articid != 0) {
                        // Article links get a fresh 32-character hex send_id, the random UUID with
                        // its dashes removed, so each share of the same article carries its own
                        // id.
                        String s1 = "&send_id=" + UUID.randomUUID().toString().replaceAll("-", "");
                        outurl = outurl + s1;
                    }
                    try {
                        // Mapping of position to pType and sharePtype: 0 gives c and c, 1 gives c
                        // and g, 2 gives d and d, 3 gives b and b, 4 gives b and h, 5 gives e and
                        // e.
                        String pType = "e";
                        if (shareStyle[position].equals(SHARE_MEDIA.WEIXIN_CIRCLE) || shareStyle[position].equals(SHARE_MEDIA.WEIXIN)) {
                            pType = "c";
                            if (shareStyle[position].equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                                sharePtype = "c";
                            } else if (shareStyle[position].equals(SHARE_MEDIA.WEIXIN)) {
                                sharePtype = "g";
                            }
                        } else if (shareStyle[position].equals(SHARE_MEDIA.QQ) || shareStyle[position].equals(SHARE_MEDIA.QZONE) || shareStyle[position].equals(SHARE_MEDIA.TENCENT)) {
                            pType = "b";
                            sharePtype = "b";
                            if (shareStyle[position].equals(SHARE_MEDIA.QQ)) {
                                sharePtype = "b";
                            } else if (shareStyle[position].equals(SHARE_MEDIA.QZONE)) {
                                sharePtype = "h";
                            } else if (shareStyle[position].equals(SHARE_MEDIA.TENCENT)) {
                                sharePtype = "i";
                            }
                        } else {
                            if (shareStyle[position].equals(SHARE_MEDIA.SINA)) {
                                pType = "d";
                                sharePtype = "d";
                            } else {
                                pType = "e";
                                sharePtype = "e";
                            }
                        }
                        // Card shares ask the presenter for a share card with the user sid and the
                        // finer platform code. The share below still goes ahead without waiting
                        // for that request.
                        if (articid == 0) {//如果不是文章就走card分享
                            Logl.e("来到card分享");
                            mPresenter.getShareCard(AppConfig.getInstance().getUserSid(), sharePtype);
                        }
                        outurl = outurl + "&ptype=" + pType;
                        // Built from the link before any linkId is added. The link-id request
                        // replaces it later for WEIXIN article shares.
                        web = new UMWeb(outurl);
                        web.setTitle(title);
                        web.setThumb(new UMImage(getContext(), imageurl));
                        web.setDescription(intro);
                        // canshare is cleared early here. On the SINA path the short-link request
                        // is still pending when the next click may start.
                        canshare = true;
                        if (position == 2 || position == 5) {
                            // ALIPAY shares plain text with the link appended plus umImage, with
                            // no web card. It returns at once, so isItemClick stays false until
                            // shareListener clears it.
                            if (position == 5) {//支付宝分享
                                new ShareAction(getActivity())
                                        .withMedia(umImage)
                                        .withText("我发现了示例商城的一款商品，" + title + " 快来看看吧！" + outurl)
                                        .setPlatform(shareStyle[isSina])
                                        .setCallback(shareListener)
                                        .share();
                                return;
                            } else {//新浪微博分享先获取短链接
                                // SINA first converts the long link into a short one. The request
                                // has no loading cleanup of its own, so the dialog shown above is
                                // dismissed only through shareListener.
                                HttpUtil.getInstance().getCommonInterface()
                                        .getDuanLianJie("YOUR_SINA_APP_KEY", outurl)
                                        .compose(RxUtils.rxSchedulerHelper())
                                        .subscribe(new Subscriber<ResponseBody>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // If the short-link call fails, the full outurl is
                                                // shared. This is the only SINA text that also
                                                // includes intro.
                                                Logl.e("运行短链接报错：" + e.getMessage());
                                                if (isGoodsShare) {
                                                    new ShareAction(getActivity())
                                                            .withMedia(umImage)
                                                            .withText("我发现了示例商城的一款商品，" + title + " 快来看看吧！" + outurl)
                                                            .setPlatform(shareStyle[isSina])
                                                            .setCallback(shareListener)
                                                            .share();

                                                } else {
                                                    new ShareAction(getActivity())
                                                            .withMedia(umImage)
                                                            .withText(title + intro + outurl)
                                                            .setPlatform(shareStyle[isSina])
                                                            .setCallback(shareListener)
                                                            .share();
                                                }
                                            }

                                            @Override
                                            public void onNext(ResponseBody body) {
                                                Logl.e("onNext短连接:" + body);
                                                String a = null;
                                                try {
                                                    // body.string() consumes the response. On
                                                    // IOException a stays null, and new JSONArray(null)
                                                    // then throws, which leaves s null.
                                                    a = body.string();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                String s = null;
                                                try {
                                                    JSONArray jsonArray = new JSONArray(a);
                                                    s = jsonArray.getJSONObject(0).getString("url_short");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // A failed parse leaves s null, so the full outurl
                                                // is shared instead.
                                                if ((isSina == 2 || isSina == 5) && s != null) {
                                                    // isSina still holds the clicked position, because
                                                    // the callback runs later on the scheduler chosen by
                                                    // rxSchedulerHelper and reads the field rather than
                                                    // a local.
                                                    Log.i("tag", "isGoodsShare=" + isGoodsShare);
                                                    if (isGoodsShare) {
                                                        new ShareAction(getActivity())
                                                                .withMedia(umImage)
                                                                .withText("我发现了示例商城的一款商品，" + title + " 快来看看吧！" + s)
                                                                .setPlatform(shareStyle[isSina])
                                                                .setCallback(shareListener)
                                                                .share();

                                                    } else {
                                                        new ShareAction(getActivity())
                                                                .withMedia(umImage)
                                                                .withText(title + s)
                                                                .setPlatform(shareStyle[isSina])
                                                                .setCallback(shareListener)
                                                                .share();
                                                    }
                                                } else {
                                                    if (isGoodsShare) {
                                                        new ShareAction(getActivity())
                                                                .withMedia(umImage)
                                                                .withText("我发现了示例商城的一款商品，" + title + " 快来看看吧！" + outurl)
                                                                .setPlatform(shareStyle[isSina])
                                                                .setCallback(shareListener)
                                                                .share();

                                                    } else {
                                                        new ShareAction(getActivity())
                                                                .withMedia(umImage)
                                                                .withText(title + outurl)
                                                                .setPlatform(shareStyle[isSina])
                                                                .setCallback(shareListener)
                                                                .share();
                                                    }
                                                }
                                            }
                                        });
                            }
                        } else {//qq，微信，qq空间，微信朋友圈分享
                            // Positions 3 and 4, and WEIXIN positions on card shares, share the
                            // prepared web card at once. Only WEIXIN positions on article shares
                            // go through the link-id request.
                            if (position >= 2 || articid == 0) {
                                new ShareAction(getActivity())
                                        .withText(title)
                                        .withMedia(web)
                                        .setPlatform(shareStyle[isSina])
                                        .setCallback(shareListener)
                                        .share();
                            } else {
                                // Held false until the request completes or fails. The early
                                // return below skips the reset at the end of the handler.
                                canshare = false;
                                // Posts a JSON ShareLinkBean naming the article, the user sid
                                // (passed twice), title, columns and image, so the server can
                                // issue a linkId for this share.
                                HttpUtil.getInstance().getCommonInterface()
                                        .getWeixinShareLink(RequestBody.create(MediaType.parse("application/json"),
                                                GsonUtil.GsonString(new ShareLinkBean(articid, AppConfig.getInstance().getUserSid(),
                                                        title, "" + columns, imageurl, AppConfig.getInstance().getUserSid(),
                                                        "ARTICLE_SHARE", "ANNUAL_CARD"))))
                                        .compose(RxUtils.rxSchedulerHelper())
                                        .subscribe(new Subscriber<LinkDataBean>() {

                                            @Override
                                            public void onCompleted() {
                                                canshare = true;
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // On failure the web card built before the request
                                                // is shared, without a linkId.
                                                canshare = true;
                                                new ShareAction(getActivity())
                                                        .withText(title)
                                                        .withMedia(web)
                                                        .setPlatform(shareStyle[isSina])
                                                        .setCallback(shareListener)
                                                        .share();
                                            }

                                            @Override
                                            public void onNext(LinkDataBean info) {
                                                outurl = outurl + "&linkId=" + info.data.linkId;
                                                web = new UMWeb(outurl);
                                                web.setTitle(title);
                                                web.setThumb(new UMImage(getContext(), imageurl));
                                                web.setDescription(intro);
                                                Logl.e("准备分享：" + outurl);
                                                new ShareAction(getActivity())
                                                        .withText(title)
                                                        .withMedia(web)
                                                        .setPlatform(shareStyle[isSina])
                                                        .setCallback(shareListener)
                                                        .share();
                                            }
                                        });
                                return;
                            }
                        }
                        // Reached by the synchronous direct share and by the SINA path after it
                        // starts its request. Both guards are free again before the share result
                        // arrives.
                        isItemClick = true;
                    } catch (Exception e) {
                        Logl.e("分享出错：" + e.getMessage());
                        isItemClick = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                } else {//复制链接
                    isItemClick = true;
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(outurl);
                    ToastUtil.showBottom("复制成功！");
                }
                canshare = true;
            } else {
                // Shown only when isItemClick was free while canshare was still held.
                ToastUtil.showBottom("系统繁忙，不要频繁操作");
            }
        });
    }

    /**
     * Holds the last clicked position. The async callbacks index shareStyle with it, so a new
     * click before a response arrives changes the platform used.
     */
    int isSina = 0;

    /**
     * One listener shared by every ShareAction above. Each of its callbacks frees both click
     * guards, so a stuck guard clears as soon as the SDK reports anything.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            Log.i("tag", "onStart");
            // onStart does not dismiss the loading dialog. That happens in onResult, onError,
            // onCancel or onPause.
            isItemClick = true;
            canshare = true;
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            Log.i("tag", "onResult=" + media.toString());
            canshare = true;
            isItemClick = true;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // After a successful article share, the article id is posted with an empty
            // recommenDation to the read service. Its reply is read but not acted on, and errors
            // are ignored.
            if (articid != 0) {
                Map<String, String> map = new HashMap<>();
                map.put("contentId", "" + articid);
                map.put("recommenDation", "");
                HttpUtil.getInstance().getReadInterface()
                        .addArticleToPerson(RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map)))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new Subscriber<AddArticleBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(AddArticleBean addArticle) {
                                int code = addArticle.code;
                            }
                        });
            }
            // Goods shares always close the panel and report 564 to the previous fragment. Card
            // shares close it without a result, and article shares leave the panel open.
            if (isGoodsShare) {//如果是商店项目的分享
                pop();
                setFragmentResult(564, null);
            } else {
                // Clears a stored "callback" preference after a successful non-goods share.
                if (shredUtil.getString("callback", "") != "") {
                    shredUtil.putString("callback", "");//清楚原有的回调，重置回调
                }
                if (articid == 0) {
                    pop();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            Log.i("tag", "onError=" + throwable.getMessage());
            canshare = true;
            isItemClick = true;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Unlike onResult, a failed or cancelled share always pops the panel, whatever the
            // share type.
            pop();
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            Log.i("tag", "onCancel=" + media.toString());
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            canshare = true;
            isItemClick = true;
            pop();
        }
    };

    private void initPermission() {
        // WRITE_EXTERNAL_STORAGE is requested with code 101 through PermissionGen only when it is
        // not already granted. The share flow does not wait for the answer.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.needPermission(this, 101, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * The blank area and the bottom text both close the panel. The four font views only change
     * which label is highlighted.
     */
    @OnClick({R.id.center_button_down_text, R.id.font_1, R.id.font_2, R.id.font_3, R.id.font_4, R.id.view_kongbai})
    void onViewClickListener(View v) {
        switch (v.getId()) {
            case R.id.view_kongbai:
                // Result 564 tells the previous fragment to refresh, and is only sent when
                // fontSizeApp holds a chosen size.
                if (fontSizeApp != -1) {
                    setFragmentResult(564, null);
                }
                pop();
                break;
            case R.id.center_button_down_text:
                if (fontSizeApp != -1) {
                    setFragmentResult(564, null);
                }
                pop();
                break;
            case R.id.font_1:
                setFontColor(1);
                break;
            case R.id.font_2:
                setFontColor(2);
                break;
            case R.id.font_3:
                setFontColor(3);
                break;
            case R.id.font_4:
                setFontColor(4);
                break;
            default:
                break;
        }
    }

    /**
     * Positions 1 to 4 map to font1 to font4. Any other value leaves all four in colorBlack after
     * the reset, and -1 returns before touching any view.
     */
    private void setFontColor(int position) {
        if (position == -1)
            return;
        // All four labels are reset first so that at most one shows colorRed after the switch.
        font1.setTextColor(colorBlack);
        font2.setTextColor(colorBlack);
        font3.setTextColor(colorBlack);
        font4.setTextColor(colorBlack);
        switch (position) {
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


    @Override
    public boolean onBackPressedSupport() {
        // Same result rule as the close handlers, so leaving with the back key tells the previous
        // fragment the same thing.
        if (fontSizeApp != -1) {
            setFragmentResult(564, null);
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a share app restores the bare link, dropping parameters appended by the
        // last click.
        outurl = outurlPeizhi;
    }

    @Override
    public void onPause() {
        // Dismissed here because the share app takes focus. Otherwise the dialog could still be
        // showing when the user returns.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }

}
