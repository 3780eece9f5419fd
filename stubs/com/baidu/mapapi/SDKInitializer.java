// Stand-in for the Baidu map SDK's start-up call (not served here): only the members the app calls.
package com.baidu.mapapi;

import android.content.Context;

/** Keeps the application context the map SDK is started with; nothing here needs a key or a server. */
public class SDKInitializer {

    private static Context appContext;

    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Context getContext() {
        return appContext;
    }
}
