/*
 * Builds the common request parameters: network type, longitude and latitude from AppConfig, and
 * the SIM operator code from PhoneHelper.
 */
package shop.much.yanwei.helper;

import java.util.HashMap;
import java.util.Map;

import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.NetworkUtils;

public class ArticleRequestHelper {


    /**
     * 获取请求的公共参数
     * @return 一个map集合
     */
    public static Map<String, Object> getQueryMap() {

        // A new map is built on each call, so callers may add their own entries without affecting
        // other requests.
        Map<String, Object> map = new HashMap<>();
        double longitude = AppConfig.getInstance().getLongitude();
        double latitude = AppConfig.getInstance().getLatitude();

        map.put("network", NetworkUtils.getNetworkTypeNum());//网络状态
        map.put("longitude", longitude);//经度
        map.put("latitude", latitude);//纬度
        int phone = PhoneHelper.getSimOperatorByMnc();//网络运营商
        // Code 0 means the operator is unknown, and then the "operator" key is left out entirely
        // rather than sent as 0.
        if (phone != 0) {
            map.put("operator", phone);
        }

        return map;
    }




}
