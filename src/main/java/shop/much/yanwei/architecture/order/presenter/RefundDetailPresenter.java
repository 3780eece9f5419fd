/*
 * Serves a refund detail view: it loads the application detail and its progress, looks up the
 * first tracking entry of the return shipment, and revokes the application, all reporting to one
 * OnRefundListener. Error handling differs per request. Only getConsultDetail tells the listener
 * about transport errors; the progress, tracking and revoke requests print or ignore them, so the
 * view then gets no callback.
 */
package shop.much.yanwei.architecture.order.presenter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.order.bean.OrderWuliu;
import shop.much.yanwei.architecture.order.bean.RefundDetail;
import shop.much.yanwei.architecture.order.bean.RefundProcess;
import shop.much.yanwei.architecture.order.bean.Tracks;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 退货
 */
public class RefundDetailPresenter {

    private OnRefundListener onRefundListener;

    /**
     * Each callback fires only from the requests below; onRefundFailed is used by revokeRefund
     * alone.
     */
    public interface OnRefundListener {
        void onRefundDetail(RefundDetail bean);

        void onRefundDetailError(String message);

        void onRefundFailed(String message);

        void onTrackData(Tracks tracks);

        void OnRefundProcess(RefundProcess processBean);

        void updatePage();
    }

    public RefundDetailPresenter(OnRefundListener listener) {
        this.onRefundListener = listener;

    }

    /**
     * 获取退货申请详情
     *
     * @param applyId
     */
    public void getConsultDetail(String applyId) {

        HttpUtil.getInstance().getIndexService().getConsultDetail(applyId).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBean<RefundDetail>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Here the listener is told even on transport errors, with an empty message, while
                // the exception text goes to the toast.
                onRefundListener.onRefundDetailError("");
                ToastUtil.showError(e.getMessage());
            }

            @Override
            public void onNext(ResponseBean<RefundDetail> bean) {

                // Null data is checked before the code, so a non-200 reply with no data reports
                // "数据异常" rather than the server message.
                if (bean.getData() != null) {
                    if (onRefundListener != null) {
                        if (bean.getCode() == 200) {
                            onRefundListener.onRefundDetail(bean.getData());
                        } else {
                            onRefundListener.onRefundDetailError(bean.getMessage());
                        }
                    }
                } else {
                    onRefundListener.onRefundDetailError("数据异常");
                }
            }
        });
    }

    public void getConsultProcess(final String applyId) {
        HttpUtil.getInstance().getIndexService().getConsultProcess(applyId).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBean<RefundProcess>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ResponseBean<RefundProcess> bean) {
                // Progress is passed on only when the code is 200 and data is present; any other
                // reply produces no callback.
                if (bean.getCode() == 200 && bean.getData() != null) {
                    if (onRefundListener != null) {
                        onRefundListener.OnRefundProcess(bean.getData());
                    }
                }
            }
        });
    }

    /**
     * 退货发货运单号查询
     *
     * @param shipCode
     * @param wuliuBh
     */
    public void getTrsPortData(String shipCode, String wuliuBh) {
        HttpUtil.getInstance().getIndexService().getWuliu(shipCode, wuliuBh).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<OrderWuliu>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OrderWuliu orderWuliu) {
                if (onRefundListener != null) {
                    // A reply with a non-200 code or no data is ignored without any callback.
                    if (orderWuliu.getCode() == 200 && orderWuliu.data != null) {
                        List<Tracks> tracks = orderWuliu.data.tracks;
                        // Only the first track is passed on; a missing or empty track list
                        // produces no callback.
                        if (tracks != null && tracks.size() > 0) {
                            onRefundListener.onTrackData(tracks.get(0));
                        }
                    }
                }
            }
        });
    }

    /**
     * 退货申请撤销
     *
     * @param applyId
     */
    public void revokeRefund(String applyId) {
        HttpUtil.getInstance().getIndexService().revokeRefund(applyId).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponseBean bean) {
                if (onRefundListener != null) {
                    // On success updatePage is called with no data; any other code passes the
                    // server message to onRefundFailed.
                    if (bean.getCode() == 200) {
                        onRefundListener.updatePage();
                    } else {
                        onRefundListener.onRefundFailed(bean.getMessage());
                    }
                }
            }
        });
    }
}
