/*
 * Lets the user enter a real name and ID card number, attach front and back ID photos, and save
 * them as a new record or as an edit of an existing one. The integer flag and the card-required
 * boolean given to newInstance pick the behaviour: initView reads them, decides which sections are
 * visible and may prefill the form from a passed record. A photo goes from the camera or album to
 * the crop step, then through onActivityResult to the upload. mOnputFile and selectIDType are
 * shared between these steps, so they run in that order for one side at a time. submitRealInfo
 * validates the form, then either edits the record by its sid or checks the card number for
 * duplicates before creating one, and on success reports back and pops the page.
 */
package shop.much.yanwei.architecture.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.architecture.mine.bean.RequestRealName;
import shop.much.yanwei.architecture.mine.bean.ResponseQueryRealNameBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.dialog.AddPicDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.popup.PopRealNameRemind;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.ImageFileUtils;
import shop.much.yanwei.util.ImageUtil;
import shop.much.yanwei.util.PermissionUtil;
import shop.much.yanwei.util.RegularUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 功能描述：实名添加/修改
 */
public class RealNameAddFragment extends BaseMainFragment {
    @BindView(R.id.real_name)
    EditText mRealNameTv;
    @BindView(R.id.temp_id)
    TextView mIdCardTitle;
    @BindView(R.id.card_id)
    EditText mCardTv;
    @BindView(R.id.upload_main_picture)
    LinearLayout mainFaceUpload;
    @BindView(R.id.upload_back_picture)
    LinearLayout backFaceUpload;
    @BindView(R.id.main_picture_img)
    ImageView mainFaceImg;
    @BindView(R.id.back_picture_img)
    ImageView backFaceImg;
    @BindView(R.id.main_picture_del)
    ImageView mainFaceDel;
    @BindView(R.id.back_picture_del)
    ImageView backFaceDel;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.card_layout)
    RelativeLayout mCardLayout;
    @BindView(R.id.card_layout2)
    RelativeLayout mCardLayout2;
    /**
     * Although it sits with the card layouts, this element is an ImageView; all three card views
     * are shown or hidden together by showCardLayout and hideCardLayout.
     */
    @BindView(R.id.card_layout3)
    ImageView mCardLayout3;

    /**
     * Kept in a field so the close lambda built in onSubmitClick can dismiss the same popup it
     * belongs to.
     */
    private PopRealNameRemind popRealNameRemind;
    /**
     * Root of external storage, set in initView; the camera and crop output files are created
     * directly in it.
     */
    private String sdCardPath;
    /**
     * Shared by the photo steps: openCamera and clipPhoto each replace it with a new
     * timestamp-named .png, the CODE_CROP branch of onActivityResult displays it, and uploadImage
     * sends it.
     */
    private File mOnputFile;
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell which step
     * returned.
     */
    private static final int CODE_FROM_CAMERA = 3;
    private static final int CODE_CROP = 2;
    private static final int CODE_FROM_ALBUM = 1;
    Unbinder unbinder;
    private AddPicDialog mPicDialog;
    /**
     * Side being picked, 1 for front and 2 for back, 0 until an upload row is clicked; set in
     * onSubmitClick and read in onActivityResult and uploadImage, where any value other than 1
     * counts as back.
     */
    private int selectIDType = 0;
    /**
     * Server path of the front photo, filled from a passed record or an upload result and cleared
     * by the delete confirmation; submitRealInfo requires it when isNeedCard is true.
     */
    private String mainPicturePath;
    /**
     * Sid returned by the upload for the front photo; a prefilled record does not set it, so it
     * stays null unless a new front photo is uploaded.
     */
    private String mainPictureSid;
    private String backPicturePath;
    private String backPictureSid;
    /**
     * Mode read from the arguments; initView and submitRealInfo branch on 1 to 4, and any other
     * value falls into the create path on submit.
     */
    private int mFlag;
    /**
     * Sid of the record being edited, copied from a passed record; editRealName does nothing while
     * it is empty.
     */
    private String recordSid;
    /**
     * Set only in modes 3 and 4: true when a record was passed, which makes submit edit that
     * record instead of creating a new one.
     */
    private boolean isNeedEdit;
    /**
     * Makes both photos required on submit, and in modes 3 and 4 also decides whether the card
     * section is shown.
     */
    private boolean isNeedCard;


    /**
     * Packs mode, photo requirement and an optional record into the arguments; the record may be
     * null, and initView reads the flags back with defaults 0 and false.
     */
    public static RealNameAddFragment newInstance(int flag, boolean isNeedCard, RealNameBean realNameBean) {
        RealNameAddFragment fragment = new RealNameAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putBoolean("isNeedCard", isNeedCard);
        bundle.putSerializable("modelBean", realNameBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public void initView() {
        setTitle("添加信息");
        sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        mFlag = getArguments().getInt("flag", 0);
        isNeedCard = getArguments().getBoolean("isNeedCard", false);
        // Mode 1: empty form with both upload placeholders and the card section, with photos
        // labelled optional; no record is read, so recordSid stays null.
        if (mFlag == 1) {
            selectLayout.setVisibility(View.GONE);
            showMainUpload();
            showBackUpload();
            showCardLayout();
            mIdCardTitle.setText("请上传身份证正反面照片（选填）：");
        } else if (mFlag == 2) {
            selectLayout.setVisibility(View.GONE);
            RealNameBean realNameBean = (RealNameBean) getArguments().getSerializable("modelBean");
            initUploadView(realNameBean);
            initEditData(realNameBean);
            showCardLayout();
            mIdCardTitle.setText("请上传身份证正反面照片（选填）：");
        } else if (mFlag == 3) {
            selectLayout.setVisibility(View.VISIBLE);
            RealNameBean realNameBean = (RealNameBean) getArguments().getSerializable("modelBean");
            initUploadView(realNameBean);
            initEditData(realNameBean);
            if (realNameBean != null) {
                isNeedEdit = true;
            } else {
                isNeedEdit = false;
            }
            if (isNeedCard) {
                showCardLayout();
            } else {
                hideCardLayout();
            }
            mIdCardTitle.setText("该商品过海关需要您的身份证正反面照片，请上传：");
        } else if (mFlag == 4) {
            selectLayout.setVisibility(View.VISIBLE);
            RealNameBean realNameBean = (RealNameBean) getArguments().getSerializable("modelBean");
            initUploadView(realNameBean);
            initEditData(realNameBean);
            if (realNameBean != null) {
                isNeedEdit = true;
            } else {
                isNeedEdit = false;
            }
            if (isNeedCard) {
                showCardLayout();
            } else {
                hideCardLayout();
            }
            mIdCardTitle.setText("该商品过海关需要您的身份证正反面照片，请上传：");
        }
    }

    /**
     * Here "hide" refers to the upload placeholder: it is replaced by the image view and its
     * delete button once a front photo exists.
     */
    private void hideMainUpload() {
        mainFaceUpload.setVisibility(View.GONE);
        mainFaceImg.setVisibility(View.VISIBLE);
        mainFaceDel.setVisibility(View.VISIBLE);
    }

    private void hideBackUpload() {
        backFaceUpload.setVisibility(View.GONE);
        backFaceImg.setVisibility(View.VISIBLE);
        backFaceDel.setVisibility(View.VISIBLE);
    }

    /**
     * Inverse of hideMainUpload: the placeholder comes back and the image with its delete button
     * is removed.
     */
    private void showMainUpload() {
        mainFaceUpload.setVisibility(View.VISIBLE);
        mainFaceImg.setVisibility(View.GONE);
        mainFaceDel.setVisibility(View.GONE);
    }

    private void showBackUpload() {
        backFaceUpload.setVisibility(View.VISIBLE);
        backFaceImg.setVisibility(View.GONE);
        backFaceDel.setVisibility(View.GONE);
    }

    private void showCardLayout() {
        mCardLayout.setVisibility(View.VISIBLE);
        mCardLayout2.setVisibility(View.VISIBLE);
        mCardLayout3.setVisibility(View.VISIBLE);
    }

    private void hideCardLayout() {
        mCardLayout.setVisibility(View.GONE);
        mCardLayout2.setVisibility(View.GONE);
        mCardLayout3.setVisibility(View.GONE);
    }

    /**
     * Copies name, card number, photo paths and sid from the record into the form and loads both
     * pictures; photo sids are not set here. Does nothing for a null record.
     */
    private void initEditData(RealNameBean realNameBean) {
        if (realNameBean != null) {
            mRealNameTv.setText(realNameBean.getRealName());
            mCardTv.setText(realNameBean.getCardId());
            mainPicturePath = realNameBean.getMainPicture();
            backPicturePath = realNameBean.getBackPicture();
            recordSid = realNameBean.getSid();
            GlideHelper.loadMallPic(getContext(), mainPicturePath, mainFaceImg);
            GlideHelper.loadMallPic(getContext(), backPicturePath, backFaceImg);
        }
    }

    /**
     * Picks placeholder or image per side: a null or empty picture path shows the placeholder, and
     * a null record shows both placeholders.
     */
    private void initUploadView(RealNameBean realNameBean) {
        if (realNameBean != null) {
            if (TextUtils.isEmpty(realNameBean.getMainPicture())) {
                showMainUpload();
            } else {
                hideMainUpload();
            }
            if (TextUtils.isEmpty(realNameBean.getBackPicture())) {
                showBackUpload();
            } else {
                hideBackUpload();
            }
        } else {
            showMainUpload();
            showBackUpload();
        }
    }

    /**
     * Asks for read-storage permission and opens the album only when it is granted; otherwise a
     * toast points the user to the system settings.
     */
    private void requestStoragePermission() {
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        openAlbum();
                    } else {
                        ToastUtil.showBottom("请在设置页面打开手机存储权限");
                    }
                });    // 发起一个权限请求。发起后，就会有一个Dialog询问用户是否授权。可以通过permission参数传入多个权限请求。
    }

    /**
     * Same pattern as the storage request, for the camera; openCamera then runs its own
     * PermissionUtil check.
     */
    private void requestCameraPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted ->
                {
                    if (granted) {
                        openCamera();
                    } else {
                        ToastUtil.showBottom("请在设置页面打开手机拍照权限");
                    }
                });
    }

    /**
     * 从系统相册中选择
     */
    private void openAlbum() {
        //激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CODE_FROM_ALBUM);
    }

    /**
     * 打开照相机
     */
    public void openCamera() {
        // Returns early when PermissionUtil.requestCamera reports false, so no file or intent is
        // created.
        if (!PermissionUtil.requestCamera(getActivity())) {
            return;
        }
        // Naming the file with the current millisecond count gives each shot its own file; this
        // file is what the camera writes into.
        mOnputFile = new File(sdCardPath, System.currentTimeMillis() + ".png");
        Uri uri = Uri.parse("file://" + mOnputFile.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivity(),
                    "shop.much.yanwei.fileprovider", new File(uri.getPath()));//通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The camera writes the full image to this Uri, which is why the CODE_FROM_CAMERA branch
        // crops mOnputFile instead of reading the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CODE_FROM_CAMERA);
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    private void clipPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");//裁剪固定格式
        // On N and later the input is converted to a content Uri again; only a read grant is added
        // because the cropper just reads the source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivity(),
                    "shop.much.yanwei.fileprovider", new File(uri.getPath()));//通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Crop box ratio 3:2 with a 280 by 180 pixel output; 280/180 is about 1.56, close to but
        // not exactly 1.5.
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 280);
        intent.putExtra("outputY", 180);
        // mOnputFile is replaced here, so from now on it names the crop output that the CODE_CROP
        // branch shows and uploadImage sends.
        mOnputFile = new File(sdCardPath, System.currentTimeMillis() + ".png");
        intent.putExtra("output", Uri.parse("file://" + mOnputFile.getAbsolutePath()));
        startActivityForResult(intent, CODE_CROP);
        mOnputFile.delete();
    }

    // 校验身份证是否重复
    private void checkCardId(String realName, String cardId) {
        showDialogLoading();
        HttpUtil.getInstance().getApiService().checkCardId(cardId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseQueryRealNameBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors only dismiss the loader, with no toast, so the user can
                        // submit again.
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(ResponseQueryRealNameBean realNameBean) {
                        dismissDialogLoading();
                        if (realNameBean.getCode() == 200) {
                            if (realNameBean.isData()) {
                                DialogUtil.showCoverRealNameDialog(_mActivity, dialog -> {
                                    createRealName(realName, cardId);
                                    dialog.dismiss();
                                });
                                return;
                            }
                            createRealName(realName, cardId);
                        } else {
                            ToastUtil.showBottom(realNameBean.getMessage());
                        }
                    }
                });
    }

    // 添加实名
    final void createRealName(String realName, String cardId) {
        RequestRealName requestRealName = new RequestRealName();
        requestRealName.realName = realName;
        requestRealName.cardId = cardId;
        requestRealName.mainPicture = mainPicturePath;
        requestRealName.mainPictureSid = mainPictureSid;
        requestRealName.backPicture = backPicturePath;
        requestRealName.backPictureSid = backPictureSid;
        showDialogLoading();
        HttpUtil.getInstance().getApiService().addRealName(HttpUtil.createBody(requestRealName))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<RealNameBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                        // Transport failures get a fixed failure toast, unlike server-side
                        // rejections, which show the server's message.
                        ToastUtil.showBottom("添加失败");
                    }

                    @Override
                    public void onNext(ResponseBean<RealNameBean> responseBean) {
                        dismissDialogLoading();
                        if (responseBean.getCode() == 200) {
                            ToastUtil.showBottom("添加成功");
                            EventBus.getDefault().post(responseBean.getData());
                            setFragmentResult(200, null);
                            pop();
                        } else {
                            ToastUtil.showBottom(responseBean.getMessage());
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and click handlers to the view returned by the base class;
        // the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references once the view is gone, so they must not be touched
        // after this point.
        unbinder.unbind();
    }

    /**
     * One handler for every clickable element of the form, dispatched by view id.
     */
    @OnClick({R.id.real_name_dialog, R.id.submit_btn, R.id.upload_main_picture, R.id.upload_back_picture,
            R.id.main_picture_del, R.id.back_picture_del, R.id.select_layout})
    void onSubmitClick(View v) {
        switch (v.getId()) {
            case R.id.real_name_dialog:
                popRealNameRemind = new PopRealNameRemind(_mActivity, () -> {
                    popRealNameRemind.dismiss();
                });
                popRealNameRemind.setPopupGravity(Gravity.CENTER);
                popRealNameRemind.showPopupWindow();
                break;
            case R.id.submit_btn:
                submitRealInfo();
                break;
            case R.id.upload_main_picture:
                // The side is recorded before the picker dialog opens so the later crop and upload
                // steps know which photo they belong to.
                selectIDType = 1;
                showDialog();
                break;
            case R.id.upload_back_picture:
                selectIDType = 2;
                showDialog();
                break;
            case R.id.main_picture_del:
                // showConfirmDialog treats 1 as front and any other value as back, so 0 here means
                // the back photo.
                showConfirmDialog(1);
                break;
            case R.id.back_picture_del:
                showConfirmDialog(0);
                break;
            case R.id.select_layout:
                selectExistRealName();
                break;
        }
    }

    /**
     * Cancel only closes the dialog; confirm clears the chosen side's path and shows its upload
     * placeholder again.
     */
    private void showConfirmDialog(int i) {
        DialogUtil.showDialog4(getContext(), "",
                "确定删除身份证照片？", "取消", "确定", new DialogUtil.DialogOnClick() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        if (i == 1) {
                            mainPicturePath = null;
                            showMainUpload();
                        } else {
                            backPicturePath = null;
                            showBackUpload();
                        }
                        dialog.dismiss();
                    }
                });
    }

    private void showDialog() {
        // Dialog codes: 1 starts the camera permission request, 2 the storage one, and the dialog
        // is dismissed whatever the code.
        mPicDialog = new AddPicDialog(getActivity(), code -> {
            switch (code) {
                case 1://照相
                    requestCameraPermission();
                    break;
                case 2://相册
                    requestStoragePermission();
                    break;
            }
            mPicDialog.dismiss();
        });
        mPicDialog.show();
    }

    private void selectExistRealName() {
        // Opens the record list with argument 1; no result from it is handled here.
        start(RealNameListFragment.newInstance(1));
    }


    /**
     * Dispatches on the runtime type: a File is loaded from disk and a String as a URL; any other
     * type, null included, leaves the view as it was.
     */
    private void setImge(ImageView imageView, Object path) {
        if (path instanceof File) {
            ImageUtil.getIntance().setFileToView(getActivity(), imageView, (File) path);
        } else if (path instanceof String) {
            ImageUtil.getIntance().setUrlToView(getActivity(), imageView, (String) path);
        }
    }


    // 提交
    private void submitRealInfo() {
        // Checks run in order, name then card format then photos, and each failure shows a toast
        // and stops, so only the first problem is reported.
        String realName = mRealNameTv.getText().toString();
        String cardId = mCardTv.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showBottom("请填写您的真实姓名");
            return;
        }
        // Whether the card number is valid is decided entirely by RegularUtil.checkCardId.
        if (!RegularUtil.checkCardId(cardId)) {
            ToastUtil.showBottom("请填写正确的身份证号码");
            return;
        }
        // Photos are required only when isNeedCard is true; otherwise either path may be empty or
        // null.
        if (isNeedCard) {
            if (TextUtils.isEmpty(mainPicturePath)) {
                ToastUtil.showBottom("请填身份证正面照");
                return;
            }
            if (TextUtils.isEmpty(backPicturePath)) {
                ToastUtil.showBottom("请填身份证反面照");
                return;
            }
        }
        // Mode 2 always edits; modes 3 and 4 edit when a record was passed and otherwise create;
        // mode 1 and any other value create. Every create goes through the duplicate check first.
        if (mFlag == 2) {
            editRealName(realName, cardId);
        } else if (mFlag == 3) {
            if (isNeedEdit) {
                editRealName(realName, cardId);
            } else {
                checkCardId(realName, cardId);
            }
        } else if (mFlag == 4) {
            if (isNeedEdit) {
                editRealName(realName, cardId);
            } else {
                checkCardId(realName, cardId);
            }
        } else {
            checkCardId(realName, cardId);
        }
    }

    private void editRealName(String realName, String cardId) {
        // Without a record sid there is nothing to update, so it returns quietly with no toast and
        // no request.
        if (TextUtils.isEmpty(recordSid)) return;
        RequestRealName requestRealName = new RequestRealName();
        requestRealName.realName = realName;
        requestRealName.cardId = cardId;
        requestRealName.sid = recordSid;
        requestRealName.mainPicture = mainPicturePath;
        requestRealName.mainPictureSid = mainPictureSid;
        requestRealName.backPicture = backPicturePath;
        requestRealName.backPictureSid = backPictureSid;
        // The JSON body is built here with GsonUtil, while the sid goes both into the body and
        // into the request path.
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, GsonUtil.GsonString(requestRealName));
        showDialogLoading();
        HttpUtil.getInstance().getApiService().editRealName(recordSid, body)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<RealNameBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(ResponseBean<RealNameBean> responseBean) {
                        dismissDialogLoading();
                        if (responseBean.getCode() == 200) {
                            // Modes 3 and 4 post the updated record to EventBus without a fragment
                            // result; other modes set fragment result 200 without posting. Both
                            // then pop.
                            if (mFlag == 3 || mFlag == 4) {
                                EventBus.getDefault().post(responseBean.getData());
                                ToastUtil.showBottom("修改成功");
                            } else {
                                ToastUtil.showBottom("编辑成功");
                                setFragmentResult(200, null);
                            }
                            pop();
                        } else {
                            ToastUtil.showBottom(responseBean.getMessage());
                        }
                    }
                });
    }

    public static MultipartBody.Part prepareFilePart(String partName, String filePath) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    // 上传图片
    private void uploadImage() {
        showDialogLoading();
        // Sends the crop output under category "Other"; the loader is dismissed in onCompleted or
        // onError, not in onNext.
        HttpUtil.getInstance().getApiService().uploadMallFile("Other", prepareFilePart("file", mOnputFile.getAbsolutePath()))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<UpImageBean>() {
                    @Override
                    public void onCompleted() {
                        dismissDialogLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(UpImageBean upImageBean) {
                        // Only a code 200 response with a non-empty list counts, and only its
                        // first entry is used; otherwise the earlier path and sid are kept.
                        if (upImageBean.getCode() == 200 && upImageBean.getData() != null
                                && upImageBean.getData().size() > 0) {
                            if (selectIDType == 1) {
                                mainPicturePath = upImageBean.getData().get(0).getPath();
                                mainPictureSid = upImageBean.getData().get(0).getSid();
                            } else {
                                backPicturePath = upImageBean.getData().get(0).getPath();
                                backPictureSid = upImageBean.getData().get(0).getSid();
                            }
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_FROM_ALBUM:
                    // Some pickers return no data; stop here, since no image was chosen.
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    // The album's content Uri is resolved to a file path by ImageFileUtils and
                    // wrapped as a file Uri, which clipPhoto can then convert again on N and
                    // later.
                    clipPhoto(Uri.fromFile(new File(ImageFileUtils.getPath(getActivity(), data.getData()))));
                    break;
                case CODE_FROM_CAMERA:
                    // The camera wrote into mOnputFile, so that file is what gets cropped.
                    clipPhoto(Uri.fromFile(mOnputFile));
                    break;
                case CODE_CROP:
                    // The cropped image is shown from mOnputFile right away, before the upload
                    // finishes; uploadImage then records the server path and sid for the same
                    // side.
                    if (selectIDType == 1) {
                        hideMainUpload();
                        setImge(mainFaceImg, mOnputFile.getAbsoluteFile());
                    } else if (selectIDType == 2) {
                        hideBackUpload();
                        setImge(backFaceImg, mOnputFile.getAbsoluteFile());
                    }
                    uploadImage();
                    break;
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_real_name_add;
    }
}
