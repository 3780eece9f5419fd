/*
 * Describes a special page link with its sharing details: a share flag kept as an int, the URL,
 * the card type, and the sharer's id and identity. isShare is public yet also has accessors, so it
 * can be changed either way; when unset it reads 0.
 */
package shop.much.yanwei.bean;

public class SpecialScen {
    public int isShare;//	是否分享
    private String url;//	链接地址
    private String cardTypeEnum;//	卡片类别
    private String shareUserId;//	分享者ID
    private String cardSourceEnum;//	分享者身份

    public String getCardTypeEnum() {
        return cardTypeEnum;
    }

    public void setCardTypeEnum(String cardTypeEnum) {
        this.cardTypeEnum = cardTypeEnum;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public String getCardSourceEnum() {
        return cardSourceEnum;
    }

    public void setCardSourceEnum(String cardSourceEnum) {
        this.cardSourceEnum = cardSourceEnum;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
