/*
 * Runs a bottom-anchored share sheet for one goods item, driven by a ShareContentBean and flags
 * passed in the launching intent. Tapping a grid item makes a fresh link id and writes a
 * mini-program page path into the bean's url. It then asks the backend for a share image. The
 * Moments branch posts a JSON card payload and shares the returned picture, while the friends
 * branch shares a WeChat mini-program card whose thumbnail is the returned picture and whose path
 * carries the same query data. All three request methods use getRetrenchPrice to set the
 * price-drop figure and coupon flag. The Umeng listener closes the loading dialog, records
 * analytics, may reopen the sheet for group-buy shares, and decides whether to finish.
 */
package shop.much.yanwei.apshare;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.ResponseBody;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.ShareTitleBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.eum.TripSpu;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.Logl;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.SharedPreferenceUtil;

/**
 * A plain Activity made to act as a dismissible bottom sheet by its layout, the blank-area click
 * listener and the window sizing in initWindow; it is also the click listener for its own close
 * button.
 */
public class GoodShareActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_good_share);
        // Only getShareFriendNew shows this dialog, but every response path and every share
        // callback dismisses it, so it never stays up after a share ends.
        mLoadingDialog = new LoadingDialog(this);
        //点击空白区域  关闭弹框
        findViewById(R.id.view_kongbai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shredUtil=SharedPreferenceUtil.getInstance();
        // Order matters here: findView must run before getData, because getData writes to
        // shareTips and shareTitle, and getData fills shareContentBean, which the grid click
        // handler set up in inIt reads.
        initPlatforms();
        findView();
        getData();
        inIt();
        initWindow();
    }
    /**
     * Pins the window to the bottom edge at full width with content height; this has to run after
     * setContentView has attached the layout.
     */
    private void initWindow() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Preferences singleton; onResult uses it to reset the stored "callback" value.
     */
    SharedPreferenceUtil shredUtil;

    /**
     * Deserialized from the "goods_post" extra and then changed in place: specialGoodShare may
     * replace shareTitle, and getShareLinkId overwrites url. The same object is passed on when the
     * sheet reopens itself.
     */
    public ShareContentBean shareContentBean;

    /**
     * Intent extra key for the channel code; it is read into mChannelCode and forwarded when the
     * sheet relaunches.
     */
    public static final String KEY_CHANNEL = "channel";

    private GridView gridview;

    private TextView button_down;

    /**
     * Copied from outurlPeizhi on every onResume.
     */
    String outurl = "";
    public String outurlPeizhi = "";

    /**
     * Read from the "type" extra; when it is 1, the friends share path appends the stored user
     * name.
     */
    int type = 0;
    boolean isCollage = false;//是否是拼团弹窗
    boolean isHeadGroup = false;//是否为开团分享窗口
    boolean isTimes = false;
    /**
     * A nonzero value marks a sheet reopened after a successful share, which shows the tip line
     * and the success title.
     */
    int again = 0;
    /**
     * In onResult, when isGoodsShare is false, the activity finishes only if this is 0.
     */
    int articid;


    private TextView shareTips;
    private TextView shareTitle;
    int times;
    /**
     * A new random UUID is made on each grid tap. The same value goes into the link bean, the JSON
     * card payload and the mini-program path, so all three refer to one share.
     */
    private String linkLocal;
    /**
     * When true, onResult always finishes the activity after a share result.
     */
    boolean isGoodsShare;



    /**
     * Every extra falls back to a default when absent: type and again to 0, the booleans to false,
     * and times to -1.
     */
    private void getData() {
        shareContentBean = (ShareContentBean) this.getIntent()
                .getExtras().getSerializable("goods_post");
        type = this.getIntent().getIntExtra("type", 0);
        isCollage = this.getIntent().getExtras().getBoolean("isCollage", false);
        isHeadGroup = this.getIntent().getExtras().getBoolean("isHeadGroup", false);
        isTimes = this.getIntent().getExtras().getBoolean("isTimes", false);
        times = this.getIntent().getExtras().getInt("times", -1);
        again = this.getIntent().getExtras().getInt("again", 0);
        mChannelCode = getIntent().getStringExtra(KEY_CHANNEL);
        // Sets the title and tip visibility before the times check below, so that check can still
        // show the tip on a first-time sheet.
        if(again != 0){
            shareTips.setVisibility(View.VISIBLE);
            shareTitle.setText("分享成功");
        }else {
            shareTips.setVisibility(View.GONE);
            shareTitle.setText("分享");
        }

        // A times value of -1 means the extra was absent. With isTimes true and times 3, the tip
        // reads the count-based text and becomes visible, replacing any earlier tip text.
        if(isTimes && times != -1){
            shareTips.setVisibility(View.VISIBLE);
            shareTips.setText("分享"+times+"次,才能特价购买此商品哦~!");
        }

        specialGoodShare();
    }

    /**
     * 获取不带file的分享文字标题
     */
    private void specialGoodShare() {
        // Fetches a plain-text share title for this spuId. onError does nothing, so on failure the
        // title from the intent remains, and a share started before the response arrives also uses
        // that title.
        HttpUtil.getInstance().getApiService().getGoodsShareTitle(shareContentBean.spuId)
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ShareTitleBean>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}
            @Override
            public void onNext(ShareTitleBean shareTitleBean) {
                // Accepts only code 200 with non-empty data; any other reply leaves the title
                // untouched.
                if (shareTitleBean.getCode() == 200 && !TextUtils.isEmpty(shareTitleBean.getData())) {
                    if (shareContentBean != null) {
                        shareContentBean.shareTitle = shareTitleBean.getData();
                    }
                }
            }
        });
    }

    private void findView() {
        button_down = (TextView) findViewById(R.id.center_button_down_text);
        gridview = (GridView) findViewById(R.id.center_button_gridview);
        shareTips = (TextView) findViewById(R.id.tv_share_tips);
        shareTitle = (TextView) findViewById(R.id.share_title);
        button_down.setOnClickListener(this);
    }

    private void inIt() {
        // A transparent selector hides the default grid press highlight.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        final GoodShareGridviewAdapter mAdapter = new GoodShareGridviewAdapter(this);
        gridview.setAdapter(mAdapter);
        //点击分享item事件
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            // Regenerated before either branch runs, so every share, including a repeated one,
            // gets its own link id.
            linkLocal = UUID.randomUUID().toString();
            // The bean's shareGroup, not the grid position, picks the mini-program page index and
            // the request type in the calls below.
            int shareGroup = shareContentBean.shareGroup;
            // Grid position 1 goes to Moments; any other position goes to the friends branch.
            if (position == 1) { //朋友圈
                getShareLinkId(position, shareGroup);
                getShareCircleImage(shareGroup);
            } else { //微信
                getShareLinkId(position, shareGroup);
                getShareFriendNew(shareGroup);
            }

        });
    }

    //分享到朋友圈
    private void getShareCircleImage(int position) {
        // The parameter holds the share group, not a grid position. Traces: 0 sends shareCommGoods
        // with mPages[0]; 1 with a groupHeaderPrice also uses shareCommGoods; 1 without one uses
        // shareGroupGoodsNew with mPages[1]; 2 uses shareGroupGoodsNew with mPages[2]; any other
        // value builds the payload but sends nothing.
        WeixinJsonBean weixinJsonBean = new WeixinJsonBean();
        // Folds every nonzero group into 1, so groups 1 and 2 both get the parent group id and the
        // group card source.
        int shareGroup = position == 0 ? 0 : 1; //0为单独购买 ，1为拼团购买
        if(shareGroup != 0){weixinJsonBean.setGroupBuyingSid(shareContentBean.groupId);} //设置父团id
        weixinJsonBean.setIsShare(1);
        weixinJsonBean.setSpuSid(shareContentBean.spuId);
        weixinJsonBean.setLinkId(linkLocal);
        weixinJsonBean.setUserId(AppConfig.getInstance().getUserSid());
        weixinJsonBean.setShareUserId(AppConfig.getInstance().getUserSid());
        weixinJsonBean.setSourceCode(mChannelCode);
        weixinJsonBean.setCardTypeEnum("ANNUAL_CARD");
        if (shareGroup == 0){
            if(shareContentBean.isActivityGoods){
                weixinJsonBean.setCardSourceEnum("SPU_ACTIVITY_LIMIT");
            }else{
                weixinJsonBean.setCardSourceEnum("SPU_COMMON");
            }
        }else {weixinJsonBean.setCardSourceEnum("SPU_ACTIVITY_GROUP");}

        // The payload is passed to the server as a JSON string, despite the variable name.
        String encrypt = GsonUtil.GsonString(weixinJsonBean);
        if (position == 0){
            shareCommGoods(encrypt);
        }else if (position == 1){
            if(!TextUtils.isEmpty(shareContentBean.groupHeaderPrice)){
                shareCommGoods(encrypt);
            }else {
                shareGroupGoodsNew(encrypt, position);
            }
        }else if (position == 2){ //分享朋友圈
            shareGroupGoodsNew(encrypt, position);
        }
    }

    //获取降现金额
    private String getRetrenchPrice(){
        // Returns a whole-number price drop as text, or "-1" when there is none. Example: regular
        // "99.5" and share "20" give a difference of 79.5, which rounds to "79". With an empty or
        // "0" share price, the regular price is returned as it stands, for example "99.90", and
        // callers cut off the decimals.
        String price = shareContentBean.regularPrice;
        String couponPrice = shareContentBean.sharePrice;
        String retrench;
        // "-1" is the sentinel for "no drop"; callers compare against it to clear the coupon flag
        // and the discount.
        if(TextUtils.isEmpty(price) || price.equals("0")){
            retrench = "-1";
            return retrench;
        }
        if(TextUtils.isEmpty(couponPrice) || couponPrice.equals("0")){
            return price;
        }
        // A value "0.00" is not equal to "0", so it reaches this parse as 0. Non-numeric text
        // makes Double.valueOf throw NumberFormatException.
        double totalPrice = Double.valueOf(price);
        double coupon = Double.valueOf(couponPrice);
        // A share price equal to or above the regular price counts as no drop.
        if(coupon >= totalPrice){
            retrench = "-1";
            return retrench;
        }else {
            // new BigDecimal(double) keeps the exact binary value. A difference of 79.5 is exactly
            // half and rounds down to 79, while 100 minus 30.4 is not exactly 69.6 and rounds to
            // 70.
            BigDecimal bigDecimal = new BigDecimal(totalPrice - coupon);
            BigDecimal bigDecimal2 = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_DOWN);
            retrench = bigDecimal2.toString();
        }
        return retrench;
    }
    /**
     * Single-purchase Moments image. It always uses page mPages[0], and the response body is the
     * image to share.
     */
    private void shareCommGoods(String encrypt) {
        boolean isCouponGoods;
        String discount = "";
        String retrench = getRetrenchPrice();
        // A real drop turns on the coupon flag and sends the bean's discount; otherwise the
        // discount stays an empty string.
        if(!retrench.equals("-1")){
            discount = shareContentBean.discount;
            isCouponGoods = true;
        }else {
            isCouponGoods = false;
        }
        // Cuts off decimals without rounding, for example "99.90" becomes "99"; the "-1" sentinel
        // has no dot and is sent as it is.
        if (retrench.contains(".")){
            retrench = retrench.substring(0,retrench.indexOf("."));
        }
        HttpUtil.getInstance().getCommonInterface().shareCommGoodNew(shareContentBean.sharePrice,
                shareContentBean.shareImage, shareContentBean.goodsTitle, mPages[0],encrypt,
                shareContentBean.regularPrice,shareContentBean.wxPriceState,retrench,discount,
                shareContentBean.baoyou,true,isCouponGoods,shareContentBean.spuId,
                shareContentBean.channel).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBody>() {
            @Override public void onCompleted() { }
            // Failure only closes the dialog; nothing is shown to the user.
            @Override public void onError(Throwable e) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
            @Override public void onNext(ResponseBody info) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // bytes() reads the whole body into memory. An IOException leaves the array null,
                // which the check below turns into a silent return.
                byte[] qrBytes = null;
                try {
                    qrBytes = info.bytes();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // An empty or unreadable image cancels the share without feedback.
                if (qrBytes == null || qrBytes.length == 0) {
                    return;
                }
                UMImage image = new UMImage(GoodShareActivity.this, qrBytes);
                // The image is re-encoded as JPEG, compressed by quality rather than scale.
                image.compressFormat = Bitmap.CompressFormat.JPEG;
                image.isLoadImgByCompress = false;
                image.compressStyle = UMImage.CompressStyle.QUALITY;
                new ShareAction(GoodShareActivity.this).withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                        .share();
            }
        });
    }

    /**
     * //小程序分享二维码新接口
     */
    private void shareGroupGoodsNew(String encrypt, int position) {
        boolean isCouponGoods;
        String discount = "";
        String retrench = getRetrenchPrice();
        if(!retrench.equals("-1")){
            discount = shareContentBean.discount;
            isCouponGoods = true;
        }else {
            isCouponGoods = false;
        }
        if (retrench.contains(".")){
            retrench = retrench.substring(0,retrench.indexOf("."));
        }
        HttpUtil.getInstance().getCommonInterface().shareGroupGoodNew(shareContentBean.sharePrice,
                shareContentBean.shareImage, shareContentBean.goodsTitle, mPages[position],encrypt,
                shareContentBean.regularPrice,shareContentBean.wxPriceState,retrench,discount,
                shareContentBean.baoyou,true,isCouponGoods,shareContentBean.spuId,
                shareContentBean.avatarUrl,shareContentBean.lessPeople,shareContentBean.nickName)
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBody>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
            @Override public void onNext(ResponseBody info) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                byte[] qrBytes = null;
                try {
                    qrBytes = info.bytes();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (qrBytes == null || qrBytes.length == 0) {
                    return;
                }
                UMImage image = new UMImage(GoodShareActivity.this, qrBytes);
                image.compressFormat = Bitmap.CompressFormat.JPEG;
                image.isLoadImgByCompress = false;
                image.setTitle(shareContentBean.shareTitle);
                image.compressStyle = UMImage.CompressStyle.QUALITY;
                new ShareAction(GoodShareActivity.this).withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                        .share();
            }
        });
    }


    /**
     * 分享给微信好友
     */
    private void getShareFriendNew(int position) {
        // The parameter is the share group. The dialog is shown before the request and dismissed
        // by both onError and onNext.
        mLoadingDialog.show();
        boolean isCouponGoods;
        String discount = "";
        String retrench = getRetrenchPrice();
        if(!retrench.equals("-1")){
            discount = shareContentBean.discount;
            isCouponGoods = true;
        }else {
            isCouponGoods = false;
        }
        if (retrench.contains(".")){
            retrench = retrench.substring(0,retrench.indexOf("."));
        }
        // Any nonzero group is treated as a group share, matching how getShareCircleImage folds
        // its groups.
        boolean isGroup = position == 0 ? false : true;
        HttpUtil.getInstance().getApiService().shareFriendNew(shareContentBean.goodsTitle,
                shareContentBean.channel,shareContentBean.regularPrice,shareContentBean.sharePrice,
                shareContentBean.shareImage, isCouponGoods,retrench,discount,
                shareContentBean.wxPriceState, shareContentBean.baoyou, shareContentBean.spuId,
                false).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBody>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) {
                mLoadingDialog.dismiss();
            }
            @Override public void onNext(ResponseBody info) {
                mLoadingDialog.dismiss();
                byte[] qrBytes = null;
                try {
                    qrBytes = info.bytes();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (qrBytes == null || qrBytes.length == 0) {
                    return;
                }
                UMImage image = new UMImage(GoodShareActivity.this, qrBytes);
                image.compressFormat = Bitmap.CompressFormat.JPEG;
                image.isLoadImgByCompress = false;
                image.compressStyle = UMImage.CompressStyle.QUALITY;

                // The mini-program card is built around a fallback web page address; the server
                // image becomes only its thumbnail.
                UMMin min = new UMMin("https://m.shop.example/mini-older-version.html");
                StringBuilder query = new StringBuilder();
                // Example for group 1 with spuId S and group G:
                // "pages/goods/pintuan/index?spuSid=S&isShare=1&userId=U&linkId=L&sourceCode=C&groupBuyingSid=G&shareUserId=U&cardTypeEnum=ANNUAL_CARD&cardSourceEnum=SPU_ACTIVITY_GROUP".
                // A group above 2 throws ArrayIndexOutOfBoundsException.
                query.append(mPages[position] + "?spuSid=");
                query.append(shareContentBean.spuId).append("&isShare=1");
                query.append("&userId=").append(AppConfig.getInstance().getUserSid());
                query.append("&linkId=").append(linkLocal);
                query.append("&sourceCode=").append(mChannelCode);
                if(isGroup){query.append("&groupBuyingSid=" + shareContentBean.groupId);}
                // The user name comes from preferences under "name" and is appended without URL
                // encoding.
                if(type == 1){query.append("&userName=" + SharedPreferenceUtil.getInstance().getString("name", ""));}
                query.append("&shareUserId=" + AppConfig.getInstance().getUserSid());
                query.append("&cardTypeEnum=ANNUAL_CARD");
                //cardSourceEnum=SPU_ACTIVITY_LIMIT 单独购买的渠道，普通商品：SPU_COMMON，限购商品：SPU_ACTIVITY_LIMIT；拼团购买：SPU_ACTIVITY_GROUP
                if(!isGroup){
                    if(shareContentBean.isActivityGoods){
                        query.append("&cardSourceEnum=SPU_ACTIVITY_LIMIT");
                    }else{
                        query.append("&cardSourceEnum=SPU_COMMON");
                    }
                }else {
                    query.append("&cardSourceEnum=SPU_ACTIVITY_GROUP");
                }

                min.setThumb( image);
                min.setTitle(shareContentBean.shareTitle);
                min.setDescription(shareContentBean.goodsSubTitle);
                min.setPath(query.toString());
                // The mini-program user name is supplied by the application's domain strategy.
                min.setUserName(MuchApplication.getInstanse().getDomainStragety().getMinNameCode());
                Log.i("gw","path:"+query.toString());
                // Goes to a WeChat chat, unlike the two image methods, which post to Moments.
                new ShareAction(GoodShareActivity.this).withMedia(min)
                        .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                        .share();
            }
        });
    }

    /**
     * 组装分享链接信息
     */
    private void getShareLinkId(int position, int shareGroup) {
        // Writes the share page path into shareContentBean.url, because goodsLinkBean.shareContent
        // is the same object. The remaining fields are set on the local bean only.
        String groupId = shareContentBean.groupId;
        GoodsLinkBeanPost goodsLinkBean = new GoodsLinkBeanPost();
        goodsLinkBean.sharerId = AppConfig.getInstance().getUserSid();
        goodsLinkBean.wxPlatform = "miniProgram";
        goodsLinkBean.contentType = "goods";
        // Grid position 0 is marked "friends" and any other position "circle".
        if (position == 0){ //分享到好友
            goodsLinkBean.shareTo = "friends";
        }else { //分享到朋友圈
            goodsLinkBean.shareTo = "circle";
        }
        goodsLinkBean.sharerType = 1;
        // The bean's group flag depends only on whether groupId is present, not on the shareGroup
        // argument.
        if(!TextUtils.isEmpty(groupId)){
            goodsLinkBean.shareGroup = 1; //1 拼团分享, 0 其他分享
            goodsLinkBean.groupId = groupId; //拼单id
        }else {
            goodsLinkBean.shareGroup = 0; //1 拼团分享, 0 其他分享
        }
        goodsLinkBean.linkId = linkLocal;
        goodsLinkBean.shareContent = shareContentBean;
        StringBuilder buffer = new StringBuilder();
        // The page comes from the shareGroup argument. For example, group 2 with groupId G gives
        // "pages/pintuan/pintuan-join/index?spuSid=S&isShare=1&userId=U&groupBuyingSid=G".
        buffer.append(mPages[shareGroup] + "?spuSid=").append(shareContentBean.spuId).append("&isShare=1");
        buffer.append("&userId=").append(AppConfig.getInstance().getUserSid());
        if(!TextUtils.isEmpty(groupId)){
            buffer.append("&groupBuyingSid=").append(groupId);
        }
        goodsLinkBean.shareContent.url = buffer.toString();
    }

    LoadingDialog mLoadingDialog;
    private String mChannelCode;
    /**
     * Mini-program page paths indexed by share group: index 0 is used for single purchase, 1 for
     * starting a group and 2 for joining one.
     */
    private String[] mPages = { "pages/goods/goods-details/index", "pages/goods/pintuan/index", "pages/pintuan/pintuan-join/index" };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng SDK so that it can finish shares that went through
        // another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.center_button_down_text:
                // Clears the group-share flag before closing.
                isCollage=false;
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super has already started finishing; the flag is then reset as on the close button.
        isCollage=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes outurl from outurlPeizhi every time the sheet returns to the foreground.
        outurl=outurlPeizhi;
    }

    @Override
    public void onPause() {
        // Closes the dialog so it is not left showing while the activity is in the background.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * 申请存储权限
     */
    private void initPlatforms() {
        // Asks for storage permission only when it is not yet granted; request code 101 identifies
        // the request.
        if (ContextCompat.checkSelfPermission(GoodShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.needPermission(GoodShareActivity.this, 101
                    , new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    });
        }
    }


    /**
     * Runs after each share attempt started from the three request methods.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logl.e("分享真正地开始了");
            //收集分享的商品
            if (shareContentBean != null && !TextUtils.isEmpty(shareContentBean.getSpuId())) {
                MobclickHelper.getInstance().tripGoods(shareContentBean.getSpuId(),
                        shareContentBean.getGoodsTitle(), "", TripSpu.SpuSharing);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logl.e("分享有结果了");
            if (null != mLoadingDialog) {
                mLoadingDialog.dismiss();
            }

            // For group shares, starts a fresh sheet with again set to 1, so its getData shows the
            // tip and the success title. type, isTimes and times are not forwarded, so the new
            // sheet uses their defaults.
            if (isCollage) {
                // 拼团分享后再次弹出分享窗口
                shareTips.setVisibility(View.VISIBLE);
                Intent intent = new Intent(GoodShareActivity.this, GoodShareActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods_post", shareContentBean);
                bundle.putBoolean("isCollage", true);
                bundle.putInt("again", 1);
                bundle.putString(KEY_CHANNEL, mChannelCode);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                shareTips.setVisibility(View.GONE);
            }

            //统计分享成功
            MobclickHelper.getInstance().guestMobclickAgent(1);
            // After a counted success, goods shares always close; other shares reset the
            // "callback" preference and then close only when articid is 0.
            if (isGoodsShare) {
                finish();
            } else {
                if (shredUtil.getString("callback", "") != "") {
                    shredUtil.putString("callback", "");
                }
                if (articid == 0) { //分享完成分享返回
                    finish();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors only close the dialog, leaving the sheet open for another try.
            if (null != mLoadingDialog) {
                mLoadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share is handled like an error: the dialog closes and the sheet stays
            // open.
            if (null != mLoadingDialog) {
                mLoadingDialog.dismiss();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any soft keyboard this activity may have left open.
        KeyboardUtils.hideSoftInput(this);
    }
}
