/*
 * Holds the login answer: a status code, a message and, on success, a DataBean with the token and
 * the channel details. The nested DataBean is shared with other answers that return the same token
 * and channel fields. It has plain getters and setters only and nothing here checks the code, so
 * callers must branch on getCode before they trust getData.
 */
package shop.much.yanwei.architecture.loginSign.bean;

/**
 * Login answer (CommonInterface.login): 200 logged in, 98080 needs the picture check first. data is
 * the channel and token saved through AppConfig.setChannelCurrent.
 */
public class LoginBean {

    private int code;
    private String message;
    /**
     * Null unless the answer carried data; read it only after checking code.
     */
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

    /** Channel and token of the logged-in user; also the payload of bindMobileByToken. */
    public static class DataBean {

        /**
         * Session token; the channel fields next to it say which channel it belongs to.
         */
        private String token;
        private String channelName;
        private String channelSid;
        /** Mini-program id of the channel. */
        private String miniOriginalId;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getChannelSid() {
            return channelSid;
        }

        public void setChannelSid(String channelSid) {
            this.channelSid = channelSid;
        }

        public String getMiniOriginalId() {
            return miniOriginalId;
        }

        public void setMiniOriginalId(String miniOriginalId) {
            this.miniOriginalId = miniOriginalId;
        }
    }
}
