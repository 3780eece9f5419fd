/*
 * Plain holder for one goods entry, with a getter and setter per field and no logic. Prices and
 * the discount are kept as strings exactly as received, so any arithmetic has to parse them first.
 */
package shop.much.yanwei.architecture.shop.coupon.bean;

public class CouponGoodsBean {
    private boolean overseas;
    private String sid;
    private String title;
    /**
     * The employee fields hold strings as given, and nothing here relates them to sellingPrice.
     */
    private String employeeDiscount;
    private String employeeEarnPrice;
    private String employeeEconomizePrice;
    private String employeePrice;
    private String sellingPrice;
    /**
     * Integer rather than int, so an absent count stays null; callers that unbox it must check for
     * null first.
     */
    private Integer inventoryCount;
    private String mainImagePath;
    /**
     * Defaults to 2, like CouponGoodsBaseBean, which is the value CouponGoodsAdapter maps to its
     * double-column layout.
     */
    private int itemType = 2;

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public void setEmployeeDiscount(String employeeDiscount) {
        this.employeeDiscount = employeeDiscount;
    }

    public String getEmployeeEarnPrice() {
        return employeeEarnPrice;
    }

    public void setEmployeeEarnPrice(String employeeEarnPrice) {
        this.employeeEarnPrice = employeeEarnPrice;
    }

    public String getEmployeeEconomizePrice() {
        return employeeEconomizePrice;
    }

    public void setEmployeeEconomizePrice(String employeeEconomizePrice) {
        this.employeeEconomizePrice = employeeEconomizePrice;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public Integer getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(Integer inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public void setMainImagePath(String mainImagePath) {
        this.mainImagePath = mainImagePath;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
