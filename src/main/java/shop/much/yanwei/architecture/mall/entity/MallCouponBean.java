/*
 * Carries one coupon's rules, quotas, time ranges and the claim state for the current user, as
 * plain fields with a getter and setter each. No setter validates or cross-checks anything, and
 * nothing is derived. Amounts, dates and several codes stay strings exactly as set. Unset fields
 * keep Java defaults: null for strings and the list, 0 for ints.
 */
package shop.much.yanwei.architecture.mall.entity;

import java.util.List;

public class MallCouponBean {
    /**
     * A plain String; the class does not map it to any of the listed states, so callers match it
     * as text.
     */
    private String coupState;//用户客户领取到的电子券的状态(Ⅰ未领取、Ⅱ未使用、Ⅲ已使用、Ⅳ已失效、Ⅴ未得到的状态)
    private int id;//id
    private int promotionActInfoId;//优惠券的活动信息id
    private String serialNum;//优惠券编号
    /**
     * An int code read as in the note; values other than 1 and 2 are stored without complaint.
     */
    private int coutType;//优惠券类型 1满减券 2随机金额券
    /**
     * Both amounts are strings, so comparing them with an order total means parsing them first;
     * the class does no arithmetic.
     */
    private String fullNum;//满减金额
    private String subNum;//减去金额
    private int limitCount;//限领个数
    private int limitDay;//每人限领次数
    private int allCount;//优惠券总数
    private int nowCount;//领取数量
    /**
     * Two pairs of time fields coexist, startTime/endTime and startTimeStr/endTimeStr; they are
     * set independently and nothing keeps them in step.
     */
    private String startTime;//开始日期
    private String endTime;//结束日期
    private String startTimeStr;//开始时间
    private String endTimeStr;//结束时间
    private int validDay;//有效天数
    private String couName;//优惠券名称
    private String useExplain;//使用说明
    private int linkType;//关联类型 1全场券 2品类券 3商品券
    /**
     * Stored as one string; splitting an id list like "1,2,3" into separate ids is left to
     * callers.
     */
    private String linkValue;//关联类型值，类型为全场时，全场，filed ： all，否则为id集合filed： 1,2,3
    private int costAssume;//承担费用方(1平台承担 2 商家承担 3个人承担）


    private String createdTime;//创建时间
    /**
     * usedCount is a String while sendCount, allCount and nowCount are ints, so they cannot be
     * compared directly without parsing.
     */
    private String usedCount;//使用次数
    private int sendCount;//发放数量
    private int rang;//范围
    /**
     * A String, though the note lists numbered rules; matching it against a code means comparing
     * text such as "3", not an int.
     */
    private String sendType;//优惠券领取规则(3不限制、1新过头人、2注册，3、无限制,4、备注任何人领取，5、线下使用无需领取)
    /**
     * These field names begin with get, so the accessors read getGetStartTime and getGetEndTime,
     * and JavaBeans introspection reports the properties as getStartTime and getEndTime, distinct
     * from startTime.
     */
    private String getStartTime;//领取开始时间
    private String getEndTime;//领取结束时间
    /**
     * sid and coupGetSid are separate strings set independently; neither is filled from the other.
     */
    private String sid;//优惠券获取记录表主键sid
    private String coupGetSid;//客户领取优惠券记录sid(针对Ⅲ已领取的电子券才有值)

    //可用人群
    private List<String> userType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getPromotionActInfoId() {
        return promotionActInfoId;
    }

    public void setPromotionActInfoId(int promotionActInfoId) {
        this.promotionActInfoId = promotionActInfoId;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public int getCoutType() {
        return coutType;
    }

    public void setCoutType(int coutType) {
        this.coutType = coutType;
    }

    public String getFullNum() {
        return fullNum;
    }

    public void setFullNum(String fullNum) {
        this.fullNum = fullNum;
    }

    public String getSubNum() {
        return subNum;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(int limitDay) {
        this.limitDay = limitDay;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getNowCount() {
        return nowCount;
    }

    public void setNowCount(int nowCount) {
        this.nowCount = nowCount;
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

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public String getCouName() {
        return couName;
    }

    public void setCouName(String couName) {
        this.couName = couName;
    }

    public String getUseExplain() {
        return useExplain;
    }

    public void setUseExplain(String useExplain) {
        this.useExplain = useExplain;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public int getCostAssume() {
        return costAssume;
    }

    public void setCostAssume(int costAssume) {
        this.costAssume = costAssume;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public int getRang() {
        return rang;
    }

    public void setRang(int rang) {
        this.rang = rang;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getGetStartTime() {
        return getStartTime;
    }

    public void setGetStartTime(String getStartTime) {
        this.getStartTime = getStartTime;
    }

    public String getGetEndTime() {
        return getEndTime;
    }

    public void setGetEndTime(String getEndTime) {
        this.getEndTime = getEndTime;
    }

    public String getCoupState() {
        return coupState;
    }

    public void setCoupState(String coupState) {
        this.coupState = coupState;
    }

    public String getCoupGetSid() {
        return coupGetSid;
    }

    public void setCoupGetSid(String coupGetSid) {
        this.coupGetSid = coupGetSid;
    }

    public List<String> getUserType() {
        return userType;
    }

    public void setUserType(List<String> userType) {
        this.userType = userType;
    }
}
