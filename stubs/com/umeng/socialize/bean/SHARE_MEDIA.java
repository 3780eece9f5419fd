// Stand-in for the Umeng share SDK's platform list (not served here): only the platforms the app names.
package com.umeng.socialize.bean;

/** A share target, with the package of the client app it needs on the device. */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    TENCENT("com.tencent.WBlog"),
    ALIPAY("com.eg.android.AlipayGphone");

    private final String clientPackage;

    SHARE_MEDIA(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    /** Package name of the platform's client app. */
    public String getClientPackage() {
        return clientPackage;
    }
}
