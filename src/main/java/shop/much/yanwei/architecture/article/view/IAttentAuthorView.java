/*
 * Callbacks for a paged list of AttentAuhorBean items: loading, error, empty and content states,
 * plus a new or appended page.
 */
package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.AttentAuhorBean;

public interface IAttentAuthorView {
    void showLoading();
    void showError(String msg);
    void showContent();
    void setNewData(List<AttentAuhorBean> data);
    void setMoreData(List<AttentAuhorBean> data);
    void showEmpty();
}
