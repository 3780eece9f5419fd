// Stand-in for the Umeng share SDK's web-link medium (not served here): only the members the app calls.
package com.umeng.socialize.media;

/** A link to share, with title, description and thumbnail. */
public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
