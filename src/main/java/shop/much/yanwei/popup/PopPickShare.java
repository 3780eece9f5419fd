/*
 * Bottom share sheet that sends one image, given as a URL or a local file path, to one of two
 * share targets picked from a grid. updatePath must be called after construction. It either
 * downloads and decodes a remote image or wraps the local path, and only then installs the grid
 * click handler. A click starts the share and shows a loading dialog. The share callback closes
 * that dialog and deletes a local source file. Dismissing the popup closes the loading dialog too.
 */
package shop.much.yanwei.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.IOException;

import razerdp.basepopup.BasePopupWindow;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.business.adapter.PicShareAdapter;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class PopPickShare extends BasePopupWindow{

    /**
     * The grid position indexes this array directly: item 0 shares to WEIXIN_CIRCLE and item 1 to
     * WEIXIN, so the adapter's default list has to follow that order.
     */
    SHARE_MEDIA[] shareStyle=new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN};

    GridView gridView;
    LoadingDialog loadingDialog;
    ShareAction mShareAction;

    public PopPickShare(Context context) {
        super(context);
        initView(context);
    }
    public PopPickShare(Context context, int width, int height) {
        super(context, width, height);
        initView(context);
    }

    public PopPickShare(Context context, boolean delayInit) {
        super(context, delayInit);
        initView(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_share);
    }

    private TextView tvCancel;
    private void initView(Context context) {
        gridView=getContentView().findViewById(R.id.center_button_gridview);
        tvCancel=getContentView().findViewById(R.id.center_button_down_text);
        tvCancel.setOnClickListener(v -> dismiss());
        loadingDialog=new LoadingDialog(context);
        // The share action needs an Activity; with any other context it stays null.
        if(context instanceof Activity){
            mShareAction=new ShareAction((Activity) context);
        }
        PicShareAdapter picShareAdapter=new PicShareAdapter(context);
        picShareAdapter.addList(picShareAdapter.getDefaulNames());
        gridView.setAdapter(picShareAdapter);
    }

    private String path;
    // Remote images are downloaded first, local files are shared directly
    public void updatePath(String path){
        this.path=path;
        if(path.contains("http")){
            downloadImage();
        }else{
            initListener();
        }
    }

    private void initListener() {
        UMImage image=new UMImage(getContext(),path);
        image.isLoadImgByCompress=false;
        image.compressStyle=UMImage.CompressStyle.QUALITY;
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            mShareAction.setPlatform(shareStyle[position]).withMedia(image).setCallback(shareListener).share();
            loadingDialog.show();
        });
    }

    private void downloadImage() {
        // The network call and the decoding run on a new thread, and results come back on the main
        // thread, where the grid listener is set. A read failure or undecodable bytes give a null
        // bitmap, and onNext then shows a toast instead of installing a listener.
        HttpUtil.getInstance().getCommonInterface().downloadPic(path).subscribeOn(Schedulers.newThread()).map(responseBody ->
                {
                    try {
                        byte[] bbuf = responseBody.bytes();
                        return BitmapFactory.decodeByteArray(bbuf, 0, bbuf.length);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Bitmap bitmap) {
                if(bitmap!=null){
                    UMImage image=new UMImage(getContext(),bitmap);
                    image.setThumb(image);
                    gridView.setOnItemClickListener((parent, view, position, id) -> {
                        mShareAction.setPlatform(shareStyle[position]).withMedia(image).setCallback(shareListener).share();
                        loadingDialog.show();
                    });
                }else{
                    ToastUtil.showBottom("图片解析失败");
                }
            }
        });
    }

    /**
     * Each outcome (success, failure or cancel) shows a toast, deletes a local source file and
     * closes the loading dialog.
     */
    UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showBottom("分享成功");
            onDeleteFile();
            loadingDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showBottom("分享失败");
            loadingDialog.dismiss();
            onDeleteFile();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showBottom("用户取消");
            onDeleteFile();
            loadingDialog.dismiss();
        }
    };

    /**
     * This also closes a loading dialog left open by a share that has not finished.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Only local files are deleted. A remote image leaves nothing on disk, because the downloaded
     * bitmap is kept only in memory.
     */
    private void onDeleteFile() {
        if(path.contains("http")){
            return;
        }
        File file=new File(path);
        if(file.exists()){
            file.delete();
        }
    }
}
