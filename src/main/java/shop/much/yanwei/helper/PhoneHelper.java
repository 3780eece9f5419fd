/*
 * Reads device telephony and network details through Android system services. getSimOperatorByMnc
 * maps the SIM operator code to a small integer. getLocalIpAddress picks an address by connection
 * type. On mobile data it scans the network interfaces through getLocalIpAddress2. On Wi-Fi it
 * reads the integer address from WifiManager and formats it with intToIp.
 */
package shop.much.yanwei.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取手机信息
 */

public class PhoneHelper {

    /**
     * 获取所有运营商
     * 移动、铁通 3
     * 联通 2
     * 电信 1
     * 未知 0
     */
    public static int getSimOperatorByMnc () {

        // Uses the application context from Utils, so no Context argument is needed here.
        TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        String operatorNumber = telephonyManager.getSimOperator();
        if (operatorNumber == null) {
            return 0;
        }

        // Four codes map to 3, three to 2 and three to 1. Any other string, including an empty
        // one, falls to default and returns 0.
        switch (operatorNumber) {

            case "46000":

            case "46002":

            case "46007":

            case "46020":
                return 3;


            case "46001":

            case "46006":

            case "46009":
                return 2;


            case "46003":

            case "46005":

            case "46011":
                return 1;


            default:
                break;
        }

        return 0;
    }

    /**
     * 获取ip
     *
     * @param context 上下文
     * @return ip
     */
    public static String getLocalIpAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net3gInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo netWifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo may return null on devices without that network type; a missing mobile
        // type counts as not connected.
        boolean is3G = net3gInfo != null && net3gInfo.isConnected();
        if (is3G) {
            // Mobile is checked first, so when both networks report connected, the interface scan
            // wins over the Wi-Fi address.
            return getLocalIpAddress2();
        } else if (netWifiInfo.isConnected()) {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            int ipAddress = wm.getConnectionInfo().getIpAddress();
            return PhoneHelper.intToIp(ipAddress);
        }
        // Null when neither mobile nor Wi-Fi is connected.
        return null;
    }

    public static String getLocalIpAddress2() {
        try {

            // Returns the first non-loopback address in enumeration order across all interfaces.
            // This may be an IPv6 address or belong to any interface. It returns null when none is
            // found or a SocketException occurs.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enAddress = networkInterface.getInetAddresses(); enAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return null;
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }
}
