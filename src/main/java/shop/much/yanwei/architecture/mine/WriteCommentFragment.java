/*
 * Lets the user rate and review each product of an order, attach photos, and submit all the
 * reviews in one request. Tapping the title bar's right button runs setSubmitData, which for each
 * row currently in the list either uploads that row's images one at a time through subImages or
 * goes straight to getDataBean. getDataBean reads the row's four ratings and text into a
 * SubmitCommentBean, and once beans exist for every row it hands over to submitInfo and
 * subComment. The flags isCanSubmit and isLowStar and the list subDatas are shared across these
 * asynchronous steps and are reset when each submission starts. Photos come from the camera
 * through onActivityResult or from the TakePhoto picker through takeSuccess, and both land in the
 * upload view that was tapped last.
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
import shop.much.yanwei.architecture.mine.adapter.WriteCommentAdapter;
import shop.much.yanwei.architecture.mine.bean.SpusBean;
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

//撰写评论
public class WriteCommentFragment extends BaseMainFragment implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Request code for the camera intent; onActivityResult only adds a photo when the result
     * carries this code.
     */
    private static final int ICON_FROM_CAMERA = 0;
    /**
     * Request code used by openAlbum; onActivityResult has no branch for it.
     */
    private static final int ICON_FROM_ALBUM = 1;

    private AddPicDialog dialogPic;
    /**
     * Target file for the camera capture, created in openCamera and read back in onActivityResult,
     * so it must survive between those two calls.
     */
    private File mOutputFile;

    private String sdPath;
    private TakePhoto takePhoto;
    /**
     * Held only when TakePhoto's permission check answers WAIT, so onRequestPermissionsResult can
     * resume that pending call.
     */
    private InvokeParam invokeParam;
    @BindView(R.id.title_right)
    YanweiTextView tvRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    WriteCommentAdapter adapter;
    private List<SpusBean> data;
    /**
     * Beans built so far for the current submission; its size is compared with the row count to
     * decide when every row is done.
     */
    private List<SubmitCommentBean> subDatas;
    private String tips;
    /**
     * Cleared by getDataBean when any row's text is empty or too short; submitInfo then aborts
     * without sending.
     */
    private boolean isCanSubmit = true;//是否可以提交
    /**
     * Set by getDataBean when any of a row's four scores is 3 or lower, which makes submitInfo ask
     * before sending.
     */
    private boolean isLowStar=false;//是否有不高于三星的
    /**
     * The upload view of the row most recently tapped; camera and picker results are added to this
     * view only.
     */
    UploadFileViewNew uploadFileView;

    private String userHead;

    /**
     * The list is cast to Serializable, so the caller must pass a Serializable list such as an
     * ArrayList, or the cast throws ClassCastException.
     */
    public static WriteCommentFragment newInstance(List<SpusBean> data, String tips) {
        Bundle args = new Bundle();
        WriteCommentFragment fragment = new WriteCommentFragment();
        args.putSerializable("spus", (Serializable) data);
        args.putString("tips", tips);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_write_comment;
    }


    @Override
    public void initView() {
        setTitle("评价晒单");
        tvRight.setText("提交");
        tvRight.setTextColor(Color.parseColor("#E40000"));
        tvRight.setTextSize(16);
        tvRight.setOnClickListener(this);
        // Must run before initAdapter, because the adapter is built from the data and tips read
        // here.
        getData();
        // Stored so that openCamera can place its capture file in the external storage root.
        sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        userHead=AppConfig.getInstance().getUserAvatar();
        initAdapter();
    }

    private void getData() {
        // Created here rather than at the field, so subDatas exists before any submission can run.
        subDatas = new ArrayList<>();
        Bundle bundle = getArguments();
        // Without arguments, data and tips stay null and the adapter receives a null list.
        if (bundle != null) {
            data = (List<SpusBean>) bundle.getSerializable("spus");
            tips = bundle.getString("tips");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                setSubmitData();
                break;
            default:
                break;
        }
    }

    private void submitInfo() {
        // Any row that failed text validation in getDataBean stops the whole submission here.
        if (!isCanSubmit){
            return;
        }
        // The left button still submits, and the right button opens customer chat without
        // submitting.
        if (isLowStar){
            DialogUtil.showDialog4(_mActivity, "", "对商品或者服务不满意？ 直接找客服吐槽吧", "继续评价", "找客服", new DialogUtil.DialogOnClick() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    dialog.dismiss();
                    recyclerView.setFocusable(true);
                    subComment();
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    dialog.dismiss();
                    recyclerView.setFocusable(true);
                    open7m();
                }
            });
        }else {
            subComment();
        }
    }
    //打开客服
    private void open7m(){
        CustomerUtil.getInstance().openChat(_mActivity);
    }

    /**
     * 提交评论
     */
    void subComment(){
        // The whole subDatas list is serialized to one JSON array and sent as the request body.
        HttpUtil.getInstance().getTaipingInterface().submitComment(RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(subDatas)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The loading dialog is closed here only on error, because getDataBean
                        // already closed it before submitInfo ran.
                        dismissDialogLoading();
                        ToastUtil.showCenter("评价提交失败，请重试");
                    }

                    @Override
                    public void onNext(ResponseBean responseBean) {
                        // On code 200, the data field is shown as the success text and the
                        // fragment is popped off the stack.
                        if (responseBean.getCode() == 200) {
                            ToastUtil.showCenter(((String)responseBean.getData()));
                            pop();
                        } else {
                            ToastUtil.showCenter(responseBean.getMessage());
                        }
                    }
                });
    }

    //上传图片文件
    private void subImages(List<String> mImags, int num, UploadFileViewNew uploadfileview1) {
        // Clears the row's previously uploaded paths first, so a repeated submission does not add
        // the same paths again.
        if (data!=null&&data.size()>num&&data.get(num).getPics()!=null){
            data.get(num).getPics().clear();
        }
        if (mImags == null || mImags.size() <= 0) {
            return;
        }
        for (int m = 0; m < mImags.size(); m++) {
            final String url = mImags.get(m);
            ((UploadFileViewBean) uploadfileview1.getListUrls().get(m)).state = 1;
            uploadfileview1.nofityData();
            // Each image goes up in its own request, so replies can arrive in any order and are
            // counted rather than matched to positions.
            ArrayList<String> sig = new ArrayList<>();
            sig.add(url);
            final UploadFileViewBean itembean = ((UploadFileViewBean) uploadfileview1.getListUrls().get(m));
            HttpUtil.getInstance().uploadMallFile("SalesReturn", sig)
                    .subscribe(new Subscriber<UpImageBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            dismissDialogLoading();
                            itembean.state = 2;
                            uploadfileview1.nofityData();
                        }

                        @Override
                        public void onNext(UpImageBean bean) {
                            dismissDialogLoading();
                            if (bean.getCode() == 200) {
                                itembean.state = 0;
                                uploadfileview1.nofityData();
                                List<String> piclist = new ArrayList<>();
                                if (bean.getData() == null || bean.getData().size() <= 0) {
                                    return;
                                }
                                for (int j = 0; j < bean.getData().size(); j++) {
                                    piclist.add(bean.getData().get(j).getPath());
                                }
                                // Collects returned paths into the row's pics, starting a new list
                                // when it is empty.
                                if (data.get(num).getPics()!=null&&data.get(num).getPics().size()!=0){
                                    data.get(num).getPics().addAll(piclist);
                                }else {
                                    data.get(num).setPics(piclist);
                                }
                                // getDataBean runs only once the number of stored paths equals the
                                // number of images chosen. For example, with three images the
                                // first two replies return here and the third, making pics size 3,
                                // builds the bean.
                                if (data.get(num).getPics()== null || data.get(num).getPics().size() != mImags.size()) {
                                    return;
                                }
                                getDataBean(num);
                            } else {
                                // A failed upload never reaches getDataBean, so subDatas stays
                                // short of the row count and submitInfo is not reached for this
                                // attempt.
                                itembean.state = 2;
                                uploadfileview1.nofityData();
                                ToastUtil.showCenter(bean.getMessage());
                            }
                        }
                    });
        }
    }

    //组合单条评论信息
    private void getDataBean(int num) {
        SubmitCommentBean bean=new SubmitCommentBean();

        //获取指定数据源数据
        View view=recyclerView.getChildAt(num);
        RatingBar ratingBar=view.findViewById(R.id.rating_bar);
        // Scores are the rating bars' star steps truncated to int, so a step of 4.5 becomes 4.
        bean.setProductScore((int) ratingBar.getStarStep());
        RatingBar ratingBarbaozhuang=view.findViewById(R.id.rating_bar_baozhuang);
        bean.setPackingScore((int) ratingBarbaozhuang.getStarStep());
        RatingBar ratingBarfahuo=view.findViewById(R.id.rating_bar_fahuo);
        bean.setSendScore((int) ratingBarfahuo.getStarStep());
        RatingBar ratingBarzixun=view.findViewById(R.id.rating_bar_zixun);
        bean.setAfterScore((int) ratingBarzixun.getStarStep());
        EditText editText=view.findViewById(R.id.et_content);
        // Text is checked for empty first and then for under five characters. For example, four
        // characters sets isCanSubmit to false, but the bean is still added below so the
        // completion count still fires.
        if (TextUtils.isEmpty(editText.getText().toString())){
            ToastUtil.showCenter("有商品未输入评价内容");
            isCanSubmit = false;
        }else if (editText.getText().toString().length()<5){
            ToastUtil.showCenter("请输入更多的评论内容（5字以上）");
            isCanSubmit = false;
        }
        // Each of the four scores is tested separately, so a single score of 3 or less in any row
        // is enough to trigger the dialog.
        if (ratingBar.getStarStep()<=3){
            isLowStar=true;
        }
        if (ratingBarbaozhuang.getStarStep()<=3){
            isLowStar=true;
        }
        if (ratingBarfahuo.getStarStep()<=3){
            isLowStar=true;
        }
        if (ratingBarzixun.getStarStep()<=3){
            isLowStar=true;
        }
        bean.setContent(editText.getText().toString());
        bean.setOrderNum(data.get(num).getOrderId());
        bean.setProductId(data.get(num).getSpuSid());
        bean.setProductAttrCode(data.get(num).skuSid);
        bean.setChannelSid(AppConfig.getInstance().getChannel());
        bean.setChannelName(AppConfig.getInstance().getChannelName());
        bean.setUserAvatar(userHead);
        bean.setCommentPic(data.get(num).getPics());

        subDatas.add(bean);

        // The last row to finish is the one that triggers submission. Rows without images finish
        // synchronously inside setSubmitData, and rows with images finish in upload callbacks, so
        // the order in subDatas follows completion order.
        if (subDatas.size()==recyclerView.getChildCount()){
            dismissDialogLoading();
            submitInfo();
        }

    }

    /**
     * 处理提交数据
     */
    private void setSubmitData() {
        showDialogLoading();
        // Resets the shared flags and the list, so each tap of the submit button starts from a
        // clean state.
        isCanSubmit = true;
        isLowStar=false;
        subDatas.clear();
        showDialogLoading();

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            UploadFileViewNew uploadfileview1=recyclerView.getChildAt(i).findViewById(R.id.uploadfileview);
            // Rows with attached images take the asynchronous upload path, and all other rows are
            // built immediately.
            if (uploadfileview1.getListUrls() != null && uploadfileview1.getListUrls().size() > 0) {
                final int finalI = i;
                final UploadFileViewNew finalUploadfileview = uploadfileview1;
                // The image URLs are copied on a worker thread, then subImages is posted back to
                // the UI thread, since it updates views and reads rating bars.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<String> mImags=new ArrayList<>();
                        for (UploadFileViewBean bean:uploadfileview1.getListUrls()){
                            mImags.add(bean.url);
                        }
                        _mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                subImages(mImags, finalI, finalUploadfileview);
                            }
                        });
                    }
                }).start();

            } else {
                // Runs synchronously, so if no row has images, submitInfo is reached before this
                // loop ends.
                getDataBean(i);
            }

        }
    }

    private void initAdapter() {
        adapter=new WriteCommentAdapter(_mActivity,data);
        OnItemChildClickListener childClickListener = new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Tapping a row's upload view makes it the current photo target and configures it
                // with a nine-image limit and the dialog callback.
                if (view.getId() == R.id.uploadfileview) {
                    uploadFileView = (UploadFileViewNew) view;
                    uploadFileView.setRed(true);
                    uploadFileView.snum = 9;
                    uploadFileView.setCallback(callback);
                    uploadFileView.setBaseFragment(WriteCommentFragment.this);
                    final SpusBean bean=data.get(position);
                    // Deleting an image removes it from that row's bean pics list, if the list
                    // holds it.
                    uploadFileView.setOnDeleteListener(new UploadFileViewNew.OnDeleteListener() {
                        @Override
                        public void onDelete(UploadFileViewBean image) {
                            if (bean.getPics()==null||bean.getPics().size()<=0){
                                return;
                            }
                            if (bean.getPics().contains(image)){
                                bean.getPics().remove(image);
                            }
                        }
                    });
                }
            }
        };
        // Registered as an item touch listener; this is how BaseQuickAdapter's
        // OnItemChildClickListener is attached to the RecyclerView.
        recyclerView.addOnItemTouchListener(childClickListener);
        if (!TextUtils.isEmpty(tips)){
            adapter.setTips(tips);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    Callback callback = new Callback() {
        @Override
        public void callback() {
            // Invoked by the upload view to open the camera-or-album choice dialog.
            startDialog();
        }
    };

    //处理拍照返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to TakePhoto first, so picker results reach takeSuccess before the camera
        // branch below is checked.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ICON_FROM_CAMERA) {
                if (dialogPic != null) {
                    dialogPic.dismiss();
                }
                // Without a capture file or a target view there is nowhere to put the photo, so
                // the result is dropped.
                if (mOutputFile == null || uploadFileView == null) {
                    return;
                }
                String picpath = mOutputFile.getAbsolutePath();
                UploadFileViewBean bean = new UploadFileViewBean();
                bean.url = picpath;
                bean.state = 0;
                uploadFileView.addImage(bean);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission helpers get the result: TakePhoto's manager resumes any call saved in
        // invokeParam, and PermissionGen dispatches to the annotated methods for codes 234 and
        // 235.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(_mActivity, type, invokeParam, this);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Called by PermissionGen when request 234, which asks for camera and storage read, is
     * granted.
     */
    @PermissionSuccess(requestCode = 234)
    private void doSthing() {
        openCamera();
    }

    @PermissionFail(requestCode = 234)
    private void doFailSthing() {

        ToastUtil.showCenter("请打开相机权限哦");
    }

    @PermissionSuccess(requestCode = 235)
    private void doSthing1() {
        openAlbum();
    }

    @PermissionFail(requestCode = 235)
    private void doFailSthing1() {
        ToastUtil.showCenter("请打开储存权限哦");
    }

    public void startDialog() {
        dialogPic = new AddPicDialog(_mActivity, new IntCallback() {
            @Override
            public void callback(int num) {
                // Choice 1 is the camera, requested through PermissionGen if not yet granted.
                // Choice 2 opens TakePhoto's multi-picker, whose result comes back through
                // takeSuccess.
                if (num == 1) {
                    if (ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.needPermission(WriteCommentFragment.this, 234,
                                new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE});
                        dialogPic.dismiss();
                    } else {
                        dialogPic.dismiss();
                        openCamera();
                    }
                }
                if (num == 2) {
                    takePhoto.onPickMultiple(9);//最多选择九张图片
                    dialogPic.dismiss();
                }
            }
        });
        dialogPic.show();
    }




    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        //打开特定类型内容:
        intent.setType("image/*");// 选择图片
        startActivityForResult(intent, ICON_FROM_ALBUM);
    }

    public void openCamera() {
        // Returns early when PermissionUtil.requestCamera reports false.
        if (!PermissionUtil.requestCamera(_mActivity)) return;

        // The file name is the current time in milliseconds plus ".tmp", so captures taken in
        // different milliseconds do not overwrite each other.
        mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
        Uri uri = Uri.parse("file://" + mOutputFile.getAbsolutePath());

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24, a file URI cannot be passed to another app, so a FileProvider content URI
        // is used and the camera is granted read and write access to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上要通过FileProvider将File转化为Uri
            uri = FileProvider.getUriForFile(_mActivity, "shop.much.yanwei.fileprovider", new File(uri.getPath()));
            //通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, ICON_FROM_CAMERA);
    }


    private Bitmap compressImage(Bitmap bm, int size) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, size, bos);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()), null, null);
    }

    private List<String> compressImges(List<String> images) {
        List<String> list = new ArrayList<>();
        for (String image : images) {
            //Bitmap原图
            File file = new File(image);
            //获取图片大小 KB
            int size = (int) file.length() / 1024;
            int num;
            if (size > 100) {
                num = 1000 * 10 / size;
            } else {
                num = 100;
            }
            Bitmap bitmapOriginal = BitmapFactory.decodeFile(image);
            Bitmap compressed = compressImage(bitmapOriginal, num);

            File imgFile = new File(sdPath, System.currentTimeMillis() + ".png");
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(imgFile));
                compressed.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                list.add(imgFile.getAbsolutePath());
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto restores its saved state before the fragment's own creation runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto's state is saved alongside the fragment's, so a pending capture can be
        // restored by onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Picker results are ignored when no upload view has been tapped yet; otherwise each returned
     * path is added with state 0.
     */
    @Override
    public void takeSuccess(TResult result) {
        if(uploadFileView!=null) {
            List<UploadFileViewBean> list = new ArrayList<>();
            if (result.getImages() == null || result.getImages().size() <= 0) {
                return;
            }
            //添加资源
            for (TImage image : result.getImages()) {
                UploadFileViewBean bean = new UploadFileViewBean();
                bean.url = image.getPath();
                bean.state = 0;
                list.add(bean);
            }
            uploadFileView.addIamge(list);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.showCenter(""+msg);
    }

    @Override
    public void takeCancel() {

    }
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Every proxied TakePhoto call is checked here; WAIT means permission was requested, so
        // the call is kept for onRequestPermissionsResult to resume.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /**
     * The proxy is created lazily so that TakePhoto's methods pass through invoke for permission
     * checks. On each call, compression is re-enabled with a 512 * 1000 = 512000 byte limit.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(512 * 1000).create();
        takePhoto.onEnableCompress(compressConfig, false);
        return takePhoto;
    }
}
