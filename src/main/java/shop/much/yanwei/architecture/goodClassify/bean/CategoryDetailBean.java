/*
 * Holds one product's display data as plain fields with getters and setters: title and media
 * paths, stock count, prices and discounts for several kinds of buyer, group-buy settings,
 * limited-time purchase settings and an attached promotion object. Every price and discount is
 * kept as a String, so any parsing or formatting happens in the code that reads it. No method here
 * computes or checks a value. Each setter stores what it is given, including null, and each getter
 * returns the stored reference.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

public class CategoryDetailBean {

    /**
     * Identifier of the product, kept as the raw string it was set with; no format check is made.
     */
    private String sid;
    private String title;
    private String subTitle;
    /**
     * Primitive int, so it reads 0 until set and can never be null, unlike the boxed group fields
     * below.
     */
    private int inventoryCount;
    private String type;
    private String videoPath;
    private boolean overseas;
    /**
     * shareType and shareTypeName are set separately, and nothing here keeps the name matching the
     * type.
     */
    private String shareType;
    private String shareTypeName;
    private String mainImagePath;
    /**
     * The price strings below are unparsed. An unset one is null, not "0", so readers must handle
     * null before they format or compare it.
     */
    private String sellingPrice;
    private String discount;
    private String marketSellingPrice;
    private String employeePrice;
    private String employeeDiscount;
    private String memberPrice;
    private String memberDiscount;
    /**
     * The economize and earn amounts are stored beside the prices, not derived from them, so
     * changing a price here does not update them.
     */
    private String employeeEconomizePrice;
    private String employeeEarnPrice;
    private String memberEconomizePrice;
    /**
     * A plain string state, separate from the State enum held in LimitBuyInfo; the two are stored
     * independently.
     */
    private String limitBuyingState;

    // 阶梯团状态
    private Integer groupType;
    // 多少人成团
    private Integer groupPeopleNumber;
    // 多少元每人
    private String groupPrice;
    // 首件折扣
    private String groupDiscount;
    // 阶梯团还是多人团
    private String groupStyle;
    // 团长价格
    private String groupHeaderPrice;
    // 团长折扣
    private String groupHeadDiscount;
    private String limitBuyingPrice;
    /**
     * LimitBuyInfo has a field of the same name. This class stores the two values separately and
     * does not sync them.
     */
    private String limitBuyingDiscount;
    private LimitBuyInfo limitBuyInfo;

    /**
     * The field is public and also has getPromotion and setPromotion, so a direct field write and
     * a setter call change the same reference.
     */
    public YouhuiBean promotion;


    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Primitive boolean, so it reads false until set.
     */
    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public int getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(int inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareTypeName() {
        return shareTypeName;
    }

    public void setShareTypeName(String shareTypeName) {
        this.shareTypeName = shareTypeName;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public void setMainImagePath(String mainImagePath) {
        this.mainImagePath = mainImagePath;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMarketSellingPrice() {
        return marketSellingPrice;
    }

    public void setMarketSellingPrice(String marketSellingPrice) {
        this.marketSellingPrice = marketSellingPrice;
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

    public String getEmployeeEconomizePrice() {
        return employeeEconomizePrice;
    }

    public void setEmployeeEconomizePrice(String employeeEconomizePrice) {
        this.employeeEconomizePrice = employeeEconomizePrice;
    }

    public String getEmployeeEarnPrice() {
        return employeeEarnPrice;
    }

    public void setEmployeeEarnPrice(String employeeEarnPrice) {
        this.employeeEarnPrice = employeeEarnPrice;
    }

    public String getMemberEconomizePrice() {
        return memberEconomizePrice;
    }

    public void setMemberEconomizePrice(String memberEconomizePrice) {
        this.memberEconomizePrice = memberEconomizePrice;
    }

    /**
     * Returns a boxed Integer that is null until set. Assigning it straight to an int unboxes it
     * and throws NullPointerException in that case.
     */
    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    /**
     * The same null rule as getGroupType applies, so check the value before unboxing.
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

    public YouhuiBean getPromotion() {
        return promotion;
    }

    /**
     * Keeps the reference as given, and passing null clears the promotion.
     */
    public void setPromotion(YouhuiBean promotion) {
        this.promotion = promotion;
    }

    public LimitBuyInfo getLimitBuyInfo() {
        return limitBuyInfo;
    }

    /**
     * Stores the given object by reference, so later changes to that LimitBuyInfo show through
     * this bean too.
     */
    public void setLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
        this.limitBuyInfo = limitBuyInfo;
    }
}
