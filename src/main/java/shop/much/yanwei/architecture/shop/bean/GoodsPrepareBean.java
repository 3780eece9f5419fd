/*
 * Carries a response payload of order totals, point and coupon figures, a current address and a
 * list of orders, where each order holds its own seller, contact, invoice and identity strings
 * plus a list of line items. The three nested classes form a tree, DataBean over OrdersBean over
 * SpusBean, and each implements Parcelable, so one writeToParcel call on DataBean writes the whole
 * tree by delegating through typed lists. Each class reads its values back in a protected Parcel
 * constructor in exactly the order its writeToParcel wrote them, so the two must change together.
 * Apart from parceling, members only store and return values and never parse or check amounts.
 */
package shop.much.yanwei.architecture.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Adds one DataBean on top of what BaseResponseBean provides. This outer class does not implement
 * Parcelable, so only its DataBean, not the wrapper, can be written to a Parcel.
 */
public class GoodsPrepareBean extends BaseResponseBean {

    /**
     * Has no default and starts null; getData returns it without any check, so callers must test
     * for null before reaching into the nested payload.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is, so later changes made through that same DataBean object
     * are also seen through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the payload-wide totals, flags and address plus the list of orders. Its parcel form is
     * a flat run of values with no field names, so a value is identified only by its position;
     * writeToParcel and the Parcel constructor must name the same fields, with matching write and
     * read types, in the same order. One mismatch misaligns every read after it.
     */
    public static class DataBean implements Parcelable {

        /**
         * A payload-level identifier kept as a plain string; each OrdersBean has its own
         * transactionId, and nothing in this class copies one into the other or checks that they
         * agree.
         */
        private String transactionId;
        /**
         * This and the following money and point values are held as strings exactly as set, never
         * parsed, rounded or validated here, so null, empty or non-numeric text passes unchanged
         * through the getters and through a parcel round trip and must be handled by whoever
         * formats or adds them.
         */
        private String amount;
        private String actualAmount;
        private String shippingFee;
        private String pointCount;
        private String pointAmount;
        private String ablePointCount;
        private String ablePointAmount;
        /**
         * One of only two int fields in this class, next to benefit; unlike the strings it
         * defaults to 0 instead of null and travels through writeInt and readInt, so an unset
         * value comes back as 0.
         */
        private int usePointCount;
        private String usePointAmount;
        /**
         * Kept apart from coupAmount further down; the two coupon groups are stored, parceled and
         * returned independently and no code here keeps them in step.
         */
        private String couponAmount;
        private String campaignAmount;
        private String promotion;
        /**
         * An int at this level while SpusBean declares its own benefit as a String, so moving a
         * value between the two levels needs a conversion by the caller.
         */
        private int benefit;
        private String sessionId;
        private String goodChannel; //渠道
        private String goodType;//商品属性（国内 国际）
        /**
         * Though its comment speaks of true and false, the value is a String, so callers must
         * compare its text instead of testing a boolean, and it may also be null.
         */
        private String groupBuying; //true or false 是否是团购 true：是团购商品 false：不是团购商品
        private String groupBuyingSid;
        /**
         * Declared here but written second in the parcel, directly after transactionId; parcel
         * position follows writeToParcel, not declaration order, and new fields must keep both
         * methods in the same sequence.
         */
        private boolean overseas;
        private boolean limitBuying;//是否是抢购商品
        /**
         * Written as one byte directly after limitBuying; it has no link to the haveCoup flag
         * below, and both can hold any combination of values.
         */
        private boolean haveCoupons;//是否有优惠券 true：是 false：无
        private String spuCoupons;//优惠券价格
        private String cashCoupons;//现金抵用券

		/**
		 * A second coupon group, independent of haveCoupons, spuCoupons and cashCoupons; these
		 * four fields are the last values written and read in the parcel, after currentAddress.
		 */
		private boolean haveCoup;
		private String coupSid;
		private String coupAmount;
		private String coupActualAmount;

        /**
         * Written with writeParcelable, which records the class name before the content, so
         * AddressBean must implement Parcelable and is resolved on read through its own class
         * loader; a null address is written and comes back as null.
         */
        private AddressBean currentAddress;

        /**
         * Each element is parceled by OrdersBean's own writeToParcel, which in turn writes that
         * order's SpusBean list, so this single field carries every order and every line item of
         * the payload.
         */
        private List<OrdersBean> orders;

        /**
         * This and the other accessors below return and store field values directly, with no
         * validation, copying or defaulting, so any String, list or bean field that was never set
         * is returned as null.
         */
        public String getTransactionId() {
            return transactionId;
        }

        public boolean isOverseas() {
            return overseas;
        }

        public void setOverseas(boolean overseas) {
            this.overseas = overseas;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public String getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(String shippingFee) {
            this.shippingFee = shippingFee;
        }

        public String getPointCount() {
            return pointCount;
        }

        public void setPointCount(String pointCount) {
            this.pointCount = pointCount;
        }

        public String getPointAmount() {
            return pointAmount;
        }

        public void setPointAmount(String pointAmount) {
            this.pointAmount = pointAmount;
        }

        public String getAblePointCount() {
            return ablePointCount;
        }

        public void setAblePointCount(String ablePointCount) {
            this.ablePointCount = ablePointCount;
        }

        public String getAblePointAmount() {
            return ablePointAmount;
        }

        public void setAblePointAmount(String ablePointAmount) {
            this.ablePointAmount = ablePointAmount;
        }

        public int getUsePointCount() {
            return usePointCount;
        }

        public void setUsePointCount(int usePointCount) {
            this.usePointCount = usePointCount;
        }

        public String getUsePointAmount() {
            return usePointAmount;
        }

        public void setUsePointAmount(String usePointAmount) {
            this.usePointAmount = usePointAmount;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCampaignAmount() {
            return campaignAmount;
        }

        public void setCampaignAmount(String campaignAmount) {
            this.campaignAmount = campaignAmount;
        }

        public String getPromotion() {
            return promotion;
        }

        public void setPromotion(String promotion) {
            this.promotion = promotion;
        }

        public int getBenefit() {
            return benefit;
        }

        public void setBenefit(int benefit) {
            this.benefit = benefit;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getGoodChannel() {
            return goodChannel;
        }

        public void setGoodChannel(String goodChannel) {
            this.goodChannel = goodChannel;
        }

        public String getGoodType() {
            return goodType;
        }

        public void setGoodType(String goodType) {
            this.goodType = goodType;
        }

        public String getGroupBuying() {
            return groupBuying;
        }

        public void setGroupBuying(String groupBuying) {
            this.groupBuying = groupBuying;
        }

        public String getGroupBuyingSid() {
            return groupBuyingSid;
        }

        public void setGroupBuyingSid(String groupBuyingSid) {
            this.groupBuyingSid = groupBuyingSid;
        }

        public boolean isHaveCoupons() {
            return haveCoupons;
        }

        public void setHaveCoupons(boolean haveCoupons) {
            this.haveCoupons = haveCoupons;
        }

        public String getSpuCoupons() {
            return spuCoupons;
        }

        public void setSpuCoupons(String spuCoupons) {
            this.spuCoupons = spuCoupons;
        }

        public String getCashCoupons() {
            return cashCoupons;
        }

        public void setCashCoupons(String cashCoupons) {
            this.cashCoupons = cashCoupons;
        }

        /**
         * Returns the stored list itself, so adding or removing orders through the result changes
         * this bean; the result is null if the list was never set and no parcel supplied one.
         */
        public List<OrdersBean> getOrders() {
            return orders;
        }

        /**
         * Keeps the caller's list reference instead of a copy, so later edits to that list show up
         * here and in any later writeToParcel.
         */
        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * May be null; writeToParcel and the Parcel constructor carry a null address through
         * unchanged.
         */
        public AddressBean getCurrentAddress() {
            return currentAddress;
        }

        public void setCurrentAddress(AddressBean currentAddress) {
            this.currentAddress = currentAddress;
        }

        public boolean isLimitBuying() {
            return limitBuying;
        }

        public void setLimitBuying(boolean limitBuying) {
            this.limitBuying = limitBuying;
        }

		/**
		 * Reads the second coupon flag, which no code here derives from or compares with
		 * isHaveCoupons.
		 */
		public boolean isHaveCoup(){
			return haveCoup;
		}

		public void setHaveCoup(boolean haveCoup){
			this.haveCoup = haveCoup;
		}

		public String getCoupSid(){ return coupSid;}

		public void setCoupSid(String coupSid){
			this.coupSid = coupSid;
		}

		public String getCoupAmount(){ return coupAmount;}

		public void setCoupAmount(String coupAmount){
			this.coupAmount = coupAmount;
		}

		public String getCoupActualAmount(){ return coupActualAmount;}

		public void setCoupActualAmount(String coupActualAmount){
			this.coupActualAmount = coupActualAmount;
		}

		/**
		 * Returns 0 because none of the written values is a file descriptor, which is the only
		 * special content this value reports to Android's parcel handling.
		 */
		@Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 30 fields as one flat sequence: strings with writeString, the two ints with
         * writeInt, the four booleans as one byte each, the orders through writeTypedList and the
         * address through writeParcelable. With overseas true and two orders, the parcel holds
         * transactionId, then byte 1, then the remaining values up to cashCoupons, then count 2
         * and both orders with their items, then the address and the four coup values. The flags
         * argument is passed on to the nested address write.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.transactionId);
            // Each boolean becomes a single byte, 1 for true and 0 for false; the constructor
            // turns any nonzero byte back into true, so both values round-trip.
            dest.writeByte(this.overseas ? (byte) 1 : (byte) 0);
            dest.writeString(this.amount);
            dest.writeString(this.actualAmount);
            dest.writeString(this.shippingFee);
            dest.writeString(this.pointCount);
            dest.writeString(this.pointAmount);
            dest.writeString(this.ablePointCount);
            dest.writeString(this.ablePointAmount);
            // Written with writeInt, so the reader must call readInt at this same position;
            // changing the type on one side only would shift every value read after it.
            dest.writeInt(this.usePointCount);
            dest.writeString(this.usePointAmount);
            dest.writeString(this.couponAmount);
            dest.writeString(this.campaignAmount);
            dest.writeString(this.promotion);
            dest.writeInt(this.benefit);
            dest.writeString(this.sessionId);
            dest.writeString(this.goodChannel);
            dest.writeString(this.goodType);
            dest.writeString(this.groupBuying);
            dest.writeString(this.groupBuyingSid);
            dest.writeByte(this.limitBuying ? (byte) 1 : (byte) 0);
            dest.writeByte(this.haveCoupons ? (byte) 1 : (byte) 0);
            dest.writeString(this.spuCoupons);
            dest.writeString(this.cashCoupons);
            // writeTypedList writes the element count and then, per element, a presence marker and
            // that element's own fields but no class name; a null list is written with count -1
            // and read back as null, while an empty list is written as 0 and read back as an empty
            // list.
            dest.writeTypedList(this.orders);
            // Written after the orders, so the reader can only reach the address once
            // createTypedArrayList has consumed every order together with its line items.
            dest.writeParcelable(this.currentAddress, flags);
		    // The four coup values come after the address; any field added to this class must be
		    // written and read at matching positions on both sides, for example after these four.
		    dest.writeByte(this.haveCoup ? (byte) 1 : (byte) 0);
			dest.writeString(this.coupSid);
			dest.writeString(this.coupAmount);
			dest.writeString(this.coupActualAmount);
        }

        /**
         * Leaves every field at its Java default, null for strings, lists and beans, 0 for the
         * ints and false for the booleans, until setters run.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a DataBean by reading the same 30 values in the order writeToParcel wrote them;
         * each read consumes the next value, so the order of these calls is the whole contract. It
         * is protected and reached through CREATOR.
         */
        protected DataBean(Parcel in) {
            this.transactionId = in.readString();
            // Read second to match its write position, not its declaration position.
            this.overseas = in.readByte() != 0;
            this.amount = in.readString();
            this.actualAmount = in.readString();
            this.shippingFee = in.readString();
            this.pointCount = in.readString();
            this.pointAmount = in.readString();
            this.ablePointCount = in.readString();
            this.ablePointAmount = in.readString();
            this.usePointCount = in.readInt();
            this.usePointAmount = in.readString();
            this.couponAmount = in.readString();
            this.campaignAmount = in.readString();
            this.promotion = in.readString();
            // benefit is an int here, so readInt pairs with the writeInt in writeToParcel.
            this.benefit = in.readInt();
            this.sessionId = in.readString();
            this.goodChannel = in.readString();
            this.goodType = in.readString();
            this.groupBuying = in.readString();
            this.groupBuyingSid = in.readString();
            this.limitBuying = in.readByte() != 0;
            this.haveCoupons = in.readByte() != 0;
            this.spuCoupons = in.readString();
            this.cashCoupons = in.readString();
            // The typed list stores no class names, so OrdersBean.CREATOR builds every element;
            // the result is null when the written count was -1, so a list that was null when
            // written stays null.
            this.orders = in.createTypedArrayList(OrdersBean.CREATOR);
            // The class loader of AddressBean lets readParcelable find the class named in the
            // parcel and its CREATOR; readParcelable returns null when a null address was written.
            this.currentAddress = in.readParcelable(AddressBean.class.getClassLoader());
			// Read last, after the address, mirroring the end of writeToParcel.
			this.haveCoup = in.readByte() != 0;
			this.coupSid = in.readString();
			this.coupAmount = in.readString();
			this.coupActualAmount = in.readString();
        }

        /**
         * The static CREATOR field is what Android's parcel readers look up to turn parcel data
         * back into DataBean objects and arrays.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Hands the parcel to the protected constructor, which reads the fields in
                // writeToParcel order.
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size holding only nulls; the caller fills the
                // slots.
                return new DataBean[size];
            }
        };

        /**
         * One order in the payload: ids and state, merchant and agent, contact and invoice
         * strings, identity strings, flags, an extension object and its line items. Its parcel
         * form sits inside DataBean's through writeTypedList, so a change to this class's write or
         * read order also breaks reading of every DataBean parcel.
         */
        public static class OrdersBean implements Parcelable {

            /**
             * Identity, state and payment values for the order are plain strings with no format
             * checks; invalidTime and createTime are strings too, and no code here parses or
             * compares them.
             */
            private String userSid;
            private String userName;
            private String transactionId;
            private String invalidTime;
            private String orderType;
            private String orderState;
            private String payChannel;
            private String paymentId;
            private String terminalType;
            private String orderId;

            /**
             * Merchant and agent ids and names are stored as independent pairs; nothing here
             * checks that a name matches its id.
             */
            private String merchantSid;
            private String merchantName;
            private String agentSid;
            private String agentName;

            /**
             * Held as strings like DataBean's totals; no code here adds line items into these
             * values or checks them against the payload-level amounts.
             */
            private String shippingFee;
            private String amount;
            /**
             * Written first in this class's parcel, before userSid, even though it is declared
             * after amount.
             */
            private boolean overseas;

            /**
             * These bank and registration strings, followed by the name, address, phone and
             * areaSid strings, are written as one contiguous block of writeString calls, right
             * after amount.
             */
            private String registerAddr;
            private String registerPhone;
            private String bankOfDeposit;
            private String bankAccount;
            private String name;
            private String address;
            private String phone;
            private String areaSid;

            /**
             * Written after areaSid and just before invoiceTitle, so it belongs to the contact
             * block in parcel order.
             */
            private String mergerName;
            /**
             * The invoice strings are stored independently; for example invoiceTypeDesc is not
             * computed from invoiceType, and invoiceMergerName is not derived from invoiceAreaId,
             * so callers must set each one that they need.
             */
            private String invoiceTitle;
            private String invoiceContent;
            private String invoiceTaxCode;
            private String invoiceName;
            private String invoiceAddress;
            private String invoicePhone;
            private String invoiceAreaId;
            private String invoiceMergerName;
            private String invoiceType;
            private String invoiceTypeDesc;
            private String invoiceJustName;
            private String showTitle;
            /**
             * Public, so it can be read and assigned directly as well as through its getter and
             * setter. It is written with writeSerializable, which requires InvoiceToOrderBean to
             * implement Serializable, and a null value is written and read back as null.
             */
            public InvoiceToOrderBean invoiceToOrderBean;
            /**
             * Written right after invoiceToOrderBean; no code links it to invoiceContent.
             */
            private String content;

            /**
             * Shop id, shop name and creation time are plain strings written right after content.
             */
            private String shopSid;
            private String shopName;
            private String createTime;
            /**
             * These identity strings are stored separately from realNameBean; nothing here copies
             * values between them or checks that they agree.
             */
            private String realName;
            private String cardId;
            private String cardFront;
            private String cardBack;
            private String muchChannelId;
            private String muchChannelName;

            /**
             * Per-order copy of the flag; DataBean and SpusBean hold their own limitBuying values
             * and nothing here keeps the three levels in step.
             */
            private boolean limitBuying;//是否是抢购商品
            /**
             * Written with writeParcelable, so SpuOrderExtends must implement Parcelable; on read
             * it is resolved through its own class loader, and null stays null.
             */
            private SpuOrderExtends orderExtends;
            /**
             * The field name starts with is, while its setter is setUploadCredentials and its
             * getter is isUploadCredentials; both read and write this field directly.
             */
            private boolean isUploadCredentials;
            /**
             * The last value in this class's parcel, written as a typed list of SpusBean and
             * rebuilt with SpusBean.CREATOR.
             */
            private List<SpusBean> spus;

            /**
             * Neither writeToParcel nor the Parcel constructor touches this field, so it does not
             * survive a parcel round trip and an OrdersBean built from a parcel starts with it
             * null.
             */
            private RealNameBean realNameBean;

            /**
             * Returns null on any OrdersBean rebuilt from a parcel until setRealNameBean is called
             * again, because the field is not part of the parcel form.
             */
            public RealNameBean getRealNameBean() {
                return realNameBean;
            }

            public void setRealNameBean(RealNameBean realNameBean) {
                this.realNameBean = realNameBean;
            }

            public boolean isOverseas() {
                return overseas;
            }

            public void setOverseas(boolean overseas) {
                this.overseas = overseas;
            }

            public String getUserSid() {
                return userSid;
            }

            public void setUserSid(String userSid) {
                this.userSid = userSid;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getTransactionId() {
                return transactionId;
            }

            public void setTransactionId(String transactionId) {
                this.transactionId = transactionId;
            }

            public String getInvalidTime() {
                return invalidTime;
            }

            public void setInvalidTime(String invalidTime) {
                this.invalidTime = invalidTime;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getOrderState() {
                return orderState;
            }

            public void setOrderState(String orderState) {
                this.orderState = orderState;
            }

            public String getPayChannel() {
                return payChannel;
            }

            public void setPayChannel(String payChannel) {
                this.payChannel = payChannel;
            }

            public String getPaymentId() {
                return paymentId;
            }

            public void setPaymentId(String paymentId) {
                this.paymentId = paymentId;
            }

            public String getTerminalType() {
                return terminalType;
            }

            public void setTerminalType(String terminalType) {
                this.terminalType = terminalType;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getMerchantSid() {
                return merchantSid;
            }

            public void setMerchantSid(String merchantSid) {
                this.merchantSid = merchantSid;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public String getAgentSid() {
                return agentSid;
            }

            public void setAgentSid(String agentSid) {
                this.agentSid = agentSid;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public String getShippingFee() {
                return shippingFee;
            }

            public boolean isUploadCredentials() {
                return isUploadCredentials;
            }

            /**
             * The parameter has no is prefix, so the plain assignment already refers to the field
             * without a this qualifier.
             */
            public void setUploadCredentials(boolean uploadCredentials) {
                isUploadCredentials = uploadCredentials;
            }

            public void setShippingFee(String shippingFee) {
                this.shippingFee = shippingFee;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public String getInvoiceContent() {
                return invoiceContent;
            }

            public void setInvoiceContent(String invoiceContent) {
                this.invoiceContent = invoiceContent;
            }

            public String getInvoiceTaxCode() {
                return invoiceTaxCode;
            }

            public void setInvoiceTaxCode(String invoiceTaxCode) {
                this.invoiceTaxCode = invoiceTaxCode;
            }

            public String getRegisterAddr() {
                return registerAddr;
            }

            public void setRegisterAddr(String registerAddr) {
                this.registerAddr = registerAddr;
            }

            public String getRegisterPhone() {
                return registerPhone;
            }

            public void setRegisterPhone(String registerPhone) {
                this.registerPhone = registerPhone;
            }

            public String getBankOfDeposit() {
                return bankOfDeposit;
            }

            public void setBankOfDeposit(String bankOfDeposit) {
                this.bankOfDeposit = bankOfDeposit;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAreaSid() {
                return areaSid;
            }

            public void setAreaSid(String areaSid) {
                this.areaSid = areaSid;
            }

            public String getMergerName() {
                return mergerName;
            }

            public void setMergerName(String mergerName) {
                this.mergerName = mergerName;
            }

            public String getInvoiceName() {
                return invoiceName;
            }

            public void setInvoiceName(String invoiceName) {
                this.invoiceName = invoiceName;
            }

            public String getInvoiceAddress() {
                return invoiceAddress;
            }

            public void setInvoiceAddress(String invoiceAddress) {
                this.invoiceAddress = invoiceAddress;
            }

            public String getInvoicePhone() {
                return invoicePhone;
            }

            public void setInvoicePhone(String invoicePhone) {
                this.invoicePhone = invoicePhone;
            }

            public String getInvoiceAreaId() {
                return invoiceAreaId;
            }

            public void setInvoiceAreaId(String invoiceAreaId) {
                this.invoiceAreaId = invoiceAreaId;
            }

            public String getInvoiceMergerName() {
                return invoiceMergerName;
            }

            public void setInvoiceMergerName(String invoiceMergerName) {
                this.invoiceMergerName = invoiceMergerName;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getInvoiceTypeDesc() {
                return invoiceTypeDesc;
            }

            public void setInvoiceTypeDesc(String invoiceTypeDesc) {
                this.invoiceTypeDesc = invoiceTypeDesc;
            }

            public String getShowTitle() {
                return showTitle;
            }

            public void setShowTitle(String showTitle) {
                this.showTitle = showTitle;
            }

            public String getInvoiceJustName() {
                return invoiceJustName;
            }

            public void setInvoiceJustName(String invoiceJustName) {
                this.invoiceJustName = invoiceJustName;
            }

            /**
             * Returns the same object held in the public field, so reading or assigning
             * invoiceToOrderBean directly has the same effect as this accessor pair.
             */
            public InvoiceToOrderBean getInvoiceToOrderBean() {
                return invoiceToOrderBean;
            }

            public void setInvoiceToOrderBean(InvoiceToOrderBean invoiceToOrderBean) {
                this.invoiceToOrderBean = invoiceToOrderBean;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getShopSid() {
                return shopSid;
            }

            public void setShopSid(String shopSid) {
                this.shopSid = shopSid;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getCardFront() {
                return cardFront;
            }

            public void setCardFront(String cardFront) {
                this.cardFront = cardFront;
            }

            public String getCardBack() {
                return cardBack;
            }

            public void setCardBack(String cardBack) {
                this.cardBack = cardBack;
            }

            public String getMuchChannelId() {
                return muchChannelId;
            }

            public void setMuchChannelId(String muchChannelId) {
                this.muchChannelId = muchChannelId;
            }

            public String getMuchChannelName() {
                return muchChannelName;
            }

            public void setMuchChannelName(String muchChannelName) {
                this.muchChannelName = muchChannelName;
            }

            public List<SpusBean> getSpus() {
                return spus;
            }

            public void setSpus(List<SpusBean> spus) {
                this.spus = spus;
            }

            public SpuOrderExtends getOrderExtends() {
                return orderExtends;
            }

            public void setOrderExtends(SpuOrderExtends orderExtends) {
                this.orderExtends = orderExtends;
            }

            public boolean isLimitBuying() {
                return limitBuying;
            }

            public void setLimitBuying(boolean limitBuying) {
                this.limitBuying = limitBuying;
            }

            /**
             * Returns 0 because no file descriptor is written among this order's values.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes every field except realNameBean, in a fixed sequence: overseas first, then
             * ids and state, merchant and agent, amounts, contact and invoice strings, the
             * serializable invoice object, content, shop and identity strings, the two flags,
             * orderExtends and finally the line items. The Parcel constructor must mirror this
             * sequence exactly, and since DataBean nests this output, any mismatch also misaligns
             * the DataBean fields read after the orders.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // overseas leads this parcel, so the constructor's first read must be the matching
                // byte.
                dest.writeByte(this.overseas ? (byte) 1 : (byte) 0);
                dest.writeString(this.userSid);
                dest.writeString(this.userName);
                dest.writeString(this.transactionId);
                dest.writeString(this.invalidTime);
                dest.writeString(this.orderType);
                dest.writeString(this.orderState);
                dest.writeString(this.payChannel);
                dest.writeString(this.paymentId);
                dest.writeString(this.terminalType);
                dest.writeString(this.orderId);

                dest.writeString(this.merchantSid);
                dest.writeString(this.merchantName);
                dest.writeString(this.agentSid);
                dest.writeString(this.agentName);

                dest.writeString(this.shippingFee);
                dest.writeString(this.amount);
                dest.writeString(this.registerAddr);
                dest.writeString(this.registerPhone);
                dest.writeString(this.bankOfDeposit);
                dest.writeString(this.bankAccount);
                dest.writeString(this.name);
                dest.writeString(this.address);
                dest.writeString(this.phone);
                dest.writeString(this.areaSid);
                dest.writeString(this.mergerName);
                dest.writeString(this.invoiceTitle);
                dest.writeString(this.invoiceContent);
                dest.writeString(this.invoiceTaxCode);

                dest.writeString(this.invoiceName);
                dest.writeString(this.invoiceAddress);
                dest.writeString(this.invoicePhone);
                dest.writeString(this.invoiceAreaId);
                dest.writeString(this.invoiceMergerName);
                dest.writeString(this.invoiceType);
                dest.writeString(this.invoiceTypeDesc);
                dest.writeString(this.invoiceJustName);
                dest.writeString(this.showTitle);
                // writeSerializable runs Java serialization on the whole object inside the parcel;
                // if it reaches a value that cannot be serialized, the write fails with a runtime
                // exception.
                dest.writeSerializable(this.invoiceToOrderBean);
                dest.writeString(this.content);

                dest.writeString(this.shopSid);
                dest.writeString(this.shopName);
                dest.writeString(this.createTime);
                dest.writeString(this.realName);
                dest.writeString(this.cardId);
                dest.writeString(this.cardFront);
                dest.writeString(this.cardBack);
                dest.writeString(this.muchChannelId);
                dest.writeString(this.muchChannelName);
                // The two order flags are written as one byte each, limitBuying before
                // isUploadCredentials, and read back in the same order.
                dest.writeByte(this.limitBuying ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isUploadCredentials ? (byte) 1 : (byte) 0);
                // Written with its class name so readParcelable can find SpuOrderExtends on read;
                // the flags argument is passed on.
                dest.writeParcelable(this.orderExtends, flags);
                // Written last, so every SpusBean of this order follows the order's own fields
                // before the next order in the DataBean list begins.
                dest.writeTypedList(this.spus);
            }

            /**
             * Leaves every field at its Java default until setters run; no field of this class has
             * an initializer.
             */
            public OrdersBean() {
            }

            /**
             * Reads the values back in exactly the writeToParcel sequence; realNameBean is not
             * read and stays null.
             */
            protected OrdersBean(Parcel in) {
                // The first value read is the overseas byte, matching the first write.
                this.overseas = in.readByte() != 0;
                this.userSid = in.readString();
                this.userName = in.readString();
                this.transactionId = in.readString();
                this.invalidTime = in.readString();
                this.orderType = in.readString();
                this.orderState = in.readString();
                this.payChannel = in.readString();
                this.paymentId = in.readString();
                this.terminalType = in.readString();
                this.orderId = in.readString();

                this.merchantSid = in.readString();
                this.merchantName = in.readString();
                this.agentSid = in.readString();
                this.agentName = in.readString();

                this.shippingFee = in.readString();
                this.amount = in.readString();

                this.registerAddr = in.readString();
                this.registerPhone = in.readString();
                this.bankOfDeposit = in.readString();
                this.bankAccount = in.readString();
                this.name = in.readString();
                this.address = in.readString();
                this.phone = in.readString();
                this.areaSid = in.readString();
                this.mergerName = in.readString();
                this.invoiceTitle = in.readString();
                this.invoiceContent = in.readString();
                this.invoiceTaxCode = in.readString();

                this.invoiceName = in.readString();
                this.invoiceAddress = in.readString();
                this.invoicePhone = in.readString();
                this.invoiceAreaId = in.readString();
                this.invoiceMergerName = in.readString();
                this.invoiceType = in.readString();
                this.invoiceTypeDesc = in.readString();
                this.invoiceJustName = in.readString();
                this.showTitle = in.readString();
                // readSerializable returns a Serializable, cast here to InvoiceToOrderBean; a null
                // written value comes back as null and the cast passes.
                this.invoiceToOrderBean = (InvoiceToOrderBean) in.readSerializable();
                this.content = in.readString();

                this.shopSid = in.readString();
                this.shopName = in.readString();
                this.createTime = in.readString();
                this.realName = in.readString();
                this.cardId = in.readString();
                this.cardFront = in.readString();
                this.cardBack = in.readString();
                this.muchChannelId = in.readString();
                this.muchChannelName = in.readString();
                this.limitBuying = in.readByte() != 0;
                this.isUploadCredentials = in.readByte() != 0;
                // The class loader of SpuOrderExtends lets readParcelable resolve the class named
                // in the parcel; a null value comes back as null.
                this.orderExtends = in.readParcelable(SpuOrderExtends.class.getClassLoader());
                // Rebuilds the line items with SpusBean.CREATOR because the typed list carries no
                // class names; a null list written as count -1 comes back as null.
                this.spus = in.createTypedArrayList(SpusBean.CREATOR);
            }

            /**
             * The static CREATOR field is what DataBean's createTypedArrayList uses to rebuild
             * each order from the parcel.
             */
            public static final Creator<OrdersBean> CREATOR = new Creator<OrdersBean>() {
                @Override
                public OrdersBean createFromParcel(Parcel source) {
                    // Hands the parcel to the protected constructor, which reads fields in
                    // writeToParcel order.
                    return new OrdersBean(source);
                }

                @Override
                public OrdersBean[] newArray(int size) {
                    // Returns an array of the requested size holding only nulls.
                    return new OrdersBean[size];
                }
            };

            /**
             * One line item of an order: its prices, quantities, refund state, time-limited
             * purchase values and flags. Its parcel form sits inside OrdersBean's through
             * writeTypedList, so write and read here must stay aligned or every later order and
             * DataBean value is misread.
             */
            public static class SpusBean implements Parcelable {

                /**
                 * name here belongs to the item and is unrelated to OrdersBean's name field; type
                 * is a plain string with no checked set of values.
                 */
                private String type;
                private String name;
                /**
                 * This and the other price fields are strings that are never parsed; nothing here
                 * picks which price applies, for instance limitSellingPrice is not used in place
                 * of sellingPrice when limitBuying is true.
                 */
                private String sellingPrice;//原价
                private String employeePrice;//员工价
                private String sellingSpuPrice;//售卖现价
                private String regularSpuPrice;//现价
                private String employeeSpuPrice; //员工销售价
                /**
                 * Declared among the employee prices but written near the end of the parcel, after
                 * limitMaxTip and before isUploadCredentials.
                 */
                private String employeeDiscount; //员工折扣
                /**
                 * Written and read as the very last value of this class's parcel.
                 */
                private boolean isUploadCredentials;
                private String groupSellPrice; //团购价
                private String groupPrice;
                private String regularPrice;//实际价格
                private String imagePath;
                private String unitPrice;
                private String priceType;
                /**
                 * Not derived from unitPrice and number: with number 3 and unitPrice "10.00",
                 * amount still holds whatever was set, not "30.00".
                 */
                private String amount;
                /**
                 * sid, spuSid, skuSid, groupSid and authorShopSid are separate strings with no
                 * consistency checks between them.
                 */
                private String sid;
                private String spuSid;
                private String title;
                private String shippingFee;//运费
                /**
                 * An int that defaults to 0; nothing here checks it against minimum,
                 * inventoryCount or limitMax.
                 */
                private int number;
                private String attrCode;
                /**
                 * An int written with writeInt between attrCode and spuState; unset it is 0.
                 */
                private int version;
                private String spuState;
                /**
                 * A String here while DataBean's benefit is an int; benefitNumber below is a
                 * separate int.
                 */
                private String benefit;
                private int benefitNumber;
                private String authorShopSid;
                private String groupSid;
                private String skuSid;
                /**
                 * An int written between skuSid and refundState; this class assigns no meaning to
                 * its values.
                 */
                private int wxPriceState;
                /**
                 * refundState is a string and refundStateCode an int, stored side by side; neither
                 * is derived from the other.
                 */
                private String refundState;
                private String refundStateDesc;
                private int refundStateCode;
                /**
                 * refundNumber and enableRefundNumber are strings, not ints, so callers must parse
                 * them to compare quantities.
                 */
                private String refundNumber;
                private String enableRefundNumber;
                private String refundFlag;
                /**
                 * Both refund booleans are written as one byte each, drawbackEnable first.
                 */
                private boolean drawbackEnable;
                private boolean afterSalesdrawbackEnable;

                /**
                 * A string even though it holds a count, written right after the two refund flags.
                 */
                private String groupPeopleNumber;
                private boolean overseas; //true或false，说明这个spu是否是海外商品。
                private String mainImagePath;
                private String refundId; //原单号
                /**
                 * Held per item, apart from DataBean's couponAmount; nothing here sums item coupon
                 * values into order or payload totals.
                 */
                private String couponAmout; //优惠券金额
                private String couponShippingFee;//优惠券抵用运费
                /**
                 * The only field with an initializer: a SpusBean made with the no-arg constructor
                 * and never updated reports true, while one rebuilt from a parcel takes whatever
                 * value was written.
                 */
                private boolean isSupportDelivery = true; //是否支持配送
                /**
                 * Separate from OrdersBean's merchantSid; no code copies between the two.
                 */
                private String merchantSId; //商联id
                /**
                 * inventoryCount and limitInventoryCount are separate ints; neither is used as a
                 * fallback for the other.
                 */
                private int inventoryCount;
                private int minimum; //起购
                private String groupBuying; //true or false 是否是团购 true：是团购商品 false：不是团购商品
                private String goodType;//商品属性（国内 国际）

                /**
                 * The time-limited purchase values below are stored independently; nothing here
                 * compares the time strings or enforces limitMax.
                 */
                private boolean limitBuying;//是否是抢购商品
                private String limitActivityId;//抢购id
                private String limitSellingPrice;//抢购价格
                private int limitMax;//抢购最大数量
                private int limitInventoryCount;//抢购库存
                /**
                 * A string written after limitInventoryCount and before employeeDiscount.
                 */
                private String limitMaxTip;
                private String limitAdvanceTime;//抢购时间
                private String limitStartTime;//抢购时间
                private String limitEndTime;//抢购结束时间

                /**
                 * Returns true on a fresh no-arg instance because of the field initializer, so
                 * leaving it unset means delivery is reported as supported.
                 */
                public boolean isSupportDelivery() {
                    return isSupportDelivery;
                }

                /**
                 * The parameter has no is prefix, so the plain assignment already targets the
                 * field.
                 */
                public void setSupportDelivery(boolean supportDelivery) {
                    isSupportDelivery = supportDelivery;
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

                public String getEmployeePrice() {
                    return employeePrice;
                }

                public void setEmployeePrice(String employeePrice) {
                    this.employeePrice = employeePrice;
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

                public boolean isUploadCredentials() {
                    return isUploadCredentials;
                }

                public void setUploadCredentials(boolean uploadCredentials) {
                    isUploadCredentials = uploadCredentials;
                }

                public String getEmployeeDiscount() {
                    return employeeDiscount;
                }

                public void setEmployeeDiscount(String employeeDiscount) {
                    this.employeeDiscount = employeeDiscount;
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

                public String getRegularPrice() {
                    return regularPrice;
                }

                public void setRegularPrice(String regularPrice) {
                    this.regularPrice = regularPrice;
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

                public String getPriceType() {
                    return priceType;
                }

                public void setPriceType(String priceType) {
                    this.priceType = priceType;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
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

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getShippingFee() {
                    return shippingFee;
                }

                public void setShippingFee(String shippingFee) {
                    this.shippingFee = shippingFee;
                }

                /**
                 * Returns 0 when never set, the int default.
                 */
                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public String getAttrCode() {
                    return attrCode;
                }

                public void setAttrCode(String attrCode) {
                    this.attrCode = attrCode;
                }

                public int getVersion() {
                    return version;
                }

                public void setVersion(int version) {
                    this.version = version;
                }

                public String getSpuState() {
                    return spuState;
                }

                public void setSpuState(String spuState) {
                    this.spuState = spuState;
                }

                public String getBenefit() {
                    return benefit;
                }

                public void setBenefit(String benefit) {
                    this.benefit = benefit;
                }

                public int getBenefitNumber() {
                    return benefitNumber;
                }

                public void setBenefitNumber(int benefitNumber) {
                    this.benefitNumber = benefitNumber;
                }

                public String getAuthorShopSid() {
                    return authorShopSid;
                }

                public void setAuthorShopSid(String authorShopSid) {
                    this.authorShopSid = authorShopSid;
                }

                public String getGroupSid() {
                    return groupSid;
                }

                public void setGroupSid(String groupSid) {
                    this.groupSid = groupSid;
                }

                public String getSkuSid() {
                    return skuSid;
                }

                public void setSkuSid(String skuSid) {
                    this.skuSid = skuSid;
                }

                public int getWxPriceState() {
                    return wxPriceState;
                }

                public void setWxPriceState(int wxPriceState) {
                    this.wxPriceState = wxPriceState;
                }

                public String getRefundState() {
                    return refundState;
                }

                public void setRefundState(String refundState) {
                    this.refundState = refundState;
                }

                public String getRefundStateDesc() {
                    return refundStateDesc;
                }

                public void setRefundStateDesc(String refundStateDesc) {
                    this.refundStateDesc = refundStateDesc;
                }

                public int getRefundStateCode() {
                    return refundStateCode;
                }

                public void setRefundStateCode(int refundStateCode) {
                    this.refundStateCode = refundStateCode;
                }

                public String getRefundNumber() {
                    return refundNumber;
                }

                public void setRefundNumber(String refundNumber) {
                    this.refundNumber = refundNumber;
                }

                public String getEnableRefundNumber() {
                    return enableRefundNumber;
                }

                public void setEnableRefundNumber(String enableRefundNumber) {
                    this.enableRefundNumber = enableRefundNumber;
                }

                public String getRefundFlag() {
                    return refundFlag;
                }

                public void setRefundFlag(String refundFlag) {
                    this.refundFlag = refundFlag;
                }

                public boolean isDrawbackEnable() {
                    return drawbackEnable;
                }

                public void setDrawbackEnable(boolean drawbackEnable) {
                    this.drawbackEnable = drawbackEnable;
                }

                public boolean isAfterSalesdrawbackEnable() {
                    return afterSalesdrawbackEnable;
                }

                public void setAfterSalesdrawbackEnable(boolean afterSalesdrawbackEnable) {
                    this.afterSalesdrawbackEnable = afterSalesdrawbackEnable;
                }

                public String getGroupPeopleNumber() {
                    return groupPeopleNumber;
                }

                public void setGroupPeopleNumber(String groupPeopleNumber) {
                    this.groupPeopleNumber = groupPeopleNumber;
                }

                public boolean isOverseas() {
                    return overseas;
                }

                public void setOverseas(boolean overseas) {
                    this.overseas = overseas;
                }

                public String getMainImagePath() {
                    return mainImagePath;
                }

                public void setMainImagePath(String mainImagePath) {
                    this.mainImagePath = mainImagePath;
                }

                public String getRefundId() {
                    return refundId;
                }

                public void setRefundId(String refundId) {
                    this.refundId = refundId;
                }

                public String getCouponAmout() {
                    return couponAmout;
                }

                public void setCouponAmout(String couponAmout) {
                    this.couponAmout = couponAmout;
                }

                public String getCouponShippingFee() {
                    return couponShippingFee;
                }

                public void setCouponShippingFee(String couponShippingFee) {
                    this.couponShippingFee = couponShippingFee;
                }

                /**
                 * Returns the general stock count; limitInventoryCount has its own getter and
                 * neither value falls back to the other.
                 */
                public int getInventoryCount() {
                    return inventoryCount;
                }

                public void setInventoryCount(int inventoryCount) {
                    this.inventoryCount = inventoryCount;
                }

                public int getLimitInventoryCount() {
                    return limitInventoryCount;
                }

                public void setLimitInventoryCount(int limitInventoryCount) {
                    this.limitInventoryCount = limitInventoryCount;
                }

                public int getMinimum() {
                    return minimum;
                }

                public void setMinimum(int minimum) {
                    this.minimum = minimum;
                }

                public String getGroupBuying() {
                    return groupBuying;
                }

                public void setGroupBuying(String groupBuying) {
                    this.groupBuying = groupBuying;
                }

                public String getGoodType() {
                    return goodType;
                }

                public void setGoodType(String goodType) {
                    this.goodType = goodType;
                }

                public String getMerchantSId() {
                    return merchantSId;
                }

                public void setMerchantSId(String merchantSId) {
                    this.merchantSId = merchantSId;
                }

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
                 * Returns 0 when never set; nothing in this class treats 0 as no limit.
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

                /**
                 * Returns 0 because none of this item's values is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes all 59 fields: 44 strings, 9 ints and 6 booleans as one byte each. Write
                 * order differs from declaration order: employeeDiscount, limitInventoryCount,
                 * limitMaxTip and isUploadCredentials are written near the end, so readers must
                 * follow this method, not the field list.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.type);
                    dest.writeString(this.name);
                    dest.writeString(this.sellingPrice);
                    dest.writeString(this.employeePrice);
                    dest.writeString(this.sellingSpuPrice);
                    dest.writeString(this.regularSpuPrice);
                    dest.writeString(this.employeeSpuPrice);
                    dest.writeString(this.groupSellPrice);
                    dest.writeString(this.groupPrice);
                    dest.writeString(this.regularPrice);
                    dest.writeString(this.imagePath);
                    dest.writeString(this.unitPrice);
                    dest.writeString(this.priceType);
                    dest.writeString(this.amount);
                    dest.writeString(this.sid);
                    dest.writeString(this.spuSid);
                    dest.writeString(this.title);
                    dest.writeString(this.shippingFee);
                    // An int slot; the reader uses readInt here.
                    dest.writeInt(this.number);
                    dest.writeString(this.attrCode);
                    dest.writeInt(this.version);
                    dest.writeString(this.spuState);
                    dest.writeString(this.benefit);
                    dest.writeInt(this.benefitNumber);
                    dest.writeString(this.authorShopSid);
                    dest.writeString(this.groupSid);
                    dest.writeString(this.skuSid);
                    dest.writeInt(this.wxPriceState);
                    dest.writeString(this.refundState);
                    dest.writeString(this.refundStateDesc);
                    dest.writeInt(this.refundStateCode);
                    dest.writeString(this.refundNumber);
                    dest.writeString(this.enableRefundNumber);
                    dest.writeString(this.refundFlag);
                    dest.writeByte(this.drawbackEnable ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.afterSalesdrawbackEnable ? (byte) 1 : (byte) 0);
                    dest.writeString(this.groupPeopleNumber);
                    dest.writeByte(this.overseas ? (byte) 1 : (byte) 0);
                    dest.writeString(this.mainImagePath);
                    dest.writeString(this.refundId);
                    dest.writeString(this.couponAmout);
                    dest.writeString(this.couponShippingFee);
                    dest.writeInt(this.inventoryCount);
                    dest.writeInt(this.minimum);
                    dest.writeString(this.groupBuying);
                    dest.writeString(this.goodType);
                    dest.writeString(this.merchantSId);
                    // Written explicitly, so a false value survives the round trip instead of
                    // being reset to the initializer's true.
                    dest.writeByte(this.isSupportDelivery ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.limitBuying ? (byte) 1 : (byte) 0);
                    dest.writeString(this.limitActivityId);
                    dest.writeString(this.limitSellingPrice);
                    dest.writeInt(this.limitMax);
                    // The three time strings come before limitInventoryCount, matching the reads
                    // in the Parcel constructor.
                    dest.writeString(this.limitAdvanceTime);
                    dest.writeString(this.limitStartTime);
                    dest.writeString(this.limitEndTime);
                    // Written after the time strings even though declared before them.
                    dest.writeInt(this.limitInventoryCount);
                    dest.writeString(this.limitMaxTip);
                    // Written after limitMaxTip although declared among the employee prices.
                    dest.writeString(this.employeeDiscount);
                    // Last value written; the Parcel constructor reads it last.
                    dest.writeByte(this.isUploadCredentials ? (byte) 1 : (byte) 0);
                }

                /**
                 * All fields take Java defaults except isSupportDelivery, which its initializer
                 * sets to true.
                 */
                public SpusBean() {
                }

                /**
                 * Field initializers run before this body, so isSupportDelivery is briefly true
                 * and is then replaced by the byte read from the parcel.
                 */
                protected SpusBean(Parcel in) {
                    // Reads begin with type, matching the first write.
                    this.type = in.readString();
                    this.name = in.readString();
                    this.sellingPrice = in.readString();
                    this.employeePrice = in.readString();
                    this.sellingSpuPrice = in.readString();
                    this.regularSpuPrice = in.readString();
                    this.employeeSpuPrice = in.readString();
                    this.groupSellPrice = in.readString();
                    this.groupPrice = in.readString();
                    this.regularPrice = in.readString();
                    this.imagePath = in.readString();
                    this.unitPrice = in.readString();
                    this.priceType = in.readString();
                    this.amount = in.readString();
                    this.sid = in.readString();
                    this.spuSid = in.readString();
                    this.title = in.readString();
                    this.shippingFee = in.readString();
                    // Read with readInt to match writeInt for number.
                    this.number = in.readInt();
                    this.attrCode = in.readString();
                    this.version = in.readInt();
                    this.spuState = in.readString();
                    this.benefit = in.readString();
                    this.benefitNumber = in.readInt();
                    this.authorShopSid = in.readString();
                    this.groupSid = in.readString();
                    this.skuSid = in.readString();
                    this.wxPriceState = in.readInt();
                    this.refundState = in.readString();
                    this.refundStateDesc = in.readString();
                    this.refundStateCode = in.readInt();
                    this.refundNumber = in.readString();
                    this.enableRefundNumber = in.readString();
                    this.refundFlag = in.readString();
                    this.drawbackEnable = in.readByte() != 0;
                    this.afterSalesdrawbackEnable = in.readByte() != 0;
                    this.groupPeopleNumber = in.readString();
                    this.overseas = in.readByte() != 0;
                    this.mainImagePath = in.readString();
                    this.refundId = in.readString();
                    this.couponAmout = in.readString();
                    this.couponShippingFee = in.readString();
                    this.inventoryCount = in.readInt();
                    this.minimum = in.readInt();
                    this.groupBuying = in.readString();
                    this.goodType = in.readString();
                    this.merchantSId = in.readString();
                    // Any nonzero byte reads as true, so a written 0 turns the default true into
                    // false.
                    this.isSupportDelivery = in.readByte() != 0;
                    this.limitBuying = in.readByte() != 0;
                    this.limitActivityId = in.readString();
                    this.limitSellingPrice = in.readString();
                    this.limitMax = in.readInt();
                    this.limitAdvanceTime = in.readString();
                    this.limitStartTime = in.readString();
                    this.limitEndTime = in.readString();
                    // Read after the three time strings, matching its write position.
                    this.limitInventoryCount = in.readInt();
                    this.limitMaxTip = in.readString();
                    this.employeeDiscount = in.readString();
                    // Last read, pairing with the last write.
                    this.isUploadCredentials = in.readByte() != 0;
                }

                /**
                 * The static CREATOR field is what OrdersBean's createTypedArrayList uses to
                 * rebuild each line item.
                 */
                public static final Creator<SpusBean> CREATOR = new Creator<SpusBean>() {
                    @Override
                    public SpusBean createFromParcel(Parcel source) {
                        // Hands the parcel to the protected constructor, which reads fields in
                        // writeToParcel order.
                        return new SpusBean(source);
                    }

                    @Override
                    public SpusBean[] newArray(int size) {
                        // Returns an array of the requested size holding only nulls.
                        return new SpusBean[size];
                    }
                };
            }
        }


    }
}
