/*
 * Detects repeated taps using one static timestamp shared by every caller. Each check records the
 * current time, so a check from any screen restarts the window for all others.
 */
package shop.much.yanwei.util;

public class DoubleClickUtils {

    private static long lastClickTime;

    private static final int SPACE_TIME = 500;

    public static void initLastClickTime(){
        lastClickTime = 0;
    }

    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        // For example, two calls 300 ms apart return true. After initLastClickTime, the next call
        // returns false unless the clock is within 500 ms of zero.
        isClick2 = currentTime - lastClickTime <= SPACE_TIME;
        lastClickTime = currentTime;
        return isClick2;
    }

    public static synchronized boolean isDoubleClick(int mill) {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        isClick2 = currentTime - lastClickTime <= mill;
        lastClickTime = currentTime;
        return isClick2;
    }
}
