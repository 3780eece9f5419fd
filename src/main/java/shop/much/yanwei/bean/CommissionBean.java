/*
 * Holds commission figures for an item: a maximum commission price and a per-SKU minimum
 * commission price, both kept as text. It also holds a list of Commission entries, each giving the
 * return commission for one spuSid and skuSid pair. Nothing here converts the prices to numbers or
 * checks that the minimum is below the maximum.
 */
package shop.much.yanwei.bean;

import java.util.List;

public class CommissionBean {

    private String maxCommissionPrice;
    private String skuMinCommissionPrice;
    private List<Commission> returnCommission;

    public String getMaxCommissionPrice() {
        return maxCommissionPrice;
    }

    public void setMaxCommissionPrice(String maxCommissionPrice) {
        this.maxCommissionPrice = maxCommissionPrice;
    }

    public String getSkuMinCommissionPrice() {
        return skuMinCommissionPrice;
    }

    public void setSkuMinCommissionPrice(String skuMinCommissionPrice) {
        this.skuMinCommissionPrice = skuMinCommissionPrice;
    }

    public List<Commission> getReturnCommission() {
        return returnCommission;
    }

    public void setReturnCommission(List<Commission> returnCommission) {
        this.returnCommission = returnCommission;
    }

    /**
     * Inner class without static, so each Commission instance is bound to an enclosing
     * CommissionBean and can only be created directly through one, as outer.new Commission().
     */
    public class Commission {

        private String spuSid;
        private String skuSid;
        private String returnCommissionPrice;

        public String getSpuSid() {
            return spuSid;
        }

        public void setSpuSid(String spuSid) {
            this.spuSid = spuSid;
        }

        public String getSkuSid() {
            return skuSid;
        }

        public void setSkuSid(String skuSid) {
            this.skuSid = skuSid;
        }

        public String getReturnCommissionPrice() {
            return returnCommissionPrice;
        }

        public void setReturnCommissionPrice(String returnCommissionPrice) {
            this.returnCommissionPrice = returnCommissionPrice;
        }
    }
}
