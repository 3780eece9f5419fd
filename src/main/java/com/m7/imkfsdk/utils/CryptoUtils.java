/*
 * Provides string digests and a request-signing scheme. messageJiami puts four values into a map.
 * generateSign derives a numeric key from the timestamp through signKey, joins the key-sorted
 * pairs with formatUrlMap, appends the key as skey and hashes the result with generateSHA1Str into
 * uppercase hex. md5Crypto and getSHA1 are independent static digests with no shared state.
 */
package com.m7.imkfsdk.utils;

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

public class CryptoUtils {
    // 计算字符串的MD5值（小写16进制）
    public static String md5Crypto(String origin) {
        // Stays empty and is returned as such if MD5 is unavailable; a null origin throws first,
        // and getBytes uses the platform default charset.
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            byte[] bs = digest.digest(origin.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bs) {
                int i = b & 0xff;
                String string = Integer.toHexString(i);//int转换成16进制字符串
                // A byte such as 0x0a gives just "a", so a zero is prepended to keep every byte
                // two digits and the result 32 characters long.
                if (string.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(string);
            }
            result = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * 按key排序
     *
     * @param oriMap
     */
    public static SortedMap<String, String> sortMapByKey(Map<String, String> oriMap) {
        // Copies into a TreeMap with natural String order, so a null key throws
        // NullPointerException.
        SortedMap<String, String> sortedMap = new TreeMap<>(oriMap);
        return sortedMap;
    }

    /**
     * 生成签名
     *
     * @param typeCode
     * @param mobile
     * @param nonceStr
     * @param timestamp
     * @return 大写的SHA1签名
     */
    public static String messageJiami(String typeCode, String mobile, String nonceStr, String timestamp) {
        Map<String, String> params = new HashMap<>(4);
        params.put("nonceStr", nonceStr);
        params.put("timestamp", timestamp);
        params.put("mobile", mobile);
        params.put("typeCode", typeCode);
        return generateSign(params);
    }

    private static String generateSign(Map<String, String> params) {
        String appSecret = signKey(params.get("timestamp"));
        // With keys sorted lexicographically the signed text is
        // mobile=..&nonceStr=..&timestamp=..&typeCode=..&skey=<product>, and a null value appears
        // as the text null.
        String sign = formatUrlMap(params) + "&skey=" + appSecret;
        try {
            return generateSHA1Str(sign).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * 按key排序后拼接成 key=value&key=value 形式
     *
     * @param paramMap
     */
    private static String formatUrlMap(Map<String, String> paramMap) {
        String buff = "";
        List<String> itemKey = new ArrayList<>(paramMap.keySet());
        Collections.sort(itemKey);
        StringBuilder sb = new StringBuilder();
        for (String aKey : itemKey) {
            sb.append(aKey).append("=").append(paramMap.get(aKey)).append("&");
        }
        // Drops the trailing '&'; the map needs at least one entry, since an empty builder would
        // give an end index of -1 and throw.
        sb = new StringBuilder(sb.substring(0, sb.length() - 1));
        buff = sb.toString();
        return buff;
    }

    // 由时间戳第7位的奇偶决定取偶数位或奇数位，将这些位上非0数字相乘作为密钥
    private static String signKey(String timestamp) {
        // The timestamp needs at least seven characters, all digits, or substring or valueOf
        // throws. Example: "1234567890" has '7' at index 6, so tp is 1, the odd indices give
        // 2*4*6*8 with the final 0 skipped, and the key is "384".
        Integer tp = Integer.valueOf(timestamp.substring(6, 7)) % 2;

        char[] key = timestamp.toCharArray();
        // Starts at 1, so a timestamp whose chosen digits are all zero yields "1"; a 13-digit
        // timestamp multiplies at most seven digits, and 9^7 = 4782969 fits in an int.
        int product = 1;
        for (int i = 0; i < key.length; i++) {
            if ((i % 2) == tp) {
                if (Objects.equals(key[i], '0')) {
                    continue;
                } else {
                    product = product * Integer.valueOf(String.valueOf(key[i]));
                }

            }
        }
        return String.valueOf(product);
    }

    /**
     * A null argument makes Arrays.sort throw NullPointerException, since natural ordering
     * compares the strings directly.
     */
    public static String getSHA1(String token, String timestamp, String nonce, String encrypt)
            throws NoSuchAlgorithmException {
        // Create array to hold token, timestamp, nonce, and encrypt
        String[] array = new String[]{token, timestamp, nonce, encrypt};
        StringBuffer sb = new StringBuffer();
        // Sort array using String's compareTo (lexicographic)
        Arrays.sort(array);
        for (int i = 0; i < 4; i++) {
            sb.append(array[i]);
        }
        return generateSHA1Str(sb.toString());
    }

    /**
     * Returns 40 lowercase hex characters; generateSign uppercases them, while getSHA1 returns
     * them unchanged.
     */
    public static String generateSHA1Str(String str) throws NoSuchAlgorithmException {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        md.update(str.getBytes());
        byte[] digest = md.digest();
        StringBuffer hexstr = new StringBuffer();
        String shaHex = "";
        for (int i = 0; i < digest.length; i++) {
            shaHex = Integer.toHexString(digest[i] & 0xFF);
            if (shaHex.length() < 2) {
                hexstr.append(0);
            }
            hexstr.append(shaHex);
        }
        return hexstr.toString();
    }
}
