/*
 * Carries a single commission value as an unparsed decimal string, with a getter and setter.
 */
package shop.much.yanwei.architecture.pay.bean;

/**
 * Coins returned for a paid order. commission is a decimal string as sent by the server.
 */
public class PayResultBean {
    private String commission;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
