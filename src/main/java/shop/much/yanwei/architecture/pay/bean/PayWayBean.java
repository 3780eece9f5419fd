/*
 * Describes one payment channel from the channel query, together with the selection flag
 * PayChooseAdapter uses for choosing.
 */
package shop.much.yanwei.architecture.pay.bean;

public class PayWayBean {

    /**
     * Set and cleared by the adapter on taps; it is not part of the channel data.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The adapter compares these to paymentMethod to pick the label and fallback icon.
     */
    public static final String KEY_PAY_WX = "Weixinpay";
    public static final String KEY_PAY_ALI = "Alipay";

    private String channelSid;
    private String platform;
    private String paymentMethod;

    /**
     * When empty, the adapter shows a bundled icon instead of loading this path.
     */
    private String logoPath;
    public String getChannelSid() {
        return channelSid;
    }

    public void setChannelSid(String channelSid) {
        this.channelSid = channelSid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }
}
