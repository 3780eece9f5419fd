/*
 * Has the same shape as WxLoginEvent but is a separate type, so only subscribers to this type
 * receive it and not the other one.
 */
package shop.much.yanwei.architecture.loginSign.bean;

/**
 * EventBus event: the WeChat authorisation code the WXEntryActivity received, for OneKeyLoginActivity.
 */
public class WxOneKeyEvent {

    private String code;

    public WxOneKeyEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
