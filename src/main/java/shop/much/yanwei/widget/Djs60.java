/*
 * Runs a 60-second countdown after click(): the view disables itself, shows the remaining seconds
 * on each tick, then re-enables with a resend prompt. A non-null mTimer marks a running countdown;
 * click() ignores calls while it is set, and ableP() and detaching cancel and clear it.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 短信验证码 60 秒倒计时: click() 开始倒计时, 期间不可点击; 结束后可重新发送
 */
public class Djs60 extends TextView {

    private static final long TOTAL = 60 * 1000;
    private CountDownTimer mTimer;

    public Djs60(Context context) {
        this(context, null);
    }

    public Djs60(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Djs60(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("获取验证码");
    }

    /**
     * 恢复为可点击
     */
    public void ableP() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        setEnabled(true);
        setText("获取验证码");
    }

    /**
     * 开始倒计时
     */
    public void click() {
        // Stops repeated calls from starting a second timer alongside the first.
        if (mTimer != null) {
            return;
        }
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,001 ms left shows 60 and 58,999 ms shows 59.
                setText((millisUntilFinished + 999) / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                // Cleared before re-enabling so the next click() is accepted.
                mTimer = null;
                setEnabled(true);
                setText("重新发送");
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the countdown once the view leaves the window, so it no longer updates this
        // view.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
