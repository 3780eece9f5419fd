/*
 * Declares Retrofit endpoints for order payment status, app update checks, share links and share
 * images, SMS captchas, avatar upload, login and logout, and payment parameters, and each method
 * returns an rx Observable that sends its request when subscribed. HttpUtil turns the interface
 * into a working proxy. Relative paths resolve against the base URL of the Retrofit that created
 * it, while the absolute URL on getDuanLianJie and the @Url argument of downloadPic ignore that
 * base. Boolean and int query or field values are sent as text, so true becomes "true" and 2
 * becomes "2". The share-image methods return the raw ResponseBody, leaving decoding of the image
 * bytes to the caller.
 */
package shop.much.yanwei.http.ApiService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

import shop.much.yanwei.architecture.loginSign.bean.LoginBean;
import shop.much.yanwei.architecture.pay.bean.AlipayBean;
import shop.much.yanwei.architecture.pay.bean.PayStatusBean;
import shop.much.yanwei.architecture.pay.bean.WeixinpayBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.GoodsLinkBean;
import shop.much.yanwei.bean.LinkDataBean;
import shop.much.yanwei.bean.LoginVerificationBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.system.update.bean.CheckUpdateBean;

/**
 * 通用接口
 */

public interface CommonInterface {

    @PUT("financial/cloud/financial/pay-order/{sysorderId}")
    Observable<PayStatusBean> checkOrderStatus(@Path("sysorderId") long sysorderId);

    @GET
    Observable<ResponseBody> downloadPic(@Url String url);

    /**
     * Takes no parameters; the payload arrives wrapped in the generic ResponseBean, with
     * CheckUpdateBean as its data type.
     */
    @GET("mb/ca/v1/version/recently")
    Observable<ResponseBean<CheckUpdateBean>> checkUpdateApp();


    /**
     * The absolute URL here overrides the base URL, and its host is never registered in HttpUtil,
     * so this request carries no token header. Retrofit URL-encodes both query values, so reserved
     * characters in url_long such as & or = cannot break the query string.
     */
    @GET("http://api.t.sina.com.cn/short_url/shorten.json")
    Observable<ResponseBody> getDuanLianJie(@Query("source") String source, @Query("url_long") String url_long);

    /**
     * 获取商品链接
     *
     * @param shareGoodBean
     * @return
     */
    @GET("mini/link/sharePage")
    Observable<GoodsLinkBean> getGoodsLinkId(@Query("userSid") String shareGoodBean);

    /**
     * Overload of getGoodsLinkId picked by argument type. A String goes to the GET above as the
     * userSid query. A RequestBody, such as one from HttpUtil.createBody, is posted here as the
     * request body and parsed into LinkDataBean instead of GoodsLinkBean.
     */
    @POST("mc/ca/v1/mini/link/share")
    Observable<LinkDataBean> getGoodsLinkId(@Body RequestBody requestBody);

    /**
     * 获取微信分享链接地址
     *
     * @param requestBody
     * @return
     */
    @POST("sharing/app/share_to_weixin")
    Observable<LinkDataBean> getWeixinShareLink(@Body RequestBody requestBody);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null ptype sends only
     * userSid.
     */
    @GET("card/share")
    Observable<BaseResponseBean> sharePtypeCard(@Query("userSid") String shareGoodBean, @Query("ptype") String ptype);//会员卡分享

    /**
     * 更换手机号。
     * headers = "channel"
     *
     * @return
     */
    @GET("mm/ca/v1/sms/{mobile}/change/captcha?length=6")
    @Headers("channel: oooWwd")
    Observable<BaseResponseBean> changePhone(@Path("mobile") String mobile);


    /**
     * 获取登录验证码。
     * headers = "api-ver: 2.0.0"
     *
     * @return
     */
    @GET("mm/ca/v1/sms/{mobile}/login/captcha")
    @Headers("api-ver: 2.0.0")
    Observable<LoginVerificationBean> getLoginVerification(@Path("mobile") String mobile);

    /**
     * 上传头像图片
     */
    @Multipart
    @POST("mb/ca/v1/attachments/{type}")
    Observable<UpImageBean> uploadImagePic(@Path("type") String filetype, @Part MultipartBody.Part file);

    /**
     * 登录接口
     */
    @POST("mu/ca/v1/login")
    Observable<LoginBean> login(@Body RequestBody requestBody);

    /**
     * 退出登录
     */
    @DELETE("mu/ca/v1/login")
    Observable<BaseResponseBean> loginOut();

    /**
     * 微信支付获取参数
     */
    @POST("pay/weixin/{type}/{orderId}")
    Observable<WeixinpayBean> weixinpay(@Path("type") String type, @Path("orderId") String orderId);

    @FormUrlEncoded
    @POST("pay/alipay/{type}/{orderId}")
    Observable<AlipayBean> alipay(@Path("type") String type, @Path("orderId") String orderId, @Field("coin") String coinPayType);

    /**
     * 微信支付获取参数
     *
     * @param orderId
     * @param coinPayType
     * @return
     */

    @FormUrlEncoded
    @POST("pay/small-wechat-pay/{type}/{orderId}")
    Observable<WeixinpayBean> weixinpay(@Path("type") String type, @Path("orderId") String orderId, @Field("coin") String coinPayType);


    /**
     * 获取商品分享图
     *
     * @param productImageUrl
     * @param title
     * @param price
     * @param sharePrice
     * @param channel
     * @return
     */
    @GET("mc/ca/v1/image/product/wechat/productImg/friendV2")
    Observable<ResponseBody> shareFriendNew(
            @Query("title") String title,
            @Query("channel") String channel,
            @Query("regularPrice") String price,
            @Query("sharePrice") String sharePrice,
            @Query("productImageUrl") String productImageUrl,
            @Query("showRegularPrice") boolean showRegularPrice,
            @Query("retrenchPrice") String retrenchPrice,
            @Query("discount") String discount,
            @Query("wxPriceState") int wxPriceState,
            @Query("baoyou") boolean baoyou,
            @Query("spuSid") String spuSid,
            @Query("hd") boolean hd
    );

    /**
     * 获取商品微信好友分享图
     *
     * @param productImageUrl
     * @param page
     * @param scene
     * @param sharePrice
     * @param channel
     * @return
     */
    @FormUrlEncoded
    @POST("mc/ca/v1/image/product/wechat/productImg/allFriend")
    Observable<ResponseBody> shareCommGoodNew(
            @Field("sharePrice") String sharePrice,
            @Field("productImageUrl") String productImageUrl,
            @Field("productTitle") String productTitle,
            @Field("page") String page,
            @Field("scene") String scene,
            @Field("regularPrice") String regularPrice,
            @Field("wxPriceState") int wxPriceState,
            @Field("retrenchPrice") String retrenchPrice,
            @Field("discount") String discount,
            @Field("baoyou") boolean baoyou,
            @Field("hd") boolean hd,
            @Field("showRegularPrice") boolean showRegularPrice,
            @Field("spuSid") String spuSid,
            @Field("channel") String channel
    );

    /**
     * 获取商品分享大图
     *
     * @param productImageUrl
     * @param page
     * @param scene
     * @param sharePrice
     * @return
     */
    @FormUrlEncoded
    @POST("mc/ca/v1/image/product/wechat/productImg/groupAllFriend")
    Observable<ResponseBody> shareGroupGoodNew(
            @Field("sharePrice") String sharePrice,
            @Field("productImageUrl") String productImageUrl,
            @Field("productTitle") String productTitle,
            @Field("page") String page,
            @Field("scene") String scene,
            @Field("regularPrice") String regularPrice,
            @Field("wxPriceState") int wxPriceState,
            @Field("retrenchPrice") String retrenchPrice,
            @Field("discount") String discount,
            @Field("baoyou") boolean baoyou,
            @Field("hd") boolean hd,
            @Field("showRegularPrice") boolean showRegularPrice,
            @Field("spuSid") String spuSid,
            @Field("avatarImageUrl") String avatarImageUrl,
            @Field("agentCount") String agentCount,
            @Field("nickName") String nickName

    );

    /**
     * 获取拼团分享图
     *
     * @param productImageUrl
     * @param page
     * @param scene
     * @param sharePrice
     * @return
     */
    @FormUrlEncoded
    @POST("mc/ca/v1/image/group")
    Observable<ResponseBody> shareGroup(
            @Field("sharePrice") String sharePrice,
            @Field("productImageUrl") String productImageUrl,
            @Field("productTitle") String productTitle,
            @Field("page") String page,
            @Field("scene") String scene,
            @Field("regularPrice") String regularPrice,
            @Field("avatarImageUrl") String avatarImageUrl,
            @Field("nickName") String nickName,
            @Field("wxPriceState") int wxPriceState,
            @Field("groupLimit") int groupLimit

    );
}
