/*
 * Holds three coupon totals by state: used, not used and failed.
 */
package shop.much.yanwei.architecture.shop.coupon.bean

class CouponCountBean {
    var usedCount: Int = 0
    var notUsedCount: Int = 0
    var failedCount: Int = 0

}
