/*
 * Holds the token, a state string, and the channel name, sid and mini-program id from one login
 * reply, all as strings with getters and setters.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Result of a one-key or WeChat login. state "USER_NEED_BIND_MOBILE" means the token is only good
 * for binding a phone; otherwise the channel fields go to AppConfig.setChannelCurrent.
 */
public class OneKeyLoginBean {
    /**
     * Null until set, so check it before storing or sending it.
     */
    private String token;
    /**
     * Matched as text, so the value must equal the constant exactly, case included.
     */
    private String state;
    private String channelName;
    private String channelSid;
    //小程序原始id
    private String miniOriginalId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelSid() {
        return channelSid;
    }

    public void setChannelSid(String channelSid) {
        this.channelSid = channelSid;
    }

    public String getMiniOriginalId() {
        return miniOriginalId;
    }

    public void setMiniOriginalId(String miniOriginalId) {
        this.miniOriginalId = miniOriginalId;
    }
}
