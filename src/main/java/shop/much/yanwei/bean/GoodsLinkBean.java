/*
 * Envelope of code and message only; a data payload, if the server sends one, has nowhere to go in
 * this class.
 */
package shop.much.yanwei.bean;

/**
 * Answer of posting or reading a goods share link id; callers ignore its content.
 */
public class GoodsLinkBean {

    private int code;
    private String message;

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
}
