/*
 * Holds the data for one row of an order detail: either a plain title and content pair, or the
 * order, consignee, goods, price, benefit, refund and transport values. It is a mutable holder
 * with no logic. Values are set one at a time through setters or public fields and read back
 * through getters. Prices and fees are kept as strings, so no arithmetic happens here.
 */
package shop.much.yanwei.architecture.shop.collage;

public class OrderDetailListBean {
    /**
     * Filled only by the two-argument constructor or by the setters; the other fields stay at
     * their defaults in that case.
     */
    private String listTitle; //标题
    private String listContent; // 内容

    private String orderNum;
    private String orderState; // 订单状态
    private String consumerName; // 收货人姓名
    private String consumerPhone; // 收货电话号
    private String consumerAddress; // 收货地址
    private String goodsPic;
    private String goodsName;
    private String goodsGuige;
    /**
     * Stays 0 until setGoodsNum is called, since it is a primitive and not a String.
     */
    private int goodsNum;
    private String totalPrice;
    private String sellingPrice;
    private String regularPrice;
    private String employeePrice;
    private String shippingFee;
    private String goodsId;
    /**
     * Read and written through getShopId and setShopId, not through accessors named after the
     * field.
     */
    private String shopSid;
    private String benefit;
    private String benefitName;
    private String benefitNumber;
    private String spuState;
    private String refundState;
    private String sysOrderId; //子订单id
    /**
     * False by default; the no-argument constructor does not set it.
     */
    private boolean groupBuying;
    private String unitPrice;
    /**
     * These public fields, from transportId to pointCount, have no accessors and are read and
     * written directly.
     */
    public String transportId;
    public String transportIds;
    public String transportCompany;
    public String transportCompanys;
    public String wuliuNew;
    public String wuliuTime;
    public String pointCount;
    private boolean overseas;
    private String customerServicePhone;
    /**
     * Also public with no accessors; drawbackEnable stays false unless assigned.
     */
    public String type;
    public boolean drawbackEnable;


    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }

    public void setGroupBuying(boolean groupBuying) {
        this.groupBuying = groupBuying;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public String getSpuState() {
        return spuState;
    }

    public void setSpuState(String spuState) {
        this.spuState = spuState;
    }

    public String getRefundState() {
        return refundState;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    /**
     * Leaves every string null, goodsNum 0 and all booleans false.
     */
    public OrderDetailListBean() {
    }

    public String getOrderNum() {
        return orderNum;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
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

    /**
     * Returns the same field as getGoodsGuiGe below; both names read goodsGuige.
     */
    public String getGoodsGuige() {
        return goodsGuige;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    /**
     * Builds a title-and-content row and leaves all the order fields unset.
     */
    public OrderDetailListBean(String listTitle, String listContent) {
        this.listTitle = listTitle;
        this.listContent = listContent;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {

        this.orderState = orderState;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerPhone() {
        return consumerPhone;
    }

    public void setConsumerPhone(String consumerPhone) {
        this.consumerPhone = consumerPhone;
    }

    public String getConsumerAddress() {
        return consumerAddress;
    }

    public void setConsumerAddress(String consumerAddress) {
        this.consumerAddress = consumerAddress;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Same value as getGoodsGuige.
     */
    public String getGoodsGuiGe() {
        return goodsGuige;
    }

    public void setGoodsGuige(String goodsGuige) {
        this.goodsGuige = goodsGuige;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getListContent() {
        return listContent;
    }

    public void setListContent(String listContent) {
        this.listContent = listContent;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returns the shopSid field.
     */
    public String getShopId() {
        return shopSid;
    }

    public void setShopId(String shopSid) {
        this.shopSid = shopSid;
    }

    public String getBenefit() {
        return benefit;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public String getBenefitName() {
        return benefitName;
    }

    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }

    public String getBenefitNumber() {
        return benefitNumber;
    }

    public void setBenefitNumber(String benefitNumber) {
        this.benefitNumber = benefitNumber;
    }
}
