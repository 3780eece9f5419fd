/*
 * Holds order data prepared before checkout: an amount, a list of SpusBean items, a purchase type,
 * and group-buying and limited-buying flags. It can be passed through a Parcel.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReadyOrderBean implements Parcelable {

    private String amount;

    private List<SpusBean> spus;

    private String purchaseType;

    private boolean groupBuying;

    private String groupBuyingSid;

    private boolean limitBuying;

    public boolean isLimitBuying() {
        return limitBuying;
    }

    public void setLimitBuying(boolean limitBuying) {
        this.limitBuying = limitBuying;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<SpusBean> getSpus() {
        return spus;
    }

    public void setSpus(List<SpusBean> spus) {
        this.spus = spus;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }

    public void setGroupBuying(boolean groupBuying) {
        this.groupBuying = groupBuying;
    }

    public String getGroupBuyingSid() {
        return groupBuyingSid;
    }

    public void setGroupBuyingSid(String groupBuyingSid) {
        this.groupBuyingSid = groupBuyingSid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        // Only amount and spus are written, so purchaseType, groupBuying, groupBuyingSid and
        // limitBuying come back as null or false after a parcel round trip. Writes must stay in
        // the order the Parcel constructor reads them.
        dest.writeList(this.spus);
    }

    public ReadyOrderBean() {
    }

    protected ReadyOrderBean(Parcel in) {
        this.amount = in.readString();
        // readList fills an existing list, so a fresh ArrayList is created first; the class loader
        // lets the parcel rebuild the SpusBean items.
        this.spus = new ArrayList<SpusBean>();
        in.readList(this.spus, SpusBean.class.getClassLoader());
    }

    /**
     * Used by the Android framework to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<ReadyOrderBean> CREATOR = new Parcelable.Creator<ReadyOrderBean>() {
        @Override
        public ReadyOrderBean createFromParcel(Parcel source) {
            return new ReadyOrderBean(source);
        }

        @Override
        public ReadyOrderBean[] newArray(int size) {
            return new ReadyOrderBean[size];
        }
    };
}
