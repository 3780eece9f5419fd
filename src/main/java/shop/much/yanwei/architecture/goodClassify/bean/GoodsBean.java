/*
 * Holds one goods entry for the goods lists: identity fields, price and discount strings,
 * group-buy and limited-time fields, and purchase flags. It extends MultiItemEntity, so the same
 * object can sit in a list with several layouts, and itemType picks its row. Prices and discounts
 * are kept exactly as received, as strings; nothing here parses or formats them. The private
 * fields have getters but no setters, so the class itself never changes them after creation.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

/**
 * A goods of the goods lists (GoodsListAdapter, GalleryAdapter). itemType picks the row layout: 0 and 1
 * goods rows, 2 the guess-you-like strip, 5 a gallery cell. Not the price helper
 * shop.much.yanwei.bean.GoodsBean.
 */
public class GoodsBean extends MultiItemEntity {

    public String sid;
    public String title;
    /** Tag shown before the title. */
    public String label;
    /** Which price is shown: 1 selling price, 2 member price. */
    public int wxPriceState;
    /** Campaigns and coupons. */
    public YouhuiBean promotion;
    private String mainImagePath;
    /**
     * These are strings, so any comparison or arithmetic on a price needs parsing first, and a
     * missing value is null rather than 0.
     */
    private String sellingPrice;
    private String employeePrice;
    private String regularPrice;
    private String employeeDiscount;
    private String commonDiscount;
    /**
     * Group-buy values, all kept as strings and null when the answer leaves them out.
     */
    private String groupType;
    private String groupStyle;
    private String groupPrice;
    private String groupHeaderPrice;
    private String groupDiscount;
    private String groupHeadDiscount;
    private String groupPeopleNumber;
    /**
     * Limited-time purchase values; limitBuyInfo holds further detail as its own object and is
     * null when absent.
     */
    private String limitBuyingState;
    private String limitBuyingPrice;
    private String limitBuyingDiscount;
    private LimitBuyInfo limitBuyInfo;
    /** Compared with EnumPurchaseType desc. */
    private String purchaseType;
    /** Brand shown for a follow-bid goods. */
    private String trackerOrgName;
    private boolean overseas;
    /** Already added to the user's own shop page. */
    private boolean addPersonalPage;

    /**
     * Gives itemType 0, the ordinary goods row, to any object built without an explicit type.
     */
    public GoodsBean() {
        super(0);
    }

    /**
     * Builds rows that are not goods rows for the same list, e.g. new GoodsBean(2) for the
     * guess-you-like strip, so one adapter list can hold both kinds.
     */
    public GoodsBean(int itemType) {
        super(itemType);
    }

    public String getTitle() {
        return title;
    }

    public int getWxPriceState() {
        return wxPriceState;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public String getCommonDiscount() {
        return commonDiscount;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupStyle() {
        return groupStyle;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getGroupHeaderPrice() {
        return groupHeaderPrice;
    }

    public String getGroupDiscount() {
        return groupDiscount;
    }

    public String getGroupHeadDiscount() {
        return groupHeadDiscount;
    }

    public String getGroupPeopleNumber() {
        return groupPeopleNumber;
    }

    public String getLimitBuyingState() {
        return limitBuyingState;
    }

    public String getLimitBuyingPrice() {
        return limitBuyingPrice;
    }

    public String getLimitBuyingDiscount() {
        return limitBuyingDiscount;
    }

    public LimitBuyInfo getLimitBuyInfo() {
        return limitBuyInfo;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getTrackerOrgName() {
        return trackerOrgName;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public boolean isAddPersonalPage() {
        return addPersonalPage;
    }
}
