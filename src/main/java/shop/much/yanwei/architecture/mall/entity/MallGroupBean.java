/*
 * Holds the display data for one group-buy product: prices, group size and count, reminder flag,
 * opening time and countdown. Plain fields with a getter and setter each; setters store values
 * unchecked.
 */
package shop.much.yanwei.architecture.mall.entity;

public class MallGroupBean {
    private String spuSid;//商品sid
    private String spuName;//商品名称
    private String spuImg;//商品标签(热销/热卖/新品/)
    /**
     * All prices here are strings, so ordering or subtracting them needs parsing first.
     */
    private String groupPrice;//拼团价
    /**
     * groupPeopleNumber and groupNumber are ints and read as 0 when never set.
     */
    private int groupPeopleNumber;//成团人数
    private int groupNumber;//拼团次数
    private String sellPrice;//原价
    private String employeePrice    ;//内购价
    private String memberPrice;//会员价
    /**
     * An int rather than a boolean, so callers test a specific value; the class gives no meaning
     * to any number.
     */
    private int isRemind;//是否提醒(待开售)
    private String openTime;//开售时间(待开售)
    /**
     * One string serves both countdowns named in the note; the class itself has no flag saying
     * which one it currently holds.
     */
    private String groupCountDownOpen;//距离结束时间 or 距离开售时间
    /**
     * A boolean, so its accessor is isOverseas and it reads false when never set.
     */
    private boolean overseas;//是否海淘无忧购
    /**
     * groupDiscount is kept as a string like the prices.
     */
    private String groupDiscount;

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getSpuImg() {
        return spuImg;
    }

    public void setSpuImg(String spuImg) {
        this.spuImg = spuImg;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public int getGroupPeopleNumber() {
        return groupPeopleNumber;
    }

    public void setGroupPeopleNumber(int groupPeopleNumber) {
        this.groupPeopleNumber = groupPeopleNumber;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getGroupCountDownOpen() {
        return groupCountDownOpen;
    }

    public void setGroupCountDownOpen(String groupCountDownOpen) {
        this.groupCountDownOpen = groupCountDownOpen;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public String getGroupDiscount() {
        return groupDiscount;
    }

    public void setGroupDiscount(String groupDiscount) {
        this.groupDiscount = groupDiscount;
    }
}
