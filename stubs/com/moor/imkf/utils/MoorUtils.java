// Stand-in for the 7moor customer-service SDK's start-up (not served here): only the members the app calls.
package com.moor.imkf.utils;

import android.app.Application;
import android.content.Context;

/** Remembers that the SDK was started; unread counts may only be asked for after {@link #init}. */
public class MoorUtils {

    private static Application application;

    public static synchronized void init(Application app) {
        application = app;
    }

    /** Whether {@link #init} has run in this process. */
    public static synchronized boolean isInitForUnread(Context context) {
        return application != null;
    }
}
