/*
 * Reports whether coin payment is available, together with the user's coin status, an error
 * message and the list of payment channels. The class only stores these values and checks none of
 * them against another.
 */
package shop.much.yanwei.architecture.wallet.bean;

import java.util.List;

import shop.much.yanwei.architecture.pay.bean.PayWayBean;

public class CoinSupportBean {

    private CoinStatusBean coinInfo;
    /**
     * Its accessors are isSupportCoinPay and setSupportCoinPay. Being a primitive, it reads false
     * until set.
     */
    private boolean isSupportCoinPay;
    /**
     * Nothing here links this message to the value of isSupportCoinPay.
     */
    private String errMsg;
    private List<PayWayBean> payChannelList;

    public CoinStatusBean getCoinInfo() {
        return coinInfo;
    }

    public void setCoinInfo(CoinStatusBean coinInfo) {
        this.coinInfo = coinInfo;
    }

    public boolean isSupportCoinPay() {
        return isSupportCoinPay;
    }

    public void setSupportCoinPay(boolean supportCoinPay) {
        isSupportCoinPay = supportCoinPay;
    }

    public List<PayWayBean> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayWayBean> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

}
