/*
 * Invoice detail record of public strings plus an id held as a boxed Long, which can be null where
 * a primitive could not.
 */
package shop.much.yanwei.architecture.mine.bean;

public class InvoicePost {
    public Long id;
    public String userSid;
    public String company;
    public String taxpayerNum;
    public String registerAddr;
    public String registerPhone;
    public String bankOfDeposit;
    public String bankAccount;
}
