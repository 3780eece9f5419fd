/*
 * Carries the same fields as FansBean plus activationUserImg. The ids and userType are ints, while
 * every time stays an unparsed string.
 */
package shop.much.yanwei.architecture.mine.bean;

public class FriendBean {
    public int id;
    public int userId;
    public String userName;
    public String mobilePhone;
    public int userType;
    public int parentChannelId;
    public String parentChannelName;
    public int parentUserId;
    public String parentUserName;
    public String parentMobilePhone;
    public String loseEffectTime;
    public String createdTime;
    public String updatedTime;
    public String sid;
    public String  activationUserImg;
}
