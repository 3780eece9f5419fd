/*
 * Response envelope with a string payload and no nested type.
 */
package shop.much.yanwei.bean;

/**
 * Share title of a goods (getGoodsShareTitle); data is the title text.
 */
public class ShareTitleBean {

    private int code;
    private String message;
    /**
     * Null when the response has no data; check it before using it as a share title.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
