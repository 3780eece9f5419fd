/*
 * Loads order lists, refund lists and order details, and performs order actions (confirm receipt,
 * cancel, withdraw an after-sale application), forwarding results to listener interfaces. Which
 * listeners are set depends on the constructor used and the rest stay null. Every listener call is
 * guarded by a null check, so a result meant for an unset listener is dropped. Each request
 * composes RxUtils.rxSchedulerHelper() and treats response code 200 as success.
 */
package shop.much.yanwei.architecture.order.presenter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.order.bean.OrderBean;
import shop.much.yanwei.architecture.order.bean.OrderIdBean;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class OrderPresenter {

    /**
     * Set by the first and third constructors; it receives the results of both getOrderList and
     * getOrderRefund.
     */
    private OrderListListener orderListListener;
    /**
     * Set only by the detail constructor; with the other constructors it stays null and
     * getOrderDetail results are dropped.
     */
    private OrderDetailListener orderDetailListener;

    public interface OrderListListener {
        void onOrderListSuccess(List<OrderItemBean> data);

        void onOrderListFailed(String message);
    }

    public interface OrderDetailListener {
        void onOrderDetailSuccess(OrderItemBean bean);

        void onOrderDetailFailed(String message);
    }

    public interface OrderDealListener {
        void onSuccess(String message);

        void onFailed(String message);
    }

    /**
     * Set by every constructor; it receives the outcomes of acceptOrder, cancelOrder and
     * repealApply.
     */
    private OrderDealListener orderDealListener;

    /**
     * List constructor: orderDetailListener and onRefundListLisntener stay null.
     */
    public OrderPresenter(OrderListListener orderListListener, OrderDealListener orderDealListener) {
        this.orderListListener = orderListListener;
        this.orderDealListener = orderDealListener;

    }

    /**
     * Detail constructor: orderListListener and onRefundListLisntener stay null, so list and
     * refund-list results are ignored.
     */
    public OrderPresenter(OrderDetailListener orderDetailListener, OrderDealListener orderDealListener) {
        this.orderDetailListener = orderDetailListener;
        this.orderDealListener = orderDealListener;
    }

    /**
     * Requests page pageIndex of orders of the given type, ten per page. The title filter is sent
     * only when ordTitle is non-empty, so null and "" both mean no filter.
     */
    public void getOrderList(int type, int pageIndex, String ordTitle) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageIndex", pageIndex);
        // pageSize goes in as the String "10", while pageIndex goes in as an Integer.
        param.put("pageSize", "10");
        if (!TextUtils.isEmpty(ordTitle)) {
            param.put("title", ordTitle);
        }

        HttpUtil.getInstance().getIndexService().getOrderList(type, param).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<OrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (orderListListener != null) {
                    // On a transport error the listener gets an empty message and the exception
                    // text is shown as a toast.
                    orderListListener.onOrderListFailed("");
                    ToastUtil.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(OrderBean bean) {
                if (orderListListener != null) {
                    // Code 200 hands the page data to the listener; any other code passes the
                    // server message on as the failure reason.
                    if (bean.getCode() == 200) {
                        orderListListener.onOrderListSuccess(bean.getData());
                    } else {
                        orderListListener.onOrderListFailed(bean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same paging as getOrderList, but against the refund list and without a title filter. Results
     * reuse orderListListener, so a screen that issues both requests must track for itself which
     * one a callback answers.
     */
    public void getOrderRefund(int type, int pageIndex) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageIndex", pageIndex);
        param.put("pageSize", "10");

        HttpUtil.getInstance().getIndexService().getRefundList(type, param).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<OrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (orderListListener != null) {
                    orderListListener.onOrderListFailed("");
                    ToastUtil.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(OrderBean bean) {
                if (orderListListener != null) {
                    if (bean.getCode() == 200) {
                        orderListListener.onOrderListSuccess(bean.getData());
                    } else {
                        orderListListener.onOrderListFailed(bean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Loads one order by its code and hands the resulting OrderItemBean to orderDetailListener.
     */
    public void getOrderDetail(String oiCode) {
        HttpUtil.getInstance().getIndexService().getOrderDetail(oiCode).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBean<OrderItemBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (orderDetailListener != null) {
                    orderDetailListener.onOrderDetailFailed("");
                    ToastUtil.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBean<OrderItemBean> bean) {
                if (orderDetailListener != null) {
                    if (bean.getCode() == 200) {
                        orderDetailListener.onOrderDetailSuccess(bean.getData());
                    } else {
                        orderDetailListener.onOrderDetailFailed(bean.getMessage());
                    }
                }
            }
        });
    }

    public void acceptOrder(String oiCode) {
        // The order code is sent in a request body built from OrderIdBean, while cancelOrder
        // passes it as a plain argument.
        HttpUtil.getInstance().getIndexService()
                .sureReceive(HttpUtil.createBody(new OrderIdBean(oiCode)))
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (orderDealListener != null) {
                    // Transport errors report a fixed failure text and, unlike the list requests,
                    // show no toast.
                    orderDealListener.onFailed("确认收货失败");
                }
            }

            @Override
            public void onNext(BaseResponseBean bean) {
                // With no listener set, the response is discarded.
                if (orderDealListener == null) {
                    return;
                }
                if (bean.getCode() == 200) {
                    // Success forwards the server's own message text.
                    orderDealListener.onSuccess(bean.getMessage());
                } else {
                    orderDealListener.onFailed(bean.getMessage());
                }
            }
        });
    }

    public void cancelOrder(String oiCode) {
        HttpUtil.getInstance().getIndexService()
                .cancleOrder(oiCode).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (orderDealListener != null) {
                    orderDealListener.onFailed("取消订单失败");
                }
            }

            @Override
            public void onNext(BaseResponseBean bean) {
                if (orderDealListener == null) {
                    return;
                }
                if (bean.getCode() == 200) {
                    // Cancel results use fixed texts, and the server message is ignored in both
                    // branches.
                    orderDealListener.onSuccess("取消成功");
                } else {
                    orderDealListener.onFailed("取消失败");
                }
            }
        });

    }

    /**
     * Withdraws an after-sale application through the same revokeRefund call that
     * ConsultHistoryPresenter uses, reporting to orderDealListener.
     */
    public void repealApply(String applyId) {
        HttpUtil.getInstance().getIndexService()
                .revokeRefund(applyId).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (orderDealListener != null) {
                            orderDealListener.onFailed("");
                        }
                        // The toast sits outside the null check, so it is shown even when no
                        // listener is set.
                        ToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        if (orderDealListener == null) {
                            return;
                        }
                        if (baseResponseBean.getCode() == 200) {
                            orderDealListener.onSuccess("申请已撤销");
                        } else {
                            orderDealListener.onFailed(baseResponseBean.getMessage());
                        }
                    }
                });
    }


    //---------------------------------售后--------------------------------
    public interface OnRefundListLisntener {
        void onRefundList(List<OrderItemBean> list);

        void onRefundListFailed(String message);
    }

    /**
     * Set only by the three-argument constructor; with the other two it is null and
     * getRefundListOrder results are dropped.
     */
    private OnRefundListLisntener onRefundListLisntener;

    public OrderPresenter(OrderListListener orderListListener, OrderDealListener orderDealListener, OnRefundListLisntener listLisntener) {
        this.orderListListener = orderListListener;
        this.orderDealListener = orderDealListener;
        this.onRefundListLisntener = listLisntener;
    }

    /**
     * Fetches the refund list for a member id without paging, using the getRefundList overload
     * that takes a String.
     */
    public void getRefundListOrder(String memId) {
        HttpUtil.getInstance().getIndexService().getRefundList(memId).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<OrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (onRefundListLisntener != null) {
                    onRefundListLisntener.onRefundListFailed("");
                }
                ToastUtil.showError(e.getMessage());
            }

            @Override
            public void onNext(OrderBean bean) {
                if (onRefundListLisntener == null) {
                    return;
                }
                if (bean.getCode() == 200) {
                    // Success passes the server's list to the listener as received.
                    onRefundListLisntener.onRefundList(bean.getData());
                } else {
                    onRefundListLisntener.onRefundListFailed(bean.getMessage());
                }
            }
        });
    }
}
