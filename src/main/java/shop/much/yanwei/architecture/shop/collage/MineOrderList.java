/*
 * Holds a group-buying order response as mutable Serializable beans: an int code, a list of Data
 * entries each summarising one order, a forward flag, a remaining-time String and a list of User
 * members. DetailVO, with its own Spus line items, is declared alongside them. Every nested class
 * is a non-static inner class that implements Serializable. Each instance is therefore tied to an
 * enclosing object and must be created through one. No method does more than read or write a
 * field, so nothing checks that code, forward and the nested values agree.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every reachable non-transient field. The list objects stored in data
 * and users, along with their elements, must therefore be serializable, or writing fails with
 * NotSerializableException.
 */
public class MineOrderList implements Serializable{
    /**
     * code is returned exactly as set, and this class attaches no meaning to particular values. An
     * unset code reads as 0.
     */
    private int code;
    private List<Data> data;
    /**
     * This top-level flag is independent of each Data entry's own forward flag; setting one never
     * changes the other.
     */
    private boolean forward;
    private String remainingTimestamp;
    /**
     * The elements are of the inner User type, so each one holds a hidden reference to a
     * MineOrderList. Serializing the list writes that enclosing instance as well.
     */
    private List<User> users;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * The given list reference is stored as is. Later changes the caller makes to that list show
     * through getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public boolean isForward() {
        return forward;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public String getRemainingTimestamp() {
        return remainingTimestamp;
    }

    public void setRemainingTimestamp(String remainingTimestamp) {
        this.remainingTimestamp = remainingTimestamp;
    }


    /**
     * A non-static inner class, so a parser can create it only with an enclosing MineOrderList
     * instance. It implements Serializable like the outer class, and as an inner class it is
     * serialized together with its enclosing instance.
     */
    public class User implements Serializable{
        /**
         * This User carries only sid, avatarUrl and userName. MineOrderDetail.User also has
         * commander, need and seeAll flags. The two are distinct types, and neither can be
         * assigned to the other.
         */
        private String sid;
        private String avatarUrl;
        private String userName;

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
    }

    /**
     * DetailVO holds order-level totals plus a refundState String. Because it is inner and
     * Serializable, writing a DetailVO also writes its enclosing MineOrderList, including that
     * list's data and users.
     */
    public class DetailVO implements Serializable{
        private boolean groupBuying;
        private String groupBuyingSid;
        private String orderId;
        private String refundState;
        /**
         * realAmount and shippingFee are Strings set directly. They are not computed from the spus
         * list, so a total reads as whatever was set, not as a sum of the line items.
         */
        private String realAmount;
        private String shippingFee;
        private List<Spus> spus;
        private String lessPeople;

        /**
         * The field is groupBuyingSid, but the accessors are getGroupSid and setGroupSid.
         * JavaBeans introspection therefore sees a property named groupSid, while field-based
         * mapping sees groupBuyingSid.
         */
        public String getGroupSid() {
            return groupBuyingSid;
        }

        public void setGroupSid(String groupSid) {
            this.groupBuyingSid = groupSid;
        }

        public String getLessPeople() {
            return lessPeople;
        }

        public void setLessPeople(String lessPeople) {
            this.lessPeople = lessPeople;
        }

        public boolean isGroupBuying() {
            return groupBuying;
        }

        public void setGroupBuying(boolean groupBuying) {
            this.groupBuying = groupBuying;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getRefundState() {
            return refundState;
        }

        public void setRefundState(String refundState) {
            this.refundState = refundState;
        }

        public String getRealAmount() {
            return realAmount;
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
         * Spus is one line item of a DetailVO. It adds skuSid and groupPeopleNumber to the fields
         * of MineOrderDetail's Spus. As an inner class of an inner class, a Spus needs a DetailVO
         * to be created, and serializing it also writes that DetailVO and its MineOrderList.
         */
        public class Spus implements Serializable{
            private String skuSid;
            private String sid;
            private String spuSid;
            private String title;
            private String type;
            private String name;
            /**
             * Every price here, from sellingPrice through employeeSpuPrice, is an unparsed String.
             * No method chooses between the variants or checks that they are consistent.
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
             * number and wxPriceState are stored without range checks. An unset value reads as 0,
             * the same as an explicit 0.
             */
            private int number;
            private int wxPriceState;
            private String mainImagePath;
            private boolean overseas;
            private String regularSpuPrice;
            private String sellingSpuPrice;
            private String employeeSpuPrice;
            /**
             * The group size is kept per line item and is not compared with any count elsewhere in
             * the response.
             */
            private int groupPeopleNumber;

            public String getSkuSid() {
                return skuSid;
            }

            public void setSkuSid(String skuSid) {
                this.skuSid = skuSid;
            }

            public String getTitle() {
                return title;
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

            public String getRegularSpuPrice() {
                return regularSpuPrice;
            }

            public void setRegularSpuPrice(String regularSpuPrice) {
                this.regularSpuPrice = regularSpuPrice;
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

            public int getGroupPeopleNumber() {
                return groupPeopleNumber;
            }

            public void setGroupPeopleNumber(int groupPeopleNumber) {
                this.groupPeopleNumber = groupPeopleNumber;
            }

            public String getSellingSpuPrice() {
                return sellingSpuPrice;
            }

            public void setSellingSpuPrice(String sellingSpuPrice) {
                this.sellingSpuPrice = sellingSpuPrice;
            }

            public String getEmployeeSpuPrice() {
                return employeeSpuPrice;
            }

            public void setEmployeeSpuPrice(String employeeSpuPrice) {
                this.employeeSpuPrice = employeeSpuPrice;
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

    /**
     * Data is one order summary in the data list. It is inner and Serializable like the other
     * nested types, so a parser needs a MineOrderList instance to create each entry.
     */
    public class Data implements Serializable{
        private String specifics;
        private String spuName;
        private String spuImg;
        private String state;
        private String stateName;
        /**
         * forward and remainingTimestamp here belong to a single order. They are independent of
         * the fields of the same name on MineOrderList, and neither pair is copied into the other.
         */
        private boolean forward;
        private String remainingTimestamp;
        /**
         * orderId is read and written through getOrderNum and setOrderNum. Bean tooling therefore
         * sees a property named orderNum, while field-based mapping sees orderId.
         */
        private String orderId;
        private boolean overseas;
        private String spuSid;
        /**
         * groupSumPrice and groupDiscount are stored Strings, not values derived from groupPrice
         * and number. Setting number to 2 leaves groupSumPrice unchanged.
         */
        private String groupSumPrice;
        private String sellPrice;
        private String employeePrice;
        private String tpEmployeePrice;
        private String memberPrice;
        private String groupDiscount;
        /**
         * needPeopleNumber is an int with no range check. An unset value reads as 0.
         */
        private int needPeopleNumber;
        private String couponShippingFee;
        private String shareType;
        private String groupBuyingSid;
        private String groupPrice;
        private int number;
        /**
         * This per-order refundState is separate from DetailVO's refundState, and no method copies
         * one into the other.
         */
        private String refundState;


        public String getRefundState() {
            return refundState;
        }

        public void setRefundState(String refundState) {
            this.refundState = refundState;
        }

        public String getGroupSumPrice() {
            return groupSumPrice;
        }

        public void setGroupSumPrice(String groupSumPrice) {
            this.groupSumPrice = groupSumPrice;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getEmployeePrice() {
            return employeePrice;
        }

        public void setEmployeePrice(String employeePrice) {
            this.employeePrice = employeePrice;
        }

        public String getTpEmployeePrice() {
            return tpEmployeePrice;
        }

        public void setTpEmployeePrice(String tpEmployeePrice) {
            this.tpEmployeePrice = tpEmployeePrice;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getGroupDiscount() {
            return groupDiscount;
        }

        public void setGroupDiscount(String groupDiscount) {
            this.groupDiscount = groupDiscount;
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

        public boolean isOverseas() {
            return overseas;
        }

        public void setOverseas(boolean overseas) {
            this.overseas = overseas;
        }

        public int getNeedPeopleNumber() {
            return needPeopleNumber;
        }

        public void setNeedPeopleNumber(int needPeopleNumber) {
            this.needPeopleNumber = needPeopleNumber;
        }

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public String getCouponShippingFee() {
            return couponShippingFee;
        }

        public void setCouponShippingFee(String couponShippingFee) {
            this.couponShippingFee = couponShippingFee;
        }

        public boolean isForward() {
            return forward;
        }

        public void setForward(boolean forward) {
            this.forward = forward;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        /**
         * These accessors expose groupBuyingSid under the property name groupSid, matching how
         * DetailVO names it.
         */
        public String getGroupSid() {
            return groupBuyingSid;
        }

        public void setGroupSid(String groupSid) {
            this.groupBuyingSid = groupSid;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * This returns the orderId field. Code that looks for a getOrderId accessor on Data will
         * not find one.
         */
        public String getOrderNum() {
            return orderId;
        }

        public void setOrderNum(String orderNum) {
            this.orderId = orderNum;
        }

        public String getRemainingTimestamp() {
            return remainingTimestamp;
        }

        /**
         * The value is held as an unparsed String, so no countdown or expiry check happens in this
         * class.
         */
        public void setRemainingTimestamp(String remainingTimestamp) {
            this.remainingTimestamp = remainingTimestamp;
        }

        public String getSpecifics() {
            return specifics;
        }

        public void setSpecifics(String specifics) {
            this.specifics = specifics;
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
    }
}
