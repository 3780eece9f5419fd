/*
 * Holds the product-detail response. The outer class adds one `data` field to BaseResponseBean.
 * DataBean keeps every detail value in a private field behind a plain getter and setter, with no
 * checks, conversions or derived values. Prices, discounts, times and most codes are stored as
 * text, so callers parse them; counts, flags and some codes are primitives that read as 0 or false
 * until set. Nested objects (the image list, LimitBuyInfo and GroupBuyingVo) are stored by
 * reference, so changes made through a getter's result show up in this bean. Fields sit between
 * accessors in no fixed order, which Java ignores.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.bean.BaseResponseBean;

public class GoodsDetailBean extends BaseResponseBean {

    /**
     * Null until setData runs, and getData returns it as is, so callers must check for null before
     * reading any detail value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be created without an outer instance. Every setter accepts any
     * value, null included, and no member validates or links one field to another.
     */
    public static class DataBean {
        /**
         * Boxed Integer, unlike the other counters, so it can be null and "not given" stays
         * distinct from 0. Unboxing it into an int while it is null throws NullPointerException.
         */
        private Integer isRemind;

        public Integer getIsRemind() {
            return isRemind;
        }

        public void setIsRemind(Integer isRemind) {
            this.isRemind = isRemind;
        }

        public String getCategorySid() {
            return categorySid;
        }

        public void setCategorySid(String categorySid) {
            this.categorySid = categorySid;
        }

        private String categorySid;

        /**
         * The accessor pair names the bean property airportVipCardV2 while the field is
         * isAirportVipCardV2. Tools that read fields and tools that read accessors therefore see
         * different names, so rename both together.
         */
        public boolean isAirportVipCardV2() {
            return isAirportVipCardV2;
        }

        public void setAirportVipCardV2(boolean airportVipCardV2) {
            isAirportVipCardV2 = airportVipCardV2;
        }

        /**
         * Independent of airportVipCard; nothing here links the two flags, so both may be true,
         * both false, or one of each.
         */
        private boolean isAirportVipCardV2;

        public boolean isAirportVipCard() {
            return airportVipCard;
        }

        public void setAirportVipCard(boolean airportVipCard) {
            this.airportVipCard = airportVipCard;
        }

        private boolean airportVipCard;

        /**
         * Same split between field and property name as the V2 card flag: the property is
         * supportCompensate and the field is isSupportCompensate.
         */
        public boolean isSupportCompensate() {
            return isSupportCompensate;
        }

        public void setSupportCompensate(boolean supportCompensate) {
            isSupportCompensate = supportCompensate;
        }

        private boolean isSupportCompensate;

        public String getGroupTipContent() {
            return groupTipContent;
        }

        public void setGroupTipContent(String groupTipContent) {
            this.groupTipContent = groupTipContent;
        }

        //拼团提示
        private String groupTipContent;

        /**
         * Reads 0 when never set, so an unset group stock cannot be told apart from an empty one.
         */
        public int getGroupInventory() {
            return groupInventory;
        }

        public void setGroupInventory(int groupInventory) {
            this.groupInventory = groupInventory;
        }

        //"groupInventory":100,//拼团库存

        private int groupInventory;

        public int getGroupDisplayOriginal() {
            return groupDisplayOriginal;
        }

        public void setGroupDisplayOriginal(int groupDisplayOriginal) {
            this.groupDisplayOriginal = groupDisplayOriginal;
        }

        private int groupDisplayOriginal;

        public String getGroupHeadDiscount() {
            return groupHeadDiscount;
        }

        public void setGroupHeadDiscount(String groupHeadDiscount) {
            this.groupHeadDiscount = groupHeadDiscount;
        }

        /**
         * The head discount and the group discount are separate strings; no arithmetic or
         * consistency check ties them to groupPrice or groupHeaderPrice.
         */
        private String groupHeadDiscount;

        public String getGroupDiscount() {
            return groupDiscount;
        }

        public void setGroupDiscount(String groupDiscount) {
            this.groupDiscount = groupDiscount;
        }

        private String groupDiscount;

        public String getGroupBuyingSid() {
            return groupBuyingSid;
        }

        public void setGroupBuyingSid(String groupBuyingSid) {
            this.groupBuyingSid = groupBuyingSid;
        }

        private String groupBuyingSid;

        public String getLessPeople() {
            return lessPeople;
        }

        public void setLessPeople(String lessPeople) {
            this.lessPeople = lessPeople;
        }

        private String lessPeople;

        /**
         * Plain detail fields whose accessors follow further down; the strings start null, the
         * ints 0 and the booleans false.
         */
        private String sid;
        private String title;
        private String subTitle;
        private String videoPath;
        private String supplierSid;
        private String supplierName;
        private int version;
        private boolean overseas;
        private int inventoryCount;
        private String type;
        //商品状态：0-下架，1-上架
        private String state;
        private String stateName;
        private String shareType;
        /**
         * Stored beside the text shareType; nothing keeps the code and the text consistent when
         * only one of them is set.
         */
        private int shareTypeCode;
        private String shopSharePrice;
        private boolean enableCashCoupon;
        private String mainImagePath;
        /**
         * From here on, prices and discounts are strings, so any sum or comparison needs parsing
         * first. A null or empty value makes a BigDecimal or Double parse throw.
         */
        private String sellingPrice;

        private String employeePrice;
        private String memberPrice;
        private String memberDiscount;
        private String employeeDiscount;

        private String discount;
        private String sellingDiscount;

        private String marketSellingPrice;
        private String platformImagePath;

        /**
         * Null until set. The setter keeps the caller's list itself and the getter hands that same
         * list back, so edits to it are shared.
         */
        private List<SpuImagesBean> spuImages;
        //是否默认等于当前专区
        private boolean policyDefault;

        //是否在秒杀
        private boolean inLimitBuy;

        /**
         * Set independently of inLimitBuy; a true inLimitBuy does not make limitBuyInfo non-null
         * here, so check it before use.
         */
        private LimitBuyInfo limitBuyInfo;

        private String employeeEarnPrice;//店铺合伙人赚
        private String employeeEconomizePrice;//店铺合伙人省
        private String memberEconomizePrice;//会员省

        /**
         * Defaults to 0, which by the listed codes reads as an ordinary product when no value was
         * given.
         */
        private int groupType;//0-普通;1-拼团
        private String groupStyle;
        public String getGroupHeaderPrice() {
            return groupHeaderPrice;
        }

        public void setGroupHeaderPrice(String groupHeaderPrice) {
            this.groupHeaderPrice = groupHeaderPrice;
        }

        private String groupHeaderPrice;
        private String groupPrice;//拼团价格
        /**
         * Add and close times are text with no ordering check, so a close time earlier than the
         * add time is stored unchanged.
         */
        private String groupAddTime;//进入时间（拼团）
        private String groupCloseTime;//截止时间（拼团）
        private String groupPreTime;
        public int getGroupPeopleNumber() {
            return groupPeopleNumber;
        }

        public void setGroupPeopleNumber(int groupPeopleNumber) {
            this.groupPeopleNumber = groupPeopleNumber;
        }

        /**
         * Kept as an int here, while GroupBuyingVo keeps its people counts as strings, so
         * comparing the two needs parsing first.
         */
        private int groupPeopleNumber;//拼团人数（拼团）
        private int groupSalesNumber;//销量（拼团）
        private String groupCountDownOpen;
        private String openTime;

        public String getGroupActivityTitle() {
            return groupActivityTitle;
        }

        public void setGroupActivityTitle(String groupActivityTitle) {
            this.groupActivityTitle = groupActivityTitle;
        }

        private String groupActivityTitle;

        /**
         * Defaults to 0, the first listed code, so a bean whose visibleCode was never set reads as
         * the normal case rather than as blocked.
         */
        public int getVisibleCode() {
            return visibleCode;
        }

        public void setVisibleCode(int visibleCode) {
            this.visibleCode = visibleCode;
        }

        //0-正常，1-不能购买，2-拼团人数已满，3-参团已过期
        private int visibleCode;//状态码
        public GroupBuyingVo getGroupBuyingVo() {
            return groupBuyingVo;
        }

        public void setGroupBuyingVo(GroupBuyingVo groupBuyingVo) {
            this.groupBuyingVo = groupBuyingVo;
        }

        /**
         * Held by reference; GroupBuyingVo keeps all its values, counts and times included, as
         * strings.
         */
        private GroupBuyingVo groupBuyingVo;


        public boolean isAllowInCart() {
            return isAllowInCart;
        }

        public void setAllowInCart(boolean allowInCart) {
            isAllowInCart = allowInCart;
        }

        /**
         * The property is allowInCart through setAllowInCart while the field is isAllowInCart. It
         * defaults to false, so a bean with no value set reads as not allowed in the cart.
         */
        private boolean isAllowInCart;//是否允许加入购物车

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

        public String getSupplierSid() {
            return supplierSid;
        }

        public void setSupplierSid(String supplierSid) {
            this.supplierSid = supplierSid;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public int getShareTypeCode() {
            return shareTypeCode;
        }

        public void setShareTypeCode(int shareTypeCode) {
            this.shareTypeCode = shareTypeCode;
        }

        public String getShopSharePrice() {
            return shopSharePrice;
        }

        public void setShopSharePrice(String shopSharePrice) {
            this.shopSharePrice = shopSharePrice;
        }

        public boolean isEnableCashCoupon() {
            return enableCashCoupon;
        }

        public void setEnableCashCoupon(boolean enableCashCoupon) {
            this.enableCashCoupon = enableCashCoupon;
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

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getSellingDiscount() {
            return sellingDiscount;
        }

        public void setSellingDiscount(String sellingDiscount) {
            this.sellingDiscount = sellingDiscount;
        }

        public String getMarketSellingPrice() {
            return marketSellingPrice;
        }

        public void setMarketSellingPrice(String marketSellingPrice) {
            this.marketSellingPrice = marketSellingPrice;
        }

        public String getPlatformImagePath() {
            return platformImagePath;
        }

        public void setPlatformImagePath(String platformImagePath) {
            this.platformImagePath = platformImagePath;
        }

        public List<SpuImagesBean> getSpuImages() {
            return spuImages;
        }

        public void setSpuImages(List<SpuImagesBean> spuImages) {
            this.spuImages = spuImages;
        }

        public boolean isPolicyDefault() {
            return policyDefault;
        }

        public void setPolicyDefault(boolean policyDefault) {
            this.policyDefault = policyDefault;
        }

        public boolean isInLimitBuy() {
            return inLimitBuy;
        }

        public void setInLimitBuy(boolean inLimitBuy) {
            this.inLimitBuy = inLimitBuy;
        }

        public LimitBuyInfo getLimitBuyInfo() {
            return limitBuyInfo;
        }

        public void setLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
            this.limitBuyInfo = limitBuyInfo;
        }

        public String getEmployeeEarnPrice() {
            return employeeEarnPrice;
        }

        public void setEmployeeEarnPrice(String employeeEarnPrice) {
            this.employeeEarnPrice = employeeEarnPrice;
        }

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

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public String getGroupStyle() {
            return groupStyle;
        }

        public void setGroupStyle(String groupStyle) {
            this.groupStyle = groupStyle;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        public String getGroupAddTime() {
            return groupAddTime;
        }

        public void setGroupAddTime(String groupAddTime) {
            this.groupAddTime = groupAddTime;
        }

        public String getGroupCloseTime() {
            return groupCloseTime;
        }

        public void setGroupCloseTime(String groupCloseTime) {
            this.groupCloseTime = groupCloseTime;
        }

        public String getGroupPreTime() {
            return groupPreTime;
        }

        public void setGroupPreTime(String groupPreTime) {
            this.groupPreTime = groupPreTime;
        }

        public int getGroupSalesNumber() {
            return groupSalesNumber;
        }

        public void setGroupSalesNumber(int groupSalesNumber) {
            this.groupSalesNumber = groupSalesNumber;
        }

        public String getGroupCountDownOpen() {
            return groupCountDownOpen;
        }

        public void setGroupCountDownOpen(String groupCountDownOpen) {
            this.groupCountDownOpen = groupCountDownOpen;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        /**
         * Wraps one image path per list entry; it is static, so entries can be built without a
         * DataBean instance.
         */
        public static class SpuImagesBean {
            private String imagePath;

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }
    }
}
