/*
 * A mutable holder for one product's title, sid, main image path, several prices and discounts,
 * group-buy settings, flash-sale values and an overseas flag. Each of its fields is private and
 * has a matching getter and setter that only assign or return the value, with no checking or
 * conversion. Prices, discounts and the head count are strings, so any parsing, comparison or
 * arithmetic is left to the code that reads them. No field is derived from another, so setting one
 * never changes a different one.
 */
package shop.much.yanwei.architecture.shop.bean;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;

public class DetailBottomTabBean {
    private String title;
    /**
     * These four prices are kept as the text they were set with, and nothing here enforces a
     * format or an order among them, so a caller comparing sellingPrice with regularPrice must
     * parse both and handle null.
     */
    private String sellingPrice;
    private String regularPrice;
    private String costPrice;
    private String employeePrice;

    /**
     * groupHeaderPrice and lessPeople are strings even where they hold a number, so a reader
     * converts them before any arithmetic and gets null if they were never set.
     */
    private String groupHeaderPrice;
    private String lessPeople;
    private String groupStyle;//成团方式

    private String sid;
    private String mainImagePath;
    /**
     * A primitive int, so it reads 0 until setWxPriceState runs and an unset bean cannot be told
     * apart from one explicitly set to 0.
     */
    private int wxPriceState;

    //拼团
    private Integer groupType;//组团类型
    /**
     * groupType and groupPeopleNumber are boxed Integers that stay null until set, and assigning
     * either getter's result to an int unboxes it and throws NullPointerException when the value
     * is null.
     */
    private Integer groupPeopleNumber;//拼团人数
    private String groupPrice;

    //折扣信息
    private String commonDiscount;//原价折扣
    /**
     * Each discount is an independent string, and nothing here works out one discount from another
     * or from a price.
     */
    private String groupDiscount;//拼团普通用户折扣
    private String groupHeadDiscount;//团长折扣
    private String employeeDiscount;//员工折扣
    //限时抢购
    private String limitBuyingDiscount;
    /**
     * The three flash-sale values are separate strings, and setting one of them leaves the other
     * two unchanged.
     */
    private String limitBuyingPrice;
    private String limitBuyingState;

    /**
     * The setter keeps the caller's object by reference, so later changes to that LimitBuyInfo
     * show through getLimitBuyInfo.
     */
    private LimitBuyInfo limitBuyInfo;

    /**
     * Defaults to false when setOverseas is never called.
     */
    private boolean overseas;



    public String getGroupHeaderPrice() {
        return groupHeaderPrice;
    }

    public void setGroupHeaderPrice(String groupHeaderPrice) {
        this.groupHeaderPrice = groupHeaderPrice;
    }

    public String getLessPeople() {
        return lessPeople;
    }

    public void setLessPeople(String lessPeople) {
        this.lessPeople = lessPeople;
    }

    public String getGroupStyle() {
        return groupStyle;
    }

    public void setGroupStyle(String groupStyle) {
        this.groupStyle = groupStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public void setMainImagePath(String mainImagePath) {
        this.mainImagePath = mainImagePath;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Returns 0 when no value was stored.
     */
    public int getWxPriceState() {
        return wxPriceState;
    }

    public void setWxPriceState(int wxPriceState) {
        this.wxPriceState = wxPriceState;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    /**
     * May return null, so check it before unboxing.
     */
    public Integer getGroupPeopleNumber() {
        return groupPeopleNumber;
    }

    public void setGroupPeopleNumber(Integer groupPeopleNumber) {
        this.groupPeopleNumber = groupPeopleNumber;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getLimitBuyingState() {
        return limitBuyingState;
    }

    public void setLimitBuyingState(String limitBuyingState) {
        this.limitBuyingState = limitBuyingState;
    }

    public String getLimitBuyingPrice() {
        return limitBuyingPrice;
    }

    public void setLimitBuyingPrice(String limitBuyingPrice) {
        this.limitBuyingPrice = limitBuyingPrice;
    }

    public String getLimitBuyingDiscount() {
        return limitBuyingDiscount;
    }

    public void setLimitBuyingDiscount(String limitBuyingDiscount) {
        this.limitBuyingDiscount = limitBuyingDiscount;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public void setEmployeeDiscount(String employeeDiscount) {
        this.employeeDiscount = employeeDiscount;
    }

    public String getCommonDiscount() {
        return commonDiscount;
    }

    public void setCommonDiscount(String commonDiscount) {
        this.commonDiscount = commonDiscount;
    }

    public String getGroupDiscount() {
        return groupDiscount;
    }

    public void setGroupDiscount(String groupDiscount) {
        this.groupDiscount = groupDiscount;
    }

    public String getGroupHeadDiscount() {
        return groupHeadDiscount;
    }

    public void setGroupHeadDiscount(String groupHeadDiscount) {
        this.groupHeadDiscount = groupHeadDiscount;
    }

    /**
     * Returns the same object that was passed to setLimitBuyInfo, or null if none was set.
     */
    public LimitBuyInfo getLimitBuyInfo() {
        return limitBuyInfo;
    }

    public void setLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
        this.limitBuyInfo = limitBuyInfo;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }
}
