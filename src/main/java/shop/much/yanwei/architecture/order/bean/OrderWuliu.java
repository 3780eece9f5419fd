/*
 * Holds the reply to a logistics query: a numeric code and a message with accessors, plus a public
 * data field whose nested DataBean carries the list of Tracks steps.
 */
package shop.much.yanwei.architecture.order.bean;

import java.util.List;

/**
 * Logistics query result. data is read as a field; tracks are newest first.
 */
public class OrderWuliu {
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
    public DataBean data;

    public static class DataBean {
        public List<Tracks> tracks;
    }
}
