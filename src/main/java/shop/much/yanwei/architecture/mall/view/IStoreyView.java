/*
 * Declares the callbacks through which a storey screen receives goods lists, image-and-text
 * entries and a storey index, and is told which of its loading, content or error states to show.
 * No behaviour is defined here.
 */
package shop.much.yanwei.architecture.mall.view;

import java.util.List;

import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;

public interface IStoreyView {
    void setMoreNaviData(List<StoreyGoodsBean> data);
    void setNewNaviData();
    void setStoreyByIndex(int index);
    void onStoreySuccess();
    void showLoading();
    void showContent();
    void nvigationMoreEnable(boolean enable);
    void setElvatorData(List<StoreyImgTxtBean> storeyImgTxtBeans);
    void showErrorView();
}
