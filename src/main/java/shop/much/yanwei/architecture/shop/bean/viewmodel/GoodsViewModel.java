/*
 * Shares the current goods detail through one LiveData kept in a ViewModel, so it survives
 * configuration changes and every observer sees the same value. setGoodsBean chooses setValue or
 * postValue by thread, and getGoodsBean hands out the read-only type.
 */
package shop.much.yanwei.architecture.shop.bean.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Looper;

import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;

/**
 * Holds the goods shown on the detail page, so the recommendation tabs below it can observe it.
 */
public class GoodsViewModel extends ViewModel {

    /**
     * Only this class can change the value; callers get it typed as LiveData.
     */
    private final MutableLiveData<GoodsDetailBean.DataBean> goodsBean = new MutableLiveData<>();

    public LiveData<GoodsDetailBean.DataBean> getGoodsBean() {
        return goodsBean;
    }

    /**
     * On the main thread observers are notified at once; from another thread the value is posted.
     */
    public void setGoodsBean(GoodsDetailBean.DataBean bean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            goodsBean.setValue(bean);
        } else {
            // postValue delivers later on the main thread, and if several posts arrive before
            // then, only the last value is delivered.
            goodsBean.postValue(bean);
        }
    }
}
