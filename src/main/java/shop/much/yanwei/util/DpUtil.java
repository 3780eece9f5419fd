/*
 * Converts dp to pixels, rounding to nearest: 15dp at density 1.5 is 22.5 + 0.5, so 23px.
 */
package shop.much.yanwei.util;

import android.content.Context;

/**
 * dp 转 px
 */
public final class DpUtil {

    private DpUtil() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
