/*
 * Describes one payment channel row. The server fields give the type, bank name, card number,
 * logo, open status and wallet balance, and two client-side flags track selection and
 * clickability. Type and status are string codes.
 */
package shop.much.yanwei.architecture.pay.bean;

/**
 * One payment channel of the pay page. payType "4" is the wallet; openStatus "2" means open.
 * check and click are client-side row states.
 */
public class PayChannelBean {
    /**
     * A String code, so compare it with equals, for example "4".equals(payType), rather than ==.
     */
    private String payType;
    private String bankName;
    //卡号
    private String bankNo;
    /**
     * Logo location as given by the server; not checked or loaded here.
     */
    private String logoPath;
    /**
     * Also a string code, so "2".equals(openStatus) is the test for an open channel.
     */
    private String openStatus;
    //钱包余额
    private String balance;
    //是否选中
    private boolean check;
    //是否可点击
    private boolean click;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
