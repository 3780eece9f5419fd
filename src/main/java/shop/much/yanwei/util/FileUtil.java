/*
 * Checks whether a name refers to a regular file in AppConfig's cache directory; empty names or an
 * unset directory give false, and directories count as absent.
 */
package shop.much.yanwei.util;

import android.text.TextUtils;

import java.io.File;

import shop.much.yanwei.constant.AppConfig;

/**
 * 文件
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 缓存目录下是否有这个文件
     */
    public static boolean isFileExists(String fileName) {
        if (TextUtils.isEmpty(fileName) || AppConfig.getInstance().getCacheDir() == null) {
            return false;
        }
        return new File(AppConfig.getInstance().getCacheDir(), fileName).isFile();
    }
}
