/*
 * Callbacks that move a comment list screen through loading, error, empty and content states, and
 * replace or append pages of comments.
 */
package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleCommentBean;

public interface IArticleCommentView {
    void showLoading();
    void showError(String msg);
    void showContent();
    void setMoreDatas(List<ArticleCommentBean> datas);
    void setNewDatas(List<ArticleCommentBean> datas);
    void showEmpty();
}
