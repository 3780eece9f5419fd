/*
 * Holds one SKU's details as private fields with getter and setter pairs: ids, single-buy and
 * group prices, stock counts, time-limited purchase settings and per-role discounts. Setters store
 * values as given, with no checks. Prices, discounts and times stay strings, so any parsing or
 * formatting falls to callers.
 */
package shop.much.yanwei.architecture.shop.collage;

public class SkuDetailBean {
    /**
     * Ids linking this SKU to its product and group. None is checked for null or format here.
     */
    private String sid;
    private String spuSid;
    private String groupSid;
    private String sellPriceValue;//单买售价
    private String regularPriceValue;//单买售价
    private String costPriceValue;//原价
    private String emplyeePriceValue;//员工价
    /**
     * Int counts default to 0 when the source omits them, so 0 cannot distinguish an unset stock
     * from an empty one.
     */
    private int inventoryCount;//库存
    private int minCount;
    private int version;
    /**
     * The group price is a string like the other prices. Group stock is held separately from
     * inventoryCount.
     */
    private String groupSellPrice;
    private int groupInventoryNumber;


    /**
     * Time-limited sale block with its own stock count, price, state text and flag. limitBuying
     * defaults to false.
     */
    private int limitInventoryCount;
    private String limitSellingPrice;
    private String limitState;
    private boolean limitBuying;
    /**
     * End, start and advance times are kept as raw strings with no format enforced, so comparing
     * them requires parsing by the caller.
     */
    private String limitEndTime;
    private String limitStartTime;
    private String limitAdvanceTime;
    private String limitTitle;

    private int limitMax;//限购条数

    /**
     * Discounts per buyer role, stored as strings exactly as received.
     */
    private String commonDiscount;//普通用户折扣
    private String employeeDiscount;//员工折扣
    private String groupDiscount;//团员折扣
    private String groupHeadDiscount;//团长折扣
    private String limitBuyingDiscount;//限时拼购折扣
    /**
     * Kept separately from limitMax. Both are ints that default to 0.
     */
    private int limitBuyNumber;//限时拼购限购数量

    /**
     * The accessors below read and write fields without conversion or validation.
     */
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

    public String getGroupSid() {
        return groupSid;
    }

    public void setGroupSid(String groupSid) {
        this.groupSid = groupSid;
    }

    public String getSellPriceValue() {
        return sellPriceValue;
    }

    public void setSellPriceValue(String sellPriceValue) {
        this.sellPriceValue = sellPriceValue;
    }

    public String getRegularPriceValue() {
        return sellPriceValue;
    }

    public void setRegularPriceValue(String regularPriceValue) {
        this.regularPriceValue = regularPriceValue;
    }

    public String getCostPriceValue() {
        return costPriceValue;
    }

    public void setCostPriceValue(String costPriceValue) {
        this.costPriceValue = costPriceValue;
    }

    public String getEmplyeePriceValue() {
        return emplyeePriceValue;
    }

    public void setEmplyeePriceValue(String emplyeePriceValue) {
        this.emplyeePriceValue = emplyeePriceValue;
    }

    public int getInventoryCount() {
        return inventoryCount;
    }

    /**
     * Accepts any int, including negatives. No stock bounds are enforced.
     */
    public void setInventoryCount(int inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getGroupSellPrice() {
        return groupSellPrice;
    }

    public void setGroupSellPrice(String groupSellPrice) {
        this.groupSellPrice = groupSellPrice;
    }

    public int getGroupInventoryNumber() {
        return groupInventoryNumber;
    }

    public void setGroupInventoryNumber(int groupInventoryNumber) {
        this.groupInventoryNumber = groupInventoryNumber;
    }

    public int getLimitInventoryCount() {
        return limitInventoryCount;
    }

    public void setLimitInventoryCount(int limitInventoryCount) {
        this.limitInventoryCount = limitInventoryCount;
    }

    public String getLimitSellingPrice() {
        return limitSellingPrice;
    }

    public void setLimitSellingPrice(String limitSellingPrice) {
        this.limitSellingPrice = limitSellingPrice;
    }

    public String getLimitState() {
        return limitState;
    }

    public void setLimitState(String limitState) {
        this.limitState = limitState;
    }

    /**
     * JavaBeans-style is-prefix getter for the limitBuying flag.
     */
    public boolean isLimitBuying() {
        return limitBuying;
    }

    public void setLimitBuying(boolean limitBuying) {
        this.limitBuying = limitBuying;
    }

    public int getLimitMax() {
        return limitMax;
    }

    /**
     * Nothing here ties limitMax to inventoryCount or limitInventoryCount. Callers must relate
     * them.
     */
    public void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
    }

    public String getCommonDiscount() {
        return commonDiscount;
    }

    public void setCommonDiscount(String commonDiscount) {
        this.commonDiscount = commonDiscount;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public void setEmployeeDiscount(String employeeDiscount) {
        this.employeeDiscount = employeeDiscount;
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
     * Returned as stored. A null means no discount string was set.
     */
    public String getLimitBuyingDiscount() {
        return limitBuyingDiscount;
    }

    public void setLimitBuyingDiscount(String limitBuyingDiscount) {
        this.limitBuyingDiscount = limitBuyingDiscount;
    }

    public String getLimitTitle() {
        return limitTitle;
    }

    public void setLimitTitle(String limitTitle) {
        this.limitTitle = limitTitle;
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

    public int getLimitBuyNumber() {
        return limitBuyNumber;
    }

    public void setLimitBuyNumber(int limitBuyNumber) {
        this.limitBuyNumber = limitBuyNumber;
    }
}
