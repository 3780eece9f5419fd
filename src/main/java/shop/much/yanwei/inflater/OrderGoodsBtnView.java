/*
 * Builds the row of order action buttons from an order's state. update() serves the order list,
 * updateOrderRefund() serves refund sub-orders, and the two updateOrderDetail() overloads serve
 * the detail screen, one per goods item and one per order. Each call clears the row, inflates
 * TextViews from layouts and attaches click handlers that call the listener for that screen.
 * orderStatus, coinTips and the listeners are read while the row is built, so they must be set
 * before the matching update call.
 */
package shop.much.yanwei.inflater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.callback.OrderBtnListener;
import shop.much.yanwei.architecture.order.callback.OrderBtnRefundListener;
import shop.much.yanwei.architecture.order.callback.OrderDetailBtnListener;

public class OrderGoodsBtnView extends LinearLayout {

    private Context context;

    private OrderBtnListener orderListListener;//订单列表按钮监听

    /**
     * Starts at -1. update() tests for 10, which the code's comments call a self-pickup order, and
     * for 0, which they call the all-orders list.
     */
    private int orderStatus = -1;

    private OrderDetailBtnListener orderDetailBtnListener;//订单详情按钮监听

    private OrderBtnRefundListener orderBtnRefundListener;//退款按钮监听
    /**
     * Only whether coinTips is empty matters; it selects the label of the review button.
     */
    private String coinTips;

    public OrderGoodsBtnView(Context context) {
        super(context);
        initView(context);
    }

    public OrderGoodsBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderGoodsBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOrderStatus(int orderStatus) {
        // Only stored here; it takes effect on the next update() call.
        this.orderStatus = orderStatus;
    }

    public void setCoinTips(String coinTips) {
        this.coinTips = coinTips;
    }


    /**
     * 更新订单列表
     */
    public void update(OrderItemBean orderItem) {
        // A null item or state returns before anything is cleared, leaving the previous buttons
        // and visibility.
        if (orderItem == null) return;
        if (orderItem.getOrderState() == null) return;

        TextView tvB;
        TextView tvF;
        switch (orderItem.getOrderState()) {
            case PayPending://待付款 取消订单 立即支付
            case Processing:
                // Every branch that adds buttons clears the old ones first, so a reused view keeps
                // no earlier buttons.
                removeAllViews();
                tvB = blackTextView("取消订单");
                tvF = redTextView("立即支付");
                // If either view failed to inflate, neither is added.
                if (tvB != null && tvF != null) {
                    addView(tvB);
                    addView(tvF);
                    // Without a list listener the buttons are still shown but have no click
                    // handler.
                    if (orderListListener != null) {
                        tvB.setOnClickListener(v -> orderListListener.onCancelOrder(orderItem));
                        tvF.setOnClickListener(v -> orderListListener.onPayOrder(orderItem));

                    }
                }
                break;
            case DeliveryPending://待发货 申请售后
                // Pending delivery shows only the after-sales button, and only when refunds are
                // allowed.
                removeAllViews();
                orderListAfterSales(orderItem.isDrawbackEnable(), orderItem);
                break;
            case ReceivePending://待收货 查看物流  申请售后
                //先移除所有
                removeAllViews();
                //查看物流按钮
                if (orderListListener == null) {
                    // Returning here leaves the row empty and skips the visibility step at the
                    // end, so the view keeps its earlier visibility.
                    return;
                }
                // Example: with confirm-receipt and refund both allowed, status 0 yields view
                // logistics, confirm receipt and apply after-sales. Status 10 removes logistics
                // here and after-sales in orderListAfterSales, leaving confirm receipt alone.
                tvB = blackTextView("查看物流");
                addView(tvB);
                tvB.setOnClickListener(v -> orderListListener.onQueryLogistics(orderItem));

                //确认收货按钮
                if (orderItem.isSureReceiveEnable()) {
                    tvF = redTextView("确认收货");
                    addView(tvF);
                    tvF.setOnClickListener(v -> orderListListener.onAcceptOrder(orderItem));
                }
                //自提单
                if (orderStatus == 10) {
                    //自提单去掉查看物流
                    removeView(tvB);
                }
                orderListAfterSales(orderItem.isDrawbackEnable(), orderItem);
                break;
            case Success://已完成 查看物流 申请售后
                removeAllViews();
                tvB = blackTextView("查看物流");
                if (tvB != null) {
                    addView(tvB);
                    if (orderListListener != null) {
                        tvB.setOnClickListener(v -> orderListListener.onQueryLogistics(orderItem));

                    }
                }
                //视讯卡 去掉查看物流按钮
                if (orderItem.getSpus().size() > 0 && TextUtils.equals("VirtualSpu", orderItem.getSpus().get(0).getType())) {
                    removeView(tvB);

                }
                // The review button needs both a matching status and getIsComment() == 1; coinTips
                // only changes its label.
                if ((orderStatus == 10 || orderStatus == 0) && orderItem.getIsComment() == 1) {//自提订单 或全部订单 评价按钮
                    //评价按钮
                    if (!TextUtils.isEmpty(coinTips)) {
                        tvF = redTextView("评价得惠点");
                    } else {
                        tvF = redTextView("评价");
                    }
                    if (tvF != null) {
                        addView(tvF);
                        if (orderListListener != null) {
                            tvF.setOnClickListener(v -> orderListListener.onCommentOrder(orderItem));
                        }
                    }
                    if (orderStatus == 10 && tvB != null) {
                        //自提单 去掉查看物流
                        removeView(tvB);

                    }
                }

                orderListAfterSales(orderItem.isDrawbackEnable(), orderItem);
                break;
            default:
                break;
        }

        // Hidden while the order has no buttons, shown again when a reused view gets some.
        setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
    }

    /**
     * 处理订单列表申请售后显示与否
     *
     * @param drawback  是否允许售后
     * @param orderItem 订单信息
     */
    private void orderListAfterSales(boolean drawback, OrderItemBean orderItem) {

        TextView tvb;
        if (drawback) {//如果可以申请退款
            // When refunds are allowed, the after-sales button goes at the end of the row, after
            // any buttons the caller added. Status 10 removes it again, so self-pickup orders
            // never show it.
            tvb = blackEnableTextView("申请售后", true);
            tvb.setOnClickListener(v -> orderListListener.onReturnOrder(orderItem));
            addView(tvb);
            if (orderStatus == 10) {//自提单去掉申请售后
                removeView(tvb);
            }
        }

    }

    /**
     * 退款子订单列表
     */
    public void updateOrderRefund(OrderSpuBean orderSpuBean, int state) {
        // Unlike update(), this clears the row unconditionally. If inflation fails it returns with
        // the row empty.
        removeAllViews();

        TextView tb = blackTextView("撤销申请");
        TextView tf = blackTextView("售后详情");

        if (tb == null || tf == null) {
            return;
        }

        if (orderBtnRefundListener != null) {
            // Handlers are attached before the state checks, so every button added below is
            // clickable when a refund listener is set.
            tb.setOnClickListener(v -> orderBtnRefundListener.onRepealApply(orderSpuBean));
            tf.setOnClickListener(v -> orderBtnRefundListener.onOrderDetailRefund(orderSpuBean));

        }

        // State 7 shows revoke and details, 8 shows details only, and -1 depends on the refund
        // state. Any other state leaves the row empty. Airport orders never get the revoke button.
        if (state == 7) {//申请售后
            if (!orderSpuBean.isAirportOrder()) {
                addView(tb);
            }
            addView(tf);
        } else if (state == 8) { //退款成功、退货退款已完成
            addView(tf);
        } else if (state == -1) {
            //如果商品status已经退款成功或取关等状态
            if (TextUtils.equals(orderSpuBean.getRefundState(), "RefundSuccess")
                    || TextUtils.equals(orderSpuBean.getRefundState(), "RefundClose")
                    || TextUtils.equals(orderSpuBean.getRefundState(), "MerchantDeniedMoney")
                    || TextUtils.equals(orderSpuBean.getRefundState(), "MerchantDeniedGoods")
                    || TextUtils.equals(orderSpuBean.getRefundState(), "MerchantNotReceive")) {//商家拒绝收货
                addView(tf);
            } else {
                if (!orderSpuBean.isAirportOrder()) {
                    addView(tb);
                }
                addView(tf);

            }

        }
        //处理拼团退款显示问题
        if (orderSpuBean.isGroupBuying()) {
            // For group-buying items both buttons are removed, so the row ends empty whatever the
            // state.
            if (tf != null) {
                removeView(tf);
            }
            if (tb != null) {
                removeView(tb);
            }
        }


    }

    public void updateOrderDetail(OrderItemBean orderItem, OrderSpuBean orderSpuBean) {
        // Per-item detail row. Pending payment, processing and unlisted states clear it. The other
        // three states show view after-sales and apply after-sales, controlled by visibility and
        // enabled flags rather than by removing them.
        if (orderItem == null) return;
        if (orderItem.getOrderState() == null) return;

        TextView tvf;
        TextView tvf1;

        switch (orderItem.getOrderState()) {
            case PayPending:
            case Processing:
                removeAllViews();
                break;
            case Success:
            case DeliveryPending:
            case ReceivePending:

                removeAllViews();

                tvf = blackEnableTextView("查看售后", true);
                tvf1 = blackEnableTextView("申请售后", true);
                if (tvf == null || tvf1 == null) {
                    return;
                }
                if (orderDetailBtnListener != null) {
                    tvf.setOnClickListener(v -> orderDetailBtnListener.onQuerySale(orderItem, orderSpuBean));
                    tvf1.setOnClickListener(v -> orderDetailBtnListener.onApplySale(orderItem, orderSpuBean));
                }
                addView(tvf);
                addView(tvf1);

                // Drawback allowed: apply is shown and enabled, and view is shown only if
                // after-sales refunds are allowed. Drawback not allowed: both are hidden unless
                // after-sales refunds are allowed, in which case view is shown and apply is shown
                // but disabled.
                if (orderSpuBean.isDrawbackEnable()) {
                    tvf1.setVisibility(View.VISIBLE);
                    tvf1.setEnabled(true);
                    if (!orderSpuBean.isAfterSalesdrawbackEnable()) {
                        tvf.setVisibility(View.GONE);
                    } else {
                        tvf.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!orderSpuBean.isAfterSalesdrawbackEnable()) {
                        tvf.setVisibility(View.GONE);
                        tvf1.setVisibility(View.GONE);
                    } else {
                        tvf1.setVisibility(View.VISIBLE);
                        tvf1.setEnabled(false);
                        tvf.setVisibility(View.VISIBLE);
                    }
                }

                break;
            default:
                removeAllViews();
                break;
        }
    }

    /**
     * 更新订单状态
     */
    public void updateOrderDetail(OrderItemBean orderItem) {

        if (orderItem == null) return;
        if (orderItem.getOrderState() == null) return;

        TextView tvF;
        TextView tvB;
        //是否为虚拟订单
        boolean isVirtual = checkVirtual(orderItem);

        switch (orderItem.getOrderState()) {
            case PayPending:
            case Processing:
                removeAllViews();
                // Without a detail listener this case and the ones below return with an empty row.
                if (orderDetailBtnListener == null) {
                    return;
                }

                tvB = blackTextView("取消订单");
                tvF = redSolidTextView("立刻支付");
                addView(tvB);
                addView(tvF);
                tvB.setOnClickListener(v -> orderDetailBtnListener.onCancelOrder(orderItem));
                tvF.setOnClickListener(v -> orderDetailBtnListener.onPayOrder(orderItem));
                break;
            case Success:
                // Completed physical orders get no button; only virtual orders get view card.
                removeAllViews();

                //处理视讯卡
                if (isVirtual) {//虚拟单 查看卡券
                    if (orderDetailBtnListener == null) {
                        return;
                    }
                    tvB = blackTextView("查看卡券");
                    tvB.setOnClickListener(v -> orderDetailBtnListener.onQueryCard(orderItem));
                    addView(tvB);
                }

                break;
            case ReceivePending://待收货
                removeAllViews();
                if (orderDetailBtnListener == null) {
                    return;
                }

                if (isVirtual) {//虚拟单 查看卡券
                    tvB = blackTextView("查看卡券");
                    tvB.setOnClickListener(v -> orderDetailBtnListener.onQueryCard(orderItem));
                    addView(tvB);

                } else {//实物订单 确认收货
                    // Physical orders show confirm receipt only when it is allowed, so the row can
                    // end empty.
                    if (orderItem.isSureReceiveEnable()) {
                        tvF = redSolidTextView("确认收货");
                        addView(tvF);
                        tvF.setOnClickListener(v -> orderDetailBtnListener.onAcceptOrder(orderItem));
                    }
                }
                break;
            default:
                removeAllViews();
                // States not listed above show the view card button for virtual orders only.
                if (orderDetailBtnListener == null) {
                    return;
                }
                if (isVirtual) {
                    //处理视讯卡
                    if (isVirtual) {//虚拟单 查看卡券
                        tvB = blackTextView("查看卡券");
                        tvB.setOnClickListener(v -> orderDetailBtnListener.onQueryCard(orderItem));
                        addView(tvB);
                    }

                }
                break;

        }

    }

    /**
     * 检测是否虚拟订单
     */
    private boolean checkVirtual(OrderItemBean orderItem) {
        // A null or empty item list counts as not virtual.
        if (orderItem.getSpus() == null || orderItem.getSpus().size() <= 0) {
            return false;
        }
        OrderSpuBean orderSpuBean = orderItem.getSpus().get(0);
        return TextUtils.equals(orderSpuBean.getType(), "VirtualSpu");

    }

    private TextView blackTextView(String text) {
        // Inflated with this as parent but not attached, so LinearLayout layout params apply and
        // the caller adds the view. The cast requires the layout's root to be a TextView.
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_order_black, this, false);
        if (tv != null) {
            tv.setText(text);
        }
        return tv;
    }

    private TextView redTextView(String text) {
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_order_red, this, false);
        if (tv != null) {
            tv.setText(text);
        }
        return tv;
    }

    //可控制是否enable
    private TextView blackEnableTextView(String text, boolean isenable) {
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_order_black_enable, this, false);
        if (tv != null) {
            // This overload sets enabled explicitly; the single-argument overload keeps the
            // layout's default.
            tv.setEnabled(isenable);
            tv.setText(text);
        }
        return tv;
    }

    private TextView blackEnableTextView(String text) {
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_order_black_enable, this, false);
        if (tv != null) {
            tv.setText(text);
        }
        return tv;
    }

    private TextView redSolidTextView(String text) {
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_order_detail_red, this, false);
        if (tv != null) {
            tv.setText(text);
        }
        return tv;
    }


    /**
     * Called by every constructor but does nothing; buttons are only built by the update methods.
     */
    public void initView(Context context) {
    }


    /**
     * 进行订单列表监听设置
     */
    public void setOrderListListener(OrderBtnListener orderListListener) {
        // The click lambdas read this field when clicked, so replacing the listener affects
        // buttons already built. Buttons built while it was null got no handler.
        this.orderListListener = orderListListener;
    }

    /**
     * 进行订单详情监听设置
     */
    public void setOrderDetailBtnListener(OrderDetailBtnListener orderDetailBtnListener) {
        this.orderDetailBtnListener = orderDetailBtnListener;
    }

    /**
     * 进行退款按钮监听
     */
    public void setOrderBtnRefundListener(OrderBtnRefundListener orderBtnRefundListener) {
        this.orderBtnRefundListener = orderBtnRefundListener;
    }
}
