/*
 * Manages article search keywords through the server. getSearchHistory loads the saved keywords
 * into the view and shows a toast with the server message on failure. addSearch and deleteSearch
 * send a keyword change. On a 200 code each reloads the history, so the view always shows the
 * server's list rather than a local edit. addSearch also tells the view which keyword was saved.
 */
package shop.much.yanwei.architecture.article.presenter;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.SearchHistoryBean;
import shop.much.yanwei.architecture.article.view.IArticleSearchView;
import shop.much.yanwei.architecture.goodClassify.base.BaseSubscriber;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class ArticleSearchPresenter extends BasePresenter<IArticleSearchView> {


    /**
     * The view check happens only when the response arrives, so the request is made even without a
     * view.
     */
    public void getSearchHistory() {
        HttpUtil.getInstance().getReadInterface().getSearchHistory(ArticleRequestHelper.getQueryMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<ResponseBean<List<SearchHistoryBean>>>() {

                    @Override
                    public void onNext(ResponseBean<List<SearchHistoryBean>> bean) {
                        if(mViewRef==null)return;
                        if(bean.getCode()==200){
                            mViewRef.get().setHistoryData(bean.getData());
                        }else {
                            ToastUtil.showBottom(bean.getMessage());
                        }
                    }
                });
    }

    public void addSearch(String keyWord){
        HttpUtil.getInstance().getReadInterface().addSearch(ArticleRequestHelper.getQueryMap(), keyWord)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<ResponseBean>() {

                    @Override
                    public void onNext(ResponseBean bean) {
                        // Only a 200 code triggers the history reload and onSaveSuccess; other
                        // codes are ignored, with no toast.
                        if(bean.getCode()==200){
                            // The reload runs before the view check, so history is requested even
                            // if the view has gone; getSearchHistory then drops the result.
                            getSearchHistory();
                            if(mViewRef!=null){
                                mViewRef.get().onSaveSuccess(keyWord);
                            }
                        }
                    }
                });
    }

    /**
     * After a successful delete the whole history is fetched again instead of removing the keyword
     * locally.
     */
    public void deleteSearch(String keyWord){
        HttpUtil.getInstance().getReadInterface().deleteSearch(ArticleRequestHelper.getQueryMap(),keyWord)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<ResponseBean>() {

                    @Override
                    public void onNext(ResponseBean bean) {
                        if(bean.getCode()==200){
                            getSearchHistory();
                        }
                    }
                });
    }
}
