/*
 * Parsed from a page's ad-click message: adType picks the action, linkUrl is the outside link for
 * type 1, and spuSid is the item for type 2, as MuchJsInterface.detailAdClickedInfo reads them.
 */
package shop.much.yanwei.bean;

public class MuchJsGoodsBean {
    private int adType;
    private String linkUrl;
    private String spuSid;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }
}
