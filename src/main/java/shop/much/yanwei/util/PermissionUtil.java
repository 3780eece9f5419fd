/*
 * Checks the camera permission and asks for it when missing. The user's answer arrives later in
 * the activity's permission callback, tagged with REQUEST_CAMERA.
 */
package shop.much.yanwei.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限检查
 */
public final class PermissionUtil {

    /**
     * Request code the activity matches in its permission result callback to recognise this camera
     * request.
     */
    public static final int REQUEST_CAMERA = 0x101;

    private PermissionUtil() {
    }

    /**
     * 有相机权限返回 true; 没有时向用户申请并返回 false (调用方就此返回, 授权后再点一次)
     */
    public static boolean requestCamera(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request dialog is asynchronous, so false is returned at once and the caller must
        // wait for the callback or a later retry.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        return false;
    }
}
