/*
 * A single public field, set once by the constructor and sent as the login body.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Request body of the WeChat login: the auth code WeChat gave the app.
 */
public class WxLoginParam {
    public String code;

    public WxLoginParam(String code) {
        this.code = code;
    }
}
