/*
 * Lists the purchase types a goods can have; each constant's desc is spelled the same as its name,
 * and that text is what purchaseType strings are compared with.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

/**
 * Purchase types of a goods; desc is the server value of purchaseType.
 */
public enum EnumPurchaseType {

    /** Ordinary purchase. */
    COMMON("COMMON"),
    /** Direct purchase. */
    DIRECT("DIRECT"),
    /** Follow-bid purchase. */
    TRACKER_BID("TRACKER_BID");

    private final String desc;

    EnumPurchaseType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
