/*
 * Holds a VIP card response with its top-level message, server time, code and state. The card's
 * ids, user data, type, counts and time strings sit in the nested CardBean.
 */
package shop.much.yanwei.architecture.mine.bean;

public class VipCardBean {

    public String message;
    public String serverTime;
    public int code;
    public CardBean data;
    public String state;

    public class CardBean {

        public int id;
        public String sid;
        public int userId;
        public String userName;
        public int userType;
        public int cardActivationCount;
        public int cardSharedCount;
        public String cardTypeEnum;
        public String loseEffectTime;
        public int cardOverplusCount;
        public int cardCount;
        public String createdTime;
        public String updatedTime;
    }
}
