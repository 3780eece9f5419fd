/*
 * Holds only code and message, so the result is told entirely by code, and message carries the
 * text to show.
 */
package shop.much.yanwei.bean;

/**
 * Answer of the login verification-code request: 200 sent, 98080 needs the picture check first.
 */
public class LoginVerificationBean {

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
