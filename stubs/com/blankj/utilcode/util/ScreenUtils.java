// Replacement for blankj utilcode (~1.2x API, not served without AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Full screen width in pixels. */
    public static int getScreenWidth() {
        return screenSize().x;
    }

    /** Full screen height in pixels. */
    public static int getScreenHeight() {
        return screenSize().y;
    }

    @SuppressWarnings("deprecation")
    private static Point screenSize() {
        Point point = new Point();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            point.x = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
            point.y = Utils.getApp().getResources().getDisplayMetrics().heightPixels;
        } else {
            // Calls getRealSize at every API level, whereas blankj's version uses getSize below
            // API 17.
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }
}
