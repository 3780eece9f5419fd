/*
 * Turns a StoreyGoodsBean into the values of a ShareContentBean. The constructor picks one of two
 * cases: group type 5 gives a group share, carrying the sharer's name and avatar from AppConfig
 * and the count of people still needed; any other type gives a plain share priced from the
 * limit-buying state or the member price. Fields shared by both cases are copied last. build
 * copies the stored values into a new ShareContentBean on each call.
 */
package shop.much.yanwei.architecture.mine;

import android.text.TextUtils;

import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.constant.AppConfig;

public class ShareGoodsWrapper {

    /**
     * 1 for a group share (group type 5), 0 for any other goods.
     */
    private int shareGroup;
    public String lessPeople;
    public boolean baoyou;
    public String goodsSubTitle;
    private String sharePrice;
    private String discount;
    private String regularPrice;
    private String shareImage;
    private String shareTitle;
    private String nickName;
    private String avatarUrl;
    private String groupId;
    private String wxPriceState;
    private String spuId;
    private String groupStyle;
    private String agentOrganCode;
    private String agentOrganName;

    public ShareGoodsWrapper(StoreyGoodsBean goodsBean) {
        // getGroupType is checked for null before comparing it with 5, so goods without a group
        // type take the plain-share branch.
        if (goodsBean.getGroupType() != null && goodsBean.getGroupType() == 5) {
            StringBuilder msg = new StringBuilder();
            String name = AppConfig.getInstance().getName();
            if (TextUtils.isEmpty(name)) {
                // When the account name is empty, the nickname is used both in the share title and
                // as nickName.
                name = AppConfig.getInstance().getNickName();
            }
            String imgSrc = AppConfig.getInstance().getUserAvatar();
            nickName = name;
            avatarUrl = imgSrc;
            shareGroup = 1;
            if (!TextUtils.isEmpty(goodsBean.getLessPeople())) {
                lessPeople = goodsBean.getLessPeople();
            } else {
                // When the bean gives no remaining-people text, it is computed from the group
                // size; for a group of 3, the sharer counts as one and "2" is stored.
                lessPeople = String.valueOf(goodsBean.getGroupPeopleNumber() - 1);
            }
            // The "Group" style uses the leader price and discount, and builds a title from the
            // sharer's name, the leader price and the goods name. Any other style uses the plain
            // group price and the goods name alone.
            if ("Group".equals(goodsBean.getGroupStyle())) {
                sharePrice = goodsBean.getGroupHeaderPrice();
                discount = goodsBean.getGroupHeadDiscount();
                msg.append(name + "邀你当团长，");
                msg.append(goodsBean.getGroupHeaderPrice() + "元拿下" + goodsBean.getSpuName());
                shareTitle = msg.toString();
            } else {
                sharePrice = goodsBean.getGroupPrice();
                discount = goodsBean.getGroupDiscount();
                shareTitle = goodsBean.getSpuName();
            }
        } else {
            shareGroup = 0;
            // Only the exact states "Advance" and "Process" use the limit-buying price; any other
            // state, including null, falls back to the member price and discount.
            if ("Advance".equals(goodsBean.getLimitBuyingState()) || "Process".equals(goodsBean.getLimitBuyingState())) {
                sharePrice = goodsBean.getLimitBuyingPrice();
                discount = goodsBean.getLimitBuyingPrice();
            } else {
                sharePrice = goodsBean.getMemberPrice();
                discount = goodsBean.getMemberDiscount();
            }
            // The goods name is preferred, and the title is used when the name is null or empty.
            shareTitle = !TextUtils.isEmpty(goodsBean.getSpuName()) ? goodsBean.getSpuName() : goodsBean.getTitle();
        }
        baoyou = goodsBean.isPolicyDefault();
        regularPrice = goodsBean.getRegularPrice();
        goodsSubTitle = goodsBean.getSubTitle();
        shareImage = goodsBean.getMainImagePath();
        // Any value is turned into text here, and build parses it back into an int.
        wxPriceState = goodsBean.getWxPriceState() + "";
        spuId = goodsBean.getSpuSid();
        agentOrganCode = goodsBean.getAgentOrganCode();
        agentOrganName = goodsBean.getAgentOrganName();
    }

    /**
     * Each call returns a new ShareContentBean. shareTitle fills both goodsTitle and shareTitle.
     */
    public ShareContentBean build() {
        ShareContentBean shareContentBean = new ShareContentBean();
        shareContentBean.agentOrganCode = agentOrganCode;
        shareContentBean.agentOrganName = agentOrganName;
        shareContentBean.avatarUrl = avatarUrl;
        shareContentBean.baoyou = baoyou;
        shareContentBean.discount = discount;
        shareContentBean.goodsSubTitle = goodsSubTitle;
        shareContentBean.goodsTitle = shareTitle;
        shareContentBean.groupId = groupId;
        shareContentBean.lessPeople = lessPeople;
        shareContentBean.shareImage = shareImage;
        shareContentBean.nickName = nickName;
        shareContentBean.regularPrice = regularPrice;
        shareContentBean.sharePrice = sharePrice;
        shareContentBean.shareGroup = shareGroup;
        shareContentBean.spuId = spuId;
        // Throws NumberFormatException when the stored text is not a plain decimal integer.
        shareContentBean.wxPriceState = Integer.parseInt(wxPriceState);
        shareContentBean.shareTitle = shareTitle;
        return shareContentBean;
    }
}
