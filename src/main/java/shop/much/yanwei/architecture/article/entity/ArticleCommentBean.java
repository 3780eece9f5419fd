/*
 * Holds the display data of one article comment. Only the like count and the liked flag have
 * setters, so a row can show a like or unlike without reloading.
 */
package shop.much.yanwei.architecture.article.entity;

/**
 * One comment under an article (ReadInterface.articleComments).
 */
public class ArticleCommentBean {

    private int commentId;
    private String userName;
    private String userImg;
    private String text;
    /** Milliseconds. */
    private long createTime;
    /** Like count; updated locally after a like or unlike. */
    private int ups;
    /** Liked by the current user. */
    private boolean prised;

    public int getCommentId() {
        return commentId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getText() {
        return text;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getUps() {
        return ups;
    }

    /**
     * Only ups and prised can change after parsing; every other field has a getter and no setter.
     */
    public void setUps(int ups) {
        this.ups = ups;
    }

    public boolean isPrised() {
        return prised;
    }

    public void setPrised(boolean prised) {
        this.prised = prised;
    }
}
