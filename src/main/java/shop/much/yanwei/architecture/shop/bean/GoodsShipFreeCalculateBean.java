/*
 * Holds a shipping-fee response whose data lists orders, each pairing an order id with its fee as
 * text. A caller matches fees to its own orders by orderId. Accessors only read and replace
 * fields.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

/**
 * Shipping fee of each order of a transaction for the chosen area.
 */
public class GoodsShipFreeCalculateBean {
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This is null or empty when no fee came back, so a caller adding fees up has to handle
         * both cases.
         */
        private List<Order> orders;

        public List<Order> getOrders() {
            return orders;
        }

        public void setOrders(List<Order> orders) {
            this.orders = orders;
        }

        public static class Order {
            /**
             * This is the key for matching a fee to an order; duplicate ids are not checked here.
             */
            private String orderId;
            //运费, a decimal string
            private String shippingFee;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            /**
             * Fee text has to be parsed before adding. For example, fees of 5.00 and 3.00 give
             * 8.00, and BigDecimal keeps such decimal sums exact where double can drift.
             */
            public String getShippingFee() {
                return shippingFee;
            }

            public void setShippingFee(String shippingFee) {
                this.shippingFee = shippingFee;
            }
        }
    }
}
