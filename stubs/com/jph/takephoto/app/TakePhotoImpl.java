// Stand-in for the TakePhoto library's camera and gallery (not served here): only the members the app calls.
// There is no gallery app to launch here, so a pick is answered from the image files a run or test
// provides with setPickedImage(File) / setPickedImages(List<File>); with none provided the pick reports
// takeCancel, as when the user backs out of the gallery. Nothing is launched, so onActivityResult has
// nothing to finish.
package com.jph.takephoto.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers picks with the provided image files: at most {@code limit} of them, each compressed to
 * JPEG under the configured maximum size when compression is on and the file is larger (the copy
 * goes to the cache directory). The answer is posted to the main thread, as a gallery's result
 * would arrive after the call returns.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final String KEY_LIMIT = "takephoto_limit";
    private static final String KEY_MAX_SIZE = "takephoto_compress_max_size";

    private static final List<File> PICKED = new ArrayList<>();

    private final Fragment fragment;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;
    private int limit;

    /** The image the "user" picks from now on; {@code null} means none (picks are cancelled). */
    public static synchronized void setPickedImage(File image) {
        PICKED.clear();
        if (image != null) {
            PICKED.add(image);
        }
    }

    /** The images the "user" picks from now on, in order; {@code null} or empty means none. */
    public static synchronized void setPickedImages(List<File> images) {
        PICKED.clear();
        if (images != null) {
            PICKED.addAll(images);
        }
    }

    private static synchronized List<File> pickedImages() {
        return new ArrayList<>(PICKED);
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        final List<File> files = pickedImages();
        final CompressConfig config = compressConfig;
        Context context = fragment.getActivity();
        final File cacheDir = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        final int max = limit;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(files, max, config, cacheDir);
            }
        });
    }

    private void deliver(List<File> files, int max, CompressConfig config, File cacheDir) {
        if (files.isEmpty() || max <= 0) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (int i = 0; i < files.size() && i < max; i++) {
            File file = files.get(i);
            if (!file.isFile()) {
                listener.takeFail(TResult.of(images), "图片不存在：" + file.getPath());
                return;
            }
            String compressed = null;
            if (config != null && file.length() > config.getMaxSize()) {
                try {
                    compressed = compress(file, config.getMaxSize(), cacheDir);
                } catch (IOException e) {
                    listener.takeFail(TResult.of(images), "图片压缩失败：" + e.getMessage());
                    return;
                }
            }
            images.add(new TImage(file.getAbsolutePath(), compressed));
        }
        listener.takeSuccess(TResult.of(images));
    }

    /** Re-encodes as JPEG, lowering quality and then scale until the bytes fit in maxSize. */
    private static String compress(File source, int maxSize, File cacheDir) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("无法解码 " + source.getName());
        }
        int quality = 90;
        byte[] bytes;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            if (bytes.length <= maxSize || (bitmap.getWidth() <= 1 && bitmap.getHeight() <= 1 && quality <= 50)) {
                break;
            }
            if (quality > 50) {
                quality -= 10;
            } else {
                int w = Math.max(1, bitmap.getWidth() * 3 / 4);
                int h = Math.max(1, bitmap.getHeight() * 3 / 4);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
                quality = 80;
            }
        }
        File dir = new File(cacheDir, "takephoto_compress");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建 " + dir.getPath());
        }
        File target = new File(dir, "compress_" + System.nanoTime() + ".jpg");
        OutputStream os = new FileOutputStream(target);
        try {
            os.write(bytes);
        } finally {
            os.close();
        }
        return target.getAbsolutePath();
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // No progress dialog: compression of the provided files is quick.
        this.compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        limit = savedInstanceState.getInt(KEY_LIMIT, limit);
        if (savedInstanceState.containsKey(KEY_MAX_SIZE)) {
            compressConfig = new CompressConfig.Builder().setMaxSize(savedInstanceState.getInt(KEY_MAX_SIZE)).create();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_LIMIT, limit);
        if (compressConfig != null) {
            outState.putInt(KEY_MAX_SIZE, compressConfig.getMaxSize());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picks never start an activity here (see the file header), so no result belongs to TakePhoto.
    }
}
