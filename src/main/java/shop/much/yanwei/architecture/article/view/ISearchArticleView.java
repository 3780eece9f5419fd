/*
 * Callbacks for paged article search results: loading, error, empty and content states, a new or
 * appended page, and an end-of-list signal.
 */
package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;

public interface ISearchArticleView {
    void showLoading();
    void showError(String error);
    void showContent();
    void setNewDatas(List<ArticleMutiBean> data);
    void setMoreDatas(List<ArticleMutiBean> data);
    void noMoreData();
    void showEmptyView();
}
