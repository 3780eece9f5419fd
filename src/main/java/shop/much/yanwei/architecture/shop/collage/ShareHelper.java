/*
 * Shares a goods item to WeChat: either a mini-program card sent to a chat, or a server-rendered
 * poster image posted to Moments. It also makes fire-and-forget posts that record share link ids.
 * A Builder collects the listener, the ShareContentBean, the link ids and the Activity.
 * Construction then starts an asynchronous refresh of the bean's share title. Each share method
 * first asks the API to render an image from the bean's fields, then hands the returned bytes to
 * Umeng's ShareAction, reporting progress through ShareListener and umShareListener.
 * getShareLinkId replaces linkLocal with a fresh UUID, so calling it before sharing makes the
 * linkId in the shared path match the one posted to the server.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;

import shop.much.yanwei.apshare.GoodsLinkBeanPost;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.apshare.WeixinJsonBean;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.ArticleLinkBean;
import shop.much.yanwei.bean.GoodsLinkBean;
import shop.much.yanwei.bean.LinkDataBean;
import shop.much.yanwei.bean.ShareTitleBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.eum.TripSpu;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.MobclickHelper;

public class ShareHelper {
    /**
     * Link id written as linkId into the mini-program path and the Moments JSON options; it comes
     * from the Builder and is overwritten by getShareLinkId.
     */
    private String linkLocal;
    private ShareListener shareListener;
    private Activity activity;
    private String goodsLinkId;
    private String articleLinkId;

    public static String PAGE_GOOD_DETAIL = "pages/goods-details/index";
    public static String PAGE_GOOD_TEAM = "pages/pintuan/index";
    public static String PAGE_GOOD_JOIN_TEAM = "pages/pintuan-join/index";

    /**
     * Page paths indexed by the group type held in shareContentBean.shareGroup (0, 1 or 2); a
     * shareGroup outside 0..2 makes shareWeChat throw ArrayIndexOutOfBoundsException when it
     * builds the path.
     */
    private String[] mPages = {
            "pages/goods/goods-details/index",
            "pages/goods/pintuan/index",
            "pages/pintuan/pintuan-join/index"
    };
    /**
     * Mutable share data shared by every method here: the Builder, the title fetch and
     * getShareLinkId write into it, and all share methods read from it.
     */
    private ShareContentBean shareContentBean;

    /**
     * Copies the Builder's values; the title request runs only when a bean with a non-empty spuId
     * was given.
     */
    public ShareHelper(Builder builder, Activity activity) {
        shareListener = builder.shareListener;
        shareContentBean = builder.shareContentBean;
        linkLocal = builder.linkLocal;
        goodsLinkId = builder.goodsLinkId;
        articleLinkId = builder.articleLinkId;
        this.activity = activity;
        // The title arrives asynchronously, so a share started before the response lands uses
        // whatever shareTitle the bean already held.
        if (shareContentBean != null && !TextUtils.isEmpty(shareContentBean.getSpuId())) {
            shareTitle();
        }
    }

    /**
     * Fetches a server-side share title for the SPU and stores it on the bean; errors are
     * swallowed, leaving the existing title in place.
     */
    private void shareTitle() {
        HttpUtil.getInstance().getApiService()
                .getGoodsShareTitle(shareContentBean.spuId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ShareTitleBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShareTitleBean bean) {
                        // Only a 200 code with non-empty data replaces the title; the null check
                        // guards against the bean being absent when the response arrives.
                        if (bean.getCode() == 200) {
                            if (!TextUtils.isEmpty(bean.getData()) && shareContentBean != null) {
                                shareContentBean.shareTitle = bean.getData();
                            }
                        }
                    }
                });
    }

    /**
     * Sends a mini-program card to a WeChat chat: requests a thumbnail image built from the bean's
     * prices and title, then wraps it in a UMMin with the page path. Listener order is shareStart,
     * then shareDismissDialog on response or shareFailed on request error, then the Umeng
     * callbacks.
     */
    public void shareWeChat() {
        if (shareContentBean != null) {
            String retrenchPriceStr = getRetrenchPrice();
            new BigDecimal(retrenchPriceStr).setScale(0, BigDecimal.ROUND_DOWN).longValue();
            String discount = "";
            boolean hasRetrenchPrice = false;
            // getRetrenchPrice returns "-1" when there is no saving; only then are the discount
            // and the saving flag left empty/false.
            if (!retrenchPriceStr.equals("-1")) {
                discount = shareContentBean.discount;
                hasRetrenchPrice = true;
            }

            if (shareListener != null) {
                shareListener.shareStart();
            }

            //有团是团购
            boolean isGroupGoods = shareContentBean.shareGroup != 0;
            HttpUtil.getInstance().getApiService()
                    .shareFriendNew(
                            shareContentBean.goodsTitle,
                            shareContentBean.channel,
                            shareContentBean.regularPrice,
                            shareContentBean.sharePrice,
                            shareContentBean.shareImage,
                            hasRetrenchPrice,
                    retrenchPriceStr,
                    discount,
                    shareContentBean.wxPriceState,
                    shareContentBean.baoyou, shareContentBean.spuId, false
            )
                    .compose(RxUtils.<ResponseBody>rxSchedulerHelper())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (shareListener != null) {
                                shareListener.shareFailed();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody bean) {
                            // The dialog is dismissed before the body is read, so an empty or
                            // unreadable body ends the flow with no share and no further listener
                            // callback.
                            if (shareListener != null) {
                                shareListener.shareDismissDialog();
                            }
                            byte[] bytes = null;

                            try {
                                bytes = bean.bytes();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Zero-length or failed reads skip the share entirely.
                            if (bytes != null && bytes.length != 0) {
                                UMImage image = new UMImage(activity, bytes);
                                image.compressFormat = Bitmap.CompressFormat.JPEG;
                                image.isLoadImgByCompress = false;
                                image.compressStyle = UMImage.CompressStyle.QUALITY;

                                UMMin umMin = new UMMin("https://m.shop.example/mini-older-version.html");

                                // Example: with shareGroup 0 and spuId "S1" the path starts
                                // "pages/goods/goods-details/index?spuSid=S1&isShare=1&userId=…&linkId=…".
                                StringBuilder pageBuilder = new StringBuilder(mPages[shareContentBean.shareGroup] + "?spuSid=");
                                pageBuilder.append(shareContentBean.spuId)
                                        .append("&isShare=1")
                                        .append("&userId=").append(AppConfig.getInstance().getUserSid())
                                        .append("&linkId=").append(linkLocal);

                                //团购商品
                                if (isGroupGoods) {
                                    // The group-buy id is appended only when shareGroup is
                                    // non-zero.
                                    pageBuilder.append("&groupBuyingSid=" + shareContentBean.groupId);
                                }

                                pageBuilder.append("&agentOrganCode=" + shareContentBean.getAgentOrganCode())
                                        .append("&agentOrganName=" + shareContentBean.getAgentOrganName())
                                        .append("&shareUserId=" + AppConfig.getInstance().getUserSid());
                                //会员卡是默认会员卡
                                pageBuilder.append("&cardTypeEnum=ANNUAL_CARD");
                                pageBuilder.append("&cardSourceEnum=SPU_ACTIVITY_GROUP");

                                umMin.setThumb(image);
                                umMin.setTitle(shareContentBean.shareTitle);
                                umMin.setDescription(shareContentBean.goodsSubTitle);
                                umMin.setPath(pageBuilder.toString());
                                // The mini-program user name comes from the application's domain
                                // strategy.
                                umMin.setUserName(MuchApplication.getInstanse().getDomainStragety().getMinNameCode());

                                // Umeng reports the outcome through umShareListener, which
                                // forwards it to shareListener.
                                new ShareAction((Activity) activity)
                                        .withMedia(umMin)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .setCallback(umShareListener)
                                        .share();

                            }
                        }
                    });
        }
    }

    /**
     * Registers a new share link with the server: type 0 records a share to friends, any other
     * value a share to Moments. It requires shareContentBean to be set, since the bean is
     * dereferenced without a check. It also rewrites shareContentBean.url, and the server's
     * response is ignored.
     */
    public void getShareLinkId(int type) {
        // A fresh random id per call, later embedded by the share methods as linkId.
        linkLocal = UUID.randomUUID().toString();
        String groupId = shareContentBean.groupId;

        GoodsLinkBeanPost goodsLinkBean = new GoodsLinkBeanPost();
        goodsLinkBean.sharerId = AppConfig.getInstance().getUserSid();
        goodsLinkBean.wxPlatform = "miniProgram";
        goodsLinkBean.contentType = "goods";
        if (type == 0) {
            goodsLinkBean.shareTo = "friends";
        } else {
            goodsLinkBean.shareTo = "circle";
        }

        goodsLinkBean.sharerType = 1;
        // A non-empty groupId marks a group share and selects the page at index 1; otherwise index
        // 0 is used.
        if (!TextUtils.isEmpty(groupId)) {
            goodsLinkBean.shareGroup = 1;
            goodsLinkBean.groupId = groupId;
            shareContentBean.url = mPages[1];
        } else {
            goodsLinkBean.shareGroup = 0;
            shareContentBean.url = mPages[0];
        }
        goodsLinkBean.linkId = linkLocal;
        goodsLinkBean.shareContent = shareContentBean;
        // Example: no groupId and spuId "S1" gives
        // "pages/goods/goods-details/index?spuSid=S1&isShare=1&agentOrganCode=…&agentOrganName=…&userSid=…".
        StringBuilder pageBuilder = new StringBuilder(shareContentBean.url + "?spuSid=");
        pageBuilder.append(shareContentBean.spuId)
                .append("&isShare=1")
                .append("&agentOrganCode=" + shareContentBean.getAgentOrganCode())
                .append("&agentOrganName=" + shareContentBean.getAgentOrganName())
                .append("&userSid=" + AppConfig.getInstance().getUserSid());

        if (!TextUtils.isEmpty(groupId)) {
            pageBuilder.append("&groupBuyingSid=").append(groupId);
        }

        // goodsLinkBean.shareContent is the same object as shareContentBean, so this also replaces
        // shareContentBean.url with the full path.
        goodsLinkBean.shareContent.url = pageBuilder.toString();

        // The whole bean, including the embedded share content, is sent as a JSON body.
        HttpUtil.getInstance().getApiService().getGoodsLinkId(
                RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(goodsLinkBean)))
                .compose(RxUtils.<LinkDataBean>rxSchedulerHelper())
                .subscribe(new Subscriber<LinkDataBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LinkDataBean linkDataBean) {

                    }
                });
    }

    /**
     * Shares a poster image to WeChat Moments. It builds the JSON options describing the page
     * parameters, then picks the poster renderer by group type. A group type other than 0, 1 or 2
     * does nothing, and no listener callback fires.
     */
    public void shareCircleOfFriends() {
        if (shareContentBean != null) {
            WeixinJsonBean jsonBean = new WeixinJsonBean();

            // groupId is set even when empty; the agent fields below are added only when
            // non-empty.
            jsonBean.setGroupBuyingSid(shareContentBean.groupId);
            jsonBean.setIsShare(1);
            jsonBean.setSpuSid(shareContentBean.spuId);
            jsonBean.setLinkId(linkLocal);

            jsonBean.setUserId(AppConfig.getInstance().getUserSid());

            if (!TextUtils.isEmpty(shareContentBean.getAgentOrganCode())) {
                jsonBean.setAgentOrganCode(shareContentBean.getAgentOrganCode());
            }

            if (!TextUtils.isEmpty(shareContentBean.getAgentOrganName())) {
                jsonBean.setAgentOrganName(shareContentBean.getAgentOrganName());
            }

            jsonBean.setShareUserId(AppConfig.getInstance().getUserSid());
            jsonBean.setCardTypeEnum("ANNUAL_CARD");
            // Non-group items choose between the limited-activity and common card sources using
            // isActivityGoods; any group type uses the group card source.
            if (shareContentBean.shareGroup == 0) {
                if (shareContentBean.isActivityGoods) {
                    jsonBean.setCardSourceEnum("SPU_ACTIVITY_LIMIT");
                } else {
                    jsonBean.setCardSourceEnum("SPU_COMMON");
                }
            } else {
                jsonBean.setCardSourceEnum("SPU_ACTIVITY_GROUP");
            }

            String options = GsonUtil.GsonString(jsonBean);
            int groupType = shareContentBean.shareGroup;
            // Type 0 uses the common poster; type 2 uses the group poster.
            if (groupType == 0) {
                shareCommGoods(options);
            } else if (groupType == 1) {

                // For type 1, a non-empty groupHeaderPrice switches to the common poster instead
                // of the group one.
                if (!TextUtils.isEmpty(shareContentBean.groupHeaderPrice)) {
                    shareCommGoods(options);
                } else {
                    shareGroupGoodsNew(options, groupType);
                }

            } else if (groupType == 2) {
                shareGroupGoodsNew(options, groupType);
            }
        }
    }

    /**
     * Requests a common-goods poster for Moments, always pointing at the page at index 0, and
     * shares the returned bytes as a plain image.
     */
    private void shareCommGoods(String options) {
        String retrenchPrice = getRetrenchPrice();
        // The saving is truncated to a whole number for the request; e.g. "40" stays 40, "99.9"
        // becomes 99, and the "-1" sentinel becomes -1.
        long p = new BigDecimal(retrenchPrice).setScale(0, BigDecimal.ROUND_DOWN).longValue();

        String discount = "";
        boolean hasRetrenchPrice = false;
        if (!retrenchPrice.equals("-1")) {
            discount = shareContentBean.discount;
            hasRetrenchPrice = true;
        }

        if (shareListener != null) {
            shareListener.shareStart();
        }

        // The JSON options produced by shareCircleOfFriends travel with the page path so the
        // poster can encode them.
        HttpUtil.getInstance().getApiService()
                .shareCommGoodNew(shareContentBean.sharePrice,
                        shareContentBean.shareImage,
                        shareContentBean.goodsTitle,
                        mPages[0],
                        options,
                        shareContentBean.regularPrice,
                        shareContentBean.wxPriceState,
                        p + "",
                        discount,
                        shareContentBean.baoyou,
                        true,
                        hasRetrenchPrice,
                        shareContentBean.spuId)
                .compose(RxUtils.<ResponseBody>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other request handlers, this one also prints the error before
                        // reporting failure.
                        e.printStackTrace();
                        if (shareListener != null) {
                            shareListener.shareFailed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody bean) {
                        if (shareListener != null) {
                            shareListener.shareDismissDialog();
                        }
                        byte[] bytes = null;

                        try {
                            bytes = bean.bytes();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // As in shareWeChat, empty bytes end the flow silently after the dialog is
                        // dismissed.
                        if (bytes != null && bytes.length != 0) {
                            UMImage image = new UMImage(activity, bytes);
                            image.compressFormat = Bitmap.CompressFormat.JPEG;
                            image.isLoadImgByCompress = false;
                            image.compressStyle = UMImage.CompressStyle.QUALITY;

                            new ShareAction(activity).withMedia(image)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(umShareListener)
                                    .share();
                        }
                    }
                });
    }

    /**
     * Same flow as shareCommGoods, but renders a group poster for the page at index groupType and
     * also sends the sharer's avatar, nickname and the remaining member count.
     */
    private void shareGroupGoodsNew(String options, int groupType) {
        String retrenchPrice = getRetrenchPrice();
        long p = new BigDecimal(retrenchPrice).setScale(0, BigDecimal.ROUND_DOWN).longValue();

        String discount = "";
        boolean hasRetrenchPrice = false;
        if (!retrenchPrice.equals("-1")) {
            discount = shareContentBean.discount;
            hasRetrenchPrice = true;
        }

        if (shareListener != null) {
            shareListener.shareStart();
        }

        HttpUtil.getInstance().getApiService()
                .shareGroupGoodNew(shareContentBean.sharePrice,
                        shareContentBean.shareImage,
                        shareContentBean.goodsTitle,
                        mPages[groupType],
                        options, shareContentBean.regularPrice,
                shareContentBean.wxPriceState,
                p + "",
                discount,
                shareContentBean.baoyou,
                true,
                hasRetrenchPrice,
                shareContentBean.spuId,
                shareContentBean.avatarUrl,
                shareContentBean.lessPeople,
                shareContentBean.nickName)
                .compose(RxUtils.<ResponseBody>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (shareListener != null) {
                            shareListener.shareFailed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody bean) {
                        if (shareListener != null) {
                            shareListener.shareDismissDialog();
                        }
                        byte[] bytes = null;

                        try {
                            bytes = bean.bytes();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (bytes != null && bytes.length != 0) {
                            UMImage image = new UMImage(activity, bytes);
                            image.compressFormat = Bitmap.CompressFormat.JPEG;
                            image.isLoadImgByCompress = false;
                            // Only the group poster carries the share title on the image itself.
                            image.setTitle(shareContentBean.shareTitle);
                            image.compressStyle = UMImage.CompressStyle.QUALITY;

                            new ShareAction(activity)
                                    .withMedia(image)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(umShareListener)
                                    .share();
                        }
                    }
                });
    }

    /**
     * Computes the amount saved against the regular price, returning "-1" when there is none. Both
     * prices must be numeric strings, otherwise Double.valueOf throws NumberFormatException.
     * Example: regular "99.9" and share "59.5" give 40.4, which rounds to "40". A share price of
     * "120" returns "-1". An empty or "0" share price returns regularPrice unchanged, e.g. "99.9".
     */
    private String getRetrenchPrice() {
        String regularPrice = shareContentBean.regularPrice;
        String sharePrice = shareContentBean.sharePrice;

        // Only the exact string "0" counts as zero; "0.00" still takes the numeric path.
        if (!TextUtils.isEmpty(regularPrice) && !regularPrice.equals("0")) {

            if (!TextUtils.isEmpty(sharePrice) && !sharePrice.equals("0")) {
                double reg = Double.valueOf(regularPrice);
                double share = Double.valueOf(sharePrice);
                if (share >= reg) {
                    return "-1";
                } else {
                    // ROUND_HALF_DOWN to scale 0 turns 40.4 into 40 and 40.5 into 40, while 40.6
                    // becomes 41.
                    return new BigDecimal(reg - share).setScale(0, BigDecimal.ROUND_HALF_DOWN).toString();
                }

            } else {
                return regularPrice;
            }

        } else {
            return "-1";
        }
    }

    /**
     * Umeng share callbacks shared by all share methods, forwarding results to shareListener.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (shareContentBean != null && !TextUtils.isEmpty(shareContentBean.getSpuId())) {
                // Records a sharing event for the SPU with the analytics helper when the bean has
                // a spuId.
                MobclickHelper.getInstance().tripGoods(shareContentBean.getSpuId(), shareContentBean.getGoodsTitle(), "", TripSpu.SpuSharing);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (shareListener != null) {
                shareListener.shareSucceed();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (shareListener != null) {
                shareListener.shareFailed();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (shareListener != null) {
                shareListener.shareCancel();
            }
        }
    };

    /**
     * Posts the goods link id for the current user with the fixed type "2"; retry(3) resubscribes
     * up to three times after an error, giving at most four attempts, and every outcome is
     * ignored.
     */
    public void postGoodsLinkId() {
        HttpUtil.getInstance().getApiService()
                .postGoodsLinkId(AppConfig.getInstance().getUserSid(), goodsLinkId, "2")
                .retry(3)
                .compose(RxUtils.<GoodsLinkBean>ioSchedulerHelper())
                .subscribe(new Subscriber<GoodsLinkBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GoodsLinkBean goodsLinkBean) {

                    }
                });
    }

    /**
     * Same as postGoodsLinkId but for the article link id, without the type argument.
     */
    public void postArticleLinkId() {
        HttpUtil.getInstance().getApiService()
                .postArticleLinkId(AppConfig.getInstance().getUserSid(), articleLinkId)
                .retry(3)
                .compose(RxUtils.<ArticleLinkBean>ioSchedulerHelper())
                .subscribe(new Subscriber<ArticleLinkBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArticleLinkBean articleLinkBean) {

                    }
                });
    }

    /**
     * Collects the settings for a ShareHelper; the bean and listener may be left unset, in which
     * case the share methods do nothing or skip callbacks.
     */
    public static class Builder {
        private ShareListener shareListener;
        private ShareContentBean shareContentBean;
        private String linkLocal;

        private String goodsLinkId;
        private String articleLinkId;
        private Activity activity;

        public Builder setLinkLocal(String linkLocal) {
            this.linkLocal = linkLocal;
            return this;
        }

        public Builder setShareListener(ShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        /**
         * Overwrites the bean's nickName with the stored name, falling back to the nickname when
         * the name is empty; passing null throws NullPointerException.
         */
        public Builder setShareBeanWrapper(ShareContentBean shareContentBean) {
            this.shareContentBean = shareContentBean;

            String name = AppConfig.getInstance().getName();
            if (TextUtils.isEmpty(name)) {
                name = AppConfig.getInstance().getNickName();
            }

            this.shareContentBean.nickName = name;
            return this;
        }

        public Builder setGoodsLinkId(String linkId) {
            this.goodsLinkId = linkId;
            return this;
        }

        public Builder setArticleLinkId(String linkId) {
            this.articleLinkId = linkId;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Each call creates a new helper, which starts its own title request.
         */
        public ShareHelper build() {
            return new ShareHelper(this, activity);
        }
    }

}
