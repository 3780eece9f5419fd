/*
 * Wraps one page response: a status code, a message text and the MessageBean list. Fields hold
 * whatever was set; when unset, code is 0 and message and data are null.
 */
package shop.much.yanwei.architecture.message.bean;

import java.util.List;

/**
 * One page of messages of a type (ApiInterface.message). Written in Java so Kotlin callers get
 * platform types for message and data.
 */
public class MessageRoot {

    private int code;
    private String message;
    private List<MessageBean> data;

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

    public List<MessageBean> getData() {
        return data;
    }

    public void setData(List<MessageBean> data) {
        this.data = data;
    }
}
