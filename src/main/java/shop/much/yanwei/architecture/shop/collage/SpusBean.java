/*
 * Holds one order goods line, with ids, title, image, an int quantity and the amount as a string,
 * and flattens it to and from an Android Parcel. writeToParcel writes the seven fields in a fixed
 * sequence, and the protected Parcel constructor reads them back in that same sequence, while
 * CREATOR hooks that constructor into unparcelling. A new field has to be written and read at
 * matching positions, or every later field is read from the wrong slot.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods line of a ReadyOrderBean. Parcelable because ReadyOrderBean writes its list with
 * writeList. Not the same class as mine.bean.SpusBean or GoodsPrepareBean's SpusBean.
 */
public class SpusBean implements Parcelable {
    private String sid;
    private String spuSid;
    private String skuSid;
    private String title;
    private String imagePath;
    private int number;
    private String amount;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Leaves every String null and the number 0, for filling through the setters.
     */
    public SpusBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(this.sid);
        dest.writeString(this.spuSid);
        dest.writeString(this.skuSid);
        dest.writeString(this.title);
        dest.writeString(this.imagePath);
        // number is the only int; the reader must use readInt at this same position.
        dest.writeInt(this.number);
        dest.writeString(this.amount);
    }

    protected SpusBean(Parcel in) {
        this.sid = in.readString();
        this.spuSid = in.readString();
        this.skuSid = in.readString();
        this.title = in.readString();
        this.imagePath = in.readString();
        this.number = in.readInt();
        this.amount = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * be called CREATOR.
     */
    public static final Creator<SpusBean> CREATOR = new Creator<SpusBean>() {
        @Override
        public SpusBean createFromParcel(Parcel source) {
            return new SpusBean(source);
        }

        @Override
        public SpusBean[] newArray(int size) {
            return new SpusBean[size];
        }
    };
}
