/*
 * Handles the outcome of an APK download started from a Fragment. Completion marks the download as
 * finished in shared preferences and installs the file through the fragment's host activity on the
 * UI thread. An error clears the flag.
 */
package shop.much.yanwei.system.update;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import rx.Subscriber;

import shop.much.yanwei.bean.FileInfo;
import shop.much.yanwei.util.SharedPreferenceUtil;

class FragmentDownloadSubscriber extends Subscriber<FileInfo> {
    final UpgradeUtil upgradeUtil;
    final Fragment fragment;
    final String fileName;

    FragmentDownloadSubscriber(UpgradeUtil upgradeUtil, Fragment fragment, String fileName) {
        this.upgradeUtil = upgradeUtil;
        this.fragment = fragment;
        this.fileName = fileName;
    }

    @Override
    public void onCompleted() {
        SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished", true);
        // A null fragment, or one with no host activity, yields null, so the install is skipped
        // while the finished flag remains set for the next confirm.
        FragmentActivity activity = fragment != null ? fragment.getActivity() : null;
        if (activity != null) {
            activity.runOnUiThread(() -> upgradeUtil.installApk(fileName));
        }
    }

    @Override
    public void onError(Throwable e) {
        SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished", false);
    }

    @Override
    public void onNext(FileInfo fileInfo) {

    }
}
