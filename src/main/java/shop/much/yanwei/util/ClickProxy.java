/*
 * View.OnClickListener wrapper that forwards a click only if at least a second has passed since
 * the last forwarded one.
 */
package shop.much.yanwei.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点: 包装一个点击监听, 两次点击间隔不足 1 秒时忽略后一次
 */
public class ClickProxy implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private final View.OnClickListener origin;
    // 保证第一次点击总是有效
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 5000, 5600 and 6000 ms forward the first and third; ignored clicks do
        // not restart the timer, and elapsedRealtime is unaffected by clock changes.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            if (origin != null) {
                origin.onClick(v);
            }
        }
    }
}
