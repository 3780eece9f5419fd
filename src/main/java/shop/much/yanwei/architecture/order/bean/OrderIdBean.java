/*
 * Its only constructor takes the id, and the public field can still be reassigned afterwards.
 */
package shop.much.yanwei.architecture.order.bean;

/**
 * Request body carrying one order id, e.g. to confirm receipt.
 */
public class OrderIdBean {
    public String orderId;

    public OrderIdBean(String orderId) {
        this.orderId = orderId;
    }
}
