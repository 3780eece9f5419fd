/*
 * Flat record of a sid, a name, a card number, two picture addresses and a default flag, all with
 * getters and setters.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.io.Serializable;

/**
 * One real-name (ID card) record of the user. Serializable because it travels in a Bundle
 * ("modelBean") and is posted on the EventBus.
 */
public class RealNameBean implements Serializable {
    /**
     * No serialVersionUID is declared, so changing the fields changes the derived serial form and
     * can break restoring an older bundle or event. Every string stays null until set.
     */
    private String sid;
    //身份证姓名
    private String realName;
    //身份证号
    private String cardId;
    //身份证正面照片地址
    private String mainPicture;
    //身份证背面照片地址
    private String backPicture;
    //是否默认
    private boolean defaultSetting;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Held as text, so leading zeros and letters survive.
     */
    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getMainPicture() {
        return mainPicture;
    }

    public void setMainPicture(String mainPicture) {
        this.mainPicture = mainPicture;
    }

    public String getBackPicture() {
        return backPicture;
    }

    public void setBackPicture(String backPicture) {
        this.backPicture = backPicture;
    }

    /**
     * A boolean defaults to false, so a record whose flag was never set reads as not default.
     */
    public boolean isDefaultSetting() {
        return defaultSetting;
    }

    public void setDefaultSetting(boolean defaultSetting) {
        this.defaultSetting = defaultSetting;
    }
}
