/*
 * Subscriber base with empty onCompleted and onError: subclasses write only onNext, and errors are
 * dropped.
 */
package shop.much.yanwei.http;

import rx.Subscriber;

/**
 * 只关心结果的订阅者: onCompleted 和 onError 默认不做处理
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
