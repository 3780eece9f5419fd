/*
 * Holds one comment's author avatar and name, its text, score and picture paths as plain fields
 * with getters and setters and no logic. Every field keeps its default until set.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

/**
 * One comment in the static goods detail (GoodsDetailStaticBean.comments). No field is read yet;
 * the fields follow the other goods comment beans.
 */
public class CommentBodyBean {
    private String userAvatar;
    private String userName;
    private String content;
    /**
     * An int, so a comment with no score set reads as 0.
     */
    private int productScore;
    /**
     * Null until set, so a comment with no pictures may give null rather than an empty list.
     */
    private List<String> commentPic;

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getProductScore() {
        return productScore;
    }

    public void setProductScore(int productScore) {
        this.productScore = productScore;
    }

    public List<String> getCommentPic() {
        return commentPic;
    }

    public void setCommentPic(List<String> commentPic) {
        this.commentPic = commentPic;
    }
}
