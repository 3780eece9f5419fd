/*
 * Collects an after-sale application for sending: order id, refund type, goods status, free-text
 * reason and up to three picture URLs. It has setters only, so the private fields can be read only
 * through reflection, such as a JSON serializer.
 */
package shop.much.yanwei.architecture.order.bean;

/**
 * Request body of an after-sale application for a whole order, with up to three pictures.
 */
public class UpInfoBean {
    private String orderId;
    //Money / MoneyAndGoods
    private String refundType;
    //NotReceived / Received
    private String goodsStatus;
    //退款说明
    private String content;
    /**
     * The picture slots fill from 1 to 3; any slot left unset stays null.
     */
    private String pic1Url;
    private String pic2Url;
    private String pic3Url;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPic1Url(String pic1Url) {
        this.pic1Url = pic1Url;
    }

    public void setPic2Url(String pic2Url) {
        this.pic2Url = pic2Url;
    }

    public void setPic3Url(String pic3Url) {
        this.pic3Url = pic3Url;
    }
}
