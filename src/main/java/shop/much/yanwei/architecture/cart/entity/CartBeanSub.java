/*
 * Holds one cart line with both server data and local state. Prices are strings that
 * CartListPresenter parses only when it needs a line total. state, inventoryCount and minCount
 * together decide whether a checked line counts toward the amount. limitBuying, limitState and
 * limitInventoryCount decide whether the limit price replaces the employee price in the prepared
 * order.
 */
package shop.much.yanwei.architecture.cart.entity;

import java.io.Serializable;

/**
 * One cart line (a sku and its count). When another sku is chosen, CartAdapter.updateSku copies
 * the new sku into the setters. Serializable because the Serializable CartSectionBean holds it.
 */
public class CartBeanSub implements Serializable {

    /** Cart line sid (shoppingCartSid). */
    private String sid;
    private String skuSid;
    private String spuSid;
    /** Spec code of the sku. */
    private String specificCode;
    private String title;
    private String imagePath;
    /** Spec values of the sku. */
    private String value;
    /** Spec text shown under the title. */
    private String fullValue;
    /** "ITM_ONLINE" when the goods is on sale. */
    private String state;
    /**
     * CartListPresenter passes this count and the chosen unit price to BigDeUtil.mul to get the
     * line amount.
     */
    private int count;
    /** Minimum purchase count. */
    private int minCount;
    /**
     * A checked line counts toward the amount only if this is above 0 and at least minCount. For
     * example, with inventoryCount 2 and minCount 3 the sid is left out.
     */
    private int inventoryCount;
    /**
     * Sent with the order unchanged; the line amount uses employeePrice or limitSellingPrice
     * instead.
     */
    private String sellingPrice;
    /**
     * Default unit price for the line amount whenever the limit sale price does not apply.
     */
    private String employeePrice;
    private String employeeDiscount;
    private boolean overseas;
    /** In a limited-time sale. */
    private boolean limitBuying;
    /** "Advance" or "Process"; also read as a field. */
    public String limitState;
    private String limitStartTime;
    private String limitEndTime;
    /** Server clock, for the sale countdown. */
    private String serverTime;
    /**
     * Used for the line amount only when limitBuying is true, limitState is "Process" and
     * limitInventoryCount is above 0. With "Advance", or with "Process" and limitInventoryCount 0,
     * employeePrice is used.
     */
    private String limitSellingPrice;
    private int limitInventoryCount;
    /** Most a user may buy in the sale; 0 no limit. */
    private int limitMax;
    private String limitMaxTip;
    /**
     * Client check mark. A checked line still adds nothing to the amount request unless it is also
     * online and in stock.
     */
    private boolean checked;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSkuSid() {
        return skuSid;
    }

    public void setSkuSid(String skuSid) {
        this.skuSid = skuSid;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getSpecificCode() {
        return specificCode;
    }

    public void setSpecificCode(String specificCode) {
        this.specificCode = specificCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFullValue() {
        return fullValue;
    }

    public void setFullValue(String fullValue) {
        this.fullValue = fullValue;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCount() {
        return count;
    }

    /**
     * Stores the count as given; nothing here enforces minCount, inventoryCount or limitMax, so
     * callers must keep it in range.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(int inventoryCount) {
        this.inventoryCount = inventoryCount;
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

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public void setEmployeeDiscount(String employeeDiscount) {
        this.employeeDiscount = employeeDiscount;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public boolean isLimitBuying() {
        return limitBuying;
    }

    public void setLimitBuying(boolean limitBuying) {
        this.limitBuying = limitBuying;
    }

    public String getLimitState() {
        return limitState;
    }

    /**
     * Compared by exact string, so only "Process" with its exact casing lets the limit price be
     * used.
     */
    public void setLimitState(String limitState) {
        this.limitState = limitState;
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

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getLimitSellingPrice() {
        return limitSellingPrice;
    }

    public void setLimitSellingPrice(String limitSellingPrice) {
        this.limitSellingPrice = limitSellingPrice;
    }

    public int getLimitInventoryCount() {
        return limitInventoryCount;
    }

    public void setLimitInventoryCount(int limitInventoryCount) {
        this.limitInventoryCount = limitInventoryCount;
    }

    /**
     * A value of 0 means no cap, so a caller comparing count against it must treat 0 as unlimited,
     * not as a cap of zero.
     */
    public int getLimitMax() {
        return limitMax;
    }

    public void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
    }

    public String getLimitMaxTip() {
        return limitMaxTip;
    }

    public void setLimitMaxTip(String limitMaxTip) {
        this.limitMaxTip = limitMaxTip;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
