/*
 * Holds everything shown for one goods item on a floor: identifiers, titles and image, several
 * price tiers with discounts and promotional texts, flash-sale state, group-buy prices and sizes,
 * commission and timing fields, agent organ and coupon ids. Values come in only through setters
 * and are returned unchanged. The one extra behaviour is getRegularPrice, a second read of
 * sellingPrice. Prices, discounts and times are strings, two fields are nullable Integers, and a
 * LimitBuyInfo object is held by reference.
 */
package shop.much.yanwei.architecture.mall.entity;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;

public class StoreyGoodsBean {
    /**
     * sid and spuSid are separate identifiers, each with its own setter; neither is filled from
     * the other.
     */
    private String sid;
    private String spuSid;
    private String title;
    private String subTitle;

    private String mainImagePath;
    //市场价
    private String sellingPrice;
    //会员价
    private String memberPrice;
    //会员折扣
    private String memberDiscount;
    //内购价
    private String employeePrice;
    //普通员工内购折扣
    private String employeeDiscount;

    //内购经济优惠人群文字（普通员工或者市场价）
    private String employeeEconomizePrice;
    //内购赚人群优惠文字（普通员工或者会员）
    private String employeeEarnPrice;
    //会员省人群优惠文字（市场价或会员价）
    private String memberEconomizePrice;

    // 秒杀开售状态 10未开售  20开售中 30已售罄
    private String limitBuyingState;
    //秒杀价
    private String limitBuyingPrice;
    //秒杀折扣
    private String limitBuyingDiscount;

    /**
     * A string code per the note, so it is compared as text such as "1", not as an int.
     */
    private String groupStyle;//0无1团2头3团长团
    /**
     * serverTime, startTime, endTime and advanceTime are unparsed strings; this class computes no
     * countdown from them.
     */
    private String serverTime;//服务器时间
    private String groupPrice;//拼团价
    private String groupHeaderPrice;//团长价
    private String groupHeadDiscount;//团长折扣
    private String groupDiscount;//拼团折扣
    /**
     * groupPeopleNumber and groupType are Integer, not int, so they stay null until set; unboxing
     * a null one into an int throws NullPointerException.
     */
    private Integer groupPeopleNumber;//参团人数
    private Integer groupType;//团类型（1.新人团,2.普通团）
    //是否是海淘优家(无忧购)
    private boolean overseas;
    /**
     * Held by reference: getLimitBuyInfo returns the same object that was set, so changes to it
     * are visible through this bean.
     */
    private LimitBuyInfo limitBuyInfo;

    /**
     * maxCommissionPrice and lessPeople are both strings, though they read as an amount and a
     * count, so numeric use needs parsing.
     */
    private String maxCommissionPrice;//最大佣金
    /**
     * Defaults to false when never set.
     */
    private boolean policyDefault;//是否是默认政策
    private String lessPeople;//差人
    private String advanceTime;//提醒时间
    private String startTime;//开始时间
    private String endTime;//结束时间

    /**
     * An int code that reads 0 when never set, which is neither of the listed values 10 or 20.
     */
    private int wxPriceState;//10公开  20内部

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public void setMainImagePath(String mainImagePath) {
        this.mainImagePath = mainImagePath;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(String memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    /**
     * The three economize and earn fields hold texts per the notes above, not numbers, and have no
     * link to the price fields they describe; each is set on its own.
     */
    public String getEmployeeEconomizePrice() {
        return employeeEconomizePrice;
    }

    public void setEmployeeEconomizePrice(String employeeEconomizePrice) {
        this.employeeEconomizePrice = employeeEconomizePrice;
    }

    public String getMemberEconomizePrice() {
        return memberEconomizePrice;
    }

    public void setMemberEconomizePrice(String memberEconomizePrice) {
        this.memberEconomizePrice = memberEconomizePrice;
    }

    public String getEmployeeEarnPrice() {
        return employeeEarnPrice;
    }

    public void setEmployeeEarnPrice(String employeeEarnPrice) {
        this.employeeEarnPrice = employeeEarnPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    /**
     * Returns sellingPrice under a second name. There is no matching setter, so setSellingPrice is
     * the only way to change what both getters return: after setSellingPrice("99.00"), both
     * getSellingPrice and getRegularPrice give "99.00".
     */
    public String getRegularPrice() {
        return sellingPrice;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public void setEmployeeDiscount(String employeeDiscount) {
        this.employeeDiscount = employeeDiscount;
    }

    /**
     * Boolean accessor pair isOverseas/setOverseas, so the JavaBeans property is overseas; false
     * when never set.
     */
    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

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

    public String getGroupDiscount() {
        return groupDiscount;
    }

    public void setGroupDiscount(String groupDiscount) {
        this.groupDiscount = groupDiscount;
    }

    public String getGroupStyle() {
        return groupStyle;
    }

    public void setGroupStyle(String groupStyle) {
        this.groupStyle = groupStyle;
    }

    public String getGroupHeaderPrice() {
        return groupHeaderPrice;
    }

    public void setGroupHeaderPrice(String groupHeaderPrice) {
        this.groupHeaderPrice = groupHeaderPrice;
    }

    public String getGroupHeadDiscount() {
        return groupHeadDiscount;
    }

    public void setGroupHeadDiscount(String groupHeadDiscount) {
        this.groupHeadDiscount = groupHeadDiscount;
    }

    public LimitBuyInfo getLimitBuyInfo() {
        return limitBuyInfo;
    }

    public void setLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
        this.limitBuyInfo = limitBuyInfo;
    }

    /**
     * limitBuyingState is a String holding numeric codes such as "10", so it is compared as text
     * rather than as an int.
     */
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

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    /**
     * Declared after its accessors; field order has no effect in Java, so spuName behaves like the
     * fields at the top.
     */
    private String spuName;

    public String getMaxCommissionPrice() {
        return maxCommissionPrice;
    }

    public void setMaxCommissionPrice(String maxCommissionPrice) {
        this.maxCommissionPrice = maxCommissionPrice;
    }

    public boolean isPolicyDefault() {
        return policyDefault;
    }

    public void setPolicyDefault(boolean policyDefault) {
        this.policyDefault = policyDefault;
    }

    public String getLessPeople() {
        return lessPeople;
    }

    public void setLessPeople(String lessPeople) {
        this.lessPeople = lessPeople;
    }

    public String getAdvanceTime() {
        return advanceTime;
    }

    public void setAdvanceTime(String advanceTime) {
        this.advanceTime = advanceTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * agentOrganCode and agentOrganName are independent strings; setting one leaves the other as
     * it was.
     */
    private String agentOrganCode;
    private String agentOrganName;

    public String getAgentOrganCode() {
        return agentOrganCode;
    }

    public void setAgentOrganCode(String agentOrganCode) {
        this.agentOrganCode = agentOrganCode;
    }

    public String getAgentOrganName() {
        return agentOrganName;
    }

    public void setAgentOrganName(String agentOrganName) {
        this.agentOrganName = agentOrganName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Declared between accessors like spuName; it is null until setCouponSid is called.
     */
    private String couponSid;

    public int getWxPriceState() {
        return wxPriceState;
    }

    public void setWxPriceState(int wxPriceState) {
        this.wxPriceState = wxPriceState;
    }

    public String getCouponSid() {
        return couponSid;
    }

    public void setCouponSid(String couponSid) {
        this.couponSid = couponSid;
    }
}
