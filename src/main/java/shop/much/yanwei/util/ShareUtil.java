/*
 * Downloads an image by URL, decodes it to a Bitmap off the main thread, then either saves it to
 * the device gallery or hands it to the social sharing SDK as a plain image, web link card or mini
 * program card for the WeChat friend or moments platforms. Each public entry point creates a
 * loading dialog, stores any link or mini program text in instance fields, and calls downloadImage
 * with a numeric type that the subscriber later switches on to pick the action. Because the class
 * is a process-wide singleton, the dialog and those fields are shared, so a second call before the
 * first download finishes replaces them for both.
 */
package shop.much.yanwei.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class ShareUtil {

    private LoadingDialog mLoadingDialog;

    /**
     * Held volatile so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ShareUtil singleton = null;

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static ShareUtil getInstance() {
        if (singleton == null) {
            synchronized (ShareUtil.class) {
                if (singleton == null) {
                    singleton = new ShareUtil();
                }
            }
        }
        return singleton;
    }

    /**
     * Read by shareLink only when the download completes, so they must be set before downloadImage
     * is called.
     */
    private String linkUrl;
    private String title;
    private String content;

    /**
     * Read by shareMiniProgram when the bitmap arrives; title is shared with the link shares.
     */
    private String miniPage;
    private String webPage;
    private String miniUserName;



    /**
     * Each entry point builds a fresh LoadingDialog on the given context before downloading,
     * because downloadImage shows it at once; type 1 shares the bare image to a friend chat.
     */
    public void shareImageToFriend(Context context,String imgUrl){
        mLoadingDialog = new LoadingDialog(context);
        downloadImage(context,imgUrl,1);
    }

    /**
     * Type 4 sends the same image to the moments timeline through the platform-taking shareImage
     * overload.
     */
    public void shareImageToCircle(Context context,String imgUrl){
        mLoadingDialog = new LoadingDialog(context);
        downloadImage(context,imgUrl,4);
    }

    /**
     * Stores the link text before the download so shareLink can read it when the bitmap arrives;
     * type 2 targets a friend chat and the image becomes the card's thumbnail.
     */
    public void shareLinkToFriend(Context context, String imgUrl, String title, String content, String linkUrl){
        mLoadingDialog = new LoadingDialog(context);
        this.linkUrl = linkUrl;
        this.title = title;
        this.content = content;
        downloadImage(context,imgUrl,2);
    }

    /**
     * Same as shareLinkToFriend but with type 5, which shares to WEIXIN_CIRCLE.
     */
    public void shareLinkToCircle(Context context, String imgUrl, String title, String content, String linkUrl){
        mLoadingDialog = new LoadingDialog(context);
        this.linkUrl = linkUrl;
        this.title = title;
        this.content = content;
        downloadImage(context,imgUrl,5);
    }

    /**
     * Type 3; an empty webPage is later replaced in shareMiniProgram by a fixed fallback page.
     */
    public void shareMiniToFriend(Context context, String miniPage, String imgUrl, String title,
                                  String miniUserName, String webPage){
        mLoadingDialog = new LoadingDialog(context);
        this.miniPage = miniPage;
        this.title = title;
        this.miniUserName = miniUserName;
        this.webPage = webPage;
        downloadImage(context,imgUrl,3);
    }

    /**
     * Type 0 goes through a storage permission request before saveBitmap writes the file.
     */
    public void saveImageToGallery(Context context, String imgUrl){
        mLoadingDialog = new LoadingDialog(context);
        downloadImage(context,imgUrl,0);
    }

    /**
     * Shows the dialog, fetches the bytes through the shared API service on a new thread, decodes
     * them there, and switches to the main thread to act; type values 0 to 5 select the action,
     * and any other value only closes the dialog.
     */
    private void downloadImage(Context context, String imgUrl, int type){
        mLoadingDialog.show();
        HttpUtil.getInstance().getApiService().downloadPic(imgUrl)
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap call(ResponseBody responseBody) {
                        try {
                            // Reads the whole body into memory; a read failure falls through to
                            // return null, and decodeByteArray also returns null for bytes it
                            // cannot decode, so onNext must handle null.
                            byte[] bitmapBytes = responseBody.bytes();
                            //转化为bitmap
                            return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or mapping error ends the stream here without onNext, so this
                        // is the only place the dialog closes on failure, and the user sees no
                        // message.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        mLoadingDialog.dismiss();
                        // A null bitmap closes the dialog with no share, save or message.
                        if(bitmap != null){
                            // JPEG with quality-style compression and default compression turned
                            // off applies to every share path; the save path ignores umImage and
                            // writes the raw bitmap.
                            UMImage umImage = new UMImage(context, bitmap);
                            umImage.compressFormat = Bitmap.CompressFormat.JPEG;
                            umImage.isLoadImgByCompress = false;//禁止默认压缩
                            umImage.compressStyle = UMImage.CompressStyle.QUALITY;
                            if(type == 0){
                                //保存到相冊
                                PermissionUtils.permission("android.permission-group.STORAGE")
                                        .callback(new PermissionUtils.FullCallback() {
                                            @Override
                                            public void onGranted(List<String> permissionsGranted) {
                                                saveBitmap(context, bitmap);
                                            }

                                            @Override
                                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                                ToastUtil.showBottom("拒绝权限后，将无法保存图片");
                                            }
                                        })
                                        .request();
                            }else if(type == 1){
                                //分享到朋友
                                shareImage(context,umImage);
                            }else if(type == 2){
                                //分享链接到微信朋友
                                shareLink(context,umImage);
                            }else if(type == 3){
                                //分享小程序到微信朋友
                                shareMiniProgram(context,umImage);
                            }else if (type ==4){
                                //朋友圈
                                shareImage(context,umImage, SHARE_MEDIA.WEIXIN_CIRCLE);
                            }else if (type ==5){
                                //朋友圈链接
                                shareLink(context,umImage, SHARE_MEDIA.WEIXIN_CIRCLE);
                            }
                        }
                    }
                });
    }


    /**
     * 分享图片
     * @param context
     * @param umImage
     */
    private void shareImage(Context context, UMImage umImage){
        umImage.setThumb(umImage);
        // The context is cast to Activity, so callers must pass an Activity; the outcome reaches
        // shareListener.
        new ShareAction((Activity) context).withMedia(umImage)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享图片到朋友圈
     * @param context
     * @param umImage
     */
    private void shareImage(Context context, UMImage umImage,SHARE_MEDIA platform){
        umImage.setThumb(umImage);
        // Same as the one-argument overload but with the platform chosen by the caller, which is
        // WEIXIN_CIRCLE for type 4.
        new ShareAction((Activity) context).withMedia(umImage)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }
    /**
     * 分享链接
     * @param context
     * @param umImage
     */
    private void shareLink(Context context, UMImage umImage){
        // Builds a web card from the stored linkUrl, title and content, with the downloaded image
        // as its thumbnail.
        UMWeb web = new UMWeb(linkUrl);//连接地址
        web .setThumb(umImage);  //缩略图
        web .setTitle(title);//标题
        web .setDescription(content);//描述

        umImage.setThumb(umImage);
        new ShareAction((Activity) context).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }
    /**
     * Platform-taking variant used for type 5.
     */
    private void shareLink(Context context, UMImage umImage,SHARE_MEDIA platform){
        UMWeb web = new UMWeb(linkUrl);//连接地址
        web .setThumb(umImage);  //缩略图
        web .setTitle(title);//标题
        web .setDescription(content);//描述
        umImage.setThumb(umImage);
        new ShareAction((Activity) context).withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享到小程序
     * @param context
     * @param umImage
     */
    private void shareMiniProgram(Context context, UMImage umImage){
        // An empty or null webPage is replaced with a fixed page, so UMMin always gets a non-empty
        // address.
        if (TextUtils.isEmpty(webPage)) webPage = "https://m.shop.example/mini-older-version.html";
        //兼容小程序
        UMMin umMin = new UMMin(webPage);
        umMin.setThumb(umImage);
        umMin.setTitle(title);
        umMin.setPath(miniPage);//小程序页面路径
        umMin.setUserName(miniUserName);//小程序原始id,在微信平台查询
        new ShareAction((Activity) context).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shared by every share call; each outcome except start closes the loading dialog if one
     * exists, and none reports the result to the user.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @param platform 平台类型
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mLoadingDialog != null) mLoadingDialog.dismiss();
        }

        /**
         * @param platform 平台类型
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mLoadingDialog != null) mLoadingDialog.dismiss();
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mLoadingDialog != null) mLoadingDialog.dismiss();
        }
    };

    /**
     * Writes the bitmap as a JPEG at quality 90 under the external DCIM folder, registers it with
     * MediaStore, then asks the media scanner to index the file and shows a success toast. A file
     * error or failed compression returns silently without the toast.
     */
    public void saveBitmap(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        // Names come from the current time in milliseconds, so each save normally gets a new file;
        // an existing file with the same name is deleted first.
        String filename =  System.currentTimeMillis() + ".jpg";
        // Devices reporting this brand get the Camera subfolder of DCIM; all others write straight
        // into DCIM.
        if (Build.BRAND.equals("Xiaomi")){
             savePath = Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/";
        }else {
            savePath = Environment.getExternalStorageDirectory().getPath()+"/DCIM/";
        }
        try {
            filePic = new File(savePath + filename);
            if (filePic.exists()) filePic.delete();
            FileOutputStream fos = new FileOutputStream(filePic);
            // The stream is closed whether or not compression succeeds.
            if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
                //保存相册
                MediaStore.Images.Media.insertImage(context.getContentResolver(), filePic.getAbsolutePath(), filename, null);
            } else {
                fos.close();
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath + filename)));

        // Reached only when compression succeeded and no IOException was thrown.
        ToastUtil.showBottom("保存成功");
    }
}
