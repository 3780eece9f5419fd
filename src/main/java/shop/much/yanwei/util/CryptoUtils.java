/*
 * Hashing and signing helpers plus clipboard copying. messageJiami puts four SMS request fields
 * into a map; generateSign joins them as sorted key=value pairs, appends an "skey" derived from
 * the timestamp's digits, and SHA-1 hashes the result into uppercase hex. getSHA1 sorts and joins
 * four credentials before hashing. md5Crypto and generateSHA1Str both produce lowercase hex with
 * two characters per byte.
 */
package shop.much.yanwei.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 加密有关的操作
 */

public class CryptoUtils {
    public static String md5Crypto(String info) {
        try {
            // 创建加密对象
            MessageDigest digest = MessageDigest.getInstance("md5");
            // 调用加密对象的方法，加密的动作已经完成
            byte[] bs = digest.digest(info.getBytes());
            // 将所有的数字转换成16进制。
            StringBuffer sb = new StringBuffer();
            for (byte b : bs) {
                // 与运算
                int number = b & 255;// 0~255
                String str = Integer.toHexString(number);
                // A single hex digit is padded with a zero, so 10 becomes "0a" and every byte
                // gives exactly two characters.
                if (str.length() == 1) {
                    sb.append("0");
                }
                sb.append(str);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Returned only when the digest algorithm is unavailable.
        return "";
    }

    public static SortedMap<String, String> sortMapByKey(Map<String, String> map) {
        SortedMap<String, String> treeMap = new TreeMap<String, String>(map);
        return treeMap;
    }

    public static String messageJiami(String typeCode,String mobile, String nonceStr, String timestamp) {
        Map<String, String> map = new HashMap<>(4);
        map.put("nonceStr", nonceStr);
        map.put("timestamp", timestamp);
        map.put("mobile", mobile);
        map.put("typeCode", typeCode);
        return generateSign(map);
    }

    private static String generateSign(Map<String, String> paramsMap) {
        String sign;
        StringBuilder builder = new StringBuilder();
        // The key order is fixed by sorting, giving
        // "mobile=..&nonceStr=..&timestamp=..&typeCode=..", then "&skey=" and the
        // timestamp-derived number.
        String urlFmtParamsMap = formatUrlMap(paramsMap);
        builder.append(urlFmtParamsMap);
        builder.append("&");
        builder.append("skey=");
        String paramsSgin = paramsMap.get("timestamp");
        builder.append(signKey(paramsSgin));
        String noEnSign = builder.toString();
        try {
            sign = generateSHA1Str(noEnSign);
            // The hex digest is uppercased; null is returned only if SHA-1 is unavailable.
            return sign.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    private static String formatUrlMap(Map<String, String> urlParamsMap) {
        List<String> keys = new ArrayList<>(urlParamsMap.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key);
            builder.append("=");
            builder.append(urlParamsMap.get(key));
            builder.append("&");
        }
        // Removes the trailing '&' left by the loop.
        builder = builder.delete(builder.length() - 1, builder.length());
        return builder.toString();
    }

    private static String signKey(String timeSign) {
        // The digit at index 6 picks the parity: an odd digit multiplies the digits at odd
        // indexes, an even digit uses even indexes, and zeros are skipped. For "12345678", index 6
        // is '7', so the digits at indexes 1, 3, 5 and 7 (2, 4, 6, 8) multiply to 384.
        String signSubKet = timeSign.substring(6, 7);
        Integer signInt = Integer.valueOf(signSubKet);
        Integer integer = signInt % 2;
        char[] keyValues = timeSign.toCharArray();
        int signValues = 1;
        for (int i = 0; i < keyValues.length; i++) {
            if (i % 2 == integer && !Objects.equals(keyValues[i], '0')) {
                String strKeyvalue = String.valueOf(keyValues[i]);
                Integer iKeyvalue = Integer.valueOf(strKeyvalue);
                signValues *= iKeyvalue;
            }
        }
        return String.valueOf(signValues);
    }

    /**
     * 获取加密的字符串
     *
     * @throws NoSuchAlgorithmException
     */
    public static String getSHA1(String clientId, String clientSecret,
                                 String coveCode, String authCode) throws NoSuchAlgorithmException {
        String[] array = new String[]{authCode, coveCode, clientId,
                clientSecret};
        StringBuffer sb = new StringBuffer();
        // 字符串排序
        Arrays.sort(array);
        for (int i = 0; i < 4; i++) {
            sb.append(array[i]);
        }
        String str = sb.toString();
        String result = generateSHA1Str(str);

        return result;

    }

    public static String generateSHA1Str(String str)
            throws NoSuchAlgorithmException {
        // 此时已经加密
        MessageDigest mda = MessageDigest.getInstance("SHA-1");
        mda.update(str.getBytes());
        byte[] bs = mda.digest();

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            int val = bs[i] & 0xff;
            // Bytes below 16 are padded with a leading zero to keep two hex characters per byte.
            if (val < 16) {
                hexValue.append(0);
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();

    }

    /**
     * 复制内容到剪贴板
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(content);
    }

    /**
     * Uses the application context from Utils.getApp(), so no caller context is needed; it sets a
     * plain-text primary clip labelled "text".
     */
    public static void copyToClipboard(String copy) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", copy);
        if (cm != null) {
            cm.setPrimaryClip(mClipData);
        }
    }
}
