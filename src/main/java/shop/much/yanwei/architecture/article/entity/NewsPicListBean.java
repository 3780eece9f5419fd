/*
 * Holds an author's picture list data and moves it between Android components as a Parcelable. The
 * protected constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR calls that constructor. Both orders must therefore change together.
 */
package shop.much.yanwei.architecture.article.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsPicListBean implements Parcelable {

    /**
     * subControl : 1
     * authorId : 2
     * name : 作者1
     * intro : 垃圾作者，一辈子也也翻不了身,让你下地狱作者1
     */

    public String activeSrc;
    public int subControl;
    public int authorId;
    public String name;
    public String pic;
    public String intro;
    public List<String> imgSrcSet;

    /**
     * Reordering one read without the matching write shifts every later value. For example,
     * reading subControl before imgSrcSet would take list data as an int.
     */
    protected NewsPicListBean(Parcel in) {
        activeSrc = in.readString();
        imgSrcSet = in.createStringArrayList();
        subControl = in.readInt();
        authorId = in.readInt();
        name = in.readString();
        pic = in.readString();
        intro = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activeSrc);
        // A null list is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(imgSrcSet);
        dest.writeInt(subControl);
        dest.writeInt(authorId);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(intro);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsPicListBean> CREATOR = new Creator<NewsPicListBean>() {
        @Override
        public NewsPicListBean createFromParcel(Parcel in) {
            return new NewsPicListBean(in);
        }

        @Override
        public NewsPicListBean[] newArray(int size) {
            return new NewsPicListBean[size];
        }
    };
}
