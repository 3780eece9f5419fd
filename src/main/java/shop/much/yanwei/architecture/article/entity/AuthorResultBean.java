/*
 * Holds the read-only data of one author search hit. The counts are kept as the received text, so
 * showing them needs no formatting but comparing them needs parsing.
 */
package shop.much.yanwei.architecture.article.entity;

/**
 * An author found by the author search (ReadInterface.searchAuthor).
 */
public class AuthorResultBean {

    private int userId;
    private String username;
    private String userImg;
    /** Number of articles, as text. */
    private String contentCount;
    /** Number of followers, as text. */
    private String subscriptionCount;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getContentCount() {
        return contentCount;
    }

    public String getSubscriptionCount() {
        return subscriptionCount;
    }
}
