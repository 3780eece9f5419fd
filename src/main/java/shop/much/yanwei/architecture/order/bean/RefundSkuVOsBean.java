/*
 * Pairs one SKU id with the number of its units to refund.
 */
package shop.much.yanwei.architecture.order.bean;

public class RefundSkuVOsBean {
    public String skuSid;
    public int refundNumber;

}
