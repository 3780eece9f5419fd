/*
 * Holds the read-only display data of one followed author: name, avatar, signature and follow
 * time. It has no setters, so only parsing fills it.
 */
package shop.much.yanwei.architecture.article.entity;

/**
 * An author the user follows (ReadInterface.myAttentAuthor). The class name is spelled as its
 * callers spell it.
 */
public class AttentAuhorBean {

    private String username;
    private String userImg;
    private String userSignature;
    /** When the user started following, milliseconds. */
    private long createdTime;

    public String getUsername() {
        return username;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
