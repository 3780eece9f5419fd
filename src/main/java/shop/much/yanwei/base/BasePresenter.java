/*
 * Presenter base that keeps its view behind a WeakReference; after detachView the reference itself
 * is null, so subclasses must check it before use.
 */
package shop.much.yanwei.base;

import java.lang.ref.WeakReference;

/**
 * Presenter base: holds its view weakly, so a finished page is not kept alive by a pending request.
 */
public abstract class BasePresenter<V> {

    protected WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
