/*
 * A mutable data holder with twenty-seven private properties, each with one getter and one setter.
 * No accessor checks, converts or derives anything, so an instance holds exactly what was last
 * set. The fields cover a storey entry's ids, layout numbers, sort settings, logo, product
 * references, text, prices, size and an overseas flag. TextAdapter reads only getText.
 */
package shop.much.yanwei.architecture.mall.entity;

public class StoreySubBean {

    /**
     * Numeric fields start at 0 and strings at null until their setters run, so 0 can mean either
     * unset or a real zero.
     */
    private int storeyId;
    private int relationType;
    private int type;
    private int displayLines;
    private int sortWay;
    private String sortWayName;
    private String name;
    private String logoId;
    private String logoPath;
    private String spuId;
    /**
     * spuIds is a single String next to the singular spuId; this class never splits or parses it,
     * so any list format is up to its producers and readers.
     */
    private String spuIds;
    private String spuSid;
    private String spuName;
    private String text;
    private String associateContent;
    private int specialId;
    private int specialCode;
    /**
     * Prices are kept as strings, as in the other goods beans, so nothing here parses or rounds
     * them; code that compares prices must parse them itself.
     */
    private String sellingPrice;
    /**
     * width and height are plain ints; this class applies no unit, scaling or aspect ratio.
     */
    private int width;
    private int height;
    private boolean overseas;

    public int getStoreyId() {
        return storeyId;
    }

    public void setStoreyId(int storeyId) {
        this.storeyId = storeyId;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDisplayLines() {
        return displayLines;
    }

    public void setDisplayLines(int displayLines) {
        this.displayLines = displayLines;
    }

    public int getSortWay() {
        return sortWay;
    }

    public void setSortWay(int sortWay) {
        this.sortWay = sortWay;
    }

    public String getSortWayName() {
        return sortWayName;
    }

    public void setSortWayName(String sortWayName) {
        this.sortWayName = sortWayName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoId() {
        return logoId;
    }

    public void setLogoId(String logoId) {
        this.logoId = logoId;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSpuIds() {
        return spuIds;
    }

    public void setSpuIds(String spuIds) {
        this.spuIds = spuIds;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    /**
     * The only property TextAdapter shows; it stays null if the setter never ran.
     */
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

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public int getSpecialCode() {
        return specialCode;
    }

    public void setSpecialCode(int specialCode) {
        this.specialCode = specialCode;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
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

    /**
     * Follows the "is" prefix for a boolean, so the overseas accessors are isOverseas and
     * setOverseas.
     */
    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    /**
     * These fields follow the same private field, getter and setter pattern as those above;
     * declaring them after the accessors changes nothing at runtime.
     */
    private String mainImagePath;
    private String title;
    private String marketSellingPrice;
    private String sid;
    private String discount;
    /**
     * An int here, while CategoriGoodsBean.DataBean carries shareType as a String.
     */
    private int shareTypeCode;

    public String getMainImagePath() {
        return mainImagePath;
    }

    public void setMainImagePath(String mainImagePath) {
        this.mainImagePath = mainImagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarketSellingPrice() {
        return marketSellingPrice;
    }

    public void setMarketSellingPrice(String marketSellingPrice) {
        this.marketSellingPrice = marketSellingPrice;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getShareTypeCode() {
        return shareTypeCode;
    }

    public void setShareTypeCode(int shareTypeCode) {
        this.shareTypeCode = shareTypeCode;
    }


}
