/*
 * Holds the result of submitting an order. The data field wraps the order ids, the amount and
 * group-buy markers, each behind a plain getter and setter with no checks.
 */
package shop.much.yanwei.architecture.shop.bean;

import shop.much.yanwei.bean.BaseResponseBean;

public class ResponseCommitOrderBean extends BaseResponseBean {

    /**
     * data : {"actualAmount":"200","orderId":"4","transactionId":"4"}
     */

    private DataBean data;

    /**
     * Null until setData runs, so check it before reading any order field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * sysOrderId and orderId are separate fields; setting one leaves the other unchanged.
         */
        public String getSysOrderId() {
            return sysOrderId;
        }

        public void setSysOrderId(String sysOrderId) {
            this.sysOrderId = sysOrderId;
        }

        private String sysOrderId;
        /**
         * The amount is kept as text, as in the sample value "200", so arithmetic on it needs
         * parsing first.
         */
        public String getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        /**
         * actualAmount : 200
         * orderId : 4
         * transactionId : 4
         */

        private String actualAmount;
        private String transactionId;


        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        private String benefit;

        public String getBenefit() {
            return benefit;
        }

        public void setBenefit(String benefit) {
            this.benefit = benefit;
        }

        public String getCouponUseType() {
            return couponUseType;
        }

        public void setCouponUseType(String couponUseType) {
            this.couponUseType = couponUseType;
        }

        private String couponUseType;
        public String getGroupSid() {
            return groupSid;
        }

        public void setGroupSid(String groupSid) {
            this.groupSid = groupSid;
        }

        /**
         * Set independently of the group flag; group being true does not guarantee that groupSid
         * is non-null.
         */
        private String groupSid;
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }


        public boolean isGroup() {
            return group;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }

        /**
         * Defaults to false, so a result with no value given reads as a non-group order; its
         * getter is isGroup.
         */
        private boolean group;
    }
}
