/*
 * Describes, as Retrofit annotations, every HTTP call the app makes to its backend: areas and
 * shipping addresses, user and real-name profiles, the coin wallet and withdrawals, fans and
 * messages, the cart, payment, sharing images and invoices. Nothing here runs on its own; a
 * Retrofit instance turns the interface into an implementation, and each method call builds one
 * request from its annotations and arguments. Path pieces, query values and form fields come from
 * the arguments, while RequestBody and MultipartBody.Part arguments are sent as the caller built
 * them. Each result is an RxJava 1 Observable that emits either a bean parsed by the Retrofit
 * instance's converter or the raw ResponseBody. The only shared state is the IMAGE_HEAD constant.
 */
package shop.much.yanwei.http.ApiService;

import java.util.List;
import java.util.Map;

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
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

import shop.much.yanwei.architecture.cart.entity.AmountBean;
import shop.much.yanwei.architecture.cart.entity.CartBean;
import shop.much.yanwei.architecture.fans.FansDynamicBean;
import shop.much.yanwei.architecture.message.bean.MessageRoot;
import shop.much.yanwei.architecture.message.bean.MessageTypeRoot;
import shop.much.yanwei.architecture.mine.bean.AddScoreBean;
import shop.much.yanwei.architecture.mine.bean.AllAddressBean;
import shop.much.yanwei.architecture.mine.bean.BindWeChatBean;
import shop.much.yanwei.architecture.mine.bean.CoinSaveBean;
import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.bean.FansListBean;
import shop.much.yanwei.architecture.mine.bean.FriendListBean;
import shop.much.yanwei.architecture.mine.bean.InvoiceRoot;
import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;
import shop.much.yanwei.architecture.mine.bean.MemberCardBean;
import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.architecture.mine.bean.MyFansTaskBean;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.architecture.mine.bean.ResponseQueryRealNameBean;
import shop.much.yanwei.architecture.mine.bean.ServantBean;
import shop.much.yanwei.architecture.mine.bean.ShareCardBean;
import shop.much.yanwei.architecture.mine.bean.ShareCardResultBean;
import shop.much.yanwei.architecture.mine.bean.ShareTextBean;
import shop.much.yanwei.architecture.mine.bean.VipCardBean;
import shop.much.yanwei.architecture.mine.business.bean.CardBeanRoot;
import shop.much.yanwei.architecture.mine.business.bean.ChooseAdBeanRoot;
import shop.much.yanwei.architecture.order.bean.OrderBean;
import shop.much.yanwei.architecture.pay.bean.PayChannelBean;
import shop.much.yanwei.architecture.pay.bean.PayCouponBean;
import shop.much.yanwei.architecture.pay.bean.PayResultBean;
import shop.much.yanwei.architecture.pay.bean.PayWayBean;
import shop.much.yanwei.architecture.pay.bean.WeixinpayBean;
import shop.much.yanwei.architecture.shop.bean.GoodSearchBean;
import shop.much.yanwei.architecture.shop.bean.GroupPeopleMessageBean;
import shop.much.yanwei.architecture.shop.bean.ShopDetailBean;
import shop.much.yanwei.architecture.shop.bean.SupportDeliverBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.wallet.bean.CoinBean;
import shop.much.yanwei.architecture.wallet.bean.CoinDetailBean;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.architecture.wallet.bean.WithdrawalBean;
import shop.much.yanwei.architecture.wallet.bean.WithdrawalDetailBean;
import shop.much.yanwei.bean.AirInfoBean;
import shop.much.yanwei.bean.AreaBean;
import shop.much.yanwei.bean.ArticleLinkBean;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.bean.BaseDataBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.BooleanBean;
import shop.much.yanwei.bean.CommissionBean;
import shop.much.yanwei.bean.GoodsJsBean;
import shop.much.yanwei.bean.GoodsLinkBean;
import shop.much.yanwei.bean.GoodsPriceBean;
import shop.much.yanwei.bean.GrowupBean;
import shop.much.yanwei.bean.LinkDataBean;
import shop.much.yanwei.bean.LoginVerificationBean;
import shop.much.yanwei.bean.ProvincesBean;
import shop.much.yanwei.bean.PushDataBean;
import shop.much.yanwei.bean.PusherBean;
import shop.much.yanwei.bean.ShareTitleBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.channel.ChannelBean;
import shop.much.yanwei.channel.ChannelChangeBean;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.system.update.bean.CheckUpdateBean;

/**
 * IMAGE_HEAD is an interface field, so it is implicitly public static final. Retrofit handles each
 * method separately, so overloads like changePhone, getGoldCoinStatus, queryPayChannel and
 * redMesage share only a name. Pairs such as getMemberCardInfo and getVipCardInfo hit one endpoint
 * but parse the reply into different types. Relative paths resolve under the base URL, but a
 * leading slash resolves from the host root: with a base path of /api/, mu/ca/v1/card becomes
 * /api/mu/ca/v1/card while /mu/ca/v1/change stays /mu/ca/v1/change. The Observable results need an
 * RxJava 1 call adapter registered on the Retrofit instance.
 */
public interface ApiInterface {

    //图片地址前缀
    String IMAGE_HEAD = "http://www.mall.example/cloud/";


    @FormUrlEncoded
    @POST("consumerControl/guideColumns")
    Observable<BaseResponseBean> changedGuideColumns(@Field("mem_column") String column);

    @GET
    Observable<ResponseBody> downloadPic(@Url String url);


    //获取所有省份
    @GET("mb/ca/v1/areas/provinces")
    Observable<ProvincesBean> getProvinces();

    //根据上级行政区域的sid获取下级行政区域
    @GET("mb/ca/v1/areas/parent/{parentSid}")
    Observable<AreaBean> getArea(@Path("parentSid") String parentSid);

    //获取用户详细信息
    @GET("mu/ca/v1/customer")
    Observable<MineInfoBean> getUserInfo();

    //添加用户地址
    @POST("mu/ca/v1/shipping-address")
    Observable<BaseResponseBean> addAddress(@Body RequestBody body);

    //更改地址信息
    @PUT("mu/ca/v1/shipping-address/{sid}")
    Observable<BaseResponseBean> changeAddress(@Path("sid") String sid, @Body RequestBody body);

    //修改缺省收货地址
    @PUT("mu/ca/v1/shipping-address/default/{sid}")
    Observable<BaseResponseBean> defaultAddress(@Path("sid") String sid);

    //删除用户地址信息
    @DELETE("mu/ca/v1/shipping-address/{sid}")
    Observable<BaseResponseBean> deleteAddress(@Path("sid") String sid);

    /**
     * Takes no user id, unlike the coin, fans and card calls that put userSid into the path. Which
     * user's addresses come back is therefore not set by any argument of this method. It returns
     * AllAddressBean, the same type searchAddress below returns, so callers read the full list and
     * keyword search results in the same way.
     */
    @GET("mu/ca/v1/shipping-address/user/all")
    Observable<AllAddressBean> getAllAddress();

    //用户地址智能搜索
    @GET("crm/address/userall")
    @Headers({"api-ver: 1.0.0"})
    Observable<AllAddressBean> searchAddress(@Query("keyword") String keyword);

    //更改自定用户信息
    @PUT("/mu/ca/v1/change")
    Observable<BaseResponseBean> changeUserInfo(@Body RequestBody body);

    //更改用户手机号
    @PUT("mu/ca/v1/change/mobile")
    Observable<BaseResponseBean> changePhone(@Body RequestBody body);

    //获取用户信息全部信息
    @GET("mu/ca/v1/card")
    Observable<CardBeanRoot> getUserCardInfo();

    //修改用户名片信息
    @PUT("mu/ca/v1/card")
    Observable<BaseResponseBean> alterUserCard(@Body RequestBody body);

    //绑定实名信息
    @POST("mu/ca/v1/real-name")
    Observable<ResponseBean<RealNameBean>> addRealName(@Body RequestBody body);


    //编辑用户实名信息
    @PUT("mu/ca/v1/real-name/{sid}/real-name")
    Observable<ResponseBean<RealNameBean>> editRealName(@Path("sid") String id, @Body RequestBody body);

    //获取所有实名信息
    @GET("mu/ca/v1/real-name")
    Observable<ResponseBean<List<RealNameBean>>> getRealNameList();

    //删除用户实名信息
    @DELETE("mu/ca/v1/real-name/{sid}")
    Observable<BaseResponseBean> deleteRealName(@Path("sid") String sid);

    //设置默认实名认证
    @PUT("mu/ca/v1/real-name/{sid}")
    Observable<BaseResponseBean> setRealNameDefault(@Path("sid") String sid);

    //修改绑定的用户手机号发送验证码
    @GET("mm/ca/v1/sms/{mobile}/change/captcha?length=6")
    Observable<BaseResponseBean> changePhone(@Path("mobile") String mobile);

    //检验身份证号是否重复
    @GET("mu/ca/v1/real-name/duplicate/card-id")
    Observable<ResponseQueryRealNameBean> checkCardId(@Query("cardId") String carId);

    //检验手机号是否重复
    @GET("mu/ca/v1/customer-auth/duplicate/mobile")
    Observable<BooleanBean> checkPhone(@Query("mobile") String mobile);


    //提交评价评分
    @POST("commentScore/score")
    Observable<AddScoreBean> addCoin(@Body RequestBody body);


    @GET("mb/ca/v1/version/recently")
    Observable<ResponseBean<CheckUpdateBean>> checkUpdateApp(@Query("appId") String appId);


    //领券中心获取数量
    @GET("promote/dis/cou/point/cou/totalAmount")
    Observable<ResponseBean<String>> queryCoupon();

    //获取用户金币账户
    @GET("financial/virtual-app/user-account/{userSid}")
    Observable<ResponseBean<CoinStatusBean>> getGoldCoinStatus(@Path("userSid") String userSid);

    //获取用户金币账户和总额
    @GET("financial/virtual-app/user-balance/{userSid}")
    Observable<ResponseBean<CoinStatusBean>> getGoldCoinStatus(@Path("userSid") String userSid,
                                                               @Query("orderId") String orderId, @Query("type") String type);


    //获取金币日志
    @GET("financial/virtual-app/user/{userSid}")
    Observable<ResponseBean<List<CoinDetailBean>>> getGoldCoinDetail(@Path("userSid") String userSid,
                                                                     @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //获取金币详情
    @GET("financial/virtual-app/user-cumulative-coin/{userSid}")
    Observable<ResponseBean<CoinBean>> getCoinFrom(@Path("userSid") String userSid);

    //获取金币储蓄
    @GET("activity/v1/card/saving/users/{userSid}")
    Observable<ResponseBean<CoinSaveBean>> getCoinSave(@Path("userSid") String userSid);


    //获取支付渠道
    @GET("financial/cloud/financial/APP/pay-channels")
    Observable<ResponseBean<List<PayWayBean>>> queryPayChannel();

    //申请提现
    @POST("financial/cloud/financial/alipay/transfer-user")
    Observable<ResponseBean<WithdrawalBean>> withdrwal(@Body RequestBody body);

    //提现信息
    @GET("financial/cloud/financial/transfer-detail/{withdrawId}")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<WithdrawalDetailBean>> withdrwalDetail(@Path("withdrawId") String withdrawId);


    //最近一次提现记录
    @GET("financial/cloud/financial/ali-transfer/history-lately")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<WithdrawalDetailBean>> withdrwalLately();


    //获取好友列表
    @GET("activity/v1/employee/{shareUserSid}/friends")
    Observable<FriendListBean> getFriendList(@Path("shareUserSid") String shareUserSid);

    //获取粉丝列表
    @GET("activity/v1/employee/fans/mobile")
    Observable<FansListBean> getFansList(@Query("fansType") String fansType, @Query("pageIndex") int pageIndex,
                                         @Query("pageSize") int pageSize, @Query("userSid") String userSid);


    //获取我的粉丝
    @GET("activity/v1/employee/{userSid}/fans")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<MyFansTaskBean>> getFansCount(@Path("userSid") String userSid);

    //是否显示新粉丝
    @GET("explosion/v2/user/fans/hint")
    Observable<ResponseBean<Boolean>> getFansHint();

    //设置不显示新粉丝
    @PUT("explosion/v2/user/fans/{userId}/show-tracks")
    Observable<ResponseBean<Boolean>> querFans(@Path("userId") String userId);

    //获取新的粉丝
    @GET("explosion/v2/user/fans/list")
    Observable<ResponseBean<List<FansBeanNew>>> getFansListNew(@QueryMap Map<String, Object> params);

    //获取粉丝动态
    @GET("explosion/v2/share/{userSid}/tracks/mobile")
    Observable<ResponseBean<FansDynamicBean>> loadFansDynamic(@Path("userSid") String userSid, @Query("pageIndex") int pageIndex,
                                                              @Query("pageSize") int pageSize);


    //获取我的徒弟
    @GET("product/order/distribution/{state}")
    Observable<ResponseBean<List<ServantBean>>> getMyServant(@Path("state") String state, @QueryMap Map<String, Object> params);

    //获取消息盒子
    @GET("mm/cs/v1/message/mobile/message/list")
    @Headers({"api-ver: 1.0.0"})
    Observable<MessageRoot> message(@Query("type") String type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Lists the message categories as a MessageTypeRoot. It shares the
     * mm/cs/v1/message/mobile/message prefix and the api-ver 1.0.0 header with the list,
     * single-message, count and read calls around it. Nothing ties these annotations together, so
     * a change of version or prefix for the group has to be made on each one.
     */
    @GET("mm/cs/v1/message/mobile/message/types")
    @Headers({"api-ver: 1.0.0"})
    Observable<MessageTypeRoot> messageTypes();


    /**
     * Fetches one message by sid with a GET that also carries readMode. The sid is URL-encoded
     * into the last path segment, so a sid containing a slash stays one segment instead of adding
     * a level. A null readMode is left out of the query. The reply is read only as a BaseBean, so
     * the message content is not typed here.
     */
    @GET("mm/cs/v1/message/mobile/message/{sid}")
    @Headers({"api-ver: 1.0.0"})
    Observable<BaseBean> messageRead(@Path("sid") String sid, @Query("readMode") String readMode);


    /**
     * Returns the count as a boxed Integer inside ResponseBean, so a reply without that value
     * yields null. Assigning it straight to an int unboxes it and throws NullPointerException, so
     * check for null first, for example by treating null as 0.
     */
    @GET("mm/cs/v1/message/mobile/message/count")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<Integer>> messageCount();

    /**
     * Sends only the sid query. This method and the three-argument overload below hit the same
     * read endpoint with the same header. Because Retrofit skips null query values, calling the
     * longer form with null userId and readMode produces exactly the request this one does.
     */
    @GET("mm/cs/v1/message/mobile/message/read")
    @Headers({"api-ver: 1.0.0"})
    Observable<BaseBean> redMesage(@Query("sid") String sid);

    /**
     * Adds userId and readMode to the same read endpoint, each as its own query value in parameter
     * order. For sid "a", userId "b" and readMode "c", the query becomes
     * sid=a&userId=b&readMode=c. Any argument that is null is left out on its own, without
     * affecting the others.
     */
    @GET("mm/cs/v1/message/mobile/message/read")
    @Headers({"api-ver: 1.0.0"})
    Observable<BaseBean> redMesage(@Query("sid") String sid, @Query("userId") String userId, @Query("readMode") String readMode);

    //获取推荐佣金
    @GET("mu/ca/v1/commission/share")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBody> guestMobclickAgent(@Query("type") int type);

    //获取开通会员卡详情
    @GET("activity/v1/cards/conf")
    Observable<ShareTextBean> getShareText(@Query("typeEnum") String typeEnum, @Query("paramArray") String paramArray);

    //获取成为年卡会员详情
    @PUT("activity/v1/cards/user/{userSid}")
    Observable<ShareCardBean> shareVipCard(@Path("userSid") String userSid, @Body RequestBody body);

    //获取开通会员卡步骤详情
    @Headers({"api-ver: 2.0.0"})
    @POST("mini/link/shareCard")
    Observable<ShareCardResultBean> shareVipCardStep(@Body RequestBody body);

    //上传附件
    @Multipart
    @POST("mb/ca/v1/attachments/{type}")
    Observable<UpImageBean> uploadMallFile(@Path("type") String type, @Part MultipartBody.Part file);


    //获取粉丝订单
    @GET("product/order/fans/{userSid}")
    Observable<OrderBean> loadFansOrder(@Path("userSid") String userSid, @Query("pageIndex") int pageIndex,
                                        @Query("pageSize") int pageSize);

    //设置店主
    @Headers({"api-ver: 1.0.0"})
    @POST("explosion/v1/retail/user")
    Observable<ResponseBean<Object>> becomePusher();

    //获取店主信息
    @GET("explosion/v1/retail/user/info")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<PusherBean>> getPusherInfo();

    //每日加成长值
    @Headers({"api-ver: 1.0.0"})
    @POST("explosion/v1/retail/user/daylogin")
    Observable<ResponseBean<Object>> dailyGrowthValue();

    //配置成长等级准则图片
    @GET("explosion/v1/config/strategy/image/1")
    @Headers({"api-ver: 1.0.0"})
    Observable<BaseDataBean> strategyImage();

    //获取成长等级
    @GET("explosion/v1/growup/config")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<GrowupBean>> getGrowupRule();

    //获取成为年卡会员详情
    @GET("activity/v1/cards/user/{userSid}")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<MemberCardBean>> getMemberCardInfo(@Path("userSid") String userSid);


    //上报每次浏览应用记录信息
    @POST("mb/ca/v1/trip")
    Observable<BaseBean> appTrip(@Body RequestBody body);

    //获取支付赠送的优惠券
    @POST("campaign/v1/paid/coupon/result")
    Observable<ResponseBean<List<PayCouponBean>>> getCouponPayResult(@Query("sysOrderIdStr") String sysOrderIdStr);

    //查询支付渠道
    @POST("pay/queryPayChannelForMuch")
    Observable<ResponseBean<List<PayChannelBean>>> queryPayChannel(@Body RequestBody body);


    //购物车金额
    @GET("mc/ca/v1/shoppingcart/amount?")
    Observable<ResponseBean<AmountBean>> getCartAmount(@Query("shoppingCartSids") List<String> cartSids,
                                                       @Query("activitySupportCoupon") boolean activitySupportCoupon);

    //购物车列表
    @GET("mc/ca/v1/shoppingcart")
    Observable<ResponseBean<List<CartBean>>> getCartOrder(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
                                                          @Query("activitySupportCoupon") boolean activitySupportCoupon);

    //查询支付结果
    @POST("pay/pay-state/{type}/{orderId}")
    Observable<WeixinpayBean> queryPayResult(@Path("type") String type, @Path("orderId") String orderId);

    //能否使用金币支付
    @GET("pay/coin-support/{type}/{orderId}")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<Boolean>> isSupportCoinPay(@Path("type") String type, @Path("orderId") String orderId);


    //切换渠道账号更改用户登录信息
    @POST("mu/ca/v1/login/login-by-channel")
    Observable<ResponseBean<ChannelChangeBean>> currentChannel(@Body RequestBody body);


    //获取登录渠道列表
    @GET("mu/ca/v1/customer/login-channels")
    Observable<ResponseBean<List<ChannelBean>>> getChannelData(@Query("mobile") String mobile, @Query("pageIndex") int pageIndex,
                                                               @Query("pageSize") int pageSize);

    //订单返回佣金
    @GET("product/order/pay-commission/{sysOrderId}")
    Observable<ResponseBean<PayResultBean>> getReturnHuiDian(@Path("sysOrderId") String sysOrderId);

    /**
     * The Java parameter sid is sent as the channelSid query and spuSid as spuSid. Both are
     * Strings, so swapping them at a call site still compiles but sends the wrong values. The
     * underscores in the last path segment are sent as written. The result is wrapped in
     * ResponseBean<CommissionBean>, and the request carries api-ver 1.0.0.
     */
    @GET("explosion/v2/user/commission/share/max_commission_price")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<CommissionBean>> getCommissionPrice(@Query("channelSid") String sid, @Query("spuSid") String spuSid);


    //获取运费
    @GET("mc/ca/v1/template/shipping/pre-calculate")
    Observable<ResponseBean<String>> getFreight(@QueryMap Map<String, Object> params);


    //获取机票基础信息
    @GET("/mc/cm/v1/items/{spuSid}/airbus-card")
    Observable<ResponseBean<AirInfoBean>> airInfo(@Path("spuSid") String sid);


    //获取推广分享文案
    @GET("sharing/app/new_share_homepage_to_weixin")
    @Headers({"api-ver: 1.0.0"})
    Observable<ArticleLinkBean> postArticleLinkId(@Query("userSid") String userSid, @Query("homePageLinkId") String linkId);

    //获取卡券列表
    @POST("promote/dis/cou/point/my/spu/coup/list/shopping-card")
    Observable<ResponseBean<Map<String, Boolean>>> couponCar(@Body RequestBody body);

    //使用的卡券列表
    @POST("promote/dis/cou/point/my/spu/coup/shopping-card/list-detail")
    Observable<ResponseBean<List<CouponBean>>> carCouponList(@Body RequestBody body);

    //获取分享文案
    @GET("mini/link/newSharePage")
    @Headers({"api-ver: 1.0.0"})
    Observable<GoodsLinkBean> postGoodsLinkId(@Query("userSid") String userSid, @Query("goodsLinkId") String linkId,
                                              @Query("sharPageType") String sharPageType);

    //获取商品详情分享
    @Headers({"api-ver: 2.0.0"})
    @POST("mini/link/share")
    Observable<LinkDataBean> getGoodsLinkId(@Body RequestBody body);

    //验证起送金额
    @POST("mc/ca/v1/template/validate/area")
    Observable<ResponseBean<SupportDeliverBean>> validateArea(@Body RequestBody body);

    //获取推送消息
    @GET("mm/cs/v1/message/mobile/message/appInnerMsg")
    Observable<ResponseBean<PushDataBean>> getAppInner();

    //更新推送消息
    @GET("mm/cs/v1/message/mobile/message/updateInnerMsg")
    Observable<BaseBean> updateAppInner(@Query("_id") String id, @Query("state") int state);

    //获取换购商品列表
    @GET("mc/ca/v1/spu/search")
    Observable<GoodSearchBean> getGoodsShop(@QueryMap Map<String, Object> params);

    /**
     * Fetches the ad list for getShangJiaAdList with no parameters and no api-ver header, parsed
     * into ChooseAdBeanRoot. Its card/mobile prefix appears nowhere else in this interface, so it
     * depends only on the shared base URL. Adding a header or version later means editing this
     * annotation alone.
     */
    @GET("card/mobile/ads")
    Observable<ChooseAdBeanRoot> getShangJiaAdList();

    //购物车商品搜索
    @GET("mc/ca/v1/spu/search")
    Observable<GoodSearchBean> getGoodsSearchForKey(@Query("keyword") String keyword, @Query("orderDir") String orderDir,
                                                    @Query("orderField") String orderField, @Query("pageIndex") int pageIndex,
                                                    @Query("minPrice") String minPrice, @Query("maxPrice") String maxPrice);


    // APP获取登录验证码
    @GET("mm/ca/v1/sms/{mobile}/login/captcha")
    @Headers({"api-ver: 2.0.0"})
    Observable<LoginVerificationBean> getLoginVerification(@Path("mobile") String userSid);

    // 创建拼团
    @GET("promote/group/mobile/forward/create/{spuSid}")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<String>> createGroup(@Path("spuSid") String id);

    // APP获取拼团成员信息
    @GET("product/order/group-user-info/{groupBuyingSid}")
    Observable<ResponseBean<List<GroupPeopleMessageBean>>> groupPeopleMessage(@Path("groupBuyingSid") String groupBuyingSid);

    // APP获取商品列表文案
    @GET("mc/cp/v1/share-sentence/get-sahre-article")
    Observable<ShareTitleBean> getGoodsShareTitle(@Query("sid") String spuSid);

    // APP获取商品详情获取商家信息
    @GET("mc/ca/v1/suppliers/{sid}")
    Observable<ResponseBean<ShopDetailBean>> loadGoodsStore(@Path("sid") String loadGoodsStore);

    // APP上报日志
    @POST("mb/cm/v1/mobile-log")
    Observable<BaseBean> postLog(@Body RequestBody body);

    // 随机获取推荐商品
    @Headers({"api-ver: 1.0.0"})
    @POST("md/v1/guide/mobile/recommend/recommendSpuRandom")
    Observable<ResponseBean<LimitRebateBean>> getRecommendList(@Body RequestBody body);

    // 获取限时返利商品
    @GET("md/v1/guide/mobile/recommend/timeLimitedReturn")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<LimitRebateBean>> getLimitRebate(@Query("channelSid") String channelSid);

    // 生成分享商品二维码
    @FormUrlEncoded
    @Headers({"api-ver: 1.0.0"})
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
            @Field("hd") boolean agentOpen,
            @Field("showRegularPrice") boolean showRegularPrice,
            @Field("spuSid") String spuSid);

    // 生成分享商品二维码
    @FormUrlEncoded
    @Headers({"api-ver: 1.0.0"})
    @POST("mc/cm/v1/image/product/wechat/productImg/groupAllFriend")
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
            @Field("hd") boolean agentOpen,
            @Field("showRegularPrice") boolean showRegularPrice,
            @Field("spuSid") String spuSid,
            @Field("avatarImageUrl") String avatarImageUrl,
            @Field("agentCount") String agentCount,
            @Field("nickName") String nickName);

    /**
     * Unlike the two POST form variants above, this one sends its twelve values as query
     * parameters on a GET. Retrofit turns each argument into text with String.valueOf, so booleans
     * go out as true or false and wxPriceState as decimal digits. Strings are percent-encoded, so
     * a long productImageUrl or title lengthens the URL itself, and null strings are dropped. Here
     * the flag goes straight out as hd, whereas the POST variants send agentOpen in the hd field.
     * The reply is an unconverted ResponseBody that the subscriber must consume or close.
     */
    @GET("mc/ca/v1/image/product/wechat/productImg/friendV2")
    Observable<ResponseBody> shareFriendNew(
            @Query("title") String title,
            @Query("channel") String channel,
            @Query("regularPrice") String regularPrice,
            @Query("sharePrice") String sharePrice,
            @Query("productImageUrl") String productImageUrl,
            @Query("showRegularPrice") boolean showRegularPrice,
            @Query("retrenchPrice") String retrenchPrice,
            @Query("discount") String discount,
            @Query("wxPriceState") int wxPriceState,
            @Query("baoyou") boolean baoyou,
            @Query("spuSid") String spuSid,
            @Query("hd") boolean hd);

    // APP获取商品价格并上传
    @POST("mc/cp/v1/compare-price")
    Observable<ResponseBean<GoodsJsBean>> uploadPrice(@Body RequestBody body);

    // APP获取商品价格
    @GET("mc/cp/v1/compare-price/{spuSid}/{spuPrice}")
    Observable<ResponseBean<GoodsPriceBean>> loadPrice(@Path("spuSid") String spuSid, @Path("spuPrice") String spuPrice);

    // APP获取配置js
    @GET("mc/cp/v1/compare-price/script-info/{spuSid}")
    Observable<ResponseBean<GoodsJsBean>> loadJs(@Path("spuSid") String spuSid);

    // 获取用户发票列表
    @GET("user/invoice/findInvoiceList")
    Observable<InvoiceRoot> getUserInvoice(@Query("userSid") String userSid);

    /**
     * One POST serves both saving a new invoice and updating one. No sid appears in the path, so
     * anything identifying an existing invoice must travel in the body. The caller supplies the
     * whole RequestBody, media type included, and Retrofit sends it unchanged. getUserInvoice
     * above reads the list back for a userSid.
     */
    @POST("user/invoice/saveOrUpdateUserInvoice")
    Observable<BaseResponseBean> invoiceSaveOrUpdate(@Body RequestBody body);

    // 用户唤醒
    @POST("mu/ca/v1/user-awaken")
    Observable<BaseResponseBean> userAwaken();

    // 解绑微信信息
    @DELETE("mu/ca/v1/third/{sid}")
    Observable<BaseResponseBean> unBindWx(@Path("sid") String sid);

    // 绑定微信信息列表
    @GET("mu/ca/v1/third/list")
    Observable<ResponseBean<List<BindWeChatBean>>> bindWxList();

    // 获取会员卡信息
    @GET("activity/v1/cards/user/{userSid}")
    Observable<VipCardBean> getVipCardInfo(@Path("userSid") String userSid);
}
