/*
 * Immutable pair of display strings, the coupon text and its status, fixed in the constructor and
 * read only through getters.
 */
package shop.much.yanwei.architecture.shop.coupon.bean;

/**
 * One row of the special coupon dialog: the coupon text and its status text.
 */
public class CouponDialogBean {

    private String couponContent;
    private String couponStatus;

    public CouponDialogBean(String couponContent, String couponStatus) {
        this.couponContent = couponContent;
        this.couponStatus = couponStatus;
    }

    public String getCouponContent() {
        return couponContent;
    }

    public String getCouponStatus() {
        return couponStatus;
    }
}
