/*
 * Declares Retrofit endpoints for attachment uploads, channel settings, orders and their counts,
 * after-sale refunds with their progress, history and return shipping, logistics tracking, address
 * parsing and lookup, alternative login flows and a share-browse report. HttpUtil builds one proxy
 * of it in init on the default API host and hands it out through getIndexService, and its upload
 * helpers call the two multipart methods. Every method returns an rx Observable. Write calls take
 * a RequestBody, which HttpUtil.createBody can build from a JSON string or an object.
 */
package shop.much.yanwei.http.ApiService;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import shop.much.yanwei.architecture.loginSign.bean.LoginBean;
import shop.much.yanwei.architecture.mine.bean.OneKeyLoginBean;
import shop.much.yanwei.architecture.order.bean.ConsultHistory;
import shop.much.yanwei.architecture.order.bean.OrderBean;
import shop.much.yanwei.architecture.order.bean.OrderCountBean;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderWuliu;
import shop.much.yanwei.architecture.order.bean.RefundDetail;
import shop.much.yanwei.architecture.order.bean.RefundProcess;
import shop.much.yanwei.architecture.order.bean.TrackBean;
import shop.much.yanwei.architecture.order.bean.WuliuCompanyBean;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.CopyAddrBean;
import shop.much.yanwei.bean.ProvinceAreaBean;
import shop.much.yanwei.bean.Settingbean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.http.ResponseBean;

public interface IndexInterface {

    /**
     * 多次上传文件
     *
     * @return
     */
    @Multipart
    @POST("mb/ca/v1/attachments/{type}")
    Observable<UpImageBean> uploadMallFile(@Path("type") String type, @Part List<MultipartBody.Part> files);

    /**
     * 单次上传文件
     * @return
     */
    @Multipart
    @POST("mb/ca/v1/attachments/{type}")
    Observable<UpImageBean> uploadMallFileSingle(@Path("type") String type, @Part MultipartBody.Part files);

    /**
     * Sends channel and itemStr as query parameters; a null value makes Retrofit drop that
     * parameter rather than send an empty one.
     */
    @GET("mb/cc/v1/mixed/config/getChannelConfigs")
    Observable<Settingbean> getSetting(@Query("channel") String channel, @Query("itemStr") String item);

    //订单收货
    @POST("product/order/sureReceive")
    Observable<BaseResponseBean> sureReceive(@Body RequestBody requestBody);

    /**
     * 根据订单状态查询订单列表
     */
    @GET("product/order/{state}")
    Observable<OrderBean> getOrderList(@Path("state") int state, @QueryMap Map<String, Object> map);


    /**
     * 根据订单ID获取单个订单
     */
    @GET("product/order/detail/{orderId}")
    Observable<ResponseBean<OrderItemBean>> getOrderDetail(@Path("orderId") String orderId);

    /**
     * 根据订单ID获取单个售后单
     */
    @GET("product/order/after/{orderId}")
    Observable<OrderBean> getRefundList(@Path("orderId") String orderId);
    /**
     * 售后单列表
     */
    @GET("product/order/refund/single")
    Observable<OrderBean> getRefundList(@Query("state") int tag, @QueryMap Map<String, Object> map);

    /**
     * 从原始地址里提取出来新地址
     */
    @GET("mb/ca/v1/areas/parse")
    Observable<CopyAddrBean> getAddr(@Query("addressInfo") String addr);

    /**
     * 根据省市区获取地区信息
     */
    @GET("mb/ca/v1/areas/location")
    Observable<ProvinceAreaBean> getLocationSid(@Query("province") String addr,@Query("city") String city,@Query("district") String area);

    /**
     * 其他登录方式
     * @param requestBody
     * @return
     */
    @POST("mu/ca/v1/login/one-step-login")
    Observable<ResponseBean<OneKeyLoginBean>> oneKeyLogin(@Body RequestBody requestBody);

    /**
     * 与后台进行一键登录时，绑定手机号。
     *
     * @param requestBody
     * @return
     */
    @PUT("mu/ca/v1/login/bind-mobile")
    Observable<ResponseBean<LoginBean.DataBean>> bindMobileByToken(@Body RequestBody requestBody);

    /**
     * 获取用户客服随机
     * @param sid
     * @return
     */
    @GET("message/mobile/message/sidToBase64")
    @Headers("api-ver: 1.0.0")
    Observable<ResponseBean<String>> getKefuSid(@Query("sid") String sid);

    /**
     * 获取各个状态订单数目
     * @return
     */
    @GET("product/order/count")
    Observable<OrderCountBean> getOrderCount();

    /**
     * Posts the given body and returns the same ResponseBean<OneKeyLoginBean> type as oneKeyLogin,
     * so both login responses can be handled by the same code.
     */
    @POST("mu/ca/v1/login/weChat")
    Observable<ResponseBean<OneKeyLoginBean>> getWxAuthToken(@Body RequestBody requestBody);

    /**
     * Both path values are URL-encoded as single segments, so a slash inside trackId becomes %2F
     * instead of adding a segment. A null for either value makes Retrofit throw instead of sending
     * the request.
     */
    @GET("shipping/track/mobile/{company}/{trackId}")
    Observable<ResponseBean<TrackBean>> getTranportData(@Path("company") String company, @Path("trackId") String trackId);


    /**
     * 分享浏览上报
     * @param orderBean
     * @return
     */
    @POST("explosion/v2/share/browse")
    Observable<BaseBean> mobAgent(@Body RequestBody orderBean);

    /**
     * 退款提交
     * @param orderBean
     * @return
     */
    @POST("product/order/refund-order")
    @Headers("api-ver: 1.0.0")
    Observable<BaseBean> refunds(@Body RequestBody orderBean);

    /**
     * 奖品退货
     */
    @POST("ticket/mobile/order/refund")
    Observable<BaseResponseBean> refundTicket(@Body RequestBody orderBean);

    /**
     * sku退货
     * @param orderBean
     * @return
     */
    @POST("product/order/refund-sku")
    Observable<BaseResponseBean> refundGoods(@Body RequestBody orderBean);

    /**
     * 售后单进度
     */
    @GET("product/order/process/{refundId}")
    Observable<ResponseBean<RefundProcess>> getConsultProcess(@Path("refundId") String refundId);

    /**
     * 售后单详情
     */
    @GET("product/order/refund/{refundId}")
    Observable<ResponseBean<RefundDetail>> getConsultDetail(@Path("refundId") String refundId);

    /**
     * 物流公司列表
     * @return
     */
    @GET("mb/ca/v1/companies/")
    Observable<ResponseBean<List<WuliuCompanyBean>>> getWuliuCompanyList();

    /**
     * 填写物流
     */

    @POST("product/order/refund/transport")
    Observable<BaseResponseBean> inputWuliu(@Body RequestBody orderBean);


    /**
     * 订单物流
     */
    @GET("mb/ca/v1/track")
    Observable<OrderWuliu> getWuliu(@Query("company") String company,@Query("trackId") String trackId);
    /**
     * 售后单取消
     */

    @DELETE("product/order/cancle/single/{refundId}")
    Observable<BaseResponseBean> revokeRefund(@Path("refundId") String refundId);

    /**
     * 售后单过程
     */
    @GET("product/order/refund/consult/{refundId}")
    Observable<ResponseBean<List<ConsultHistory>>> getConsultHistory(@Path("refundId") String refundId);

    /**
     * 取消订单
     * @return
     */
    @DELETE("product/order/cancle/{orderId}")
    Observable<BaseResponseBean> cancleOrder(@Path("orderId") String orderId);

}
