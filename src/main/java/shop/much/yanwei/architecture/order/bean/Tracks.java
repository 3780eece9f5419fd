/*
 * Holds one logistics step as plain strings: the carrier text, the raw time and a formatted time.
 */
package shop.much.yanwei.architecture.order.bean;

/**
 * One logistics step: the carrier's text and its time.
 */
public class Tracks {
    //物流描述
    private String context;
    /**
     * Raw time string; no parsing is done here, so its format is whatever the sender used.
     */
    private String time;
    //格式化后的时间
    private String ftime;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }
}
