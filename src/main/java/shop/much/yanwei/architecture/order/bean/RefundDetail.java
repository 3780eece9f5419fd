/*
 * Holds the after-sale detail shown for one refund: the order state and group flag, the return
 * recipient and address, the refusal reason, and three nested parts, which are the refund record,
 * the return parcel and the list of goods lines. Each field is a plain value or a Serializable
 * nested type with its own getter and setter, so the whole object can travel in a Bundle as one
 * piece. Money values stay strings throughout, so no rounding happens in this class.
 */
package shop.much.yanwei.architecture.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one after-sale (refund) request. Serializable, nested classes included, because
 * ConsultHistoryFragment receives it through its arguments bundle.
 */
public class RefundDetail implements Serializable {
    //订单状态, e.g. DeliveryPending
    private String orderState;
    /**
     * Primitive, so it reads false until set; nothing here links it to orderState.
     */
    private boolean groupBuying;
    //退货收件人
    private String refundName;
    /**
     * Kept as a String, so leading zeros and separators stay exactly as given.
     */
    private String refundPhone;
    //退货地址省市区
    private String refundMergerName;
    /**
     * Stored apart from refundMergerName, so code that shows the full return address has to join
     * the two.
     */
    private String refundAddress;
    //拒绝原因
    private String refundDesc;
    /**
     * Null until set, so callers check it before reading refundId or amount.
     */
    private RefundVOBean refundVO;
    /**
     * Null until set, so check it before reading company or transportId.
     */
    private RefundOrderTransportVOBean refundOrderTransportVO;
    /**
     * May be null or empty; Java serialization also needs the concrete list object to be
     * Serializable, which ArrayList is.
     */
    private List<SpusBean> spus;

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }

    public void setGroupBuying(boolean groupBuying) {
        this.groupBuying = groupBuying;
    }

    public String getRefundName() {
        return refundName;
    }

    public void setRefundName(String refundName) {
        this.refundName = refundName;
    }

    public String getRefundPhone() {
        return refundPhone;
    }

    public void setRefundPhone(String refundPhone) {
        this.refundPhone = refundPhone;
    }

    public String getRefundMergerName() {
        return refundMergerName;
    }

    public void setRefundMergerName(String refundMergerName) {
        this.refundMergerName = refundMergerName;
    }

    public String getRefundAddress() {
        return refundAddress;
    }

    public void setRefundAddress(String refundAddress) {
        this.refundAddress = refundAddress;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public RefundVOBean getRefundVO() {
        return refundVO;
    }

    public void setRefundVO(RefundVOBean refundVO) {
        this.refundVO = refundVO;
    }

    public RefundOrderTransportVOBean getRefundOrderTransportVO() {
        return refundOrderTransportVO;
    }

    public void setRefundOrderTransportVO(RefundOrderTransportVOBean refundOrderTransportVO) {
        this.refundOrderTransportVO = refundOrderTransportVO;
    }

    public List<SpusBean> getSpus() {
        return spus;
    }

    public void setSpus(List<SpusBean> spus) {
        this.spus = spus;
    }

    /**
     * Every field is a String, including amount and coin, so callers parse them and choose the
     * rounding themselves.
     */
    public static class RefundVOBean implements Serializable {
        private String refundId;
        private String orderId;
        /**
         * A string code here, while RefundProcess keeps its state as an int, so the two cannot be
         * compared directly.
         */
        private String refundState;
        //money / moneyAndGoods
        private String refundType;
        //退款金额
        private String amount;
        //其中退回的惠点
        private String coin;
        /**
         * Left as the sender formatted it; no date parsing happens here.
         */
        private String applyTime;
        //退款原因
        private String content;

        public String getRefundId() {
            return refundId;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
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

        public String getRefundType() {
            return refundType;
        }

        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Return parcel the user sent back.
     */
    public static class RefundOrderTransportVOBean implements Serializable {
        private String company;
        /**
         * A String, so long numbers and letters survive intact.
         */
        private String transportId;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getTransportId() {
            return transportId;
        }

        public void setTransportId(String transportId) {
            this.transportId = transportId;
        }
    }

    /**
     * One goods line of the refund, with its picture, spec, sku id, counts, prices and two flags.
     */
    public static class SpusBean implements Serializable {
        private String title;
        private String imagePath;
        //规格
        private String name;
        private String skuSid;
        /**
         * Both counts are ints that default to 0; nothing here checks that refundNumber stays at
         * or below number.
         */
        private int number;
        private int refundNumber;
        /**
         * Both prices are strings, so comparing or summing them needs parsing first, for example
         * "19.90" into a BigDecimal.
         */
        private String unitPrice;
        private String sellingPrice;
        /**
         * Both flags default to false until set.
         */
        private boolean overseas;
        private boolean airportOrder;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkuSid() {
            return skuSid;
        }

        public void setSkuSid(String skuSid) {
            this.skuSid = skuSid;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getRefundNumber() {
            return refundNumber;
        }

        public void setRefundNumber(int refundNumber) {
            this.refundNumber = refundNumber;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public boolean isOverseas() {
            return overseas;
        }

        public void setOverseas(boolean overseas) {
            this.overseas = overseas;
        }

        public boolean isAirportOrder() {
            return airportOrder;
        }

        public void setAirportOrder(boolean airportOrder) {
            this.airportOrder = airportOrder;
        }
    }
}
