/*
 * Holds the reply to a WeChat pay request and to the pay result query. Along with code and
 * message, DataBean carries the order ids, the group id and flag, the payment state, and the
 * fields a WeChat PayReq needs: appId, partnerId, prePayId, packageName, nonceStr, timeStamp and
 * sign. Everything is a String apart from the long id and the group flag, matching PayReq's String
 * fields. The sign covers those request values, so they must reach PayReq unchanged.
 */
package shop.much.yanwei.architecture.pay.bean;

/**
 * Answer of the WeChat pay request (the fields of a WeChat PayReq) and of the pay result query
 * (paymentState "Success" or "Pending").
 */
public class WeixinpayBean {
    private int code;
    private String message;
    /**
     * Null until set, so read code and check data before using any of its fields.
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
         * Same id as sysOrderId, kept as text so it can be passed on without formatting.
         */
        private String sysOrderIdStr;
        private String orderId;
        /**
         * Group id, read together with the group flag below; may be null for a plain order.
         */
        private String groupSid;
        //是否拼团订单
        private boolean group;
        //Success / Pending
        private String paymentState;
        /**
         * From here to sign, each value maps one-to-one onto PayReq; note that prePayId goes to
         * prepayId and packageName goes to packageValue.
         */
        private String appId;
        private String partnerId;
        private String prePayId;
        //PayReq.packageValue
        private String packageName;
        private String nonceStr;
        /**
         * A String, as PayReq expects, so no number conversion is needed.
         */
        private String timeStamp;
        /**
         * Computed over the values above, so changing any of them before sending makes the request
         * fail.
         */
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getGroupSid() {
            return groupSid;
        }

        public void setGroupSid(String groupSid) {
            this.groupSid = groupSid;
        }

        public boolean isGroup() {
            return group;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }

        public String getPaymentState() {
            return paymentState;
        }

        public void setPaymentState(String paymentState) {
            this.paymentState = paymentState;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public void setPrePayId(String prePayId) {
            this.prePayId = prePayId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
