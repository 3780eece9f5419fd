/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, epoch milliseconds and display text. All parsing
 * goes through string2Milliseconds, which returns -1 for null or unparseable input. The formatting
 * helpers take that -1 as the signal to hand back the input text unchanged. Parsing reuses the
 * shared DEFAULT_YMDHMS instance, while the display helpers build a new format on each call.
 */
package shop.much.yanwei.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换
 */
public final class TimeUtils {

    /**
     * Uses the device's default locale and time zone, so parsed milliseconds depend on the
     * device's zone setting.
     */
    public static final SimpleDateFormat DEFAULT_YMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private TimeUtils() {
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒, 格式不对时返回 -1
     */
    public static long string2Milliseconds(String time) {
        return string2Milliseconds(time, DEFAULT_YMDHMS);
    }

    private static long string2Milliseconds(String time, SimpleDateFormat format) {
        if (time == null) {
            return -1;
        }
        try {
            // SimpleDateFormat.parse reads from the start of the string and ignores text after a
            // full match. Because the format is lenient by default, out-of-range fields roll over
            // instead of failing.
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /**
     * 两个时间的差 (time0 - time1), 以 unit 毫秒为单位
     */
    public static long getIntervalTime(String time0, String time1, int unit, SimpleDateFormat format) {
        // Integer division truncates: two times 90 seconds apart with a unit of 60000 give 1. A
        // unit of 0 throws ArithmeticException.
        return (string2Milliseconds(time0, format) - string2Milliseconds(time1, format)) / unit;
    }

    /**
     * 今年的时间用 sameYearPattern, 其他年份用 otherYearPattern
     */
    public static String standardDate(String time, String sameYearPattern, String otherYearPattern) {
        long millis = string2Milliseconds(time);
        if (millis < 0) {
            // Text that does not parse is shown as it is; null becomes "".
            return time == null ? "" : time;
        }
        return standardDate(millis, sameYearPattern, otherYearPattern);
    }

    public static String standardDate(long millis, String sameYearPattern, String otherYearPattern) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(millis);
        // The year is compared with the current year in the default time zone; every other year
        // uses otherYearPattern.
        boolean sameYear = date.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(sameYear ? sameYearPattern : otherYearPattern, Locale.getDefault()).format(date.getTime());
    }

    public static String formatBySimpleDate(String time, String pattern) {
        long millis = string2Milliseconds(time);
        if (millis < 0) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 整点场次, 如 10
     */
    public static String milliseconds2Time(long milliseconds) {
        return new SimpleDateFormat("HH", Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * 倒计时文字: 天 时:分:秒, 没有剩余时间时为空
     */
    public static String formatTimeGroupOpen(long milliseconds) {
        // Example: 90061000 ms is 90061 s, which is 1 day with a remainder of 3661 s, giving
        // "1天01:01:01". 59000 gives "00:00:59", and 500 gives "00:00:00".
        if (milliseconds <= 0) {
            return "";
        }
        long seconds = milliseconds / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }
}
