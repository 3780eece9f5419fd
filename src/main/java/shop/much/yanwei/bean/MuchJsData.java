/*
 * Like JsData, packs header values and user details for a web page. The full constructor also
 * fixes client to "ANDROID" and stores the channel name read from AppConfig's shared instance. It
 * takes isEmployee as an int and turns it into text, so 1 becomes "1".
 */
package shop.much.yanwei.bean;

import java.net.URLEncoder;

import shop.much.yanwei.constant.AppConfig;

public class MuchJsData {
    private String apiver;
    private String psid;
    private String ContentType;
    private String token;
    private String lifecycle;
    private String channel;
    private String merchant;
    private String userSid;
    private String appVer;
    private String isEmployee;
    private String client;
    private String headHeight;
    private String name;
    private String nickname;
    private String channelName;
    private String portrait;

    public MuchJsData(String apiver, String psid, String contentType, String token, String lifecycle, String channel,
                  String merchant, String userSid, String appVer, int isEmployee, String name,String nickname,String portrait) {
        this.apiver = apiver;
        this.psid = psid;
        ContentType = contentType;
        this.token = token;
        this.lifecycle = lifecycle;
        this.channel = channel;
        this.merchant = merchant;
        this.userSid = userSid;
        this.appVer = appVer;
        this.isEmployee = isEmployee + "";
        // Name and nickname are URL-encoded with the platform default charset, so a space becomes
        // '+'; either one being null throws NullPointerException.
        this.name = URLEncoder.encode(name);
        this.nickname = URLEncoder.encode(nickname);
        this.client = "ANDROID";
        this.channelName = AppConfig.getInstance().getChannelName();
        this.portrait = portrait;
    }
    /**
     * The short form sets only channel, token and client; every other field stays null.
     */
    public MuchJsData(String channel, String token){
           this.channel = channel;
           this.token = token;
           this.client = "ANDROID";
    }
}
