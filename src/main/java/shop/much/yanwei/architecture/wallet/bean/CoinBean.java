/*
 * Holds one user's coin balances, keyed by the user's sid: commission coins, comment coins and a
 * total. It does no arithmetic, so nothing here ties totalCoin to the other two values.
 */
package shop.much.yanwei.architecture.wallet.bean;

/**
 * 金币
 */
public class CoinBean {

    private String userSid;
    /**
     * Balances are kept as strings, so callers must parse them before doing any sums.
     */
    private String commissionCoin;
    private String commentCoin;
    private String totalCoin;

    public String getUserSid() {
        return userSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getCommissionCoin() {
        return commissionCoin;
    }

    public void setCommissionCoin(String commissionCoin) {
        this.commissionCoin = commissionCoin;
    }

    public String getCommentCoin() {
        return commentCoin;
    }

    public void setCommentCoin(String commentCoin) {
        this.commentCoin = commentCoin;
    }

    public String getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
    }
}
