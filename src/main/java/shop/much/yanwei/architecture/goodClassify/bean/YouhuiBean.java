/*
 * Holds a product's promotions as two public lists: campaigns, each with a name, a type name and a
 * list of named rules, and coupons, each with a sid, a type name and a name.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

import java.util.List;

public class YouhuiBean {

    public List<CampaignList> campaignList;
    public List<CouponList> couponList;

    public static class CampaignList {

        public String name;
        public String promoteTypeName;
        public List<Rules> rules;

        public static class Rules {

            public String name;
        }
    }

    public static class CouponList {
        public String promoteSid;
        public String promoteTypeName;
        private String ruleName;
        public String name;
        private String discount;
    }
}
