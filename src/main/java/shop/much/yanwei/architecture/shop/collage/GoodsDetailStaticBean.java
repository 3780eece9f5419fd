/*
 * Data holder for product detail statistics: a count, rate and score strings each paired with a
 * compare flag, a favourite flag, counts of bad and picture comments, and a list of
 * CommentBodyBean. All fields are public and also have getters and setters. toString prints every
 * field.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

public class GoodsDetailStaticBean {
    /**
     * Counts are long; the scores below are kept as strings, not numbers.
     */
    public long count;
    public String rate;
    public String score;
    /**
     * Belongs with score, just as shopServerCompare belongs with shopServer and logisticsCompare
     * with logisticsScore.
     */
    public boolean scoreCompare;
    public String shopServer;
    public boolean shopServerCompare;
    public String logisticsScore;
    public boolean logisticsCompare;
    public boolean favoriteProduct;
    public long badCommentCount;
    public long picCommentCount;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isScoreCompare() {
        return scoreCompare;
    }

    public void setScoreCompare(boolean scoreCompare) {
        this.scoreCompare = scoreCompare;
    }

    public String getShopServer() {
        return shopServer;
    }

    public void setShopServer(String shopServer) {
        this.shopServer = shopServer;
    }

    public boolean isShopServerCompare() {
        return shopServerCompare;
    }

    public void setShopServerCompare(boolean shopServerCompare) {
        this.shopServerCompare = shopServerCompare;
    }

    public String getLogisticsScore() {
        return logisticsScore;
    }

    public void setLogisticsScore(String logisticsScore) {
        this.logisticsScore = logisticsScore;
    }

    public boolean isLogisticsCompare() {
        return logisticsCompare;
    }

    public void setLogisticsCompare(boolean logisticsCompare) {
        this.logisticsCompare = logisticsCompare;
    }

    public boolean isFavoriteProduct() {
        return favoriteProduct;
    }

    public void setFavoriteProduct(boolean favoriteProduct) {
        this.favoriteProduct = favoriteProduct;
    }

    public long getBadCommentCount() {
        return badCommentCount;
    }

    public void setBadCommentCount(long badCommentCount) {
        this.badCommentCount = badCommentCount;
    }

    public long getPicCommentCount() {
        return picCommentCount;
    }

    public void setPicCommentCount(long picCommentCount) {
        this.picCommentCount = picCommentCount;
    }

    /**
     * Returns the stored list itself, so callers can change it.
     */
    public List<CommentBodyBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBodyBean> comments) {
        this.comments = comments;
    }

    /**
     * Declared after its accessors; Java field order does not affect them.
     */
    public List<CommentBodyBean> comments;

    @Override
    public String toString() {
        // String fields print in single quotes, so a null score prints as 'null'. The comment list
        // prints through List.toString, using each CommentBodyBean's own toString.
        return "GoodsDetailStaticBean{" +
                "count=" + count +
                ", rate='" + rate + '\'' +
                ", score='" + score + '\'' +
                ", scoreCompare=" + scoreCompare +
                ", shopServer='" + shopServer + '\'' +
                ", shopServerCompare=" + shopServerCompare +
                ", logisticsScore='" + logisticsScore + '\'' +
                ", logisticsCompare=" + logisticsCompare +
                ", favoriteProduct=" + favoriteProduct +
                ", badCommentCount=" + badCommentCount +
                ", picCommentCount=" + picCommentCount +
                ", comments=" + comments +
                '}';
    }
}
