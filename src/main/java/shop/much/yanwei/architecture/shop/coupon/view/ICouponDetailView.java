/*
 * Defines the callbacks a coupon detail screen implements so its presenter can switch between
 * loading, content, empty and error states, and replace or append goods pages and coupon info.
 */
package shop.much.yanwei.architecture.shop.coupon.view;

import java.util.List;

import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponGoodsBaseBean;

public interface ICouponDetailView {

    void loadMoreEnd();

    void showErrorView();

    void showEmptyView();

    void setNewDatas(List<CouponGoodsBaseBean> datas);

    void setMoreDatas(List<CouponGoodsBaseBean> datas);

    void showContent();

    void setCouponInfo(CouponBean couponBean);

    void showLoading();

    void hideLoading();
}
