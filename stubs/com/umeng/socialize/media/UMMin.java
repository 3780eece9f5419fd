// Stand-in for the Umeng share SDK's WeChat mini-program medium (not served here): only the members the app
// calls. Kotlin callers use path, title and userName as properties.
package com.umeng.socialize.media;

/** A mini-program card: fallback web page, page path and the mini program's original id (userName). */
public class UMMin extends BaseMediaObject {

    private final String webpageUrl;
    private String path;
    private String userName;

    public UMMin(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String toUrl() {
        return webpageUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
