/*
 * Holds the settings of one limited-time purchase: activity identifiers, title, start, end and
 * server times as strings, price, discount, stock and limit counts, plus a lifecycle State and a
 * ShowRange. Apart from getters and setters, the class offers only a shallow clone.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

import java.io.Serializable;

public class LimitBuyInfo implements Serializable, Cloneable {
    private String activityId;
    private String activitySid;
    private String title;
    /**
     * Start, end and server times are plain strings; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String limitPrice;
    private String limitBuyingDiscount;
    /**
     * The primitive ints read 0 until set. limitMax is a boxed Integer that stays null until set
     * and throws NullPointerException if it is unboxed then.
     */
    private int limitInventory;
    private int wantToBuy;
    private String serverTime;
    // 区域价
    private String areaPrice;
    // 提前提醒时间
    private String advanceTime;
    /**
     * showRange and state are null until set.
     */
    private ShowRange showRange;
    private State state;
    /**
     * 商品真实限购数
     */
    private Integer limitMax;

    public String getAreaPrice() {
        return areaPrice;
    }

    public void setAreaPrice(String areaPrice) {
        this.areaPrice = areaPrice;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    public String getLimitBuyingDiscount() {
        return limitBuyingDiscount;
    }

    public void setLimitBuyingDiscount(String limitBuyingDiscount) {
        this.limitBuyingDiscount = limitBuyingDiscount;
    }

    public void setLimitPrice(String limitPrice) {
        this.limitPrice = limitPrice;
    }

    public int getLimitInventory() {
        return limitInventory;
    }

    public void setLimitInventory(int limitInventory) {
        this.limitInventory = limitInventory;
    }

    public int getWantToBuy() {
        return wantToBuy;
    }

    public void setWantToBuy(int wantToBuy) {
        this.wantToBuy = wantToBuy;
    }

    public String getAdvanceTime() {
        return advanceTime;
    }

    public void setAdvanceTime(String advanceTime) {
        this.advanceTime = advanceTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowRange(ShowRange showRange) {
        this.showRange = showRange;
    }

    public ShowRange getShowRange() {
        return showRange;
    }

    public Integer getLimitMax() {
        return limitMax;
    }

    public void setLimitMax(Integer limitMax) {
        this.limitMax = limitMax;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivitySid() {
        return activitySid;
    }

    public void setActivitySid(String activitySid) {
        this.activitySid = activitySid;
    }

    /**
     * Lifecycle states with codes 1 to 5 in declaration order, where des repeats the constant
     * name. Nothing here maps a code back to a constant.
     */
    public enum State{
        Created(1, "Created"),
        Advance(2, "Advance"),
        Process(3, "Process"),
        Closed(4, "Closed"),
        Finished(5, "Finished");
        private int stateCode;
        private String des;

        State(int stateCode, String des) {
            this.stateCode = stateCode;
            this.des = des;
        }

        public int getStateCode() {
            return stateCode;
        }

        /**
         * Enum constants are single shared instances, so this setter changes the code everywhere
         * the constant is used.
         */
        public void setStateCode(int stateCode) {
            this.stateCode = stateCode;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    /**
     * Display targets with codes 0 to 2, where ALL has code 0.
     */
    public enum ShowRange{
        ALL(0, "全部显示"),
        APP(1, "app显示"),
        WX(2, "微信小程序");

        ShowRange(int code, String des) {
            this.code = code;
            this.des = des;
        }

        private int code;
        private String des;

        public int getCode() {
            return code;
        }

        /**
         * The same shared-instance rule as State.setStateCode applies here.
         */
        public void setCode(int code) {
            this.code = code;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    /**
     * Copies through Object.clone, which succeeds because the class implements Cloneable. The copy
     * is shallow and shares the same string, Integer and enum references, but setting a field on
     * one object leaves the other unchanged. Because the method is protected, only this package or
     * a subclass can call it.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
