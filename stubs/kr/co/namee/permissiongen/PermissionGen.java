// Replacement for PermissionGen (not served here): asks an Activity or support Fragment for the
// permissions not yet granted, and dispatches results to its @PermissionSuccess / @PermissionFail
// methods (private ones too) with the matching request code.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {

    private final Object target;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Object target) {
        this.target = target;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public void request() {
        requestFor(target, requestCode, permissions);
    }

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        requestFor(activity, requestCode, permissions);
    }

    public static void needPermission(Fragment fragment, int requestCode, String[] permissions) {
        requestFor(fragment, requestCode, permissions);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        dispatchResult(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        dispatchResult(fragment, requestCode, grantResults);
    }

    private static void requestFor(Object target, int requestCode, String[] permissions) {
        Context context = target instanceof Fragment
                ? ((Fragment) target).getActivity() : (Context) target;
        if (context == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23 && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            invokeAnnotated(target, PermissionSuccess.class, requestCode);
            return;
        }
        String[] toAsk = denied.toArray(new String[0]);
        if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(toAsk, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) target, toAsk, requestCode);
        }
    }

    private static void dispatchResult(Object target, int requestCode, int[] grantResults) {
        // An empty or null grant array counts as a denial here, so the @PermissionFail method
        // runs; PermissionGen itself fails only when some result is not granted, so an empty array
        // ends in success there.
        boolean allGranted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        invokeAnnotated(target, allGranted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    private static void invokeAnnotated(Object target, Class<? extends Annotation> type, int requestCode) {
        if (target == null) {
            return;
        }
        // Every matching no-argument method is called, walking up through the superclasses;
        // PermissionGen itself calls only the first match declared on the target's own class.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(type);
                if (annotation == null || codeOf(annotation) != requestCode
                        || method.getParameterTypes().length != 0) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    method.invoke(target);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                }
            }
        }
    }

    private static int codeOf(Annotation annotation) {
        if (annotation instanceof PermissionSuccess) {
            return ((PermissionSuccess) annotation).requestCode();
        }
        return ((PermissionFail) annotation).requestCode();
    }
}
