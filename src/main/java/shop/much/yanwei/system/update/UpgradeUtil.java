/*
 * Checks the server for a newer app version, shows an update dialog, downloads the APK and
 * installs it. updateVersion requests the update data. On a 200 reply, checkUpgrade decides
 * whether to open the dialog or send a CheckResult message. Confirming the dialog either installs
 * an already complete file or starts downloadFile on the io scheduler with an Activity or Fragment
 * subscriber, which calls installApk when done. The preference flag is_downland_apk_finished links
 * these steps: it is set on completion and cleared on error and just before installing.
 */
package shop.much.yanwei.system.update;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import shop.much.yanwei.bean.FileInfo;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.UpdateDialogFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.system.update.bean.CheckUpdateBean;
import shop.much.yanwei.util.FileDownLoader;
import shop.much.yanwei.util.FileUtil;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.util.StringUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class UpgradeUtil {

    public static UpgradeUtil instance;
    /**
     * Replaced by each startDownload call.
     */
    private Subscription subscription;

    /**
     * Holder idiom: INSTANCE is built once, when this first loads UpgradeHelper, with class
     * initialization guarding concurrent first calls.
     */
    public static UpgradeUtil getInstance() {
        return UpgradeHelper.INSTANCE;
    }

    public static class UpgradeHelper {
        private final static UpgradeUtil INSTANCE = new UpgradeUtil();
    }

    /**
     * Returns true only when the server version, with dots removed, parses to a number above 126.
     * For example, "1.2.7" gives 127 and returns true, while "1.2.6" gives 126 and returns false.
     * A version without a dot keeps 0, and a null bean or a non-numeric version throws inside the
     * try and yields false.
     */
    public boolean checkUpgrade(CheckUpdateBean bean) {
        boolean upgrade = false;
        try {
            if (!TextUtils.isEmpty(bean.getVersion())) {
                // The dotted version's digits are joined into one number and compared with 126
                int version = 0;
                if (bean.getVersion().contains(".")) {
                    version = Integer.parseInt(bean.getVersion().replace(".", ""));
                }

                if (version > 126) {
                    upgrade = true;
                }
            }
        } catch (Exception e) {
            upgrade = false;
        }
        return upgrade;
    }

    /**
     * On code 200 it either shows the dialog for a newer version or tells checkResult the app is
     * current. Any other code sends a no-new-version message. checkResult may be null.
     */
    public void updateVersion(FragmentActivity activity, CheckResult checkResult) {
        HttpUtil.getInstance().getApiService().checkUpdateApp(AppUtils.getAppPackageName())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<CheckUpdateBean>>() {
                    @Override
                    public void onNext(ResponseBean<CheckUpdateBean> bean) {
                        if (bean.getCode() == 200) {
                            if (checkUpgrade(bean.getData())) {
                                // The same name is later used for the existence check, the
                                // download and the install path.
                                String fileName = "much_read" + StringUtils.stringNumber(bean.getData().getVersion()) + ".apk";
                                showUpdateDialog(activity, bean.getData(), fileName);
                            } else {
                                if (checkResult != null) {
                                    checkResult.onResult("已是新最新版本");
                                }
                            }
                        } else {
                            if (checkResult != null) {
                                checkResult.onResult("暂无新版本");
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as the activity variant, but the login state is read once before the request. When
     * not logged in, a 200 reply does nothing and checkResult is not called.
     */
    public void updateVersion(Fragment fragment, CheckResult checkResult) {
        boolean isLogin = AppConfig.getInstance().isLogin();
        HttpUtil.getInstance().getApiService().checkUpdateApp(AppUtils.getAppPackageName())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<CheckUpdateBean>>() {
                    @Override
                    public void onNext(ResponseBean<CheckUpdateBean> bean) {
                        if (bean.getCode() == 200) {
                            if (isLogin) {
                                if (checkUpgrade(bean.getData())) {
                                    String fileName = "much_read" + StringUtils.stringNumber(bean.getData().getVersion()) + ".apk";
                                    showUpdateDialog(fragment, bean.getData(), fileName);
                                } else {
                                    if (checkResult != null) {
                                        checkResult.onResult("已是新最新版本");
                                    }
                                }
                            }
                        } else {
                            if (checkResult != null) {
                                checkResult.onResult("暂无新版本");
                            }
                        }
                    }
                });
    }

    private void showUpdateDialog(final FragmentActivity activity, final CheckUpdateBean checkUpdateBean, final String fileName) {
        UpdateDialogFragment fragment = UpdateDialogFragment.newInstance(checkUpdateBean.getContent(), checkUpdateBean.getUpgrade());
        fragment.setCallback(new UpdateDialogFragment.UpdateCallback() {
            @Override
            public void doComfirm() {
                // Installs at once only when the file exists and the last download completed. A
                // file whose flag is false, for example after an error, is downloaded again.
                if (FileUtil.isFileExists(fileName)
                        && SharedPreferenceUtil.getInstance().getBoolean("is_downland_apk_finished", false)) {
                    installApk(fileName);
                } else {
                    ToastUtil.showBottom("正在为你下载，请稍后...");
                    startDownload(activity, checkUpdateBean, fileName);
                }
            }

            @Override
            public void doCancel() {
                // An upgrade value of 1 means cancelling the dialog exits the app.
                if (checkUpdateBean.getUpgrade() == 1) {
                    AppUtils.exitApp();
                }
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "update");
    }

    private void showUpdateDialog(final Fragment fragment, final CheckUpdateBean checkUpdateBean, final String fileName) {
        UpdateDialogFragment newFragment = UpdateDialogFragment.newInstance(checkUpdateBean.getContent(), checkUpdateBean.getUpgrade());
        newFragment.setCallback(new UpdateDialogFragment.UpdateCallback() {
            @Override
            public void doComfirm() {
                if (FileUtil.isFileExists(fileName)
                        && SharedPreferenceUtil.getInstance().getBoolean("is_downland_apk_finished", false)) {
                    installApk(fileName);
                } else {
                    ToastUtil.showBottom("正在为你下载，请稍后...");
                    startDownload(fragment, checkUpdateBean, fileName);
                }
            }

            @Override
            public void doCancel() {
                if (checkUpdateBean.getUpgrade() == 1) {
                    AppUtils.exitApp();
                }
            }
        });
        // Shown through the fragment's child manager, so the dialog is tied to that fragment
        // rather than to its activity.
        newFragment.show(fragment.getChildFragmentManager(), "update");
    }

    private void startDownload(final Activity activity, CheckUpdateBean bean, String fileName) {
        subscription = downloadFile(bean.getAndroidDownloadAddr(), fileName, new ActivityDownloadSubscriber(this, activity, fileName));
    }

    private void startDownload(final Fragment fragment, CheckUpdateBean bean, String fileName) {
        subscription = downloadFile(bean.getAndroidDownloadAddr(), fileName, new FragmentDownloadSubscriber(this, fragment, fileName));
    }

    /**
     * Hands the subscriber to FileDownLoader on an io thread and passes any IOException to
     * onError. No observeOn follows, so callbacks are not moved to the main thread, which is why
     * both subscribers post installApk with runOnUiThread. onBackpressureBuffer queues FileInfo
     * emissions the subscriber has not yet taken.
     */
    private Subscription downloadFile(String url, String fileName, Subscriber<FileInfo> callback) {
        return Observable.create((Observable.OnSubscribe<FileInfo>) subscriber -> {
            // Skips the download if the subscriber unsubscribed before the work started.
            if (!subscriber.isUnsubscribed()) {
                try {
                    new FileDownLoader().download(url, fileName, subscriber);
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .subscribe(callback);
    }

    /**
     * Clears the finished flag first, so a later confirm downloads afresh instead of reinstalling
     * this file. The APK is taken from the app cache directory under fileName.
     */
    public void installApk(final String fileName) {
        ToastUtil.showBottom("正在安装，请点击确定");
        SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished", false);
        AppUtils.installApp(new File(AppConfig.getInstance().getCacheDir() + "/" + fileName));
    }


    /**
     * Receives a user-facing message when no dialog is shown.
     */
    public interface CheckResult {

        void onResult(String text);
    }
}
