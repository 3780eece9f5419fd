/*
 * Cart callback for select-all changes, deletion by id, and passing in summary totals.
 */
package shop.much.yanwei.callback;

import shop.much.yanwei.bean.ShoppingCartSimpleBean;

public interface ShoppingCartCallBack {
    void selectALLChange();

    void deleteLong(String id);

    void initSimpleTotal(ShoppingCartSimpleBean bean);
}
