/*
 * Bundles request-header values and user details for a web page, with three constructor shapes.
 * One takes ten header values, one takes those ten plus a name and nickname, and one takes only a
 * channel and token. Apart from the header-height accessor pair, the class has no getters.
 */
package shop.much.yanwei.bean;

import java.net.URLEncoder;

public class JsData {

    private String apiver;
    private String psid;
    /**
     * The field name is capitalized, unlike the others, so the constructors assign it without
     * this.
     */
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

    public JsData(String apiver, String psid, String contentType, String token, String lifecycle, String channel,
                  String merchant, String userSid, String appVer, String isEmployee) {
        this.apiver = apiver;
        this.psid = psid;
        ContentType = contentType;
        this.token = token;
        this.lifecycle = lifecycle;
        this.channel = channel;
        this.merchant = merchant;
        this.userSid = userSid;
        this.appVer = appVer;
        this.isEmployee = isEmployee;
    }

    public JsData(String apiver, String psid, String contentType, String token, String lifecycle, String channel,
                  String merchant, String userSid, String appVer, String isEmployee, String name, String nickname) {
        this.apiver = apiver;
        this.psid = psid;
        ContentType = contentType;
        this.token = token;
        this.lifecycle = lifecycle;
        this.channel = channel;
        this.merchant = merchant;
        this.userSid = userSid;
        this.appVer = appVer;
        this.isEmployee = isEmployee;
        // The one-argument URLEncoder.encode encodes with the platform default charset and turns a
        // space into '+', so "a b" is stored as "a+b"; a null name or nickname throws
        // NullPointerException here.
        this.name = URLEncoder.encode(name);
        this.nickname = URLEncoder.encode(nickname);
    }
    public JsData(String channel, String token){
           this.channel = channel;
           this.token = token;
           // Only this constructor sets client; after the other two it stays null.
           this.client = "ANDROID";
    }

    /**
     * headHeight is set by no constructor, so it stays null until this accessor pair's setter
     * runs.
     */
    public String getHeadHieght() {
        return headHeight;
    }

    public void setHeadHieght(String headHieght) {
        this.headHeight = headHieght;
    }
}
