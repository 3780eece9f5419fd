/*
 * Groups an order's coupons into those that can and cannot be used, with a separate count for each
 * list. The counts are stored apart from the lists, so nothing here keeps them equal to the list
 * sizes. Either list stays null until its setter is called.
 */
package shop.much.yanwei.architecture.shop.coupon.bean;

import java.util.ArrayList;

public class CouponOrderBean {
    private int coupAvailableCount;
    private int coupNotAvailableCount;
    private ArrayList<CouponBean> coupAvailableVos;
    private ArrayList<CouponBean> coupNotAvailableVos;

    public int getCoupAvailableCount() {
        return coupAvailableCount;
    }

    public void setCoupAvailableCount(int coupAvailableCount) {
        this.coupAvailableCount = coupAvailableCount;
    }

    public int getCoupNotAvailableCount() {
        return coupNotAvailableCount;
    }

    public void setCoupNotAvailableCount(int coupNotAvailableCount) {
        this.coupNotAvailableCount = coupNotAvailableCount;
    }

    public ArrayList<CouponBean> getCoupAvailableVos() {
        return coupAvailableVos;
    }

    public void setCoupAvailableVos(ArrayList<CouponBean> coupAvailableVos) {
        this.coupAvailableVos = coupAvailableVos;
    }

    public ArrayList<CouponBean> getCoupNotAvailableVos() {
        return coupNotAvailableVos;
    }

    public void setCoupNotAvailableVos(ArrayList<CouponBean> coupNotAvailableVos) {
        this.coupNotAvailableVos = coupNotAvailableVos;
    }
}
