/*
 * Callbacks for a paged article list: state changes, a new or appended page, an end-of-list
 * signal, a separate error for loading more, and a Context accessor.
 */
package shop.much.yanwei.architecture.article.view;

import android.content.Context;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;

public interface IArticleListView {
    void showLoading();
    void showError(String error);
    void showContent();
    void setNewData(List<ArticleMutiBean> data);
    void setMoreData(List<ArticleMutiBean> data);
    void noMoreData();
    Context getContext();
    void onMoreError();
    void showEmptyView();
}
