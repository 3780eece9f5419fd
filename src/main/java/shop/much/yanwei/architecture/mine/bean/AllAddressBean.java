/*
 * Holds one reply for address lists: a status code, a text message and the list of address
 * entries, read and written through plain getters and setters.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

/**
 * Envelope of the address list and address search calls: code 200 is success, message explains a
 * failure.
 */
public class AllAddressBean {
    private int code;
    private String message;
    /**
     * Stays null until set, so callers check it before iterating.
     */
    private List<AddressBean> data;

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

    public List<AddressBean> getData() {
        return data;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
    }
}
