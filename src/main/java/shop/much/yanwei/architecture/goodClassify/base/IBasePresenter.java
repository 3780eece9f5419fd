/*
 * Sets the calls a list page's presenter must offer: getData loads the first page, and getMoreData
 * appends the page after it.
 */
package shop.much.yanwei.architecture.goodClassify.base;

/**
 * Presenter of a list page: the first page (again on refresh) and the next page.
 */
public interface IBasePresenter {

    /**
     * @param isRefresh true when called from a pull-to-refresh, which shows its own indicator
     */
    void getData(boolean isRefresh);

    void getMoreData();
}
