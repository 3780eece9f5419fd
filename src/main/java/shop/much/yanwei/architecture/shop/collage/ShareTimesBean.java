/*
 * Response holder with code, message and an int count in data, each with a plain getter and
 * setter; an unset data reads as 0, the int default.
 */
package shop.much.yanwei.architecture.shop.collage;

/**
 * How often a sharer has shared a goods; data is the count.
 */
public class ShareTimesBean {
    private int code;
    private String message;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
