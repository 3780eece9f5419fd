/*
 * Wraps the user-info reply with a code, a message and a DataBean. The DataBean holds profile
 * strings plus a UserType and flattens itself to a Parcel in a fixed field order, which its Parcel
 * constructor reads back; CREATOR links the two. Any field that is added must be written and read
 * at the same position.
 */
package shop.much.yanwei.architecture.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import shop.much.yanwei.architecture.mine.eum.UserType;

/**
 * Envelope of the user-info call: a status code (200 is success), a message and the user data.
 */
public class MineInfoBean {

    private int code;
    private String message;
    /**
     * Stays null until set, so check it before reading its fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The signed-in user. Parcelable because SettingFragment receives it through its arguments
     * bundle.
     */
    public static class DataBean implements Parcelable {
        /**
         * sid has no setter; inside this class only the Parcel constructor assigns it.
         */
        private String sid;
        private String nickname;
        //真实姓名
        private String name;
        private String mobile;
        private String avatarImagePath;
        private String areaName;
        private String signature;
        //推手类型
        private String commissionType;
        /**
         * May be null when the server sends no type or an unknown one.
         */
        private UserType userType;

        /**
         * Empty constructor for building an instance through the setters; the Parcel constructor
         * below is the other way to create one.
         */
        public DataBean() {
        }

        public String getSid() {
            return sid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatarImagePath() {
            return avatarImagePath;
        }

        public void setAvatarImagePath(String avatarImagePath) {
            this.avatarImagePath = avatarImagePath;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getCommissionType() {
            return commissionType;
        }

        public void setCommissionType(String commissionType) {
            this.commissionType = commissionType;
        }

        /**
         * May return null, so check it before calling methods on it.
         */
        public UserType getUserType() {
            return userType;
        }

        public void setUserType(UserType userType) {
            this.userType = userType;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads.
            dest.writeString(this.sid);
            dest.writeString(this.nickname);
            dest.writeString(this.name);
            dest.writeString(this.mobile);
            dest.writeString(this.avatarImagePath);
            dest.writeString(this.areaName);
            dest.writeString(this.signature);
            dest.writeString(this.commissionType);
            // A null type is written as null and reads back as null.
            dest.writeString(this.userType == null ? null : this.userType.name());
        }

        /**
         * Reads nine strings in exactly the order writeToParcel wrote them. For example, swapping
         * two writes would put the nickname into sid.
         */
        protected DataBean(Parcel in) {
            this.sid = in.readString();
            this.nickname = in.readString();
            this.name = in.readString();
            this.mobile = in.readString();
            this.avatarImagePath = in.readString();
            this.areaName = in.readString();
            this.signature = in.readString();
            this.commissionType = in.readString();
            // The type travels as its enum constant name, so renaming a UserType constant breaks
            // reading parcels that were written under the old name.
            String type = in.readString();
            // valueOf throws IllegalArgumentException for any name that is not a constant of
            // UserType.
            this.userType = type == null ? null : UserType.valueOf(type);
        }

        /**
         * Android looks up this public static final field by the name CREATOR when it rebuilds a
         * DataBean from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of size null slots for the framework to fill.
                return new DataBean[size];
            }
        };
    }
}
