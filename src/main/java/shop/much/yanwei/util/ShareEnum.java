/*
 * Holds string constants that name share types. Each value equals its constant's name, and a short
 * comment marks the scenario it stands for, such as articles, goods, flash sales, cards or tennis
 * club sharing. They are plain String constants, not an enum, so any String field or parameter
 * accepts them and the compiler does not limit values to this set.
 */
package shop.much.yanwei.util;

public class ShareEnum {
    //景区文章
    public static final String ARTICLE_SHARE = "ARTICLE_SHARE";
    //商品分享
    public static final String SPU_COMMON = "SPU_COMMON";
    //商品秒杀分享
    public static final String SPU_ACTIVITY_GROUP = "SPU_ACTIVITY_GROUP";
    //限购活动
    public static final String SPU_ACTIVITY_LIMIT = "SPU_ACTIVITY_LIMIT";
    //专题分享
    public static final String SPECIAL_SUBJECT = "SPECIAL_SUBJECT";
    //专题页分享
    public static final String CUSTOMIZE_ACTIVITY_PAGE = "CUSTOMIZE_ACTIVITY_PAGE";
    //现金券
    public static final String CASH_COUPON = "CASH_COUPON";
    //15年卡
    public static final String CARD_15 = "CARD_15";
    //30天卡
    public static final String CARD_30 = "CARD_30";
    //签名
    public static final String OFFLINE_QR_CARD = "OFFLINE_QR_CARD";
    //展会
    public static final String EXHIBITION_INDUSTRY = "EXHIBITION_INDUSTRY";
    //ktv 年卡
    public static final String LOTTERY_ANNUAL_CARD = "LOTTERY_ANNUAL_CARD";
    //其他
    public static final String OTHER = "OTHER";

    //分享代言卷
    public static final String AIRBUS_SHARE_CARD_VOUCHER = "AIRBUS_SHARE_CARD_VOUCHER";
    //分享升年卡
    public static final String AIRBUS_ANNUAL_CARD = "AIRBUS_ANNUAL_CARD";
    //员工分享升年卡
    public static final String EMPLOYEE_SHARE_ANNUAL_CARD = "EMPLOYEE_SHARE_ANNUAL_CARD";


    //网球  邀约朋友分享游戏
    public static final String TENNIS_SHARE_GAME = "TENNIS_SHARE_GAME";
    //网球  首页分享加入俱乐部领取年卡
    public static final String TENNIS_JOIN_CLUB = "TENNIS_JOIN_CLUB";
    //网球  个人中心分享升年卡
    public static final String TENNIS_ANNUAL_CARD = "TENNIS_ANNUAL_CARD";
    //网球  预订爽约扣费分享获得优惠
    public static final String TENNIS_OTHER = "TENNIS_OTHER";



}
