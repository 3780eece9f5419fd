/*
 * Sets the callbacks a presenter uses to drive a list page: the loading indicator, the error state
 * with retry, and the end of pull-to-refresh, plus a transformer that ties Rx streams to the
 * page's lifecycle.
 */
package shop.much.yanwei.architecture.goodClassify.base;

import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * Page of the own list framework: loading state, network error with retry, end of pull-to-refresh.
 */
public interface IBaseView {

    void showLoading();

    void hideLoading();

    /**
     * Shows the network error state; a tap on it calls the listener.
     */
    void showNetError(EmptyLayout.OnRetryListener onRetryListener);

    /**
     * Ties an Rx stream to the page's lifecycle.
     */
    <T> LifecycleTransformer<T> bindToLife();

    void finishRefresh();
}
