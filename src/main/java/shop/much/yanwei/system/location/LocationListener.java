/*
 * Callback that receives each Baidu location result forwarded by LocationHelper.
 */
package shop.much.yanwei.system.location;

import com.baidu.location.BDLocation;

/**
 * 定位结果
 */
public interface LocationListener {
    void onReceiveLocation(BDLocation location);
}
