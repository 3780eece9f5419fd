/*
 * Holds the reply to an Alipay pay request: a status code and message, and a DataBean with the
 * payment order id in numeric and text form, the group id, and either the sign string for the SDK
 * or the allCoinPay flag.
 */
package shop.much.yanwei.architecture.pay.bean;

/**
 * Answer of the Alipay pay request: the signed order string for the Alipay SDK, or a flag that the
 * order was paid in full with coins.
 */
public class AlipayBean {
    private int code;
    private String message;
    /**
     * Null until set, so read code and check data before using sign or allCoinPay.
     */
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
        //支付单号
        private long sysOrderId;
        /**
         * Same id kept as text beside the long, so it can be passed on without formatting.
         */
        private String sysOrderIdStr;
        /**
         * Group id for a group order; may be null for other orders.
         */
        private String groupSid;
        //惠点全额支付, no Alipay call needed
        private boolean allCoinPay;
        //orderInfo for PayTask.payV2
        private String sign;

        public long getSysOrderId() {
            return sysOrderId;
        }

        public void setSysOrderId(long sysOrderId) {
            this.sysOrderId = sysOrderId;
        }

        public String getSysOrderIdStr() {
            return sysOrderIdStr;
        }

        public void setSysOrderIdStr(String sysOrderIdStr) {
            this.sysOrderIdStr = sysOrderIdStr;
        }

        public String getGroupSid() {
            return groupSid;
        }

        public void setGroupSid(String groupSid) {
            this.groupSid = groupSid;
        }

        public boolean isAllCoinPay() {
            return allCoinPay;
        }

        public void setAllCoinPay(boolean allCoinPay) {
            this.allCoinPay = allCoinPay;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
