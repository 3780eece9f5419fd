/*
 * Plain holder with no logic. getData returns null, not an empty list, when the response has no
 * data field, and getCode returns 0 when code is missing, which differs from the success value
 * 200.
 */
package shop.much.yanwei.architecture.order.bean;

import java.util.List;

/**
 * One page of orders (order list, refund list, fans orders): code 200 is success, message
 * explains a failure.
 */
public class OrderBean {
    private int code;
    private String message;
    private List<OrderItemBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<OrderItemBean> getData() {
        return data;
    }

    public void setData(List<OrderItemBean> data) {
        this.data = data;
    }
}
