package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;

/**
 * Screen contract for the collected article list, including deletes.
 */
public interface IMyArticleCollectView {
    void showLoading();
    void showError(String msg);
    void showContent();
    void setNewData(List<ArticleMutiBean> data);
    void setMoreDate(List<ArticleMutiBean> data);
    void showEmpty();
    /**
     * reLoadData is true when several ids were deleted at once, so the list is loaded again.
     */
    void onDelSuccess(boolean reLoadData);
    void onDelError();
}
