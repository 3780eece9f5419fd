/*
 * Describes one flash-sale activity. Every field is public and also has a getter and setter, so
 * code may write fields directly and bypass the setters; no method checks or converts values.
 * Times, the price and the advance period are text, while stock and the purchase cap are ints that
 * read 0 until set.
 */
package shop.much.yanwei.architecture.shop.bean;

public class LimitBean {
    public boolean isLimitBuying() {
        return limitBuying;
    }

    public void setLimitBuying(boolean limitBuying) {
        this.limitBuying = limitBuying;
    }

    /**
     * Public as well as reachable through accessors; its boolean getter is isLimitBuying, and it
     * defaults to false.
     */
    public boolean limitBuying;

    public String getLimitActivityId() {
        return limitActivityId;
    }

    public void setLimitActivityId(String limitActivityId) {
        this.limitActivityId = limitActivityId;
    }

    public String limitActivityId;
    /**
     * UNSTART  未开抢
        START  已开抢
        ENDING  已结束
     */
    public String limitState;

    /**
     *
     *该抢购标题
     */
    public String limitTitle;

    /**
     * 	'该抢购显示范围 全部分销商：ALL 一级分销商(直营)：REGION_MANAGER 二级分销商(区域)：BRANCH_COMPANY 三级仓库：WAREHOUSE',
     */
    public String limitShowRange;

    /**
     * 是否显示该秒杀
     */
    public boolean limitIsShow;

    /**
     * 	'预热分钟'
     */
    public String limitAdvanceTime;

    /**
     * 开始时间
     */
    public String limitStartTime;

    /**
     * 结束时间
     */
    public String limitEndTime;

    /**
     * 现价
     */
    public String limitSellingPrice;

    /**
     * 库存
     */
    public int limitInventoryCount;

    /**
     * 	'抢购份数'
     */
    public int limitMax;


    /**
     代理机构编码
     */
    public String agentOrganCode;

    /**
     代理机构名称
     */
    public String agentOrganName;

    /**
     * limitState is free text; compare it with the listed words through equals, since nothing
     * rejects other values or null.
     */
    public String getLimitState() {
        return limitState;
    }

    public void setLimitState(String limitState) {
        this.limitState = limitState;
    }

    public String getLimitTitle() {
        return limitTitle;
    }

    public void setLimitTitle(String limitTitle) {
        this.limitTitle = limitTitle;
    }

    public String getLimitShowRange() {
        return limitShowRange;
    }

    public void setLimitShowRange(String limitShowRange) {
        this.limitShowRange = limitShowRange;
    }

    public boolean isLimitIsShow() {
        return limitIsShow;
    }

    public void setLimitIsShow(boolean limitIsShow) {
        this.limitIsShow = limitIsShow;
    }

    /**
     * Held as text although it counts minutes, so callers must parse it; Integer.parseInt throws
     * on a null or non-numeric value.
     */
    public String getLimitAdvanceTime() {
        return limitAdvanceTime;
    }

    public void setLimitAdvanceTime(String limitAdvanceTime) {
        this.limitAdvanceTime = limitAdvanceTime;
    }

    /**
     * Start and end times are stored as given, with no check that the start comes first.
     */
    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getLimitEndTime() {
        return limitEndTime;
    }

    public void setLimitEndTime(String limitEndTime) {
        this.limitEndTime = limitEndTime;
    }

    public String getLimitSellingPrice() {
        return limitSellingPrice;
    }

    public void setLimitSellingPrice(String limitSellingPrice) {
        this.limitSellingPrice = limitSellingPrice;
    }

    /**
     * 0 when unset, so an unset stock reads the same as one that has run out.
     */
    public int getLimitInventoryCount() {
        return limitInventoryCount;
    }

    public void setLimitInventoryCount(int limitInventoryCount) {
        this.limitInventoryCount = limitInventoryCount;
    }

    /**
     * Independent of limitInventoryCount; nothing here caps the purchase count by the stock or the
     * reverse.
     */
    public int getLimitMax() {
        return limitMax;
    }

    public void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
    }

    public String getAgentOrganCode() {
        return agentOrganCode;
    }

    /**
     * The agent code and name are set separately, and nothing keeps them matched.
     */
    public void setAgentOrganCode(String agentOrganCode) {
        this.agentOrganCode = agentOrganCode;
    }

    public String getAgentOrganName() {
        return agentOrganName;
    }

    public void setAgentOrganName(String agentOrganName) {
        this.agentOrganName = agentOrganName;
    }
}
