/*
 * Page url constants, all under one host that is read once from the application's domain strategy
 * when the class first loads.
 */
package shop.much.yanwei.constant;

import shop.much.yanwei.base.MuchApplication;

/**
 * H5 页面地址, 在当前环境的 H5 域名下; 以 "?key=" 结尾的由调用方接上参数
 */
public class C {
    /**
     * Fixed at class load, so a later domain change does not reach these urls; the public fields
     * are non-final, though, and can be reassigned.
     */
    private static final String HTML_HOST = MuchApplication.getInstanse().getDomainStragety().getHtmlHost();

    // 专题页: + code + "&isEmployee=..."
    public static String SPECIAL_URL = HTML_HOST + "special/?code=";
    // 商品详情图文: + spuSid + "&channel=..."
    public static String GOODS_INFO_HTML = HTML_HOST + "mall/goods-details?spuSid=";
    // 价格说明: + spuSid + "&channel=..."
    public static String PRICE_INTRO_HTML = HTML_HOST + "price-intro/?spuSid=";
    // 楼层页: + id
    public static String FLOOR_URL = HTML_HOST + "floor/?id=";
    // 文章详情: + articleId + "&usid=..."
    public static String NEWS_HTTP_HEADER = HTML_HOST + "news/detail?articleId=";
    // 文章分享: + articleId + "&channel=..."
    public static String NEWS_SHARE = HTML_HOST + "news/share?articleId=";
    /**
     * These four are complete urls that are used as they are, with no parameter appended.
     */
    public static String FANS_EXPLAIN = HTML_HOST + "fans-explain/";
    public static String MEMBER_CENTER = HTML_HOST + "member-center/";
    public static String MEMBER_INVITE = HTML_HOST + "member-invite/";
    public static String MEMBER_STRATEGY = HTML_HOST + "member-strategy/";
}
