/*
 * Plain holder of three image URL fields, applyContent, an order id, thirdUrl, and sku and spu
 * sids. Its getters and setters store and return the values as given.
 */
package shop.much.yanwei.architecture.mine.bean;

public class ApyExpBean {
    /**
     * Three fixed fields instead of a list cap the images at three. An unused slot stays null,
     * since no constructor or setter fills in defaults.
     */
    private String applyImageUrlOne;
    private String applyImageUrlTwo;
    private String applyImageUrlThree;
    private String applyContent;
    /**
     * orderId and both sids are Strings, so any numeric form is kept exactly as received.
     */
    private String orderId;
    private String thirdUrl;
    private String skuSid;
    private String spuSid;

    public String getApplyImageUrlOne() {
        return applyImageUrlOne;
    }

    public void setApplyImageUrlOne(String applyImageUrlOne) {
        this.applyImageUrlOne = applyImageUrlOne;
    }

    public String getApplyImageUrlTwo() {
        return applyImageUrlTwo;
    }

    public void setApplyImageUrlTwo(String applyImageUrlTwo) {
        this.applyImageUrlTwo = applyImageUrlTwo;
    }

    public String getApplyImageUrlThree() {
        return applyImageUrlThree;
    }

    public void setApplyImageUrlThree(String applyImageUrlThree) {
        this.applyImageUrlThree = applyImageUrlThree;
    }

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSkuSid() {
        return skuSid;
    }

    public void setSkuSid(String skuSid) {
        this.skuSid = skuSid;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getThirdUrl() {
        return thirdUrl;
    }

    public void setThirdUrl(String thirdUrl) {
        this.thirdUrl = thirdUrl;
    }
}
