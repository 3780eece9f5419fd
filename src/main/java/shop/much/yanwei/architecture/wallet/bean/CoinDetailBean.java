/*
 * One entry in a coin flow list, with a plain getter and setter for each field. GoldCoinAdapter
 * reads type to decide which of orderId, withdrawId or sysOrderId to show. It also uses amount
 * both as the displayed text and to choose its colour.
 */
package shop.much.yanwei.architecture.wallet.bean;

public class CoinDetailBean {

    private String flowType;
    /**
     * GoldCoinAdapter treats 1 as an order payment and 3 as a withdrawal, and any other value
     * falls back to sysOrderId. As a primitive int it reads 0 when unset, which takes that
     * fallback.
     */
    private int type;
    private String flowTypeDesc;
    private String orderId;
    private String payerSid;
    private String payerName;
    private String sysOrderId;
    /**
     * Signed text such as "+10"; a "+" in it selects the gold colour in the list.
     */
    private String amount;
    private String comment;
    /**
     * Typed as Object, so callers must check its runtime type before using it as anything
     * specific.
     */
    private Object operatorName;
    /**
     * Shown in the list exactly as stored.
     */
    private String createdTime;
    /**
     * The detail button passes this id whatever the row's type.
     */
    private String withdrawId;

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFlowTypeDesc() {
        return flowTypeDesc;
    }

    public void setFlowTypeDesc(String flowTypeDesc) {
        this.flowTypeDesc = flowTypeDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayerSid() {
        return payerSid;
    }

    public void setPayerSid(String payerSid) {
        this.payerSid = payerSid;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Object getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(Object operatorName) {
        this.operatorName = operatorName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(String withdrawId) {
        this.withdrawId = withdrawId;
    }
}
