/*
 * Plain holder of a delivery check result, a numeric code and a message text, set and read through
 * accessors with no logic.
 */
package shop.much.yanwei.architecture.shop.bean;

/**
 * Whether the chosen area can be delivered to; msgCode 1 means yes, msg explains otherwise.
 */
public class SupportDeliverBean {
    private int msgCode;
    private String msg;

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
