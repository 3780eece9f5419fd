/*
 * Shows a QR code image downloaded from the "qrcode" argument URL and lets the user save it.
 * initView wires the buttons and starts the download, and a successful load stores the bitmap that
 * saveToAlbum needs. Saving writes the bitmap as a JPEG into a "leader" folder and into
 * DCIM/Camera, inserts it into the MediaStore and broadcasts a media scan.
 */
package shop.much.yanwei.dialog.distribution;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.util.FileUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.image.GlideLoadListener;
import shop.much.yanwei.util.toast.ToastUtil;

public class GuestAddWeChatDialog extends BaseDialogFragment {
    ImageView ivQr;
    ProgressBar progressBar;
    private String qrCodeUrl;
    /**
     * Stays null until the download succeeds, so saving before the load finishes or after it fails
     * only shows the "not exist" toast.
     */
    private Bitmap mBitmap;

    @Override
    public int dialogStyle() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_add_wx_layuout;
    }

    @Override
    public void onStart() {
        super.onStart();
        overSize(0.8f);
    }

    @Override
    public void initView(@NotNull View view) {
        // Arguments must be present; there is no null check here.
        qrCodeUrl = getArguments().getString("qrcode");
        Log.i("tag", "qrCodeUrl=" + qrCodeUrl);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.tv_save_qr_code).setOnClickListener(v -> {
            saveToAlbum();
        });

        ivQr = view.findViewById(R.id.iv_qe_code);
        progressBar = view.findViewById(R.id.progress);

        // A failed load only hides the progress bar and leaves mBitmap null.
        GlideHelper.downLoad(getActivity(), qrCodeUrl, new GlideLoadListener() {
            @Override
            public void onLoadStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadSuccess(Bitmap resource) {
                mBitmap = resource;
                progressBar.setVisibility(View.GONE);
                ivQr.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(String error) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void saveToAlbum() {
        if (mBitmap != null) {
           // The file name is the last path segment, e.g. ".../img/abc.png" gives "abc.png"; a URL
           // made only of slashes splits into zero parts.
           String[] splits = qrCodeUrl.split("/");
           if(splits.length == 0) {
               ToastUtil.showBottom("该图片不存在");
               return;
           }
           String fileName = splits[splits.length - 1];
            // A true result shows the already-saved toast and writes nothing.
            boolean fileExist = FileUtil.isFileExists(fileName);
           if (!fileExist) {
               saveBmp2Gallery(mBitmap, fileName);

           } else {
               ToastUtil.showBottom("该图片已保存到你相册了");
           }

        } else {
            ToastUtil.showBottom("该图片不存在");
        }
    }
    /**
     * 保存方法
     */
    private void saveBmp2Gallery(Bitmap bmp, String picName) {
        // Writes the "leader" copy first, then the DCIM copy below.
        saveImageToGallery(bmp, picName);

        String fileName = null;
        //系统相册目录
        String galleryPath= Environment.getExternalStorageDirectory()
                +File.separator+ Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+File.separator;


        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;

        try {
            // 以picName为名称的目标文件对象
            file = new File(galleryPath, picName+ ".jpg");

            // 获得文件路径
            fileName = file.toString();
            // 获得输出流
            outStream = new FileOutputStream(fileName);
            if (null != outStream) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            }

        } catch (Exception e) {
            // Write failures are swallowed, and the method carries on to the MediaStore insert and
            // the success toast anyway.
            e.getStackTrace();
        }finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Inserts the bitmap itself, with the DCIM path as its title, so the gallery gets an entry
        // even if the file write above failed.
        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bmp, fileName, null);

        // Scanning the DCIM file makes the gallery index it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        getActivity().sendBroadcast(intent);
        ToastUtil.showBottom("图片保存成功");

    }
    /**
     * mkdir creates only the single "leader" level; the name gets ".jpg" appended, so "abc.png"
     * becomes "abc.png.jpg". Errors are only printed.
     */
    private void saveImageToGallery(Bitmap bmp, String name) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "leader");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
