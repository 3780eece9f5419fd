/*
 * Provides the fixed price symbol and the "ended" text shown when a countdown finishes, and builds
 * an android.resource Uri for a resource id.
 */
package shop.much.yanwei.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * 价格符号, 倒计时结束文字, 资源 Uri
 */
public final class Util {

    private Util() {
    }

    public static String getSymbol() {
        return "¥";
    }

    public static String getTimeEnd() {
        return "已结束";
    }

    public static Uri resourceIdToUri(Context context, int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }
}
