/*
 * Gives list-fragment presenters a shared shape: a public reference to the fragment they drive, a
 * first-page load and a next-page load.
 */
package shop.much.yanwei.architecture.goodClassify.presenter;

import shop.much.yanwei.architecture.goodClassify.base.BaseListFragment;

public abstract class BaseListFragmentPresenter {
    public BaseListFragment mView;

    public BaseListFragmentPresenter(BaseListFragment mView) {
        this.mView = mView;
    }

    public abstract void getData(boolean isShowLoading);
    public abstract void getMoreData();
}
