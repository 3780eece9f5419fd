/*
 * Lets the user edit a business card. It loads the card from the server, fills the views, lets the
 * user replace either of the two pictures and change the phone and signature, then saves the card.
 * Picking a picture goes through a permission check, then the camera or gallery, then the system
 * crop, then an upload, and the returned path and sid are stored on cardData. isXingXiang is set
 * before the chooser opens and decides which picture each later step targets. The picture, phone
 * and save listeners are attached only after getNetData delivers cardData.
 */
package shop.much.yanwei.architecture.mine.business;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.business.bean.CardBeanRoot;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.AddPicDialog;
import shop.much.yanwei.dialog.ConfirmDialog;
import shop.much.yanwei.dialog.EditDialog;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.simplify.MyTextWatcher;
import shop.much.yanwei.util.ImageFileUtils;
import shop.much.yanwei.util.ImageUtil;
import shop.much.yanwei.util.PermissionUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

public class CardEditFragment extends BaseMainFragment implements View.OnClickListener {

    @BindView(R.id.card_taiping_icon)
    CircleImageView cardTaipingIcon;
    @BindView(R.id.iv_xingxiang)
    ImageView ivXingXiang;
    @BindView(R.id.iv_weixin)
    ImageView ivWeiXin;
    @BindView(R.id.card_phone)
    TextView cardPhone;
    @BindView(R.id.title_back)
    TextView tvBack;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.card_name)
    TextView tvName;
    @BindView(R.id.fuceng_content_edit)
    EditText editText;
    @BindView(R.id.txt_nums)
    TextView txtNums;

    /**
     * Card returned by getNetData. It is null until that request succeeds, is then edited in
     * place, and setResultData sends it whole.
     */
    private CardBeanRoot.DataBean cardData;
    /**
     * True targets ivXingXiang and false targets ivWeiXin. It is read again when the crop result
     * and the upload response arrive, so those steps follow the most recent choice.
     */
    private boolean isXingXiang = true;

    @BindColor(R.color.mall_grey_2)
    int colorGrey;
    @BindColor(R.color.mall_blue)
    int colorBlue;

    private String sdPath; //头像保存目录
    /**
     * Camera output target. It is named only once, in initView, so every photo taken on this
     * screen overwrites the same .tmp file.
     */
    private File mOutputFile;// 输出文件
    /**
     * Crop output, given a fresh timestamped name by each clipPhoto call. The ICON_CROP branch
     * shows and uploads this file.
     */
    private File mOnputFile;// 输出文件
    private AddPicDialog dialogPic;//显示选择对话框
    /**
     * These three request codes are the ones onActivityResult switches on to tell camera, album
     * and crop results apart.
     */
    private static final int ICON_FROM_CAMERA = 0;// 拍照
    private static final int ICON_FROM_ALBUM = 1;// 相册选取
    private static final int ICON_CROP = 2;// 裁剪


    /**
     * Set as soon as the iv_xingxiang chooser opens, and again after an upload. setResultData
     * requires it only when isFromMine.
     */
    private boolean isClickXingXiang;//点击了修改形象
    /**
     * Becomes true only when an iv_weixin upload returns, not on the click itself.
     */
    private boolean isClickWeixin;//点击了修改微信二维码

    /**
     * Read from the "mine" argument. It switches the title button label and adds two picture
     * checks to setResultData.
     */
    private boolean isFromMine;//是不是从我的中心进入的


    /**
     * Shows the current length against 30; for example, 12 characters display as "12/30". The
     * watcher only displays the count.
     */
    private MyTextWatcher watcher = new MyTextWatcher() {
        @Override
        public void onChanged() {
            int nums = editText.getText().toString().length();
            txtNums.setText(nums + "/30");
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isFromMine keeps its default of false.
        if (getArguments() != null) {
            isFromMine = getArguments().getBoolean("mine");
        }
    }

    /**
     * Stores the flag under "mine", the key that onCreate reads back.
     */
    public static CardEditFragment newInstance(boolean isFromMine) {
        CardEditFragment cardEditFragment = new CardEditFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("mine", isFromMine);
        cardEditFragment.setArguments(bundle);
        return cardEditFragment;
    }

    @Override
    public void initView() {

        if (isFromMine) {
            titleRight.setText("启用");
        }
        sdPath = AppConfig.getInstance().getCacheDir();

        // Name built from the current time in milliseconds plus ".tmp" inside the app cache
        // directory.
        mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");

        tvBack.setOnClickListener(this);
        editText.addTextChangedListener(watcher);
        // Called last, so the views and the cache path are ready before the response fills them.
        getNetData();
    }

    /**
     * On success it stores the card, attaches the remaining click listeners, then fills the views.
     * Errors are swallowed, which leaves only the back button active.
     */
    private void getNetData() {
        HttpUtil.getInstance().getApiService().getUserCardInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CardBeanRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CardBeanRoot cardBeanRoot) {

                        cardData = cardBeanRoot.getData();
                        initView2();
                        initDataView();
                    }
                });
    }


    /**
     * Fills every view from cardData. A null or empty signature returns early and leaves the edit
     * box as the layout defines it. Otherwise the signature is shown with the cursor placed after
     * its last character.
     */
    private void initDataView() {
        GlideHelper.loadPicWithCheck(_mActivity, cardData.getChannelLogoImagePath(), cardTaipingIcon);
        tvName.setText(cardData.getName());
        GlideHelper.loadMallPic(_mActivity, cardData.getImagePath(), ivXingXiang);
        GlideHelper.loadPicWithCheck(_mActivity, cardData.getWxImagePath(), ivWeiXin);
        cardPhone.setText(cardData.getPhone());
        if (cardData.getSignature() == null || cardData.getSignature().length() == 0) {
            return;
        }
        editText.setText(cardData.getSignature());
        editText.setSelection(editText.getText().length());
    }


    private void initView2() {
        ivXingXiang.setOnClickListener(this);
        ivWeiXin.setOnClickListener(this);
        cardPhone.setOnClickListener(this);
        titleRight.setOnClickListener(this);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_card_edit;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_weixin:
                // Only the target changes here. isClickWeixin waits for a successful upload.
                isXingXiang = false;
                showPicChooseDialog();
                break;
            case R.id.iv_xingxiang:
                isXingXiang = true;
                // isClickXingXiang becomes true here, before any picture is chosen or uploaded.
                isClickXingXiang = true;
                showPicChooseDialog();
                break;
            case R.id.title_back:
                pop();
                break;
            case R.id.title_right:
                setResultData();
                break;
            case R.id.card_phone:
                // Phone editor with an 11-character limit. Its callback writes the new number to
                // the view and, once loaded, to cardData, so the next save sends it.
                EditDialog dialog = new EditDialog(_mActivity, 1)
                        .setParms(cardPhone, "请输入新的手机号", 11, true);
                dialog.setNums(false, 11);
                dialog.setEdiClickInterface(phone -> {
                    cardPhone.setText(phone);
                    if (cardData != null) {
                        cardData.setPhone(phone);
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 显示选择图片来源（拍照或相册）的对话框
     */
    private void showPicChooseDialog() {
        // Choice 1 is the camera and choice 2 is the album; any other value just closes the
        // dialog. A missing permission requests 234 (camera and storage) or 235 (storage), and the
        // grant later reaches doSthing or doSthing1. Otherwise the capture opens at once. The
        // chooser is dismissed in every case.
        dialogPic = new AddPicDialog(_mActivity, type -> {
            switch (type) {
                case 1:
                    if (ContextCompat.checkSelfPermission(_mActivity,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.needPermission(CardEditFragment.this, 234,
                                new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else {
                        openCamera();
                    }
                    break;
                case 2:
                    if (ContextCompat.checkSelfPermission(_mActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.needPermission(CardEditFragment.this, 235,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else {
                        openAlbum();
                    }
                    break;
            }
            dialogPic.dismiss();
        });
        dialogPic.show();
    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        // Any image picker may answer. Its content URI comes back in data under ICON_FROM_ALBUM.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, ICON_FROM_ALBUM);
    }

    /**
     * 启动相机
     */
    public void openCamera() {
        // Stops here when PermissionUtil reports the camera unavailable.
        if (!PermissionUtil.requestCamera(_mActivity)) {
            return;
        }
        Uri path = Uri.parse("file://" + mOutputFile.getAbsolutePath());
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(path.getPath());
            path = FileProvider.getUriForFile(_mActivity, "shop.much.yanwei.fileprovider", file);
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        startActivityForResult(captureIntent, ICON_FROM_CAMERA);
    }

    /**
     * 图片裁剪
     */
    private void clipPhoto(Uri sourceFileUri, boolean isPortrait) {
        // 调用系统中自带的图片剪裁
        final Intent intent = new Intent("com.android.camera.action.CROP");
        // Same conversion for the crop source. If getUriForFile throws, for example because the
        // file lies outside the provider's paths, no crop is started and the picture flow ends
        // silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                File file = new File(sourceFileUri.getPath());
                sourceFileUri = FileProvider.getUriForFile(_mActivity, "shop.much.yanwei.fileprovider", file);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(sourceFileUri, "image/*");
        intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的裁剪页面.
        // Portrait crops use a 3:4 box with no fixed output size. Otherwise the box is 100:101 and
        // the result is scaled to 150 by 150 pixels.
        if (isPortrait) {
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 4);
        } else {
            intent.putExtra("aspectX", 100);// 这两项为裁剪框的比例.
            intent.putExtra("aspectY", 101);
            intent.putExtra("outputX", 150);// 输出图片大小
            intent.putExtra("outputY", 150);
        }
        intent.putExtra("circleCrop", false);
        intent.putExtra("scale", true);
        mOnputFile = new File(sdPath, System.currentTimeMillis() + ".png");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + mOnputFile.getAbsolutePath()));
        startActivityForResult(intent, ICON_CROP);
        deleFile(mOnputFile);
    }

    /**
     * 删除指定文件
     */
    void deleFile(File file) {
        // The boolean result of delete is ignored, so a file that does not exist raises no error.
        file.delete();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including a cancel, ends here, so nothing is cropped, shown or
        // uploaded.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case ICON_FROM_CAMERA:
                // 截取照片
                Uri fromFile = Uri.fromFile(mOutputFile);
                clipPhoto(fromFile, isXingXiang);
                break;
            case ICON_FROM_ALBUM:
                // 取得所选图片的文件
                Uri fromFileAlbum = Uri.fromFile(new File(ImageFileUtils.getPath(_mActivity, data.getData())));

                // 截取照片
                clipPhoto(fromFileAlbum, isXingXiang);
                break;
            case ICON_CROP:
                if (dialogPic != null) {
                    dialogPic.dismiss();
                }
                if (mOnputFile == null) {
                    ToastUtil.showBottom("图片有误，请重新上传");
                    return;
                }
                // The local crop is shown before uploading, so the view already shows the new
                // picture even if the upload then fails.
                setImge(mOnputFile.getAbsoluteFile());

                showDialogLoading();
                // The upload response's first data entry supplies the path and sid. They go to the
                // image or wx fields according to isXingXiang at the moment the response arrives.
                HttpUtil.getInstance().
                        uploadMallFileSingle(mOnputFile.getAbsolutePath())
                        .subscribe(new Subscriber<UpImageBean>() {
                            @Override
                            public void onCompleted() {

                                dismissDialogLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissDialogLoading();
                                ToastUtil.showBottom("图片上传失败，请稍后再试试");
                            }

                            @Override
                            public void onNext(UpImageBean upImageBean) {

                                if (isXingXiang) {
                                    isClickXingXiang = true;
                                    cardData.setImagePath(upImageBean.getData().get(0).getPath());
                                    cardData.setImageSid(upImageBean.getData().get(0).getSid());
                                } else {
                                    isClickWeixin = true;
                                    cardData.setWxImagePath(upImageBean.getData().get(0).getPath());
                                    cardData.setWxImageSid(upImageBean.getData().get(0).getSid());
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 对照片做展示
     */
    public void setImge(Object image) {
        if (image instanceof File) {
            //转型
            if (isXingXiang) {
                ImageUtil.getIntance().
                        setFileToView(_mActivity, ivXingXiang, (File) image);
            } else {
                ImageUtil.getIntance().
                        setFileToView(_mActivity, ivWeiXin, (File) image);
            }
        } else if (image instanceof String) {
            //转型
            if (isXingXiang) {
                ImageUtil.getIntance().
                        setUrlToView(_mActivity, ivXingXiang, (String) image);
            } else {
                ImageUtil.getIntance().
                        setUrlToView(_mActivity, ivWeiXin, (String) image);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen runs the method annotated with the matching request code: 234 for the
        // camera and 235 for the album.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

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
        ToastUtil.showBottom("请打开储存权限");
    }


    /**
     * Checks run in order and the first failure shows a dialog and stops: the name, then (only
     * when isFromMine) the isClickXingXiang and isClickWeixin flags, then a non-empty wx image
     * path. For example, a card opened from the mine center whose iv_weixin picture was uploaded
     * but whose iv_xingxiang was never tapped stops at the first isFromMine dialog.
     */
    private void setResultData() {
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            new ConfirmDialog(_mActivity,
                    () -> {
                        isXingXiang = false;
                        showPicChooseDialog();
                    })
                    .setContent("请输入姓名")
                    .show();
            return;
        }
        // The name is copied untrimmed, though the check above used the trimmed text.
        cardData.setName(tvName.getText().toString());

        if (isFromMine) { //从我的中心进入
            if (!isClickXingXiang) {
                new ConfirmDialog(_mActivity,
                        () -> {
                            isXingXiang = true; //修改形象
                            showPicChooseDialog();
                        }
                )
                        .setContent("需要上传个人形象，才能启用名片")
                        .show();
                return;
            }

            if (!isClickWeixin) {
                //上传二维码
                new ConfirmDialog(_mActivity,
                        () -> {
                            isXingXiang = false; //修改微信二维码
                            showPicChooseDialog();
                        }
                )
                        .setContent("需要上传个人形象，才能启用名片")
                        .show();
                return;
            }
        }

        // This check applies on every entry path. The path can come from the server or from an
        // upload on this screen.
        if (TextUtils.isEmpty(cardData.getWxImagePath())) {
            new ConfirmDialog(_mActivity,
                    () -> {
                        isXingXiang = false;
                        showPicChooseDialog();
                    })
                    .setContent("需要上传微信二维码，才能保存名片")
                    .show();
            return;
        }

        // An empty edit box clears the stored signature by sending "".
        if (!TextUtils.isEmpty(editText.getText())) {
            cardData.setSignature(editText.getText().toString());
        } else {
            cardData.setSignature("");
        }
        // The loading dialog closes on completion or error. A non-200 reply shows the server
        // message and keeps the screen open.
        LoadingDialog dialog = new LoadingDialog(_mActivity);
        dialog.show();
        HttpUtil.getInstance().getApiService().alterUserCard(HttpUtil.createBody(cardData))
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                ToastUtil.showBottom("保存失败，请稍后再试");

            }

            @Override
            public void onNext(BaseResponseBean responseBean) {
                // 566 is the result code the caller receives on a successful save. After a refusal
                // or an error the screen stays, so the edits can be saved again.
                if (responseBean.getCode() == 200) {
                    setFragmentResult(566, null);
                    pop();
                } else {
                    ToastUtil.showBottom(responseBean.getMessage());
                }
            }
        });
    }
}
