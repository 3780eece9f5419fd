/*
 * Mirrors a response with a code, a message and a nested Data holding four counts. A count missing
 * from the response reads as 0, the same as a real zero, while a missing data object makes getData
 * return null.
 */
package shop.much.yanwei.architecture.order.bean;

/**
 * Order counts per state, shown as badges on the mine page.
 */
public class OrderCountBean {
    private int code;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing OrderCountBean instance. Each count is a
     * plain int passed through as received, with no range check.
     */
    public static class Data {
        //待付款
        private int waitingPay;
        //待发货
        private int waitingDelivery;
        //待收货
        private int waitingReceive;
        //退款/售后
        private int refund;

        public int getWaitingPay() {
            return waitingPay;
        }

        public void setWaitingPay(int waitingPay) {
            this.waitingPay = waitingPay;
        }

        public int getWaitingDelivery() {
            return waitingDelivery;
        }

        public void setWaitingDelivery(int waitingDelivery) {
            this.waitingDelivery = waitingDelivery;
        }

        public int getWaitingReceive() {
            return waitingReceive;
        }

        public void setWaitingReceive(int waitingReceive) {
            this.waitingReceive = waitingReceive;
        }

        public int getRefund() {
            return refund;
        }

        public void setRefund(int refund) {
            this.refund = refund;
        }
    }
}
