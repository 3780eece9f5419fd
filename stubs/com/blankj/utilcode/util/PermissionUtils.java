// Replacement for blankj utilcode (~1.2x API, not served without AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runtime permission request. permission(...) takes plain permissions and permission-group names
 * ("android.permission-group.STORAGE" etc., expanded to their permissions). request() reads the grant
 * state from the app context; if some are missing, a headless fragment on the top activity asks for them
 * and reports the outcome (a denied permission whose rationale may not be shown counts as denied forever).
 * With no activity to ask from, the missing permissions are reported denied.
 */
public final class PermissionUtils {

    /**
     * Only these three groups expand here; utilcode also expands the calendar, camera, microphone,
     * phone, sensors and SMS groups. This stub keeps any other group name as one literal
     * permission string.
     */
    private static final Map<String, String[]> GROUPS = new HashMap<>();

    static {
        GROUPS.put("android.permission-group.STORAGE", new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        GROUPS.put("android.permission-group.LOCATION", new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        GROUPS.put("android.permission-group.CONTACTS", new String[]{
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS});
    }

    private static final String FRAGMENT_TAG = "utilcode.PermissionUtils";
    private static final int REQUEST_CODE = 0x5e;

    private final Set<String> permissions = new LinkedHashSet<>();
    private FullCallback callback;

    private PermissionUtils(String... names) {
        for (String name : names) {
            String[] group = GROUPS.get(name);
            if (group != null) {
                permissions.addAll(Arrays.asList(group));
            } else {
                // utilcode drops permissions the manifest does not declare, but this stub keeps
                // every name, so an undeclared one is asked for and reported denied.
                permissions.add(name);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Application app = Utils.getApp();
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (isGranted(app, p)) {
                granted.add(p);
            } else {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(granted);
            }
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        // Below Android 6, utilcode reports every permission granted, and it asks through an
        // activity of its own rather than the top one. Here the missing permissions are reported
        // denied instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onDenied(new ArrayList<String>(), missing);
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.alreadyGranted = granted;
        fragment.toRequest = missing.toArray(new String[0]);
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Opens the system settings page of this app. */
    public static void launchAppDetailsSettings() {
        Application app = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + app.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // utilcode first checks that some activity resolves this intent and returns quietly if
        // none does; the stub starts it without that check.
        app.startActivity(intent);
    }

    private static boolean isGranted(Application app, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return app.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                    == PackageManager.PERMISSION_GRANTED;
        }
        return app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(Activity activity, List<String> alreadyGranted, String[] requested, int[] results) {
        List<String> granted = new ArrayList<>(alreadyGranted);
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (int i = 0; i < requested.length; i++) {
            String p = requested[i];
            boolean ok = results != null && i < results.length
                    ? results[i] == PackageManager.PERMISSION_GRANTED
                    : isGranted(Utils.getApp(), p);
            if (ok) {
                granted.add(p);
            } else {
                denied.add(p);
                if (activity != null && !activity.shouldShowRequestPermissionRationale(p)) {
                    deniedForever.add(p);
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted);
        } else {
            callback.onDenied(deniedForever, denied);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    /** Headless fragment that asks for the permissions and hands the result back, then removes itself. */
    @SuppressWarnings("deprecation")
    public static final class RequestFragment extends Fragment {
        PermissionUtils owner;
        List<String> alreadyGranted = Collections.emptyList();
        String[] toRequest;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null || toRequest == null) {
                // recreated by the system without its request: nothing to ask any more
                remove();
                return;
            }
            requestPermissions(toRequest, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || owner == null) {
                return;
            }
            PermissionUtils o = owner;
            owner = null;
            Activity activity = getActivity();
            remove();
            o.deliver(activity, alreadyGranted, toRequest, grantResults);
        }

        private void remove() {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
