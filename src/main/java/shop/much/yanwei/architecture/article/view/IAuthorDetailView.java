/*
 * Callbacks for an author page: state changes, the AuthorBean data, the first and later pages of
 * AuthorArticleBean items, and an end-of-list signal.
 */
package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.AuthorArticleBean;
import shop.much.yanwei.architecture.article.entity.AuthorBean;

public interface IAuthorDetailView {
    void showLoading();
    void showError(String msg);
    void showContent();
    void setAuthorData(AuthorBean data);
    void setNewDatas(List<AuthorArticleBean> data);
    void showEmpty();
    void onNoMore();
    void setMoreDatas(List<AuthorArticleBean> datas);
}
