/*
 * Loads the mall's channel list over HTTP and moves the attached view between loading, error,
 * empty and content states. getChannelData requests channels with the argument "1" and applies the
 * shared scheduler transform. It then hands the response to an anonymous subscriber, which checks
 * the code and the list before telling the view what to show.
 */
package shop.much.yanwei.architecture.mall.presenter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.mall.entity.ChannelBean;
import shop.much.yanwei.architecture.mall.view.IMallView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class MallPresenter extends BasePresenter<IMallView> {

    public void getChannelData(boolean isRefresh){
        // A refresh call skips onLoading, yet both callbacks still call closeLoading.
        if(!isRefresh) {
            mViewRef.get().onLoading();
        }

        HttpUtil.getInstance().getMallInterface()
                .getMallChannel("1")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ChannelBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mViewRef != null) {
                            mViewRef.get().closeLoading();
                            // On a failure the view gets an empty error text, whereas a non-200
                            // response passes the server's message.
                            mViewRef.get().showError("");
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ChannelBean>> response) {
                        if(mViewRef == null) return;

                        mViewRef.get().closeLoading();

                        // Any code other than 200 is shown as an error. A 200 with a null or empty
                        // list shows the empty state instead of content.
                        if (response.getCode() != 200) {
                            mViewRef.get().showError(response.getMessage());
                        } else {
                            List<ChannelBean> channelBeanList = response.getData();
                            if (channelBeanList != null && channelBeanList.size() > 0) {
                                mViewRef.get().showContent();
                                mViewRef.get().setChannelData(channelBeanList);
                            } else {
                                mViewRef.get().showEmpty();
                            }
                        }
                    }
                });
    }

}
