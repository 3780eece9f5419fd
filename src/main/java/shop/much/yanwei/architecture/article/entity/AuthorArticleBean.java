/*
 * Represents one row of an author or topic list as a single flat object with article, topic and ad
 * fields at once; itemType decides which group holds data. itemType is the only value with a
 * setter, but the public fields can also be written directly.
 */
package shop.much.yanwei.architecture.article.entity;

/**
 * A topic or article of an author (ReadInterface.topicContents / authorArticles). The presenters set
 * itemType after loading: 3 topic header, 1 article, 4 ad (adImage set). The adapters read
 * some values as fields, others through getters.
 */
public class AuthorArticleBean {

    /** Row layout; set locally. */
    private int itemType;
    public int id;
    public int channelId;
    public int contentId;
    public String title;
    private String titleImg;
    public String userName;
    private int userId;
    public String origin;
    public int copyright;
    private int readCount;
    /** Milliseconds. */
    public long releaseDate;
    private int topicId;
    private String topicName;
    private String description;
    private String termEnd;
    public String adImage;
    public String adTitle;
    public String advName;
    public String advType;
    public String linkAddress;
    public int linkType;
    public String phoneNumber;
    /** Ad style; 3 is a video ad. */
    public int typeId;

    public int getItemType() {
        return itemType;
    }

    /**
     * itemType stays 0 until set, and 0 is none of the row kinds 1, 3 or 4. Every loaded item
     * therefore needs this call before it reaches an adapter.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public String getOrigin() {
        return origin;
    }

    public int getCopyright() {
        return copyright;
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * Returns the same public releaseDate field that adapters may read directly, so both paths see
     * one value.
     */
    public long getReleaseDate() {
        return releaseDate;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getDescription() {
        return description;
    }

    public String getTermEnd() {
        return termEnd;
    }
}
