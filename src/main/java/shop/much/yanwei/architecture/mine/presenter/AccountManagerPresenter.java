/*
 * Sends the WeChat binding-list request and the unbind request through the shared API service,
 * applying RxUtils.rxSchedulerHelper to each. Results go to the one OnWxBindUnBindListener passed
 * to the constructor. Each callback checks for a null listener, so with a null listener the
 * requests still run but their results are dropped. The list request reports only success. The
 * unbind request reports success on code 200, failure with the server message on any other code,
 * and failure with an empty message plus an error toast when the stream fails.
 */
package shop.much.yanwei.architecture.mine.presenter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.BindWeChatBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class AccountManagerPresenter {

    // 账号微信list接口和解绑接口回调监听
    private OnWxBindUnBindListener onWxBindUnBindListener;

    public AccountManagerPresenter(OnWxBindUnBindListener onWxBindUnBindListener) {
        this.onWxBindUnBindListener = onWxBindUnBindListener;
    }

    /**
     * 获取解绑微信list
     */
    public void getWxBindList() {
        // The list response's data goes straight to the listener without a check of its code.
        HttpUtil.getInstance().getApiService().bindWxList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<BindWeChatBean>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    // A failed list request reports nothing to the listener.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBean<List<BindWeChatBean>> listResponseBean) {
                        if (onWxBindUnBindListener != null) {
                            onWxBindUnBindListener.onWxListSuccess(listResponseBean.getData());
                        }
                    }
                });
    }

    /**
     * 解绑微信
     */
    public void unBindWx(String wxNumber) {
        HttpUtil.getInstance().getApiService().unBindWx(wxNumber)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onWxBindUnBindListener != null) {
                            // The empty message tells the listener that the request itself failed;
                            // the toast is shown only when a listener is set, because it sits
                            // inside the null check.
                            onWxBindUnBindListener.onUnBindFaied("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean bindWeChatBean) {
                        if (onWxBindUnBindListener != null) {
                            // Only code 200 counts as a successful unbind; any other code passes
                            // the server's message to onUnBindFaied.
                            if (bindWeChatBean.getCode() == 200) {
                                onWxBindUnBindListener.onUnBindSuccess();
                            } else {
                                onWxBindUnBindListener.onUnBindFaied(bindWeChatBean.getMessage());
                            }
                        }
                    }
                });
    }

    // 账号微信list接口和解绑接口回调监听
    public interface OnWxBindUnBindListener {
        void onWxListSuccess(List<BindWeChatBean> list);

        void onUnBindSuccess();

        void onUnBindFaied(String msg);
    }
}
