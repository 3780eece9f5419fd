/*
 * Extends StoreyGoodsBean with the row type that CouponGoodsAdapter uses to pick a layout; it
 * defaults to 2, the double-column one.
 */
package shop.much.yanwei.architecture.shop.coupon.bean;

import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;

public class CouponGoodsBaseBean extends StoreyGoodsBean {
    private int itemType = 2;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
