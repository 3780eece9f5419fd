/*
 * Callbacks that take a list of FansBeanNew, switch to error or empty views, and pass a
 * MemberCardBean in through getMember.
 */
package shop.much.yanwei.architecture.mine.view;

import java.util.List;

import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.bean.MemberCardBean;

public interface IMyFansView {

    void setNewData(List<FansBeanNew> data);

    void showErrorView();

    void showEmptyView();

    void getMember(MemberCardBean bean);
}
