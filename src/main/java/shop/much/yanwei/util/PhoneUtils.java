/*
 * Maps the device's SIM operator code to a small integer: 3, 2 or 1 for the three groups of codes
 * marked in getOperators. It returns 0 when the telephony service is unavailable or the code
 * belongs to no group.
 */
package shop.much.yanwei.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import shop.much.yanwei.base.MuchApplication;

public class PhoneUtils {

    public static int getOperators(){
        TelephonyManager telephonyManager = (TelephonyManager) MuchApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager!=null){
            String operator = telephonyManager.getSimOperator();
            if(operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                //中国移动
                return 3;
            }else if(operator.equals("46001") || operator.equals("46006")) {
                //中国联通
                return 2;
            }else if(operator.equals("46003") || operator.equals("46005")) {
                //中国电信
                return 1;
            }
        }
        return 0;
    }
}
