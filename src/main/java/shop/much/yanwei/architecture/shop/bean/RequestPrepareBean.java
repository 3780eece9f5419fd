/*
 * Carries an order-preparation request, the outer totals and flags plus a list of SpusBean goods
 * lines, and lets it pass between components as a Parcel. Both classes write their fields in
 * writeToParcel and read them back in a protected Parcel constructor that CREATOR calls. A Parcel
 * holds no field names, so the two sides must keep the same order and types; the outer class
 * writes its line list with writeTypedList and rebuilds it through SpusBean.CREATOR. A new field
 * must therefore be added at the same position in both the writer and the reader of its class.
 */
package shop.much.yanwei.architecture.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Request of the order preparation (确认订单) call, serialised to JSON as the body. Parcelable
 * because GoodsPrepareFragment keeps it in its arguments to prepare again after a count change.
 */
public class RequestPrepareBean implements Parcelable {
    //商品总金额
    private String amount;
    //是否拼团
    private boolean groupBuying;
    //参团的团sid
    private String groupBuyingSid;
    //是否限时购
    private boolean limitBuying;
    /**
     * Each line carries its own count and amount; nothing in this class derives the outer amount
     * from them, so callers must keep the two consistent.
     */
    private List<SpusBean> spus;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }

    public void setGroupBuying(boolean groupBuying) {
        this.groupBuying = groupBuying;
    }

    public void setGroupBuyingSid(String groupBuyingSid) {
        this.groupBuyingSid = groupBuyingSid;
    }

    public void setLimitBuying(boolean limitBuying) {
        this.limitBuying = limitBuying;
    }

    public List<SpusBean> getSpus() {
        return spus;
    }

    public void setSpus(List<SpusBean> spus) {
        this.spus = spus;
    }

    /**
     * Used when the request is built up with the setters; the Parcel constructor further down is
     * reached only through CREATOR.
     */
    public RequestPrepareBean() {
    }

    /**
     * One goods line of the request.
     */
    public static class SpusBean implements Parcelable {
        private String sid;
        /**
         * spuSid and skuSid identify the goods and its chosen specification; like every price
         * below, they are plain strings that are carried unchanged, so no rounding or parsing
         * happens here.
         */
        private String spuSid;
        private String skuSid;
        //规格名
        private String name;
        private String title;
        private String imagePath;
        //购买数量
        private int number;
        //该行金额
        private String amount;
        private String sellingPrice;
        private String regularPrice;
        private String employeePrice;
        private String costPrice;
        //商品类型
        private String type;
        /**
         * version is an int in the Parcel and sits between type and the limitBuying byte, so its
         * place there must not move.
         */
        private int version;
        private boolean limitBuying;
        //限时购活动id
        private String limitActivityId;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getRegularPrice() {
            return regularPrice;
        }

        public void setRegularPrice(String regularPrice) {
            this.regularPrice = regularPrice;
        }

        public String getEmployeePrice() {
            return employeePrice;
        }

        public void setEmployeePrice(String employeePrice) {
            this.employeePrice = employeePrice;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public boolean isLimitBuying() {
            return limitBuying;
        }

        public void setLimitBuying(boolean limitBuying) {
            this.limitBuying = limitBuying;
        }

        public String getLimitActivityId() {
            return limitActivityId;
        }

        public void setLimitActivityId(String limitActivityId) {
            this.limitActivityId = limitActivityId;
        }
        //团购订单sid
        public String groupSid;

        public SpusBean() {
        }

        @Override
        public int describeContents() {
            // No field is a file descriptor, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads.
            dest.writeString(this.sid);
            dest.writeString(this.spuSid);
            dest.writeString(this.skuSid);
            dest.writeString(this.name);
            dest.writeString(this.title);
            dest.writeString(this.imagePath);
            dest.writeInt(this.number);
            dest.writeString(this.amount);
            dest.writeString(this.sellingPrice);
            dest.writeString(this.regularPrice);
            dest.writeString(this.employeePrice);
            dest.writeString(this.costPrice);
            dest.writeString(this.type);
            dest.writeInt(this.version);
            // A boolean travels as one byte, 1 for true and 0 for false; the reader turns any
            // non-zero byte back into true.
            dest.writeByte(this.limitBuying ? (byte) 1 : (byte) 0);
            dest.writeString(this.limitActivityId);
            dest.writeString(this.groupSid);
        }

        /**
         * Reads in exactly the order writeToParcel wrote; swapping two readString calls would
         * silently exchange values, for example sid and spuSid, without any error.
         */
        protected SpusBean(Parcel in) {
            this.sid = in.readString();
            this.spuSid = in.readString();
            this.skuSid = in.readString();
            this.name = in.readString();
            this.title = in.readString();
            this.imagePath = in.readString();
            this.number = in.readInt();
            this.amount = in.readString();
            this.sellingPrice = in.readString();
            this.regularPrice = in.readString();
            this.employeePrice = in.readString();
            this.costPrice = in.readString();
            this.type = in.readString();
            this.version = in.readInt();
            this.limitBuying = in.readByte() != 0;
            this.limitActivityId = in.readString();
            this.groupSid = in.readString();
        }

        /**
         * Used by Parcel and by the outer createTypedArrayList to rebuild each goods line.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(this.amount);
        dest.writeByte(this.groupBuying ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupBuyingSid);
        dest.writeByte(this.limitBuying ? (byte) 1 : (byte) 0);
        // Writes the list size and then each line through SpusBean.writeToParcel, or a single -1
        // for a null list.
        dest.writeTypedList(this.spus);
    }

    /**
     * Mirrors writeToParcel step by step: amount, the groupBuying byte, groupBuyingSid, the
     * limitBuying byte, then the typed list.
     */
    protected RequestPrepareBean(Parcel in) {
        this.amount = in.readString();
        this.groupBuying = in.readByte() != 0;
        this.groupBuyingSid = in.readString();
        this.limitBuying = in.readByte() != 0;
        // A null list written by writeTypedList reads back as null.
        this.spus = in.createTypedArrayList(SpusBean.CREATOR);
    }

    /**
     * Lets a Bundle or Intent rebuild the request from its Parcel.
     */
    public static final Creator<RequestPrepareBean> CREATOR = new Creator<RequestPrepareBean>() {
        @Override
        public RequestPrepareBean createFromParcel(Parcel source) {
            return new RequestPrepareBean(source);
        }

        @Override
        public RequestPrepareBean[] newArray(int size) {
            return new RequestPrepareBean[size];
        }
    };
}
