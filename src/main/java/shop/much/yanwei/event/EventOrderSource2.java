/*
 * Carries the same five order-source fields as EventOrderSource and can be built from one of them.
 * The copy constructor takes every field, sourceCode included. The other constructors set fields
 * only from their arguments, so sourceCode stays null there until setSourceCode is called. There
 * is no no-argument constructor.
 */
package shop.much.yanwei.event;

public class EventOrderSource2 {
    private String goodsSid;
    private String orderSource;
    private int goodType;//1:代表优惠券，2：豆包
    private String goodChannel;//比如商品所属频道 ，优惠劵所属卡片id
    private String sourceCode;//来源码 优惠券使用

    /**
     * Reads each field once through the getters, so later changes to the source object do not
     * reach this copy. A null argument throws NullPointerException.
     */
    public EventOrderSource2(EventOrderSource eventOrderSource) {
        this.goodsSid= eventOrderSource.getGoodsSid();
        this.orderSource= eventOrderSource.getOrderSource();
        this.goodType= eventOrderSource.getGoodType();
        this.goodChannel= eventOrderSource.getGoodChannel();
        this.sourceCode= eventOrderSource.getSourceCode();
    }


    /**
     * goodType stays 0, and goodChannel and sourceCode stay null.
     */
    public EventOrderSource2(String goodsSid, String orderSource) {
        this.goodsSid = goodsSid;
        this.orderSource = orderSource;
    }

    /**
     * Unlike the matching EventOrderSource constructor, this one does not copy goodChannel into
     * sourceCode when goodType is 1. Callers needing the source code must set it themselves.
     */
    public EventOrderSource2(String goodsSid, String orderSource, int goodType, String goodChannel) {
        this.goodsSid = goodsSid;
        this.orderSource = orderSource;
        this.goodType = goodType;
        this.goodChannel = goodChannel;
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

    public void setGoodChannel(String goodChannel) {
        this.goodChannel = goodChannel;
    }
}
