/*
 * Plain holder for the extras of one message. Every field is an optional String with a getter and
 * setter, and nothing is checked or derived. Any field that is not set stays null, so each getter
 * may return null.
 */
package shop.much.yanwei.architecture.message.bean;

/**
 * Extra data of a message, parsed from MessageBean.customParam (a JSON text). Which fields are set
 * depends on the message event.
 */
public class CustomParam {

    /** Goods sid, article id (a number as text) or ticket sid. */
    private String id;
    /** Coupon picture. */
    private String url;
    private String activityUrl;
    private String jumpUrl;
    private String orderId;
    /** Sid of a compensation application. */
    private String applySid;
    /** Image pop-up: picture shown in the message. */
    private String imgUrl;
    /** Image pop-up: picture shown in the pop-up. */
    private String imgPopupUrl;
    /**
     * Title and body of a text pop-up are separate fields, so either one may be set without the
     * other.
     */
    private String textPopupTitle;
    private String textPopupText;

    /**
     * Returns the raw text. When it holds an article id, turning it into a number is left to the
     * caller, and so is handling a null value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getApplySid() {
        return applySid;
    }

    public void setApplySid(String applySid) {
        this.applySid = applySid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgPopupUrl() {
        return imgPopupUrl;
    }

    public void setImgPopupUrl(String imgPopupUrl) {
        this.imgPopupUrl = imgPopupUrl;
    }

    public String getTextPopupTitle() {
        return textPopupTitle;
    }

    public void setTextPopupTitle(String textPopupTitle) {
        this.textPopupTitle = textPopupTitle;
    }

    public String getTextPopupText() {
        return textPopupText;
    }

    public void setTextPopupText(String textPopupText) {
        this.textPopupText = textPopupText;
    }
}
