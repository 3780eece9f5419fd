/*
 * Declares Retrofit endpoints for product comments, comment coin rewards, home pop-up ads and area
 * lookup. Each method returns an RxJava 1 Observable that sends its request on subscription. Every
 * method carries the fixed api-ver 1.0.0 header, and none takes a per-call header map, so any
 * other headers must come from the shared client.
 */
package shop.much.yanwei.http.ApiService;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import shop.much.yanwei.architecture.mine.bean.CoinTipsBean;
import shop.much.yanwei.architecture.mine.bean.MyCommentsBena;
import shop.much.yanwei.architecture.shop.bean.GoodsBottomCommentBean;
import shop.much.yanwei.architecture.shop.bean.GoodsCommentBean;
import shop.much.yanwei.bean.AddrBean;
import shop.much.yanwei.bean.IndexPopBean;
import shop.much.yanwei.bean.MaybeCoinBena;
import shop.much.yanwei.http.ResponseBean;

public interface TaipingInterface {

    /**
     * 检查可能获得的积分值
     *
     * @return
     */
    @GET("member/productComment/predicted/coin")
    @Headers({"api-ver: 1.0.0"})
    Observable<MaybeCoinBena> getMayBeCoin();


    /**
     * 评论列表查询
     *
     * @param index
     * @return
     */
    @GET("member/productComment/MyComment")
    @Headers({"api-ver: 1.0.0"})
    Observable<MyCommentsBena> getMyComments(@Query("pageIndex") int index);

    /**
     * 评论
     *
     * @param body
     * @return
     */
    @POST("member/productComment/create")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean> submitComment(@Body RequestBody body);

    /**
     * 修改评论
     *
     * @param body
     * @return
     */
    @PUT("member/productComment/update")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean> modifyComment(@Body RequestBody body);


    /**
     * 得到首页弹屏广告
     *
     * @param ad_android
     * @return
     */
    @GET("ad/app/HomeEject")
    @Headers({"api-ver: 1.0.0"})
    Observable<IndexPopBean> getIndexPop(@Query("adChannel") String ad_android);

    /**
     * 获取评论的积分介绍
     *
     * @return
     */
    @GET("member/act/getAct/{channelId}")
    @Headers({"api-ver: 1.0.0"})
    Observable<CoinTipsBean> getCoinTips(@Path("channelId") String id);

    /**
     * spuSid fills the path and is URL-encoded, and position is sent as pageIndex, so ("s1", 2)
     * requests member/productComment/spuComment/list/s1?pageIndex=2. A null spuSid throws before
     * any request is sent.
     */
    @GET("member/productComment/spuComment/list/{spuSid}")
    @Headers({"api-ver: 1.0.0"})
    Observable<GoodsCommentBean> getGoodsComments(@Path("spuSid") String spuSid, @Query("pageIndex") int position);

    /**
     * Uses the same spuSid path rule as the paged list but sends no page index. The reply is
     * decoded into GoodsBottomCommentBean.
     */
    @GET("member/productComment/spu/detail/comment/{spuSid}")
    @Headers({"api-ver: 1.0.0"})
    Observable<GoodsBottomCommentBean> getGoodsBottomComments(@Path("spuSid") String spuSid);



    /**
     * sid fills the {parentSid} segment, and the reply is a list of AddrBean.CityChildren wrapped
     * in ResponseBean.
     */
    @GET("area/parent/{parentSid}")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<AddrBean.CityChildren>>> getArea2(@Path("parentSid") String sid);


    /**
     * 获得首页广告弹窗商品详情
     *
     * @return
     */
    @Headers({"api-ver: 1.0.0"})
    @GET("ad/app/productHeadImageAd")
    Observable<ResponseBean<List<IndexPopBean.DataBean>>> getAdGoodsDetail();
}
