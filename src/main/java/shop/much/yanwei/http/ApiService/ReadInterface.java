/*
 * Declares the Retrofit endpoints for ads, article reading, authors, comments, channels, search
 * history, favorites, sharing and one store category lookup. Retrofit builds the implementation at
 * runtime, and each method returns an RxJava 1 Observable that sends its HTTP request only when
 * subscribed. The reply body is decoded into the declared type by the converter registered on the
 * Retrofit instance, and relative paths resolve against that instance's base URL. Most methods
 * send a fixed api-ver 1.0.0 header, and many also take a per-call header map. The interface keeps
 * no state, so any needed call order is left to callers.
 */
package shop.much.yanwei.http.ApiService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

import shop.much.yanwei.architecture.article.entity.AdBean;
import shop.much.yanwei.architecture.article.entity.AdRuleBean;
import shop.much.yanwei.architecture.article.entity.AdVertifyBean;
import shop.much.yanwei.architecture.article.entity.AddArticleBean;
import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.architecture.article.entity.ArticleCommentBean;
import shop.much.yanwei.architecture.article.entity.ArticleDetailBean;
import shop.much.yanwei.architecture.article.entity.ArticleInfoBean;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.entity.AttentAuhorBean;
import shop.much.yanwei.architecture.article.entity.AuthorArticleBean;
import shop.much.yanwei.architecture.article.entity.AuthorBean;
import shop.much.yanwei.architecture.article.entity.AuthorResultBean;
import shop.much.yanwei.architecture.article.entity.ChannelManagerBean;
import shop.much.yanwei.architecture.article.entity.SearchHistoryBean;
import shop.much.yanwei.architecture.mall.entity.StoreGoodsClassBean;
import shop.much.yanwei.bean.AdCoopenBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.LinkDataBean;
import shop.much.yanwei.http.ResponseBean;

public interface ReadInterface {

    /**
     * The form encoding turns the single field into a body like adCountStr=value. A null
     * adCountStr is left out of the body instead of failing, and this call sends no api-ver
     * header.
     */
    @FormUrlEncoded
    @POST("ad/app/setValue")
    Observable<BaseResponseBean> adSetValue(@Field("adCountStr") String adCountStr);

    /**
     * Unlike the other header maps here, this one is typed Map<String, String>. A null map, or a
     * null key or value in it, throws. No fixed version header is added.
     */
    @GET("ad/app/appOpen")
    Observable<AdCoopenBean> getAdCoopen(@HeaderMap Map<String, String> map, @Query("adChannel") String adChannel);

    /**
     * With no relative path, the whole address comes from url, and an absolute URL replaces the
     * base URL. The reply is handed back as a raw ResponseBody that skips the converter, and it is
     * read fully into memory before it is delivered. The subscriber owns the body and should
     * consume or close it.
     */
    @GET
    Observable<ResponseBody> fileDownland(@Url String url);

    /**
     * Both arguments travel as query parameters, so vertifyAd("a", "7") requests
     * ad/app/adIsValid?adSpace=a&adId=7. If adId is null, only adSpace is sent.
     */
    @GET("ad/app/adIsValid")
    @Headers({"api-ver: 1.0.0"})
    Observable<AdVertifyBean> vertifyAd(@Query("adSpace") String adSpace, @Query("adId") String adId);

    /**
     * The fixed api-ver header and every entry of headerMap are both sent, with each value turned
     * into text by toString. If the map also holds an api-ver key, the request carries two such
     * headers.
     */
    @GET("ad/app/findAdRuleByids")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<AdRuleBean>> getAdRule(@HeaderMap Map<String, Object> headerMap, @Query("id") String id);

    /**
     * The RequestBody is sent as given, content type included, so the caller builds the payload. A
     * null body throws before any request is made. No version header is added.
     */
    @POST("sharing/app/share_to_weixin")
    Observable<LinkDataBean> getWeixinShareLink(@Body RequestBody body);

    /**
     * Same body-only pattern as the share-link call. The caller prepares the payload, and the
     * reply is decoded into AddArticleBean.
     */
    @POST("app/perHome/add")
    Observable<AddArticleBean> addArticleToPerson(@Body RequestBody body);

    /**
     * The parameter named id fills the {type} segment. Both path values are URL-encoded, so a
     * slash inside merchantSid becomes %2F rather than a new path level. goodsClass("1", "m9")
     * requests shop/mobile/category/1/m9.
     */
    @GET("shop/mobile/category/{type}/{merchantSid}")
    Observable<StoreGoodsClassBean> goodsClass(@Path("type") String id, @Path("merchantSid") String merchantSid);

    //文章接口

    /**
     * 文章头部广告
     *
     * @return
     */
    @GET("ad/app/appPlatformHeadAd")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<AdBean>> articleAdStart(@HeaderMap Map<String, Object> headerMap, @Query("adChannel") String id,
                                                    @Query("adCategory") int adCategory, @Query("authorId") int authorId);

    /**
     * 文章尾部广告
     *
     * @return
     */
    @GET("ad/app/appPlatformTailAd")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<AdBean>> articleAdEnd(@HeaderMap Map<String, Object> map, @Query("adChannel") String id,
                                                  @Query("adCategory") int adCategory, @Query("authorId") int authorId);

    /**
     * 文章作者添加订阅
     *
     * @param subscriptionCloudId
     * @return
     */
    @GET("app/userSubscript/addAttent")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean> addAttent(@Query("subscriptionCloudId") int subscriptionCloudId,
                                       @Query("subscriptionId") int subscriptionId);

    /**
     * 文章作者取消订阅
     *
     * @param subscriptionCloudId
     * @return
     */
    @GET("app/userSubscript/cancelAttent")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean> cancelAttent(@Query("subscriptionCloudId") int subscriptionCloudId,
                                          @Query("subscriptionId") int subscriptionId);

    /**
     * 获取作者信息
     *
     * @param map
     * @param id
     * @return
     */
    @GET("app/author/info")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<AuthorBean>> authorInfo(@HeaderMap Map<String, Object> map, @Query("userId") String id);

    /**
     * 获取用户话题文章列表
     *
     * @param map
     * @param id
     * @return
     */
    @GET("search/query/topicContentsByUser")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<AuthorArticleBean>>> topicContents(@HeaderMap Map<String, Object> map, @Query("userId") String id);

    /**
     * 获取作者文章列表
     *
     * @param headerMap
     * @param queryMap
     * @return
     */
    @GET("search/query/authorContents")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<AuthorArticleBean>>> authorArticles(@HeaderMap Map<String, Object> headerMap, @QueryMap Map<String, Object> queryMap);

    /**
     * 文章评论分页列表
     *
     * @param map
     * @param queryMap
     * @return
     */
    @GET("app/comment/list")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<ArticleCommentBean>>> articleComments(@HeaderMap Map<String, Object> map, @QueryMap Map<String, Object> queryMap);

    /**
     * 搜索文章分页列表
     *
     * @param map
     * @param searchName
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("search/query/serachArticle")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<ArticleMutiBean>>> searchArticle(@HeaderMap Map<String, Object> map, @Query("articleName") String searchName,
                                                                  @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 搜索作者分页列表
     *
     * @param map
     * @param searchName
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("search/query/serachAuthor")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<AuthorResultBean>>> searchAuthor(@HeaderMap Map<String, Object> map, @Query("authorName") String searchName,
                                                                  @Query("pageNo") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 文章评论添加
     *
     * @param headers
     * @param body
     * @return
     */
    @POST("app/comment/add")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean> addComment(@HeaderMap Map<String, Object> headers, @Body RequestBody body);


    /**
     * 频道
     *
     * @param headers
     * @return
     */
    @GET("app/channel/manageChannels/query")
    @Headers({"api-ver: 1.0.0"})
    Observable<ChannelManagerBean> getChannels(@HeaderMap Map<String, Object> headers);

    /**
     * 新增频道
     *
     * @param headers 必要
     * @param body    接口必要
     * @return
     */
    @POST("app/channel/manageChannels/add")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean> channelAdd(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Sends only headers, with no query or body, and returns the channel list wrapped in
     * ResponseBean. This differs from getChannels, whose reply is decoded straight into
     * ChannelManagerBean.
     */
    @GET("app/channel/query/channels")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<ArticleChannelBean>>> getArticleChannels(@HeaderMap Map<String, Object> headers);

    /**
     * Because the query map is marked encoded, keys and values are pasted into the URL without
     * further percent-encoding, so callers must encode reserved characters themselves. Values are
     * rendered with toString, so a map of channelId=3 and pageNo=1 yields ?channelId=3&pageNo=1,
     * in the map's iteration order. A null key or value throws.
     */
    @GET("search/query/channelContents")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<ArticleMutiBean>>> getArticleList(@HeaderMap Map<String, Object> map,
                                                                   @QueryMap(encoded = true) Map<String, Object> query);

    /**
     * 获取首页推荐文章
     *
     * @return
     */
    @GET("app/homePage/recommendCotents")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<ArticleMutiBean>>> getRecommendArticle(@HeaderMap Map<String, Object> map);

    /**
     * 用户收藏的文章列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("app/userCollect/list")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<ArticleMutiBean>>> myCollectArticles(@Query("pageNo") int pageNo,
                                                                      @Query("pageSize") int pageSize);

    /**
     * 取消收藏
     *
     * @param contentIds
     * @return
     */
    @GET("app/userCollect/delete")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean> delCollect(@Query("contentIds") Object contentIds);

    /**
     * 关注的人列表
     *
     * @param headers
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("app/userSubscript/mySubscript/list")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<AttentAuhorBean>>> myAttentAuthor(@HeaderMap Map<String, Object> headers, @Query("pageNo") int pageNum,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 搜索历史增加
     *
     * @param map
     * @param keyWord
     * @return
     */
    @GET("app/searchHistory/add")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean> addSearch(@HeaderMap Map<String, Object> map, @Query("keyword") String keyWord);

    /**
     * 删除指定的搜索历史
     *
     * @param headers
     * @param historyIds 选中项id（多项用逗号隔开）
     * @return
     */
    @GET("app/searchHistory/delete")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean> deleteSearch(@HeaderMap Map<String, Object> headers, @Query("historyIds") String historyIds);

    /**
     * 获取搜搜历史列表
     *
     * @param headers
     * @return
     */
    @GET("app/searchHistory/list")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<SearchHistoryBean>>> getSearchHistory(@HeaderMap Map<String, Object> headers);

    /**
     * 文章详情
     *
     * @param headerMap
     * @return
     */
    @GET("search/findContentApp")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<ArticleDetailBean>> articleDetail(@HeaderMap Map<String, Object> headerMap, @Query("id") int id);

    /**
     * 文章浏览数,点赞数，评论数
     *
     * @param articleId
     * @return
     */
    @GET("app/contentCount/contentInfoAndAuthorInfo")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<ArticleInfoBean>> articleInfo(@Query("contentId") int articleId, @Query("authorId") int authorId);

    /**
     * 相关推荐的文章
     *
     * @param articleId
     * @param channelId
     * @return
     */
    @GET("app/repeatContent/relateContent/list")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<List<ArticleMutiBean>>> relatedArticle(@Query("contentId") int articleId, @Query("channelId") int channelId);

    /**
     * 文章添加收藏
     *
     * @param contentId
     * @return
     */
    @GET("app/userCollect/add")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean> addCollect(@Query("contentId") int contentId);

    /**
     * 评论点赞
     *
     * @return
     */
    @GET
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean> doPrise(@Url String url, @HeaderMap Map<String, Object> headerMap, @Query("commentId") String commentId);

    /**
     * 分享 文章数量统计
     */
    @GET("search/redirect/count")
    Observable<BaseResponseBean> shareCount(@Query("contentId") int contentId);

    /**
     * Takes no header map, so only the fixed version header goes with userSid and ptype. The reply
     * is decoded as the plain BaseResponseBean wrapper.
     */
    @GET("card/share")
    @Headers({"api-ver: 1.0.0"})
    Observable<BaseResponseBean> sharePtypeCard(@Query("userSid") String id, @Query("ptype") String ptype);
}
