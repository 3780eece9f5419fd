/*
 * Collects an after-sales request for one order. The user picks a refund type and a goods status
 * from two selection dialogs, types an explanation, and may attach photos from the camera or the
 * gallery. On submit, the displayed labels are mapped to API values, whose casing depends on the
 * ticket flag, and stored in a shared UpInfoBean. With photos attached, they are recompressed on a
 * background thread and uploaded, and the returned paths are copied into the bean before the
 * refund request is posted; with none, the request is posted directly. The camera output path is
 * kept in the saved-instance bundle so a capture result can still be found after the fragment is
 * recreated.
 */
package shop.much.yanwei.architecture.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.UpInfoBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.callback.IntCallback;
import shop.much.yanwei.dialog.AddPicDialog;
import shop.much.yanwei.dialog.RefundSelectDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.ImageFileUtils;
import shop.much.yanwei.util.PermissionUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.UploadFileView;

public class OrderMoreSaleFragment extends BaseMainFragment implements View.OnClickListener, RefundSelectDialog.ItemSelectClickListener{
    /**
     * Bundle keys: the first three are written by newInstance and read back in onCreate, while
     * OUTPUT_FILE is used only for saved instance state.
     */
    private static final String ORDER_ID = "orderId";
    private static final String TIKET = "isTicket";
    private static final String ONLY_TUI_KUAN = "isOnlyTuiKuan";
    private static final String OUTPUT_FILE = "outputFile";

    @BindView(R.id.uploadfileview)
    UploadFileView uploadfileview;
    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.tab1_txt)
    TextView tab1Txt;
    @BindView(R.id.tab2_txt)
    TextView tab2Txt;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.goods_return_sure)
    TextView goodsReturnSure;

    private String orderId;
    private boolean isTicket;
    /**
     * When true, each picker offers only its first option, so the request can only be refund-only
     * with goods not received.
     */
    private boolean onlyRefund;

    /**
     * Request body created in initView, filled in by submit and subImages, and serialized by
     * submitInfo.
     */
    private UpInfoBean info;
    /**
     * File the camera app writes into; onActivityResult reads its path after the camera returns,
     * so it is saved and restored across recreation.
     */
    private File mOutputFile;
    private AddPicDialog dialogPic;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int ICON_FROM_CAMERA = 0;
    private static final int ICON_FROM_ALBUM = 1;
    /**
     * External storage root where camera captures and compressed copies are written; it is set in
     * initView, so openCamera and compressImges rely on initView having run first.
     */
    private String sdPath;

    /**
     * Arguments go into a Bundle instead of a constructor so the framework can restore them when
     * it recreates the fragment.
     */
    public static OrderMoreSaleFragment newInstance(String orderId, boolean isTicket, boolean onlyRefund) {
        OrderMoreSaleFragment fragment = new OrderMoreSaleFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_ID, orderId);
        args.putBoolean(TIKET, isTicket);
        args.putBoolean(ONLY_TUI_KUAN, onlyRefund);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(ORDER_ID);
            isTicket = getArguments().getBoolean(TIKET);
            onlyRefund = getArguments().getBoolean(ONLY_TUI_KUAN);
        }
        // Restores the camera path only when onSaveInstanceState stored one; otherwise mOutputFile
        // stays null until openCamera sets it.
        if (savedInstanceState != null && savedInstanceState.getString(OUTPUT_FILE) != null) {
            mOutputFile = new File(savedInstanceState.getString(OUTPUT_FILE));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mOutputFile != null) {
            outState.putString(OUTPUT_FILE, mOutputFile.getAbsolutePath());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_more_sale;
    }

    @Override
    public void initView() {
        setTitle("申请售后");

        sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Tapping the upload view runs this callback, which opens the add-picture dialog.
        uploadfileview.setCallback(callback);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        goodsReturnSure.setOnClickListener(this);

        // The bean is built fresh with each view; only the order id is known at this point.
        info = new UpInfoBean();
        info.setOrderId(orderId);
    }

    @Override
    public void onItemSelect(int flag, String strSelectText) {
        // flag tells which picker answered: 1 for the type dialog opened from tab1, 2 for the
        // status dialog from tab2, matching the third constructor argument used in onClick.
        if(flag == 1){
            tab1Txt.setText(strSelectText);
        }else if(flag == 2){
            tab2Txt.setText(strSelectText);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab opens a RefundSelectDialog whose choices shrink to one when onlyRefund is set;
        // the chosen text returns through onItemSelect and is what submit later maps to an API
        // value.
        switch (v.getId()){
            case R.id.tab1:
                if(onlyRefund){
                    String[] items1 = new String[]{"仅退款"};
                    RefundSelectDialog refundSelectDialog1 = new RefundSelectDialog(_mActivity,items1,1);
                    refundSelectDialog1.setItemSelectListener(this);
                    refundSelectDialog1.show();

                }else{
                    String[] items1 = new String[]{"仅退款", "退款退货"};
                    RefundSelectDialog refundSelectDialog1 = new RefundSelectDialog(_mActivity,items1,1);
                    refundSelectDialog1.setItemSelectListener(this);
                    refundSelectDialog1.show();
                }

                break;
            case R.id.tab2:
                if(onlyRefund){
                    String[] items2 = new String[]{"未收货"};
                    RefundSelectDialog refundSelectDialog2 = new RefundSelectDialog(_mActivity,items2,2);
                    refundSelectDialog2.setItemSelectListener(this);
                    refundSelectDialog2.show();

                }else{
                    String[] items2 = new String[]{"未收货", "已收货"};
                    RefundSelectDialog refundSelectDialog2 = new RefundSelectDialog(_mActivity,items2,2);
                    refundSelectDialog2.setItemSelectListener(this);
                    refundSelectDialog2.show();
                }
                break;
            case R.id.goods_return_sure:
                submit();
                break;
        }
    }

    private void submit() {
        String type = tab1Txt.getText().toString();
        String status = tab2Txt.getText().toString();
        String explain = editText.getText().toString();
        // Both pickers must have a selection before sending; the explanation may be empty.
        if(type == null || status == null || "".equals(type) || "".equals(status)){
            ToastUtil.showBottom("请完善退货信息！");
            return;
        }

        // Ticket orders use capitalised values, so "退款退货" becomes "MoneyAndGoods" here and
        // "moneyAndGoods" otherwise; a label matching none of these is sent as displayed.
        if(isTicket){
            if(type.equals("仅退款")) type = "Money";
            if(type.equals("退款退货")) type = "MoneyAndGoods";
            if(status.equals("未收货")) status = "NotReceived";
            if(status.equals("已收货")) status = "Received";
        }else{
            if(type.equals("仅退款")) type = "money";
            if(type.equals("退款退货")) type = "moneyAndGoods";
            if(status.equals("未收货")) status = "notReceived";
            if(status.equals("已收货")) status = "received";
        }

        info.setRefundType(type);
        info.setGoodsStatus(status);
        info.setContent(explain);
        // The loading dialog is closed later by submitInfo's callbacks or by the upload error
        // path.
        showDialogLoading();

        if(uploadfileview.getListUrls().size() == 0){
            submitInfo();
        }else{
            // Decoding and re-encoding bitmaps runs off the main thread; the result is posted back
            // with runOnUiThread so the upload starts from the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<String> newPaths = new ArrayList<>();
                    newPaths.addAll(compressImges(uploadfileview.getListUrls()));
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            subImages(newPaths);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Uploads the compressed files under the "SalesReturn" category and copies up to three
     * returned paths, in order, into pic1Url to pic3Url. A response whose code isn't 200 still
     * continues to submitInfo without pictures; only an error stops here and closes the loading
     * dialog.
     */
    final void subImages(List<String> paths){
        HttpUtil.getInstance().uploadMallFile("SalesReturn", paths)
                .subscribe(new Subscriber<UpImageBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showBottom("图片上传失败，稍后再试！");
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(UpImageBean data) {
                        if(data.getCode() == 200){
                            for (int i=0;i<data.getData().size();i++){
                                if(i == 0){
                                    info.setPic1Url(data.getData().get(0).getPath());
                                }
                                if(i == 1){
                                    info.setPic2Url(data.getData().get(1).getPath());
                                }
                                if(i == 2){
                                    info.setPic3Url(data.getData().get(2).getPath());
                                }
                            }
                        }

                        submitInfo();
                    }
                });
    }

    /**
     * Posts info as the request body, with schedulers applied by RxUtils.rxSchedulerHelper. On an
     * error the loading dialog closes and the form stays open so the user can retry.
     */
    private void submitInfo() {
        HttpUtil.getInstance().getIndexService()
                .refunds(HttpUtil.createBody(info))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        dismissDialogLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(BaseBean base) {
                        if(base.getCode() == 200){
                            ToastUtil.showBottom("申请提交成功！");

                        }else{
                            ToastUtil.showBottom(base.getMsg());
                        }
                        // The fragment is popped on every response, after showing either the
                        // success toast or the server's message.
                        pop();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands results to PermissionGen, which calls the annotated method below whose request
        // code matches.
        PermissionGen.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    /**
     * Runs once the camera and storage permissions are granted, continuing straight to capture.
     */
    @PermissionSuccess(requestCode = 234)
    private void doSthing() {
        openCamera();
    }

    @PermissionFail(requestCode = 234)
    private void doFailSthing() {
        ToastUtil.showBottom("请打开相机权限哦");
    }

    /**
     * Runs once storage access is granted, continuing to the gallery picker.
     */
    @PermissionSuccess(requestCode = 235)
    private void doSthing1() {
        openAlbum();
    }

    @PermissionFail(requestCode = 235)
    private void doFailSthing1() {
        ToastUtil.showBottom("请打开储存权限哦");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled captures and picks are ignored, so the image list stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ICON_FROM_CAMERA:
                    if (dialogPic != null) {
                        dialogPic.dismiss();
                    }

                    // The camera writes to the URI it was given and returns no path, so the path
                    // comes from mOutputFile, set by openCamera or restored in onCreate.
                    String pathFile = mOutputFile.getAbsolutePath();
                    uploadfileview.addImage(pathFile);
                    break;
                case ICON_FROM_ALBUM:
                    if (dialogPic != null) {
                        dialogPic.dismiss();
                    }

                    // The gallery returns a URI, which ImageFileUtils.getPath turns into a file
                    // path, the form addImage and compressImges work with.
                    String path = ImageFileUtils.getPath(_mActivity, data.getData());
                    File file = new File(path);
                    String pathFile2 = file.getAbsoluteFile().getAbsolutePath();
                    uploadfileview.addImage(pathFile2);
                    break;
            }
        }

    }

    /**
     * The dialog reports 1 for camera and 2 for album. Each branch checks its permission and
     * either requests it, with the answer arriving through onRequestPermissionsResult, or opens
     * the source at once.
     */
    private void startDialog() {
        dialogPic = new AddPicDialog(_mActivity, new IntCallback(){
            @Override
            public void callback(int type) {
                if(type == 1){
                    int permissonCamera = ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.CAMERA);
                    // Codes 234 and 235 must match the PermissionSuccess and PermissionFail
                    // handlers below.
                    if(permissonCamera != PackageManager.PERMISSION_GRANTED){
                        PermissionGen.needPermission(OrderMoreSaleFragment.this, 234,
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                });
                    }else{
                        openCamera();
                    }
                }
                if(type == 2){
                    int permissonStorage = ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if(permissonStorage != PackageManager.PERMISSION_GRANTED){
                        PermissionGen.needPermission(OrderMoreSaleFragment.this, 235,
                                new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                });
                    }else{
                        openAlbum();
                    }
                }

            }
        });
        dialogPic.show();
    }

    public void openAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        albumIntent.setType("image/*");
        startActivityForResult(albumIntent, ICON_FROM_ALBUM);
    }

    public void openCamera() {
        if (!PermissionUtil.requestCamera(_mActivity)) return;
        // A timestamp-based name gives each capture its own file under sdPath.
        mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
        Uri uri = Uri.parse("file://" + mOutputFile.getAbsolutePath());
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(_mActivity, "shop.much.yanwei.fileprovider", new File(uri.getPath()));
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, ICON_FROM_CAMERA);
    }

    /**
     * Set on uploadfileview in initView to open the picture-source dialog.
     */
    Callback callback = () -> {
        startDialog();
    };

    /**
     * Encodes the bitmap as JPEG at quality maxkb (0 to 100) in memory and decodes the bytes back
     * into a new bitmap; the parameter is a quality value, not a size.
     */
    private Bitmap compressImage(Bitmap image, int maxkb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, maxkb, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Recompresses each file, scaling quality by target over actual size: a 400 KB file gives 100
     * * 100 / 400 = 25, while files of 100 KB or less keep quality 100. Each result goes to a new
     * timestamped file under sdPath, and paths come back in input order; a file whose write throws
     * IOException is left out. It is called from the background thread started in submit.
     */
    final List<String> compressImges(List<String> paths){
        List<String> newPaths = new ArrayList<>();
        for (String path: paths){
            // Integer division in KB; a file under 1 KB gives 0, which takes the quality-100
            // branch, so there is no division by zero.
            int currentSize = (int) (new File(path)).length() / 1024; //检测文件的大小
            int targetSize = 100;
            int targetQuality = currentSize > targetSize ? targetSize * 100 / currentSize : 100;

            Bitmap bit = BitmapFactory.decodeFile(path);

            Bitmap bitMap = compressImage(bit, targetQuality);
            File touxiangFile = new File(sdPath, System.currentTimeMillis() + ".png");
            BufferedOutputStream stream = null;
            try {
                stream = new BufferedOutputStream(new FileOutputStream(touxiangFile));
                // The bitmap, already re-encoded once in compressImage, is encoded again at the
                // same quality into the file.
                bitMap.compress(Bitmap.CompressFormat.JPEG, targetQuality, stream);
                newPaths.add(touxiangFile.getAbsolutePath());
                stream.flush();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            // Closing sits in its own try so the stream is closed even after a failed write.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        return newPaths;
    }

}
