/*
 * A mutable record of one product: its identity, titles, brand and category, media, prices and
 * discounts, counts and times, flash-sale settings, group-buy settings and a coupon object. Each
 * field has a getter and setter that only store or return the value, but addPersonalPage and
 * promotion are also public, so code can write them without going through their accessors. Prices,
 * discounts and times are strings and four fields are typed Object, so readers must parse or cast
 * them. No method relates one field to another, so keeping related values consistent is up to
 * whoever fills the bean.
 */
package shop.much.yanwei.architecture.shop.bean;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.architecture.goodClassify.bean.YouhuiBean;

public class GoodsContentBean {
    /**
     * itemType is an int, so it reads 0 until setItemType runs.
     */
    private int itemType;
    /**
     * Because this field is public, a direct write and setAddPersonalPage change the same value,
     * since the setter only assigns.
     */
    public boolean addPersonalPage;//是否加入拓客页
    /**
     * Held as text, so it must be parsed before it is compared with any price field.
     */
    private String maxCommissionPrice;//最大佣金
    private String sid;
    /**
     * codeX, tmpTitle, inventoryCount and type are declared Object, so a reader must check the
     * runtime type before casting, and a cast to the wrong type throws ClassCastException.
     */
    private Object codeX;
    private String title;
    private String subTitle;
    private Object tmpTitle;
    private String brandSid;
    private String brandName;
    private String categorySid;
    private String categoryName;
    private String videoPath;
    /**
     * memberPrice and marketSellingPrice are strings with no format check, so null or non-numeric
     * text passes straight through.
     */
    private String memberPrice;
    private String marketSellingPrice;
    private String description;
    /**
     * False unless setOverseas(true) is called.
     */
    private boolean overseas;
    private Object inventoryCount;
    private Object type;
    /**
     * viewCount and salesCount are ints that default to 0, and their setters accept any int,
     * negatives included.
     */
    private int viewCount;
    private int salesCount;
    /**
     * Both timestamps are raw strings with no format enforced, so parsing them depends on what the
     * setter was given.
     */
    private String onlineTime;
    private String cloudOnlineTime;
    private String shareType;

    private String mainImagePath;

    private String supplierName;
    private String channelSid;
    private String employeePrice;
    private String sellingPrice;
    /**
     * Four discount strings sit side by side, and nothing here chooses between them or works one
     * out from a price.
     */
    private String memberDiscount;
    private String employeeDiscount;
    private String sellingDiscount;
    private String discount;

    private String purchaseType;//商品类型
    private String trackerOrgName;//拓客来源名称


    //限时抢购
    private boolean limitBuying;//是否限时抢购
    /**
     * The limitBuying flag does not gate any of the flash-sale fields, so each can be set and read
     * whatever the flag holds.
     */
    private String limitActivityId;//限时抢购活动id
    /**
     * Separate from limitBuyingPrice below, so setting one does not update the other.
     */
    private String limitSellingPrice;//限时抢购的价格
    /**
     * An int that reads 0 when never set.
     */
    private int limitMax;
    /**
     * The three flash-sale times are plain strings, and no ordering among them is checked here.
     */
    private String limitAdvanceTime;//几点开始预热
    private String limitStartTime;//抢购开始时间
    private String limitEndTime;//抢购结束时间
    /**
     * Kept by reference, so changes made elsewhere to that LimitBuyInfo show through
     * getLimitBuyInfo.
     */
    private LimitBuyInfo limitBuyInfo;
    private String limitBuyingState;//当前时间点抢购状态
    private String limitBuyingPrice;//当前时间点抢购价
    private String limitBuyingDiscount;//当前时间点折扣



    //拼团
    private Integer groupType;//组团类型
    /**
     * groupType and groupPeopleNumber are boxed and null until set, and unboxing a null one into
     * an int throws NullPointerException.
     */
    private Integer groupPeopleNumber;//拼团人数
    private String groupPrice;
    private String groupDiscount;//拼团折扣
    private String groupStyle;//成团方式
    /**
     * groupHeaderPrice and groupPrice are independent strings, and neither is derived from the
     * other or from sellingPrice.
     */
    private String groupHeaderPrice;
    private String groupHeadDiscount;//团长折扣


    //优惠券
    public YouhuiBean promotion;


    public int getItemType() {
        return itemType;
    }
    /**
     * Reads the same public field that other code may have assigned directly.
     */
    public boolean isAddPersonalPage() {
        return addPersonalPage;
    }

    public void setAddPersonalPage(boolean addPersonalPage) {
        this.addPersonalPage = addPersonalPage;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getTrackerOrgName() {
        return trackerOrgName;
    }

    public void setTrackerOrgName(String trackerOrgName) {
        this.trackerOrgName = trackerOrgName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMaxCommissionPrice() {
        return maxCommissionPrice;
    }

    public void setMaxCommissionPrice(String maxCommissionPrice) {
        this.maxCommissionPrice = maxCommissionPrice;
    }


    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Returns whatever object was stored, so callers cast after checking its type.
     */
    public Object getCodeX() {
        return codeX;
    }

    public void setCodeX(Object codeX) {
        this.codeX = codeX;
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

    public Object getTmpTitle() {
        return tmpTitle;
    }

    public void setTmpTitle(Object tmpTitle) {
        this.tmpTitle = tmpTitle;
    }

    public String getBrandSid() {
        return brandSid;
    }

    public void setBrandSid(String brandSid) {
        this.brandSid = brandSid;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategorySid() {
        return categorySid;
    }

    public void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getMarketSellingPrice() {
        return marketSellingPrice;
    }

    public void setMarketSellingPrice(String marketSellingPrice) {
        this.marketSellingPrice = marketSellingPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    /**
     * Typed Object, so a count may need converting before any arithmetic.
     */
    public Object getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(Object inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    /**
     * Typed Object like codeX, so the caller checks its runtime type first.
     */
    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public String getCloudOnlineTime() {
        return cloudOnlineTime;
    }

    public void setCloudOnlineTime(String cloudOnlineTime) {
        this.cloudOnlineTime = cloudOnlineTime;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public void setMainImagePath(String mainImagePath) {
        this.mainImagePath = mainImagePath;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getChannelSid() {
        return channelSid;
    }

    public void setChannelSid(String channelSid) {
        this.channelSid = channelSid;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(String memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public void setEmployeeDiscount(String employeeDiscount) {
        this.employeeDiscount = employeeDiscount;
    }

    public String getSellingDiscount() {
        return sellingDiscount;
    }

    public void setSellingDiscount(String sellingDiscount) {
        this.sellingDiscount = sellingDiscount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Only reports the stored flag and does not look at the flash-sale times.
     */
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
     * Returns 0 when no limit was stored.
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

    /**
     * May be null, so check it before unboxing.
     */
    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    /**
     * May be null, so check it before using it as an int.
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

    /**
     * Returns the public promotion field, which may have been set without this class's setter.
     */
    public YouhuiBean getPromotion() {
        return promotion;
    }

    /**
     * Stores the reference as given, and passing null clears it.
     */
    public void setPromotion(YouhuiBean promotion) {
        this.promotion = promotion;
    }

    /**
     * Returns the same object given to setLimitBuyInfo, or null.
     */
    public LimitBuyInfo getLimitBuyInfo() {
        return limitBuyInfo;
    }

    /**
     * Keeps the caller's object itself, so later changes to it are visible here.
     */
    public void setLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
        this.limitBuyInfo = limitBuyInfo;
    }
}
