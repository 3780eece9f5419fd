/*
 * Mutable holder for one web-view share: image path, description, link URL and an int share kind,
 * plus a separate int type; all five fields go through plain getters and setters with no checks.
 */
package shop.much.yanwei.bean;

public class WebViewShareBean {
    /*
    * 分享图片
    * */
    public static final int SHARE_IMAGE  = 1;

    /*
    * 分享url
    * */
    public static final int SHARE_URL  = 2;

    /*
      分享图片
     */
    private String shareImagePath;

    /*
    * 分享的描述
    * */
    private String shareMessage;

    /*
    * 分享的连接
    * */
    private String shareLinkUrl;

    /*
    * 分享图片或者链接
    * */
    private int shareType;

    private int type;

    public int getShareType() {
        return shareType;
    }

    /**
     * Stores any int unchanged, including values other than the two codes.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
