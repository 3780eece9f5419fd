// Replacement for RxPermissions 0.x (not served here), on the served RxJava 2: request(...)
// emits one Boolean, true when every permission is (or becomes) granted. Missing permissions are
// asked for through a headless support Fragment; the answer is delivered on the main thread.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                start(emitter, permissions);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> start(emitter, permissions));
            }
        });
    }

    private void start(ObservableEmitter<Boolean> emitter, String[] permissions) {
        if (emitter.isDisposed()) {
            return;
        }
        Context context = activity != null ? activity : fragment.getActivity();
        if (context == null) {
            emitter.onError(new IllegalStateException("RxPermissions: host is not attached"));
            return;
        }
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        headlessFragment().ask(missing.toArray(new String[0]), granted -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        });
    }

    private RxPermissionsFragment headlessFragment() {
        FragmentManager fm = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment headless = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (headless == null) {
            headless = new RxPermissionsFragment();
            try {
                fm.beginTransaction().add(headless, TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                // Inside another transaction: the request starts once the fragment is created.
                fm.beginTransaction().add(headless, TAG).commitAllowingStateLoss();
            }
        }
        return headless;
    }
}
