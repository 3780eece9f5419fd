/*
 * Callbacks that show the search history list and report a successful save with a message.
 */
package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.SearchHistoryBean;

public interface IArticleSearchView {
    void setHistoryData(List<SearchHistoryBean> data);
    void onSaveSuccess(String msg);
}
