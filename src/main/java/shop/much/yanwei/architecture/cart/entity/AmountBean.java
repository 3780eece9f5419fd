/*
 * Holds the two totals as text strings exactly as received; nothing here parses or checks them.
 */
package shop.much.yanwei.architecture.cart.entity;

/**
 * Totals of the checked cart lines (getCartAmount).
 */
public class AmountBean {

    /** Amount to pay, as text; sent back when preparing the order. */
    private String amount;
    /**
     * The discount total, also kept as text.
     */
    private String discountAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }
}
