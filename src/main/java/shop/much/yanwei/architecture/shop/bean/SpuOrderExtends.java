/*
 * Carries one optional text value and implements Parcelable so it can pass through an Android
 * Parcel, for example inside an Intent or Bundle.
 */
package shop.much.yanwei.architecture.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpuOrderExtends implements Parcelable {
    private String airVipCardMobile;

    public String getAirVipCardMobile() {
        return airVipCardMobile;
    }

    public void setAirVipCardMobile(String airVipCardMobile) {
        this.airVipCardMobile = airVipCardMobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; any added field
        // goes into both at the same position.
        dest.writeString(this.airVipCardMobile);
    }

    public SpuOrderExtends() {
    }

    protected SpuOrderExtends(Parcel in) {
        this.airVipCardMobile = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray only allocates the array
     * and leaves every slot null.
     */
    public static final Parcelable.Creator<SpuOrderExtends> CREATOR = new Parcelable.Creator<SpuOrderExtends>() {
        @Override
        public SpuOrderExtends createFromParcel(Parcel source) {
            return new SpuOrderExtends(source);
        }

        @Override
        public SpuOrderExtends[] newArray(int size) {
            return new SpuOrderExtends[size];
        }
    };
}
