/*
 * Data holder with public fields; most are read and written directly, and only a few have getters
 * or setters. Every field is a String, int or boolean, so Java serialization can carry the whole
 * object in a Bundle.
 */
package shop.much.yanwei.apshare;

import java.io.Serializable;

/**
 * What a goods share shows (title, prices, pictures, group-buy state). Filled field by field by the
 * share wrappers, passed to GoodShareActivity in a Bundle, and posted as GoodsLinkBeanPost.shareContent.
 */
public class ShareContentBean implements Serializable {

    public String spuId;
    public String shareTitle;
    /**
     * Prices and discount are kept as strings, with no numeric parsing or checks here.
     */
    public String sharePrice;
    public String regularPrice;
    public String discount;
    public String goodsTitle;
    public String goodsSubTitle;
    public String shareImage;
    /** Picture on the right side of the share card. */
    public String mainimage;
    /** Group-buy id. */
    public String groupId;
    /** Places still free in the group. */
    public String lessPeople;
    public String nickName;
    public String avatarUrl;
    public String channel;
    public String groupHeaderPrice;
    /** Page the share link opens. */
    public String url;
    public String agentOrganCode;
    public String agentOrganName;
    /** 0 ordinary share, 1 group-buy share, 2 share of a group being formed. */
    public int shareGroup;
    /** Which price the card shows: 1 selling price, 2 member price. */
    public int wxPriceState;
    /** People needed for the group. */
    public int groupNumber;
    /** Free shipping. */
    public boolean baoyou;
    /** The goods is in a limited-time sale. */
    public boolean isActivityGoods;
    public boolean showRegularPrice;

    public String getSpuId() {
        return spuId;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getAgentOrganCode() {
        return agentOrganCode;
    }

    public String getAgentOrganName() {
        return agentOrganName;
    }

    /**
     * Same as assigning the field directly; no check is made.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setShareGroup(int shareGroup) {
        this.shareGroup = shareGroup;
    }
}
