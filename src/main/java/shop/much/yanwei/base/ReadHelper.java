/*
 * Builds a fresh header map on each call from the AppConfig singleton and the phone and network
 * helpers, turning every value into a string with + "", so 120.5 is sent as "120.5".
 */
package shop.much.yanwei.base;

import java.util.HashMap;
import java.util.Map;

import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.NetworkUtils;
import shop.much.yanwei.util.Logl;
import shop.much.yanwei.util.PhoneUtils;

/**
 * ReadHelper――外部化数据请求配置帮助类
 */
public class ReadHelper {
    /**
     * 构造请求头：网络类型、经纬度，以及识别到运营商时的运营商
     *
     * @return 请求头
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        double longitude = AppConfig.getInstance().getLongitude();
        double latitude = AppConfig.getInstance().getLatitude();
        Logl.e("longitude:" + longitude + "latitude:" + latitude);

        int operators = PhoneUtils.getOperators();
        map.put("network", NetworkUtils.getNetworkTypeNum() + "");
        map.put("longitude", longitude + "");
        map.put("latitude", latitude + "");
        // An operator code of 0 leaves the "operator" key out of the map entirely.
        if (operators != 0)
            map.put("operator", PhoneUtils.getOperators() + "");
        return map;
    }
}
