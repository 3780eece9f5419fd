/*
 * Holds the string constants that name message types, so a message's type string can be compared
 * against one shared set of values.
 */
package shop.much.yanwei.architecture.message;

public interface MessageState {
    /**
     * Values are matched as exact, case-sensitive strings, so "system" would not equal SYSTEM.
     */
    String SYSTEM = "System";
    String LOGISTICS = "Logistics";
    String ACTIVITY = "Activity";
    String STORE = "Store";
    String MERCHANDISE = "Merchandise";
    String JUMP_URL = "JumpUrl";
    String RETURNMERCHANDISE = "ReturnMerchandise";//退货退款
    String RETURNTICKETS = "ReturnTickets";//退货退款票劵
    String TICKETS = "Tickets";// 票券推送
    String ORDINARY = "Ordinary";//文本方式
    String POPUP_IMAGE = "ImgPopup";
    String POPUP_TEXT = "TextPopup";//文本方式
    String COMPENSATE = "Compensate";//补偿推送
    String ACTIVITYSKU = "ActivitySku";//营销活动
    String FANSE="MyFansList";//粉丝消息
    String ARTICLE="Article";//文章消息
    String TICKETSORDER ="TicketsOrder";
    String COUPON ="MyCouponList";
    String GUEST_MESSAGE="ShareCustomer";
    /**
     * These three use an underscore style unlike the camel-case values above, so compare them
     * exactly as written.
     */
    String ORDER_LOGISTICS="Order_Logistics";//物流详情
    String ORDER_RECEIVE_LIST="Order_Receive_List";//收货地址列表
    String ORDERINFO="OrderInfo";//订单详情

    // 优惠券
    String SEND_SPU_COUPON = "GetSpuCoupon";
    /**
     * The GET_ and SEND_ coupon pairs hold different strings, for example SpuCoupon versus
     * GetSpuCoupon, so swapping the two constants changes which type is matched.
     */
    String GET_SPU_COUPON = "SpuCoupon";
    String SEND_CASH_COUPON = "GetCashCoupon";
    String GET_CASH_COUPON = "CashCoupon";
}
