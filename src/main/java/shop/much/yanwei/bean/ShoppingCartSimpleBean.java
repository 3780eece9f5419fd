/*
 * Cart totals reply: code, state and message, with the total, discount and payable amounts kept as
 * text in data.
 */
package shop.much.yanwei.bean;

public class ShoppingCartSimpleBean {

    public int code;
    public String state;
    public String message;
    public Data data;

    public static class Data {

        public String totalAmount;
        public String discountAmount;
        public String amount;
    }
}
