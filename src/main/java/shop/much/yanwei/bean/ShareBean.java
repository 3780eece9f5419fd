/*
 * Describes one share option: a share type, an int resource and a display name. The two-argument
 * constructor leaves shareType at 0, so to carry any other type use the three-argument form or the
 * setter.
 */
package shop.much.yanwei.bean;

/**
 * 描述：分享的实体封装类
 */
public class ShareBean {

    private int shareType;
    private int resource;
    private String shareName;

    public ShareBean(int resource, String shareName) {
        this.resource = resource;
        this.shareName = shareName;
    }

    public ShareBean(int shareType, int resource, String shareName) {
        this.shareType = shareType;
        this.resource = resource;
        this.shareName = shareName;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
