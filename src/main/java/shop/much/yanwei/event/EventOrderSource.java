/*
 * Holds where an ordered goods item came from: its id, the order source, a goods type, a channel
 * and a source code. The four-argument constructor fills the source code from the channel for
 * goods type 1; every other path leaves it null until setSourceCode is called.
 */
package shop.much.yanwei.event;

public class EventOrderSource {
    private String goodsSid;
    private String orderSource;
    private int goodType;//1:代表优惠券，2：豆包
    private String goodChannel;//比如商品所属频道 ，优惠劵所属卡片id
    private String sourceCode;//来源码 优惠券使用

    /**
     * Leaves goodType at 0, which is neither of the two values listed on the field.
     */
    public EventOrderSource() {}

    public EventOrderSource(String goodsSid, String orderSource) {
        this.goodsSid = goodsSid;
        this.orderSource = orderSource;
    }

    /**
     * Example: (sid, src, 1, "c9") gives sourceCode "c9", but (sid, src, 2, "c9") leaves
     * sourceCode null.
     */
    public EventOrderSource(String goodsSid, String orderSource, int goodType, String goodChannel) {
        this.goodsSid = goodsSid;
        this.orderSource = orderSource;
        this.goodType = goodType;
        this.goodChannel = goodChannel;
        if(goodType == 1){//优惠券的商品类型中channel：为cardSid 来源码
            this.sourceCode = goodChannel;
        }
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getGoodsSid() {
        return goodsSid;
    }

    public void setGoodsSid(String goodsSid) {
        this.goodsSid = goodsSid;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public String getGoodChannel() {
        return goodChannel;
    }

    /**
     * Does not touch sourceCode, so a channel changed later is not copied into it.
     */
    public void setGoodChannel(String goodChannel) {
        this.goodChannel = goodChannel;
    }
}
