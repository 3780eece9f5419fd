/*
 * Declares the client side of the mall back end as a Retrofit service. Each abstract method maps
 * one HTTP request, built from its annotations, to an RxJava 1 Observable. The Retrofit instance
 * that creates the implementation therefore needs a call adapter for rx.Observable and converters
 * for every bean type named here. Screens call these methods and subscribe to the results. Most
 * results come wrapped in the generic ResponseBean envelope, some as their own beans, and the
 * share-image endpoints as raw ResponseBody bytes. Relative paths resolve against the base URL;
 * the airInfo path starts with a slash, so it resolves from the host root. Several requests add an
 * api-ver header of 1.0.0 or 2.0.0.
 */
package shop.much.yanwei.http.ApiService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import shop.much.yanwei.architecture.cart.entity.AmountBean;
import shop.much.yanwei.architecture.cart.entity.CartBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategirueListBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoryDetailBean;
import shop.much.yanwei.architecture.goodClassify.bean.GoodsListBeanRoot;
import shop.much.yanwei.architecture.mall.entity.ChannelBean;
import shop.much.yanwei.architecture.mall.entity.LimitListBean;
import shop.much.yanwei.architecture.mall.entity.MallCouponBean;
import shop.much.yanwei.architecture.mall.entity.MallGroupBean;
import shop.much.yanwei.architecture.mall.entity.NaviBean;
import shop.much.yanwei.architecture.mall.entity.NaviSortBean;
import shop.much.yanwei.architecture.mall.entity.SpecialLinkBean;
import shop.much.yanwei.architecture.mall.entity.StoreGoodsClassBean;
import shop.much.yanwei.architecture.mall.entity.StoreyBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.architecture.mine.bean.ApplyBean;
import shop.much.yanwei.architecture.mine.bean.CanExpGoodsBean;
import shop.much.yanwei.architecture.mine.bean.ExpDetailBean;
import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;
import shop.much.yanwei.architecture.mine.bean.WaitCommentNumberBean;
import shop.much.yanwei.architecture.order.bean.RetrunPriceBean;
import shop.much.yanwei.architecture.pay.bean.PayStatusBean;
import shop.much.yanwei.architecture.shop.bean.DetailBottomTabBean;
import shop.much.yanwei.architecture.shop.bean.GoodSearchBean;
import shop.much.yanwei.architecture.shop.bean.GoodsAddressBean;
import shop.much.yanwei.architecture.shop.bean.GoodsAddressSupportBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsInvoiceBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.GoodsShipFreeCalculateBean;
import shop.much.yanwei.architecture.shop.bean.ResponseCommitOrderBean;
import shop.much.yanwei.architecture.shop.collage.BaseTestBean;
import shop.much.yanwei.architecture.shop.collage.CollageDetailEntity;
import shop.much.yanwei.architecture.shop.collage.CollageListEntity;
import shop.much.yanwei.architecture.shop.collage.CollageMemberEntity;
import shop.much.yanwei.architecture.shop.collage.CouponEntity;
import shop.much.yanwei.architecture.shop.collage.GoodsBottomCommentBean;
import shop.much.yanwei.architecture.shop.collage.HomePageBeanRoot;
import shop.much.yanwei.architecture.shop.collage.JoinUser;
import shop.much.yanwei.architecture.shop.collage.MineOrderDetail;
import shop.much.yanwei.architecture.shop.collage.MineOrderList;
import shop.much.yanwei.architecture.shop.collage.ShareTimesBean;
import shop.much.yanwei.architecture.shop.collage.SkuDetailBean;
import shop.much.yanwei.architecture.shop.collage.SkuDictsBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponCountBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponGoodsBaseBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponOrderBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponSpecialBean;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.AirInfoBean;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.bean.CommentNumberBean;
import shop.much.yanwei.bean.CreateGroupBean;
import shop.much.yanwei.bean.GoodsJsBean;
import shop.much.yanwei.bean.GoodsPriceBean;
import shop.much.yanwei.bean.GroupTipsBean;
import shop.much.yanwei.bean.Settingbean;
import shop.much.yanwei.bean.ShareTitleBean;
import shop.much.yanwei.bean.ShoppingCartSimpleBean;
import shop.much.yanwei.bean.SpecialShareBean;
import shop.much.yanwei.http.ResponseBean;

public interface MallInterface {


    //H5 域名
    String HTML_START = MuchApplication.getInstanse().getDomainStragety().getHtmlHost();

    //商城主页顶部导航,channel 默认为 0001
    @GET("md/v1/guide/mobile/{releaseChannel}")
    Observable<ResponseBean<List<ChannelBean>>> getMallChannel(
            @Path("releaseChannel") String mReleaseChannel);

    //商城导航内容
    @GET("md/v1/guide/mobile/storey/{code}")
    Observable<ResponseBean<List<StoreyBean>>> getMallStorey(
            @Path("code") String code,
            @Query("releaseChannel")String mReleaseChannel);


    //购物车商品数量
    @GET("mc/ca/v1/shoppingcart/count")
    Observable<ResponseBean<Integer>> getCartNumber();

    //获取商品列表
    @GET("md/v1/guide/mobile/detail/{storeyId}")
    Observable<ResponseBean<List<StoreyGoodsBean>>> getStoreyGoodsData(
            @Path("storeyId") String storeyId,
            @QueryMap Map<String,Object> params);

    //获取图片文字（活动）
    @GET("md/v1/guide/mobile/detail/{storeyId}")
    Observable<ResponseBean<List<StoreyImgTxtBean>>> getStoreyImgTxtData(
            @Path("storeyId") String storeyId,
            @QueryMap Map<String,Object> params);

    //商品导航title ID
    @GET("md/v1/guide/mobile/detail/sid/{storeyId}")
    Observable<ResponseBean<NaviSortBean>> getMallNaviIds(
            @Path("storeyId") String storeyId);

    //商品导航内容
    @POST("mc/ca/v1/spu/search")
    Observable<ResponseBean<NaviBean>> getMallNaviGoods(
            @Body RequestBody body);

    //猜你喜欢
    @GET("mc/ca/v1/spu/like/youLike")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<List<StoreyGoodsBean>>> getGuessLike();

    //分类
    @GET("category/Mall/children/{sid}")
    Observable<ResponseBean<List<CategoriesBean>>> mallChild(@Path("sid") String sid);


    //分类商品列表
    @GET("mc/ca/v1/items/{categorySid}/list")
    Observable<ResponseBean<List<CategoryDetailBean>>> getCategoryGoodsList(
            @Path("categorySid") String categorySid,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("minPrice") String minPrice,
            @Query("maxPrice") String maxPrice);




    /**
     * 分类------------
     **/
    //一级分类---10：普通商品；20:多属性商品
    @GET("md/v1/category/mobile/{type}/{channelId}")
    Observable<CategirueListBean> category(@Path("type") int type,
                                              @Path("channelId") String channelId);

    //二级分类---10：普通商品；20:多属性商品
    @GET("md/v1/category/mobile/{type}/{channelId}/{id}")
    Observable<CategirueListBean> categoryLv2(@Path("type") int type,
                                                @Path("channelId") String channelId, @Path("id") String sidLevel1);



    //三级分类---10：普通商品；20:多属性商品
    @GET("md/v1/category/mobile/best/{type}/{channelId}/{id}")
    Observable<CategirueListBean> categoryLv2(@Path("type") int type,
                                                @Path("channelId") String channelId,
                                                @Path("id") String sidLevel2,
                                                @Query("level") int level,
                                                @Query("filter") boolean filter);



    /**
     * 购物车--------
     * **/
    //购物车商品
    @GET("mc/ca/v1/shoppingcart")
    Observable<ResponseBean<List<CartBean>>> getCartOrder(
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("activitySupportCoupon") boolean activitySupportCoupon);


    //添加购物车商品
    //shoppingType	购物车商品数据来源 10 购物 20 赠送
    //??type	购物来源（桌面购物车添加时需要用到） 10：普通商品；20:多属性商品；
    //??creatorId	用户id
    //??creatorName	用户name
    //??bizFlow	业务流程标识（桌面购物车添加时需要用到）
    @POST("mc/ca/v1/shoppingcart")
    Observable<ResponseBean> addCartOrder(@Body RequestBody body);

    //选择购物车单个商品
    //checked true-选中 false-取消选中
    @PUT("product/cart/{sid}/{state}")
    Observable<ShoppingCartSimpleBean> checkShoppingcart(@Path("sid") String sid,
                                                         @Path("state") boolean state,
                                                         @Query("shoppingType") String shoppingType);

    //删除购物车商品
    @HTTP(method = "DELETE", path = "mc/ca/v1/shoppingcart",hasBody = true)
    Observable<ResponseBean> deleteCartOrder(@Body RequestBody body);


    //商品金额
    @GET("mc/ca/v1/shoppingcart/amount?")
    Observable<ResponseBean<AmountBean>> getCartAmount(
            @Query("shoppingCartSids") List<String> shoppingCartSids,
            @Query("activitySupportCoupon")boolean activitySupportCoupon);


    //商品编辑
    @PUT("mc/ca/v1/shoppingcart")
    Observable<ResponseBean> updateCartOrder(@Body RequestBody body);
    //以下为商品----------------------------------------

    //商品详情
    @GET("mc/ca/v1/items/{spuSid}")
    Observable<GoodsDetailBean> getGoodsDetail(@Path("spuSid") String spuSid);

    //商品SKU
    @GET("mc/ca/v1/items/{spuSid}/sku")
    Observable<GoodsDetailSpecificationBean> getGoodsDetailSpecification(
            @Path("spuSid") String spuSid);


    //商品发票
    @GET("product/order/invoiceType")
    Observable<GoodsInvoiceBean> getGoodsInvoice(
            @Query("spuSids") String spuSids);


    //商品收货地址
    @GET("mu/ca/v1/shipping-address/default")
    Observable<GoodsAddressBean> getDefaultAddress();

    //商品配送地址是否支持配送
    @POST("mc/cp/v1/template/validate/areas")
    Observable<GoodsAddressSupportBean> checkAddressSupport(
            @Body RequestBody body);




    //商品订单预编译
    @POST("product/order/pre-order")
    Observable<GoodsPrepareBean> prepareOrder(@Body RequestBody body);

    //商品落单
    @POST("product/order")
    Observable<ResponseCommitOrderBean> commitOrder(
            @Body RequestBody body);

    //检查订单支付状态
    @GET("product/order/pay-order/{sysOrderId}")
    Observable<PayStatusBean> checkOrderStatusNew(
            @Path("sysOrderId") long platformOrderId);

    //商品搜索
    @GET("mc/ca/v1/spu/search")
    Observable<GoodSearchBean> getGoodsSearchForKey(
            @Query("keyword")String key,
            @Query("orderDir") String flag,
            @Query("orderField") String orderField ,
            @Query("pageIndex")int page,
            @Query("minPrice")String min,
            @Query("maxPrice")String max);


    //商品快递与运费
    @GET("shipping/mobile/template/fee/calculate")
    Observable<GoodsShipFreeCalculateBean> getShipFreeCalculate(
            @Query("transactionId") String transactionId,
            @Query("areaSid") String areaSid);

    //title 跳转页面
    @GET("md/v1/category/mobile/{specialCode}")
    Observable<ResponseBean<SpecialLinkBean>> getSpecialLinkType(
            @Path("specialCode") String code);


    //获取特殊跳转信息
    @GET("md/v1/guide/special/mobile/special/info/{code}")
    Observable<ResponseBean<SpecialShareBean>> getSpecialShareInfo(
            @Path("code") String code);

    //获取首页“商品列表“json
    @GET("spu/app")
    Observable<GoodsListBeanRoot> getGoodsList(
            @Query("navigationSid") String sid,
            @Query("pageIndex")int page,
            @Query("order")String order,
            @Query("sort")String sort);

    //获取邀请好友分享图（小程序码）
    @POST("mc/ca/v1/image/product/wechat/specialImg")
    @FormUrlEncoded
    Observable<ResponseBody> getSpecialShareImg(
            @FieldMap Map<String, Object> map);

    //获取兑换码图片
    @POST("mc/ca/v1/image/product/wechat/card/shareYearCard")
    @Headers("api-ver: 1.0.0")
    @FormUrlEncoded
    Observable<ResponseBody> vipCardShare(@Field("hd") boolean hd,
                                          @Field("page") String page,
                                          @Field("scene") String scene,
                                          @Field("channelName") String channelName,
                                          @Field("title") String title);

    //微信分享好友圈 productImageUrl 没有卡红卡绿（BG图背景图分开 一个是获取商品接口上有 一个是获取配置上有）
    @POST("mc/cm/v1/image/product/wechat/productImg/friend")
    @Headers("api-ver: 1.0.0")
    @FormUrlEncoded
    Observable<ResponseBody> shareFriendNew(
            @Field("regularPrice") String regularPrice,
            @Field("sharePrice") String sharePrice,
            @Field("productImageUrl") String productImageUrl,
            @Field("showRegularPrice") boolean showRegularPrice,
            @Field("retrenchPrice") String retrenchPrice,
            @Field("discount") String discount,
            @Field("wxPriceState") int wxPriceState,//1 发展卡 2 红卡 3 绿卡
            @Field("baoyou") boolean baoyou,
            @Field("spuSid") String spuSid,
            @Field("hd")  boolean hd
            );

    //----------------拼团
    //首页接口
    @GET("mall/groupbuy")
    @Headers("api-ver: 1.0.0")
    Observable<HomePageBeanRoot> getCollageDaohang();

    //拼团列表
    @GET("promote/group/mobile/group/list")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<List<CollageListEntity>>> getCollageList(
            @Query("groupTypeEnum") String types,
            @Query("pageIndex")int pageIndex);

    //拼团进行中人数
    @GET("promote/group/mobile/count/groupBuying")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<Integer>> getCollageCount();

    //拼团列表顶部内容
    @GET("promote/group/mobile/message/{orderId}")
    @Headers("api-ver: 1.0.0")
    Observable<GroupTipsBean> getGroupTips(@Path("orderId") String orderId);

    //拼团进行中人数列表
    @GET("promote/group/mobile/group/ongoing/{spuSid}")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<CollageMemberEntity>> getCollageMembers(
            @Path("spuSid") String sid);

    //拼团详情
    @GET("spu/client/app/{sid}")
    Observable<CollageDetailEntity> getCollageDetails(
            @Path("sid") String sid);

    //拼团参与人员列表
    @GET("group/buying/with-user/countJoin/{groupBuyingSid}")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<List<JoinUser>>> getJoinCollageMember(@Path("groupBuyingSid") String id,
                                                                  @Query("pageIndex") int index,
                                                                  @Query("pageSize") int pageSize);

    //拼团我的订单 GroupTypeFinished:进行中：20  拼团成功：30  拼团失败：50   对应 GroupTypeTable
    @GET("promote/group/mobile/group/list")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<List<CollageListEntity>>> getAdvanceList(@Query("groupTypeEnum") String typeEnum,
                                                                     @Query("pageIndex") int index);

    //我的拼团列表
    @GET("promote/group/mobile/group/user/list")
    @Headers("api-ver: 1.0.0")
    Observable<MineOrderList> getMyCollageList(@Query("groupUserTypeEnum") String typeEnum,
                                               @Query("pageIndex") int index,@Query("pageSize") int pageSize);
    //我的拼团详情
    @GET("promote/group/mobile/group/user/spu")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<MineOrderDetail>> getMyCollageDetail(@Query("groupBuyingSid") String sid);

    @GET("promote/group/mobile/group/user/spu")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<MineOrderDetail>> getMyCollageDetail(@Query("groupSid") String collageSid,
                                                                 @Query("groupUserTypeEnum") String groupUserTypeEnum,
                                                                 @Query("spuSid") String spuSpuId);

    //订单详情拼团
    @GET("promote/group/mobile/group/user/spu")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<MineOrderDetail>> getMyCollageDetail(@Query("groupBuyingSid") String groupSid,
                                                                 @Query("orderId") String orderId);

    //拼团商品详情
    @GET("mc/ca/v1/items/{spuSid}")
    Observable<GoodsDetailBean> getCollageGoodsDetail(@Path("spuSid") String spuSid);

    //拼团商品详情底部评论
    @GET("member/productComment/spu/detail/comment/{spuSid}")
    @Headers("api-ver: 1.0.0")
    Observable<GoodsBottomCommentBean> getGoodsBottomComments(
            @Path("spuSid") String spuSid);

    //创建拼团
    @GET("promote/group/mobile/forward/create/{spuSid}")
    @Headers("api-ver: 1.0.0")
    Observable<CreateGroupBean> createGroup(@Path("spuSid") String spuSid);

    //拼团商品提醒
    @GET("promote/group/mobile/spu/remind")
    @Headers("api-ver: 1.0.0")
    Observable<BaseTestBean> goodSubscribeRemind(
            @Query("spuSid") String spuSid);

    //获取商品提醒的状态,返回 1:是  未开启(没有提醒) 0:不是
    @GET("promote/group/mobile/spu/user/remind-state")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<Integer>> getIsRemind(
            @Query("spuSid") String spuSid);

    //更新站内消息状态
    @GET("mm/cs/v1/message/mobile/message/updateInnerMsg")
    Observable<BaseBean> updateAppInner(@Query("_id") String spuSid,
                                        @Query("state") int state);

    //商城商品类目
    @GET("shop/mobile/category/{type}/{merchantSid}")
    @Headers("api-ver: 1.0.0")
    Observable<StoreGoodsClassBean> goodsClass(@Path("type") String type,
                                               @Path("merchantSid") String merchantSid);

    //商铺商品的优惠券
    @GET("merchanpromo/coupon")
    @Headers("api-ver: 2.0.0")
    Observable<ResponseBean<List<CouponEntity>>> goodsCoupons(@Query("shopSid")String shopSid,
                                                              @Query("spuSid")String  spuSid);

    //领取优惠券 领取状态: 1，可领取-0元，2 可领取-1元）  0  不满足规则
    @Headers("api-ver: 2.0.0")
    @POST("merchanpromo/coupon/{promoteId}")
    Observable<BaseBean> gainCoupon(@Path("promoteId")String promoteId);

    //-----------我的订单

    //拼团满减优惠券
    @POST("promote/dis/cou/point/couponInfos")
    Observable<ResponseBean<List<MallCouponBean>>> getCouponDatas(@Body RequestBody bodyObBeanList);

    //领取优惠券
    @GET("promote/dis/cou/point/user/receive/{coupSid}")
    Observable<ResponseBean<String>> getCoupon(@Path("coupSid") String coupSid);

    //优惠券说明
    @GET("promote/dis/cou/point/{coupSid}")
    Observable<ResponseBean<CouponBean>> getCouponInfo(@Path("coupSid") String coupSid);

    //关联优惠券商品列表
    @GET("promote/dis/cou/point/spu/{sid}")
    Observable<ResponseBean<List<CouponBean>>> getCouponGoods(@Path("sid") String sid);

    //兑换、手机号服务回显(废弃)
    @GET("promote/dis/cou/point/my/spu/coup/list/{sid}")
    Observable<ResponseBean<List<CouponBean>>> getCouponList(@Path("sid") String sid);

    //购物车根据优惠券id，判断是否是全场通用券(废弃)
    @POST("promote/dis/cou/point/my/spu/coup/list/shopping-card")
    Observable<ResponseBean<Map<String,Boolean>>> couponCar(@Body RequestBody body);

    //获取用户状态优惠券列表 pageSize1页20条。
    @GET("promote/dis/cou/point/my/coup/list")
    Observable<ResponseBean<List<CouponBean>>> getCouponMineList(@Query("coupUseState") String stateCode,@Query("pageIndex") int pageIndex,@Query("pageSize") int pageSize);

    //获取该用户该订单下的可用优惠券列表
    @PUT("promote/dis/cou/point/order/use/spu")
    Observable<ResponseBean<CouponOrderBean>> getCouponMineListOrder(@Body RequestBody indentBody);

    //获取该用户该订单下的可用优惠券列表
    @PUT("promote/dis/cou/point/order/use/spu/{couponSid}")
    Observable<ResponseBean<CouponOrderBean>> getCouponMineListOrder(@Body RequestBody indentBody, @Path("couponSid") String couponSid);

    //获取优惠券列表（专享）
    @GET("promote/dis/cou/point/special/{actSid}")
    Observable<CouponSpecialBean> getCouponListForSpecial(@Path("actSid") String actSid);

    //购物车优惠券列表(新)
    @POST("promote/dis/cou/point/my/spu/coup/shopping-card/list-detail")
    Observable<ResponseBean<List<CouponBean>>> carCouponList(@Body RequestBody indentBody);


    //获取关联优惠券的商品列表
    @GET("mc/ca/v1/spu/like/use/spu/{coupSid}")
    Observable<ResponseBean<List<CouponGoodsBaseBean>>> getCouponGoods(@Path("coupSid") String spuSid, @QueryMap Map<String, Object> choose);

    //优惠券数量回显
    @GET("promote/dis/cou/point/my/coup/count")
    Observable<ResponseBean<CouponCountBean>> getCouponCount();

    /**
     * Reads a comment count from product/order/commentNum. The body is decoded straight into
     * CommentNumberBean with no ResponseBean envelope, so callers check that bean's own fields for
     * the outcome. It takes no arguments, so nothing in the URL names a user or an order. The next
     * method differs only in its path (notCommentNum) and in decoding into WaitCommentNumberBean.
     */
    @GET("product/order/commentNum")
    @Headers("api-ver: 1.0.0")
    Observable<CommentNumberBean> getCommentNumber();

    //获取待评价商品数量
    @GET("product/order/notCommentNum")
    @Headers("api-ver: 1.0.0")
    Observable<WaitCommentNumberBean> getWaitCommentNumber();


    //----------------------我的商品收藏-----------------------------------------

    //商品收藏每日推荐请求接口
    @GET("mc/ca/v1/spu/like/yesterdayRecommend")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<List<DetailBottomTabBean>>> getHotSaleGoods(@Query("category") String category,
                                                                        @Query("spu") String spu);

    //浏览商品请求接口
    @GET("mc/ca/v1/spu/like/everyWatch")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<List<DetailBottomTabBean>>> getAllSeeGoods(@Query("category") String category,
                                                                       @Query("spu") String spu);

    /**
     * Fetches the limited-time buying list from the currentLately path. getLimitShop further down
     * asks the current path and shares the ResponseBean<LimitListBean> type, so the same parsing
     * code can handle either result. Both send api-ver 1.0.0 and no parameters. In
     * setLimitShopRemind, which follows, the first argument fills {activitySid} and the second
     * fills {spuSid}, whatever the Java parameter names say.
     */
    @GET("promote/spu/limit/buying/currentLately")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<LimitListBean>> getLimitShopWithImg();
    //设置商品限时购提醒
    @Headers("api-ver: 1.0.0")
    @POST("promote/spu/limit/buying/subscribe/{activitySid}/{spuSid}")
    Observable<BaseBean> setLimitShopRemind(@Path("activitySid") String title,
                                            @Path("spuSid") String imgUrl);

    /**
     * Current limited-time buying list, using the path without the Lately suffix that
     * getLimitShopWithImg uses. Both paths are fixed strings, so choosing between them means
     * calling a different method, not passing a parameter.
     */
    @GET("promote/spu/limit/buying/current")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<LimitListBean>> getLimitShop();


    //获取g商品链接分享title
    @GET("mc/cp/v1/share-sentence/get-sahre-article")
    Observable<ShareTitleBean> getGoodsShareTitle(@Query("sid") String spuSid);

    //分享次数
    @GET("mini/link/statistics/countShare")
    @Headers("api-ver: 2.0.0")
    Observable<ShareTimesBean> getShareTimes(@Query("sharerId") String sharerId, @Query("spuId") String spuId);

    /**
     * 获取应用设置
     */
    @GET("mb/cc/v1/mixed/config/getChannelConfigs")
    Observable<Settingbean> getSetting(@Query("channel") String channel, @Query("itemStr") String testKey);

    //商品列表
    @GET("spu/search")
    Observable<GoodsListBeanRoot> getSeacherGoodsList(
            @Query("title") String sid,
            @Query("pageIndex")int page,
            @Query("order")String order,
            @Query("sort")String sort);


    //商品列表Map入参
    @Headers("api-ver: 1.0.0")
    @GET("spu/search")
    Observable<GoodsListBeanRoot> getSeacherGoodsList(@QueryMap Map<String, Object> params);

    //退款金额
    @GET("product/order/refund-amount")
    Observable<ResponseBean<RetrunPriceBean>> getReturnPrice(@Query("orderId") String type
            , @Query("spuSid")String spuSid,  @Query("skuSid")String skuSid,  @Query("refundNumber")int number);

    //商品属性
    @GET("sku/mobile/{skuSid}")
    @Headers("api-ver: 2.0.0")
    Observable<ResponseBean<SkuDetailBean>> skuDetail(@Path("skuSid") String sid);

    //商品sku字典
    @GET("mc/ca/v1/items/{spuSid}/sku")
    @Headers("api-ver: 2.0.0")
    Observable<ResponseBean<SkuDictsBean>> skuDicts(@Path("spuSid") String sid);

    //准备订单数据
    @Headers("api-ver: 2.0.0")
    @POST("product/order/pre-order")
    Observable<ResponseBody> readyOrderBeanJson(@Body RequestBody body);

    //获取商品信息（新）
    @GET("/mc/cm/v1/items/{spuSid}/airbus-card")
    Observable<ResponseBean<AirInfoBean>> airInfo(@Path("spuSid")String spuSid);

    //京东比价
    @GET("mc/cp/v1/compare-price/script-info/{spuSid}")
    Observable<ResponseBean<GoodsJsBean>> loadJs(@Path("spuSid")String spuSid);

    //京东比价
    @GET("mc/cp/v1/compare-price/{spuSid}/{spuPrice}")
    Observable<ResponseBean<GoodsPriceBean>> loadPrice(@Path("spuSid")String spuSid,
                                                       @Path("spuPrice")String spuPrice);

    //京东比价抓取商品信息
    @POST("mc/cp/v1/compare-price")
    Observable<ResponseBean<GoodsJsBean>> uploadPrice(@Body RequestBody priceBody);

    //申请退货
    @Headers("api-ver: 1.0.0")
    @POST("order/compensate/app")
    Observable<ApplyBean> applyExp(
            @Body RequestBody indentBody);

    //获取可申请退货商品列表
    @Headers("api-ver: 1.0.0")
    @GET("order/compensate/app/allowed-skus")
    Observable<CanExpGoodsBean> getCanExpGoodsList(@Query("pageIndex") int pageIndex,
                                                   @Query("pageSize")int pageSize);
    //获取退货中列表
    @Headers("api-ver: 1.0.0")
    @GET("order/compensate/app")
    Observable<ExpIngGoodsBean> getExpIngList(@Query("pageIndex") int pageIndex,
                                              @Query("pageSize")int pageSize);

    //退货记录详情
    @Headers("api-ver: 1.0.0")
    @GET("order/compensate/app/{compensateSid}")
    Observable<ExpDetailBean> getExpDetail(@Path("compensateSid") String sid);

    //撤销退货申请
    @Headers("api-ver: 1.0.0")
    @DELETE("order/compensate/app/{sid}")
    Observable<BaseBean> backExp(@Path("sid") String sid);

    @GET("promote/group/mobile/group/list")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<List<MallGroupBean>>> getGroupShop(@QueryMap Map<String, Object> params);

    @GET("mc/ca/v1/spu/search")
    Observable<GoodSearchBean> getGoodsShop(@QueryMap Map<String, Object> params);

}
