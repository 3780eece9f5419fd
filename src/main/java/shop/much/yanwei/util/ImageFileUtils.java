/*
 * Turns a picked file's Uri into a filesystem path. getPath tries resolvePath, which handles file
 * URIs, three known document providers and plain content URIs through getDataColumn's _data
 * lookup; if that yields nothing usable for a content Uri it falls back to copyToCache. Failures
 * inside the helpers are caught and become null, so each step can simply fall through to the next.
 */
package shop.much.yanwei.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册等返回的 Uri 转成文件路径
 */
public final class ImageFileUtils {

    private ImageFileUtils() {
    }

    /**
     * file:// 直接取路径; content:// 先查 _data 列, 查不到时把内容复制到缓存目录再返回副本的路径.
     * 都不行时返回 Uri 自己的路径 (不为 null, 调用方直接 new File(path))
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        String path = null;
        try {
            path = resolvePath(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A path that is empty or does not exist sends content URIs to the copy; for other schemes
        // the path is still returned as is.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
                String copy = copyToCache(context, uri);
                if (!TextUtils.isEmpty(copy)) {
                    return copy;
                }
            }
        }
        if (TextUtils.isEmpty(path)) {
            // Last resort when both resolving and copying fail; the result need not be an existing
            // file.
            path = uri.getPath() != null ? uri.getPath() : uri.toString();
        }
        return path;
    }

    private static String resolvePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // primary:DCIM/xxx.jpg
                String[] split = docId.split(":");
                // Only the primary volume is mapped, e.g. primary:DCIM/a.jpg becomes the external
                // storage root plus /DCIM/a.jpg; other volumes fall through to null.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // raw: ids already hold the path, e.g. raw:/storage/x.pdf gives
                    // /storage/x.pdf.
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // A non-numeric id cannot be appended, so null, which sends getPath to the
                    // copy.
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // image:1234
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                // Looks up the row with that _ID in the chosen media table; an id with no colon
                // queries with an empty string and finds nothing.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?",
                        new String[]{split.length > 1 ? split[1] : ""});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Returns the first row's _data value, or null when the query throws, returns no rows or lacks
     * the column; the cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 没有真实路径的 content Uri: 复制到缓存目录
     */
    private static String copyToCache(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            String type = context.getContentResolver().getType(uri);
            // Any type not containing png gets .jpg, whatever the actual content.
            String suffix = type != null && type.contains("png") ? ".png" : ".jpg";
            // Copies live in the pick folder of the cache dir, which
            // DataCleanManager.clearAllCache empties along with the rest of the cache.
            File dir = new File(context.getCacheDir(), "pick");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // Named by current milliseconds, so two copies made in the same millisecond share one
            // file.
            File file = new File(dir, System.currentTimeMillis() + suffix);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
