package shop.much.yanwei.architecture.mine.view;

import java.util.List;

import shop.much.yanwei.architecture.mine.bean.FansBeanNew;

/**
 * Paged fans list; noMoreData is called once the last page has been delivered, moreError when a
 * later page fails.
 */
public interface IMyFansListView {

    void setNewData(List<FansBeanNew> data);

    void setMoreData(List<FansBeanNew> data);

    void noMoreData();

    void moreError();

    void showLoading();

    void showEmpty();

    void showContent();

    void showError();

}
