/*
 * Fetches one withdrawal record by its id and shows it on the attached IWithdrawalDetailView,
 * wrapping the request in onLoading and closeLoading. Every outcome that reaches a view closes
 * loading first, then calls withdrwalSuccess only for a 200 response carrying data and
 * withdrwalError otherwise.
 */
package shop.much.yanwei.architecture.wallet.persenter;

import rx.Subscriber;

import shop.much.yanwei.architecture.wallet.bean.WithdrawalDetailBean;
import shop.much.yanwei.architecture.wallet.view.IWithdrawalDetailView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 功能：提现详情
 */
public class WithdrawalDetailPresenter extends BasePresenter<IWithdrawalDetailView> {

    /**
     * withdrawId is passed to the request as given; it is not checked here for null or empty.
     */
    public void withdrwalDetail(String withdrawId){

        // Called without the null check the callbacks use, so a view must be attached when this
        // method runs.
        mViewRef.get().onLoading();
        HttpUtil.getInstance().getApiService().withdrwalDetail(withdrawId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<WithdrawalDetailBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null){
                            mViewRef.get().closeLoading();
                            mViewRef.get().withdrwalError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<WithdrawalDetailBean> responseBean) {

                        if (mViewRef == null){
                            return;
                        }

                        mViewRef.get().closeLoading();
                        // A non-200 code closes loading and reports an error.
                        if (responseBean.getCode() == 200){
                            WithdrawalDetailBean data = responseBean.getData();

                            // A 200 response without a body is handled like a failed request.
                            if (data != null){
                                mViewRef.get().withdrwalSuccess(data);
                            }else {
                                mViewRef.get().withdrwalError();
                            }
                            
                        }else {
                            mViewRef.get().withdrwalError();
                        }
                    }
                });
        
    }
}
