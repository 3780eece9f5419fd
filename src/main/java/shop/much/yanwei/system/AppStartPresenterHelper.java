/*
 * Eagerly created singleton that asks the server whether there are new fans and reports the answer
 * to a listener; each initFansHint call is a one-shot request, and no state is kept between calls.
 */
package shop.much.yanwei.system;

import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * 启动后的公共请求: 是否有新粉丝 (我的 标签上的红点)
 */
public class AppStartPresenterHelper {

    private static final AppStartPresenterHelper INSTANCE = new AppStartPresenterHelper();

    public static AppStartPresenterHelper getInstance() {
        return INSTANCE;
    }

    public void initFansHint(final OnFansHintListener listener) {
        HttpUtil.getInstance().getApiService().getFansHint()
                .compose(RxUtils.<ResponseBean<Boolean>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<Boolean>>() {
                    @Override
                    public void onNext(ResponseBean<Boolean> response) {
                        // Only a 200 code reaches the listener; other codes, and errors swallowed
                        // by SimpleSubscriber, mean the listener is never called.
                        if (response != null && response.getCode() == 200 && listener != null) {
                            // Boolean.TRUE.equals turns null data into false instead of failing on
                            // unboxing.
                            listener.onHint(Boolean.TRUE.equals(response.getData()));
                        }
                    }
                });
    }

    public interface OnFansHintListener {
        void onHint(boolean hint);
    }
}
