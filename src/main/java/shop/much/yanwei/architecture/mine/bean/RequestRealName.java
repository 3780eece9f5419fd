/*
 * Real-name request of public strings: a sid, the front and back ID photo addresses and their
 * sids, the name and the ID number.
 */
package shop.much.yanwei.architecture.mine.bean;

public class RequestRealName {
    //身份证id。用户sid
    public String sid;
    //身份证正面照片地址
    public String mainPicture;
    //身份证背面照片地址
    public String backPicture;
    //身份证姓名
    public String realName;
    //身份证号
    public String cardId;

    /**
     * 身份证正面照片GISD
     */
    public String mainPictureSid;
    /**
     * 身份证反面照片GISD
     */
    public String backPictureSid;

}
