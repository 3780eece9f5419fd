// Stand-in for the Umeng share service (not served here): only the members the app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Knows whether a platform's client app is on the device (the package manager has its package).
 * No share hands off to another activity here, so {@link #onActivityResult} has nothing to finish.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context context;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new UMShareAPI(app != null ? app : context);
        }
        return instance;
    }

    private UMShareAPI(Context context) {
        this.context = context;
    }

    /** Whether the client app of {@code platform} is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        Context c = activity != null ? activity : context;
        try {
            c.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Umeng's UMShareAPI passes this result on to the platform handler that started the share, so
     * that QQ and Sina outcomes reach their listener; this stub drops it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // See the class comment: no share result ever comes back through an activity.
    }
}
