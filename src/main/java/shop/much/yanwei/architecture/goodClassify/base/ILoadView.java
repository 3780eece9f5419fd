/*
 * Adds to IBaseView the three results a load can have: a first page, an empty result, or one more
 * page.
 */
package shop.much.yanwei.architecture.goodClassify.base;

/**
 * Page that shows data of type T: the first page, no data at all, and further pages.
 */
public interface ILoadView<T> extends IBaseView {

    void loadData(T data);

    void loadNoData();

    void loadMore(T data, int totalPage);
}
