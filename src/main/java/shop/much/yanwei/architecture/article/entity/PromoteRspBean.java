/*
 * Groups the coupon list and the campaign list of one promotion response; each list stays null
 * until assigned.
 */
package shop.much.yanwei.architecture.article.entity;

import java.io.Serializable;
import java.util.List;

public class PromoteRspBean implements Serializable {

    public List<CouponListBean> couponList;
    public List<CampaignListBean> campaignList;

}
