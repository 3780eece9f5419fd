// Replacement for blankj utilcode (~1.2x API, not served without AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds the application, the stack of live activities and the app-status listeners. init(Application)
 * registers activity lifecycle callbacks that keep the stack (top = last) and tell the listeners when the
 * app goes to the background (no started activity left) and comes back to the foreground.
 */
public final class Utils {

    static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();
    static final Map<Object, OnAppStatusChangedListener> STATUS_LISTENERS = new LinkedHashMap<>();

    private static Application sApplication;
    private static Handler sMainHandler;
    private static final Lifecycle LIFECYCLE = new Lifecycle();

    private Utils() {
    }

    public static void init(Application app) {
        if (app == null) {
            throw new NullPointerException("app == null");
        }
        synchronized (Utils.class) {
            if (sApplication == app) {
                return;
            }
            if (sApplication != null) {
                sApplication.unregisterActivityLifecycleCallbacks(LIFECYCLE);
                ACTIVITY_LIST.clear();
                LIFECYCLE.reset();
            }
            sApplication = app;
            app.registerActivityLifecycleCallbacks(LIFECYCLE);
        }
    }

    /** The application given to init; without init, the process's current application (then registered). */
    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        Application app = currentApplication();
        if (app == null) {
            throw new NullPointerException("Utils.init(Application) has not been called");
        }
        init(app);
        return app;
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        synchronized (Utils.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (Exception e) {
            return null;
        }
    }

    public interface OnAppStatusChangedListener {
        void onForeground();

        void onBackground();
    }

    private static final class Lifecycle implements Application.ActivityLifecycleCallbacks {
        private int startedCount;
        private int configChangeCount;
        private boolean background;

        /** A new application has no started activity yet. */
        void reset() {
            startedCount = 0;
            configChangeCount = 0;
            background = false;
        }

        private void moveToTop(Activity activity) {
            ACTIVITY_LIST.remove(activity);
            ACTIVITY_LIST.addLast(activity);
        }

        private void notifyStatus(boolean foreground) {
            List<OnAppStatusChangedListener> listeners;
            synchronized (STATUS_LISTENERS) {
                listeners = new ArrayList<>(STATUS_LISTENERS.values());
            }
            for (OnAppStatusChangedListener l : listeners) {
                if (foreground) {
                    l.onForeground();
                } else {
                    l.onBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (configChangeCount > 0) {
                // restarted after a configuration change: not a return from the background
                configChangeCount--;
            } else {
                startedCount++;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
            if (background) {
                background = false;
                notifyStatus(true);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity.isChangingConfigurations()) {
                configChangeCount++;
                return;
            }
            startedCount--;
            if (startedCount <= 0) {
                startedCount = 0;
                background = true;
                notifyStatus(false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITY_LIST.remove(activity);
        }
    }
}
