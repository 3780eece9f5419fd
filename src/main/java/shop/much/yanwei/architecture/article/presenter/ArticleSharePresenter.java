/*
 * Reports share actions to the server without telling the view anything. syncData sends two
 * independent requests for the same content id: one posts an AddScorePost with the value 4 to add
 * coins, the other raises the share count. getShareCard sends a share-card request for an id and
 * share type. All responses are ignored.
 */
package shop.much.yanwei.architecture.article.presenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.schedulers.Schedulers;

import shop.much.yanwei.architecture.article.view.IArticleShareView;
import shop.much.yanwei.architecture.mine.bean.AddScoreBean;
import shop.much.yanwei.architecture.mine.bean.AddScorePost;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.GsonUtil;

public class ArticleSharePresenter extends BasePresenter<IArticleShareView> {

    /**
     * The two requests are started one after the other and are not chained, so either may finish
     * first and one failing does not stop the other.
     */
    public void syncData(int codeId){
        HttpUtil.getInstance().getApiService()
                .addCoin(RequestBody.create(MediaType.parse("application/json"),
                        GsonUtil.GsonString(new AddScorePost(4,String.valueOf(codeId)))))
        .compose(RxUtils.ioSchedulerHelper())
           .subscribe(new SimpleSubscriber<AddScoreBean>() {
               @Override
               public void onNext(AddScoreBean bean) {

               }
           });
        // Uses the read interface, while the coin request above uses the API service.
        HttpUtil.getInstance().getReadInterface().shareCount(codeId)
                .compose(RxUtils.ioSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onNext(BaseResponseBean bean) {

                    }
                });

    }

    /**
     * Subscribes on the io scheduler with no observeOn, so onNext would also run there; it does
     * nothing.
     */
    public void getShareCard(String id,String sharetype){
        HttpUtil.getInstance().getReadInterface().sharePtypeCard(id,sharetype)
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onNext(BaseResponseBean bean) {

                    }
                });
    }

}
