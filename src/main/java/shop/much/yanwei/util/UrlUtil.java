/*
 * Normalises image URLs that come from server data into a form a loader can open.
 */
package shop.much.yanwei.util;

import android.text.TextUtils;

/**
 * 图片地址整理
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    /**
     * 去掉空白和 JSON 转义的斜杠, 补上协议: "//host/a.jpg" → "https://host/a.jpg",
     * "www.x.com/a.jpg" → "http://www.x.com/a.jpg"; 空串/null 返回 ""
     */
    public static String checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // "\\/" in Java source is a backslash followed by a slash, the JSON-escaped form of "/".
        String result = url.trim().replace("\\/", "/");
        // A protocol-relative URL such as "//host/a.jpg" is given https.
        if (result.startsWith("//")) {
            return "https:" + result;
        }
        String lower = result.toLowerCase();
        // Scheme checks use the lowercased copy, but the original casing is what gets returned. A
        // leading "/" is treated as an absolute path and left alone.
        if (lower.startsWith("http://") || lower.startsWith("https://")
                || lower.startsWith("file:") || lower.startsWith("content:")
                || lower.startsWith("data:") || result.startsWith("/")) {
            return result;
        }
        // The regex needs dotted labels, an optional port and then a slash, so
        // "img.x.com:8080/a.png" gets http. "a.jpg" has no slash and is returned unchanged.
        if (lower.startsWith("www.") || lower.matches("^[a-z0-9-]+(\\.[a-z0-9-]+)+(:\\d+)?/.*")) {
            return "http://" + result;
        }
        return result;
    }
}
