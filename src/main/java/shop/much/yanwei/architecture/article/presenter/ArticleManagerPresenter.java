/*
 * Handles the channel-management screen. getChannelData fetches the channel configuration and
 * passes it to the view. saveChangedData stores the user's selected columns locally and reports
 * them to the server. It works only when a change is flagged: it replaces every stored LanmuBean
 * with the selection inside one Realm transaction, then sends the selected column ids joined with
 * underscores.
 */
package shop.much.yanwei.architecture.article.presenter;

import io.realm.Realm;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import shop.much.yanwei.architecture.article.entity.ChannelManagerBean;
import shop.much.yanwei.architecture.article.entity.LanmuBean;
import shop.much.yanwei.architecture.article.view.IArticleManagerView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

public class ArticleManagerPresenter extends BasePresenter<IArticleManagerView>{
    /**
     * Realm instance supplied by the caller; this presenter writes through it but never closes it.
     */
    private Realm mRealm;

    public ArticleManagerPresenter(Realm realm){
        this.mRealm=realm;
    }

    /**
     * Failures are silently ignored, so the view is updated only when a response arrives.
     */
    public void getChannelData() {
        HttpUtil.getInstance().getReadInterface().getChannels(ArticleRequestHelper.getQueryMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ChannelManagerBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ChannelManagerBean bean) {
                        if(mViewRef==null)return;
                        mViewRef.get().setChannelData(bean);
                    }
                });
    }

    public void saveChangedData(boolean hasChanged, List<LanmuBean> mySelectedDatas){
        // With no change flagged, nothing is written locally and nothing is sent.
        if(hasChanged==true){
            StringBuilder stringBuilder=new StringBuilder();
            // Deleting and copying inside one transaction leaves the stored set equal to the new
            // selection.
            mRealm.beginTransaction();
            mRealm.delete(LanmuBean.class);
            for (LanmuBean x:mySelectedDatas){
                mRealm.copyToRealm(x);
                stringBuilder.append(x.columnsId);
                stringBuilder.append("_");
            }
            mRealm.commitTransaction();
            //去除字符串尾部下划线
            String columnsId=stringBuilder.toString().substring(0,Math.max(0,stringBuilder.length()-1));
            // Subscribing, unsubscribing and observing all stay on the io scheduler, and the
            // response is ignored.
            HttpUtil.getInstance().getApiService()
                    .changedGuideColumns(columnsId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                        @Override
                        public void onNext(BaseResponseBean bean) {

                        }

                    });
        }
    }
}
