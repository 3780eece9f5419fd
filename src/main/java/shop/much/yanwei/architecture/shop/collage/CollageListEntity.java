/*
 * Holds one row of the group list as it is returned by the list request, plus nowTime, the local
 * time the row arrived. Some accessors share a field: getSid/setSid and getSpuSid/setSpuSid both
 * use spuSid, and getGroupBooked/setGroupBooked use the same groupNumber as
 * getGroupNumber/setGroupNumber.
 */
package shop.much.yanwei.architecture.shop.collage;

import shop.much.yanwei.architecture.goodClassify.bean.MultiItemEntity;

/**
 * The item type is passed to MultiItemEntity through the only constructor.
 */
public class CollageListEntity extends MultiItemEntity {

    private String code;
    private String regularPrice;
    private String employeePrice;
    /**
     * Shown in the row as plain text, with no currency symbol added.
     */
    private String groupPrice;
    /**
     * The adapter shows values of 10000 or more in units of 万.
     */
    private int groupPeopleNumber;
    private int groupSalesNumber;
    /**
     * Milliseconds until the group starts, counted from nowTime. The adapter shows zeros for 0 or
     * less, and also uses it with nowTime as the calendar event time.
     */
    private long groupCountDownOpen;
    private int wxPriceState;
    private boolean overseas;//是否海淘商品

    /**
     * The adapter treats an isRemind of 0 as already subscribed and disables the reminder button.
     */
    private int isRemind, groupNumber; //是否订阅 以开团数量

    private String spuName, spuImg, sellPrice, memberPrice, groupDiscount;

    private String spuSid;

    private String tpEmployeePrice;

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getTpEmployeePrice() {
        return tpEmployeePrice;
    }

    public void setTpEmployeePrice(String tpEmployeePrice) {
        this.tpEmployeePrice = tpEmployeePrice;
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

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getGroupDiscount() {
        return groupDiscount;
    }

    public void setGroupDiscount(String groupDiscount) {
        this.groupDiscount = groupDiscount;
    }

    /**
     * itemType goes straight to MultiItemEntity.
     */
    public CollageListEntity(int itemType) {
        super(itemType);
    }

    /**
     * Another accessor for spuSid; the adapter uses it as the id for the reminder request and the
     * detail page.
     */
    public String getSid() {
        return spuSid;
    }

    public void setSid(String sid) {
        this.spuSid = sid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRegularPrice() {
        return sellPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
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

    public int getGroupSalesNumber() {
        return groupSalesNumber;
    }

    public void setGroupSalesNumber(int groupSalesNumber) {
        this.groupSalesNumber = groupSalesNumber;
    }

    /**
     * Another accessor for groupNumber.
     */
    public int getGroupBooked() {
        return groupNumber;
    }

    /**
     * Writes the same field as setGroupNumber, so the later call wins.
     */
    public void setGroupBooked(int booked) {
        this.groupNumber = booked;
    }

    public int getWxPriceState() {
        return wxPriceState;
    }

    public void setWxPriceState(int wxPriceState) {
        this.wxPriceState = wxPriceState;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public long getGroupCountDownOpen() {
        return groupCountDownOpen;
    }

    public void setGroupCountDownOpen(long groupCountDownOpen) {
        this.groupCountDownOpen = groupCountDownOpen;
    }

    /**
     * Set by the presenter to System.currentTimeMillis() when a page arrives. It must be set
     * before binding, because the adapter unboxes it in arithmetic.
     */
    public Long nowTime;
}
