/*
 * Keeps only the digits of a string, and treats null or whitespace-only strings as empty.
 */
package shop.much.yanwei.util;

/**
 * 字符串
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * 只保留数字, 如版本号 "1.2.6" 得到 "126"
     */
    public static String stringNumber(String version) {
        if (version == null) {
            return "";
        }
        // Every non-digit is removed, so "v2.10-beta" becomes "210"; null gives "".
        return version.replaceAll("[^0-9]", "");
    }

    public static boolean isEmpty(String s) {
        // Because of trim, a whitespace-only string counts as empty.
        return s == null || s.trim().length() == 0;
    }
}
