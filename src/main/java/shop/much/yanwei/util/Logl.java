/*
 * Writes error and debug logs under one tag, but only when BuildConfig.LOGGER is true; otherwise
 * every call does nothing.
 */
package shop.much.yanwei.util;

import android.util.Log;

import shop.much.yanwei.BuildConfig;

/**
 * 日志, 只在 LOGGER 打开时输出
 */
public final class Logl {

    private static final String TAG = "much";

    private Logl() {
    }

    public static void e(String msg) {
        if (BuildConfig.LOGGER) {
            // String.valueOf turns a null message into the text "null", so null arguments still
            // log.
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (BuildConfig.LOGGER) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
