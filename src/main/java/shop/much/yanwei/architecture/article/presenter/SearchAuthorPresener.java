/*
 * Searches authors by keyword, one page at a time, and passes the results to the view unchanged.
 * getNewData resets the shared page counter and moves the view between loading, content, empty and
 * error states. getMoreData raises the counter and treats a failed request, a non-200 reply or an
 * empty page as the end of results.
 */
package shop.much.yanwei.architecture.article.presenter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.article.entity.AuthorResultBean;
import shop.much.yanwei.architecture.article.view.ISearchAuthorView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 搜索作者
 */
public class SearchAuthorPresener extends BasePresenter<ISearchAuthorView> {

    /**
     * Number of authors asked for per page in both search calls.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Current search page; set to 1 by getNewData and raised by one for each getMoreData call.
     */
    private int pageIndex = 1;

    /**
     * 获取新数据
     */
    public void getNewData(String word, boolean isAmin) {
        // A new search restarts at page 1, so the next load-more call asks for page 2.
        pageIndex = 1;
        // When isAmin is true the loading state is skipped and the current content stays visible.
        if (!isAmin) {
            mViewRef.get().showLoading();
        }
        HttpUtil.getInstance()
                .getReadInterface()
                .searchAuthor(ArticleRequestHelper.getQueryMap(),word, pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<AuthorResultBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef == null) {
                            return;
                        }
                        // Request failures show the error state with an empty message.
                        mViewRef.get().showError("");
                    }

                    @Override
                    public void onNext(ResponseBean<List<AuthorResultBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        // Results need no per-item tagging here; a non-empty list goes to the view
                        // as it arrived.
                        if (bean.getCode() == 200) {
                            List<AuthorResultBean> list = bean.getData();
                            if (list != null && list.size() > 0) {

                                mViewRef.get().showContent();

                                mViewRef.get().setNewDatas(list);
                            } else {
                                mViewRef.get().showEmptyView();
                            }
                        } else {
                            // A non-200 reply passes the server's message to the error state.
                            mViewRef.get().showError(bean.getMessage());
                        }
                    }
                });
    }
    /**
     * 获取更多数据
     */
    public void getMoreData(String word) {
        // Raised before the request, so after getNewData this fetches page 2, then 3, and so on.
        pageIndex++;
        HttpUtil.getInstance()
                .getReadInterface()
                .searchAuthor(ArticleRequestHelper.getQueryMap(),word, pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<AuthorResultBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef == null) {
                            return;
                        }
                        // A failed page load calls noMoreData, the same as running out of results.
                        mViewRef.get().noMoreData();
                    }

                    @Override
                    public void onNext(ResponseBean<List<AuthorResultBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            List<AuthorResultBean> list = bean.getData();
                            // A null or empty page, like a non-200 reply below, calls noMoreData
                            // instead of adding items.
                            if (list != null && list.size() > 0) {
                                mViewRef.get().setMoreDatas(list);
                            } else {
                                mViewRef.get().noMoreData();
                            }
                        } else {
                            mViewRef.get().noMoreData();
                        }
                    }
                });
    }
}
