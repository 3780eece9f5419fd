/*
 * Gathers, as public mutable fields, what a refund needs about one ordered item; implementing
 * Serializable lets Java serialization write and restore the whole object.
 */
package shop.much.yanwei.architecture.order.bean;

import java.io.Serializable;

/**
 * 退款需要参数
 */
public class RefoundsNeedBean implements Serializable {
    public boolean airportOrder;
    public boolean isOnlyTuiKuan;
    public String spuSid;

    public String title;
    public String price;
    public String image;
    public int num;
    public String orderId;
    public String sku;
    public String skuSid;
    public int refundNum;
    //已经启用的退款
    public int enableRefundNumber;
    public boolean overseas;
}
