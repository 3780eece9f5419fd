/*
 * Holds the launch ad answer: a status code and a message for the call and, in data, one ad with
 * its id, image, channel and link. It has only getters and setters and no logic of its own.
 */
package shop.much.yanwei.bean;

/**
 * Launch (open-screen) ad answer of ReadInterface.getAdCoopen.
 */
public class AdCoopenBean {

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

    /**
     * The single ad; linkType decides whether linkAddress is read as a goods sid or as a web
     * address.
     */
    public static class DataBean {
        private String adId;
        private String adImage;
        private String adChannel;
        /**
         * 1 goods page (linkAddress = goods sid), 3 web page (linkAddress = url).
         */
        private int linkType;
        private String linkAddress;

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

        public String getAdChannel() {
            return adChannel;
        }

        public void setAdChannel(String adChannel) {
            this.adChannel = adChannel;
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
    }
}
