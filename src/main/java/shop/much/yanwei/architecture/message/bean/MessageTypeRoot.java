/*
 * Same envelope shape as MessageRoot, but data holds MessageTypeBean rows. When unset, code is 0
 * and message and data stay null.
 */
package shop.much.yanwei.architecture.message.bean;

import java.util.List;

/**
 * Message types with their unread counts (ApiInterface.messageTypes).
 */
public class MessageTypeRoot {

    private int code;
    private String message;
    private List<MessageTypeBean> data;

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

    public List<MessageTypeBean> getData() {
        return data;
    }

    public void setData(List<MessageTypeBean> data) {
        this.data = data;
    }
}
