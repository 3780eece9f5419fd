/*
 * Response envelope with a one-field DataBean that holds the reward amount.
 */
package shop.much.yanwei.bean;

/**
 * Coins a user may still earn by commenting (TaipingInterface.getMayBeCoin). The class name is
 * spelled as its callers spell it.
 */
public class MaybeCoinBena {

    private int code;
    private String message;
    /**
     * Null if the response has no data; check it before calling getRewardCoin.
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

    public static class DataBean {
        /** Coin amount, shown as text. */
        private String rewardCoin;

        /**
         * Returns a String, not a number, so any arithmetic needs a parse first, and that parse
         * can fail on non-numeric text.
         */
        public String getRewardCoin() {
            return rewardCoin;
        }

        public void setRewardCoin(String rewardCoin) {
            this.rewardCoin = rewardCoin;
        }
    }
}
