/*
 * Holds one reply with a code, a message and a single DataBean. The nested DataBean declares
 * nothing of its own, so every field of the list entry is available on it.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Detail of one experience (price compensation) application. Its DataBean has the fields of
 * ExpIngGoodsBean.DataBean, which callers copy it into.
 */
public class ExpDetailBean {
    private int code;
    private String message;
    /**
     * Null until set. Its type is a subtype of ExpIngGoodsBean.DataBean, so it is also assignable
     * to that type.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The same record as one entry of the list.
     */
    public static class DataBean extends ExpIngGoodsBean.DataBean {
    }
}
