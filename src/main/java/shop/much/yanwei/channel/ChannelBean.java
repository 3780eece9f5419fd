/*
 * A channel entry that combines a sid and a name from the server with a local check flag that the
 * picker toggles.
 */
package shop.much.yanwei.channel;

/**
 * One sales channel the logged-in phone number belongs to (ApiInterface.getChannelData).
 * check is local state only: the channel currently marked in the channel picker.
 */
public class ChannelBean {

    private String channelSid;
    private String channelName;
    /**
     * Starts false for every entry; keeping exactly one entry true is left to the code that calls
     * setCheck.
     */
    private boolean check;

    public String getChannelSid() {
        return channelSid;
    }

    public void setChannelSid(String channelSid) {
        this.channelSid = channelSid;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
