/*
 * Carries a single refund amount as an unparsed decimal string, with a plain getter and setter.
 */
package shop.much.yanwei.architecture.order.bean;

/**
 * Amount refundable for a number of units of one order line. The class name keeps its original
 * spelling ("Retrun").
 */
public class RetrunPriceBean {
    private String refundAmount;

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }
}
