/*
 * Carries one WeChat authorisation code as an event; the code is set once in the constructor and
 * never changed.
 */
package shop.much.yanwei.architecture.loginSign.bean;

/**
 * EventBus event: the WeChat authorisation code the WXEntryActivity received, for LoginActivity.
 */
public class WxLoginEvent {

    private String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
