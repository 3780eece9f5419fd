/*
 * Carries one coupon's details plus two UI flags, selected and collapsible, and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must stay
 * in lockstep, handling the same fields in the same order with matching types. CREATOR is what the
 * platform uses to rebuild an instance. Adding a field means adding its write and its read at the
 * same position in both methods.
 */
package shop.much.yanwei.architecture.shop.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBean implements Parcelable {
    private String couName;
    private String coupContent;
    private boolean coupPreState;
    private boolean coupNotYet;
    private String coupSid;
    private String couponSid;
    private String coutType;
    private String endTime;
    /**
     * Kept as Integer so that a missing value stays null, and parcelled with writeValue for the
     * same reason.
     */
    private Integer fullNum;
    private int linkType;
    private String linkValue;
    private boolean receiveCoup;
    private String startTime;
    private String subNum;
    private String useExplain;
    private int validDay;
    /**
     * UI state that is parcelled along with the data, so it survives the round trip.
     */
    private boolean isSelected;
    private boolean isCollapsible;
    private String coupActualAmount;

    public String getCouName() {
        return couName;
    }

    public void setCouName(String couName) {
        this.couName = couName;
    }

    public String getCoupContent() {
        return coupContent;
    }

    public void setCoupContent(String coupContent) {
        this.coupContent = coupContent;
    }

    public boolean isCoupPreState() {
        return coupPreState;
    }

    public void setCoupPreState(boolean coupPreState) {
        this.coupPreState = coupPreState;
    }


    public String getCoupSid() {
        return coupSid;
    }

    public void setCoupSid(String coupSid) {
        this.coupSid = coupSid;
    }

    public String getCoutType() {
        return coutType;
    }

    public void setCoutType(String coutType) {
        this.coutType = coutType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public boolean isReceiveCoup() {
        return receiveCoup;
    }

    public void setReceiveCoup(boolean receiveCoup) {
        this.receiveCoup = receiveCoup;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSubNum() {
        return subNum;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    public String getUseExplain() {
        return useExplain;
    }

    public void setUseExplain(String useExplain) {
        this.useExplain = useExplain;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * May return null, unlike the other numeric getters in this class.
     */
    public Integer getFullNum() {
        return fullNum;
    }

    public void setFullNum(Integer fullNum) {
        this.fullNum = fullNum;
    }

    public String getCouponSid() {
        return couponSid;
    }

    public void setCouponSid(String couponSid) {
        this.couponSid = couponSid;
    }

    public boolean isCollapsible() {
        return isCollapsible;
    }

    public void setCollapsible(boolean collapsible) {
        isCollapsible = collapsible;
    }

    public String getCoupActualAmount() {
        return coupActualAmount;
    }

    public void setCoupActualAmount(String coupActualAmount) {
        this.coupActualAmount = coupActualAmount;
    }

    public boolean isCoupNotYet() {
        return coupNotYet;
    }

    public void setCoupNotYet(boolean coupNotYet) {
        this.coupNotYet = coupNotYet;
    }

    /**
     * No-argument constructor for building an empty instance and filling it through setters.
     */
    public CouponBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couName);
        dest.writeString(this.coupContent);
        // Booleans have no direct slot here, so each is written as one byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.coupPreState ? (byte) 1 : (byte) 0);
        dest.writeByte(this.coupNotYet ? (byte) 1 : (byte) 0);
        dest.writeString(this.coupSid);
        dest.writeString(this.couponSid);
        dest.writeString(this.coutType);
        dest.writeString(this.endTime);
        // writeValue also records the value's type, so a null is written and read back as null,
        // which writeInt could not carry.
        dest.writeValue(this.fullNum);
        dest.writeInt(this.linkType);
        dest.writeString(this.linkValue);
        dest.writeByte(this.receiveCoup ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeString(this.subNum);
        dest.writeString(this.useExplain);
        dest.writeInt(this.validDay);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCollapsible ? (byte) 1 : (byte) 0);
        dest.writeString(this.coupActualAmount);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, because shifting a single read misaligns
     * every later field.
     */
    protected CouponBean(Parcel in) {
        this.couName = in.readString();
        this.coupContent = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.coupPreState = in.readByte() != 0;
        this.coupNotYet = in.readByte() != 0;
        this.coupSid = in.readString();
        this.couponSid = in.readString();
        this.coutType = in.readString();
        this.endTime = in.readString();
        // readValue needs the class loader, and a null written above comes back as null.
        this.fullNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.linkType = in.readInt();
        this.linkValue = in.readString();
        this.receiveCoup = in.readByte() != 0;
        this.startTime = in.readString();
        this.subNum = in.readString();
        this.useExplain = in.readString();
        this.validDay = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.isCollapsible = in.readByte() != 0;
        this.coupActualAmount = in.readString();
    }

    /**
     * The platform looks up this exact name to recreate instances; newArray only sizes an empty
     * array.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
