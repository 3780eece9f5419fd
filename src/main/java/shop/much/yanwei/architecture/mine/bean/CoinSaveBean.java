/*
 * A single string field with a getter and a setter; the saved amount stays in the text form it was
 * set with.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Coins the member has saved, as text from the server.
 */
public class CoinSaveBean {
    //已省惠点
    private String saveAmount;

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }
}
