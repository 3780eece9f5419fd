/*
 * Records user actions as Umeng analytics events and uploads share and trip logs to the app's
 * backend. One shared instance is created by the nested holder class and returned by getInstance.
 * Every event call passes the application context of the given Context to MobclickAgent. Most
 * goods detail actions report a page-specific event and then an aggregate event ending in _all, so
 * the aggregate counts all pages together. Labels are built as key:value pairs joined by a
 * vertical bar, such as material_name:poster|current_page:open_business. The upload methods put
 * fields into a map, send it through an HttpUtil service composed with RxUtils.ioSchedulerHelper,
 * and only log or print the outcome.
 */
package shop.much.yanwei.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.eum.TripSpu;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * 用途：友盟数据统计工具类
 */
public class MobclickHelper {

    /**
     * Event id for exposure events; its labels and those of CLICK follow the
     * material_name:...|current_page:... form.
     */
    private static final String VIEW = "view_material";
    /**
     * Event id for click events on a material, sent with the same label form as VIEW so the views
     * and clicks of one material on one page line up.
     */
    private static final String CLICK = "click_material";
    /**
     * Same text as the event id that onDiscount3 passes as a literal.
     */
    private static final String KEY_HUIDIAN_SPECIAL_TOPIC = "huidian_special_topic";

    public static String KEY_SPECIAL = "special_detail";
    /**
     * Not final and read on every poster share call, so reassigning it changes the current_page of
     * later share labels.
     */
    public static String KEY_POSTER = "poster_detail";//海报
    /**
     * Used as the current_page value of the goods detail service tag events.
     */
    public final static String KEY_GOODS_DETAIL = "product_detail";//商品详情页面
    /**
     * Used as the current_page value of the my-center events.
     */
    public final static String KEY_MINE_CENTER = "my_center";//我的页面

    /**
     * 单例模式
     */
    public static class Mobclick {
        /**
         * Built when the holder class is first initialized, which the JVM does once even under
         * concurrent access, so every getInstance call returns this same object.
         */
        private static MobclickHelper instance = new MobclickHelper();
    }

    public static MobclickHelper getInstance() {
        return Mobclick.instance;
    }

    //***********************************************************************************************
    //**********************************首页**********************************************************
    //***********************************************************************************************
    public void onEventIndexCar(Context ctx) {//购物车
        // A null ctx throws NullPointerException here, as in every event method of this class.
        MobclickAgent.onEvent(ctx.getApplicationContext(), "MallHome_cart");
    }

    public void onEventIndexSearch(Context ctx) {//搜索
        MobclickAgent.onEvent(ctx.getApplicationContext(), "MallHome_search");
    }

    public void onEventIndexClassify(Context ctx) {//全部分类
        MobclickAgent.onEvent(ctx.getApplicationContext(), "MallHome_classify");
    }

    //***********************************************************************************************
    //********************************商品详情*********************************************************
    //***********************************************************************************************

    /**
     * 商品详情·operation
     *
     * @param ctx
     */
    public void onEventBuyGoodsMain(Context ctx) {
        // Sends the overview event first and then GoodsDetail_buynow_all, so one tap counts as two
        // events.
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_buynow_overview");
        onEventBuy(ctx);
    }

    public void onEventBuyGoodsDetail(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_buynow_detail");
        onEventBuy(ctx);
    }

    public void onEventBuyGoodsComment(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_buynow_comment");
        onEventBuy(ctx);
    }

    /**
     * Shared aggregate for the three buy-now entry points; it is private, so it is only reached
     * after a page-specific event has been sent.
     */
    private void onEventBuy(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_buynow_all");
    }

    public void onEventCarGoodsMain(Context ctx) {
        // Same two-step pattern as buy-now: the page event, then GoodsDetail_addcart_all through
        // onEventCar.
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_addcart_overview");
        onEventCar(ctx);
    }

    public void onEventCarGoodsDetail(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_addcart_detail");
        onEventCar(ctx);
    }

    public void onEventCarGoodsComment(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_addcart_comment");
        onEventCar(ctx);
    }

    private void onEventCar(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_addcart_all");
    }

    /**
     * A single event with no aggregate companion, unlike the goods detail buy and cart actions.
     */
    public void onEventCarBuy(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "Cart_buynow");
    }

    public void onEventGoodsLikeMain(Context ctx) {
        onEventGoodsLike(ctx, "overview");
    }

    public void onEventGoodsLikeDetail(Context ctx) {
        onEventGoodsLike(ctx, "detail");
    }

    public void onEventGoodsLikeComment(Context ctx) {
        onEventGoodsLike(ctx, "comment");
    }

    /**
     * The page name (overview, detail or comment) is sent as the Umeng label of one shared event
     * id, not as a separate event id per page as the buy and cart methods do.
     */
    private void onEventGoodsLike(Context ctx, String key) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_like_all", key);
    }

    public void onEventCarMain(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_cart_overview");
        // Counts taps on the cart entry, then GoodsDetail_cart_all; these events are kept apart
        // from the addcart events above.
        onEventAddCarAll(ctx);
    }

    public void onEventCarDetail(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_cart_detail");
        onEventAddCarAll(ctx);
    }

    public void onEventCarComment(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_cart_comment");
        onEventAddCarAll(ctx);
    }

    private void onEventAddCarAll(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_cart_all");
    }

    public void onEventGoodsServiceMain(Context ctx) {
        onEventGoodsService(ctx, "overview");
    }

    public void onEventGoodsServiceDetail(Context ctx) {
        onEventGoodsService(ctx, "detail");
    }

    public void onEventGoodsServicecomment(Context ctx) {
        onEventGoodsService(ctx, "comment");
    }

    /**
     * Same label-per-page scheme as onEventGoodsLike, under the GoodsDetail_kefu_all event id.
     */
    private void onEventGoodsService(Context ctx, String page) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_kefu_all", page);
    }

    public void onEventGoodsShare(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_share_all");
    }

    public void onEventGoodsDjdzk(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_djdzk_all");
    }

    public void onEventGoods24hhot(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "GoodsDetail_24hhot_all");
    }

    //***********************************************************************************************
    //*******************************************业务*************************************************
    //***********************************************************************************************

    /**
     * 分享
     */
    public void onSharePosterDetail(Context ctx) {
        // Reports the start of a share with the label current_page:poster_detail, taken from
        // KEY_POSTER.
        onEventShareClick(ctx, KEY_POSTER);
    }

    public void onShareFriendPosterDetail(Context ctx) {
        onEventShareFriend(ctx, KEY_POSTER);
    }

    public void onShareCirclePosterDetail(Context ctx) {
        onEventShareCircle(ctx, KEY_POSTER);
    }


    /**
     * With value poster_detail the label is current_page:poster_detail.
     */
    private void onEventShareClick(Context ctx, String value) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "share_start", "current_page:" + value);
    }

    /**
     * Both share targets use the one event id share_method and differ only in the method part of
     * the label, e.g. method:friends|current_page:poster_detail.
     */
    private void onEventShareFriend(Context ctx, String value) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "share_method", "method:friends|current_page:" + value);
    }

    private void onEventShareCircle(Context ctx, String value) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), "share_method", "method:circle|current_page:" + value);
    }

    /**
     * 开店
     */
    public void onEventShowPagePost(Context ctx) {//海报
        onEventClickShowPage(ctx, "poster");
    }

    public void onEventShowPageGuestCard(Context ctx) {//名片
        onEventClickShowPage(ctx, "grap_card");
    }

    public void onEventShowPagePersonPage(Context ctx) {//个人主页
        onEventClickShowPage(ctx, "personal_homepage");
    }

    public void onEventShowPageInviteGroup(Context ctx) {//邀请加入团队
        onEventClickShowPage(ctx, "invite_groupshop");
    }

    public void onEventShowPageLuckyBag(Context ctx) {//福袋
        onEventClickShowPage(ctx, "lucky_bag");
    }

    /**
     * The current_page part is fixed to open_business, so only the material name varies;
     * onEventShowPagePost yields material_name:poster|current_page:open_business.
     */
    private void onEventClickShowPage(Context ctx, String value) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), CLICK, "material_name:" + value + "|current_page:" + "open_business");
    }

    //***********************************************************************************************
    //*************************************主页打开APP dialog*******************************************
    //***********************************************************************************************
    public void onEventMainPageShowDialog(Context ctx) {
        // Exposure of the home dialog; onEventMainPageClickDialog sends the same label under
        // CLICK.
        MobclickAgent.onEvent(ctx.getApplicationContext(), VIEW, "material_name:" + "home_dialog" + "|current_page:" + "home_main");
    }

    public void onEventMainPageClickDialog(Context ctx) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), CLICK, "material_name:" + "home_dialog" + "|current_page:" + "home_main");
    }

    //***********************************************************************************************
    //*************************************友盟统计商品详情和我的页面**************************************
    //***********************************************************************************************
    public void onEventPensivePageShow(Context ctx, String activityId, String current_page) {
        // Generic exposure event: activityId becomes material_name and current_page is passed
        // through, so a null argument appears as the text null in the label.
        MobclickAgent.onEvent(ctx.getApplicationContext(), VIEW, "material_name:" + activityId + "|current_page:" + current_page);
    }

    public void onEventPensivePageClick(Context ctx, String activityId, String current_page) {
        MobclickAgent.onEvent(ctx.getApplicationContext(), CLICK, "material_name:" + activityId + "|current_page:" + current_page);
    }

    /**
     * Fixes material service_tag_mgbc on page product_detail; the View variant below sends the
     * same label under VIEW.
     */
    public void onPensiveGoodsDetailClick(Context ctx) {
        onEventPensivePageClick(ctx, "service_tag_mgbc", KEY_GOODS_DETAIL);
    }

    public void onPensiveGoodsDetailView(Context ctx) {
        onEventPensivePageShow(ctx, "service_tag_mgbc", KEY_GOODS_DETAIL);
    }

    /**
     * Same pairing for material my_mgbc on page my_center.
     */
    public void onPensiveMineCenterClick(Context ctx) {
        onEventPensivePageClick(ctx, "my_mgbc", KEY_MINE_CENTER);
    }

    public void onPensiveMineCenterView(Context ctx) {
        onEventPensivePageShow(ctx, "my_mgbc", KEY_MINE_CENTER);
    }

    //***********************************************************************************************
    //*************************************第三方返利折扣友盟统计************************************************
    //***********************************************************************************************
    public void onDiscount3(Context ctx) {
        // Goes through onEventClick with its own event id instead of CLICK, so it is counted apart
        // from the other material clicks.
        onEventClick(ctx, "huidian_special_topic", "material_name:" + "view_huidian_special_topic" + "|current_page:" + "my_huidian");
    }

    /**
     * 通用的自定义点击事件统计
     */
    public static void onEventClick(Context ctx, String eventId, String label) {
        // Static, so callers can report any event id and label without getInstance.
        MobclickAgent.onEvent(ctx.getApplicationContext(), eventId, label);
    }

    /**
     * 将图文分享统计上传服务器
     */
    public void guestMobclickAgent(int contentType) {

        // Sends only the content type; the request runs on the schedulers set by
        // RxUtils.ioSchedulerHelper, and nothing is returned to the caller.
        HttpUtil.getInstance().getApiService().guestMobclickAgent(contentType)
                .compose(RxUtils.<ResponseBody>ioSchedulerHelper())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may be null, and Log.i rejects a null message, so the
                        // message is passed through String.valueOf.
                        Log.i("share", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        // A success logs an empty message under the share tag; the body content is
                        // not used.
                        Log.i("share", "");
                    }

                });
    }

    /**
     * Reports a trip record for a goods item to appTrip: six fields, with the channel and user sid
     * taken from AppConfig, go into a map that HttpUtil.createBody turns into the request body.
     * skuSid may be null and is then stored as a null value, which HashMap allows. Errors are only
     * printed, and the server message is logged under gw.
     */
    public void tripGoods(@NonNull String spuSid, @NonNull String spuTitle, @Nullable String skuSid, @NonNull TripSpu type) {

        Map<String, String> map = new HashMap<>(6);
        map.put("channelSid", AppConfig.getInstance().getChannel());
        map.put("skuSid", skuSid);
        map.put("spuSid", spuSid);
        map.put("spuTitle", spuTitle);
        // type.getDes() supplies the trip type text sent to the server.
        map.put("tripType", type.getDes());
        map.put("userSid", AppConfig.getInstance().getUserSid());

        HttpUtil.getInstance().getApiService().appTrip(HttpUtil.createBody(map))
                .compose(RxUtils.<BaseBean>ioSchedulerHelper())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        Log.i("gw", response.message);
                    }
                });
    }

    /**
     * 用户分享文章成功的日志上传
     *
     * @param itemSid    文章ID
     * @param shareTitle 文章标题
     */
    public void mobAgentArticle(String itemSid, String shareTitle) {
        // Read once for the URL; the user sid is read again for the userSid field below.
        String userSid = AppConfig.getInstance().getUserSid();
        String channelCode = AppConfig.getInstance().getChannelCode();

        Map<String, String> map = new HashMap<>();
        map.put("itemSid", itemSid);
        map.put("shareTitle", shareTitle);
        map.put("shareType", "ARTICLE");
        // E.g. itemSid 42, user sid u1 and channel code c give
        // article/?articleId=42&usid=u1&channel=c.
        map.put("shareUrl", "article/?articleId=" + itemSid + "&usid=" + userSid + "&channel=" + channelCode);
        map.put("userSid", AppConfig.getInstance().getUserSid());
        // Article shares go to the index service's mobAgent with shareType ARTICLE; only onNext is
        // overridden, and the other callbacks come from SimpleSubscriber.
        HttpUtil.getInstance().getIndexService().mobAgent(HttpUtil.createBody(map))
                .compose(RxUtils.<BaseBean>ioSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        Log.i("gw", baseBean.message);
                    }
                });
    }

    /**
     * 用户分享商品成功的日志上传
     *
     * @param itemSid    商品ID
     * @param shareTitle 商品标题
     */
    public void mobAgentGoods(String itemSid, String shareTitle) {
        Map<String, String> map = new HashMap<>();
        map.put("itemSid", itemSid);
        map.put("shareTitle", shareTitle);
        map.put("shareType", "SPU");
        // Goods shares use shareType SPU and a fixed path plus the item sid, e.g.
        // mc/ca/v1/items/42, with no user or channel part.
        map.put("shareUrl", "mc/ca/v1/items/" + itemSid);
        map.put("userSid", AppConfig.getInstance().getUserSid());
        HttpUtil.getInstance().getIndexService().mobAgent(HttpUtil.createBody(map))
                .compose(RxUtils.<BaseBean>ioSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        Log.i("gw", baseBean.message);
                    }
                });
    }

    public void postAppLog() {

    }
}
