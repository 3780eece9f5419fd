/*
 * Groups the cart lines of one shop under its header data. The checked flag is not filled from the
 * server's lines, so code that changes a line's check state must also update it, or the header
 * mark and the lines disagree.
 */
package shop.much.yanwei.architecture.cart.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One shop group of the cart (getCartOrder), with its lines. Serializable because the
 * Serializable CartSectionBean holds it.
 */
public class CartBean implements Serializable {

    private String shopSid;
    /** Shown on the group header. */
    private String shopName;
    /** The shop has coupons to take. */
    private boolean coupon;
    /**
     * Null when the answer has no lines; CartListPresenter.checkedSids skips such groups.
     */
    private List<CartBeanSub> carts;
    /** Group check mark; worked out locally from the lines. */
    private boolean checked;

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

    public boolean isCoupon() {
        return coupon;
    }

    public void setCoupon(boolean coupon) {
        this.coupon = coupon;
    }

    public List<CartBeanSub> getCarts() {
        return carts;
    }

    public void setCarts(List<CartBeanSub> carts) {
        this.carts = carts;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
