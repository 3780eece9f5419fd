/*
 * Envelope with only code and message; any data the server sends has no field here to receive it.
 */
package shop.much.yanwei.bean;

/**
 * Answer of posting an article share link id; callers ignore its content.
 */
public class ArticleLinkBean {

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
