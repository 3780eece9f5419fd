/*
 * Receives the outcome of an APK download started from an Activity. On completion it marks the
 * download as finished in shared preferences and installs the file on the UI thread. On error it
 * clears that flag, so the next confirm downloads again.
 */
package shop.much.yanwei.system.update;

import android.app.Activity;

import rx.Subscriber;

import shop.much.yanwei.bean.FileInfo;
import shop.much.yanwei.util.SharedPreferenceUtil;

class ActivityDownloadSubscriber extends Subscriber<FileInfo> {
    final UpgradeUtil upgradeUtil;
    final Activity activity;
    final String fileName;

    ActivityDownloadSubscriber(UpgradeUtil upgradeUtil, Activity activity, String fileName) {
        this.upgradeUtil = upgradeUtil;
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onCompleted() {
        SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished", true);
        // When no activity was given, the install is skipped, but the flag stays true, so a later
        // confirm installs the existing file directly.
        if (activity != null) {
            activity.runOnUiThread(() -> upgradeUtil.installApk(fileName));
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished", false);
    }

    @Override
    public void onNext(FileInfo fileInfo) {

    }
}
