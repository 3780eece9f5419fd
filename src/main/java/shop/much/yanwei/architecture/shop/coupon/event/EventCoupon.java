/*
 * Carries coupon data as an Android Parcelable. It holds a status code with three defined values,
 * a header status, a list of order line items (Spu), a coupon list with a use flag, and two coupon
 * ids. Which fields are filled depends on the constructor and setters the sender uses, and object
 * fields that are never set stay null. writeToParcel and the Parcel constructor must handle the
 * fields in the same order. The nested Spu and CouponBean lists are rebuilt through each type's
 * CREATOR.
 */
package shop.much.yanwei.architecture.shop.coupon.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;

public class EventCoupon implements Parcelable {
    public static final int NOTUSED = 0;//未使用
    public static final int USED = 1;//已使用
    public static final int LOST = 2;//已失效
    /**
     * Expected to be NOTUSED, USED or LOST, but no setter or constructor checks the value.
     */
    private int status;

    private int headerStatus;
    /**
     * Stays null unless set. A null list is written by writeTypedList and comes back from
     * createTypedArrayList as null, not as an empty list.
     */
    private ArrayList<Spu> orderCoupSpus;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHeaderStatus() {
        return headerStatus;
    }

    public void setHeaderStatus(int headerStatus) {
        this.headerStatus = headerStatus;
    }

    public ArrayList<Spu> getOrderCoupSpus() {
        return orderCoupSpus;
    }

    public void setOrderCoupSpus(ArrayList<Spu> orderCoupSpus) {
        this.orderCoupSpus = orderCoupSpus;
    }

    private ArrayList<CouponBean> couponList;
    private boolean isUse;
    /**
     * Sets only the status. Both lists and both ids stay null, and isUse stays false.
     */
    public EventCoupon(int status){
        this.status = status;
    }
    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getCouponList.
     */
    public EventCoupon(ArrayList<CouponBean> couponList,boolean isUse){
        this.couponList = couponList;
        this.isUse = isUse;
    }

    public ArrayList<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public EventCoupon() {
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    private String couponSid;
    private String couponActorSid;

    public String getCouponSid() {
        return couponSid;
    }

    public void setCouponSid(String couponSid) {
        this.couponSid = couponSid;
    }

    public String getCouponActorSid() {
        return couponActorSid;
    }

    public void setCouponActorSid(String couponActorSid) {
        this.couponActorSid = couponActorSid;
    }

    /**
     * One order line item: a quantity, spu and sku ids, and an amount kept as the string it was
     * given, without parsing.
     */
    public static class Spu implements Parcelable{
        private int num;
        private String spuSid;
        private String skuSid;
        private String actualAmount;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getSpuSid() {
            return spuSid;
        }

        public void setSpuSid(String spuSid) {
            this.spuSid = spuSid;
        }

        public String getSkuSid() {
            return skuSid;
        }

        public void setSkuSid(String skuSid) {
            this.skuSid = skuSid;
        }

        public String getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public Spu() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order (num, spuSid, skuSid, actualAmount) must match the reads in Spu(Parcel).
            dest.writeInt(this.num);
            dest.writeString(this.spuSid);
            dest.writeString(this.skuSid);
            dest.writeString(this.actualAmount);
        }

        protected Spu(Parcel in) {
            this.num = in.readInt();
            this.spuSid = in.readString();
            this.skuSid = in.readString();
            this.actualAmount = in.readString();
        }

        /**
         * Needed by the outer class's createTypedArrayList(Spu.CREATOR) call to rebuild the
         * orderCoupSpus list.
         */
        public static final Creator<Spu> CREATOR = new Creator<Spu>() {
            @Override
            public Spu createFromParcel(Parcel source) {
                return new Spu(source);
            }

            @Override
            public Spu[] newArray(int size) {
                return new Spu[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is: status, headerStatus, spus, coupons, isUse, couponSid,
        // couponActorSid. The Parcel constructor reads in this same order, so changing one side
        // means changing the other.
        dest.writeInt(this.status);
        dest.writeInt(this.headerStatus);
        dest.writeTypedList(this.orderCoupSpus);
        dest.writeTypedList(this.couponList);
        // A boolean is stored as one byte, 1 or 0.
        dest.writeByte(this.isUse ? (byte) 1 : (byte) 0);
        dest.writeString(this.couponSid);
        dest.writeString(this.couponActorSid);
    }

    protected EventCoupon(Parcel in) {
        this.status = in.readInt();
        this.headerStatus = in.readInt();
        this.orderCoupSpus = in.createTypedArrayList(Spu.CREATOR);
        this.couponList = in.createTypedArrayList(CouponBean.CREATOR);
        // Any nonzero byte reads back as true.
        this.isUse = in.readByte() != 0;
        this.couponSid = in.readString();
        this.couponActorSid = in.readString();
    }

    /**
     * Android uses this to rebuild an EventCoupon from a Parcel, for example when one is passed
     * through a Bundle.
     */
    public static final Parcelable.Creator<EventCoupon> CREATOR = new Parcelable.Creator<EventCoupon>() {
        @Override
        public EventCoupon createFromParcel(Parcel source) {
            return new EventCoupon(source);
        }

        @Override
        public EventCoupon[] newArray(int size) {
            return new EventCoupon[size];
        }
    };
}
