/*
 * Shows an hours:minutes:seconds countdown as three colored number blocks separated by two colons.
 * The countdown is stored as an absolute deadline on the elapsedRealtime clock. A self-reposting
 * Runnable on the main-thread Handler redraws from that deadline. Because of this, time spent
 * paused or detached still counts down: onResume and onAttachedToWindow simply repost the tick and
 * recompute. Every path that posts the tick removes it first, so there is never more than one
 * pending tick.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 限时购倒计时 "时 : 分 : 秒": 三个深色底白字的数字块, 冒号用 setTextColor 的颜色。
 * setLimitTime(剩余毫秒) 开始每秒倒数, 到 0 停在 00:00:00;
 * onPause() 停止刷新, onResume() 按真实流逝的时间继续
 */
public class LimitShopTimer extends LinearLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mHour;
    private final TextView mMinute;
    private final TextView mSecond;
    private final TextView mColon1;
    private final TextView mColon2;
    /** 倒计时结束的时刻 (elapsedRealtime), 0 表示没有在倒计时 */
    private long mEndAt;
    /**
     * Set by onPause and cleared by onResume. While it is true, setLimitTime and
     * onAttachedToWindow record the deadline but do not start ticking.
     */
    private boolean mPaused;

    /**
     * Each run recomputes the remaining time from the deadline, so a late or skipped tick never
     * makes the display drift.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                // Clearing the deadline marks the countdown as finished, so onResume and
                // onAttachedToWindow will not restart it.
                mEndAt = 0;
                formatTime(0);
                return;
            }
            formatTime(left);
            // 对齐到下一个整秒
            long delay = left % 1000;
            mHandler.postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public LimitShopTimer(Context context) {
        this(context, null);
    }

    public LimitShopTimer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitShopTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        // blockColor() and colonColor() are called from here, before any subclass constructor body
        // has run, so overrides must not depend on subclass fields.
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mHour = createBlock(context);
        mColon1 = createColon(context);
        mMinute = createBlock(context);
        mColon2 = createColon(context);
        mSecond = createBlock(context);
        addView(mHour);
        addView(mColon1);
        addView(mMinute);
        addView(mColon2);
        addView(mSecond);
        formatTime(0);
    }

    /** 数字块的底色 */
    protected int blockColor() {
        return 0xFF333333;
    }

    /** 冒号的默认颜色 */
    protected int colonColor() {
        return 0xFF333333;
    }

    private TextView createBlock(Context context) {
        TextView block = new TextView(context);
        block.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        block.setTextColor(0xFFFFFFFF);
        block.setGravity(Gravity.CENTER);
        block.setIncludeFontPadding(false);
        block.setMinWidth(dp(18));
        block.setPadding(dp(2), dp(2), dp(2), dp(2));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(blockColor());
        bg.setCornerRadius(dp(2));
        block.setBackground(bg);
        return block;
    }

    private TextView createColon(Context context) {
        TextView colon = new TextView(context);
        colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        colon.setTextColor(colonColor());
        colon.setText(":");
        colon.setPadding(dp(2), 0, dp(2), 0);
        return colon;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * 冒号的颜色 (深色背景的楼层用白色)
     */
    public void setTextColor(int color) {
        mColon1.setTextColor(color);
        mColon2.setTextColor(color);
    }

    /**
     * 剩余 limitTime 毫秒, 开始倒计时
     */
    public void setLimitTime(long limitTime) {
        // Dropping any pending tick first keeps a second call from running two loops at once.
        mHandler.removeCallbacks(mTick);
        if (limitTime <= 0) {
            mEndAt = 0;
            formatTime(0);
            return;
        }
        // The deadline is absolute, so the remaining time stays correct across pauses without any
        // bookkeeping.
        mEndAt = SystemClock.elapsedRealtime() + limitTime;
        formatTime(limitTime);
        if (!mPaused) {
            mHandler.post(mTick);
        }
    }

    /**
     * 把毫秒数显示为 时:分:秒 (小时可超过两位)
     */
    public void formatTime(long millis) {
        // Rounds up to whole seconds and treats negative input as 0. For example, 3661500 ms
        // becomes 3662 s and shows 01:01:02. 360000000 ms shows 100:00:00, because hours are not
        // capped.
        long totalSeconds = Math.max(0, (millis + 999) / 1000);
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        mHour.setText(twoDigits(hours));
        mMinute.setText(twoDigits(minutes));
        mSecond.setText(twoDigits(seconds));
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public void onPause() {
        mPaused = true;
        mHandler.removeCallbacks(mTick);
    }

    public void onResume() {
        mPaused = false;
        mHandler.removeCallbacks(mTick);
        // Only restarts if a countdown is still running. A finished or never-started timer
        // (deadline 0) stays at 00:00:00.
        if (mEndAt > 0) {
            mHandler.post(mTick);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mPaused && mEndAt > 0) {
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the tick on detach stops the Handler from updating a view that is off screen.
        // The Handler holds the Runnable, and the Runnable references this view.
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
