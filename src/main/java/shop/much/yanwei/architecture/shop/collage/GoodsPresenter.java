/*
 * Loads a goods detail for a fragment and drives a countdown on it. getGoodsData shows loading and
 * requests the detail. On code 200 it hands the bean to the view, and group type 5 with a
 * non-empty countdown value starts a one-second CountDownTimer, while anything else ends the
 * countdown at once. setView must come before getGoodsData, since the first call dereferences the
 * view unchecked. cancelTimer stops the running timer, which otherwise keeps ticking and holding
 * this presenter through its anonymous class.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.CountDownTimer;
import android.text.TextUtils;

import rx.Subscriber;

import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class GoodsPresenter {
    private GoodsFragment mViewRef;

    private int currentPage = 1;

    private CountDownTimer mCountDownTimer;
    private static final int INTERVAL = 1000;

    public void setView(GoodsFragment viewRef) {
        mViewRef = viewRef;
    }

    public void getGoodsData(String id) {
        mViewRef.showLoading();
        HttpUtil.getInstance()
                .getMallInterface()
                .getCollageGoodsDetail(id)
                .compose(RxUtils.<GoodsDetailBean>rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide loading and show no message, and onCompleted does
                        // nothing.
                        if (mViewRef != null) {
                            mViewRef.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(GoodsDetailBean bean) {
                        // A view cleared through setView(null) before the response arrives makes
                        // the result be dropped.
                        if (mViewRef == null) return;

                        mViewRef.hideLoading();
                        if (bean.getCode() == 200) {
                            mViewRef.setGoodsData(bean);
                            // Any other group type, or an empty countdown value, sends the view
                            // straight to its end state.
                            if (bean.getData().getGroupType() == 5 && !TextUtils.isEmpty(bean.getData().getGroupCountDownOpen())) {
                                startTimer(bean.getData().getGroupCountDownOpen());
                            } else {
                                mViewRef.onCollageTimeEnd();
                            }
                        } else {
                            // Non-200 codes only show the server message, and the view keeps
                            // whatever it had, with loading already hidden.
                            ToastUtil.showCenter(bean.getMessage());
                        }
                    }
                });
    }

    public void getMoreCollageData() {
    }

    public void getNewCollageData() {
    }

    private void startTimer(String remainTime) {
        // The value is taken as milliseconds because it is passed straight to CountDownTimer. A
        // non-numeric string throws NumberFormatException here.
        final long limitTime = Long.valueOf(remainTime);
        if (limitTime > 0) {
            // The first text is pushed at once, so the view does not wait a full interval for the
            // first tick.
            mViewRef.updateLimitTime(formatTime(limitTime));
            final long beforeTime = System.currentTimeMillis();

            // onFinish also ends the countdown, so onCollageTimeEnd can arrive twice when a tick
            // has already computed zero or less from the wall clock.
            mCountDownTimer = new CountDownTimer(limitTime, INTERVAL) {
                public void onTick(long millisUntilFinished) {
                    // remaining time measured against wall clock since the countdown started
                    long remained = limitTime - (System.currentTimeMillis() - beforeTime);
                    if (remained > 0) {
                        if (mViewRef != null) {
                            mViewRef.updateLimitTime(formatTime(remained));
                        }
                    } else {
                        if (mViewRef != null) {
                            mViewRef.onCollageTimeEnd();
                        }
                    }
                }

                public void onFinish() {
                    if (mViewRef != null) {
                        mViewRef.onCollageTimeEnd();
                    }
                }
            }.start();
        } else {
            if (mViewRef != null) {
                mViewRef.onCollageTimeEnd();
            }
        }
    }

    /**
     * Example: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, so it takes the day form
     * ending in 01时01分01秒. Below one day the day part is dropped. The day constant, 86,400,000,
     * fits in an int.
     */
    private String formatTime(long mss) {
        int day = 1000 * 60 * 60 * 24;
        int days = (int) (mss / day);
        int hours = (int) ((mss % day) / (1000 * 60 * 60));
        int minutes = (int) ((mss % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((mss % (1000 * 60)) / 1000);

        if (days > 0) {
            return String.format("距结束:  %s天%02d时%02d分%02d秒", days, hours, minutes, seconds);
        } else {
            return String.format("距结束:  %02d时%02d分%02d秒", hours, minutes, seconds);
        }
    }

    public void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // Clearing the reference makes a repeated call a no-op.
            mCountDownTimer = null;
        }
    }
}
