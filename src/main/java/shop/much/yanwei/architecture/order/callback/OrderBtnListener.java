/*
 * Callbacks for the action buttons of one order, each handed the OrderItemBean it concerns; the
 * implementer performs the action and this interface only names it.
 */
package shop.much.yanwei.architecture.order.callback;

import shop.much.yanwei.architecture.order.bean.OrderItemBean;

public interface OrderBtnListener {
    //付款
    void onPayOrder(OrderItemBean orderItem);

    //确认收货
    void onAcceptOrder(OrderItemBean orderItem);

    //取消订单
    void onCancelOrder(OrderItemBean orderItem);

    //售后
    void onReturnOrder(OrderItemBean orderItem);

    //评论
    void onCommentOrder(OrderItemBean orderItem);

    //查物流
    void onQueryLogistics(OrderItemBean orderItem);
}
