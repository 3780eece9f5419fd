/*
 * Wraps a payment outcome as an event object. Each outcome has a numeric code and a Chinese
 * message.
 */
package shop.much.yanwei.architecture.pay.bean;

public class PayEvent {

    public enum Pay {

        /**
         * Success is 1. Failure, cancellation and error are -1, -2 and -3.
         */
        SUCCESS(1, "支付成功"),
        FAILED(-1, "支付失败"),
        CANCEL(-2, "支付已取消"),
        ERROR(-3, "支付异常");


        Pay(int payResultCode, String payResult) {
            this.payResult = payResult;
            this.payResultCode = payResultCode;
        }

        private int payResultCode;

        public int getPayResultCode() {
            return payResultCode;
        }

        public void setPayResultCode(int payResultCode) {
            this.payResultCode = payResultCode;
        }

        public String getPayResult() {
            return payResult;
        }

        public void setPayResult(String payResult) {
            this.payResult = payResult;
        }

        private String payResult;

    }

    /**
     * The outcome is set here and can be replaced later with setPay.
     */
    public PayEvent(Pay pay) {
        this.pay = pay;
    }

    public Pay getPay() {
        return pay;
    }

    public void setPay(Pay pay) {
        this.pay = pay;
    }

    private Pay pay;
}
