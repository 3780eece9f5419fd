/*
 * A mutable form that holds the invoice choices of one order in public fields. Two int codes
 * choose who is invoiced and what kind of invoice, and the strings hold title, tax, recipient,
 * area and bank data. No field is validated here, so checking which fields a type requires rests
 * with the callers.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.io.Serializable;

/**
 * Invoice form of one order, edited in MineInvoiceFragment and copied into the commit request.
 * Fields are read and written directly. Serializable because it travels in a Bundle and is parcelled
 * with writeSerializable by GoodsPrepareBean.
 */
public class InvoiceToOrderBean implements Serializable {
    /**
     * 个人或单位: 1 = 个人, 2 = 单位, 0 = 不适用 (the prepare page also checks -1).
     */
    public int normalInvoice;
    /**
     * 发票类型: 0 = 不开发票, 1 = 普通发票, 2 = 增值税专用发票, 3 = 电子发票.
     */
    public int invoiceType;
    //发票类型名称
    public String titleName;
    //单位名称
    public String company;
    //纳税人识别号
    public String invoiceTaxCode;
    //收票人
    public String invoiceName;
    //收票地址 (电子发票为邮箱)
    public String invoiceAddress;
    /**
     * The recipient phone is kept as entered, with no format check.
     */
    public String invoicePhone;
    /**
     * This is the area id of the invoice address, kept together with invoiceMergerName.
     */
    public String invoiceAreaId;
    public String invoiceMergerName;
    //注册地址
    public String registerAddr;
    //注册电话
    public String registerPhone;
    //开户银行
    public String bankOfDeposit;
    //银行账号
    public String bankAccount;

    /**
     * The getter returns titleName unchanged, and it is null if the field was never assigned.
     */
    public String getTitleName() {
        return titleName;
    }
}
