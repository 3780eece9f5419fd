/*
 * Holds one order as read from the server, each value behind a plain getter and setter: ids,
 * state, action flags, money text, consignee, merchant, invoice, payment, refund text, logistics
 * and its spu lines. Nothing is computed or checked here, so reference fields are null, and ints
 * and booleans are 0 and false, whenever the response leaves them out. The two transient fields at
 * the end are the only ones the client sets for itself; everything else comes from the response.
 */
package shop.much.yanwei.architecture.order.bean;

import java.util.List;

import shop.much.yanwei.architecture.order.eum.OrderStatusEum;
import shop.much.yanwei.architecture.shop.bean.SpuOrderExtends;

/**
 * One order, as a row of the order lists and as the order detail. Money values are strings as
 * sent by the server; parse them before any arithmetic.
 */
public class OrderItemBean {
    /**
     * Identifier of the order itself, separate from the payment number and the transaction serial
     * below.
     */
    private String orderId;
    //支付单号
    private String sysOrderId;
    //交易流水号
    private String paymentId;
    private String groupBuyingSid;
    /**
     * Gson sets this to null when the response names a state that OrderStatusEum does not declare,
     * as well as when the field is missing, so any switch or comparison on it has to allow for
     * null.
     */
    private OrderStatusEum orderState;
    //1 = 可评价
    private int isComment;
    //可申请售后
    private boolean drawbackEnable;
    //可确认收货
    private boolean sureReceiveEnable;
    /**
     * Like the flags above, a missing boolean stays false, so an order whose response lacks
     * drawbackEnable or sureReceiveEnable reads as not allowing that action.
     */
    private boolean groupBuying;
    //是否团长
    private boolean groupHead;
    //商品总额
    private String amount;
    //实付金额
    private String realAmount;
    //优惠金额
    private String discountAmount;
    //运费
    private String shippingFee;
    //收货人
    private String name;
    /**
     * Consignee phone and detailed address; the province, city and district part is kept apart in
     * mergerName.
     */
    private String phone;
    private String address;
    //省市区
    private String mergerName;
    private String merchantName;
    private String customerServicePhone;
    private String invoiceTitle;
    private String invoiceContent;
    private String payChannelName;
    private String paymentCreateTime;
    private String createTime;
    private SpuOrderExtends orderExtends;
    private String refundStateDesc;
    private String refundTypeDesc;
    private String transportId;
    //多个物流单号, 逗号分隔
    private String transportIds;
    private String transportCompany;
    //多个物流公司, 逗号分隔
    private String transportCompanys;
    private List<OrderSpuBean> spus;
    //物流记录, 只判断是否为空
    private List<Object> orderTransportVOS;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getGroupBuyingSid() {
        return groupBuyingSid;
    }

    public void setGroupBuyingSid(String groupBuyingSid) {
        this.groupBuyingSid = groupBuyingSid;
    }

    public OrderStatusEum getOrderState() {
        return orderState;
    }

    public void setOrderState(OrderStatusEum orderState) {
        this.orderState = orderState;
    }

    /**
     * Only 1 means the order can be commented. 0 is both the server's "no" and the value a missing
     * field leaves.
     */
    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public boolean isDrawbackEnable() {
        return drawbackEnable;
    }

    public void setDrawbackEnable(boolean drawbackEnable) {
        this.drawbackEnable = drawbackEnable;
    }

    public boolean isSureReceiveEnable() {
        return sureReceiveEnable;
    }

    public void setSureReceiveEnable(boolean sureReceiveEnable) {
        this.sureReceiveEnable = sureReceiveEnable;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }

    public void setGroupBuying(boolean groupBuying) {
        this.groupBuying = groupBuying;
    }

    public boolean isGroupHead() {
        return groupHead;
    }

    public void setGroupHead(boolean groupHead) {
        this.groupHead = groupHead;
    }

    /**
     * This and the other money getters return the server's text unchanged; no rounding, formatting
     * or currency symbol is added here.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Example: for "12.50", new BigDecimal(getRealAmount()) keeps the cents exactly. A null value
     * makes that constructor throw NullPointerException, and an empty one NumberFormatException.
     */
    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMergerName() {
        return mergerName;
    }

    public void setMergerName(String mergerName) {
        this.mergerName = mergerName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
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

    public String getPayChannelName() {
        return payChannelName;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    public String getPaymentCreateTime() {
        return paymentCreateTime;
    }

    public void setPaymentCreateTime(String paymentCreateTime) {
        this.paymentCreateTime = paymentCreateTime;
    }

    /**
     * Time text as received; no parsing or time zone conversion happens here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public SpuOrderExtends getOrderExtends() {
        return orderExtends;
    }

    public void setOrderExtends(SpuOrderExtends orderExtends) {
        this.orderExtends = orderExtends;
    }

    public String getRefundStateDesc() {
        return refundStateDesc;
    }

    public void setRefundStateDesc(String refundStateDesc) {
        this.refundStateDesc = refundStateDesc;
    }

    public String getRefundTypeDesc() {
        return refundTypeDesc;
    }

    public void setRefundTypeDesc(String refundTypeDesc) {
        this.refundTypeDesc = refundTypeDesc;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    /**
     * Splitting on commas yields one number each: "A1,B2".split(",") gives ["A1", "B2"].
     * transportCompanys is split the same way, and nothing here ties the two lists together or
     * checks that their lengths match.
     */
    public String getTransportIds() {
        return transportIds;
    }

    public void setTransportIds(String transportIds) {
        this.transportIds = transportIds;
    }

    public String getTransportCompany() {
        return transportCompany;
    }

    public void setTransportCompany(String transportCompany) {
        this.transportCompany = transportCompany;
    }

    public String getTransportCompanys() {
        return transportCompanys;
    }

    public void setTransportCompanys(String transportCompanys) {
        this.transportCompanys = transportCompanys;
    }

    /**
     * Returns null, not an empty list, when the response has no spus array.
     */
    public List<OrderSpuBean> getSpus() {
        return spus;
    }

    public void setSpus(List<OrderSpuBean> spus) {
        this.spus = spus;
    }

    /**
     * Elements are declared as Object, so Gson fills each one with a generic map rather than a
     * typed bean; only whether the list is null or empty carries meaning.
     */
    public List<Object> getOrderTransportVOS() {
        return orderTransportVOS;
    }

    public void setOrderTransportVOS(List<Object> orderTransportVOS) {
        this.orderTransportVOS = orderTransportVOS;
    }

    /**
     * List row type for the order list adapter (0 = order, others are extra rows the list adds).
     * Client-side only: transient keeps Gson from reading or writing it.
     */
    private transient int type;
    /**
     * Client-side only, for the "guess you like" row.
     */
    private transient boolean showEmpty;

    /**
     * Every instance read from JSON starts at 0, because Gson skips transient fields. Only setType
     * changes it, so orders from the server count as type 0 rows.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * false for every parsed order; only an explicit setShowEmpty(true) on the client turns it on.
     */
    public boolean isShowEmpty() {
        return showEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }
}
