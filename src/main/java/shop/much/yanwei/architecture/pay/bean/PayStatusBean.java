/*
 * Holds a payment status reply: a numeric code, a message, and the state as a Status constant that
 * callers can switch on.
 */
package shop.much.yanwei.architecture.pay.bean;

/**
 * Payment state of an order. data is null when the server sends a state not listed in Status.
 */
public class PayStatusBean {
    private int code;
    private String message;
    /**
     * A switch on a null enum throws NullPointerException, so check data before switching on it.
     */
    private Status data;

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

    public Status getData() {
        return data;
    }

    public void setData(Status data) {
        this.data = data;
    }

    /**
     * Gson maps the JSON string onto the constant of the same name.
     */
    public enum Status {
        //支付成功
        Success,
        //支付中
        Pending,
        //支付失败
        Fail
    }
}
