/*
 * Bundles a refund request as public fields: order id, type, text, three picture URLs and per-SKU
 * refund quantities.
 */
package shop.much.yanwei.architecture.order.bean;

public class RefoundPostBean {
    public String orderId;
    public String refundType;
    public String content;
    public String pic1Url;
    public String pic2Url;
    public String pic3Url;
    public RefundSkuVOsBean[] refundSkuVOs;

}
