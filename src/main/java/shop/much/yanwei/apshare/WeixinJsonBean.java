/*
 * Plain mutable holder for share-related values: a product id, link id, agent organization code
 * and name, coupon code, group-buying id, source code, card type and source, sharing user and user
 * id, plus an isShare flag. Each getter returns its field and each setter stores the value as
 * given, with no checks or derived values, so nulls and empty strings pass straight through.
 * Several fields are public and can be set directly, bypassing the setters, while coupon, source,
 * card type, card source and sharing user can only be changed through their setters.
 */
package shop.much.yanwei.apshare;

public class WeixinJsonBean {
    /**
     * An int, not a boolean: nothing here limits it to 0 or 1, and it stays 0 until set.
     */
    public int isShare;
    public String spuSid;
    public String linkId;
    public String agentOrganCode;
    public String agentOrganName;
    private String couponCode;
    public String groupBuyingSid;//拼团参数

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    private String sourceCode;

    public String getCardTypeEnum() {
        return cardTypeEnum;
    }

    public void setCardTypeEnum(String cardTypeEnum) {
        this.cardTypeEnum = cardTypeEnum;
    }

    public String getCardSourceEnum() {
        return cardSourceEnum;
    }

    public void setCardSourceEnum(String cardSourceEnum) {
        this.cardSourceEnum = cardSourceEnum;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    private String cardTypeEnum;
    private String cardSourceEnum;
    private String shareUserId;
    public String userId;

    public String getAgentOrganCode() {
        return agentOrganCode;
    }

    public void setAgentOrganCode(String agentOrganCode) {
        this.agentOrganCode = agentOrganCode;
    }

    public String getAgentOrganName() {
        return agentOrganName;
    }

    public void setAgentOrganName(String agentOrganName) {
        this.agentOrganName = agentOrganName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    /**
     * Returns the raw int, so callers decide what a nonzero value means.
     */
    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getGroupBuyingSid() {
        return groupBuyingSid;
    }

    public void setGroupBuyingSid(String groupBuyingSid) {
        this.groupBuyingSid = groupBuyingSid;
    }
}
