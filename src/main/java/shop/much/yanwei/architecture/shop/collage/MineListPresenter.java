/*
 * Pages through getMyCollageList results for one status and pushes them into whichever of three
 * fragment types owns this presenter. getData always restarts at page 1 and replaces the shown
 * data, while getMoreData asks for the next page and appends it, stepping the index back when that
 * fails. Every view update goes through a helper that checks the fragment for null. The helper
 * then casts it to FragmentCollageIng, FragmentCollageEnd or FragmentCollageError and calls the
 * method of the same name, so a fragment of any other type gets no update. A response counts as
 * good only when its code is 200.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.v4.app.Fragment;

import rx.Subscriber;

import shop.much.yanwei.architecture.goodClassify.base.BaseListFragment;
import shop.much.yanwei.architecture.goodClassify.base.EmptyLayout;
import shop.much.yanwei.architecture.goodClassify.presenter.BaseListFragmentPresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

public class MineListPresenter extends BaseListFragmentPresenter {

    /**
     * Status sent with every request; the constructor replaces this default with the status it is
     * given.
     */
    private String REQUEST_PARM = "Active";
    /**
     * Each request asks for ten items.
     */
    private static final int PAGE_SIZE = 10;
    private Fragment mFragment;
    private int pageIndex = 1;
    /**
     * Retry action for the error view when a getData response carries a non-200 code.
     */
    EmptyLayout.OnRetryListener onRetryListener;

    public MineListPresenter(BaseListFragment fragment, String status, EmptyLayout.OnRetryListener onRetryListener) {
        super(fragment);
        this.mFragment = fragment;
        this.REQUEST_PARM = status;
        this.onRetryListener = onRetryListener;

    }

    @Override
    public void getData(boolean isPullRefresh) {
        // Unlike MineDetailPresenter, every call resets to page 1, whether it is a refresh or not.
        pageIndex = 1;

        HttpUtil.getInstance().getMallInterface().getMyCollageList(REQUEST_PARM, pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .doOnSubscribe(() -> {
                    // Only a plain load shows the loading view; a refresh ends through
                    // finishRefresh.
                    if (!isPullRefresh) {
                        showLoading();
                    }
                })
                .subscribe(new Subscriber<MineOrderList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isPullRefresh) {
                            finishRefresh();
                        } else {
                            // For a failed request the retry calls getData(false), which shows the
                            // loading view again.
                            showError(()-> getData(false));
                        }
                    }

                    @Override
                    public void onNext(MineOrderList list) {
                        // A non-200 code shows the error view with the listener from the
                        // constructor, not with getData, so what that retry does is up to whoever
                        // built the presenter.
                        if (list.getCode() != 200) {
                            if (isPullRefresh) {
                                finishRefresh();
                            }
                            showError(onRetryListener);
                        } else {
                            // An empty or null data list ends a pull refresh and shows the
                            // empty view.
                            if (list.getData() != null && list.getData().size() > 0) {
                                if (isPullRefresh) {
                                    finishRefresh();
                                } else {
                                    hideLoading();
                                }
                                // The whole MineOrderList is passed on, not just its data list.
                                setNewData(list);
                            } else {
                                if (isPullRefresh) {
                                    finishRefresh();
                                }
                                showEmpty();
                            }
                        }
                    }
                });
    }

    @Override
    public void getMoreData() {
        // The page index is increased before the request and restored on error or a non-200
        // code.
        pageIndex++;

        HttpUtil.getInstance().getMallInterface().getMyCollageList(REQUEST_PARM, pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .doOnError(e -> pageIndex--)
                .subscribe(new SimpleSubscriber<MineOrderList>() {
                    @Override
                    public void onNext(MineOrderList list) {
                        if (list.getCode() != 200) {
                            pageIndex--;
                            // Ends the load-more state without adding any items.
                            loadComplete();
                        } else {
                            setMoreData(list);
                        }
                    }
                });
    }

    /**
     * Shows the loading view on the owning fragment; like the helpers below, it does nothing for a
     * null fragment or for a fragment of another type.
     */
    private void showLoading() {
        if (mFragment == null) {
            return;
        }

        if (mFragment instanceof FragmentCollageIng) {
            ((FragmentCollageIng) mFragment).showLoading();
        } else if (mFragment instanceof FragmentCollageEnd) {
            ((FragmentCollageEnd) mFragment).showLoading();
        } else if (mFragment instanceof FragmentCollageError) {
            ((FragmentCollageError) mFragment).showLoading();
        }
    }

    final void finishRefresh() {
        if (mFragment == null) {
            return;
        }

        if (mFragment instanceof FragmentCollageIng) {
            ((FragmentCollageIng) mFragment).finishRefresh();
        } else if (mFragment instanceof FragmentCollageEnd) {
            ((FragmentCollageEnd) mFragment).finishRefresh();
        } else if (mFragment instanceof FragmentCollageError) {
            ((FragmentCollageError) mFragment).finishRefresh();
        }
    }

    final void hideLoading() {
        if (mFragment == null) {
            return;
        }

        if (mFragment instanceof FragmentCollageIng) {
            ((FragmentCollageIng) mFragment).hideLoading();
        } else if (mFragment instanceof FragmentCollageEnd) {
            ((FragmentCollageEnd) mFragment).hideLoading();
        } else if (mFragment instanceof FragmentCollageError) {
            ((FragmentCollageError) mFragment).hideLoading();
        }
    }

    final void showError(EmptyLayout.OnRetryListener onRetryListener) {
        if (mFragment == null) {
            return;
        }

        if (mFragment instanceof FragmentCollageIng) {
            ((FragmentCollageIng) mFragment).showNetError(onRetryListener);
        } else if (mFragment instanceof FragmentCollageEnd) {
            ((FragmentCollageEnd) mFragment).showNetError(onRetryListener);
        } else if (mFragment instanceof FragmentCollageError) {
            ((FragmentCollageError) mFragment).showNetError(onRetryListener);
        }
    }

    final void showEmpty() {
        if (mFragment == null) {
            return;
        }

        if (mFragment instanceof FragmentCollageIng) {
            ((FragmentCollageIng) mFragment).showEmpty();
        } else if (mFragment instanceof FragmentCollageEnd) {
            ((FragmentCollageEnd) mFragment).showEmpty();
        } else if (mFragment instanceof FragmentCollageError) {
            ((FragmentCollageError) mFragment).showEmpty();
        }
    }

    private void loadComplete() {
        if (mFragment == null) {
            return;
        }

        if (mFragment instanceof FragmentCollageIng) {
            ((FragmentCollageIng) mFragment).loadComplete();
        } else if (mFragment instanceof FragmentCollageEnd) {
            ((FragmentCollageEnd) mFragment).loadComplete();
        } else if (mFragment instanceof FragmentCollageError) {
            ((FragmentCollageError) mFragment).loadComplete();
        }
    }

    /**
     * Replaces the shown list with the full response object; setMoreData below passes only
     * list.getData() to append it.
     */
    final void setNewData(MineOrderList list) {
        if (mFragment == null) {
            return;
        }

        if (mFragment instanceof FragmentCollageIng) {
            ((FragmentCollageIng) mFragment).setData(list);
        } else if (mFragment instanceof FragmentCollageEnd) {
            ((FragmentCollageEnd) mFragment).setData(list);
        } else if (mFragment instanceof FragmentCollageError) {
            ((FragmentCollageError) mFragment).setData(list);
        }
    }

    private void setMoreData(MineOrderList list) {
        if (mFragment == null) {
            return;
        }

        if (mFragment instanceof FragmentCollageIng) {
            ((FragmentCollageIng) mFragment).loadMoreData(list.getData());
        } else if (mFragment instanceof FragmentCollageEnd) {
            ((FragmentCollageEnd) mFragment).loadMoreData(list.getData());
        } else if (mFragment instanceof FragmentCollageError) {
            ((FragmentCollageError) mFragment).loadMoreData(list.getData());
        }
    }
}
