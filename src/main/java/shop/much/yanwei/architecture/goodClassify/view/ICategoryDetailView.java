/*
 * Callbacks that a category detail screen provides: child categories, first-page and appended
 * goods, end of load-more, and the content, empty, loading and error states.
 */
package shop.much.yanwei.architecture.goodClassify.view;

import java.util.List;

import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoryDetailBean;

public interface ICategoryDetailView {
    void setCategorys(List<CategoriesBean> categoriesList);
    void setNewDatas(List<CategoryDetailBean> data);
    void setMoreDatas(List<CategoryDetailBean> data);
    void onLoadMoreEnd();
    void showContent();
    void showEmpty();
    void showLoading();
    void showError();
}
