package shop.much.yanwei.architecture.shop.collage;

/**
 * Presenter base of the collage pages: the same weakly held view (mViewRef, attachView,
 * detachView) as shop.much.yanwei.base.BasePresenter, under the name these pages use.
 */
public abstract class BasePresenter<V> extends shop.much.yanwei.base.BasePresenter<V> {
}
