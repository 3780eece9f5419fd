/*
 * Shows a set of article images in a swipeable pager with a page counter, and lets the user save
 * the current image to the device gallery. initView reads the image list and the starting image
 * from a parcelable argument, builds the pager and keeps positionNow and the counter in step with
 * each page change; tapping an image pops the fragment. The save button uses the last path segment
 * of the current URL as the file name. It downloads the bytes on an RxJava IO thread into the
 * directory chosen by initCacheDir, then moves to the UI thread to add the file to MediaStore and
 * request a media scan.
 */
package shop.much.yanwei.architecture.article;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.PhotoPagerAdapter;
import shop.much.yanwei.architecture.article.entity.NewsPicListBean;
import shop.much.yanwei.base.BaseApplication;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.util.FileUtil;
import shop.much.yanwei.util.Logl;
import shop.much.yanwei.util.UrlUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.PhotoViewPager;

public class ImagePreviewFragement extends BaseMainFragment {
    private static final String IMAGE_INFO = "image_info";
    @BindView(R.id.photo_viewpager)
    PhotoViewPager viewPager;
    @BindView(R.id.page_indicator)
    TextView tvIndicator;
    @BindView(R.id.bt_downland)
    TextView btDowland;


    /**
     * Parcelable argument holding imgSrcSet, the ordered image URLs, and activeSrc, the image to
     * open first.
     */
    NewsPicListBean beanPic;
    int totalIndi;//总数
    /**
     * Set only by onPageSelected and read by the save button to pick the URL to download.
     */
    int positionNow;//当前的页码

    /**
     * Folder that downloaded images are written into; set at the start of initView.
     */
    private String sCacheDir;


    private PhotoPagerAdapter adapter;


    public static ImagePreviewFragement newInstance(NewsPicListBean bean) {
        ImagePreviewFragement fragment = new ImagePreviewFragement();
        Bundle args = new Bundle();
        args.putParcelable(IMAGE_INFO, bean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView() {
        // Runs first so sCacheDir is set before the save button can be tapped.
        initCacheDir();
        beanPic = getArguments().getParcelable(IMAGE_INFO);
        List<String> data = beanPic.imgSrcSet;
        // Finds the starting page by matching activeSrc against the list, so activeSrc must equal
        // one entry exactly.
        int activeIndex = data.indexOf(beanPic.activeSrc);//显示第几个

        totalIndi = data.size();
        adapter = new PhotoPagerAdapter(getContext(), data);
        viewPager.setAdapter(adapter);
        //点击图片关闭当前view
        adapter.setTapListener(() -> {
            // Any tap on an image closes the preview.
            pop();
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Redraws the counter, then records the position that the save button will use.
                setCurrentItemWithIndi(position);
                positionNow = position;
            }
        });

        viewPager.setCurrentItem(activeIndex);
        // The starting page and its counter are set directly when the view is built.
        setCurrentItemWithIndi(activeIndex);
    }

    //设置页码显示
    private void setCurrentItemWithIndi(int pos) {
        viewPager.setCurrentItem(pos);
        StringBuilder stringBuilder = new StringBuilder();
        // Pads page numbers below 10 with a leading zero: pos 0 of 12 shows "01/12", pos 8 shows
        // "09/12" and pos 9 shows "10/12".
        if (pos < 9) {
            stringBuilder.append("0");
        }
        stringBuilder.append(pos + 1).append("/").append(totalIndi);
        tvIndicator.setText(stringBuilder.toString());


    }

    @Override
    public int getLayout() {
        return R.layout.activity_big_photo;
    }


    @OnClick({R.id.bt_downland})
    void onClick() {
        // Takes the last "/" segment of the current URL as the file name, so ".../img/abc.jpg"
        // gives "abc.jpg"; a not-found toast appears when the split yields no segments.
        String name = beanPic.imgSrcSet.get(positionNow);
        String[] s = name.split("/");
        if (s.length != 0){
            String nowfileName = s[s.length - 1];
            downLoadPic(nowfileName,beanPic.imgSrcSet.get(positionNow));
        } else {
            ToastUtil.showBottom("该图片不存在");
        }
    }

    //初始化图片文件夹
    private void initCacheDir() {
        // Uses the external cache folder when it exists and external storage is mounted, and falls
        // back to the internal cache folder otherwise.
        if (BaseApplication.getAppContext().getExternalCacheDir() != null && isExistSDCard()) {
            sCacheDir = BaseApplication.getAppContext().getExternalCacheDir().toString();
        } else {
            sCacheDir = BaseApplication.getAppContext().getCacheDir().toString();
        }
    }


    private boolean isExistSDCard() {
        // MEDIA_MOUNTED means external storage is present with read and write access.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }


    private void downLoadPic(String nowfileName,String url) {
        // When FileUtil reports that the name already exists, the download is skipped and the
        // already-saved toast is shown.
        if (!FileUtil.isFileExists(nowfileName)) {
            Logl.e("开始下载啊:");
            String lastUrl = UrlUtil.checkUrl(url);
            // Both subscribeOn and observeOn use the IO scheduler, so onNext and its file write
            // run off the main thread; the UI work is posted separately below.
            HttpUtil.getInstance().getReadInterface().fileDownland(lastUrl)
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            Logl.e("文件下载返回了");
                            try {
                                InputStream is = responseBody.byteStream();
                                // The file takes the name from the URL's last segment and goes
                                // inside sCacheDir.
                                File file = new File(sCacheDir,nowfileName);
                                FileOutputStream fos = new FileOutputStream(file);
                                BufferedInputStream bis = new BufferedInputStream(is);
                                // Copies the body in 1024-byte chunks until read returns -1 at the
                                // end of the stream.
                                byte[] buffer = new byte[1024];
                                int len;
                                while ((len = bis.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                    fos.flush();
                                }
                                fos.close();
                                bis.close();
                                is.close();
                                Logl.e("文件从保存完毕:" + file.getAbsolutePath());

                                // Gallery and toast work is posted to the UI thread because this
                                // callback runs on an IO thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Without READ_EXTERNAL_STORAGE a permission request
                                            // is made instead of the insert; with it, insertImage
                                            // copies the file into the gallery and may throw
                                            // FileNotFoundException.
                                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                PermissionGen.with(getActivity()).addRequestCode(237).permissions(
                                                        Manifest.permission.READ_EXTERNAL_STORAGE).request();
                                            } else {
                                                MediaStore.Images.Media.insertImage(BaseApplication.getAppContext().getContentResolver(), file.getAbsolutePath(), "pic123", null);
                                            }
                                        } catch (FileNotFoundException e) {
                                            Logl.e("文件问题？" + e.getMessage());
                                            e.printStackTrace();
                                        }
                                        // The scan broadcast is sent after either branch so the
                                        // saved file gets indexed.
                                        BaseApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                        ToastUtil.showCenter("保存成功");
                                    }
                                 });


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else {
            ToastUtil.showCenter("该图片已保存到你相册了");
        }
    }
}
