/*
 * Callbacks for a paged list of joined group members, covering paging, empty, error and loading
 * states.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

public interface IMemberView {
    void setNewMember(List<JoinUser> jublist);
    void setMoreMember(List<JoinUser> jublist);
    void loadMoreEnd();
    void setEmpty();
    void setError();
    void showLoading();
    void hideLoading();
}
