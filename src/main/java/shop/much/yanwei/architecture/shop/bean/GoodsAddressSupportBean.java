/*
 * Holds the delivery-check response: code and message give the call status, and data is a list of
 * maps whose values each carry a msgCode and a text message. Accessors only read and replace
 * fields.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;
import java.util.Map;

/**
 * Whether the goods of an order can be delivered to the chosen address. Each map in data is keyed
 * by spuSid.
 */
public class GoodsAddressSupportBean {
    private int code;
    private String message;
    /**
     * This is a list of maps rather than one map, so a lookup by key has to search each map in
     * turn. A null or empty list means no entry came back.
     */
    private List<Map<String, DataBean>> data;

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

    public List<Map<String, DataBean>> getData() {
        return data;
    }

    public void setData(List<Map<String, DataBean>> data) {
        this.data = data;
    }

    public static class DataBean {
        //1 = 可配送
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
}
