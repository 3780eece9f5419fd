/*
 * Immutable event wrapping one CouponBean reference fixed at construction; getCouponBean returns
 * it unchanged, null included.
 */
package shop.much.yanwei.architecture.shop.coupon.event;

import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;

/**
 * EventBus event carrying the coupon chosen for an order; null means no coupon is used.
 */
public class EventBusCoupon {

    private final CouponBean couponBean;

    public EventBusCoupon(CouponBean couponBean) {
        this.couponBean = couponBean;
    }

    public CouponBean getCouponBean() {
        return couponBean;
    }
}
