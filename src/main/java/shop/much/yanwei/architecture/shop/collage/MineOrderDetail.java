/*
 * Holds the detail of one group-buying order as mutable beans. The top-level fields carry the
 * product, its price variants and the group's head counts and members. A DetailVO carries order
 * totals and a list of Spus line items. No method computes or checks anything: each getter returns
 * the field as stored and each setter overwrites it, so the values agree only as far as the code
 * that fills them makes them agree. Unset int fields read as 0, booleans as false, and all other
 * fields as null.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.io.Serializable;
import java.util.List;

/**
 * MineOrderDetail does not itself implement Serializable, though its nested User does. Only User
 * objects can therefore be written with Java serialization on their own.
 */
public class MineOrderDetail {
    private int number;
    private String specifics;
    /**
     * Every price here is a String kept exactly as supplied. Nothing in this class parses,
     * compares or rounds prices, so any arithmetic or formatting is left to the caller.
     */
    private String employeePrice;
    /**
     * groupNumber, needPeopleNumber, peopleNumber and groupPeopleNumber are independent ints. No
     * setter keeps one in step with another: setting peopleNumber to 3 leaves needPeopleNumber as
     * it was. Negative values are stored without a check.
     */
    private int groupNumber;
    private String groupPrice;
    private String groupBuyingSid;
    private String memberPrice;
    private int needPeopleNumber;
    private String sellPrice;
    private String spuImg;
    private String spuName;
    private String spuSid;
    private String tpEmployeePrice;
    private int peopleNumber;
    private int groupPeopleNumber;
    private List<User> groupBuyingSimpleUserVOS;
    /**
     * The remaining time is held as a String and is never parsed or counted down here, so it stays
     * whatever value was last set.
     */
    private String remainingTimestamp;
    private String state;
    private boolean commander;//是否是开团人

    /**
     * DetailVO is an inner class, so any instance stored here was created from some
     * MineOrderDetail instance, though not necessarily from this one.
     */
    private DetailVO detailVO;


    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSpecifics() {
        return specifics;
    }

    public void setSpecifics(String specifics) {
        this.specifics = specifics;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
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

    /**
     * The field is groupBuyingSid, but its accessors are getGroupSid and setGroupSid. A JavaBeans
     * introspector therefore sees a property named groupSid, while tools that map fields directly
     * see groupBuyingSid.
     */
    public String getGroupSid() {
        return groupBuyingSid;
    }

    public void setGroupSid(String groupSid) {
        this.groupBuyingSid = groupSid;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getNeedPeopleNumber() {
        return needPeopleNumber;
    }

    public void setNeedPeopleNumber(int needPeopleNumber) {
        this.needPeopleNumber = needPeopleNumber;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getSpuImg() {
        return spuImg;
    }

    public void setSpuImg(String spuImg) {
        this.spuImg = spuImg;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getTpEmployeePrice() {
        return tpEmployeePrice;
    }

    public void setTpEmployeePrice(String tpEmployeePrice) {
        this.tpEmployeePrice = tpEmployeePrice;
    }

    public List<User> getGroupBuyingSimpleUserVOS() {
        return groupBuyingSimpleUserVOS;
    }

    /**
     * The caller's list reference is stored as is. Both getGroupBuyingSimpleUserVOS and getUsers
     * return that same list, so an element added through one getter appears through the other and
     * through the caller's own reference.
     */
    public void setGroupBuyingSimpleUserVOS(List<User> users) {
        this.groupBuyingSimpleUserVOS = users;
    }

    public String getRemainingTimestamp() {
        return remainingTimestamp;
    }

    public void setRemainingTimestamp(String remainingTimestamp) {
        this.remainingTimestamp = remainingTimestamp;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public DetailVO getDetailVO() {
        return detailVO;
    }

    public void setDetailVO(DetailVO detailVO) {
        this.detailVO = detailVO;
    }

    public boolean isCommander() {
        return commander;
    }

    public void setCommander(boolean commander) {
        this.commander = commander;
    }

    /**
     * This is a second read accessor for the list behind getGroupBuyingSimpleUserVOS. There is no
     * setUsers, so bean tooling sees users as read-only, and the list can only be replaced with
     * setGroupBuyingSimpleUserVOS.
     */
    public List<User> getUsers() {
        return groupBuyingSimpleUserVOS;
    }

    /**
     * One group member. It implements Serializable, and as a static nested class it carries no
     * reference to a MineOrderDetail, so Java serialization of a User covers only its own fields.
     */
    public static class User implements Serializable{
        /**
         * This flag belongs to one member and is separate from the outer class's commander field.
         * The two are never compared or synchronized in this class.
         */
        private boolean commander;
        private String sid;
        private String avatarUrl;
        private String userName;
        /**
         * The accessors are isNeed and setNeed, so the JavaBeans property is named need while the
         * field is isNeed. In the same way, isSeeAll and setSeeAll expose a property named seeAll.
         */
        private boolean isNeed;
        private boolean isSeeAll;

        public boolean isCommander() {
            return commander;
        }

        public void setCommander(boolean commander) {
            this.commander = commander;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public boolean isNeed() {
            return isNeed;
        }

        public void setNeed(boolean need) {
            isNeed = need;
        }

        public boolean isSeeAll() {
            return isSeeAll;
        }

        public void setSeeAll(boolean seeAll) {
            isSeeAll = seeAll;
        }
    }

    /**
     * DetailVO holds order-level totals. amount, realAmount and shippingFee are plain Strings and
     * are not computed from the spus list, so a total reads as whatever was set, not as a sum of
     * the line items.
     */
    public class DetailVO {
        private String amount;
        private boolean groupBuying;
        /**
         * Unlike the outer class, DetailVO exposes this field under its own name, through
         * getGroupBuyingSid and setGroupBuyingSid.
         */
        private String groupBuyingSid;

        /**
         * peopleNumber is an int while lessPeople is a String. Neither is derived from the other
         * or from the outer class's head counts.
         */
        private int peopleNumber;
        private String lessPeople;

        private String orderId;
        private String realAmount;
        private String shippingFee;
        private List<Spus> spus;


        public String getLessPeople() {
            return lessPeople;
        }

        public void setLessPeople(String lessPeople) {
            this.lessPeople = lessPeople;
        }

        public int getPeopleNumber() {
            return peopleNumber;
        }

        public void setPeopleNumber(int peopleNumber) {
            this.peopleNumber = peopleNumber;
        }

        public boolean isGroupBuying() {
            return groupBuying;
        }

        public void setGroupBuying(boolean groupBuying) {
            this.groupBuying = groupBuying;
        }

        public String getGroupBuyingSid() {
            return groupBuyingSid;
        }

        public void setGroupBuyingSid(String groupBuyingSid) {
            this.groupBuyingSid = groupBuyingSid;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public String getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(String shippingFee) {
            this.shippingFee = shippingFee;
        }

        public List<Spus> getSpus() {
            return spus;
        }

        public void setSpus(List<Spus> spus) {
            this.spus = spus;
        }

        /**
         * Spus is one line item of a DetailVO. As an inner class of an inner class, it can be
         * created only through a DetailVO instance, which itself belongs to a MineOrderDetail.
         */
        public class Spus {
            private String sid;
            private String spuSid;
            private String title;
            private String type;
            private String name;
            /**
             * Several price variants are stored side by side: selling, regular, employee, group
             * and group-sell prices, plus per-SPU selling, regular and employee prices. No method
             * here picks one of them for display or charging.
             */
            private String sellingPrice;
            private String regularPrice;
            private String employeePrice;
            private String groupSellPrice;
            private String groupPrice;
            private String imagePath;
            private String unitPrice;
            private String amount;
            private String shippingFee;
            /**
             * number and wxPriceState are stored without range checks. A value of 0 is
             * indistinguishable from a value that was never set.
             */
            private int number;
            private int wxPriceState;
            private String mainImagePath;
            private boolean overseas;
            private String sellingSpuPrice;
            private String regularSpuPrice;
            private String employeeSpuPrice;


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

            public String getSellingSpuPrice() {
                return sellingSpuPrice;
            }

            public void setSellingSpuPrice(String sellingSpuPrice) {
                this.sellingSpuPrice = sellingSpuPrice;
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

            public void setTitle(String title) {
                this.title = title;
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

            public void setRegularPrice(String regularPrice) {
                this.regularPrice = regularPrice;
            }

            public String getEmployeePrice() {
                return employeePrice;
            }

            public void setEmployeePrice(String employeePrice) {
                this.employeePrice = employeePrice;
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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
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

            public int getWxPriceState() {
                return wxPriceState;
            }

            public void setWxPriceState(int wxPriceState) {
                this.wxPriceState = wxPriceState;
            }

            public String getMainImagePath() {
                return mainImagePath;
            }

            public void setMainImagePath(String mainImagePath) {
                this.mainImagePath = mainImagePath;
            }

            public boolean isOverseas() {
                return overseas;
            }

            public void setOverseas(boolean overseas) {
                this.overseas = overseas;
            }


        }
    }
}
