/*
 * Runs a runtime permission request for any Context. requestPermission checks each permission and
 * answers at once when nothing is missing. Otherwise it finds the FragmentActivity behind the
 * Context and adds a RequestFragment with no view. That fragment asks for the missing permissions
 * in onCreate, merges the answers into the same result map, removes itself and calls the listener.
 */
package shop.much.yanwei.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限: 已全部授予时直接 onSuccess; 否则向用户申请, 全部同意 onSuccess, 有拒绝的 onFinal。
 * 结果为 权限 -> PackageManager.PERMISSION_GRANTED / PERMISSION_DENIED
 */
public class PermissionDispose {

    private static final String TAG = "PermissionDispose";

    private final Context mContext;
    private final OnPermissionListener mListener;

    private PermissionDispose(Context context, OnPermissionListener listener) {
        mContext = context;
        mListener = listener;
    }

    public static PermissionDispose init(Context context, OnPermissionListener listener) {
        return new PermissionDispose(context, listener);
    }

    public void requestPermission(int requestCode, String... permissions) {
        // LinkedHashMap keeps the permissions in request order; it holds every permission,
        // including those already granted.
        Map<String, Integer> results = new LinkedHashMap<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // A permission listed twice gets one map entry but is added to missing twice.
            int state = ContextCompat.checkSelfPermission(mContext, permission);
            results.put(permission, state);
            if (state != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions list also ends here and calls onSuccess with an empty map.
        if (missing.isEmpty()) {
            mListener.onSuccess(requestCode, results);
            return;
        }
        FragmentActivity activity = findActivity(mContext);
        // Without a FragmentActivity nothing can be requested, so the listener gets onFinal with
        // the current states.
        if (activity == null) {
            mListener.onFinal(requestCode, results);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.setRequest(requestCode, missing.toArray(new String[0]), results, mListener);
        FragmentManager manager = activity.getSupportFragmentManager();
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state.
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        // Walks the wrapper chain through getBaseContext until it meets a FragmentActivity; an
        // Application or a plain Context ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnPermissionListener {
        void onSuccess(int requestCode, Map<String, Integer> grantResults);

        /**
         * 最终被拒绝
         */
        void onFinal(int requestCode, Map<String, Integer> grantResults);
    }

    /**
     * 无界面的 Fragment, 代为申请并接收结果
     */
    public static class RequestFragment extends Fragment {
        private int mRequestCode;
        private String[] mPermissions;
        private Map<String, Integer> mResults;
        private OnPermissionListener mListener;

        void setRequest(int requestCode, String[] permissions, Map<String, Integer> results, OnPermissionListener listener) {
            mRequestCode = requestCode;
            mPermissions = permissions;
            mResults = results;
            mListener = listener;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // mPermissions is null when the system recreates this fragment, because setRequest is
            // not called then; the fragment just removes itself.
            if (mPermissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request code passed here is fixed; the caller's code is kept in mRequestCode and
            // handed back to the listener.
            requestPermissions(mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty grantResults, as when the request is interrupted, counts as refused.
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                // Answers overwrite the earlier denied states; for example, CAMERA granted and
                // RECORD_AUDIO denied leaves both in the map and leads to onFinal.
                mResults.put(permissions[i], grantResults[i]);
                granted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before the listener runs; getFragmentManager is null
            // once it has been detached.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (granted) {
                mListener.onSuccess(mRequestCode, mResults);
            } else {
                mListener.onFinal(mRequestCode, mResults);
            }
        }
    }
}
