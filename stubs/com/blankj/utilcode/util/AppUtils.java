// Replacement for blankj utilcode (~1.2x API, not served without AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.v4.content.FileProvider;

import java.io.File;

/** App information, install/relaunch/exit, and the app-status listeners (keyed by the registering object). */
public final class AppUtils {

    private static final String FILE_PROVIDER = "android.support.v4.content.FileProvider";

    private AppUtils() {
    }

    /** Registers (or replaces) the listener kept under the key; it is told when the app changes status. */
    public static void registerAppStatusChangedListener(Object key, Utils.OnAppStatusChangedListener listener) {
        Utils.getApp();
        synchronized (Utils.STATUS_LISTENERS) {
            Utils.STATUS_LISTENERS.put(key, listener);
        }
    }

    public static void unregisterAppStatusChangedListener(Object key) {
        synchronized (Utils.STATUS_LISTENERS) {
            Utils.STATUS_LISTENERS.remove(key);
        }
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /** Version name from the manifest, or null if the package can't be read. */
    public static String getAppVersionName() {
        PackageInfo info = packageInfo(0);
        return info == null ? null : info.versionName;
    }

    /** Version code from the manifest, or -1 if the package can't be read. */
    public static int getAppVersionCode() {
        PackageInfo info = packageInfo(0);
        return info == null ? -1 : info.versionCode;
    }

    /** Opens the system installer for the apk (through the app's FileProvider on Android 7+). */
    public static void installApp(File file) {
        if (file == null || !file.isFile()) {
            return;
        }
        Application app = Utils.getApp();
        Uri uri;
        // utilcode builds the URI from its own provider, whose authority is the package name plus
        // ".utilcode.provider". This stub instead takes the first support-library FileProvider
        // declared in the manifest, and falls back to a file URI when none is declared.
        String authority = fileProviderAuthority();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && authority != null) {
            uri = FileProvider.getUriForFile(app, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(intent);
    }

    /** Starts the launcher activity in a fresh task, then ends this process. */
    public static void relaunchApp() {
        Application app = Utils.getApp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
        // This stub always kills the process after starting the launcher. utilcode's no-argument
        // relaunchApp() passes false for isKillProcess and leaves the process running.
        Process.killProcess(Process.myPid());
    }

    /** Finishes every activity, then ends this process. */
    public static void exitApp() {
        ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }

    private static PackageInfo packageInfo(int flags) {
        Application app = Utils.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String fileProviderAuthority() {
        PackageInfo info = packageInfo(PackageManager.GET_PROVIDERS);
        if (info == null || info.providers == null) {
            return null;
        }
        for (ProviderInfo p : info.providers) {
            if (FILE_PROVIDER.equals(p.name) && p.authority != null) {
                return p.authority.split(";")[0];
            }
        }
        return null;
    }
}
