/*
 * Lazily created singleton around one Baidu LocationClient, set up for a single high-accuracy fix
 * with address details. Results arrive through one internal listener that forwards them to
 * whichever LocationListener was set last, so a page sets its listener, calls start, and calls
 * stop after it has its result.
 */
package shop.much.yanwei.system.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位的封装: 一个 LocationClient, 结果 (含省市区街道) 交给 setLocationListener 设的监听;
 * 调用方拿到一次结果后自己 stop()
 */
public class LocationHelper {

    /**
     * volatile, together with the double-checked lock in getInstance, so only one client is ever
     * built.
     */
    private static volatile LocationHelper instance;

    private final LocationClient mLocationClient;
    private LocationListener mLocationListener;

    private final BDAbstractLocationListener mBdListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Read once into a local so a concurrent setLocationListener(null) cannot clear it
            // between the check and the call.
            LocationListener listener = mLocationListener;
            if (listener != null) {
                listener.onReceiveLocation(location);
            }
        }
    };

    private LocationHelper(Context context) {
        // Only the first caller's context is used; the application context is preferred so the
        // client does not hold an Activity.
        mLocationClient = new LocationClient(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
        mLocationClient.setLocOption(defaultOption());
        mLocationClient.registerLocationListener(mBdListener);
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    private static LocationClientOption defaultOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 百度经纬度, 地址反查 (GeoCoder) 用的也是它
        option.setCoorType("bd09ll");
        // 0: 只定位一次
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(false);
        option.setEnableSimulateGps(false);
        return option;
    }

    /**
     * 换成这个监听 (同一时间只有一个页面在用定位)
     */
    public void setLocationListener(LocationListener listener) {
        // Replaces rather than adds: the previous listener gets no further results.
        mLocationListener = listener;
    }

    public void start() {
        if (mLocationClient.isStarted()) {
            // 已在定位: 重新开始, 新的监听也能拿到一次结果
            mLocationClient.stop();
        }
        mLocationClient.start();
    }

    public void stop() {
        mLocationClient.stop();
    }
}
