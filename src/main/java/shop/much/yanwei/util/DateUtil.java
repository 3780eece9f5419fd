/*
 * Turns timestamps and durations into short Chinese display strings. converTime and timeAgo
 * compare a past timestamp with the current clock and return a relative label such as minutes,
 * hours or days ago. The format methods turn a time string into milliseconds through TimeUtils and
 * then print it in a fixed pattern, returning "" for null or empty input. getTimeStr formats a
 * plain millisecond duration rather than a point in time. No state is shared between calls.
 */
package shop.much.yanwei.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;

public class DateUtil {
    /**
     * 时间格式化
     *
     * @param time 时间戳
     * @return
     */
    public static String converTime(long time) {
        // The argument must be a millisecond timestamp. A timestamp in the future gives a negative
        // difference, which falls through every check to "刚刚".
        long currentTime = System.currentTimeMillis();
        time = (currentTime - time) / 1000;
        // The difference is converted from milliseconds to seconds to match these thresholds.
        if (time > 60 * 60 * 24) {
            // Integer division truncates. For example, a 90000-second gap gives 90000 / 86400 = 1,
            // so the result is "1天前".
            time = time / (60 * 60 * 24);
            return time + "天前";
        } else if (time > 60 * 60) {
            time = time / (60 * 60);
            return time + "小时前";
        } else if (time > 60) {
            time = time / (60);
            return time + "分钟前";
        } else {
            return "刚刚";
        }
    }


    //秒
    private static final int SECOND_MILLIS = 1000;
    //分钟
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    //小时
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    //天
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * 时间格式化
     *
     * @param time 时间戳（秒或毫秒）
     * @return
     */
    public static String timeAgo(long time) {
        // 小于13位的时间戳按秒处理
        if (time < 1000000000000L) {
            // For example, 1600000000 is taken as seconds and becomes 1600000000000 ms. Any value
            // of 10^12 or more is left as milliseconds.
            time *= 1000;
        }

        long currentTime = System.currentTimeMillis();
        // Both checks run after the seconds scaling, so a seconds timestamp that lies in the
        // future is also rejected here.
        if (time > currentTime || time < 0) {
            return "未知时间";
        }

        final long timeGap = currentTime - time;

        // Unlike converTime, these bounds are half-open "less than" checks on milliseconds, taken
        // in ascending order, so the first match wins.
        if (timeGap < MINUTE_MILLIS) {
            return "刚刚";
        } else if (timeGap < 2 * MINUTE_MILLIS) {
            //在1分钟前
            return "1分钟前";
        } else if (timeGap < 50 * MINUTE_MILLIS) {
            //在50分钟内
            long minutes = timeGap / MINUTE_MILLIS;
            // Minutes truncate, so a 49 min 59 s gap gives "49分钟前". This branch only covers gaps
            // from 2 up to 49 minutes.
            return minutes + "分钟前";
        } else if (timeGap < 90 * MINUTE_MILLIS) {
            //在1.5小时内
            return "1小时前";
        } else if (timeGap < DAY_MILLIS) {
            //在今日
            long hours = timeGap / HOUR_MILLIS;
            // This covers gaps from 90 minutes up to 24 hours, and hours truncate. For example, 5
            // h 59 min gives "5小时前".
            return hours + "小时前";
        } else if (timeGap < 2 * DAY_MILLIS) {
            //在昨日
            return "昨天";
        } else {
            //在两日前
            long hours = timeGap / DAY_MILLIS;
            // The variable holds whole days despite its name. For example, a gap of 2.5 days gives
            // 216000000 / 86400000 = 2, so the result is "2天前".
            return hours + "天前";
        }
    }

    /**
     * The input is parsed by TimeUtils.string2Milliseconds and printed with the dotted
     * year.month.day pattern. A new SimpleDateFormat is created on every call, so nothing is
     * shared between threads. The four methods below follow the same steps and differ only in the
     * output pattern.
     */
    public static String formatTaiping(String time) {
        String s = "";
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd");
            s = TimeUtils.milliseconds2String(TimeUtils.string2Milliseconds(time), format2);
        }
        return s;
    }

    public static String formatH(String time) {
        String s = "";
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            s = TimeUtils.milliseconds2String(TimeUtils.string2Milliseconds(time), format2);
        }
        return s;
    }

    public static String formatTimeMH(String time) {
        String s = "";
        if (!TextUtils.isEmpty(time)) {
            // The pattern prints the month and day joined by 月, with no trailing day character.
            SimpleDateFormat format2 = new SimpleDateFormat("MM月dd");
            s = TimeUtils.milliseconds2String(TimeUtils.string2Milliseconds(time), format2);
        }
        return s;
    }

    public static String formatTimeHM(String time) {
        String s = "";
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
            s = TimeUtils.milliseconds2String(TimeUtils.string2Milliseconds(time), format2);
        }
        return s;
    }

    public static String formatTimeMdHm(String time) {
        String s = "";
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat format2 = new SimpleDateFormat("MM月dd HH:mm");
            s = TimeUtils.milliseconds2String(TimeUtils.string2Milliseconds(time), format2);
        }
        return s;
    }

    /**
     * The argument is a duration in milliseconds, not a timestamp. Only one unit is ever output:
     * whole days are folded into hours, so hours win whenever at least one full hour is present.
     */
    public static String getTimeStr(long time) {
        //天数
        Long mday = time / (24 * 60 * 60 * 1000);
        //小时数
        Long mhour = (time / (60 * 60 * 1000)) % 24;
        //分钟数
        Long mminute = (time / (60 * 1000)) % 60;
        // 秒数
        Long msecond = (time / 1000) % 60;

        StringBuilder sb = new StringBuilder();
        // For example, 90061000 ms gives mday 1 and mhour (25 % 24) = 1. Adding 24 turns this back
        // into 25, so the result is "25小时".
        if (mday > 0) {
            mhour += mday * 24;
        }
        if (mhour > 0) {
            sb.append(mhour + "小时");
        } else if (mminute > 0) {
            sb.append(mminute + "分钟");
        } else if (mhour == 0 && mminute == 0) {
            sb.append("1分钟");
        }

        return sb.toString();
    }
}
