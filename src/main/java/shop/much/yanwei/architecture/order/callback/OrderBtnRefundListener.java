/*
 * Two callbacks for after-sale actions on one OrderSpuBean item: checking the refund progress and
 * withdrawing the application.
 */
package shop.much.yanwei.architecture.order.callback;

import shop.much.yanwei.architecture.order.bean.OrderSpuBean;

public interface OrderBtnRefundListener {
    //售后进度查询
    void onOrderDetailRefund(OrderSpuBean item);

    //撤销售后申请
    void onRepealApply(OrderSpuBean item);
}
