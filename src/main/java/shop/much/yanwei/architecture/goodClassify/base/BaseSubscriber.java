/*
 * Logs errors and ignores completion and items unless a subclass overrides them. onError does not
 * rethrow, so a failed stream ends after one log line.
 */
package shop.much.yanwei.architecture.goodClassify.base;

import rx.Subscriber;

import shop.much.yanwei.util.Logl;

/**
 * Subscriber whose callbacks do nothing; subclasses override only what they need (usually onNext).
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logl.e("BaseSubscriber onError: " + e);
    }

    @Override
    public void onNext(T t) {
    }
}
