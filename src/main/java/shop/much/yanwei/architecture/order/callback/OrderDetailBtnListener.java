/*
 * Callbacks for actions on an order detail, some taking the whole OrderItemBean and some also an
 * OrderSpuBean; onApplySale is overloaded so an implementer handles an order-wide request and a
 * per-item request separately.
 */
package shop.much.yanwei.architecture.order.callback;

import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;

public interface OrderDetailBtnListener {
    //付款
    void onPayOrder(OrderItemBean orderItem);

    //确认收货
    void onAcceptOrder(OrderItemBean orderItem);

    //取消订单
    void onCancelOrder(OrderItemBean orderItem);

    //售后
    void onApplySale(OrderItemBean orderItem);

    //售后
    void onApplySale(OrderItemBean orderItemBean, OrderSpuBean spuBean);

    //查看赠送券
    void onQueryCard(OrderItemBean orderItemBean);

    //查看售后进度
    void onQuerySale(OrderItemBean orderItemBean, OrderSpuBean spuBean);
}
