/*
 * Wraps the tip reply: a code, a message and a nested Data with an int id and the tip text. Data
 * itself may be null, so check it before reading id.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Coin tip of the channel for comments. A tip applies only when data.id is above 0.
 */
public class CoinTipsBean {
    private int code;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * An int defaults to 0 when never set, so a reply without an id reads as no tip under the
         * above-0 rule.
         */
        private int id;
        //提示文案
        private String tipsContent;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTipsContent() {
            return tipsContent;
        }

        public void setTipsContent(String tipsContent) {
            this.tipsContent = tipsContent;
        }
    }
}
