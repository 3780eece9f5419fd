/*
 * Serializable, so a whole message can be put into a dialog's arguments bundle and read back
 * there.
 */
package shop.much.yanwei.bean;

import java.io.Serializable;

/**
 * In-app push message (ApiInterface.getAppInner); handed to ShopPushDialog through its arguments.
 */
public class PushDataBean implements Serializable {

    /**
     * Sent back to updateAppInner to mark the message read or closed.
     */
    private String _id;
    private String title;
    private String text;
    /**
     * What the dialog opens: 1 and 2 the servant page, 3 the coupons, 4 the fans page.
     */
    private int type;

    /**
     * The accessor names keep the underscore so that they line up with the _id field.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
