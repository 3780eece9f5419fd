/*
 * Plain address record with getters and setters that do no checks, made Parcelable so Android can
 * copy it through an Intent or Bundle. writeToParcel and the Parcel constructor must handle the
 * fifteen fields in the same order and with the same types, because a parcel carries no field
 * names. CREATOR is the entry the platform uses to rebuild instances from a parcel.
 */
package shop.much.yanwei.architecture.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {
    private String sid ;
    private String name ;
    private String zipCode ;
    private String userSid ;
    private String channelSid ;
    private String districtSid ;
    private String areaMergedName ;
    private String address ;
    private String mobile ;
    private boolean defaultSetting ;
    private String state ;
    private boolean isInvoice ;
    private boolean isEmpty ;
    private String matchWord ;
    private boolean isChoice;

    /**
     * Returns the flag as stored. Within this class it is set only by setEmpty and the Parcel
     * constructor.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getUserSid() {
        return userSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getChannelSid() {
        return channelSid;
    }

    public void setChannelSid(String channelSid) {
        this.channelSid = channelSid;
    }

    public String getDistrictSid() {
        return districtSid;
    }

    public void setDistrictSid(String districtSid) {
        this.districtSid = districtSid;
    }

    public String getAreaMergedName() {
        return areaMergedName;
    }

    public void setAreaMergedName(String areaMergedName) {
        this.areaMergedName = areaMergedName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isDefaultSetting() {
        return defaultSetting;
    }

    public void setDefaultSetting(boolean defaultSetting) {
        this.defaultSetting = defaultSetting;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isInvoice() {
        return isInvoice;
    }

    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
    }

    public String getMatchWord() {
        return matchWord;
    }

    public void setMatchWord(String matchWord) {
        this.matchWord = matchWord;
    }

    /**
     * Leaves every String null and every boolean false. writeString accepts null and readString
     * gives it back, so a bean built this way survives a parcel round trip unchanged.
     */
    public AddressBean() {
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only strings and bytes, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte each, 1 for true and 0 for false. For example, isChoice
        // true writes 1, and the reader turns any nonzero byte back into true.
        dest.writeByte(this.isChoice ? (byte) 1 : (byte) 0);
        // Strings follow in a fixed order. Adding a field here without a matching read at the same
        // position shifts every later value onto the wrong field.
        dest.writeString(this.sid);
        dest.writeString(this.name);
        dest.writeString(this.zipCode);
        dest.writeString(this.userSid);
        dest.writeString(this.channelSid);
        dest.writeString(this.districtSid);
        dest.writeString(this.areaMergedName);
        dest.writeString(this.address);
        dest.writeString(this.mobile);
        dest.writeByte(this.defaultSetting ? (byte) 1 : (byte) 0);
        dest.writeString(this.state);
        dest.writeByte(this.isInvoice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEmpty ? (byte) 1 : (byte) 0);
        dest.writeString(this.matchWord);
    }

    /**
     * Protected so that callers go through CREATOR. Its reads mirror writeToParcel one for one,
     * starting with the isChoice byte.
     */
    protected AddressBean(Parcel in) {
        this.isChoice = in.readByte() != 0;
        this.sid = in.readString();
        this.name = in.readString();
        this.zipCode = in.readString();
        this.userSid = in.readString();
        this.channelSid = in.readString();
        this.districtSid = in.readString();
        this.areaMergedName = in.readString();
        this.address = in.readString();
        this.mobile = in.readString();
        this.defaultSetting = in.readByte() != 0;
        this.state = in.readString();
        this.isInvoice = in.readByte() != 0;
        this.isEmpty = in.readByte() != 0;
        this.matchWord = in.readString();
    }

    /**
     * Parcelable requires a public static final field with exactly the name CREATOR, because
     * unparceling looks it up by that name.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new AddressBean[size];
        }
    };
}
