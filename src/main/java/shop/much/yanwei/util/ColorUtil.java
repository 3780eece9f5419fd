/*
 * Parses hex color strings to judge whether a color is dark, using weighted RGB luminance.
 */
package shop.much.yanwei.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

public class ColorUtil {


    /**
     * 判断是否为深色
     *
     * @param colorStr #123343
     * @return 是否为深色
     */
    public static boolean isColorDark(String colorStr) {
        if (!TextUtils.isEmpty(colorStr)) {
            // Fully transparent black counts as not dark, so it returns false before parsing.
            if (!colorStr.equals("#00000000")) {
                //表情 最简单的判断明暗方法，R、G、B 三个颜色相加，设置一个判断暗亮的临界值
                int color = Color.parseColor(colorStr);
                double value = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
                // Luminance uses 0.299/0.587/0.114 weights with a cutoff of 192: "#808080" gives
                // 128, which is dark, and "#FFFFFF" gives 255, which is not.
                return value <= 192;
            }
        }
        return false;
    }

    //16进制颜色值转rgb
    private static int[] hex2rgb(String colorStr) {

        int[] rgb = new int[3];
        Log.i("tag", "colorStr=" + colorStr);
        // Drops the leading '#' and lowercases the rest so indexOf can match hex digits; only the
        // first six digits are read.
        String color = colorStr.substring(1, colorStr.length()).toLowerCase();
        Log.i("tag", "color=" + color);

        String v = "0123456789abcdef";
        for (int i = 0, index = 0; i < 6; i += 2, index++) {
            String subStr = color.substring(i, i + 2);
            String x = subStr.substring(0, 1);
            String y = subStr.substring(1, 2);
            Log.i("tag", "subStr=" + subStr);
            // Each pair becomes high*16+low: "#1A2B3C" gives 26, 43 and 60.
            rgb[index] = v.indexOf(x) * 16 + v.indexOf(y);
        }
        return rgb;
    }
}
