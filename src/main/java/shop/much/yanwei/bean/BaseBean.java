/*
 * Holds a result code and two possible text fields, msg and message, and merges them when read
 * through getMsg.
 */
package shop.much.yanwei.bean;

/**
 * Result-only envelope: callers read code (200 = success) and show msg or message.
 * message is a public field because callers read it directly.
 */
public class BaseBean {

    private int code;
    private String msg;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The server's "msg"; falls back to "message" when the response has no msg key.
     */
    public String getMsg() {
        // Example: msg null and message "ok" gives "ok"; both null gives null; msg "fail" wins
        // over any message.
        return msg != null ? msg : message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
