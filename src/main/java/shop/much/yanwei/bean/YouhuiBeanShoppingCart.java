/*
 * Public-field holder for a cart's campaign list, each entry carrying two name strings.
 */
package shop.much.yanwei.bean;

import java.util.List;

public class YouhuiBeanShoppingCart {

    public List<CampaignList> campaignList;

    public static class CampaignList {
        public String promoteTypeName;
        public String name;

    }
}
