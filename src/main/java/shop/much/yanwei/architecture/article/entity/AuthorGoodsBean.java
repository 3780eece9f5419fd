/*
 * Holds the read-only display data of one recommended goods: ids, title, image, both prices as
 * text, and its promotion data. It has no setters, so only parsing fills it.
 */
package shop.much.yanwei.architecture.article.entity;

/**
 * A goods recommended in an article.
 */
public class AuthorGoodsBean {

    private String sid;
    private String title;
    private String mainImagePath;
    private String sellingPrice;
    private String regularPrice;
    /** Campaigns and coupons of the goods. */
    private PromoteRspBean promoteRsp;

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    /**
     * May be null, so check it before reading campaigns or coupons.
     */
    public PromoteRspBean getPromoteRsp() {
        return promoteRsp;
    }
}
