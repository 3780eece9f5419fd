// Replacement for the 7moor customer-service SDK's preference store (not served here): only the members the
// app calls, plus the string access KfStartHelper uses. Backed by real SharedPreferences.
package com.m7.imkfsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own preferences file ("moor_kf_sdk"), opened by {@link #init(Context)}. */
public class SharedPreferenceUtil {

    private static final String FILE = "moor_kf_sdk";
    private static final SharedPreferenceUtil INSTANCE = new SharedPreferenceUtil();

    private SharedPreferences preferences;

    public static SharedPreferenceUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferenceUtil() {
    }

    public synchronized void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private synchronized SharedPreferences preferences() {
        if (preferences == null) {
            throw new IllegalStateException("SharedPreferenceUtil.init(Context) was not called");
        }
        return preferences;
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }
}
