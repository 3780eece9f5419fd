/*
 * Collects and sends a price-difference compensation application for one purchased item. The item
 * comes in as the serializable "data" argument and fills the header. The user enters the link of a
 * cheaper offer, an optional reason and screenshots, which are taken by camera or picked through
 * TakePhoto into UploadFileViewNew. Submitting checks the link and that there is at least one
 * image, builds an ApyExpBean, and uploads the images (subImages). It then copies the returned
 * paths into the bean and posts it as JSON (submit), and on success fetches the created
 * application (getExpDetail) and shows AplyExpIngFragment in place of this screen. TakePhoto's
 * lifecycle hooks are forwarded from onCreate, onSaveInstanceState, onActivityResult and
 * onRequestPermissionsResult, and the camera output file survives recreation through saved state.
 */
package shop.much.yanwei.architecture.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.ApplyBean;
import shop.much.yanwei.architecture.mine.bean.ApyExpBean;
import shop.much.yanwei.architecture.mine.bean.CanExpGoodsBean;
import shop.much.yanwei.architecture.mine.bean.ExpDetailBean;
import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.callback.IntCallback;
import shop.much.yanwei.dialog.AddPicDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.Logl;
import shop.much.yanwei.util.MallHelper;
import shop.much.yanwei.util.PermissionUtil;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.RoundImageView;
import shop.much.yanwei.widget.UploadFileViewBean;
import shop.much.yanwei.widget.UploadFileViewNew;

/**
 * 申请买贵补差
 */

public class AplyExpFragment extends BaseMainFragment implements View.OnClickListener,
        TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.iv_goods_pic)
    RoundImageView ivGoodsPic;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_guige)
    TextView tvGuiGe;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNum;
    @BindView(R.id.et_goods_url)
    EditText etUrl;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.iv_example1)
    ImageView ivExample1;
    @BindView(R.id.iv_example2)
    ImageView ivExample2;
    /**
     * May be null when the argument is missing; then the header stays blank and submitInfo returns
     * without sending anything.
     */
    CanExpGoodsBean.DataBean canExpGoodsBean;
    @BindView(R.id.uploadfileview)
    UploadFileViewNew uploadFileView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private AddPicDialog dialogPic;
    /**
     * Request code for the camera intent; onActivityResult matches it after TakePhoto has seen the
     * result.
     */
    private static final int ICON_FROM_CAMERA = 0;
    /**
     * Target file of the current camera capture, created per capture in openCamera and kept in
     * saved state under "outputFile".
     */
    private File mOutputFile;
    private String sdPath;
    private TakePhoto takePhoto;
    /**
     * Kept only when TakePhoto's permission check answers WAIT, so onRequestPermissionsResult can
     * hand it back to PermissionManager.
     */
    private InvokeParam invokeParam;

    public static AplyExpFragment newInstance(CanExpGoodsBean.DataBean bean) {

        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        AplyExpFragment fragment = new AplyExpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_aply_exp;
    }

    @Override
    public void initView() {
        setTitle("申请买贵补差");
        canExpGoodsBean = (CanExpGoodsBean.DataBean) getArguments().getSerializable("data");
        sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        uploadFileView.setRed(true);
        // Set to 3, the same count as the three image slots filled in subImages and the 3 used by
        // callback.
        uploadFileView.snum = 3;
        uploadFileView.setCallback(callback);
        uploadFileView.setBaseFragment(this);
        if (canExpGoodsBean != null) {
            GlideHelper.load360p(_mActivity, canExpGoodsBean.getImagePath(), ivGoodsPic);
            tvGoodsTitle.setText(canExpGoodsBean.getTitle());
            tvGoodsNum.setText("x " + canExpGoodsBean.getNumber());
            tvGoodsPrice.setText(Util.getSymbol()+canExpGoodsBean.getAmount());
            tvGuiGe.setText("规格：" + canExpGoodsBean.getAttrName());
        }
        tvSubmit.setOnClickListener(this);
        ivExample1.setOnClickListener(this);
        ivExample2.setOnClickListener(this);
        ivGoodsPic.setType(1);
        ivGoodsPic.setBorderRadius(DpUtil.dp2px(_mActivity, 4.0F));
    }

    @Override
    public void onClick(View view) {
        // Both example images are passed so the viewer can page between them; the start position
        // comes from MallHelper.currentPos for the tapped image.
        ArrayList<Integer> examples = new ArrayList<>();
        examples.add(R.mipmap.ic_exp_example1);
        examples.add(R.mipmap.ic_exp_example2);
        switch (view.getId()) {
            case R.id.tv_submit:
                // The link and at least one image are required here before submitInfo runs; the
                // reason field is optional.
                if (TextUtils.isEmpty(etUrl.getText())) {
                    ToastUtil.showCenter("请填写链接");
                    return;
                }
                if (uploadFileView.getListUrls().size() == 0) {
                    ToastUtil.showCenter("请上传截图");
                    return;
                }
                submitInfo();
                break;
            case R.id.iv_example1:
                MallBigPhotoActivity.launch(_mActivity, MallHelper.currentPos(examples, R.mipmap.ic_exp_example1), false, examples);
                break;
            case R.id.iv_example2:
                MallBigPhotoActivity.launch(_mActivity, MallHelper.currentPos(examples, R.mipmap.ic_exp_example2), false, examples);
                break;

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //以下代码为固定的
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(_mActivity, type, invokeParam, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //以下代码为框架要求
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the capture path after recreation, so a camera result that arrives later can
        // still be found.
        if (savedInstanceState != null && savedInstanceState.getString("outputFile") != null) {
            mOutputFile = new File(savedInstanceState.getString("outputFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //以下代码为框架要求
        getTakePhoto().onSaveInstanceState(outState);
        if (mOutputFile != null) {
            outState.putString("outputFile", mOutputFile.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, so its own pick results are handled before the camera
        // request code is checked.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result adds an image, and it is added with state 0, as
        // takeSuccess does for picked images.
        if (resultCode == Activity.RESULT_OK && requestCode == ICON_FROM_CAMERA) {
            if (dialogPic != null) {
                dialogPic.dismiss();
            }
            // mOutputFile is set by openCamera and restored from saved state, so a RESULT_OK on code 0 that arrives without
            // openCamera having run would fail here.
            String path = mOutputFile.getAbsolutePath();
            UploadFileViewBean fileViewBean = new UploadFileViewBean();
            fileViewBean.url = path;
            fileViewBean.state = 0;
            uploadFileView.addImage(fileViewBean);
        }
    }

    /**
     * Choice 1 opens the camera and choice 2 picks up to 9 images from the gallery. If the camera
     * permission is missing, PermissionGen requests camera and storage access with code 234 and
     * the dialog closes without opening the camera, so the user has to choose again.
     */
    public void startDialog() {
        dialogPic = new AddPicDialog(_mActivity, new IntCallback() {
            @Override
            public void callback(int t) {
                if (t == 1) {
                    if (ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.with(_mActivity)
                                .addRequestCode(234)
                                .permissions(
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request();
                        dialogPic.dismiss();
                    } else {
                        dialogPic.dismiss();
                        openCamera();
                    }
                }
                if (t == 2) {
                    takePhoto.onPickMultiple(9);
                    dialogPic.dismiss();
                }
            }
        });
        dialogPic.show();
    }


    public void openCamera() {
        if (!PermissionUtil.requestCamera(_mActivity)) return;
        // Each capture gets a new file in the external storage root, named by the current
        // millisecond time with a .tmp suffix.
        mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
        Uri uri = Uri.parse("file://" + mOutputFile.getAbsolutePath());
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            // new File(uri.getPath()) recovers the same absolute path as mOutputFile.
            uri = FileProvider.getUriForFile(_mActivity, "shop.much.yanwei.fileprovider", new File(uri.getPath()));
            cameraIntent.addFlags(
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, ICON_FROM_CAMERA);
    }


    /**
     * Builds the request from the item and the form: the order id is turned into a String, the
     * link is trimmed, and the reason is set only when it is not empty.
     */
    private void submitInfo() {
        if (canExpGoodsBean == null) {
            return;
        }
        // The loading dialog opened here is closed by subImages when the upload fails, or by
        // submit once the post answers.
        showDialogLoading();
        ApyExpBean bean = new ApyExpBean();
        bean.setOrderId(canExpGoodsBean.getOrderId() + "");
        bean.setSkuSid(canExpGoodsBean.getSkuSid());
        bean.setSpuSid(canExpGoodsBean.getSpuSid());
        bean.setThirdUrl(etUrl.getText().toString().trim());
        if (!TextUtils.isEmpty(etReason.getText().toString())) {
            bean.setApplyContent(etReason.getText().toString());
        }
        if (uploadFileView.getListUrls().size() == 0) {
            ToastUtil.showCenter("请上传截图");
            return;
        }
        // Local paths are collected in display order, and that order decides which image slot each
        // uploaded path fills.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < uploadFileView.getListUrls().size(); i++) {
            paths.add(uploadFileView.getListUrls().get(i).url);
        }
        subImages(paths, bean);
    }

    private void submit(ApyExpBean bean) {
        // The bean is serialized with Gson and sent as an application/json request body.
        String json = GsonUtil.GsonString(bean);
        HttpUtil.getInstance().getMallInterface().applyExp(RequestBody.create(
                MediaType.parse("application/json"), json))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ApplyBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only closes the dialog; no message is shown.
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(ApplyBean baseResponse) {
                        dismissDialogLoading();
                        if (baseResponse != null) {
                            // Code 200 means the application was accepted; the server message is
                            // shown either way, and on success the new application's sid is used
                            // to load its detail.
                            if (baseResponse.getCode() == 200) {
                                ToastUtil.showCenter(baseResponse.message);
                                getExpDetail(baseResponse.getData().sid);
                            } else {
                                ToastUtil.showCenter(baseResponse.message);
                            }
                        }
                    }
                });
    }

    private void subImages(List<String> paths, ApyExpBean apyExpBean) {
        Logl.e("subImages");
        // Uploads all local images in one request under the "SalesReturn" category and answers
        // with their server paths.
        HttpUtil.getInstance().uploadMallFile("SalesReturn", paths)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<UpImageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenter("图片上传失败，请重新上传！");
                        dismissDialogLoading();
                        // An upload failure does not submit the application; the user uploads
                        // again.
                    }

                    @Override
                    public void onNext(UpImageBean bean) {
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                // Fills the first three returned paths into slots One, Two and
                                // Three; any further paths are ignored. Example: two results set
                                // One and Two and leave Three unset.
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    if (i == 0) {
                                        apyExpBean.setApplyImageUrlOne(bean.getData().get(i).getPath());
                                    }
                                    if (i == 1) {
                                        apyExpBean.setApplyImageUrlTwo(bean.getData().get(i).getPath());
                                    }
                                    if (i == 2) {
                                        apyExpBean.setApplyImageUrlThree(bean.getData().get(i).getPath());
                                    }
                                }
                                // The application is posted only after a successful upload with at
                                // least one path, so it is never sent without images.
                                submit(apyExpBean);
                            } else {
                                dismissDialogLoading();
                                ToastUtil.showCenter("图片上传失败，请重新上传！");
                            }
                        } else {
                            dismissDialogLoading();
                            ToastUtil.showCenter("图片上传失败，请重新上传！");
                        }
                    }
                });
    }

    /**
     * An empty sid does nothing, and errors are silent; either way the user stays on this form.
     */
    private void getExpDetail(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        HttpUtil.getInstance().getMallInterface().getExpDetail(sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ExpDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ExpDetailBean baseResponse) {
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                if (baseResponse.getData() != null) {
                                    // The detail is copied field by field because
                                    // AplyExpIngFragment takes an ExpIngGoodsBean.DataBean.
                                    ExpIngGoodsBean.DataBean bean = new ExpIngGoodsBean.DataBean();
                                    ExpDetailBean.DataBean data = baseResponse.getData();
                                    bean.setAmount(data.getAmount());
                                    bean.setApplyContent(data.getApplyContent());
                                    bean.setApplyTime(data.getApplyTime());
                                    bean.setAttrName(data.getAttrName());
                                    bean.setAuditAmount(data.getAuditAmount());
                                    bean.setAuditContent(data.getAuditContent());
                                    bean.setImagePath(data.getImagePath());
                                    bean.setImageUrlOne(data.getImageUrlOne());
                                    bean.setImageUrlThree(data.getImageUrlThree());
                                    bean.setImageUrlTwo(data.getImageUrlTwo());
                                    bean.setNumber(data.getNumber());
                                    bean.setOrderId(data.getOrderId());
                                    bean.setPayTime(data.getPayTime());
                                    bean.setSid(data.getSid());
                                    bean.setSkuSid(data.getSkuSid());
                                    bean.setSpuSid(data.getSpuSid());
                                    bean.setState(data.getState());
                                    bean.setTitle(data.getTitle());
                                    bean.setThirdUrl(data.getThirdUrl());
                                    bean.setApplyImageUrlOne(data.getApplyImageUrlOne());
                                    bean.setApplyImageUrlTwo(data.getApplyImageUrlTwo());
                                    bean.setApplyImageUrlThree(data.getApplyImageUrlThree());
                                    // This form is popped first and the detail screen is then
                                    // started in its place.
                                    pop();
                                    start(AplyExpIngFragment.newInstance(bean));
                                }
                            } else {
                                ToastUtil.showCenter(baseResponse.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Images from TakePhoto are added together in one call with state 0; an empty result adds
     * nothing.
     */
    @Override
    public void takeSuccess(TResult result) {
        if (uploadFileView != null) {
            List<UploadFileViewBean> list = new ArrayList<>();
            if (result.getImages() != null && result.getImages().size() > 0) {
                for (TImage image : result.getImages()) {
                    UploadFileViewBean bean = new UploadFileViewBean();
                    bean.url = image.getPath();
                    bean.state = 0;
                    list.add(bean);
                }
                uploadFileView.addIamge(list);
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The "" + msg concatenation shows the text "null" instead of throwing when msg is null.
        ToastUtil.showCenter("" + msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        //以下为框架要求的代码
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /**
     * Creates the proxied TakePhoto once and reapplies compression on every call, limiting images
     * to 500 * 1024 = 512000 bytes.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            //以下为框架要求的代码
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        //定制拍照
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(500 * 1024).create(), false);
        return takePhoto;
    }

    /**
     * Opens the picker only for the free slots, 3 minus the current count; for example, with one
     * image present it picks up to 2. It uses the takePhoto field directly, which onCreate has
     * already filled through getTakePhoto.
     */
    Callback callback = new Callback() {
        @Override
        public void callback() {
            takePhoto.onPickMultiple(3 - uploadFileView.getListUrls().size());
        }
    };
}
