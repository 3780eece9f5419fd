/*
 * Shows and edits the user's invoice details: company, taxpayer number, registered address and
 * phone, bank and account. initView first requests the user's saved invoice records, and when at
 * least one comes back it keeps the first as invoicePost and fills the six fields from it. It then
 * wires the title buttons. Saving validates the fields, copies them into invoicePost (creating one
 * if the load gave none) and sends it to the server; on a 200 code it posts invoicePost on the
 * EventBus and closes the page. invoicePost is the state shared by loading and saving, so a save
 * after a successful load updates that same object.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.InvoicePost;
import shop.much.yanwei.architecture.mine.bean.InvoiceRoot;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.ui.WebDialogFragment;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 发票信息管理
 */
public class MineInvoiceManagerFragment extends BaseMainFragment {
    /**
     * Both the load callback and the save handler read these six fields directly.
     */
    @BindView(R.id.et_danwei)
    EditText etDanwei;
    @BindView(R.id.et_shibie_code)
    EditText etShibieCode;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_bank_code)
    EditText etBankCode;

    /**
     * Null until the load returns a record or the user first saves; the same object is reused
     * across saves.
     */
    InvoicePost invoicePost;


    /**
     * Created on the first tap of the rule link and reused after that.
     */
    private WebDialogFragment dialogFragment;

    /**
     * Attaches an empty Bundle, so getArguments() returns non-null even though no keys are read.
     */
    public static MineInvoiceManagerFragment newInstance() {

        Bundle args = new Bundle();

        MineInvoiceManagerFragment fragment = new MineInvoiceManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void initView() {
        getHttpData();
        initListener();
    }

    private void getHttpData() {
        HttpUtil.getInstance().getApiService().getUserInvoice(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<InvoiceRoot>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(InvoiceRoot invoiceRoot) {
                // Only the first entry of data is used; a null or empty list leaves the fields
                // blank and invoicePost null.
                if (invoiceRoot.data == null || invoiceRoot.data.size() == 0) {
                    return;
                }
                invoicePost =  invoiceRoot.data.get(0);
                // userSid is set from the local config rather than kept from the response, so a
                // later save carries the current user's id.
                invoicePost.userSid =  AppConfig.getInstance().getUserSid();
                etDanwei.setText(invoicePost.company);
                etShibieCode.setText(invoicePost.taxpayerNum);
                etAddress.setText(invoicePost.registerAddr);
                etPhone.setText(invoicePost.registerPhone);
                etBank.setText(invoicePost.bankOfDeposit);
                etBankCode.setText(invoicePost.bankAccount);

            }
        });
    }

    private void initListener() {
        // 保存按钮
        getRootView().findViewById(R.id.title_right).setOnClickListener(view -> {
            // When the load found nothing, a fresh object is created so a first-time entry can
            // still be saved.
            if (invoicePost == null) {
                invoicePost = new InvoicePost();
            }
            invoicePost.userSid =  AppConfig.getInstance().getUserSid();
            // Checks run in on-screen field order and stop at the first failure, so the user sees
            // one message at a time.
            if(isEmpty(etDanwei.getText())){
                ToastUtil.showBottom("单位不能为空");
                return;
            }
            // The taxpayer number must be 15, 18 or 20 characters long; for example, 17 characters
            // shows the error while 18 passes. Only the length is checked, not the characters.
            if (isEmpty(etShibieCode.getText())||
                    (etShibieCode.getText().toString().length()!=15&&etShibieCode.getText().toString().length()!=18&&etShibieCode.getText().toString().length()!=20)){
                ToastUtil.showBottom("纳说人识别码有误，请检查");
                return;
            }
            if(isEmpty(etAddress.getText())){
                ToastUtil.showBottom("注册地址不能为空");
                return;
            }
            if(isEmpty(etPhone.getText())){
                ToastUtil.showBottom("注册电话不能为空");
                return;
            }
            if(isEmpty(etBank.getText())){
                ToastUtil.showBottom("开户银行不能为空");
                return;
            }
            if(isEmpty(etBankCode.getText())){
                ToastUtil.showBottom("银行账户不能为空");
                return;
            }
            // Values are copied only after every check passes, so a rejected save leaves
            // invoicePost's form values as they were.
            invoicePost.company = etDanwei.getText().toString();
            invoicePost.registerAddr = etAddress.getText().toString();
            invoicePost.registerPhone = etPhone.getText().toString();
            invoicePost.bankOfDeposit = etBank.getText().toString();
            invoicePost.bankAccount = etBankCode.getText().toString();
            invoicePost.taxpayerNum = etShibieCode.getText().toString();
            HttpUtil.getInstance().getApiService().invoiceSaveOrUpdate(HttpUtil.createBody(invoicePost))
                    .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<BaseResponseBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A request failure keeps the page open with the typed values intact.
                    ToastUtil.showBottom("保存失败，请重试");
                }

                @Override
                public void onNext(BaseResponseBean baseBean) {
                    // Other codes do nothing, so the page stays open and the user gets
                    // no message.
                    if (baseBean.getCode() == 200) {
                        // The same invoicePost object is posted, so subscribers receive the values
                        // just saved; the keyboard is hidden before pop so it does not stay over
                        // the previous page.
                        EventBus.getDefault().post(invoicePost);
                        hideSoftInput();
                        pop();
                    }
                }
            });

        });

        getRootView().findViewById(R.id.title_back).setOnClickListener(view -> {
            hideSoftInput();
            pop();
        });
        // Shows the rule page taxpayer-ID.html in a dialog. The isAdded/isVisible/isRemoving check
        // keeps repeated taps from showing the same dialog fragment again while it is already
        // attached, which the fragment manager rejects.
        getRootView().findViewById(R.id.show_shibie_rule).setOnClickListener(view -> {
            hideSoftInput();
            if (dialogFragment == null) {
                dialogFragment = WebDialogFragment.newInstance("taxpayer-ID.html");
            }
            if (!dialogFragment.isAdded() && !dialogFragment.isVisible() && !dialogFragment.isRemoving()) {
                dialogFragment.show(getChildFragmentManager(), "WebDialogFragment");
            }
        });
    }


    /**
     * Treats null or zero-length text as empty; text made only of spaces counts as filled.
     */
    private boolean isEmpty(Editable text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayout() {
        // This layout must contain title_right, title_back and show_shibie_rule, because
        // initListener looks them up and sets listeners without null checks.
        return R.layout.fragment_mine_invoice_manager;
    }
}
