/*
 * Single no-argument hook invoked to ask the implementer to refresh.
 */
package shop.much.yanwei.callback;

public interface OnRefreshListener {
    void onRefresh();
}
