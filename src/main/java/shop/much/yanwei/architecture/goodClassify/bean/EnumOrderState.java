/*
 * Lists order states, each with an int code and a Chinese label; fromValue looks a state up by its
 * label, not by its code.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

/**
 *
 * 订单状况
 */
public enum EnumOrderState {
    ALLOrder(0,"全部订单"),
    PayPending(1,"待支付状态"),
    DeliveryPending(2,"待发货"),
    ReceivePending(3,"待收货"),
    Success(4,"已完成"),
    RefundCancel(5,"退款/换货"),
    Purchase(6,"我的集采");

    private int code;

    private String desc;

    EnumOrderState(int code, String stateName) {
        this.code = code;
        this.desc = stateName;
    }

    public int getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the code for every user
     * of the constant.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Compares the argument with each label using equals and returns the first match, or null if
     * none matches. A null argument throws NullPointerException. Example: "待发货" gives
     * DeliveryPending.
     */
    public static EnumOrderState fromValue(String desp) {
        EnumOrderState[] array = values();
        for (EnumOrderState e : array) {
            if (desp.equals(e.getDesc())) {
                return e;
            }
        }
        return null;
    }

    public static String getDesp(String desc) {
        EnumOrderState enums = fromValue(desc);
        return enums != null ? enums.getDesc() : null;
    }
}
