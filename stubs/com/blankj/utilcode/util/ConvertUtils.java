// Replacement for blankj utilcode (~1.2x API, not served without AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(float dpValue) {
        float density = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
