/*
 * Shows the user's profile settings built from the MineInfoBean.DataBean given to newInstance, and
 * lets the user edit nickname, signature, area and avatar. Each edit is written into one shared
 * UserInfoBean, and the whole bean is sent through UserPresenter.changeCustomerInfo. The avatar
 * path is the longest chain: choice dialog, runtime permissions, camera or album activity,
 * onActivityResult, system crop activity, onPicImageEvent, upload, then onUploadSucceed stores the
 * returned path and submits the bean. Other rows open sub-fragments, check for updates, clear the
 * cache or log out. Presenter results come back through the OnChangeUserInfoListener methods,
 * which close the loading dialog and show messages.
 */
package shop.much.yanwei.architecture.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.loginSign.presenter.LoginPresenter;
import shop.much.yanwei.architecture.loginSign.ui.OneKeyLoginActivity;
import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.architecture.mine.bean.UserInfoBean;
import shop.much.yanwei.architecture.mine.business.CardEditFragment;
import shop.much.yanwei.architecture.mine.presenter.UserPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.AddPicDialog;
import shop.much.yanwei.dialog.AreaDialogNewUserInfo;
import shop.much.yanwei.dialog.EditDialog;
import shop.much.yanwei.event.FileEvent;
import shop.much.yanwei.system.DataCleanManager;
import shop.much.yanwei.system.update.UpgradeUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.ImageFileUtils;
import shop.much.yanwei.util.ImageUtil;
import shop.much.yanwei.util.PermissionUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 个人设置页面
 *
 * @name SettingFragment
 */
public class SettingFragment extends BaseMainFragment implements UserPresenter.OnChangeUserInfoListener {

    @BindView(R.id.iv_user_icon)
    ImageView userIcon;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    /**
     * Starts empty in initData and collects only fields edited on this screen. Every change
     * request sends the whole bean, so earlier edits made in this session are sent again with each
     * later one.
     */
    private UserInfoBean changeUser;
    private static final String KEY_DATA = "key_data";

    /**
     * Read from the arguments in onCreate; stays null when the fragment has no arguments, and then
     * initData leaves every label at its layout default.
     */
    private MineInfoBean.DataBean userInfo;

    private UserPresenter userPresenter = new UserPresenter();

    /**
     * Stores the bean as a Parcelable under KEY_DATA; onCreate reads it back with the same key.
     */
    public static SettingFragment newInstance(MineInfoBean.DataBean dataBean) {
        SettingFragment fragment = new SettingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_setting;
    }

    /**
     * Registers this fragment as the presenter's listener, so onChangeSucceed, onUploadSucceed and
     * onFailed arrive here. loginPresenter is created here because the logout branch of
     * onViewClicked uses it.
     */
    public SettingFragment() {
        userPresenter.setOnChangeInfoListener(this);
        loginPresenter = new LoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sdPath and mOutputFile are set only when arguments exist. openCamera, clipPhoto and the
        // camera result all read them.
        if (getArguments() != null) {
            userInfo = getArguments().getParcelable(KEY_DATA);
            sdPath = AppConfig.getInstance().getCacheDir();
            // The camera writes its photo to this file, named from the current time in
            // milliseconds plus ".tmp", so each fragment instance gets its own name.
            mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
        }
    }

    @Override
    public void initView() {
        setTitle("个人信息");
        initData();
    }

    private void initData() {
        // Each call replaces changeUser with a new empty bean, which drops fields collected before
        // the call.
        changeUser = new UserInfoBean();
        if (userInfo != null) {
            GlideHelper.loadMallAvator(_mActivity, userInfo.getAvatarImagePath(), userIcon);
            tvNickName.setText(userInfo.getNickname());
            tvDes.setText(userInfo.getSignature());
            tvArea.setText(userInfo.getAreaName());
            tvVersion.setText("1.2.6");
            // The label shows the size reported by DataCleanManager; showClearCacheDialog
            // refreshes it the same way after clearing.
            tvCache.setText(DataCleanManager.getTotalCacheSize(_mActivity));
        }
    }

    /**
     * One handler serves every bound id. tv_edit_avator and iv_user_icon fall through to the same
     * avatar branch, and unknown ids do nothing.
     */
    @OnClick({R.id.iv_user_icon, R.id.layout_nick_name, R.id.layout_des, R.id.layout_area
            , R.id.layout_version, R.id.layout_about_us, R.id.tv_cache, R.id.layout_account,
            R.id.layout_real_name, R.id.user_card_info, R.id.tv_login_out, R.id.layout_address, R.id.tv_edit_avator, R.id.layout_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_avator:
            case R.id.iv_user_icon:
                //更换头像
                showPicDialog();
                break;
            case R.id.layout_nick_name:
                //更改昵称
                showNickDialog();
                break;
            case R.id.layout_des:
                //更改个人介绍
                showDesDialog();
                break;
            case R.id.layout_area:
                //更改地区
                showAreaDialog();
                break;
            case R.id.layout_version:
                //版本更新
                ToastUtil.showBottom("正在为你检查新版本...");
                // The update check reports its result as text through the callback, and that text
                // is shown as a toast.
                UpgradeUtil.getInstance().updateVersion(this, s -> ToastUtil.showBottom(s));
                break;
            case R.id.layout_about_us:
                //关于我们
                start(AboutFragment.newInstance());
                break;
            case R.id.tv_cache:
                //清除缓存
                showClearCacheDialog();
                break;
            case R.id.layout_account:
                //账号管理
                start(AccountManagerFragment.newInstance());
                break;
            case R.id.layout_real_name:
                start(RealNameListFragment.newInstance(0));
                break;
            case R.id.user_card_info:
                start(CardEditFragment.newInstance(false));
                break;
            case R.id.tv_login_out:
                // Order of logout: the AppConfig logout runs first, then the presenter's logout,
                // then the one-key login screen is launched. This fragment is not closed here.
                AppConfig.getInstance().loginOut();
                loginPresenter.loginOut();
                OneKeyLoginActivity.launch(getActivity());
                break;
            case R.id.layout_address:
                start(AddressManagerFragment.newInstance());
                break;
            case R.id.layout_invoice:
                start(MineInvoiceManagerFragment.newInstance());
                break;
            default:
                break;
        }
    }

    private void showClearCacheDialog() {
        // The callback runs only when the user confirms. The cache is cleared before its size is
        // read again, so the label shows the size left after clearing.
        DialogUtil.showClearCacheDialog(_mActivity, dialog -> {
            DataCleanManager.clearAllCache(_mActivity);
            tvCache.setText(DataCleanManager.getTotalCacheSize(_mActivity));
            dialog.dismiss();
        });
    }

    private void showNickDialog() {
        // The nickname dialog uses mode 1 and a limit of 8, passed to both setParms and setNums.
        EditDialog dialog = new EditDialog(_mActivity, 1);
        dialog.setParms(tvNickName, "请输入新的昵称", 8);
        dialog.setNums(false, 8);
        dialog.setEdiClickInterface(s -> {
            // The label changes at once, before the server answers. onFailed only shows a toast,
            // so a failed request leaves the new text on screen.
            tvNickName.setText(s);
            if (changeUser != null) {
                changeUser.setNickname(s);
                userPresenter.changeCustomerInfo(changeUser);
            }
        });
        dialog.show();
    }

    private void showDesDialog() {
        // The signature dialog uses mode 4 and a limit of 60. Unlike the nickname, the bean is
        // updated and sent before the label is set.
        EditDialog dialog = new EditDialog(_mActivity, 4);
        dialog.setParms(tvDes, "请输入你的介绍", 60);
        dialog.setNums(true, 60);
        dialog.setEdiClickInterface(s -> {
            if (changeUser != null) {
                changeUser.setSignature(s);
                userPresenter.changeCustomerInfo(changeUser);
            }
            tvDes.setText(s);
        });
        dialog.show();
    }

    private void showAreaDialog() {
        // The area name stored in the bean is read back from tvArea, so it is whatever tvArea
        // shows when the callback runs. The area id is cast to String, and any other type throws
        // ClassCastException.
        AreaDialogNewUserInfo dialog = new AreaDialogNewUserInfo(_mActivity, tvArea, areaId -> {
            if (changeUser != null) {
                changeUser.setAreaName(tvArea.getText().toString());
                changeUser.setAreaSid((String) areaId);
                userPresenter.changeCustomerInfo(changeUser);
            }
        });
        dialog.show();
    }

    @Override
    public void onChangeSucceed(BaseResponseBean responseBean) {
        // Only the avatar upload opens the loading dialog. For text edits this dismiss has nothing
        // to close.
        dismissDialogLoading();
    }

    @Override
    public void onUploadSucceed(UpImageBean responseBean) {
        // Only the first returned image is used. With an empty list no change is sent, no toast is
        // shown, and the loading dialog opened in onPicImageEvent stays up.
        List<UpImageBean.DataBean> userImages = responseBean.getData();
        if (userImages.size() > 0) {
            changeUser.setAvatarImagePath(userImages.get(0).getPath());
            // The bean sent here also carries any nickname, signature or area edited earlier on
            // this screen.
            userPresenter.changeCustomerInfo(changeUser);
            ToastUtil.showBottom(responseBean.getMessage());
        }
    }

    @Override
    public void onFailed(String mg) {
        dismissDialogLoading();
        ToastUtil.showBottom(mg);
    }

    /**
     * 图片选取
     */
    public void onPicImageEvent(FileEvent event) {
        // Only IMAGE_PIC events are handled; other flags are ignored.
        if (event.getFlag() == FileEvent.IMAGE_PIC) {
            File selectFile = (File) event.getFileEntity();
            // The local file is shown as the avatar before the upload starts, so the preview does
            // not wait for the server.
            setImage(selectFile.getAbsoluteFile());
            showDialogLoading();
            userPresenter.uploadUserImage(selectFile.getAbsolutePath());
        }
    }

    /**
     * Accepts a File, shown as a local file, or a String, shown as a URL. Any other type,
     * including null, leaves the icon unchanged.
     */
    public void setImage(Object obj) {
        if (obj instanceof File) {
            ImageUtil.getIntance().setFileToView(_mActivity, userIcon, (File) obj);
        } else if (obj instanceof String) {
            ImageUtil.getIntance().setUrlToView(_mActivity, userIcon, (String) obj);
        }
    }

    private AddPicDialog dialogPic;  // 选择图片类型的弹窗

    /**
     * 显示弹窗
     */
    private void showPicDialog() {
        // Type 1 means camera and type 2 means album; any other type only closes the dialog.
        dialogPic = new AddPicDialog(_mActivity, type -> {
            switch (type) {
                case 1:
                    // The camera branch requests camera and both storage permissions.
                    // RxPermissions emits true only when all of them are granted, so one denial
                    // gives the toast instead of the camera.
                    new RxPermissions(this)
                            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permit -> {
                                if (permit) {
                                    openCamera();
                                } else {
                                    ToastUtil.showBottom("请打开相机权限哦");
                                }
                            }, throwable -> ToastUtil.showBottom("请打开相机权限哦"));
                    break;
                case 2:
                    new RxPermissions(this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permit -> {
                                if (permit) {
                                    openAlbum();
                                } else {
                                    ToastUtil.showBottom("请打开储存权限哦");
                                }
                            }, throwable -> ToastUtil.showBottom("请打开储存权限哦"));
                    break;
                default:
                    break;
            }
            // The permission request runs asynchronously, so the dialog is dismissed right after
            // the request starts, before the user answers.
            dialogPic.dismiss();
        });
        dialogPic.show();
    }

    private File mOnputFile;
    private File mOutputFile;
    private String sdPath;
    /**
     * Request codes that tell onActivityResult whether a result comes from the camera, the album
     * or the crop step.
     */
    private static final int ICON_FROM_CAMERA = 0;
    private static final int ICON_FROM_ALBUM = 1;
    private static final int ICON_CROP = 2;
    private LoginPresenter loginPresenter;

    /**
     * 开启相机
     */
    public void openCamera() {
        // Returns without launching the camera when PermissionUtil.requestCamera reports false,
        // even though RxPermissions has already granted access.
        if (!PermissionUtil.requestCamera(_mActivity)) {
            return;
        }
        Uri uri = Uri.parse("file://" + mOutputFile.getAbsolutePath());
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //由文件得到uri
            Log.i("gw", "uri.getPath:" + uri.getPath());
            Log.i("gw", "uri.toString:" + uri.toString());
            uri = FileProvider.getUriForFile(_mActivity, "shop.much.yanwei.fileprovider", new File(uri.getPath() != null ? uri.getPath() : uri.toString()));
            openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The photo lands in mOutputFile, and the camera case of onActivityResult reads it from
        // there rather than from the returned intent.
        startActivityForResult(openCameraIntent, ICON_FROM_CAMERA);
    }

    /**
     * 开启相册
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ICON_FROM_ALBUM);
    }

    /**
     * Sends the image to the platform crop action for a 1:1, 150 by 150 crop. The uri must be a
     * file uri, because from Android 7 its getPath() is turned back into a File.
     */
    private void clipPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(_mActivity, "shop.much.yanwei.fileprovider", new File(uri.getPath()));//通过FileProvider创建一个content类型的Uri
            // The crop app only reads the input, so only the read grant is added.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("circleCrop", true);
        // A new ".png" file named by the current time in milliseconds is made for each crop. The
        // crop case of onActivityResult later wraps mOnputFile into a FileEvent.
        mOnputFile = new File(sdPath, System.currentTimeMillis() + ".png");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + mOnputFile.getAbsolutePath()));
        startActivityForResult(intent, ICON_CROP);
        deleFile(mOnputFile);
    }

    void deleFile(File file) {
        file.delete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored for all three request
        // codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ICON_FROM_CAMERA:
                    // The returned intent is not used; the photo is read from the mOutputFile that
                    // openCamera gave the camera.
                    Uri uri = Uri.fromFile(mOutputFile);
                    clipPhoto(uri);
                    break;
                case ICON_FROM_ALBUM:
                    Uri uri1 = null;
                    // If the album returns no intent or no uri, the method returns and no crop
                    // starts.
                    if (data != null && data.getData() != null) {
                        uri1 = data.getData();
                    } else {
                        return;
                    }
                    // The picked uri becomes a filesystem path through ImageFileUtils.getPath and
                    // is wrapped again as a file uri, the form clipPhoto needs for its getPath()
                    // step.
                    clipPhoto(Uri.fromFile(new File(ImageFileUtils.getPath(_mActivity, uri1))));
                    break;
                case ICON_CROP:
                    // Wrapping the crop output in a FileEvent sends it through the same
                    // preview-and-upload path as any picked image.
                    onPicImageEvent(new FileEvent(FileEvent.IMAGE_PIC, mOnputFile));
                    break;
                default:
                    break;
            }
        }
    }
}
