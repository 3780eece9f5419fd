/*
 * Downloads a URL with a blocking OkHttp call into the app cache directory under the given file
 * name, replacing any file already there. While streaming, it fills a FileInfo with the size,
 * name, URL, content type and running byte count. It then calls onCompleted on the subscriber.
 * Because execute() blocks, callers must run it off the main thread.
 */
package shop.much.yanwei.util;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.webkit.URLUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rx.Subscriber;

import shop.much.yanwei.bean.FileInfo;
import shop.much.yanwei.constant.AppConfig;

public class FileDownLoader {
    private OkHttpClient mClient;

    public FileDownLoader() {
        mClient = new OkHttpClient();
    }

    /**
     * @param url      下载连接
     * @param fileName 储存下来的文件名
     */
    public void download(@NonNull final String url, String fileName, Subscriber<? super FileInfo> subscriber) throws IOException {

        // URLUtil.isNetworkUrl accepts only http and https URLs. Anything else throws an unchecked
        // RuntimeException rather than the declared IOException.
        if (!URLUtil.isNetworkUrl(url)) {
            throw new RuntimeException("invalid url");
        }
        Uri uri = Uri.parse(url);
        File file = new File(AppConfig.getInstance().getCacheDir(), fileName);
        if (file.exists()) {
            file.delete();
        }
        Request request = new Request.Builder()
                .url(uri.toString())
                .build();

        Response response = mClient.newCall(request).execute();
        // For a non-2xx status, the body is closed before throwing so the connection is released.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected code " + response.code());
        }
        // OkHttp reports -1 when the server sends no Content-Length, so the file size can be -1.
        long contentLength = response.body().contentLength();
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileSize(contentLength);
        fileInfo.setFileName(fileName);
        fileInfo.setFileUrl(url);
        // A response with no Content-Type leaves the file type null.
        fileInfo.setFileType(response.body().contentType() != null ? response.body().contentType().type() : null);
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        Buffer buffer = sink.buffer();
        long readsize = 0;
        long len = 0;
        BufferedSource source = response.body().source();
        // Each read pulls up to 204800 bytes into the sink's own buffer, and emit() writes them
        // out to the file. readsize accumulates the bytes, so currentSize ends as the total number
        // of bytes written.
        while ((len = source.read(buffer, 200 * 1024)) != -1) {
            sink.emit();
            readsize += len;
            fileInfo.setCurrentSize(readsize);
        }
        source.close();
        sink.close();
        subscriber.onCompleted();
    }
}
