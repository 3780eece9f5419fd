/*
 * Public-field payload that ties a refund id to a transport id, a company, a text note and three
 * picture URLs.
 */
package shop.much.yanwei.architecture.order.bean;

public class WuliuPostBean {
    public String refundId;
    public String transportId;
    public String company;
    public String content;
    public String pic1Url;
    public String pic2Url;
    public String pic3Url;

}
