/*
 * Extends MultiItemEntity so one adapter can draw coupon rows and the empty row from one list,
 * with the row kind fixed once through the super constructor. Coupon data is kept as plain strings
 * plus a gained flag; the amount and the times stay as text.
 */
package shop.much.yanwei.architecture.shop.collage;

import shop.much.yanwei.architecture.goodClassify.bean.MultiItemEntity;

/**
 * A shop coupon in the goods coupon dialog. Item type 1 is a coupon row, 0 the empty row.
 */
public class CouponEntity extends MultiItemEntity {

    /**
     * These are the values passed up as the item type; an empty row is made with new
     * CouponEntity(TYPE_EMPTY).
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_COUPON = 1;

    /**
     * Used by Gson; rows from the server are coupon rows.
     */
    public CouponEntity() {
        super(TYPE_COUPON);
    }

    /**
     * Any int is accepted; only 0 and 1 are named here.
     */
    public CouponEntity(int itemType) {
        super(itemType);
    }

    //优惠券活动sid, 领取时使用
    private String sid;
    //使用条件
    private String name;
    private String description;
    //优惠金额
    private String discountAmount;
    private String beginTime;
    private String endTime;
    //是否已领取
    private boolean gained;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isGained() {
        return gained;
    }

    /**
     * gained starts as false and changes only through this setter.
     */
    public void setGained(boolean gained) {
        this.gained = gained;
    }
}
