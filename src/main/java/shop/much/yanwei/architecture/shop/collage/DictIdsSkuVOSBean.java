/*
 * Plain data holder for a skuSid, an orderDictSidStr and two boolean flags, sell and groupSell. It
 * has only getters and setters, and both flags are false until set.
 */
package shop.much.yanwei.architecture.shop.collage;

public class DictIdsSkuVOSBean {
    private String skuSid;

    private String orderDictSidStr;

    private boolean sell;

    private boolean groupSell;

    public String getSkuSid() {
        return skuSid;
    }

    public void setSkuSid(String skuSid) {
        this.skuSid = skuSid;
    }

    public String getOrderDictSidStr() {
        return orderDictSidStr;
    }

    public void setOrderDictSidStr(String orderDictSidStr) {
        this.orderDictSidStr = orderDictSidStr;
    }

    public boolean isSell() {
        return sell;
    }

    public void setSell(boolean sell) {
        this.sell = sell;
    }

    public boolean isGroupSell() {
        return groupSell;
    }

    public void setGroupSell(boolean groupSell) {
        this.groupSell = groupSell;
    }
}
