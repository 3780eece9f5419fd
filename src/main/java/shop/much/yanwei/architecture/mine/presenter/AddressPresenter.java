/*
 * Sends address requests (fetch all, add, change, delete) and sends the results to two optional
 * listeners. OnAddressListener gets fetch and delete results, and OnAddAddressListener gets add
 * and change results. Each result is skipped while its listener is null, including the error
 * toast. Every request treats code 200 as success, any other code as a failure carrying the server
 * message, and a stream error as a failure with an empty message plus a toast.
 */
package shop.much.yanwei.architecture.mine.presenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import shop.much.yanwei.architecture.mine.bean.AllAddressBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class AddressPresenter {

    /**
     * 获取(getAllAddress)/删除(deleteAddress)方法接口回调
     */
    private OnAddressListener onAddressListener;

    /**
     * 添加(addAddress)/修改地址(changeAddress)方法接口回调
     */
    private OnAddAddressListener onAddAddressListener;

    /**
     * 获取地址结构
     */
    public void getAllAddress() {
        // The request is subscribed and unsubscribed on the io scheduler and observed on the
        // Android main thread, so the listener may update views directly.
        HttpUtil.getInstance().getApiService().getAllAddress()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllAddressBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty message marks a stream failure, as opposed to a server message
                        // for a non-200 code; the toast shows the exception text.
                        if (onAddressListener != null) {
                            onAddressListener.onFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(AllAddressBean allAddressBean) {
                        if (onAddressListener != null) {
                            // On success the whole response bean is passed on, not only its data.
                            if (allAddressBean.getCode() == 200) {
                                onAddressListener.onAllAddress(allAddressBean);
                            } else {
                                onAddressListener.onFailed(allAddressBean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 添加地址接口
     * @param json
     */
    public void addAddress(String json) {
        // The caller supplies the address as a JSON string, which HttpUtil.createBody turns into
        // the request body.
        HttpUtil.getInstance().getApiService().addAddress(HttpUtil.createBody(json))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onAddAddressListener != null) {
                            onAddAddressListener.onAddFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        if (onAddAddressListener != null) {
                            if (baseResponseBean.getCode() == 200) {
                                onAddAddressListener.onAddSuccess(baseResponseBean);
                            } else {
                                onAddAddressListener.onAddFailed(baseResponseBean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 修改地址接口
     * @param id
     * @param addAddrOrCompanyJson
     */
    public void changeAddress(String id, String addAddrOrCompanyJson) {
        // The id picks which address to change, and the new content is sent as a body built the
        // same way as in addAddress.
        HttpUtil.getInstance().getApiService().changeAddress(id, HttpUtil.createBody(addAddrOrCompanyJson))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onAddAddressListener != null) {
                            onAddAddressListener.onAddFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        if (onAddAddressListener != null) {
                            if (baseResponseBean.getCode() == 200) {
                                // A change reports through onAddSuccess and onAddFailed like an
                                // add, so the listener cannot tell the two apart from the callback
                                // alone.
                                onAddAddressListener.onAddSuccess(baseResponseBean);
                            } else {
                                onAddAddressListener.onAddFailed(baseResponseBean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 删除地址接口
     * @param id
     */
    public void deleteAddress(String id) {
        // Uses the same explicit io and main-thread schedulers as getAllAddress.
        HttpUtil.getInstance().getApiService().deleteAddress(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onAddressListener != null) {
                            onAddressListener.onFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        if (onAddressListener != null) {
                            if (baseResponseBean.getCode() == 200) {
                                // A successful delete goes to onAddressDelete on the same listener
                                // that receives fetch results.
                                onAddressListener.onAddressDelete(baseResponseBean);
                            } else {
                                onAddressListener.onFailed(baseResponseBean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 添加/修改地址栏接口回调
     * @param onAddressListener
     */
    public void setOnAddAddressListener(OnAddAddressListener onAddressListener) {
        // Replaces the listener for add and change results; null silences them.
        this.onAddAddressListener = onAddressListener;
    }

    /**
     * 获取地址栏接口回调
     * @param onAddressListener
     */
    public void setOnAddressListener(OnAddressListener onAddressListener) {
        // Replaces the listener for fetch and delete results; null silences them.
        this.onAddressListener = onAddressListener;
    }

    // 获取地址栏接口回调
    public interface OnAddressListener {
        void onAllAddress(AllAddressBean allAddressBean);

        void onAddressDelete(BaseResponseBean baseResponseBean);

        /**
         * msg is empty after a stream error and holds the server message after a non-200 code.
         */
        void onFailed(String msg);
    }

    // 添加/修改地址栏接口回调
    public interface OnAddAddressListener {
        void onAddSuccess(BaseResponseBean baseResponseBean);

        /**
         * msg follows the same rule: empty after a stream error, the server message after a
         * non-200 code.
         */
        void onAddFailed(String msg);
    }
}
