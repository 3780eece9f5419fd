/*
 * Carries what a page needs to show one item, identified by spuSid, with links to outside shops: a
 * thirdDomainURL, a js string and a list of Items. Each Items entry names a shop and holds its
 * full link, a config id and a display priority. Fields are set and read through plain accessors
 * with no validation, and an unset list reads as null, not empty.
 */
package shop.much.yanwei.bean;

import java.util.List;

public class GoodsJsBean {

    private String thirdDomainURL;
    /**
     * The js value is only stored and returned here; nothing in this class runs or inspects it.
     */
    private String js;
    private String spuSid;
    private List<Items> configItems;

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getThirdDomainURL() {
        return thirdDomainURL;
    }

    public void setThirdDomainURL(String thirdDomainURL) {
        this.thirdDomainURL = thirdDomainURL;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public List<Items> getConfigItems() {
        return configItems;
    }

    public void setConfigItems(List<Items> configItems) {
        this.configItems = configItems;
    }

    public static class Items {
        private String configId;
        private String linkFullUrl;
        /**
         * Kept as text, so any numeric ordering needs parsing first: compared as strings, "10"
         * sorts before "9".
         */
        private String displayPriority;
        private String thirdShopName;

        public void setConfigId(String configId) {
            this.configId = configId;
        }

        public String getConfigId() {
            return configId;
        }

        public String getThirdShopName() {
            return thirdShopName;
        }

        public void setThirdShopName(String thirdShopName) {
            this.thirdShopName = thirdShopName;
        }

        public String getLinkFullUrl() {
            return linkFullUrl;
        }

        public void setLinkFullUrl(String linkFullUrl) {
            this.linkFullUrl = linkFullUrl;
        }

        public String getDisplayPriority() {
            return displayPriority;
        }

        public void setDisplayPriority(String displayPriority) {
            this.displayPriority = displayPriority;
        }
    }
}
