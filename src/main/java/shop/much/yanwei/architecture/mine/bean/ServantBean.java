/*
 * Plain data holder for one income row, filled from the server's JSON and read by the list through
 * its getters. Every value stays a String, including counts, money and times, so any arithmetic or
 * formatting needs parsing by the reader. Nothing is checked here, so any field may be null when
 * the server leaves it out.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * One settlement record of the servant (推手) income list. All values are text as sent by the
 * server; virtualCoinAcquireType picks the row layout.
 */
public class ServantBean {
    private String title;
    /**
     * Picture path kept as the server sent it; no url is built here.
     */
    private String imagePath;
    //下单用户
    private String userName;
    //用户身份
    private String parentTypeName;
    /**
     * Order time as the server formats it; no parsing or time zone handling happens here.
     */
    private String orderTime;
    //(预计)奖励
    private String commissionPending;
    private String amount;
    //规格
    private String attrName;
    /**
     * Quantity kept as text, so a null or empty value reaches the reader unchanged instead of
     * becoming 0.
     */
    private String skuQuantity;
    /**
     * Income source, e.g. Commission, TwoLevelCommission, CommentReward or
     * TwoLevelLeaderCommission.
     */
    private String virtualCoinAcquireType;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCommissionPending() {
        return commissionPending;
    }

    public void setCommissionPending(String commissionPending) {
        this.commissionPending = commissionPending;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getSkuQuantity() {
        return skuQuantity;
    }

    public void setSkuQuantity(String skuQuantity) {
        this.skuQuantity = skuQuantity;
    }

    /**
     * Returned as text; a null or unknown value matches none of the four sources listed on the
     * field.
     */
    public String getVirtualCoinAcquireType() {
        return virtualCoinAcquireType;
    }

    public void setVirtualCoinAcquireType(String virtualCoinAcquireType) {
        this.virtualCoinAcquireType = virtualCoinAcquireType;
    }
}
