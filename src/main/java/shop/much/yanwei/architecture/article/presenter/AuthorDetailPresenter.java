/*
 * Loads an author's profile and that author's article list into the attached view. A refresh sends
 * two requests together, one for topic items and one for page 1 of the author's articles. It
 * merges the two replies into one list and gives every item a type the view uses for its layout.
 * Load-more then fetches further article pages alone. The page counter is shared between these
 * paths: a refresh resets it to 1 and each load-more call raises it by one.
 */
package shop.much.yanwei.architecture.article.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

import shop.much.yanwei.architecture.article.entity.AuthorArticleBean;
import shop.much.yanwei.architecture.article.entity.AuthorBean;
import shop.much.yanwei.architecture.article.view.IAuthorDetailView;
import shop.much.yanwei.architecture.goodClassify.base.BaseSubscriber;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 作者详情
 */
public class AuthorDetailPresenter extends BasePresenter<IAuthorDetailView> {

    /**
     * Page of the author's articles most recently requested; set to 1 by each refresh and raised
     * by one for each load-more call.
     */
    private int pageIndex = 1;

    //获取作者信息
    public void getAuthorData(String id) {
        // Fetches the profile for this id; only a response with code 200 reaches the view, and any
        // other code calls nothing on the view.
        HttpUtil.getInstance()
                .getReadInterface()
                .authorInfo(ArticleRequestHelper.getQueryMap(), id)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<ResponseBean<AuthorBean>>() {
                    @Override
                    public void onNext(ResponseBean<AuthorBean> bean) {
                        if (bean.getCode() == 200) {
                            if (mViewRef == null) {
                                return;
                            }
                            mViewRef.get().setAuthorData(bean.getData());
                        }

                    }
                });
    }

    //获取最新数据(文章)
    public void getNewDatas(String id, boolean silent) {
        // Resets paging first, so the first getMoreDatas call after a refresh asks for page 2.
        pageIndex = 1;
        // When silent is true no loading state is shown, and the current content stays on screen
        // until the merged result arrives.
        if (!silent) {
            mViewRef.get().showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", id);
        params.put("pageNo", pageIndex);
        params.put("pageSize", 10);

        // Topic items for the author, requested with the id alone and no paging parameters.
        Observable<ResponseBean<List<AuthorArticleBean>>> obs1 = HttpUtil.getInstance()
                .getReadInterface()
                .topicContents(ArticleRequestHelper.getQueryMap(), id);
        // First page of the author's own articles, 10 per page, sent as userId, pageNo and
        // pageSize.
        Observable<ResponseBean<List<AuthorArticleBean>>> obs2 = HttpUtil.getInstance()
                .getReadInterface()
                .authorArticles(ArticleRequestHelper.getQueryMap(), params);

        // zip waits for one reply from each request and merges them into a single list; if either
        // request fails, the combined stream goes to onError and the view shows the error state
        // instead of partial data.
        Observable.zip(obs1, obs2, (authorDetailTopBeanResponseBean, authorArticleBeanResponseBean) -> {
            List<AuthorArticleBean> list = new ArrayList<>();
            // A non-200 reply from either source only adds nothing, so the other source's items
            // still appear.
            if (authorDetailTopBeanResponseBean.getCode() == 200) {
                if (null != authorDetailTopBeanResponseBean.getData()) {
                    List<AuthorArticleBean> listTop = authorDetailTopBeanResponseBean.getData();
                    for (AuthorArticleBean authorArticleBean : listTop) {
                        // Type 3 marks topic entries; they are added before the articles, so they
                        // head the list.
                        authorArticleBean.setItemType(3);
                    }
                    list.addAll(listTop);
                }
            }
            if (authorArticleBeanResponseBean.getCode() == 200) {
                if (null != authorArticleBeanResponseBean.getData()) {
                    List<AuthorArticleBean> List = authorArticleBeanResponseBean.getData();
                    if (authorArticleBeanResponseBean.getData() != null) {
                        for (AuthorArticleBean bean : List) {
                            // Articles without an ad image get type 1 and those with one get type
                            // 4; getMoreDatas applies the same rule, so paged items match the
                            // first page.
                            if (TextUtils.isEmpty(bean.adImage)) {
                                bean.setItemType(1);
                            } else {
                                bean.setItemType(4);
                            }
                        }
                    }
                    list.addAll(List);
                }
            }
            // Example: 2 topic items and 10 articles give a 12-item list, with types 3 and 3
            // first, followed by 1s and 4s.
            return list;
        })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<List<AuthorArticleBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (mViewRef == null) {
                            return;
                        }
                        // Failures pass an empty message, so the view gets no detail about what
                        // went wrong.
                        mViewRef.get().showError("");
                    }

                    @Override
                    public void onNext(List<AuthorArticleBean> list) {
                        if (mViewRef == null) {
                            return;
                        }
                        // The content state is set before checking for items, so the loading state
                        // is replaced whether the list is filled or empty.
                        mViewRef.get().showContent();

                        if (null != list && list.size() > 0) {
                            mViewRef.get().setNewDatas(list);
                        } else {
                            mViewRef.get().showEmpty();
                        }
                    }
                });
    }

    //获取更多数据 (文章)
    public void getMoreDatas(String id) {
        // Raised before the request is built, so after a refresh this asks for page 2, then 3, and
        // so on.
        pageIndex++;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", id);
        params.put("pageNo", pageIndex);
        params.put("pageSize", 10);
        HttpUtil.getInstance()
                .getReadInterface()
                .authorArticles(ArticleRequestHelper.getQueryMap(), params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<ResponseBean<List<AuthorArticleBean>>>() {
                    @Override
                    public void onNext(ResponseBean<List<AuthorArticleBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        // For a non-200 reply no view method is called.
                        if (bean.getCode() == 200) {
                            List<AuthorArticleBean> list = bean.getData();
                            if (null != list && list.size() > 0) {

                                for (AuthorArticleBean b : list) {
                                    if (TextUtils.isEmpty(b.adImage)) {
                                        b.setItemType(1);
                                    } else {
                                        b.setItemType(4);
                                    }
                                }
                                mViewRef.get().setMoreDatas(list);
                            } else {
                                // A null or empty page is reported through onNoMore rather than as
                                // an error.
                                mViewRef.get().onNoMore();
                            }

                        }
                    }
                });
    }
}
