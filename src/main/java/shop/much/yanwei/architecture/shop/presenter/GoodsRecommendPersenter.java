/*
 * Fetches two recommendation lists for one goods through the mall HTTP interface and hands each to
 * a single registered callback. Both methods run their request with the shared scheduler
 * transformer, and each subscriber forwards the list to the matching callback method. onError and
 * onCompleted do nothing, so a failed request just leaves the callback uncalled. The two requests
 * are independent and may answer in either order.
 */
package shop.much.yanwei.architecture.shop.presenter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.shop.bean.DetailBottomTabBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 商品详情底部推荐: "大家都在看" (getAllSee) and "猜你喜欢" (getDoULike) for one goods. Only a
 * non-empty list of a 200 response reaches the callback.
 */
public class GoodsRecommendPersenter {

    /**
     * One listener only; a later set replaces it, and setting null stops delivery.
     */
    private RecommendDataCallBack mCallBack;

    public void setOnRecommendPersenter(RecommendDataCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * 大家都在看
     */
    public void getAllSee(String category, String spuSid) {
        // Unlike getDoULike, which calls getHotSaleGoods, this calls getAllSeeGoods with the same
        // category and spuSid.
        HttpUtil.getInstance().getMallInterface().getAllSeeGoods(category, spuSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<DetailBottomTabBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<List<DetailBottomTabBean>> bean) {
                        // mCallBack is read when the reply arrives, not when the request starts,
                        // so a listener set or cleared in the meantime decides delivery.
                        if (mCallBack != null && bean.getCode() == 200
                                && bean.getData() != null && bean.getData().size() > 0) {
                            mCallBack.everyWatch(bean.getData());
                        }
                    }
                });
    }

    /**
     * 猜你喜欢
     */
    public void getDoULike(String category, String spuSid) {
        HttpUtil.getInstance().getMallInterface().getHotSaleGoods(category, spuSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<DetailBottomTabBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<List<DetailBottomTabBean>> bean) {
                        if (mCallBack != null && bean.getCode() == 200
                                && bean.getData() != null && bean.getData().size() > 0) {
                            mCallBack.doYouLike(bean.getData());
                        }
                    }
                });
    }

    /**
     * Each method receives only the list of its own request.
     */
    public interface RecommendDataCallBack {
        void everyWatch(List<DetailBottomTabBean> everyList);

        void doYouLike(List<DetailBottomTabBean> doYouLikeList);
    }
}
