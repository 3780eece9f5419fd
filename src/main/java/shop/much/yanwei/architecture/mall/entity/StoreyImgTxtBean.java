/*
 * A plain data holder for one image-and-text entry. It carries identifiers (relation type, special
 * code, SPU id, associated content), display text, name and logo path, a set of price and discount
 * strings for different buyer groups, and layout values such as size, position, line count, price
 * style and colour. Every field is private and has a matching getter and setter. Each setter
 * stores the value as given, and each getter returns it as stored, with no validation, conversion
 * or default beyond Java's own.
 */
package shop.much.yanwei.architecture.mall.entity;

/**
 * The class is mutable and has only the implicit no-argument constructor, so an instance starts
 * empty and is filled field by field through its setters.
 */
public class StoreyImgTxtBean {

    /**
     * This is a primitive int, so a value that was never set reads as 0, not null. Code that
     * branches on it cannot tell "not set" apart from a type of 0.
     */
    private int relationType;

    private String logoPath;
    private String specialCode;
    private String spuSid;
    private String text;
    private String associateContent;
    private String name;

    /**
     * All prices are kept as strings, so this class does no rounding, currency formatting or
     * comparison. Whatever text is set, including null, comes back unchanged from the getter.
     */
    private String sellingPrice;
    private String employeePrice;
    private String memberPrice;
    private String groupPrice;
    private String groupHeaderPrice;
    private String limitBuyingPrice;

    /**
     * Discounts are also strings and are stored apart from the prices above. Nothing here derives
     * a discount from a price or keeps the two in step, so callers must set both themselves.
     */
    private String employeeDiscount;
    private String memberDiscount;
    private String groupDiscount;
    private String groupHeadDiscount;
    private String limitBuyingDiscount;

    /**
     * These are free-form strings, and no set of allowed values is checked here.
     */
    private String groupStyle;
    private String limitBuyingState;

    //员工节省金额
    private String employeeEconomizePrice;
    //员工赚
    private String employeeEarnPrice;
    //活动立减
    private String activityEconomizePrice;

    /**
     * displayLines, width and height are primitive ints that default to 0 when never set.
     * positionX and positionY are strings, so positions are neither parsed nor range-checked in
     * this class.
     */
    private int displayLines;
    private int width;
    private int height;
    private String positionX;
    private String positionY;
    /**
     * This is a boxed Integer and may be null. Unboxing the getter's result into an int without a
     * null check throws a NullPointerException.
     */
    private Integer imagePriceStyle;
    private String color;

    /**
     * This is boxed like imagePriceStyle, so null here means no value was supplied, and it must be
     * checked before unboxing.
     */
    private Integer groupType;

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getSpecialCode() {
        return specialCode;
    }

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAssociateContent() {
        return associateContent;
    }

    public void setAssociateContent(String associateContent) {
        this.associateContent = associateContent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDisplayLines() {
        return displayLines;
    }

    public void setDisplayLines(int displayLines) {
        this.displayLines = displayLines;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPositionX() {
        return positionX;
    }

    public void setPositionX(String positionX) {
        this.positionX = positionX;
    }

    public String getPositionY() {
        return positionY;
    }

    public void setPositionY(String positionY) {
        this.positionY = positionY;
    }

    /**
     * Returns the stored Integer as is, which is null until the setter is called with a value.
     */
    public Integer getImagePriceStyle() {
        return imagePriceStyle;
    }

    public void setImagePriceStyle(Integer imagePriceStyle) {
        this.imagePriceStyle = imagePriceStyle;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupHeaderPrice() {
        return groupHeaderPrice;
    }

    public void setGroupHeaderPrice(String groupHeaderPrice) {
        this.groupHeaderPrice = groupHeaderPrice;
    }

    public String getLimitBuyingPrice() {
        return limitBuyingPrice;
    }

    public void setLimitBuyingPrice(String limitBuyingPrice) {
        this.limitBuyingPrice = limitBuyingPrice;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public void setEmployeeDiscount(String employeeDiscount) {
        this.employeeDiscount = employeeDiscount;
    }

    public String getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(String memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public String getGroupDiscount() {
        return groupDiscount;
    }

    public void setGroupDiscount(String groupDiscount) {
        this.groupDiscount = groupDiscount;
    }

    public String getGroupHeadDiscount() {
        return groupHeadDiscount;
    }

    public void setGroupHeadDiscount(String groupHeadDiscount) {
        this.groupHeadDiscount = groupHeadDiscount;
    }

    public String getLimitBuyingDiscount() {
        return limitBuyingDiscount;
    }

    public void setLimitBuyingDiscount(String limitBuyingDiscount) {
        this.limitBuyingDiscount = limitBuyingDiscount;
    }

    public String getGroupStyle() {
        return groupStyle;
    }

    public void setGroupStyle(String groupStyle) {
        this.groupStyle = groupStyle;
    }

    public String getLimitBuyingState() {
        return limitBuyingState;
    }

    public void setLimitBuyingState(String limitBuyingState) {
        this.limitBuyingState = limitBuyingState;
    }

    public String getEmployeeEconomizePrice() {
        return employeeEconomizePrice;
    }

    public void setEmployeeEconomizePrice(String employeeEconomizePrice) {
        this.employeeEconomizePrice = employeeEconomizePrice;
    }

    public String getEmployeeEarnPrice() {
        return employeeEarnPrice;
    }

    public void setEmployeeEarnPrice(String employeeEarnPrice) {
        this.employeeEarnPrice = employeeEarnPrice;
    }

    public String getActivityEconomizePrice() {
        return activityEconomizePrice;
    }

    public void setActivityEconomizePrice(String activityEconomizePrice) {
        this.activityEconomizePrice = activityEconomizePrice;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * May return null, for the same reason as getImagePriceStyle.
     */
    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    /**
     * This is declared after the accessors but is an ordinary field like the others, with the same
     * plain getter and setter.
     */
    private String activitySid;

    public String getActivitySid() {
        return activitySid;
    }

    public void setActivitySid(String activitySid) {
        this.activitySid = activitySid;
    }
}
