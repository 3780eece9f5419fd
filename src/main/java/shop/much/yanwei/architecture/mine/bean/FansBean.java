/*
 * Flat record of one fan entry: int ids and user type, name and phone strings, parent channel and
 * parent user details, and times kept as strings.
 */
package shop.much.yanwei.architecture.mine.bean;

public class FansBean {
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
}
