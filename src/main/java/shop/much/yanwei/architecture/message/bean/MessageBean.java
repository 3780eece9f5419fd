/*
 * Carries one message record: its text, type, link, read state, push settings, time window and
 * targeting rule strings. It also reports a view type, so a multi-type list adapter from the
 * BaseRecyclerViewAdapterHelper library can pick a layout for each item. The constructor fixes the
 * item type, and setItemType can change it later. All other fields start as null, 0 or false until
 * they are set.
 */
package shop.much.yanwei.architecture.message.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageBean implements MultiItemEntity {
    /**
     * This is the value getItemType returns, and the adapter chooses the row layout from it. It is
     * expected to match one of the ITEM_TYPE_ values below.
     */
    private int itemType;

    /**
     * These are the two item-type values, 0 and 1, passed to the constructor or to setItemType.
     */
    public static int ITEM_TYPE_PUBLIC = 0;
    public static int ITEM_TYPE_IMAGE = 1;

    private String sid;
    private String title;
    private String text;
    private String type;
    private String event;
    private String url;
    /**
     * Read state is stored as an int rather than a boolean, so callers compare numbers instead of
     * testing a flag.
     */
    private int read;
    private String customParam;
    private boolean push;
    private String pushMode;
    /**
     * Start and end times are kept as strings exactly as given. No parsing or ordering check
     * happens here, so nothing stops endTime from preceding startTime.
     */
    private String startTime;
    private String endTime;
    private String userSid;
    /**
     * The targeting rules are kept as single raw strings, and any splitting into individual ids is
     * left to the code that reads them.
     */
    private String ruleOs;
    private String ruleAppVer;
    private String ruleAreaSids;
    private String ruleOrganSids;
    private String receiverSids;
    /**
     * timeStr is a separate display string. This class never derives it from startTime or endTime.
     */
    private String timeStr;

    /**
     * There is no no-argument constructor, so any code that creates a MessageBean must supply the
     * item type.
     */
    public MessageBean(int itemType) {
        this.itemType = itemType;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getCustomParam() {
        return customParam;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public String getPushMode() {
        return pushMode;
    }

    public void setPushMode(String pushMode) {
        this.pushMode = pushMode;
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

    public String getUserSid() {
        return userSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getRuleOs() {
        return ruleOs;
    }

    public void setRuleOs(String ruleOs) {
        this.ruleOs = ruleOs;
    }

    public String getRuleAppVer() {
        return ruleAppVer;
    }

    public void setRuleAppVer(String ruleAppVer) {
        this.ruleAppVer = ruleAppVer;
    }

    public String getRuleAreaSids() {
        return ruleAreaSids;
    }

    public void setRuleAreaSids(String ruleAreaSids) {
        this.ruleAreaSids = ruleAreaSids;
    }

    public String getRuleOrganSids() {
        return ruleOrganSids;
    }

    public void setRuleOrganSids(String ruleOrganSids) {
        this.ruleOrganSids = ruleOrganSids;
    }

    public String getReceiverSids() {
        return receiverSids;
    }

    public void setReceiverSids(String receiverSids) {
        this.receiverSids = receiverSids;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /**
     * Lets a bean built with one type be switched later, for example from ITEM_TYPE_PUBLIC (0) to
     * ITEM_TYPE_IMAGE (1). The adapter reads the new value the next time it asks for the type.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Required by MultiItemEntity; the returned value is what the adapter switches on to pick a
     * layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
