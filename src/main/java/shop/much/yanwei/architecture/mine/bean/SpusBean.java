/*
 * Holds one product entry as plain fields: descriptive data, several prices, quantities, ids and
 * flags for limited-time buying, after-sale refund state, benefit values and coupon values. Almost
 * every value is kept as a String exactly as set, prices and amounts included, so any arithmetic
 * or formatting happens in callers. Being Serializable lets an instance travel through Java
 * serialization, for example inside an Android Bundle, provided the list given to pics is itself
 * serializable. Beyond accessors and toString there is no logic, and fields that are never set
 * stay null, false or 0.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.io.Serializable;
import java.util.List;

public class SpusBean implements Serializable {

    /**
     * 商品类型
     */
    private String type;
    /**
     * 商品名称
     */
    private String name;

    /**
     * The cost price accessors sit above the costPrice field. Java allows a field to be used
     * before its declaration in the class body, so this order has no effect.
     */
    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * 售价（拥金）
     */
    private String sellingPrice;
    /**
     * 定价（佣金）
     */
    private String regularPrice;
    /**
     * 成本价
     */
    private String costPrice;
    /**
     * 会员价（佣金）
     */
    private String employeePrice;
    /**
     * 商品图片
     */
    private String imagePath;
    /**
     * 单价（拥金）
     */
    private String unitPrice;
    /**
     * 商品价格类型
     */
    private String priceType;
    /**
     * 商品单次购买数量
     */
    private String amount;
    /**
     * 商品sid
     */
    private String sid;
    /**
     * 商品规格用的spuSid
     */
    private String spuSid;
    /**
     * 标题
     */
    private String title;
    /**
     * 运费
     */
    private String shippingFee;

    //限时购所用字段
    public String groupSid;
    /**
     * The order id, the picture path list and the limit* values for limited-time buying have no
     * field docs. limitBuying defaults to false and limitMax to 0 until they are set.
     */
    private String orderId;
    private List<String> pics;
    private boolean limitBuying;
    private String limitActivityId;
    private String limitSellingPrice;
    private int limitMax;
    /**
     * The three limit times are stored as raw strings. Nothing here parses or compares them, so
     * their format is whatever the setter received.
     */
    private String limitAdvanceTime;
    private String limitStartTime;
    private String limitEndTime;

    //售后
    public String refundId;
    /**
     * The after-sale fields from refundId down are public and have no getters or setters, unlike
     * groupSid. Other code reads and writes them directly, and the two booleans default to false.
     */
    public String skuSid;
    public String refundStateDesc;
    public String refundStateCode;
    public boolean drawbackEnable;
    public boolean afterSalesdrawbackEnable;//该件商品是否支持售后
    /**
     * refundNumber is a String while enableRefundNumber below is an int, so one cannot stand in
     * for the other without parsing.
     */
    public String refundNumber;

    public String getGroupSid() {
        return groupSid;
    }

    public void setGroupSid(String groupSid) {
        this.groupSid = groupSid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public boolean isLimitBuying() {
        return limitBuying;
    }

    public void setLimitBuying(boolean limitBuying) {
        this.limitBuying = limitBuying;
    }

    public String getLimitActivityId() {
        return limitActivityId;
    }

    public void setLimitActivityId(String limitActivityId) {
        this.limitActivityId = limitActivityId;
    }

    public String getLimitSellingPrice() {
        return limitSellingPrice;
    }

    public void setLimitSellingPrice(String limitSellingPrice) {
        this.limitSellingPrice = limitSellingPrice;
    }

    public int getLimitMax() {
        return limitMax;
    }

    public void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
    }

    public String getLimitAdvanceTime() {
        return limitAdvanceTime;
    }

    public void setLimitAdvanceTime(String limitAdvanceTime) {
        this.limitAdvanceTime = limitAdvanceTime;
    }

    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getLimitEndTime() {
        return limitEndTime;
    }

    public void setLimitEndTime(String limitEndTime) {
        this.limitEndTime = limitEndTime;
    }

    /**
     * Returns 0 until a refundable count has been set.
     */
    public int getEnableRefundNumber() {
        return enableRefundNumber;
    }

    public void setEnableRefundNumber(int enableRefundNumber) {
        this.enableRefundNumber = enableRefundNumber;
    }

    /**
     * 可退款数量
     */
    private int enableRefundNumber;
    /**
     * 商品求购数量
     */
    private int number;
    /**
     * 商品规格code
     */
    private String attrCode;
    /**
     * 商品版本号
     */
    private int version;
    /**
     * 商品状态
     */
    private String spuState;
    /**
     * 商品收益
     */
    private String benefit;

    /**
     * 拼团专用价格
     */
    private String groupPrice;

    /**
     * The benefit number and score are untyped strings kept separately from benefit.
     */
    private String benefitNumber;
    private String benefitScore;

    private String customerServicePhone;

    /**
     * The three coupon fields are reached only through the accessors at the end of the class. The
     * field name couponAmout is matched exactly by getCouponAmout and setCouponAmout.
     */
    private String couponType;
    private String couponAmout;
    private String couponShippingFee;

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }


    /**
     * Defaults to false, so an item counts as non-overseas unless a caller sets it.
     */
    private boolean overseas;

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Takes the value as rp and stores it unchanged in regularPrice.
     */
    public void setRegularPrice(String rp) {
        this.regularPrice = rp;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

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

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    /**
     * number is an int, whereas the per-purchase amount above is a String. A bean that never had
     * it set reports 0.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    /**
     * version is an int and defaults to 0.
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSpuState() {
        return spuState;
    }

    public void setSpuState(String spuState) {
        this.spuState = spuState;
    }

    public String getBenefit() {
        return benefit;
    }

    /**
     * The group-buying price accessors sit between getBenefit and setBenefit, and their position
     * has no effect.
     */
    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public String getBenefitNumber() {
        return benefitNumber;
    }

    public void setBenefitNumber(String benefitNumber) {
        this.benefitNumber = benefitNumber;
    }

    public String getBenefitScore() {
        return benefitScore;
    }

    public void setBenefitScore(String benefitScore) {
        this.benefitScore = benefitScore;
    }

    public String getCouponAmout() {
        return couponAmout;
    }

    public void setCouponAmout(String couponAmout) {
        this.couponAmout = couponAmout;
    }

    public String getCouponShippingFee() {
        return couponShippingFee;
    }

    public void setCouponShippingFee(String couponShippingFee) {
        this.couponShippingFee = couponShippingFee;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * Builds a debug string from only some of the fields. It leaves out costPrice, orderId, pics,
     * groupSid, the limit* and after-sale fields, enableRefundNumber, groupPrice, benefitScore and
     * overseas, so two beans can print the same while differing in those. A null string field
     * prints as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "SpusBean{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", sellingPrice='" + sellingPrice + '\'' +
                ", regularPrice='" + regularPrice + '\'' +
                ", employeePrice='" + employeePrice + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", priceType='" + priceType + '\'' +
                ", amount='" + amount + '\'' +
                ", sid='" + sid + '\'' +
                ", spuSid='" + spuSid + '\'' +
                ", title='" + title + '\'' +
                ", shippingFee='" + shippingFee + '\'' +
                ", number=" + number +
                ", attrCode='" + attrCode + '\'' +
                ", version=" + version +
                ", spuState='" + spuState + '\'' +
                ", benefit='" + benefit + '\'' +
                ", benefitNumber='" + benefitNumber + '\'' +
                ", customerServicePhone='" + customerServicePhone + '\'' +
                ", couponType='" + couponType + '\'' +
                ", couponAmout='" + couponAmout + '\'' +
                ", couponShippingFee='" + couponShippingFee + '\'' +
                '}';
    }
}
