/*
 * Returns paths unchanged if they start with "http", which also covers "https". A null path
 * becomes an empty string, and any other path gets a fixed base prefixed; isUrl applies the same
 * prefix test.
 */
package shop.much.yanwei.architecture.shop.collage;

public class HttpUrl {

    public static String checkUrl(String url){
        if (url == null) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        }
        return "http://www.mall.example/cloud/" + url;
    }

    public static boolean isUrl(String url){
        if (url == null) {
            return false;
        }
        if (url.startsWith("http")) {
            return true;
        }
        return false;
    }
}
