/*
 * Row model for a mixed list of fan orders. Each instance carries one of three type codes and,
 * depending on the constructor used, an order item or an SPU payload.
 */
package shop.much.yanwei.architecture.fans;

import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;

public class FansOrderBean {
    /**
     * Type codes for order rows, amount rows and divider rows. The constructors do not check that
     * type is one of them.
     */
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_AMOUNT = 2;
    public static final int TYPE_DIVIDER = 3;
    private int type;
    private OrderItemBean order;
    private OrderSpuBean spuBean;

    /**
     * Sets only the type, leaving both payloads null, as a divider row needs.
     */
    public FansOrderBean(int type) {
        this.type = type;
    }

    /**
     * The order constructor leaves spuBean null and the SPU constructor leaves order null.
     */
    public FansOrderBean(int type, OrderItemBean order) {
        this.type = type;
        this.order = order;
    }

    public FansOrderBean(int type, OrderSpuBean spuBean) {
        this.type = type;
        this.spuBean = spuBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OrderItemBean getOrder() {
        return order;
    }

    public void setOrder(OrderItemBean order) {
        this.order = order;
    }

    public OrderSpuBean getSpuBean() {
        return spuBean;
    }

    public void setSpuBean(OrderSpuBean spuBean) {
        this.spuBean = spuBean;
    }
}
