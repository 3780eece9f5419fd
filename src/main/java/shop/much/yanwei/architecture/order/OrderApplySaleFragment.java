/*
 * A screen for applying for after-sales service on one order item. Arguments supply a
 * RefoundsNeedBean that fills the goods card, the refund-count stepper and the RefoundPostBean
 * sent to the server. Each stepper change refetches the refund amount. The submit button sets
 * isClickSubmit, and submit() runs only from the next successful price reply that sees that flag.
 * submit() validates the type and reason, compresses any attached pictures on a worker thread,
 * uploads them, then posts the request. The picture dialog's camera and album results come back
 * through onActivityResult into the UploadFileView.
 */
package shop.much.yanwei.architecture.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.RefoundPostBean;
import shop.much.yanwei.architecture.order.bean.RefoundsNeedBean;
import shop.much.yanwei.architecture.order.bean.RefundSkuVOsBean;
import shop.much.yanwei.architecture.order.bean.RetrunPriceBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.dialog.AddPicDialog;
import shop.much.yanwei.dialog.RefundSelectDialog;
import shop.much.yanwei.dialog.ReturnTipsDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.ImageFileUtils;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.EditNumberLayout;
import shop.much.yanwei.widget.UploadFileView;
import shop.much.yanwei.widget.YanweiTextView;

/**
 * The fragment is its own click listener for the tabs, reason rows and submit button, and its own
 * item listener for the refund-type and goods-state dialogs.
 */
public class OrderApplySaleFragment extends BaseMainFragment implements View.OnClickListener, RefundSelectDialog.ItemSelectClickListener {
    /**
     * Arguments key under which newInstance stores the RefoundsNeedBean and onCreate reads it
     * back.
     */
    public static final String KEY_ODER = "order";
    private static final String AIR_PORT_ORDER = "airportOrder";
    /**
     * Saved-state key for the camera output path, so a recreated fragment can still find the photo
     * the camera wrote.
     */
    private static final String KEY_OUTPUT_FILE = "outputFile";
    /**
     * Chooses the ticket refund endpoint in submitInfo and the capitalised type codes in submit;
     * it is false unless assigned.
     */
    boolean isTicket;

    @BindView(R.id.goods_return_sure)
    TextView goodsReturnSure;
    @BindView(R.id.fuwu_jiantou)
    YanweiTextView fuwu_jiantou;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.tab1_txt)
    TextView tab1Txt;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.tab2_txt)
    TextView tab2Txt;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.cb_4)
    CheckBox cb4;
    @BindView(R.id.ll_5)
    LinearLayout ll5;
    @BindView(R.id.cb_5)
    CheckBox cb5;
    @BindView(R.id.ll_6)
    LinearLayout ll6;
    @BindView(R.id.cb_6)
    CheckBox cb6;
    @BindView(R.id.editText)
    EditText editText;
    private static final int MAX_NUM = 200;
    @BindView(R.id.et_indicator)
    TextView etIndicator;
    @BindView(R.id.uploadfileview)
    UploadFileView uploadfileview;

    @BindView(R.id.et_number_layout)
    EditNumberLayout mNumberLayout;

    @BindColor(R.color.mall_black)
    int colorBlack;

    boolean justOne = true;

    /**
     * Keeps the remaining-character label current and cuts the reason text back to MAX_NUM
     * characters, keeping the cursor inside the shorter text.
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
            // Remaining count is MAX_NUM minus the current length, so 150 typed characters show
            // 50.
            etIndicator.setText("你还可以输入"
                    + (MAX_NUM -
                    (editText.getText() == null ? 0 : editText.getText().length()))
                    + "字");

            Editable editable = editText.getText();
            int len = editable.length();
            // Example: pasting to 205 characters with the cursor at 205 keeps the first 200, and
            // the cursor is clamped to 200.
            if (len > MAX_NUM) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, MAX_NUM);
                editText.setText(newStr);
                editable = editText.getText();

                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);

            }
        }
    };
    /**
     * Temporary file the camera writes into. openCamera sets it, onCreate restores it, and the
     * camera branch of onActivityResult reads it.
     */
    private File mOutputFile;
    private final static int ICON_FROM_CAMERA = 0;
    private final static int ICON_FROM_ALBUM = 1;
    /**
     * External storage root, set in initGoodsInfo, where camera files and compressed uploads are
     * written; openCamera and compressImges need it already set.
     */
    private String sdPath;
    /**
     * Order item being refunded, read from the arguments; most handlers dereference it.
     */
    RefoundsNeedBean refoundsNeedBean;
    private AddPicDialog dialogPic;
    /**
     * Request body built in initGoodsInfo and filled in by submit and subImages before submitInfo
     * posts it.
     */
    private RefoundPostBean info;
    private String orderId;

    /**
     * The bean must be Serializable because it travels in the arguments Bundle.
     */
    public static OrderApplySaleFragment newInstance(RefoundsNeedBean needBean) {
        OrderApplySaleFragment fragment = new OrderApplySaleFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ODER, needBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            refoundsNeedBean = (RefoundsNeedBean) getArguments().getSerializable(KEY_ODER);
        }
        // Restores the camera file path if the process was recreated while the camera app was in
        // front.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_OUTPUT_FILE) != null) {
            mOutputFile = new File(savedInstanceState.getString(KEY_OUTPUT_FILE));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only saved while a camera capture has been started; otherwise the key is left out and
        // onCreate skips it.
        if (mOutputFile != null) {
            outState.putString(KEY_OUTPUT_FILE, mOutputFile.getAbsolutePath());
        }
    }

    @Override
    public void initView() {
        setTitle("申请售后");

        initGoodsInfo();
        initListener();
    }

    /**
     * Returns early when there is no order bean, leaving the card, stepper, listeners and request
     * body unset.
     */
    private void initGoodsInfo() {
        if (refoundsNeedBean == null) {
            return;
        }

        GlideHelper.load360p(_mActivity, refoundsNeedBean.image, ivGoodsPic);
        // Overseas titles get a leading run of spaces before the title text.
        if (refoundsNeedBean.overseas) {
            tvGoodsTitle.setText("　　 " + refoundsNeedBean.title);
        } else {
            tvGoodsTitle.setText(refoundsNeedBean.title);
        }

        tvSku.setText(refoundsNeedBean.sku);
        tvNum.setText("×" + refoundsNeedBean.num);
        // The first tap on the amount turns it black; justOne makes later taps do nothing.
        tvMoney.setOnClickListener(view -> {
            if (justOne) {
                tvMoney.setTextColor(colorBlack);
                justOne = false;
            }
        });
        // Fetches the amount for the full refundable count, matching the stepper's starting value.
        getReturnPrice(refoundsNeedBean.enableRefundNumber);
        // This one sku entry is shared by the stepper listener and info.refundSkuVOs, so each
        // confirmed count change updates the posted body as well.
        RefundSkuVOsBean bean = new RefundSkuVOsBean();
        // Stepper range is 1 to enableRefundNumber and it starts at the maximum; each passed check
        // stores the count and refetches the price, which is also the path that leads to submit.
        mNumberLayout.setMin(1)
                .setMax(refoundsNeedBean.enableRefundNumber)
                .setRestoration(true)
                .setCheckPassListener(refundNumber -> {
                    bean.refundNumber = refundNumber;
                    getReturnPrice(refundNumber);
                })
                .number(refoundsNeedBean.enableRefundNumber)
                .init();
        //最长输入200字
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NUM)});

        // Read once here; later file writes in openCamera and compressImges depend on this value.
        sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        uploadfileview.setCallback(callback);
        uploadfileview.setBaseFragment(this);

        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        goodsReturnSure.setOnClickListener(this);
        // Starts the request with the order id and a single sku entry holding the stepper's
        // current count.
        info = new RefoundPostBean();
        info.orderId = refoundsNeedBean.orderId;
        bean.refundNumber = mNumberLayout.getNumber();
        bean.skuSid = refoundsNeedBean.skuSid;
        info.refundSkuVOs = new RefundSkuVOsBean[]{bean};

        // Airport orders get a fixed type label, the dropdown arrow is hidden and the goods-state
        // tab is removed.
        if (refoundsNeedBean.airportOrder) {//飞机票单独退票
            tab1Txt.setText("退款退货");
            fuwu_jiantou.setVisibility(View.INVISIBLE);
            tab2.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        ll5.setOnClickListener(this);
        ll6.setOnClickListener(this);

        cb1.setOnClickListener(this);
        cb2.setOnClickListener(this);
        cb3.setOnClickListener(this);
        cb4.setOnClickListener(this);
        cb5.setOnClickListener(this);
        cb6.setOnClickListener(this);
    }

    /**
     * Clears all six reason boxes and checks the one given, so the reasons act as a single-choice
     * group; any other tag leaves all unchecked.
     */
    private void reset(int tag) {
        cb1.setChecked(false);
        cb2.setChecked(false);
        cb3.setChecked(false);
        cb4.setChecked(false);
        cb5.setChecked(false);
        cb6.setChecked(false);
        switch (tag) {
            case 1:
                cb1.setChecked(true);
                break;
            case 2:
                cb2.setChecked(true);
                break;
            case 3:
                cb3.setChecked(true);
                break;
            case 4:
                cb4.setChecked(true);
                break;
            case 5:
                cb5.setChecked(true);
                break;
            case 6:
                cb6.setChecked(true);
                break;
        }
    }

    /**
     * True when any reason box is checked; submit refuses to continue without one.
     */
    private boolean checkReason() {
        boolean b = false;
        if (cb1.isChecked()) {
            b = true;
        } else if (cb2.isChecked()) {
            b = true;
        } else if (cb3.isChecked()) {
            b = true;
        } else if (cb4.isChecked()) {
            b = true;
        } else if (cb5.isChecked()) {
            b = true;
        } else if (cb6.isChecked()) {
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    /**
     * Maps the checked box to its reason text, and an empty string when none is checked; because
     * reset allows only one box, at most one branch sets the result.
     */
    private String returnReason() {
        String str = "";
        if (cb1.isChecked()) {
            str = "不想要了/不喜欢。";
        }
        if (cb2.isChecked()) {
            str = "信息填写有误。";
        }
        if (cb3.isChecked()) {
            str = "商品/服务不好。";
        }
        if (cb4.isChecked()) {
            str = "发货问题。";
        }
        if (cb5.isChecked()) {
            str = "发票问题。";
        }
        if (cb6.isChecked()) {
            str = "其他。";
        }
        return str;
    }

    /**
     * The 1 and 2 passed when tab1 and tab2 open their dialogs match the pos values checked here;
     * the chosen label is written straight into that tab's text, which submit later reads.
     */
    @Override
    public void onItemSelect(int pos, String itemString) {
        if (pos == 1) {
            tab1Txt.setText(itemString);
        } else if (pos == 2) {
            tab2Txt.setText(itemString);
        }
    }

    /**
     * Each reason row and its checkbox share one handler, so tapping either selects the same
     * reason.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
                // Airport orders never open the type dialog; the label is forced and the arrow
                // hidden again.
                if (refoundsNeedBean.airportOrder) {
                    tab1Txt.setText("退款退货");
                    fuwu_jiantou.setVisibility(View.INVISIBLE);
                    return;
                }
                // Orders limited to money-only refunds are offered only the "仅退款" choice; others
                // may also pick "退款退货".
                if (refoundsNeedBean.isOnlyTuiKuan) {
                    String[] tags={"仅退款"};
                    RefundSelectDialog typeDialog = new RefundSelectDialog(_mActivity, tags, 1);
                    typeDialog.setItemSelectListener(this);
                    typeDialog.show();
                } else {
                    String[] tags={"仅退款", "退款退货"};
                    RefundSelectDialog typeDialog = new RefundSelectDialog(_mActivity, tags, 1);
                    typeDialog.setItemSelectListener(this);
                    typeDialog.show();
                }
                break;
            case R.id.tab2:
                // Same restriction for goods state: money-only orders may pick only "未收货".
                if (refoundsNeedBean.isOnlyTuiKuan) {
                    String[] tags = {"未收货"};
                    RefundSelectDialog typeDialog = new RefundSelectDialog(_mActivity, tags, 2);
                    typeDialog.setItemSelectListener(this);
                    typeDialog.show();
                } else {
                    String[] tags = {"未收货", "已收货"};
                    RefundSelectDialog typeDialog = new RefundSelectDialog(_mActivity, tags, 2);
                    typeDialog.setItemSelectListener(this);
                    typeDialog.show();
                }
                break;
            // The price request started after this check calls submit once it sees isClickSubmit,
            // so the request uses the latest price and count.
            case R.id.goods_return_sure:
                isClickSubmit = true;
                mNumberLayout.doPass();
                break;
            case R.id.ll_1:
                reset(1);
                break;
            case R.id.cb_1:
                reset(1);
                break;

            case R.id.ll_2:
                reset(2);
                break;
            case R.id.cb_2:
                reset(2);
                break;

            case R.id.ll_3:
                reset(3);
                break;
            case R.id.cb_3:
                reset(3);
                break;

            case R.id.ll_4:
                reset(4);
                break;
            case R.id.cb_4:
                reset(4);
                break;

            case R.id.ll_5:
                reset(5);
                break;
            case R.id.cb_5:
                reset(5);
                break;

            case R.id.ll_6:
                reset(6);
                break;
            case R.id.cb_6:
                reset(6);
                break;

        }
    }


    /**
     * Reads the selected labels and free text, converts the labels to API codes, checks a reason
     * is chosen, then uploads pictures or posts directly.
     */
    private void submit() {
        String tab1 = tab1Txt.getText().toString();
        String tab2 = tab2Txt.getText().toString();
        String editString = editText.getText().toString();

        // Airport orders skip the empty-type check and always send "money".
        if (refoundsNeedBean.airportOrder) {
            tab1 = "money";
        } else if (tab1 == null || "".equals(tab1)) {
            ToastUtil.showBottom("请完善退货信息！");
            return;
        }
        // Ticket refunds use capitalised codes such as "MoneyAndGoods"; other orders use lower
        // camel case such as "moneyAndGoods". Labels that match neither choice pass through
        // unchanged.
        if (isTicket) {
            if (tab1.equals("仅退款")) {
                tab1 = "Money";
            }
            if (tab1.equals("退款退货")) {
                tab1 = "MoneyAndGoods";
            }
            if (tab2.equals("未收货")) {
                tab2 = "NotReceived";
            }
            if (tab2.equals("已收货")) {
                tab2 = "Received";
            }
        } else {
            if (tab1.equals("仅退款")) {
                tab1 = "money";
            }
            if (tab1.equals("退款退货")) {
                tab1 = "moneyAndGoods";
            }
            if (tab2.equals("未收货")) {
                tab2 = "notReceived";
            }
            if (tab2.equals("已收货")) {
                tab2 = "received";
            }

        }
        // Runs after the type mapping, so a missing reason stops submission with only a toast.
        if (!checkReason()) {
            ToastUtil.showCenter("请选择退款原因");
            return;
        }

        String choice = returnReason();

        info.refundType = tab1;
        // The chosen reason text is placed before the user's own text in one content field, e.g.
        // "其他。" followed by what was typed.
        info.content = choice + editString;


        // The loading dialog stays up until the upload or post callbacks dismiss it.
        showDialogLoading();
        //没有图片时直接提交
        if (uploadfileview.getListUrls().size() == 0) {
            submitInfo();
            return;
        } else {
            // Decoding and re-encoding bitmaps is slow, so compression runs off the main thread
            // and only the upload is posted back to the UI thread.
            new Thread(() -> {
                //压缩图片
                List<String> files = new ArrayList<>();
                files.addAll(compressImges(uploadfileview.getListUrls()));
                _mActivity.runOnUiThread(() -> subImages(files));
            }).start();
        }
    }

    /**
     * Fetches the refund amount for the given count and shows it as "¥" plus the amount when the
     * reply code is 200; a pending submit click is acted on and cleared here even when the code is
     * not 200.
     */
    private void getReturnPrice(int count) {
        showDialogLoading();
        HttpUtil.getInstance().getMallInterface().getReturnPrice(refoundsNeedBean.orderId, refoundsNeedBean.spuSid, refoundsNeedBean.skuSid, count)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<RetrunPriceBean>>() {
                    @Override
                    public void onCompleted() {
                        dismissDialogLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(ResponseBean<RetrunPriceBean> responseBean) {
                        dismissDialogLoading();
                        if (responseBean.getCode() == 200 && responseBean.getData() != null) {
                            tvMoney.setText("¥" + responseBean.getData().getRefundAmount());
                        }

                        // Only onNext calls submit, so a failed price request drops the pending
                        // submit without clearing isClickSubmit, and the next successful reply
                        // will submit.
                        if (isClickSubmit) {
                            submit();
                        }

                        isClickSubmit = false;
                    }
                });
    }

    /**
     * 上传多张图片
     */
    private void subImages(List<String> urls) {
        // Uploads the compressed files under the "SalesReturn" category, then posts the request
        // with the returned paths.
        HttpUtil.getInstance().uploadMallFile("SalesReturn", urls)
                .compose(RxUtils.rxSchedulerHelper())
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
                    public void onNext(UpImageBean responseBody) {
                        // At most the first three returned paths are stored, in order, as pic1Url
                        // to pic3Url; submitInfo is called even when the code is not 200, but an
                        // upload error ends the flow with a toast.
                        if (responseBody.getCode() == 200)
                            for (int i = 0; i < responseBody.getData().size(); i++) {
                                if (i == 0) {
                                    info.pic1Url = responseBody.getData().get(0).getPath();
                                }
                                if (i == 1) {
                                    info.pic2Url = responseBody.getData().get(1).getPath();
                                }
                                if (i == 2) {
                                    info.pic3Url = responseBody.getData().get(2).getPath();
                                }
                            }
                        //上传sku信息
                        submitInfo();
                    }
                });
    }

    /**
     * 提交申请
     */
    private void submitInfo() {
        // Posts info to the ticket or goods refund endpoint depending on isTicket; onCompleted and
        // onError dismiss the loading dialog.
        if (isTicket) {
            HttpUtil.getInstance().getIndexService()
                    .refundTicket(HttpUtil.createBody(info))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<BaseResponseBean>() {
                        @Override
                        public void onCompleted() {
                            dismissDialogLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissDialogLoading();
                        }

                        @Override
                        public void onNext(BaseResponseBean baseResponse) {
                            if (baseResponse.getCode() == 200) {
                                ToastUtil.showBottom("申请提交成功！");
                            } else {
                                ToastUtil.showBottom(baseResponse.getMessage());
                            }
                            // Ticket requests close the screen after the toast whatever the reply
                            // code.
                            pop();

                        }
                    });
        } else {
            HttpUtil.getInstance().getIndexService()
                    .refundGoods(HttpUtil.createBody(info))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<BaseResponseBean>() {
                        @Override
                        public void onCompleted() {
                            dismissDialogLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissDialogLoading();
                        }

                        @Override
                        public void onNext(BaseResponseBean baseResponse) {
                            // Goods requests show a tips dialog on success and close the screen
                            // only when it is tapped; on failure the server message is shown and
                            // the user stays on the form.
                            if (baseResponse.getCode() == 200) {
                                ReturnTipsDialog dialog = new ReturnTipsDialog(_mActivity);
                                dialog.setClickListener(() -> {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                        pop();
                                    }
                                });
                                dialog.show();
                            } else {
                                ToastUtil.showBottom(baseResponse.getMessage());
                            }
                        }
                    });
        }
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_order_sale;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; either accepted source closes the picture dialog
        // and adds one image path to the upload view.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ICON_FROM_ALBUM:
                    if (dialogPic != null) {
                        dialogPic.dismiss();
                    }
                    // The album returns a content Uri, which ImageFileUtils turns into a file path
                    // the compression step can open.
                    String path = new File(ImageFileUtils.getPath(_mActivity,
                            data.getData())).getAbsoluteFile()
                            .getAbsolutePath();// 照片的原始资源地址
                    uploadfileview.addImage(path);
                    break;
                case ICON_FROM_CAMERA:
                    if (dialogPic != null) {
                        dialogPic.dismiss();
                    }
                    // The camera writes to mOutputFile and returns no data, so the path comes from
                    // the saved field.
                    String camera = mOutputFile.getAbsolutePath().toString();
                    uploadfileview.addImage(camera);
                    break;
            }
        }
    }

    /**
     * Builds the picture source dialog: tag 1 asks for camera and storage permissions before
     * opening the camera, tag 2 asks for storage before opening the album, and a denial or error
     * shows a toast.
     */
    private void startDialog() {
        dialogPic = new AddPicDialog(_mActivity, tag -> {
            if (tag == 1) {
                new RxPermissions(OrderApplySaleFragment.this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(it -> {
                            if (it) {
                                openCamera();
                            } else {
                                ToastUtil.showBottom("请打开相机权限哦");
                            }
                        }, e -> {
                            ToastUtil.showBottom("请打开相机权限哦");
                        });

            }
            if (tag == 2) {
                new RxPermissions(OrderApplySaleFragment.this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(it -> {
                            if (it) {
                                openAlbum();
                            } else {
                                ToastUtil.showBottom("请打开储存权限哦");
                            }
                        }, e -> {
                            ToastUtil.showBottom("请打开储存权限哦");
                        });

            }
        });
        dialogPic.show();
    }

    /**
     * Starts any image picker; the result comes back as ICON_FROM_ALBUM.
     */
    public void openAlbum() {
        Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
        intent2.setType("image/*");
        startActivityForResult(intent2, ICON_FROM_ALBUM);
    }

    public void openCamera() {
        // A new file named by the current milliseconds is used for each capture, so earlier photos
        // are not overwritten.
        mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
        Uri uri = Uri.parse("file://" + mOutputFile.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //以下判断是兼容7.0 intent 启动相机
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /**7.0以上要通过FileProvider将File转化为Uri*/
            uri = FileProvider.getUriForFile(_mActivity,
                    "shop.much.yanwei.fileprovider",
                    new File(uri.getPath() == null ? uri.toString() : uri.getPath()));
            /**7.0以上要添加这个一个intent flag用于授予一个临时的权限确保相机应用在试图使用此 Uri 时有读写权限*/
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The camera app writes the full image to this Uri, which onActivityResult then reads
        // through mOutputFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, ICON_FROM_CAMERA);

    }


    /**
     * Set by the submit button and cleared in the next price reply, linking the stepper check to
     * submit.
     */
    boolean isClickSubmit = false;

    /**
     * Given to the upload view in initGoodsInfo; calling it opens the picture source dialog.
     */
    Callback callback = new Callback() {
        @Override
        public void callback() {
            startDialog();
        }
    };

    /**
     * Encodes the bitmap to JPEG at the given quality in memory and decodes it back, so the result
     * carries that quality's loss.
     */
    private Bitmap compressImage(Bitmap image, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //压缩到输出流中去
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        //输入转化为Bitmap
        Bitmap bitmap = BitmapFactory.decodeStream(
                new ByteArrayInputStream(baos.toByteArray()),
                null,
                null);
        return bitmap;
    }

    /**
     * 压缩图片
     */
    private List<String> compressImges(List<String> urls) {
        // Makes one reduced JPEG per input path in sdPath and returns the new paths in input
        // order; a file whose write fails is left out.
        Bitmap bitmapCompress;
        List<String> files = new ArrayList<>();
        for (String url : urls) {
            File fileForSize = new File(url);
            // The size is truncated to whole kilobytes, so a 150 KB file gives 150 and anything
            // below 1 KB gives 0.
            int kb = (int) fileForSize.length() / 1024;
            // Quality is 10000 divided by the size in KB: 200 KB gives 50, 500 KB gives 20, and
            // 101 KB gives 99, while files of 100 KB or less keep quality 100.
            if (kb > 100) {
                //按文件大小降低压缩质量
                int times = 10000 / kb;
                bitmapCompress = compressImage(BitmapFactory.decodeFile(url), times);
            } else {
                //当图片小于100kb 就不压缩
                bitmapCompress = compressImage(BitmapFactory.decodeFile(url), 100);
            }
            // Names use the current milliseconds, so two files compressed in the same millisecond
            // would get the same name.
            File file = new File(sdPath, System.currentTimeMillis() + ".png");
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(
                        new FileOutputStream(file));
                // The decoded bitmap is encoded again at the same quality, so large files are
                // compressed twice before writing.
                bitmapCompress.compress(Bitmap.CompressFormat.JPEG, kb > 100 ? 10000 / kb : 100, bos);
                files.add(file.getAbsolutePath());
                bos.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // The stream is closed whether or not the write succeeded.
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return files;
    }

}
