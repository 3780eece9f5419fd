/*
 * Data holder for four amounts of the user's coin account, each kept as the String received, with
 * plain getters and setters. Nothing here parses, validates or defaults them, so a caller turning
 * one into a number has to handle null and empty values first. Setting one field never changes the
 * others.
 */
package shop.much.yanwei.architecture.wallet.bean;

/**
 * Gold coin (惠点) account of the user. Amounts are decimal strings as sent by the server and may
 * be empty.
 */
public class CoinStatusBean {
    //可用惠点
    private String balance;
    //可提现惠点
    private String withdrawAbleBalance;
    //累计奖励
    private String totalIncome;
    //待结算惠点
    private String preSettlementBalance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getWithdrawAbleBalance() {
        return withdrawAbleBalance;
    }

    public void setWithdrawAbleBalance(String withdrawAbleBalance) {
        this.withdrawAbleBalance = withdrawAbleBalance;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getPreSettlementBalance() {
        return preSettlementBalance;
    }

    public void setPreSettlementBalance(String preSettlementBalance) {
        this.preSettlementBalance = preSettlementBalance;
    }
}
