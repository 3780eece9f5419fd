/*
 * Presenter that does not extend BasePresenter: the single listener passed in receives every
 * outcome, and each method copes with it being null. The list is fetched by a new UserPresenter
 * built around the same listener, which works because this listener type extends
 * UserPresenter.OnRealNameListener. Setting the default and deleting call the API directly with an
 * entry's sid. Failure callbacks get the server message, or for a thrown error its message or a
 * fixed network text.
 */
package shop.much.yanwei.architecture.mine.presenter;

import android.text.TextUtils;

import rx.Subscriber;

import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;

/**
 * 实名信息: the list, setting the default entry and deleting one; every result goes to the
 * listener given to the constructor.
 */
public class RealNamePresenter {

    /**
     * May be null; every callback below checks it first.
     */
    private OnRealNameListener onRealNameListener;

    public RealNamePresenter(OnRealNameListener onRealNameListener) {
        this.onRealNameListener = onRealNameListener;
    }

    /**
     * 获取所有实名信息 (没有实名信息时给空列表, 页面显示空视图)
     */
    public void getRealNameData() {
        // A fresh UserPresenter is made on each call with only its real-name listener set, so its
        // other callbacks stay unused.
        new UserPresenter(onRealNameListener).getRealNameData();
    }

    /**
     * 设置默认实名认证
     */
    public void defaltRealName(String sid) {
        HttpUtil.getInstance().getApiService().setRealNameDefault(sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown errors reach the listener as text from errorText, never as the
                        // Throwable.
                        if (onRealNameListener != null) {
                            onRealNameListener.onRealInfoDefaultFailed(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (onRealNameListener == null) {
                            return;
                        }
                        // Only code 200 counts as success; any other code passes the server
                        // message on.
                        if (bean != null && bean.getCode() == 200) {
                            onRealNameListener.onRealInfoDefaultSuccess();
                        } else {
                            // A null body yields an empty string; otherwise the server's message
                            // is passed on as it is.
                            onRealNameListener.onRealInfoDefaultFailed(bean == null ? "" : bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除实名信息
     */
    public void deleteRealName(String sid) {
        HttpUtil.getInstance().getApiService().deleteRealName(sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onRealNameListener != null) {
                            onRealNameListener.onRealInfoDeteleFailed(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (onRealNameListener == null) {
                            return;
                        }
                        // This uses the same code 200 test as setting the default, and this method
                        // does not reload the list.
                        if (bean != null && bean.getCode() == 200) {
                            onRealNameListener.onRealInfoDeteleSuccess();
                        } else {
                            onRealNameListener.onRealInfoDeteleFailed(bean == null ? "" : bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Example: an exception with the message "timeout" yields "timeout", while a null exception or
     * an empty message yields the fixed network text.
     */
    private static String errorText(Throwable e) {
        return e == null || TextUtils.isEmpty(e.getMessage()) ? "网络连接失败" : e.getMessage();
    }

    /**
     * Extends the list callbacks so that one listener can serve both this presenter and the
     * UserPresenter it creates.
     */
    public interface OnRealNameListener extends UserPresenter.OnRealNameListener {
        void onRealInfoDefaultSuccess();

        void onRealInfoDefaultFailed(String message);

        void onRealInfoDeteleSuccess();

        void onRealInfoDeteleFailed(String message);
    }
}
