/*
 * Calls the user-awaken endpoint each time the app returns to the foreground, tied to the
 * lifecycle passed in. The constructor adds itself as an observer. On ON_CREATE it registers an
 * app status listener whose onForeground fires the request, and the response is ignored.
 */
package shop.much.yanwei;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

public class MainLifecylcer implements LifecycleObserver {

    public MainLifecylcer(Lifecycle lifecycle){
        // addObserver replays events up to the current state, so onCreate still runs when the
        // owner is already created.
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(){
        AppUtils.registerAppStatusChangedListener(this,new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground() {
                userAwaken();
            }

            @Override
            public void onBackground() {

            }
        });
    }

    /**
     * 回到前台时调用唤醒接口
     */
    private void userAwaken() {
        Log.i("userAwaken","userAwaken");
        HttpUtil.getInstance().getApiService().userAwaken()
                .compose(RxUtils.ioSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                    }
                });
    }
}
