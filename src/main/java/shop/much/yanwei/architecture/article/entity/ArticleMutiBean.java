/*
 * Carries one row of the article lists as a single flat object with article fields, topic fields
 * with their nested articles, and ad fields. Which group holds data depends on the kind of row;
 * the others stay null or 0. Only type, selected and the two channel values have setters, and
 * everything else comes from the parsed answer.
 */
package shop.much.yanwei.architecture.article.entity;

import java.util.List;

/**
 * One row of the article lists (channel, search, collection). The lists pick the row layout from
 * type, which the presenters set after loading (article, picture article, topic, ad).
 */
public class ArticleMutiBean {

    /** Row layout; set locally, not sent by the server. */
    private int type;
    private int id;
    private int channelId;
    private int contentId;
    /** Nonzero for a topic row. */
    private int topicId;
    private String topicName;
    private int picSize;
    private String title;
    private String titleImg;
    private String userName;
    private String origin;
    /** 0 original (shows userName), otherwise reprint (shows origin). */
    private int copyright;
    private int readCount;
    /** Milliseconds. */
    private long releaseDate;
    private String adId;
    /** Set only on ad rows. */
    private String adImage;
    private String adTitle;
    private String advName;
    private String advType;
    private String linkAddress;
    private int linkType;
    private String phoneNumber;
    /** 1 shows the "ad" label. */
    private int showAdLabel;
    /** Ad style; 3 is a video ad. */
    private int typeId;
    private int channelFixed;
    private int channelPerms;
    /** Articles of a topic row. */
    private List<ContentListVoBean> contentListVo;
    /** Local selection in the collection list edit mode. */
    private boolean selected;

    public int getType() {
        return type;
    }

    /**
     * The server does not send type, so it stays 0 until set here. A row handed to a list without
     * this call is drawn with whatever layout 0 maps to.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getPicSize() {
        return picSize;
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

    public String getOrigin() {
        return origin;
    }

    public int getCopyright() {
        return copyright;
    }

    public int getReadCount() {
        return readCount;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdvName() {
        return advName;
    }

    public String getAdvType() {
        return advType;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getShowAdLabel() {
        return showAdLabel;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setChannelFixed(int channelFixed) {
        this.channelFixed = channelFixed;
    }

    public void setChannelPerms(int channelPerms) {
        this.channelPerms = channelPerms;
    }

    /**
     * Returns the field itself, so it is null whenever the answer had no list.
     */
    public List<ContentListVoBean> getContentListVo() {
        return contentListVo;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * A local flag only; changing it sends nothing to the server. A new row starts false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** An article inside a topic row. */
    public static class ContentListVoBean {

        private int contentId;
        private String title;
        private String titleImg;
        private String userName;
        private String origin;
        private int copyright;
        private int readCount;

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

        public String getOrigin() {
            return origin;
        }

        public int getCopyright() {
            return copyright;
        }

        public int getReadCount() {
            return readCount;
        }
    }
}
