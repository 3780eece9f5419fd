// Stand-in for the Umeng share SDK's platform keys (not served here): the members the app's start-up calls.
package com.umeng.socialize;

/** The WeChat app id and secret given at start-up; WXCallbackActivity uses the id. */
public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    public static synchronized void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static synchronized String getWeixinAppId() {
        return weixinAppId;
    }

    public static synchronized String getWeixinAppSecret() {
        return weixinAppSecret;
    }
}
