/*
 * Holds the response for a group-buy product detail as a tree of plain data objects with no logic.
 * An outer envelope with state, code and message wraps a DataBean, which carries product, shop,
 * pricing, freight, audit and group-buy fields. DataBean in turn holds a list of ImagePath
 * entries, a GroupBuyingVo, and references to YouhuiBean and GoodsDetailStaticBean. Every accessor
 * only reads or writes one field, so nothing is checked, converted or derived here, and unset
 * fields keep Java defaults: null for objects, 0 for ints, false for booleans. Some fields are
 * public, and some accessor names differ from the field they reach, so one value can be reached
 * under two names.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

import shop.much.yanwei.architecture.goodClassify.bean.YouhuiBean;

/**
 * Envelope around the payload. Code, state and message are stored as given, and nothing here ties
 * them to whether data is null, so callers must test data before reaching into it.
 */
public class CollageDetailEntity {

    /**
     * Kept as text beside the numeric code; the two are set separately, and nothing here keeps
     * them consistent.
     */
    private String state;
    /**
     * Left at 0 until set; because it is a primitive, an absent value cannot be told apart from a
     * real 0.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called; getData returns this same reference, so changes made through
     * it are seen by every holder of this envelope.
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
     * Static nested, so it can be created without an outer envelope. It mixes private fields
     * reached through accessors with public fields such as shopLogo, shopName, maximum, minimum,
     * promotion, salesNumber, usePointCount, staticData, miniImagePath, benefitNumber and
     * benefitScore. Those public fields have no accessors here and are read and written directly.
     */
    public static class DataBean {
        /**
         * Public, yet also wrapped by isAddPersonalPage and setAddPersonalPage; both routes reach
         * this one field, so a change made either way is seen by the other.
         */
        public boolean addPersonalPage;
        /**
         * 分享群
         */
        private int shareGroup;
        /**
         * 是否是跨境商品
         */
        private boolean overseas;
        /**
         * Product identifier as text; GroupBuyingVo carries its own spuSid, and nothing here
         * checks that the two match.
         */
        private String sid;
        private String title;
        private String subTitle;
        private String brandSid;
        private String brandName;
        private String categorySid;
        private String videoPath;
        private String categoryName;
        private String categoryParenSid;
        private String spuvoCategories;
        /**
         * Prices here and below are kept as text, not numbers, so any sum or comparison must parse
         * them first, and the caller must handle a null or empty string.
         */
        private String regularPrice;//售价
        private String costPrice;
        private String type;
        private String typeName;
        private String supplierSid;
        private String shopSid;
        private String agentSid;
        public String shopLogo;
        public String shopName;
        /**
         * Held as text next to the first-piece and second-piece fee fields; nothing here derives
         * one from the others.
         */
        private String shippingFee;
        private boolean invoice;
        private boolean greetingCard;
        /**
         * Times are kept as strings, so comparing onlineTime with offlineTime needs parsing first;
         * nothing here orders them.
         */
        private String onlineTime;
        private String offlineTime;
        private int version;
        private String state;
        private String stateName;
        private String supplierName;
        private String agentName;
        private String mainImagePath;
        private String groupBuyingSid;
        public String benefitNumber;
        /**
         * Reached only through getGroupHeadDiscount and setGroupHeadDiscount; no accessor carries
         * the field's own name, and it is separate from groupDiscount.
         */
        private String discount;
        /**
         * Holds ImagePath items; its accessors are getSpuImagesPath and setSpuImagesPath, which
         * store and return the list reference as given, so the list is shared with the caller and
         * may be null.
         */
        private List<ImagePath> spuImages;
        private int auditType;
        private String auditTime;
        private String auditorSid;
        private String auditName;
        private String opinion;
        private String updatedTime;
        private String createdTime;
        private String merchantLogo;
        /**
         * Public, with no accessors; nothing here checks that minimum is at most maximum, and both
         * read 0 until assigned.
         */
        public int maximum;
        public int minimum;
        private int merchantSpuNum;
        /**
         * Reached through getInventory and setInventory, not through an accessor named after the
         * field; kept apart from groupInventory.
         */
        private int inventoryCount;
        /**
         * 首件数量
         */
        private String firstPieces;

        /**
         * 首件运费
         */
        private String firstFee;

        /**
         * 续件数量
         */
        private String secondPieces;
        /**
         * 续件运费
         */
        private String secondFee;
        /**
         * Public reference of the imported YouhuiBean type with no accessor; it stays null unless
         * assigned directly.
         */
        public YouhuiBean promotion;
        /**
         * Public int with no accessor; it is kept apart from groupSalesNumber, which does have
         * accessors.
         */
        public int salesNumber;
        public String usePointCount;
        /**
         * Public reference with no accessor; GoodsDetailStaticBean has no import, so it resolves
         * from this same package.
         */
        public GoodsDetailStaticBean staticData;

        public String miniImagePath;

        /**
         * 客户端下单成交价
         */
        private String sellingPrice;

        /**
         * 门店价（店员专享价）
         */
        private String employeePrice;


        /**
         * 分享类型
         */
        private String shareType;

        /**
         * 分享赚
         */
        /*经销商赚*/
        private String employeeEarnPrice;
        //专享价的结果
        private String employeeDiscount;
        /**
         * Reached through getMemberDiscount and setMemberDiscount and stored beside
         * employeeDiscount; both are held as strings exactly as given.
         */
        private String memberDiscount;
        //经销商赚的结果
        private String employeeEconomizePrice;
        //店员赚的结果
        private String memberEconomizePrice;
        //分享次数
        private String shareTimes;

        /**
         * Accessed through getGroupHeaderPrice and setGroupHeaderPrice; distinct from groupPrice,
         * which has its own pair of accessors.
         */
        private String groupHeaderPrice;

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

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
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

        /**
         * Inner class, not static, so each instance is bound to an enclosing DataBean and has to
         * be created through one, as in data.new ImagePath(). Its only field is package-private,
         * so code in this package can reach it without the accessor.
         */
        public class ImagePath{
            String imagePath;

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }


        /**
         * Returns the spuImages field; the accessor name adds Path, so code looking for
         * getSpuImages will not find it.
         */
        public List<ImagePath> getSpuImagesPath() {
            return spuImages;
        }

        public void setSpuImagesPath(List<ImagePath> spuImages) {
            this.spuImages = spuImages;
        }

        public String getShareTimes() {
            return shareTimes;
        }

        public void setShareTimes(String shareTimes) {
            this.shareTimes = shareTimes;
        }

        public boolean isAddPersonalPage() {
            return addPersonalPage;
        }

        public void setAddPersonalPage(boolean addPersonalPage) {
            this.addPersonalPage = addPersonalPage;
        }

        /**
         * Declared among the methods rather than with the other fields; the placement has no
         * effect, and it stays null until setGroupBuyingVo is called.
         */
        private GroupBuyingVo groupBuyingVo;

        public GroupBuyingVo getGroupBuyingVo() {
            return groupBuyingVo;
        }

        public void setGroupBuyingVo(GroupBuyingVo groupBuyingVo) {
            this.groupBuyingVo = groupBuyingVo;
        }

        /**
         * This group text field and the ones after it are stored verbatim; nothing here formats or
         * composes them.
         */
        private String groupTipContent;

        private String groupStateName;

        private String groupActivityTitle;

        private String lessPeople;

        private String groupStyle;

        /**
         * Public with no accessor, like benefitNumber; both are plain strings.
         */
        public String benefitScore;

        public String getGroupTipContent() {
            return groupTipContent;
        }

        public void setGroupTipContent(String groupTipContent) {
            this.groupTipContent = groupTipContent;
        }

        public String getGroupStateName() {
            return groupStateName;
        }

        public void setGroupStateName(String groupStateName) {
            this.groupStateName = groupStateName;
        }

        /**
         * Reads the discount field, not groupDiscount, so getGroupDiscount returns a different
         * value.
         */
        public String getGroupHeadDiscount() {
            return discount;
        }

        public void setGroupHeadDiscount(String discount) {
            this.discount = discount;
        }

        public String getGroupActivityTitle() {
            return groupActivityTitle;
        }

        public void setGroupActivityTitle(String groupActivityTitle) {
            this.groupActivityTitle = groupActivityTitle;
        }

        public String getGroupHeaderPrice() {
            return groupHeaderPrice;
        }

        public void setGroupHeaderPrice(String groupHeaderPrice) {
            this.groupHeaderPrice = groupHeaderPrice;
        }

        public String getLessPeople() {
            return lessPeople;
        }

        public void setLessPeople(String lessPeople) {
            this.lessPeople = lessPeople;
        }

        public String getGroupStyle() {
            return groupStyle;
        }

        public void setGroupStyle(String groupStyle) {
            this.groupStyle = groupStyle;
        }

        /**
         * Defaults to false until setPolicyDefault is called.
         */
        private boolean policyDefault;

        public boolean isPolicyDefault() {
            return policyDefault;
        }

        public void setPolicyDefault(boolean policyDefault) {
            this.policyDefault = policyDefault;
        }

        public String getGroupBuyingSid() {
            return groupBuyingSid;
        }

        public void setGroupBuyingSid(String groupBuyingSid) {
            this.groupBuyingSid = groupBuyingSid;
        }

        public int getShareGroup() {
            return shareGroup;
        }

        /**
         * Reads groupDisplayOriginal, which is declared at the end of DataBean; declaration order
         * does not matter for methods.
         */
        public int getGroupDisplayOriginal() {
            return groupDisplayOriginal;
        }

        public void setGroupDisplayOriginal(int groupDisplayOriginal) {
            this.groupDisplayOriginal = groupDisplayOriginal;
        }

        public void setShareGroup(int shareGroup) {
            this.shareGroup = shareGroup;
        }

        public String getSid() {
            return sid;
        }

        public boolean isOverseas() {
            return overseas;
        }

        public void setOverseas(boolean overseas) {
            this.overseas = overseas;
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

        /**
         * Returns supplierSid. The accessor is named for a merchant while the field is named for a
         * supplier, and setMerchantSid writes that same field.
         */
        public String getMerchantSid() {
            return supplierSid;
        }

        public void setMerchantSid(String supplierSid) {
            this.supplierSid = supplierSid;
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

        /**
         * Returns supplierName, and setMerchantName writes it, so the merchant name and the
         * supplier name are one value.
         */
        public String getMerchantName() {
            return supplierName;
        }

        public void setMerchantName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        /**
         * Returns inventoryCount; like the other int fields, it reads 0 when never set.
         */
        public int getInventory() {
            return inventoryCount;
        }

        public void setInventory(int inventoryCount) {
            this.inventoryCount = inventoryCount;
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

        /**
         * Reads servicePhone, which is declared just after this pair; null until set.
         */
        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        private String servicePhone;

        /**
         * Returns shareTypeCode, an int kept apart from the String shareType. The accessor name
         * shares no word with the field, and setWxPriceState writes the same field.
         */
        public int getWxPriceState() {
            return shareTypeCode;
        }

        public void setWxPriceState(int shareTypeCode) {
            this.shareTypeCode = shareTypeCode;
        }

        private int shareTypeCode;
        private String groupType;

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        /**
         * Group counts are ints and default to 0, so a group of 0 people or 0 stock cannot be told
         * apart from an unset value here.
         */
        private int groupPeopleNumber;

        public int getGroupPeopleNumber() {
            return groupPeopleNumber;
        }

        public void setGroupPeopleNumber(int groupPeopleNumber) {
            this.groupPeopleNumber = groupPeopleNumber;
        }

        /**
         * Group limit time is text, not a parsed time, and is returned as given.
         */
        public String getGroupLimitTime() {
            return groupLimitTime;
        }

        public void setGroupLimitTime(String groupLimitTime) {
            this.groupLimitTime = groupLimitTime;
        }

        public int getGroupInventory() {
            return groupInventory;
        }

        public void setGroupInventory(int groupInventory) {
            this.groupInventory = groupInventory;
        }

        public int getGroupSalesNumber() {
            return groupSalesNumber;
        }

        public void setGroupSalesNumber(int groupSalesNumber) {
            this.groupSalesNumber = groupSalesNumber;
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

        /**
         * Declared after its accessors; separate from the discount field reached by
         * getGroupHeadDiscount.
         */
        private String groupDiscount;

        private String groupLimitTime;
        private int groupInventory;
        private int groupSalesNumber;
        private String groupPrice;

        /**
         * Held as a string rather than a boolean, so callers compare its text; nothing here limits
         * its values.
         */
        public String getGroupCountDownOpen() {
            return groupCountDownOpen;
        }

        public void setGroupCountDownOpen(String groupCountDownOpen) {
            this.groupCountDownOpen = groupCountDownOpen;
        }

        private String groupCountDownOpen;

        /**
         * Static nested image record with spu and image sids, a path and a main flag; unlike
         * ImagePath, it needs no enclosing DataBean.
         */
        public static class SpuImagesvoBean {

            private String spuSid;
            private String imgSid;
            /**
             * False by default, so an image is not marked main unless setMain(true) is called.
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
         * Static nested, so it can be created on its own and attached with setGroupBuyingVo. Every
         * field, counts and times included, is a String, so callers must parse values such as
         * peopleNumer or groupNum before doing arithmetic.
         */
        public static class GroupBuyingVo{

            private String sid;
            private String userSid;
            private String spuSid;
            private String startTime;
            private String endTime;
            private String finishTime;
            /**
             * Its accessors, getPeopleNumer and setPeopleNumer, use the same spelling, so a rename
             * must touch all three.
             */
            private String peopleNumer;
            private String addPeopleNumber;
            private String createType;
            private String leaderType;
            private String terminalType;
            /**
             * Separate from DataBean's own state field and from the envelope's state; each of the
             * three is set independently.
             */
            private String state;
            private String skuSid;
            private String groupNum;

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getUserSid() {
                return userSid;
            }

            public void setUserSid(String userSid) {
                this.userSid = userSid;
            }

            public String getSpuSid() {
                return spuSid;
            }

            public void setSpuSid(String spuSid) {
                this.spuSid = spuSid;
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

            public String getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public String getPeopleNumer() {
                return peopleNumer;
            }

            public void setPeopleNumer(String peopleNumer) {
                this.peopleNumer = peopleNumer;
            }

            public String getAddPeopleNumber() {
                return addPeopleNumber;
            }

            public void setAddPeopleNumber(String addPeopleNumber) {
                this.addPeopleNumber = addPeopleNumber;
            }

            public String getCreateType() {
                return createType;
            }

            public void setCreateType(String createType) {
                this.createType = createType;
            }

            public String getLeaderType() {
                return leaderType;
            }

            public void setLeaderType(String leaderType) {
                this.leaderType = leaderType;
            }

            public String getTerminalType() {
                return terminalType;
            }

            public void setTerminalType(String terminalType) {
                this.terminalType = terminalType;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getSkuSid() {
                return skuSid;
            }

            public void setSkuSid(String skuSid) {
                this.skuSid = skuSid;
            }

            public String getGroupNum() {
                return groupNum;
            }

            public void setGroupNum(String groupNum) {
                this.groupNum = groupNum;
            }
        }

        /**
         * Read by getGroupDisplayOriginal and written by setGroupDisplayOriginal, which sit near
         * the share group accessors; an int defaulting to 0.
         */
        private int groupDisplayOriginal;
    }
}
