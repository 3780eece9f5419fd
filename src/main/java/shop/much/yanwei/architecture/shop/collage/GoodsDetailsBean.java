/*
 * Holds one goods-detail reply as plain data: an outer envelope of state, code and message wraps a
 * DataBean payload, and DataBean carries product, price, shop, audit, group and limit-buy fields
 * plus a list of SpuImagesvoBean image entries. No method computes, checks or converts anything.
 * Each getter returns the field as stored, and each setter overwrites it. DataBean mixes public
 * fields, reachable directly, with private fields behind accessors, and a few public fields also
 * have accessors, so both paths reach the same value. Fields never set keep Java defaults: null
 * for objects, 0 for int, false for boolean.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.architecture.goodClassify.bean.YouhuiBean;

/**
 * The envelope and its payload are independent: setting code or state never touches data, so a
 * reply can carry a non-null DataBean alongside any code, and readers decide for themselves which
 * combination counts as usable.
 */
public class GoodsDetailsBean {

    private String state;
    /**
     * Primitive int, so a reply that never sets code reads as 0, which cannot be told apart from
     * an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called; getData hands back the same DataBean instance, so edits
     * made through it change this bean's payload too.
     */
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean needs no enclosing GoodsDetailsBean and can be built or held on
     * its own; public fields here can be read and written without accessors, while private ones
     * are reached only through the methods below.
     */
    public static class DataBean {

        /**
         * Public yet also exposed through isAddPersonalPage and setAddPersonalPage further down;
         * direct writes and setter calls reach this same field, so either path may be used but
         * both see one value.
         */
        public boolean addPersonalPage;
        /**
         * promotion and staticData have no accessors in this class, so they are read and assigned
         * only as public fields and stay null unless code assigns them.
         */
        public YouhuiBean promotion;
        public GoodsDetailStaticBean staticData;
        /**
         * wxPriceState is an int passed through as received; no value of it is checked or mapped
         * to anything in this class.
         */
        public int wxPriceState;
        public String usePointCount;
        /**
         * shopName is public and also has getShopName and setShopName near the end of DataBean,
         * which act on this same field.
         */
        public String shopName;
        /**
         * These ints default to 0 when unset. Nothing here relates minimum to maximum or limits
         * salesNumber, so any range, such as minimum 1 and maximum 5, is kept only by whoever
         * fills them.
         */
        public int salesNumber;
        public int maximum;
        public int minimum;
        public String shopLogo;
        public String miniImagePath;

        /**
         * sid is stored as given; SpuImagesvoBean entries carry their own spuSid, and nothing here
         * compares the two.
         */
        private String sid;
        private String title;
        private String subTitle;
        private String brandSid;
        private String brandName;
        private String categorySid;
        private String categoryParenSid;
        private String videoPath;
        private String categoryName;
        /**
         * Prices are kept as text: a value such as "12.50" is stored and returned unchanged, with
         * no parsing, rounding or comparison here, so any arithmetic must first convert the string
         * and handle null or non-numeric input itself.
         */
        private String sellingPrice;
        private String regularPrice;
        private String costPrice;
        private String employeePrice;
        private String type;
        private String typeName;
        private String merchantSid;
        private String shopSid;
        private String agentSid;
        private String shippingFee;
        /**
         * invoice and greetingCard are primitive booleans exposed through is-prefixed getters; a
         * reply lacking them reads as false.
         */
        private boolean invoice;
        private boolean greetingCard;
        /**
         * Times are kept as strings with no format check or parsing; offlineTime, auditTime,
         * updatedTime, createdTime, groupAddTime and groupCloseTime follow the same rule, and no
         * ordering between them is enforced.
         */
        private String onlineTime;
        private String offlineTime;
        private int version;
        private String state;
        private String stateName;
        private String merchantName;
        private String agentName;
        /**
         * inventory is an int defaulting to 0; no method here decrements it or compares it with
         * maximum or minimum, so a stock of 0 and an unset stock look the same.
         */
        private int inventory;
        private String mainImagePath;
        private String spuvoCategories;
        /**
         * spuImagesPath and spuImagesvo are separate lists; nothing keeps their sizes or order in
         * step, so a path list of three entries may sit beside an image-bean list of two or a null
         * one.
         */
        private List<String> spuImagesPath;
        private int auditType;
        private String auditTime;
        private String auditorSid;
        private String auditName;
        private String opinion;
        private String merchantLogo;
        private int merchantSpuNum;
        /**
         * firstPieces, firstFee, secondPieces and secondFee are four strings stored beside
         * shippingFee; no fee is computed here from them or from any quantity.
         */
        private String firstPieces;
        private String firstFee;
        private String secondPieces;
        private String secondFee;
        private String servicePhone;

        /**
         * Boxed Long prices held apart from the string prices above; nothing here keeps, say,
         * sellingPrice "12.50" and sellingPricel in agreement. Either may be null, and assigning a
         * null result of getSellingPricel to a primitive long throws NullPointerException on
         * unboxing.
         */
        private Long sellingPricel;
        private Long employeePricel;

        private String shareTimes;

        private String groupHeadDiscount;

        /**
         * benefitScore and benefitNumber are public strings with no accessors in this class; they
         * are used only through direct field access.
         */
        public String benefitScore;
        public String benefitNumber;

        private List<SpuImagesvoBean> spuImagesvo;


        /**
         * Returns the stored list itself, not a copy, and may return null; adding to or clearing
         * it changes this DataBean.
         */
        public List<SpuImagesvoBean> getSpuImagesvo() {
            return spuImagesvo;
        }

        public void setSpuImagesvo(List<SpuImagesvoBean> spuImagesvo) {
            this.spuImagesvo = spuImagesvo;
        }

        public List<String> getSpuImagesPath() {
            return spuImagesPath;
        }

        public void setSpuImagesPath(List<String> spuImagesPath) {
            this.spuImagesPath = spuImagesPath;
        }

        public Long getSellingPricel() {
            return sellingPricel;
        }

        public void setSellingPricel(Long sellingPricel) {
            this.sellingPricel = sellingPricel;
        }

        public Long getEmployeePricel() {
            return employeePricel;
        }

        public void setEmployeePricel(Long employeePricel) {
            this.employeePricel = employeePricel;
        }

        public String getShareTimes() {
            return shareTimes;
        }

        public void setShareTimes(String shareTimes) {
            this.shareTimes = shareTimes;
        }

        public String getGroupHeadDiscount() {
            return groupHeadDiscount;
        }

        public void setGroupHeadDiscount(String groupHeadDiscount) {
            this.groupHeadDiscount = groupHeadDiscount;
        }

        public String getGroupActivityTitle() {
            return groupActivityTitle;
        }

        public void setGroupActivityTitle(String groupActivityTitle) {
            this.groupActivityTitle = groupActivityTitle;
        }

        public String getLessPeople() {
            return lessPeople;
        }

        public void setLessPeople(String lessPeople) {
            this.lessPeople = lessPeople;
        }

        /**
         * Declared below the accessors that use them; Java resolves fields regardless of their
         * position in the class, so moving these declarations changes nothing.
         */
        private String groupActivityTitle;
        private String lessPeople;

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

        private String groupStyle;
        private String groupHeaderPrice;

        public boolean isPolicyDefault() {
            return policyDefault;
        }

        public void setPolicyDefault(boolean policyDefault) {
            this.policyDefault = policyDefault;
        }

        /**
         * Boolean defaults to false, so a reply that omits it reads the same as one that sets it
         * false.
         */
        private boolean policyDefault;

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

        /**
         * Discounts, like the prices, are plain strings stored as given; commonDiscount,
         * employeeDiscount, groupDiscount and memberDiscount are not derived from one another or
         * from any price here.
         */
        private String commonDiscount;
        private String employeeDiscount;

        private boolean overseas;

        public boolean isOverseas() {
            return overseas;
        }

        public void setOverseas(boolean overseas) {
            this.overseas = overseas;
        }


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

        public String getCategoryParenSid() {
            return categoryParenSid;
        }

        public void setCategoryParenSid(String categoryParenSid) {
            this.categoryParenSid = categoryParenSid;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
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

        public void setRegularPrice(String regularPrice) {
            this.regularPrice = regularPrice;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public String getEmployeePrice() {
            return employeePrice;
        }

        public void setEmployeePrice(String employeePrice) {
            this.employeePrice = employeePrice;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getMerchantSid() {
            return merchantSid;
        }

        public void setMerchantSid(String merchantSid) {
            this.merchantSid = merchantSid;
        }

        public String getShopSid() {
            return shopSid;
        }

        public void setShopSid(String shopSid) {
            this.shopSid = shopSid;
        }

        public String getAgentSid() {
            return agentSid;
        }

        public void setAgentSid(String agentSid) {
            this.agentSid = agentSid;
        }

        public String getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(String shippingFee) {
            this.shippingFee = shippingFee;
        }

        public boolean isInvoice() {
            return invoice;
        }

        public void setInvoice(boolean invoice) {
            this.invoice = invoice;
        }

        public boolean isGreetingCard() {
            return greetingCard;
        }

        public void setGreetingCard(boolean greetingCard) {
            this.greetingCard = greetingCard;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getOfflineTime() {
            return offlineTime;
        }

        public void setOfflineTime(String offlineTime) {
            this.offlineTime = offlineTime;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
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

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public String getMainImagePath() {
            return mainImagePath;
        }

        public void setMainImagePath(String mainImagePath) {
            this.mainImagePath = mainImagePath;
        }

        public String getSpuvoCategories() {
            return spuvoCategories;
        }

        public void setSpuvoCategories(String spuvoCategories) {
            this.spuvoCategories = spuvoCategories;
        }

        public int getAuditType() {
            return auditType;
        }

        public void setAuditType(int auditType) {
            this.auditType = auditType;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getAuditorSid() {
            return auditorSid;
        }

        public void setAuditorSid(String auditorSid) {
            this.auditorSid = auditorSid;
        }

        public String getAuditName() {
            return auditName;
        }

        public void setAuditName(String auditName) {
            this.auditName = auditName;
        }

        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        private String updatedTime;
        private String createdTime;

        public String getMerchantLogo() {
            return merchantLogo;
        }

        public void setMerchantLogo(String merchantLogo) {
            this.merchantLogo = merchantLogo;
        }

        public int getMerchantSpuNum() {
            return merchantSpuNum;
        }

        public void setMerchantSpuNum(int merchantSpuNum) {
            this.merchantSpuNum = merchantSpuNum;
        }

        public String getFirstPieces() {
            return firstPieces;
        }

        public void setFirstPieces(String firstPieces) {
            this.firstPieces = firstPieces;
        }

        public String getFirstFee() {
            return firstFee;
        }

        public void setFirstFee(String firstFee) {
            this.firstFee = firstFee;
        }

        public String getSecondPieces() {
            return secondPieces;
        }

        public void setSecondPieces(String secondPieces) {
            this.secondPieces = secondPieces;
        }

        public String getSecondFee() {
            return secondFee;
        }

        public void setSecondFee(String secondFee) {
            this.secondFee = secondFee;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public boolean isAddPersonalPage() {
            return addPersonalPage;
        }

        public void setAddPersonalPage(boolean addPersonalPage) {
            this.addPersonalPage = addPersonalPage;
        }

        /**
         * Group fields are stored as given; groupCountDownOpen is a string rather than a boolean,
         * so its value is whatever text the reply carried, and no field here ties
         * groupPeopleNumber or groupPrice to the other group values.
         */
        private String groupType;


        private String groupCountDownOpen;

        private String groupAddTime;
        private String groupCloseTime;
        private int groupPeopleNumber;
        private String groupPrice;
        /**
         * isRemind is a boxed Integer and may be null, unlike the int groupDisplayOriginal below,
         * which reads 0 when unset; unboxing a null isRemind into an int throws
         * NullPointerException.
         */
        private Integer isRemind;
        private int groupDisplayOriginal;
        private String groupDiscount;

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public String getGroupCountDownOpen() {
            return groupCountDownOpen;
        }

        public void setGroupCountDownOpen(String groupCountDownOpen) {
            this.groupCountDownOpen = groupCountDownOpen;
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

        public int getGroupPeopleNumber() {
            return groupPeopleNumber;
        }

        public void setGroupPeopleNumber(int groupPeopleNumber) {
            this.groupPeopleNumber = groupPeopleNumber;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        public Integer getIsRemind() {
            return isRemind;
        }

        public void setIsRemind(Integer isRemind) {
            this.isRemind = isRemind;
        }

        public int getGroupDisplayOriginal() {
            return groupDisplayOriginal;
        }

        public void setGroupDisplayOriginal(int groupDisplayOriginal) {
            this.groupDisplayOriginal = groupDisplayOriginal;
        }

        public String getGroupDiscount() {
            return groupDiscount;
        }

        public void setGroupDiscount(String groupDiscount) {
            this.groupDiscount = groupDiscount;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * Static, so an image entry holds no link to an enclosing DataBean and can be created by
         * itself; each entry carries its own spuSid, imgSid, main flag and path.
         */
        public static class SpuImagesvoBean {

            private String spuSid;
            private String imgSid;
            /**
             * main defaults to false; nothing here ensures only one entry in a list is marked
             * main, so a list may hold none or several entries marked main.
             */
            private boolean main;
            private String path;

            public String getSpuSid() {
                return spuSid;
            }

            public void setSpuSid(String spuSid) {
                this.spuSid = spuSid;
            }

            public String getImgSid() {
                return imgSid;
            }

            public void setImgSid(String imgSid) {
                this.imgSid = imgSid;
            }

            public boolean isMain() {
                return main;
            }

            public void setMain(boolean main) {
                this.main = main;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * inLimitBuy and limitBuyInfo are set separately; nothing stops inLimitBuy from being true
         * while limitBuyInfo is null, so reading limit-buy details needs its own null check.
         */
        private boolean inLimitBuy;
        private LimitBuyInfo limitBuyInfo;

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

        /**
         * agentOrganCode and agentOrganName are stored as a pair but never checked against each
         * other or against agentSid and agentName.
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

        /**
         * employeeEarnPrice and employeeEconomizePrice are stored strings, not computed from
         * employeePrice or sellingPrice; a reply that omits them leaves them null even when both
         * prices are present.
         */
        private String employeeEarnPrice;

        public String getEmployeeEarnPrice() {
            return employeeEarnPrice;
        }

        public void setEmployeeEarnPrice(String employeeEarnPrice) {
            this.employeeEarnPrice = employeeEarnPrice;
        }

        private String employeeEconomizePrice;

        public String getEmployeeEconomizePrice() {
            return employeeEconomizePrice;
        }

        public void setEmployeeEconomizePrice(String employeeEconomizePrice) {
            this.employeeEconomizePrice = employeeEconomizePrice;
        }

        /**
         * 会员省钱价格
         */
        private String memberEconomizePrice;

        public String getMemberEconomizePrice() {
            return memberEconomizePrice;
        }

        public void setMemberEconomizePrice(String memberEconomizePrice) {
            this.memberEconomizePrice = memberEconomizePrice;
        }

        /**
         * 会员价格
         */
        private String memberPrice;

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        /**
         * memberDiscount sits beside memberPrice and memberEconomizePrice but, like them, is only
         * stored; no discount is applied to any price in this class.
         */
        private String memberDiscount;

        public String getMemberDiscount() {
            return memberDiscount;
        }

        public void setMemberDiscount(String memberDiscount) {
            this.memberDiscount = memberDiscount;
        }
    }
}
