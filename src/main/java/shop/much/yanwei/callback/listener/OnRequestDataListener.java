/*
 * Single no-argument hook for requesting further data from the implementer.
 */
package shop.much.yanwei.callback.listener;

public interface OnRequestDataListener {
    /**
     * 加载更多的回调函数
     */
    void onLoadMore();
}
