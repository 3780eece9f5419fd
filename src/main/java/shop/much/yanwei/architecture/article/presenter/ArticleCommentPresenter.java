/*
 * Loads the first page of comments for one article and drives the attached IArticleCommentView
 * through loading, content, empty and error states. getNewDatas resets pageIndex to 1 and sends
 * contentId, pageNo and pageSize with the common query map. A non-empty list goes to showContent
 * then setNewDatas, a null or empty list to showEmpty, and a non-200 code or a request failure to
 * showError.
 */
package shop.much.yanwei.architecture.article.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.article.entity.ArticleCommentBean;
import shop.much.yanwei.architecture.article.view.IArticleCommentView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class ArticleCommentPresenter extends BasePresenter<IArticleCommentView> {

    /**
     * Page number sent as pageNo; getNewDatas restarts it at 1 on every call.
     */
    private int pageIndex = 1;
    /**
     * Number of comments requested per page.
     */
    private static final int PAGE_SIZE = 10;

    public void getNewDatas(int contentId, boolean isShowDialog) {
        pageIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("pageNo", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        // The loading view is shown only when isShowDialog is false; with true the request starts
        // without it.
        if (!isShowDialog) {
            mViewRef.get().showLoading();
        }
        HttpUtil.getInstance().getReadInterface().articleComments(ArticleRequestHelper.getQueryMap(), map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ArticleCommentBean>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            // Request failures show the exception message, while a non-200
                            // response below shows the server's own message.
                            mViewRef.get().showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleCommentBean>> bean) {
                        // Responses arriving when mViewRef is null are dropped.
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            List<ArticleCommentBean> data = bean.getData();
                            if (data != null && data.size() != 0) {
                                mViewRef.get().showContent();
                                mViewRef.get().setNewDatas(data);
                            } else {
                                mViewRef.get().showEmpty();
                            }
                        } else {
                            mViewRef.get().showError(bean.getMessage());
                        }
                    }

                });
    }


}
