/*
 * Wraps the reply of an application call: a status code, a public message field and a nested Data
 * that holds only the sid.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Answer of an experience (compensation) application; data.sid is the new application.
 */
public class ApplyBean {
    private int code;
    public String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        public String sid;
    }
}
