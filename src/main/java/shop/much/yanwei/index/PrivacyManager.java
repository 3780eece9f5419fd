/*
 * Decides whether to show the privacy consent dialog and opens the user agreement or privacy
 * policy pages in WebviewActivity. The dialog appears only while the stored "provace" preference
 * is false; each check overload hands its host to the matching showProvacyPop overload. The
 * privacy policy opens a remote page when the device is online and a bundled asset page otherwise,
 * so it still opens offline.
 */
package shop.much.yanwei.index;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.NetworkUtils;

import shop.much.yanwei.WebviewActivity;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.ProvacyRedDialog;
import shop.much.yanwei.util.SharedPreferenceUtil;

public class PrivacyManager {

    public static void checkProvacy(FragmentActivity activity) {
        // The flag defaults to false, so a device with no stored value, such as a fresh install,
        // gets the dialog.
        boolean provace = SharedPreferenceUtil.getInstance().getBoolean("provace", false);
        if (!provace) {
            showProvacyPop(activity);
        }
    }

    public static void checkProvacy(Fragment fragment) {
        boolean provace = SharedPreferenceUtil.getInstance().getBoolean("provace", false);
        if (!provace) {
            showProvacyPop(fragment);
        }
    }

    /**
     * 根据hostConfig 配置判断weburl地址跳转
     */
    public static void userProtocol(Context mContext) {
        // Host, path and channel are joined as plain strings, so the html host is expected to end
        // with a slash.
        String userProtocol = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "service-agreement/?channel=" + AppConfig.getInstance().getChannel();
        WebviewActivity.launch(mContext, userProtocol);
    }

    public static void provacyProtocol(Context mContext) {
        // The online branch uses the channel code, while userProtocol passes the channel.
        if (NetworkUtils.isConnected()) {
            String protocolUrl = "https://privacy.example/security/?channel=" + AppConfig.getInstance().getChannelCode();
            WebviewActivity.launch(mContext, protocolUrl);
        } else {
            String protocolUrl = "file:///android_asset/privacy-protocol.html";
            WebviewActivity.launch(mContext, protocolUrl);
        }
    }

    public static void showProvacyPop(FragmentActivity fragmentActivity) {
        // Each call builds a fresh dialog instance.
        new ProvacyRedDialog().show(fragmentActivity);
    }

    public static void showProvacyPop(Fragment fragment) {
        new ProvacyRedDialog().show(fragment);
    }
}
