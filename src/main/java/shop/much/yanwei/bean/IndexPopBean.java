/*
 * Response envelope whose DataBean describes one ad: an id, an image, where a tap leads, and how
 * often the ad may appear. The same DataBean type is reused wherever an ad item of this shape is
 * needed.
 */
package shop.much.yanwei.bean;

/**
 * Home pop-up ad (TaipingInterface.getIndexPop); its DataBean is also the goods-detail banner ad item.
 */
public class IndexPopBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Identifies the ad itself, separately from its image and its link target.
         */
        private String adId;
        private String adImage;
        /**
         * 1 goods page (linkAddress = goods sid), 3 web page (linkAddress = url).
         */
        private int linkType;
        /**
         * Its meaning depends on linkType, so read linkType first; a linkType other than 1 or 3
         * has no mapping listed here.
         */
        private String linkAddress;
        /**
         * Seconds between two showings of the pop-up.
         */
        private int activityInterval;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdImage() {
            return adImage;
        }

        public void setAdImage(String adImage) {
            this.adImage = adImage;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }

        public int getActivityInterval() {
            return activityInterval;
        }

        public void setActivityInterval(int activityInterval) {
            this.activityInterval = activityInterval;
        }
    }
}
