/*
 * Fetches the return-progress history for one application and revokes an application, reporting
 * each outcome to the OnRefundListener given at construction. Each call starts its own request and
 * subscriber, and results arrive through onNext or onError. A response code of 200 counts as
 * success; any other code passes the server message to the matching failure callback.
 */
package shop.much.yanwei.architecture.order.presenter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.order.bean.ConsultHistory;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 退货
 */
public class ConsultHistoryPresenter{

    /**
     * Set once in the constructor and called without a null check, so a null listener must not be
     * passed in.
     */
    private OnRefundListener onRefundListener;

    public interface OnRefundListener {
        void onConsultDetailSuccess(List<ConsultHistory> bean);

        void onRefundSuccess();

        void onConsultFailed(String message);

        void onRefundFailed(String message);
    }

    public ConsultHistoryPresenter(OnRefundListener listener) {
        this.onRefundListener = listener;
    }

    /**
     * 退货进度查询
     *
     * @param applyId
     */
    public void getConsultHistory(String applyId) {
        HttpUtil.getInstance().getIndexService().getConsultHistory(applyId).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBean<List<ConsultHistory>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a transport error the listener gets an empty message and the exception text
                // goes to the toast instead.
                onRefundListener.onConsultFailed("");
                ToastUtil.showError(e.getMessage());
            }

            @Override
            public void onNext(ResponseBean<List<ConsultHistory>> bean) {


                // Only code 200 counts as success; a reply with code 500, for example, still
                // arrives here and goes to onConsultFailed with the server message.
                if (bean.getCode() == 200) {
                    onRefundListener.onConsultDetailSuccess(bean.getData());
                } else {
                    onRefundListener.onConsultFailed(bean.getMessage());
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
                // Same split as in getConsultHistory: an empty text for the listener and the
                // exception message for the toast.
                onRefundListener.onRefundFailed("");
                ToastUtil.showError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponseBean bean) {
                if (bean.getCode() == 200) {
                    onRefundListener.onRefundSuccess();
                } else {
                    onRefundListener.onRefundFailed(bean.getMessage());
                }
            }
        });
    }
}
