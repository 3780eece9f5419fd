/*
 * Maps each order and refund state to the integer code exchanged with the server and a Chinese
 * display name. Look constants up by statusCode, since declaration order does not follow the
 * codes: 27 and 28 are declared before 22 to 26.
 */
package shop.much.yanwei.architecture.order.eum;

public enum OrderStatusEum {
    /**
     * 待付款
     */
    PayPending(1, "待付款"),
    /**
     * Shares its display name with PayPending, so statusName alone cannot tell codes 1 and 2
     * apart.
     */
    Processing(2, "待付款"),
    /**
     * 待发货
     */
    DeliveryPending(3, "待发货"),
    /**
     * 待收货
     */
    ReceivePending(4, "待收货"),
    /**
     * 待退款
     */
    RefundPending(5, "待退款/退货"),
    /**
     * 拒绝退款
     */
    RefundDenied(6, "拒绝退货/退款"),
    /**
     * 成功退款
     */
    RefundSuccess(7, "成功退款/退货"),
    /**
     * 关闭
     */
    Closed(8, "关闭"),
    /**
     * 已完成
     */
    Success(9, "已完成"),
    /**
     * 支付失败
     */
    Fail(10, "订单支付失败"),
    /**
     * 删除
     */
    Delete(11, "刪除"),


    RefundCancel(12, "取消退款/退货"),
    Invalid(13, "订单无效"),
    RefundClose(14, "退款关闭"),


    /**
     * Codes jump from 14 to 17; no constant uses 15 or 16.
     */
    RefundAgree(17, "同意退款"),
    AuditPending(18, "待审核"),
    AuditFail(19, "审核失败"),
    PurchaseAuditPending(20, "待审批"),
    PurchaseAuditFail(21, "被拒"),

    /**
     * 等待商家退款
     */
    WaitMerchantRefund(27, "等待商家退款"),
    /**
     * 拒绝退款
     */
    MerchantDeniedMoney(28, "拒绝退款"),


    /**
     * 等待商家处理
     */
    WaitMerchantRefundGoods(22, "等待商家处理"),
    /**
     * 商家拒绝退货
     */
    MerchantDeniedGoods(23, "拒绝退货"),
    /**
     * 等待买家退货
     */
    MerchantAgreeRefundGoods(24, "等待买家退货"),
    /**
     * 等待商家确认收货
     */
    WaitMerchantReceive(25, "等待商家确认收货"),
    /**
     * 商家不确认收货
     */
    MerchantNotReceive(26, "商家未收到货，拒绝退款");


    private int statusCode; //状态码
    private String statusName; //状态名称

    OrderStatusEum(int statusCode, String statusName) {
        this.statusCode = statusCode;
        this.statusName = statusName;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Enum constants are single shared instances, so a value set here is seen wherever this
     * constant is used, for the rest of the process.
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
