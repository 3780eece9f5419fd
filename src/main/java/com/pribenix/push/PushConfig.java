/*
 * Compile-time constants for the push setup: the app key and secret for the push agent, the app
 * IDs and keys that PushHelper passes to the Xiaomi and Meizu registrars, and the broadcast action
 * sent when device registration finishes.
 */
package com.pribenix.push;

public class PushConfig {
    /**
     * 友盟推送相关Key值
     */
    public static final String PUSH_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String PUSH_APP_SECRET = "YOUR_UMENG_APP_SECRET";

    /**
     * 华为推送相关Key值
     */
    @Deprecated
    public static final String APP_HUAWEI = "YOUR_HUAWEI_APP_ID";

    /**
     * 小米推送相关Key值
     */
    public static final String APP_XIAO_MI = "YOUR_XIAOMI_APP_ID";
    public static final String KEY_XIAO_MI = "YOUR_XIAOMI_APP_KEY";


    /**
     * 魅族推送相关Key值
     */
    public static final String APP_MEI_ZU = "YOUR_MEIZU_APP_ID";
    public static final String KEY_MEI_ZU = "YOUR_MEIZU_APP_KEY";

    public static final String YAN_WEI = "YanWei";

    /**
     * 更新推送状态通知状态变化
     */
    public static final String UPDATE_STATUS_ACTION = "shop.much.yanwei.action.UPDATE_STATUS";
}
