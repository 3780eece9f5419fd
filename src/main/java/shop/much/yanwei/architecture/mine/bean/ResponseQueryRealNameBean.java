/*
 * Response holder with code, message and a primitive boolean data, filled from the server's reply
 * and read through getters.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Answer of the duplicate ID card check: data is true when the card number is already used.
 */
public class ResponseQueryRealNameBean {
    private int code;
    private String message;
    /**
     * Primitive, so a missing data field leaves false, which reads the same as a card number that
     * is not in use.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
