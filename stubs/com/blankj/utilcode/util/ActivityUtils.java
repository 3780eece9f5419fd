// Replacement for blankj utilcode (~1.2x API, not served without AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Works on the activity stack kept by Utils (filled once Utils.init / Utils.getApp has run). */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True when the package declares the activity (resolvable through the package manager). */
    public static boolean isActivityExists(String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        PackageManager pm = Utils.getApp().getPackageManager();
        return pm.resolveActivity(intent, 0) != null
                && !pm.queryIntentActivities(intent, 0).isEmpty();
    }

    /** True when an instance of the class is alive in the app's activity stack. */
    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity a : snapshot()) {
            if (a.getClass().equals(clz)) {
                return true;
            }
        }
        return false;
    }

    /** The most recently created or resumed activity that is still alive, or null. */
    public static Activity getTopActivity() {
        Utils.getApp();
        List<Activity> list = snapshot();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity a = list.get(i);
            if (!a.isFinishing()) {
                return a;
            }
        }
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Activity top = getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Finishes every live instance of the class. */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity a : snapshot()) {
            if (a.getClass().equals(clz)) {
                a.finish();
            }
        }
    }

    /** Finishes every live activity that is not an instance of the class. */
    public static void finishOtherActivities(Class<? extends Activity> clz) {
        for (Activity a : snapshot()) {
            if (!a.getClass().equals(clz)) {
                a.finish();
            }
        }
    }

    /**
     * Package-private here and reached only through AppUtils.exitApp, whereas
     * finishAllActivities() is public in utilcode.
     */
    static void finishAllActivities() {
        List<Activity> list = snapshot();
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).finish();
        }
    }

    private static List<Activity> snapshot() {
        Utils.getApp();
        return new ArrayList<>(Utils.ACTIVITY_LIST);
    }
}
