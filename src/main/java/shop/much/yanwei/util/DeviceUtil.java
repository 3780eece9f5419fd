/*
 * Eager singleton that, when AppConfig holds no device ID yet, derives one and saves it; later
 * calls return at once.
 */
package shop.much.yanwei.util;

import android.app.Activity;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import shop.much.yanwei.constant.AppConfig;

/**
 * 设备唯一标识: 第一次生成后保存, 之后一直使用同一个 (请求头 deviceId)
 */
public class DeviceUtil {

    private static final DeviceUtil INSTANCE = new DeviceUtil();

    public static DeviceUtil getInstance() {
        return INSTANCE;
    }

    public void setOnlySign(Activity activity) {
        if (!TextUtils.isEmpty(AppConfig.getInstance().getDeviceID())) {
            return;
        }
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A name-based UUID of ANDROID_ID gives the same value whenever that ID is the same; only
        // when ANDROID_ID is empty is a random UUID used.
        String id = TextUtils.isEmpty(androidId)
                ? UUID.randomUUID().toString()
                : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        AppConfig.getInstance().setDeviceID(id);
    }
}
