// Replacement for blankj utilcode (~1.2x API, not served without AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.os.Build;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** The color resource resolved against the application's resources and theme. */
    @SuppressWarnings("deprecation")
    public static int getColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Utils.getApp().getColor(colorRes);
        }
        return Utils.getApp().getResources().getColor(colorRes);
    }
}
