/*
 * Describes one goods line of an order as a mutable bean: name, several price variants, quantity,
 * refund progress, group-buying data and limited-time-purchase data, each reached through a plain
 * getter and setter. No method computes or checks anything, so every value comes back exactly as
 * stored. Any relation between fields, such as refund counts against quantity or which price
 * applies, must be kept by the code that fills the bean. Unset booleans read false, ints read 0
 * and Strings read null.
 */
package shop.much.yanwei.architecture.order.bean;

public class OrderSpuBean {
    private String name;
    private String createTime;

    /**
     * All prices, discounts and amounts here are Strings holding whatever text was set, so
     * arithmetic or comparison on them needs parsing first, and a null means the value was never
     * set.
     */
    private String sellingPrice;
    private String employeePrice;
    private String sellingSpuPrice;
    private String employeeDiscount;
    private String regularSpuPrice;
    private String employeeSpuPrice;
    private String imagePath;
    //商品单价
    private String unitPrice;
    //付款金额
    private String amount;
    /**
     * sid, spuSid and skuSid are three separate identifier fields; none is derived from another,
     * so each must be set on its own.
     */
    private String sid;
    private String spuSid;
    private String title;
    //运费
    private String shippingFee;
    //数量
    private int number;
    private String attrCode;
    /**
     * version is a plain int copied in and out; this class never increments or compares it.
     */
    private int version;
    private String spuState;
    private String benefit;
    /**
     * benefitNumber is an int kept apart from the String benefit; setting one leaves the other
     * unchanged.
     */
    private int benefitNumber;
    //SKU关联的授权现状
    private String authorShopSid;
    //检测团购
    private boolean groupBuying;
    /**
     * groupSid, skuSid, groupPrice and groupSellPrice are stored whatever groupBuying holds; the
     * flag neither clears nor guards them, so readers should check it before using them.
     */
    private String groupSid;
    private String skuSid;
    private String groupPrice;
    private String groupSellPrice;
    /**
     * airportOrder reads false until setAirportOrder is called.
     */
    private boolean airportOrder;
    /**
     * 0为普通商品1为限时购
     */
    private String goodType;

    /**
     * groupPeopleNumber is text, not a count; for example, a stored "3" has to be parsed before it
     * can be compared with the int number.
     */
    private String groupPeopleNumber;

    private String type;
    private String regularPrice;

    /**
     * couponAmout and couponShippingFee are Strings like the other money fields, and this class
     * never subtracts them from amount or shippingFee.
     */
    private String couponAmout;
    private String couponShippingFee;

    /**
     * afterSalesdrawbackEnable and drawbackEnable are two independent flags, both false by
     * default; setting one does not affect the other.
     */
    private boolean afterSalesdrawbackEnable;
    private boolean overseas;

    /**
     * mainImagePath is kept apart from imagePath, and neither getter falls back to the other when
     * one is null.
     */
    private String mainImagePath;
    private String refundFlag;
    private boolean drawbackEnable;

    /**
     * refundNumber and enableRefundNumber are ints starting at 0; no relation between them and
     * number is checked here.
     */
    private int refundNumber;
    private int enableRefundNumber;

    /**
     * The refund status is held in three forms, refundState, refundStateDesc and refundStateCode,
     * each with its own setter. Updating the code does not update the text fields, so a caller
     * changing the status must set every form it relies on.
     */
    private String refundState;
    private String refundStateDesc;
    private int refundStateCode;
    private String refundTypeDesc;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isAirportOrder() {
        return airportOrder;
    }

    public void setAirportOrder(boolean airportOrder) {
        this.airportOrder = airportOrder;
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

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getSellingSpuPrice() {
        return sellingSpuPrice;
    }

    public void setSellingSpuPrice(String sellingSpuPrice) {
        this.sellingSpuPrice = sellingSpuPrice;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public void setEmployeeDiscount(String employeeDiscount) {
        this.employeeDiscount = employeeDiscount;
    }

    public String getRegularSpuPrice() {
        return regularSpuPrice;
    }

    public void setRegularSpuPrice(String regularSpuPrice) {
        this.regularSpuPrice = regularSpuPrice;
    }

    public String getEmployeeSpuPrice() {
        return employeeSpuPrice;
    }

    public void setEmployeeSpuPrice(String employeeSpuPrice) {
        this.employeeSpuPrice = employeeSpuPrice;
    }

    public String getGroupSellPrice() {

        return groupSellPrice;
    }

    public void setGroupSellPrice(String groupSellPrice) {
        this.groupSellPrice = groupSellPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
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

    /**
     * priceType is declared among the accessors but behaves like every other field: a String
     * stored and returned unchanged.
     */
    private String priceType;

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

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public int getBenefitNumber() {
        return benefitNumber;
    }

    public void setBenefitNumber(int benefitNumber) {
        this.benefitNumber = benefitNumber;
    }

    public String getAuthorShopSid() {
        return authorShopSid;
    }

    public void setAuthorShopSid(String authorShopSid) {
        this.authorShopSid = authorShopSid;
    }

    public String getGroupSid() {
        return groupSid;
    }

    public void setGroupSid(String groupSid) {
        this.groupSid = groupSid;
    }

    public String getSkuSid() {
        return skuSid;
    }

    public void setSkuSid(String skuSid) {
        this.skuSid = skuSid;
    }

    /**
     * wxPriceState is an int stored as given, and it reads 0 when never set.
     */
    public int getWxPriceState() {
        return wxPriceState;
    }

    public void setWxPriceState(int wxPriceState) {
        this.wxPriceState = wxPriceState;
    }

    //微信身份不够

    private int wxPriceState;

    public String getRefundState() {
        return refundState;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public String getRefundStateDesc() {
        return refundStateDesc;
    }

    public void setRefundStateDesc(String refundStateDesc) {
        this.refundStateDesc = refundStateDesc;
    }

    /**
     * getRefundStateCode returns 0 for a bean whose code was never set, so that case cannot be
     * told apart from an explicit 0.
     */
    public int getRefundStateCode() {
        return refundStateCode;
    }

    public String getRefundTypeDesc() {
        return refundTypeDesc;
    }

    public void setRefundTypeDesc(String refundTypeDesc) {
        this.refundTypeDesc = refundTypeDesc;
    }

    public void setRefundStateCode(int refundStateCode) {
        this.refundStateCode = refundStateCode;
    }

    public int getRefundNumber() {
        return refundNumber;
    }

    public void setRefundNumber(int refundNumber) {
        this.refundNumber = refundNumber;
    }

    public int getEnableRefundNumber() {
        return enableRefundNumber;
    }

    public void setEnableRefundNumber(int enableRefundNumber) {
        this.enableRefundNumber = enableRefundNumber;
    }

    public String getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public boolean isDrawbackEnable() {
        return drawbackEnable;
    }

    public void setDrawbackEnable(boolean drawbackEnable) {
        this.drawbackEnable = drawbackEnable;
    }

    public boolean isAfterSalesdrawbackEnable() {
        return afterSalesdrawbackEnable;
    }

    public void setAfterSalesdrawbackEnable(boolean afterSalesdrawbackEnable) {
        this.afterSalesdrawbackEnable = afterSalesdrawbackEnable;
    }

    public String getGroupPeopleNumber() {
        return groupPeopleNumber;
    }

    public void setGroupPeopleNumber(String groupPeopleNumber) {
        this.groupPeopleNumber = groupPeopleNumber;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public void setMainImagePath(String mainImagePath) {
        this.mainImagePath = mainImagePath;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    /**
     * refundId is a String with no link to the refund status fields; it stays null until
     * setRefundId runs.
     */
    private String refundId;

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

    public String getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(String inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    /**
     * inventoryCount and minimum are Strings, so checking number against minimum means parsing
     * first. For example, minimum "2" becomes 2 before it is compared with an int number of 1.
     */
    private String inventoryCount;
    private String minimum;

    public String getMinimum() {
        return minimum;
    }

    public void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }

    public void setGroupBuying(boolean groupBuying) {
        this.groupBuying = groupBuying;
    }

    /**
     * goodType is a String, so a caller must compare it with the text "0" or "1", not with ints.
     */
    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getMerchantSId() {
        return merchantSId;
    }

    public void setMerchantSId(String merchantSId) {
        this.merchantSId = merchantSId;
    }

    private String merchantSId;

    /**
     * limitBuying is separate from goodType and neither is derived from the other, so the two can
     * disagree unless the caller sets both.
     */
    private boolean limitBuying;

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

    /**
     * getLimitMax returns 0 when no limit was set; this class applies no price change itself when
     * a quantity exceeds the limit.
     */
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

    private String limitActivityId;//限时购活动sid
    private String limitSellingPrice;//限时购秒杀价格
    private int limitMax;//超过限时购秒杀的最大数量，价格恢复正常
    private String limitAdvanceTime;//预告时长
    /**
     * Start and end times are plain Strings, so the class never checks that the start comes before
     * the end; any comparison needs parsing first.
     */
    private String limitStartTime;//秒购开始时间
    private String limitEndTime;//秒购结束时间
}
