/*
 * Collects the return-shipment details for a refund and posts them, optionally with up to three
 * uploaded photos. The refund id given to newInstance is copied into a WuliuPostBean, which submit
 * fills from the form before posting. The courier-name list loads asynchronously during view
 * setup; a tap on the courier row that arrives earlier is remembered, and the picker opens once
 * the list arrives. Photos come from the camera or album into UploadFileView, are recompressed on
 * a background thread and uploaded, and their server paths go onto the bean before the final post,
 * which closes the fragment when the server answers 200.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import java.util.Arrays;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.WuliuCompanyBean;
import shop.much.yanwei.architecture.order.bean.WuliuPostBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.dialog.AddPicDialog;
import shop.much.yanwei.dialog.ChoiceDialogNew;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.ImageFileUtils;
import shop.much.yanwei.util.PermissionUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.UploadFileView;

/**
 * Click handling for tab1 and the confirm button is registered in initView and routed through
 * onClick.
 */
public class OrderLogisticsFragment extends BaseMainFragment implements View.OnClickListener {
    /*图片来源*/
    private static final int ICON_FROM_CAMERA = 0;
    private static final int ICON_FROM_ALBUM = 1;
    private static final String KEY_REFUND_ID = "refundId";
    /**
     * Bundle key under which the camera target path survives fragment recreation while the camera
     * app is in front.
     */
    private static final String KEY_OUTPUT_FILE = "outputFile";
    @BindView(R.id.uploadfileview)
    UploadFileView uploadfileview;
    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.tab1_txt)
    TextView tab1Txt;
    @BindView(R.id.et_indicator)
    TextView etIndicator;
    private String refundId;
    /**
     * Set when the courier row is tapped before the list has loaded, so that onNext opens the
     * picker itself once names arrive.
     */
    boolean isClickWuliuCompany;
    @BindView(R.id.tab2_txt)
    EditText tab2Txt;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.goods_return_sure)
    TextView goodsReturnSure;
    /**
     * Kept so the photo-source dialog can be dismissed when a camera or album result comes back.
     */
    private AddPicDialog dialogPic;
    /**
     * External storage root; camera target files and compressed upload copies are both written
     * here.
     */
    private String sdPath;
    /**
     * Target file for the camera app; onActivityResult reads its path on success, so it is saved
     * and restored across recreation.
     */
    private File mOutputFile;
    /**
     * Courier names; null means not loaded yet, which onClick uses to decide between showing the
     * picker and waiting for the load.
     */
    List<String> lists1;
    /**
     * Set by a failed load so that the next courier tap retries instead of only waiting.
     */
    private boolean companyListFailed;
    public WuliuPostBean wuliuPostBean;
    /**
     * Character limit for the description field, enforced and counted down by textWatcher.
     */
    private int MAX_NUM = 200;

    /**
     * The refund id travels in the arguments Bundle so it is still available when the system
     * recreates the fragment.
     */
    public static OrderLogisticsFragment newInstance(String refundId) {
        OrderLogisticsFragment fragment = new OrderLogisticsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_REFUND_ID, refundId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_logistics;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            refundId = getArguments().getString(KEY_REFUND_ID);
        }
        sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Restores the camera target path so that a camera result delivered after recreation can
        // still find the photo.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_OUTPUT_FILE) != null) {
            mOutputFile = new File(savedInstanceState.getString(KEY_OUTPUT_FILE));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mOutputFile != null) {
            outState.putString(KEY_OUTPUT_FILE, mOutputFile.getAbsolutePath());
        }
    }

    @Override
    public void initView() {
        setTitle("填写退货物流信息");
        uploadfileview.setCallback(callback);
        uploadfileview.setBaseFragment(this);
        wuliuPostBean = new WuliuPostBean();
        // The bean starts out holding only the refund id; submit and the upload callback fill in
        // the rest.
        wuliuPostBean.refundId = refundId;
        tab1.setOnClickListener(this);
        goodsReturnSure.setOnClickListener(this);
        // Started before any tap, so the names are usually ready by the time the courier row is
        // clicked.
        loadCompanyList();
        editText.addTextChangedListener(textWatcher);
    }

    private void loadCompanyList() {
        HttpUtil.getInstance().getIndexService()
                .getWuliuCompanyList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<WuliuCompanyBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Flag only; the retry happens on the next courier tap through onClick.
                        companyListFailed = true;
                        ToastUtil.showBottom("物流公司加载失败，请重试");
                    }

                    @Override
                    public void onNext(ResponseBean<List<WuliuCompanyBean>> result) {
                        // A response with null data leaves an empty, non-null list, so later taps
                        // open an empty picker rather than waiting.
                        lists1 = new ArrayList<>();
                        if (result.getData() != null) {
                            for (WuliuCompanyBean wuliuCompanyBean :
                                    result.getData()) {
                                lists1.add(wuliuCompanyBean.name);
                            }
                            // Opens the picker only if the user already tapped while loading;
                            // otherwise the list just waits for the next tap.
                            if (isClickWuliuCompany) {
                                ChoiceDialogNew choiceDialog = new ChoiceDialogNew(_mActivity, tab1Txt, lists1);
                                choiceDialog.show();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                // While the list is absent the tap is recorded, and the dialog is left for onNext
                // to open.
                if (lists1 == null) {
                    isClickWuliuCompany = true;
                    if (companyListFailed) {
                        // Cleared before reloading so that a second tap during the retry does not
                        // start another request.
                        companyListFailed = false;
                        loadCompanyList();
                    }
                    return;
                }
                ChoiceDialogNew choiceDialog = new ChoiceDialogNew(_mActivity, tab1Txt, lists1);
                choiceDialog.show();
                break;
            case R.id.tab2:
                List<String> list = Arrays.asList("未收货", "已收货");
                ChoiceDialogNew choiceDialog2 = new ChoiceDialogNew(_mActivity, tab2Txt, list);
                choiceDialog2.show();
                break;
            case R.id.goods_return_sure:
                submit();
                break;
        }
    }

    /**
     * Validates the three fields, copies them into wuliuPostBean, then either posts directly or
     * compresses and uploads the photos first; the loading dialog shown here is dismissed by the
     * upload or post callbacks.
     */
    private void submit() {
        String companyTxt = tab1Txt.getText().toString();
        String infoTxt = tab2Txt.getText().toString();
        String detailTxt = editText.getText().toString();
        // Any one empty field blocks submission; nothing is sent and no loading dialog is shown.
        if (TextUtils.isEmpty(companyTxt) || TextUtils.isEmpty(infoTxt) || TextUtils.isEmpty(detailTxt)) {
            ToastUtil.showBottom("请完善物流信息！");
            return;
        }
        wuliuPostBean.company = companyTxt;
        wuliuPostBean.transportId = infoTxt;
        wuliuPostBean.content = detailTxt;
        showDialogLoading();
        // With no photos the upload step is skipped and the bean is posted without picture URLs.
        if (uploadfileview.getListUrls().size() == 0) {
            submitInfo();
        } else {
            OrderLogisticsFragment fragment = this;
            // Compression decodes and re-encodes every image, so it runs off the UI thread; only
            // the upload call is handed back to the UI thread.
            new Thread(() -> {
                List<String> list = new ArrayList<>();
                list.addAll(fragment.compressImges(fragment.uploadfileview.getListUrls()));
                fragment._mActivity.runOnUiThread(() -> fragment.subImages(list));
            }).start();
        }

    }

    /**
     * UploadFileView invokes this to ask for another photo, which opens the camera-or-album
     * choice.
     */
    Callback callback = new Callback() {
        @Override
        public void callback() {
            startDialog();
        }
    };

    private void startDialog() {
        OrderLogisticsFragment fragment = this;
        // 1 = take a photo, 2 = pick from the album
        dialogPic = new AddPicDialog(_mActivity, type -> {
            if (type == 1) {
                // The camera branch checks only CAMERA but requests both CAMERA and
                // READ_EXTERNAL_STORAGE; a grant reaches doSthing through PermissionGen's request
                // code 234.
                if (ContextCompat.checkSelfPermission(fragment._mActivity,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionGen.needPermission(fragment, 234,
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE});
                } else {
                    fragment.openCamera();
                }
            }
            if (type == 2) {
                // Album access needs only READ_EXTERNAL_STORAGE, and its result is routed through
                // request code 235 to doSthing1 or doFailSthing1.
                if (ContextCompat.checkSelfPermission(fragment._mActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionGen.needPermission(fragment, 235,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE});
                } else {
                    fragment.openAlbum();
                }
            }
        });
        dialogPic.show();
    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ICON_FROM_ALBUM);
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // When PermissionUtil.requestCamera returns false, no file is created and no camera intent
        // is sent.
        if (!PermissionUtil.requestCamera(_mActivity)) return;
        // A timestamp-named file; its path stays in mOutputFile so that onActivityResult can add
        // the photo after the camera returns.
        mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
        Uri uri = Uri.parse("file://" + mOutputFile.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    //如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(_mActivity, "shop.much.yanwei.fileprovider", new File(uri.getPath()));
            // The camera app receives a content URI here and needs these grants to write the photo
            // into it.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, ICON_FROM_CAMERA);
    }

    /**
     * Round-trips the bitmap through JPEG at the given quality (0–100) in memory and decodes the
     * result back into a new Bitmap.
     */
    private Bitmap compressImage(Bitmap image, int size) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, size, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Returns paths of recompressed JPEG copies, one per decodable input, in input order; inputs
     * that fail to decode are dropped, so the result can be shorter than the input.
     */
    private List<String> compressImges(List<String> list) {
        List<String> strings = new ArrayList<>();
        File temp;
        int tem;
        int size;
        for (String oldpath : list) {
            // Quality is scaled down for files over 100 KB: a 400 KB file gives 10000 / 400 = 25,
            // while any file of 100 KB or less keeps 100.
            tem = (int) new File(oldpath).length() / 1024;
            if (tem > 100) {
                size = 10000 / tem;
            } else {
                size = 100;
            }
            Bitmap decoded = BitmapFactory.decodeFile(oldpath);
            // Unreadable or non-image paths are skipped rather than stopping the batch.
            if (decoded == null) {
                continue;
            }
            // The image is encoded at the same quality twice, first in memory by compressImage and
            // then into the file below.
            Bitmap bitmap = compressImage(decoded, size);
            temp = new File(sdPath, System.currentTimeMillis() + ".png");
            FileOutputStream out = null;
            try {  //保存图片
                out = new FileOutputStream(temp);
                BufferedOutputStream buff = new BufferedOutputStream(out);
                /*第1步:将图片压缩为jpeg格式;第2步:将压缩后的图片放到输出流;
                  第3步:将图片从输出流保存到硬盘                  */
                bitmap.compress(Bitmap.CompressFormat.JPEG, size, buff);

                // The path is recorded before the buffer is flushed; an IOException from the flush
                // is only printed, and the path stays in the list.
                strings.add(temp.getAbsolutePath());
                buff.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The stream is closed in a separate step so it is released even after a write error.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strings;
    }


    /**
     * Uploads the compressed files under the "SalesReturn" category and copies the first three
     * returned paths into pic1Url to pic3Url; further paths are ignored.
     */
    private void subImages(List<String> Images) {
        HttpUtil.getInstance().uploadMallFile("SalesReturn", Images)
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
                    public void onNext(UpImageBean upLoadBean) {
                        // A non-200 upload response leaves the picture URLs unset, but the form is
                        // still posted below.
                        if (upLoadBean.getCode() == 200) {
                            for (int i = 0; i < upLoadBean.getData().size(); i++) {
                                if (i == 0) {
                                    wuliuPostBean.pic1Url = upLoadBean.getData().get(0).getPath();
                                }
                                if (i == 1) {
                                    wuliuPostBean.pic2Url = upLoadBean.getData().get(1).getPath();
                                }
                                if (i == 2) {
                                    wuliuPostBean.pic3Url = upLoadBean.getData().get(2).getPath();
                                }
                            }
                        }
                        // Posting continues after any upload response; only onError stops the flow
                        // and hides the loading dialog.
                        submitInfo();
                    }
                });
    }

    /**
     * Posts the filled bean as the request body; both outcomes dismiss the loading dialog that
     * submit showed.
     */
    private void submitInfo() {
        HttpUtil.getInstance().getIndexService()
                .inputWuliu(HttpUtil.createBody(wuliuPostBean))
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissDialogLoading();
            }

            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
                dismissDialogLoading();
                // Only an accepted submission reports 200 to the previous fragment and closes this
                // one; a rejected one shows the server's message and keeps the form.
                if (baseResponseBean.getCode() == 200) {
                    setFragmentResult(200, null);
                    pop();
                } else {
                    ToastUtil.showBottom(baseResponseBean.getMessage());
                }
            }
        });

    }


    /**
     * Hands permission results to PermissionGen, which calls the method annotated with the
     * matching request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs after the camera permissions from startDialog are granted, and opens the camera that
     * the dialog choice asked for.
     */
    @PermissionSuccess(requestCode = 234)
    private void doSthing() {
        openCamera();
    }

    @PermissionFail(requestCode = 234)
    private void doFailSthing() {
        ToastUtil.showBottom("请打开相机权限哦");
    }

    @PermissionSuccess(requestCode = 235)
    private void doSthing1() {
        openAlbum();
    }

    @PermissionFail(requestCode = 235)
    private void doFailSthing1() {
        ToastUtil.showBottom("请打开储存权限哦");
    }

    /**
     * Only RESULT_OK is handled; a cancelled camera or album leaves the dialog open and adds
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imgPath = null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0://相机返回结果
                    if (dialogPic != null) dialogPic.dismiss();
                    // Uses the file path chosen in openCamera, since the camera writes to that
                    // file and not into the result intent.
                    imgPath = mOutputFile.getAbsolutePath();
                    uploadfileview.addImage(imgPath);
                    break;
                case 1:// 相册返回的数据
                    if (dialogPic != null) dialogPic.dismiss();
                    String path = null;
                    Uri selectedImage = data.getData();
                    // Turns the content URI returned by the picker into a file path with
                    // ImageFileUtils.getPath, so UploadFileView receives a path like the one the
                    // camera case gives it.
                    path = ImageFileUtils.getPath(_mActivity, selectedImage);
                    File file = new File(path).getAbsoluteFile();
                    imgPath = file.getAbsolutePath();
                    uploadfileview.addImage(imgPath);
            }
        }
    }

    /**
     * Keeps the description at most MAX_NUM characters and shows how many remain.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows MAX_NUM minus the current length, e.g. 150 characters typed gives 50.
            etIndicator.setText("你还可以输入" + (MAX_NUM - (editText.getText() == null ? 0 : editText.getText().length())) + "字");
            Editable editable = editText.getText();
            int len = editable.length();

            // A paste can push the length past 200; the text is then cut to its first 200
            // characters.
            if (len > MAX_NUM) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, MAX_NUM);
                // setText fires this watcher again with the trimmed text, and that nested call
                // sets the counter to 0.
                editText.setText(newStr);
                editable = editText.getText();

                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    // A cursor left beyond the trimmed text, e.g. at 230, is moved to the end at
                    // 200.
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
        }
    };
}
