/*
 * Callbacks a cart list screen implements so a caller can drive it. They switch the page between
 * loading, content, empty and error states, and replace the list with setNewData or append a page
 * with setMoreData. Paging ends in onMoreError or onNoMore. Further callbacks deliver totals,
 * pre-order success or failure with a code, SKU detail, and the results of updates and deletes.
 * showLoading and closeLoading are a separate pair from the page-state onLoading.
 */
package shop.much.yanwei.architecture.cart.view;

import java.util.List;

import shop.much.yanwei.architecture.cart.entity.AmountBean;
import shop.much.yanwei.architecture.cart.entity.CartBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;

public interface ICartListView {

    void onLoading();

    void showContent();

    void showCartEmpty();

    void showError(String msg);

    void setNewData(List<CartBean> list, boolean isForward);

    void setMoreData(List<CartBean> list);

    void onMoreError(String message);

    void onNoMore(String message);

    void setAmount(AmountBean bean);

    void onNotifyData();

    void onPreOrderSuccess(GoodsPrepareBean.DataBean bean, RequestPrepareBean s);

    void onPrepareFail(int code, String s);

    void onSkuSucceed(GoodsDetailSpecificationBean bean);

    void onUpdateSuccess();

    void deleteSuccess();

    void showLoading();

    void closeLoading();
}
