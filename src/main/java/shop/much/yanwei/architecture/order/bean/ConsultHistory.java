/*
 * Holds one record of a refund consultation history as plain String properties with getters and
 * setters, and does nothing more. The item type given to the constructor goes straight to the
 * superclass, so each instance gets its type when it is created. Every other field stays null
 * until its setter runs.
 */
package shop.much.yanwei.architecture.order.bean;

import shop.much.yanwei.architecture.goodClassify.bean.MultiItemEntity;

public class ConsultHistory  extends MultiItemEntity {
    /**
     * No no-argument constructor is declared, so any code that builds an instance must supply an
     * item type.
     */
    public ConsultHistory(int itemType) {
        super(itemType);
    }
    private String buyerName;
    private String refundType;
    private String refundDesc;
    private String refundTypeDesc;
    /**
     * Amounts, times and states are stored as text exactly as set, and nothing here parses or
     * validates them, so a caller that converts one to a number must handle null or malformed
     * values.
     */
    private String refundAmount;
    private String phone;
    private String headImge;
    private String time;
    private String refundId;

    /**
     * prcUrl1 and prcUrl2, together with prcUrl3 declared further down, are three independent
     * picture slots; each stays null unless its own setter is called.
     */
    private String prcUrl1;
    private String prcUrl2;

    public String getRefundState() {
        return refundState;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    private String refundState;
    public String getPrcUrl1() {
        return prcUrl1;
    }

    public String getPrcUrl2() {
        return prcUrl2;
    }

    public void setPrcUrl2(String prcUrl2) {
        this.prcUrl2 = prcUrl2;
    }

    public void setPrcUrl3(String prcUrl3) {
        this.prcUrl3 = prcUrl3;
    }

    public String getPrcUrl3() {
        return prcUrl3;
    }

    private String prcUrl3;
    public void setPrcUrl1(String prcUrl1) {
        this.prcUrl1 = prcUrl1;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getRefundAddress() {
        return refundAddress;
    }

    public void setRefundAddress(String refundAddress) {
        this.refundAddress = refundAddress;
    }

    /**
     * refundAddress, company and transportId are separate fields, and setting one never changes
     * another.
     */
    private String refundAddress;


    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    private String company;
    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    private String transportId;
    public String getHeadImge() {
        return headImge;
    }

    public void setHeadImge(String headImge) {
        this.headImge = headImge;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String userType;
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * content is kept apart from refundDesc; both are free text and neither is derived from the
     * other.
     */
    private String content;


    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getRefundTypeDesc() {
        return refundTypeDesc;
    }

    public void setRefundTypeDesc(String refundTypeDesc) {
        this.refundTypeDesc = refundTypeDesc;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }
}
