/*
 * Plain data result of a channel switch, holding the new channel's sid and name, a token, and
 * miniOriginalId, with getters and setters only.
 */
package shop.much.yanwei.channel;

/**
 * Answer of switching channel (ApiInterface.currentChannel): the new channel and the token that
 * goes with it, saved through AppConfig.setChannelCurrent.
 */
public class ChannelChangeBean {

    private String channelSid;
    private String channelName;
    /**
     * Belongs to the channel in channelSid; store the two together so that the saved token and the
     * saved channel always refer to the same channel.
     */
    private String token;
    private String miniOriginalId;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMiniOriginalId() {
        return miniOriginalId;
    }

    public void setMiniOriginalId(String miniOriginalId) {
        this.miniOriginalId = miniOriginalId;
    }
}
