/*
 * Response envelope for uploads; data pairs each uploaded file with the sid and path the server
 * assigned to it.
 */
package shop.much.yanwei.bean;

import java.util.List;

/**
 * Upload answer: one entry per uploaded file, in upload order.
 */
public class UpImageBean {

    private int code;
    private String message;
    /**
     * Null when absent; when present, compare its size with the number of files sent before
     * pairing entries with files by position.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String sid;
        /**
         * Stored path or url of the file on the server.
         */
        private String path;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
