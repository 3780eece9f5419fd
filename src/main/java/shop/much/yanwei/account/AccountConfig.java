/*
 * Holds only compile-time String constants, which Java inlines into every class that reads them,
 * so a change needs those classes rebuilt.
 */
package shop.much.yanwei.account;

/**
 * Flavour settings of the yanwei build: WeChat app credentials, the one-key login SDK key and the
 * default channel. The credentials are placeholders to fill in for a real release.
 */
public class AccountConfig {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String authSdkInfo = "YOUR_ONE_KEY_LOGIN_SDK_KEY";
    /**
     * channel and channelName hold the same value.
     */
    public static final String channel = "yanwei";
    public static final String channelName = "yanwei";
}
