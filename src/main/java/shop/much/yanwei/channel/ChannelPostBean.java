/*
 * Copies the current user and channel values out of the AppConfig singleton when it is
 * constructed, URL-encoding the token as UTF-8, and then holds them as plain fields. The getters
 * and setters only read and write those copies. toString joins them into a single pipe-separated
 * line.
 */
package shop.much.yanwei.channel;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.EncodeUtils;

import shop.much.yanwei.constant.AppConfig;

public class ChannelPostBean {

    private String userSid;
    private String token;
    private String channelSid;
    private String channelName;
    private String miniOriginalId;


    /**
     * The values are read once, here, so later changes in AppConfig do not reach an existing
     * instance.
     */
    public ChannelPostBean() {
        this.userSid = AppConfig.getInstance().getUserSid();
        String token = AppConfig.getInstance().getToken();
        // The token is encoded only at construction; setToken stores whatever string it is given
        // without encoding it.
        this.token = EncodeUtils.urlEncode(token, "utf-8");
        this.channelSid = AppConfig.getInstance().getChannelCode();
        this.channelName = AppConfig.getInstance().getChannelName();
        miniOriginalId = AppConfig.getInstance().getMinNameCode();
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    public String getUserSid() {
        return userSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getMiniOriginalId() {
        return miniOriginalId;
    }

    public void setMiniOriginalId(String miniOriginalId) {
        this.miniOriginalId = miniOriginalId;
    }


    @NonNull
    @Override
    public String toString() {
        // For example, userSid "u1" and channelSid "c1" produce
        // "userSid:u1|token:…|channelSid:c1|…"; a null field appears as the text "null".
        return "userSid:" + userSid + "|token:" + this.token + "|channelSid:" + this.channelSid +
                "|channelName:" + this.channelName +
                "|miniOriginalId:" + this.miniOriginalId
                ;
    }
}
