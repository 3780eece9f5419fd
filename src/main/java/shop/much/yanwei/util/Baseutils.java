/*
 * Lazily created singleton that caches device facts: screen size and density, device and
 * subscriber IDs, model, brand, phone number and a cache directory path. Each getter fills its
 * public fields once and returns the shared instance, so calls can be chained. Memory and CPU
 * figures are read fresh on every call, from ActivityManager or the first lines of /proc files.
 * getSymbol reads the currency symbol from app resources.
 */
package shop.much.yanwei.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseApplication;

public class Baseutils {
	/**
	 * Created on the first intance() call and reused after that; getHeightAndWidth and getInfo
	 * return this same object.
	 */
	private static Baseutils intance = null;
	//获取屏幕dispaly
	public float display;
	// 获取屏幕的高
	public int DM_height;
	// 获取屏幕的宽
	public int DM_width;
	// 获取当前设备的IMEI 国际移动设备身份码
	public String imei;
	// 获取当前设备的IMSI 国际移动用户识别码
	public String imsi;
	// 获取当前设备的mtype 手机型号
	public String mtype;
	// 获取当前设备的mtyb 手机品牌
	public String mtyb;
	// 获取当前设备的Number 电话号码
	public String numer;

	private Baseutils() {

	}

	/**
	 * Holds the first resolved path, so later calls return it without checking storage again.
	 */
	private String sCacheDir = null;

	public static Baseutils intance() {

		if (null == intance) {
			intance = new Baseutils();
		}
		return intance;

	}

	/**
	 * Uses the external cache dir only when it exists and external storage reports MEDIA_MOUNTED;
	 * otherwise uses internal storage. The choice is made once, and a later change in storage
	 * state is ignored.
	 */
	public String getCacheDir(Context context) {
		if (null == sCacheDir) {
			if (null != context.getExternalCacheDir() && ExistSDCard()) {
				sCacheDir = context.getExternalCacheDir().toString();
			} else {
				sCacheDir = context.getCacheDir().toString();
			}
		}
		return sCacheDir;
	}

	private boolean ExistSDCard() {
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 返回当前系统可用内存
	 */

	public String getAvailMemory(Activity context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);

		// availMem is in bytes; formatFileSize turns it into a localized size string.
		return Formatter.formatFileSize(context.getBaseContext(), mi.availMem);
	}

	/**
	 * 系统总内存
     */
	public String getTotalMemory(Activity mContext) {
		long totalMemorySize = 0;
		//先将kb转为b
		String dir = "/proc/meminfo";
		try {
			// The first line of /proc/meminfo has the form "MemTotal: 3882456 kB", which splits on
			// whitespace into label, number and unit.
			FileReader fr = new FileReader(dir);
			BufferedReader br = new BufferedReader(fr, 8192);
			String memoryLine = br.readLine();
			String[] memoryLineArrs = memoryLine.split("\\s+");
			for (int i = 0; i < memoryLineArrs.length; i++) {
				Log.i(memoryLine, memoryLineArrs[i] + "\t");
			}
			// Token 1 is the kB figure, multiplied by 1024 to give bytes (3882456 kB gives
			// 3975634944 bytes). If an IOException occurs, totalMemorySize stays 0 and the result
			// is the formatted zero.
			totalMemorySize = Integer.valueOf(memoryLineArrs[1]).intValue() * 1024L;
			br.close();
		} catch (IOException e) {
		}

		return Formatter.formatFileSize(mContext.getBaseContext(), totalMemorySize);
	}

	/**
	 * 获取屏幕的宽和高
	 */
	public Baseutils getHeightAndWidth(Activity context) {

		// The size is read only while either dimension is still 0, so the first activity passed in
		// fixes the values for the rest of the process.
		if (0 == DM_width || 0 == DM_height) {
			DM_width = context.getWindowManager().getDefaultDisplay().getWidth();
			DM_height = context.getWindowManager().getDefaultDisplay().getHeight();
		}

		if (0.0f == display) {
			DisplayMetrics ds = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(ds);
			display = ds.density;
		}

		return intance;
	}

	/**
	 * 获取当前设备的IMEI 国际移动设备身份码 IMSI 国际移动用户识别码 Number 号码
	 */
	public Baseutils getInfo(Activity context) {
		// Returns early only when all four of these fields are set; numer is not part of the
		// check, so a null number does not force a re-read.
		if (null != imei && null != imsi && null != mtype && null != mtyb) {
			return intance;
		}
		TelephonyManager TelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = TelephonyMgr.getDeviceId();
		imsi = TelephonyMgr.getSubscriberId();
		// 获取手机型号
		mtype = android.os.Build.MODEL;
		// 获取手机品牌
		mtyb = android.os.Build.BRAND;
		numer = TelephonyMgr.getLine1Number();
		return intance;
	}

	/**
	 * CPU信息
	 */
	public static String[] getCpuInfo() {
		String str1 = "/proc/cpuinfo";
		String str2 = "";
		String[] cpuInfo = { "", "" }; // 1-cpu型号 //2-cpu频率
		String[] arrayOfString;
		try {
			FileReader fr = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
			str2 = localBufferedReader.readLine();
			// Tokens from index 2 on are joined with trailing spaces, which skips the label and
			// colon: "Processor : ARMv7 rev 1" gives "ARMv7 rev 1 ".
			arrayOfString = str2.split("\\s+");
			for (int i = 2; i < arrayOfString.length; i++) {
				cpuInfo[0] = cpuInfo[0] + arrayOfString[i] + " ";
			}
			str2 = localBufferedReader.readLine();
			arrayOfString = str2.split("\\s+");
			// The second line's third token is appended as the frequency string; if an IOException
			// occurs, whatever was gathered so far is returned.
			cpuInfo[1] += arrayOfString[2];
			localBufferedReader.close();
		} catch (IOException e) {
		}
		return cpuInfo;
	}

	/**
	 * Same caching logic as the Activity overload, for FragmentActivity callers.
	 */
	public Baseutils getHeightAndWidth(FragmentActivity activity) {
        if (0 == DM_width || 0 == DM_height) {
            DM_width = activity.getWindowManager().getDefaultDisplay().getWidth();
            DM_height = activity.getWindowManager().getDefaultDisplay().getHeight();
        }

        if (0.0f == display) {
            DisplayMetrics ds = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(ds);
            display = ds.density;
        }

        return intance;
    }
    
	/**
	 * 获取货币符号
     */
	public static String getSymbol() {
		return BaseApplication.getAppContext().getString(R.string.money_symbol);
	}
}
