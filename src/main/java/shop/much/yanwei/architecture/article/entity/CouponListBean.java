package shop.much.yanwei.architecture.article.entity;

/**
 * Not Serializable, unlike CampaignListBean, though PromoteRspBean holds a list of these.
 */
public class CouponListBean {

    /**
     * name : 平台优惠卷测试_驻货
     * promoteTypeName : TGS
     */

    public String name;
    public String promoteTypeName;
}
