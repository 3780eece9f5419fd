/*
 * Two setter-only fields that the caller fills before the object is sent as the real-name request
 * body.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Request body for adding a real-name record without pictures: name and ID card number only.
 */
public class RequestRealNameBean {
    //身份证姓名
    private String realName;
    //身份证号
    private String cardId;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
