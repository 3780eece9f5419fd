/*
 * Observable.Transformer factories, applied with compose, that run a request on the io scheduler
 * and choose the thread its results arrive on.
 */
package shop.much.yanwei.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import shop.much.yanwei.base.BaseMainFragment;

/**
 * 线程切换
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * 请求在io线程, 结果回到主线程
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Work is subscribed on io, and onNext, onError and onCompleted are delivered on
                // the Android main thread.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 不关心结果的请求: 请求和结果都在io线程
     */
    public static <T> Observable.Transformer<T, T> ioSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // observeOn(io) can move delivery to another io thread, so subscribers must not
                // touch views.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
            }
        };
    }

    /**
     * 结果回到主线程, 页面已经移除时不再分发
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerBaseFragment(final BaseMainFragment fragment) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // filter runs on the main thread after observeOn, so isAdded is checked at
                // delivery time; it drops only onNext items, and errors and completion still reach
                // the subscriber.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(t -> fragment.isAdded());
            }
        };
    }
}
