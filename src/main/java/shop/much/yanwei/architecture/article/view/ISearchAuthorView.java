/*
 * Callbacks for paged author search results: a new or appended page of AuthorResultBean items, an
 * end-of-list signal, and loading, error, content and empty states.
 */
package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.AuthorResultBean;

public interface ISearchAuthorView {
    void setNewDatas(List<AuthorResultBean> data);

    void setMoreDatas(List<AuthorResultBean> data);

    void noMoreData();

    void showLoading();

    void showError(String error);


    void showContent();

    void showEmptyView();
}
