/*
 * Lets the user edit existing product reviews: the review items passed in the arguments become
 * RecyclerView rows, each with star ratings, a text field and a picture strip. Tapping the
 * title-bar button walks every attached row, uploads pictures the item does not yet store, and
 * builds one SubmitCommentBean per row. Once a bean exists for every row, it checks the flags set
 * while building and sends the first row's bean to the modify endpoint. New pictures come from a
 * dialog that starts the camera or TakePhoto's multi-picker, and results go to the picture strip
 * tapped last. subDatas, firstSubBean, isCanSubmit and isLowStar are reset at each submit and
 * filled by asynchronous upload callbacks.
 */
package shop.much.yanwei.architecture.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.m7.imkfsdk.KfStartHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.ModifyCommentAdapter;
import shop.much.yanwei.architecture.mine.bean.CoinTipsBean;
import shop.much.yanwei.architecture.mine.bean.MyCommentsBena;
import shop.much.yanwei.architecture.mine.bean.SubmitCommentBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.callback.IntCallback;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.AddPicDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.PermissionUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.UploadFileViewBean;
import shop.much.yanwei.widget.UploadFileViewNew;
import shop.much.yanwei.widget.YanweiTextView;

// 修改晒单
public class ModifyCommentFragment extends BaseMainFragment implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.title_right)
    YanweiTextView tvRight;
    /**
     * Review items from the arguments, shared with the adapter; each item's commentPic list is
     * changed in place by uploads and deletes, and later filters which pictures still need
     * uploading.
     */
    private List<MyCommentsBena.DataBean> data;
    /**
     * One bean per row for the current submit; the request is sent once its size equals the
     * RecyclerView's child count.
     */
    private List<SubmitCommentBean> subDatas;
    /**
     * Bean built for row 0; it is the only bean actually sent.
     */
    private SubmitCommentBean firstSubBean;
    /**
     * Set when any row's product rating is 3 stars or fewer, which adds the customer-service
     * prompt before sending.
     */
    private boolean isLowStar = false;
    /**
     * Cleared by any row that fails the content checks; submitInfo then stops without sending.
     */
    private boolean isCanSubmit = true;
    private KfStartHelper helper;
    private String tips;
    /**
     * Picture strip of the row tapped last; camera and picker results are added to this strip.
     */
    UploadFileViewNew uploadFileView;
    /**
     * Target file for the camera intent, read back in onActivityResult.
     */
    private File mOutputFile;
    /**
     * External storage root, used as the folder for camera output and compressed images.
     */
    private String sdPath;
    private static final int ICON_FROM_CAMERA = 0;// 拍照获取图片标识
    private static final int ICON_FROM_ALBUM = 1;// 从本地相册获取图片标识
    private AddPicDialog dialogPic;
    private TakePhoto takePhoto;
    /**
     * Kept when TakePhoto's permission check answers WAIT, so onRequestPermissionsResult can
     * resume that call.
     */
    private InvokeParam invokeParam;
    /**
     * Avatar copied into every submitted bean.
     */
    private String userHead;

    /**
     * The list is stored as a Serializable, so the runtime list must implement Serializable or the
     * cast throws ClassCastException.
     */
    public static ModifyCommentFragment newInstance(List<MyCommentsBena.DataBean> spus) {

        Bundle args = new Bundle();
        ModifyCommentFragment fragment = new ModifyCommentFragment();
        args.putSerializable("spus", (Serializable) spus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_modify_comment;
    }

    @Override
    public void initView() {
        setTitle("评价晒单");
        tvRight.setText("提交");
        tvRight.setTextColor(Color.parseColor("#E40000"));
        tvRight.setTextSize(16);
        tvRight.setOnClickListener(this);
        // Folder for camera output files and compressed copies.
        sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();//获取sd卡
        helper = new KfStartHelper(_mActivity);
        initUserInfo();
        // getData must run before initAdapter, because the adapter is built on the data list it
        // fills.
        getData();
        initAdapter();
    }

    private void initUserInfo() {
        userHead = AppConfig.getInstance().getUserAvatar();
    }

    private void getData() {
        // subDatas is created even without arguments; data stays null in that case.
        subDatas = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            data = (List<MyCommentsBena.DataBean>) arguments.getSerializable("spus");
        }

    }

    /**
     * Loads a tip text and pushes it into the adapter; only a 200 code with non-null data changes
     * anything, and errors are ignored.
     */
    private void getTips() {
        HttpUtil.getInstance().getTaipingInterface().getCoinTips(AppConfig.getInstance().getChannel()).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<CoinTipsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CoinTipsBean coinTipsBean) {
                if (coinTipsBean.getCode() == 200) {
                    if (coinTipsBean.getData() != null) {
                        tips = coinTipsBean.getData().getTipsContent();
                        // getTips is called at the end of initAdapter, so the adapter normally
                        // exists when the response arrives.
                        if (adapter != null) {
                            adapter.tips = tips;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right) {
            setSubmitData();
        }
    }

    /**
     * Given to each tapped picture strip so it can open the add-picture dialog.
     */
    Callback callback = new Callback() {
        @Override
        public void callback() {
            startDialog();
        }
    };

    /**
     * Runs once, after beans exist for all rows; when a row failed validation its toast was
     * already shown, so this only hides the loading dialog.
     */
    private void submitInfo() {
        if (!isCanSubmit) {
            dismissDialogLoading();
            return;
        }
        // With a low rating, "continue" (left) sends the review and "customer service" (right)
        // opens a chat instead of sending.
        if (isLowStar) {
            DialogUtil.showDialog4(_mActivity, "", "对商品或者服务不满意？ 直接找客服吐槽吧", "继续评价", "找客服", new DialogUtil.DialogOnClick() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    dialog.dismiss();
                    subModify();
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    dialog.dismiss();
                    open7m();

                }
            });
        } else {
            subModify();

        }
    }

    private void open7m() {
        CustomerUtil.getInstance().openChat(_mActivity);
    }

    /**
     * Sends firstSubBean as a JSON body; on code 200 it shows the returned data as text, reports
     * result 200 to the previous fragment and closes this one.
     */
    private void subModify() {
        //多个订单晒单，只需要第一个订单的晒单数据
        String json = GsonUtil.GsonString(subDatas);
        HttpUtil.getInstance().getTaipingInterface().modifyComment(RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(firstSubBean))).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBean res) {
                // Any other code only shows the server message, so the user can edit and submit
                // again.
                if (res.getCode() == 200) {
                    ToastUtil.showCenter((String) res.getData());
                    setFragmentResult(200, null);
                    pop();
                } else {
                    ToastUtil.showCenter(res.getMessage());
                }

            }
        });
    }

    /**
     * Resets the per-submit state, then handles each attached child view; index i is used both as
     * the child index and as the index into data.
     */
    private void setSubmitData() {
        showDialogLoading();
        isCanSubmit = true;
        isLowStar = false;
        subDatas.clear();
        // Rows with pictures build their bean only after uploads finish, so beans may be added out
        // of order. For example, with row 0 uploading and row 1 having no pictures, row 1's bean
        // comes first and row 0's completes the count of 2.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childView = recyclerView.getChildAt(i);
            // Each row layout must contain the uploadfileview, or the next line fails.
            UploadFileViewNew upview = (UploadFileViewNew) childView.findViewById(R.id.uploadfileview);
            // The strip's local URLs are collected and matched against the item's stored pictures
            // in subImages.
            if (upview.getListUrls() != null && upview.getListUrls().size() > 0) {
                List<String> list = new ArrayList<>();
                for (UploadFileViewBean u : (List<UploadFileViewBean>) upview.getListUrls()) {
                    list.add(u.url);
                }
                subImages(list, i, upview);
            } else {
                getDataBean(i);
            }

        }

    }

    /**
     * Uploads each new picture of one row separately and builds that row's bean when the item's
     * stored picture count matches the strip's count.
     */
    private void subImages(final List<String> upUrls, final int position, final UploadFileViewNew upView) {
        // The filter compares against the stored pictures of the item at position. URLs already
        // stored there are treated as uploaded and skipped.
        MyCommentsBena.DataBean dataBean = data.get(position);//获取数据做过滤已经提交过图片不在提交
        List<String> subUrls = new ArrayList<>();
        List<String> noSub = new ArrayList<>();
        if (dataBean.getCommentPic() != null && dataBean.getCommentPic().size() > 0) {
            for (String s : upUrls) {
                if (!dataBean.getCommentPic().contains(s)) {
                    subUrls.add(s);
                } else {
                    noSub.add(s);
                }
            }
        } else {
            subUrls.addAll(upUrls);
        }
        if (subUrls.size() > 0) {
            for (int u = 0; u < subUrls.size(); u++) {
                String s = subUrls.get(u);
                // Finds the strip entry for this URL; indexOf returns the first match, so
                // duplicate URLs map to one entry.
                final int indexOf = upUrls.indexOf(s);
                final UploadFileViewBean uploadFileViewBean = (UploadFileViewBean) upView.getListUrls().get(indexOf);
                // 1：上传中
                uploadFileViewBean.state = 1;
                upView.nofityData();
                List<String> list = new ArrayList<>();
                list.add(s);
                // One request per picture keeps a separate state and result for each strip entry.
                HttpUtil.getInstance().uploadMallFile("SalesReturn", list).subscribe(new Subscriber<UpImageBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload marks the entry as failed and adds no bean for this row,
                        // so the count never reaches the child total and nothing is sent on this
                        // submit.
                        dismissDialogLoading();
                        // 2：上传失败
                        uploadFileViewBean.state = 2;
                        upView.nofityData();
                    }

                    @Override
                    public void onNext(UpImageBean upImageBean) {
                        dismissDialogLoading();
                        if (upImageBean.getCode() == 200) {
                            // State 0 shows the entry as uploaded.
                            uploadFileViewBean.state = 0;
                            upView.nofityData();
                            List<String> imgPath = new ArrayList<>();
                            if (upImageBean.getData() != null && upImageBean.getData().size() > 0) {
                                for (int i = 0; i < upImageBean.getData().size(); i++) {
                                    imgPath.add(upImageBean.getData().get(i).getPath());
                                }
                                // Server paths are stored on the item, so they are skipped on the
                                // next submit and sent in the bean.
                                if (data.get(position).getCommentPic() == null || data.get(position).getCommentPic().size() == 0) {
                                    data.get(position).setCommentPic(imgPath);
                                } else {
                                    data.get(position).getCommentPic().addAll(imgPath);
                                }
                                // Example: an item stores 2 pictures and the strip shows 4. After
                                // the first new upload 3 ≠ 4; after the second 4 == 4, and the
                                // bean is built.
                                if (data.get(position).getCommentPic() != null && data.get(position).getCommentPic().size() == upUrls.size()) {//判断是否全部图片上传成功
                                    getDataBean(position);
                                }
                            }

                        } else {
                            // A non-200 upload adds no bean for this row, so the submit stops
                            // here.
                            ToastUtil.showCenter(upImageBean.getMessage());
                        }

                    }
                });
            }

        } else {
            // Every picture is already stored, so the bean is built without uploading.
            getDataBean(position);
        }

    }

    /**
     * Reads the row's four ratings, text and item fields into a bean; the star values are cast to
     * int, dropping any fraction.
     */
    private void getDataBean(int position) {
        SubmitCommentBean subBean = new SubmitCommentBean();
        View childView = recyclerView.getChildAt(position);
        RatingBar rating_bar = (RatingBar) childView.findViewById(R.id.rating_bar);
        subBean.setProductScore((int) rating_bar.getStarStep());
        RatingBar rating_bar_baozhuang = (RatingBar) childView.findViewById(R.id.rating_bar_baozhuang);
        subBean.setPackingScore((int) rating_bar_baozhuang.getStarStep());
        RatingBar rating_bar_fahuo = (RatingBar) childView.findViewById(R.id.rating_bar_fahuo);
        subBean.setSendScore((int) rating_bar_fahuo.getStarStep());
        RatingBar rating_bar_zixun = (RatingBar) childView.findViewById(R.id.rating_bar_zixun);
        subBean.setAfterScore((int) rating_bar_zixun.getStarStep());
        EditText et_content = (EditText) childView.findViewById(R.id.et_content);
        // Empty text or fewer than 5 characters shows a toast and clears isCanSubmit, but the bean
        // is still added so the row count can complete.
        if (!TextUtils.isEmpty(et_content.getText().toString())) {
            if (!(et_content.getText().toString().length() >= 5)) {
                ToastUtil.showCenter("请输入更多的评论内容（5字以上）");
                isCanSubmit = false;
            }
        } else {
            ToastUtil.showCenter("有商品未输入评价内容");
            isCanSubmit = false;
        }
        // Only the product rating decides isLowStar; a value of 3 sets it and 4 does not.
        if (rating_bar.getStarStep() <= 3) {
            isLowStar = true;
        }
        subBean.setContent(et_content.getText().toString());
        subBean.setOrderNum(data.get(position).getOrderNum());
        subBean.setProductId(data.get(position).getProductId());
        subBean.setProductAttrCode(data.get(position).getProductAttrCode());
        subBean.setChannelSid(AppConfig.getInstance().getChannel());
        subBean.setCommentId(data.get(position).getCommentId());
        subBean.setChannelName(AppConfig.getInstance().getChannelName());
        subBean.setUserAvatar(userHead);
        // Uses the item's current list, which already holds the server paths added by subImages.
        subBean.setCommentPic(data.get(position).getCommentPic());
        if (position == 0) {
            firstSubBean = subBean;
        }
        subDatas.add(subBean);
        // The row that finishes last starts submitInfo, after hiding the loading dialog.
        if (subDatas.size() == recyclerView.getChildCount()) {
            dismissDialogLoading();
            submitInfo();
        }
    }

    /**
     * Kept as a field so getTips can set its tips later.
     */
    ModifyCommentAdapter adapter;

    private void initAdapter() {
        adapter = new ModifyCommentAdapter(_mActivity, data);
        // A tap on a row's picture strip prepares that strip and remembers it as the target for
        // new pictures.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.uploadfileview:
                        uploadFileView = (UploadFileViewNew) view;
                        uploadFileView.setRed(true);
                        uploadFileView.snum = 9;
                        uploadFileView.setBaseFragment(ModifyCommentFragment.this);
                        uploadFileView.setCallback(callback);
                        // The item is captured for this tap, so the delete listener edits the item
                        // of the tapped row.
                        final MyCommentsBena.DataBean dataBean = (MyCommentsBena.DataBean) ModifyCommentFragment.this.data.get(position);
                        // Removing a stored URL from the item means its count no longer includes
                        // the deleted picture in the completion check of subImages.
                        uploadFileView.setOnDeleteListener(new UploadFileViewNew.OnDeleteListener() {
                            @Override
                            public void onDelete(UploadFileViewBean uploadFileViewBean) {
                                if (dataBean.getCommentPic() != null && dataBean.getCommentPic().size() > 0) {
                                    if (dataBean.getCommentPic().contains(uploadFileViewBean.url)) {
                                        dataBean.getCommentPic().remove(uploadFileViewBean.url);
                                        // The URL is removed from the first item's list as well,
                                        // when that list exists.
                                        if (data.get(0).getCommentPic() != null) {
                                            data.get(0).getCommentPic().remove(uploadFileViewBean.url);
                                        }
                                    }

                                }

                            }
                        });
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter exists, so the tip response has an adapter to update.
        getTips();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto is created and given the saved state before the base class's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first and handles its own picker requests; the fragment
        // itself only handles a successful camera capture.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ICON_FROM_CAMERA:
                    if (dialogPic != null) {
                        dialogPic.dismiss();
                    }
                    // Without an output file or a tapped strip there is no target, so the captured
                    // photo is not added.
                    if (mOutputFile == null || uploadFileView == null) {
                        break;
                    }
                    String path = mOutputFile.getAbsolutePath();
                    UploadFileViewBean up = new UploadFileViewBean();
                    up.url = path;
                    up.state = 0;
                    uploadFileView.addImage(up);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //以下代码为Android6.0 运行时权限处理 ，TakePhoto 已经进行了封装
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(_mActivity, type, invokeParam, this);
        // Sends the results on to the PermissionGen-annotated methods whose request codes match.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 使用PermissionGen获取权限
     */
    @PermissionSuccess(requestCode = 234)
    private void doSthing() {
        // Runs when PermissionGen grants request code 234, the code startDialog uses for the
        // camera.
        openCamera();
    }

    @PermissionFail(requestCode = 234)
    private void doFailSthing() {
        // Runs when request 234 is denied.
        ToastUtil.showCenter("请打开相机权限哦");
    }

    /**
     * 使用PermissionGen获取权限
     */
    @PermissionSuccess(requestCode = 235)
    private void doSthing1() {
        // Runs when request code 235 is granted and opens the system picker for images.
        openAlbum();
    }

    @PermissionFail(requestCode = 235)
    private void doFailSthing1() {
        ToastUtil.showCenter("请打开储存权限哦");
    }

    /**
     * Choice 1 is the camera and choice 2 is the multi-picker; any other value leaves the dialog
     * open.
     */
    public void startDialog() {
        dialogPic = new AddPicDialog(_mActivity, new IntCallback() {
            @Override
            public void callback(int data) {
                if (data == 1) {
                    int checkSelfPermission1 = ContextCompat.checkSelfPermission(_mActivity,
                            Manifest.permission.CAMERA);
                    // Without camera permission it asks for camera and storage read under code
                    // 234, and the camera opens later from doSthing.
                    if (checkSelfPermission1 != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.needPermission(ModifyCommentFragment.this, 234,
                                new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE});
                        dialogPic.dismiss();
                    } else {
                        dialogPic.dismiss();
                        openCamera();
                    }

                } else if (data == 2) {
                    // takePhoto was created in onCreate; up to 9 picked images come back through
                    // takeSuccess.
                    takePhoto.onPickMultiple(9);
                    dialogPic.dismiss();
                }
            }
        });
        dialogPic.show();
    }

    /**
     * Starts a generic image content picker with request code ICON_FROM_ALBUM.
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, ICON_FROM_ALBUM);
    }

    /**
     * Writes the capture to a new timestamped file under sdPath and does nothing if
     * PermissionUtil.requestCamera returns false.
     */
    public void openCamera() {
        boolean b = PermissionUtil.requestCamera(_mActivity);
        if (!b) {
            return;
        }
        // 创建一个file，用来存储拍照后的照片
        mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
        Uri imgUri = Uri.parse("file://" + mOutputFile.getAbsolutePath());
        // 直接使用，没有缩小
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   //"android.media.action.IMAGE_CAPTURE"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            imgUri = FileProvider.getUriForFile(_mActivity, "shop.much.yanwei.fileprovider", new File(imgUri.getPath()));
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(openCameraIntent, ICON_FROM_CAMERA);
    }

    /**
     * Re-encodes the bitmap as JPEG at the given quality (0–100) in memory and decodes it back, so
     * the result keeps the JPEG quality loss.
     */
    private Bitmap compressImage(Bitmap image, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, size, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Makes a compressed copy of each file under sdPath and returns the paths of the copies that
     * were written.
     */
    private List<String> compressImges(List<String> list) {
        List<String> images = new ArrayList<>();
        for (String s : list
                ) {
            int size = 0;
            int bt = (int) new File(s).length();
            // Files over 100 KB get quality 10000 / size in KB. For example, 250 KB gives 40 and
            // 500 KB gives 20, and at 10001 KB or more the quality is 0. Smaller files keep
            // quality 100.
            if (bt / 1024 > 100) {
                //大于100k 进行压缩
                size = 10000 / ((int) new File(s).length() / 1024);
            } else {
                size = 100;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(s);
            Bitmap resultBitmap = compressImage(bitmap, size);
            File file = new File(sdPath, System.currentTimeMillis() + ".png");
            BufferedOutputStream bufferedOutputStream = null;
            try {
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                //第二个参数是判断照片质量的高低
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                // The path is added before flush; if opening or writing throws IOException, this
                // file is skipped and the loop goes on.
                images.add(file.getAbsolutePath());
                bufferedOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return images;

    }

    @Override
    public void takeSuccess(TResult result) {
        if (uploadFileView != null) {
            List<UploadFileViewBean> images = new ArrayList<>();
            if (result.getImages() != null && result.getImages().size() > 0) {
                for (TImage i : result.getImages()) {
                    UploadFileViewBean bean = new UploadFileViewBean();
                    bean.url = i.getPath();
                    bean.state = 0;
                    images.add(bean);
                }
                uploadFileView.addIamge(images);
            }
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Concatenating with "" shows the text "null" when msg is null.
        ToastUtil.showCenter(msg + "");
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Creates the proxied TakePhoto once, so its calls pass through invoke for permission checks,
     * and sets the compression config again on every call, with a maximum size of 500 × 1024 =
     * 512000 bytes.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config = new CompressConfig.Builder().setMaxSize(500 * 1024).create();
        takePhoto.onEnableCompress(config, false);
        return takePhoto;
    }
}
