/*
 * Searches articles by keyword, one page at a time, and gives each result a layout type before
 * passing it to the view. getNewData resets paging to the first page and moves the view between
 * loading, content, empty and error states. getMoreData fetches the next page and reports a
 * failure, a non-200 reply or an empty page as the end of results. Both paths share pageIndex and
 * use the same type rule in getArticleType.
 */
package shop.much.yanwei.architecture.article.presenter;

import android.text.TextUtils;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.view.ISearchArticleView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 搜索文章
 */
public class SearchArticlePresenter extends BasePresenter<ISearchArticleView> {

    /**
     * Number of results asked for per page in both search calls.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Current search page; reset to 1 by getNewData and raised by getMoreData before each request.
     */
    private int pageIndex = 1;

    public void getNewData(String word, boolean isAmin) {
        // A new keyword restarts at page 1, so the next getMoreData asks for page 2 of this
        // search.
        pageIndex = 1;
        // When isAmin is true no loading state is shown during the request.
        if (!isAmin) {
            mViewRef.get().showLoading();
        }
        HttpUtil.getInstance()
                .getReadInterface()
                .searchArticle(ArticleRequestHelper.getQueryMap(), word, pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ArticleMutiBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef == null) {
                            return;
                        }
                        mViewRef.get().showError("");
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleMutiBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            List<ArticleMutiBean> list = bean.getData();
                            if (list != null && list.size() > 0) {
                                for (ArticleMutiBean b : list) {
                                    // Each item's type comes from getArticleType, so first-page
                                    // and later-page results follow one rule.
                                    b.setType(getArticleType(b.getTopicId(),b.getPicSize(),b.getAdImage()));
                                }
                                mViewRef.get().showContent();

                                mViewRef.get().setNewDatas(list);
                            } else {
                                mViewRef.get().showEmptyView();
                            }
                        } else {
                            // A non-200 reply shows the server's message, while request failures
                            // above show an empty message.
                            mViewRef.get().showError(bean.getMessage());
                        }
                    }
                });
    }

    // 广告 > 专题 > 无图 > 有图
    private int getArticleType(int topicId,int picSize,String adIamge){
        // Checks are ordered so the first match wins: a non-empty ad image gives 4 even if a topic
        // id is set. Example: topicId 5, picSize 2 and an empty adImage give 3; topicId 0, picSize
        // 0 give 1; topicId 0, picSize 2 give 2.
        if(!TextUtils.isEmpty(adIamge)){
            return 4;
        }
        if(topicId != 0){
            return 3;
        }
        if(picSize ==0){
            return 1;
        }
        return 2;
    }

    public void getMoreData(String word) {
        // Raised before sending, so the first call after getNewData asks for page 2.
        pageIndex++;
        HttpUtil.getInstance()
                .getReadInterface()
                .searchArticle(ArticleRequestHelper.getQueryMap(), word, pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ArticleMutiBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef == null) {
                            return;
                        }
                        // A failed page load is reported to the view the same way as reaching the
                        // last page.
                        mViewRef.get().noMoreData();
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleMutiBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            List<ArticleMutiBean> list = bean.getData();
                            if (list != null && list.size() > 0) {
                                for (ArticleMutiBean b : list) {
                                    b.setType(getArticleType(b.getTopicId(),b.getPicSize(),b.getAdImage()));
                                }
                                mViewRef.get().setMoreDatas(list);
                            } else {
                                mViewRef.get().noMoreData();
                            }
                        } else {
                            // A non-200 reply also ends paging; the server's message is not shown
                            // here.
                            mViewRef.get().noMoreData();
                        }
                    }
                });

    }
}
