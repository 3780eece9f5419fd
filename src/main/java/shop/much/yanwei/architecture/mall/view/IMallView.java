/*
 * Declares the callbacks a mall screen implements so channel data, and the empty, content, error
 * and loading states, can be pushed to it.
 */
package shop.much.yanwei.architecture.mall.view;

import java.util.List;

import shop.much.yanwei.architecture.mall.entity.ChannelBean;

public interface IMallView {
    void setChannelData(List<ChannelBean> channelBeans);

    void showEmpty();
    void showContent();
    void showError(String error);
    void onLoading();
    void closeLoading();
}
