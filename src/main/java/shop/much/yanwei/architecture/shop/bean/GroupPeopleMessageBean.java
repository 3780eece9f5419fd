/*
 * Holds one group-buy member: an avatar and nickname for display, a userType code, then the
 * express company, tracking number and consignee data. Accessors only read and replace fields.
 * Nothing here hides or masks the delivery data, so whether it is shown rests on how a caller
 * reads userType.
 */
package shop.much.yanwei.architecture.shop.bean;

/**
 * One member of a group buy with the delivery data the group head may see.
 */
public class GroupPeopleMessageBean {
    /**
     * The avatar address is kept as text; nothing here loads the image.
     */
    private String avatarUrl;
    private String nickname;
    //1 = 显示收货信息, 2 = 不显示
    private int userType;
    //快递公司
    private String company;
    //快递单号
    private String transportId;
    //收货人
    private String name;
    /**
     * The phone is text as sent, with no format check or masking here.
     */
    private String phone;
    /**
     * This is the area id, while fullAddress already joins the area and the detail address, so a
     * display can use fullAddress without resolving this id.
     */
    private String areaSid;
    private String address;
    //省市区+详细地址
    private String fullAddress;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The type is 0 when absent, which matches neither documented value, so a caller needs its own
     * fallback for that case.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * The tracking number is text and is null when the response omits it.
     */
    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaSid() {
        return areaSid;
    }

    public void setAreaSid(String areaSid) {
        this.areaSid = areaSid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * This is the joined address text, kept apart from address and areaSid; nothing here keeps the
     * three in step.
     */
    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }
}
