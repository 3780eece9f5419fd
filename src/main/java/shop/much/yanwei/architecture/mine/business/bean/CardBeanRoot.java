/*
 * Response holder that wraps the card in DataBean. A caller reads the card, changes fields through
 * the setters and sends the same DataBean back. Image paths and sids come in pairs, but only the
 * paths have getters, so the sids are written by the caller and never read through this class.
 * channelLogoImagePath and state have no setters and keep whatever the server sent.
 */
package shop.much.yanwei.architecture.mine.business.bean;

/**
 * The user's business card. The DataBean is also the request body that saves an edited card, so
 * every field Gson reads back out goes to the server as it stands.
 */
public class CardBeanRoot {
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
     * Static, so a DataBean can be built and sent on its own without a CardBeanRoot.
     */
    public static class DataBean {
        private String name;
        private String phone;
        //个性签名
        private String signature;
        //形象照
        private String imagePath;
        /**
         * It has a setter but no getter, and it is set by the caller next to imagePath.
         */
        private String imageSid;
        //微信二维码
        private String wxImagePath;
        private String wxImageSid;
        /**
         * There is no setter, so the value received from the server is the one sent back when the
         * card is saved.
         */
        private String channelLogoImagePath;
        //名片状态, "Active" = 已激活
        private String state;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageSid(String imageSid) {
            this.imageSid = imageSid;
        }

        public String getWxImagePath() {
            return wxImagePath;
        }

        public void setWxImagePath(String wxImagePath) {
            this.wxImagePath = wxImagePath;
        }

        public void setWxImageSid(String wxImageSid) {
            this.wxImageSid = wxImageSid;
        }

        public String getChannelLogoImagePath() {
            return channelLogoImagePath;
        }

        /**
         * Returned as raw text; the only value named here is "Active".
         */
        public String getState() {
            return state;
        }
    }
}
