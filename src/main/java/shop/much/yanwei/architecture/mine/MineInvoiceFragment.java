/*
 * Lets the user pick the invoice kind for an order (none, electronic, paper normal or VAT special)
 * and a person or company title, and edit the recipient address or email, then on save posts the
 * edited InvoiceToOrderBean on EventBus and pops the page. Starting values come from the fragment
 * arguments. A server call loads the user's saved invoice profile (InvoicePost), and EventBus
 * events bring back a newly chosen AddressBean or an edited profile. The single bean chuanInvoice
 * is shared state that setNormalRed, the radio-group listener, initAreaInfo and initInvoiceInfo
 * all mutate in place before it is posted.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m7.imkfsdk.utils.RegexUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.bean.InvoicePost;
import shop.much.yanwei.architecture.mine.bean.InvoiceRoot;
import shop.much.yanwei.architecture.shop.bean.InvoiceToOrderBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.ui.WebDialogFragment;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.TextTab;

public class MineInvoiceFragment extends BaseMainFragment implements View.OnClickListener {
    @BindView(R.id.tab_address)
    TextTab tabAddress;
    @BindView(R.id.title_back)
    TextView tvBack;
    @BindView(R.id.title_content)
    TextView tvTitle;
    @BindView(R.id.title_right)
    TextView tvRight;
    @BindView(R.id.object_type)
    RadioGroup objectType;
    @BindView(R.id.address_name)
    TextView addressName;
    @BindView(R.id.address_phone)
    TextView addressPhone;
    @BindView(R.id.address_des)
    TextView addressDes;
    @BindView(R.id.elect_invoice_btn)
    CheckedTextView electInvoiceBtn;
    @BindView(R.id.invoice_btn)
    CheckedTextView invoiceBtn;
    @BindView(R.id.second_btn)
    CheckedTextView btSecond;
    @BindView(R.id.third_btn)
    CheckedTextView btThird;
    @BindView(R.id.select_group)
    View selectGroup;
    @BindView(R.id.bt_alter)
    View btAlter;
    @BindView(R.id.rl_address)
    View rlAddress;
    @BindView(R.id.et_danwei)
    TextView etCompany;
    @BindView(R.id.et_shibie_code)
    TextView etShibieCode;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_bank)
    TextView etBank;
    @BindView(R.id.et_bank_code)
    TextView etBankCode;
    @BindView(R.id.object_type_1)
    RadioButton btPerson;
    @BindView(R.id.activity_start_ad_main)
    LinearLayout activityStartAdMain;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.email_layout)
    LinearLayout emailLayout;
    @BindView(R.id.custom_invoice)
    View customVoice;
    @BindView(R.id.email_txt)
    TextView emailTv;
    @BindView(R.id.open_invoice_hint)
    View openInvoiceHint;
    /**
     * Argument keys written by newInstance and read back in onCreate; the two sides must use the
     * same constants.
     */
    private static final String KEY_INVOICE = "key_invoice_info";
    private static final String KEY_INVOICE_BEAN = "key_invoice_bean";
    private static final String KEY_ADDRESS_BEAN = "key_address_bean";
    /**
     * These names are what chuanInvoice.titleName holds, and what initView, initSwitchView and
     * initChuanInvoice compare against to restore a selection.
     */
    private static final String NONE_INVOICE_NAME = "不需要发票";
    private static final String ELECT_INVOICE_NAME = "电子普通发票";
    private static final String NORMAL_INVOICE_NAME = "普通发票";
    private static final String TAX_INVOICE_NAME = "增值税专用发票";
    /**
     * Server type codes: none 0, normal 1, tax 2, electronic 3. They differ from setNormalRed's
     * own 1–4 argument, so setNormalRed(1) stores invoiceType 3.
     */
    private static final int NONE_INVOICE_TYPE = 0;
    private static final int ELECT_INVOICE_TYPE = 3;
    private static final int NORMAL_INVOICE_TYPE = 1;
    private static final int TAX_INVOICE_TYPE = 2;

    WebDialogFragment dialogFragment;
    /**
     * Allowed invoice kinds as a string of digits matching the type codes, for example "13" shows
     * the normal and electronic buttons and hides the tax one; null or empty leaves every button
     * as laid out.
     */
    private String invoiceInfo;

    /**
     * Written into chuanInvoice.normalInvoice; the value 0 is used there instead for tax and for
     * no invoice.
     */
    private static final int PERSON_INVOICE_TYPE = 1;
    private static final int COMPANY_INVOICE_TYPE = 2;
    //个人or公司 1、2
    int personOrCompany = PERSON_INVOICE_TYPE;
    /**
     * Replaced by an empty bean in initView when no argument was passed, so later code can assume
     * it is non-null.
     */
    private InvoiceToOrderBean chuanInvoice;
    private AddressBean areaInfo;

    /**
     * Any of the three values may be null; onCreate then reads null back, and initView handles a
     * null bean or a null address.
     */
    public static MineInvoiceFragment newInstance(String invoiceInfo, InvoiceToOrderBean invoiceBean, AddressBean areaId) {
        MineInvoiceFragment fragment = new MineInvoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_INVOICE, invoiceInfo);
        bundle.putSerializable(KEY_INVOICE_BEAN, invoiceBean);
        bundle.putParcelable(KEY_ADDRESS_BEAN, areaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null.
        if (getArguments() != null) {
            areaInfo = getArguments().getParcelable(KEY_ADDRESS_BEAN);
            invoiceInfo = getArguments().getString(KEY_INVOICE);
            chuanInvoice = (InvoiceToOrderBean) getArguments().getSerializable(KEY_INVOICE_BEAN);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initView, so each created view holds exactly one
        // registration; greenrobot EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers for events first, then fills the recipient area. If the passed bean already has an
     * invoiceName from an earlier save, its stored values are shown (for the electronic kind
     * invoiceAddress holds the email); otherwise the values are copied from the address bean. When
     * no address is present, nothing is prefilled and a prompt is shown on the address tab.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        if (chuanInvoice == null) {
            chuanInvoice = new InvoiceToOrderBean();
        }
        if (areaInfo == null) {
            tabAddress.setDesS("请编辑收件信息");
        } else {
            tabAddress.setDesS("");
            if (!TextUtils.isEmpty(chuanInvoice.invoiceName)) {
                if (ELECT_INVOICE_NAME.equals(chuanInvoice.titleName)) {
                    emailTv.setText("" + chuanInvoice.invoiceAddress);
                } else {
                    addressName.setText("" + chuanInvoice.invoiceName);
                    addressPhone.setText("" + chuanInvoice.invoicePhone);
                    addressDes.setText("" + chuanInvoice.invoiceAddress);
                    rlAddress.setVisibility(View.VISIBLE);
                }
            } else {
                initAreaInfo();
            }
        }
        initViews();
        getNetData();
    }

    /**
     * Used only when the profile fetch fails or returns no entries. It maps titleName onto
     * setNormalRed codes; an empty or unknown name falls back to code 4. Example: a titleName
     * equal to NORMAL_INVOICE_NAME calls setNormalRed(2), which stores invoiceType 1.
     */
    private void initSwitchView() {
        //初始化没有数据时
        if (!TextUtils.isEmpty(chuanInvoice.titleName)) {
            if (ELECT_INVOICE_NAME.equals(chuanInvoice.titleName)) {
                setNormalRed(1);
                emailTv.setText(chuanInvoice.invoiceAddress);

            } else if (NORMAL_INVOICE_NAME.equals(chuanInvoice.titleName)) {
                setNormalRed(2);
            } else if (TAX_INVOICE_NAME.equals(chuanInvoice.titleName)) {
                setNormalRed(3);
            } else {
                setNormalRed(4);
            }
        } else {
            setNormalRed(4);
        }
    }

    /**
     * Wires listeners after initView has ensured chuanInvoice exists, because the radio listener
     * writes into it.
     */
    private void initViews() {
        tvTitle.setText("发票信息");
        tvRight.setText(R.string.save);
        tabAddress.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        electInvoiceBtn.setOnClickListener(this);
        invoiceBtn.setOnClickListener(this);
        btSecond.setOnClickListener(this);
        btThird.setOnClickListener(this);
        btAlter.setOnClickListener(this);
        openInvoiceHint.setOnClickListener(this);

        // Also fires on the programmatic objectType.check calls in initChuanInvoice and
        // setNormalRed, but only when the checked id actually changes. Choosing the person title
        // drops the tax code. Choosing the company title shows the company block when a profile is
        // loaded, or otherwise the hint that links to the profile page.
        objectType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.object_type_1:
                    customVoice.setVisibility(View.GONE);
                    chuanInvoice.normalInvoice = PERSON_INVOICE_TYPE;
                    personOrCompany = PERSON_INVOICE_TYPE;
                    chuanInvoice.invoiceTaxCode = null;
                    openInvoiceHint.setVisibility(View.GONE);
                    break;
                case R.id.object_type_2:
                    if (invoicePost == null) {
                        openInvoiceHint.setVisibility(View.VISIBLE);
                    } else {
                        customVoice.setVisibility(View.VISIBLE);
                        openInvoiceHint.setVisibility(View.GONE);
                    }
                    chuanInvoice.normalInvoice = COMPANY_INVOICE_TYPE;
                    personOrCompany = COMPANY_INVOICE_TYPE;
                    if (invoicePost != null) {
                        chuanInvoice.invoiceTaxCode = invoicePost.taxpayerNum;
                    }
                    break;
                default:
                    break;
            }
        });
        // contains() tests single characters: 1 is normal, 2 is tax and 3 is electronic. The
        // no-invoice button is never hidden here.
        if (!TextUtils.isEmpty(invoiceInfo)) {
            //普通发票
            if (invoiceInfo.contains("1")) {
                invoiceBtn.setVisibility(View.VISIBLE);
            } else {
                invoiceBtn.setVisibility(View.GONE);
            }
            //增值税
            if (invoiceInfo.contains("2")) {
                btSecond.setVisibility(View.VISIBLE);
            } else {
                btSecond.setVisibility(View.GONE);
            }
            //电子发票
            if (invoiceInfo.contains("3")) {
                electInvoiceBtn.setVisibility(View.VISIBLE);
            } else {
                electInvoiceBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Kept on the fragment and not on the view, so only the first fetch that returns data restores
     * the selection from chuanInvoice; later responses only refresh the profile fields.
     */
    boolean onlyOne = true;

    /**
     * Shows loading until a response arrives. On failure or an empty list the selection comes from
     * initSwitchView; when a profile exists it comes from initChuanInvoice instead. onError leaves
     * invoicePost as it was.
     */
    private void getNetData() {
        showLoading();
        HttpUtil.getInstance().getApiService()
                .getUserInvoice(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<InvoiceRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        initSwitchView();
                        showContent();

                    }

                    @Override
                    public void onNext(InvoiceRoot root) {
                        if (root.data != null && root.data.size() > 0) {
                            // Only the first returned profile is used; any further entries are
                            // ignored.
                            invoicePost = root.data.get(0);
                            initInvoiceInfo();
                            if (onlyOne) {
                                onlyOne = false;
                                initChuanInvoice();
                            }
                        } else {
                            initSwitchView();
                        }
                        showContent();
                    }
                });
    }

    /**
     * Copies the address into the recipient views and into the bean. Area name and street are
     * joined with no separator, so "X District" plus "No. 5" is stored as "X DistrictNo. 5". For
     * the electronic kind, invoiceAddress is later overwritten by the email on save.
     */
    public void initAreaInfo() {
        if (areaInfo == null) {
            return;
        }
        addressName.setText("" + areaInfo.getName());
        addressPhone.setText("" + areaInfo.getMobile());
        addressDes.setText(areaInfo.getAreaMergedName() + areaInfo.getAddress());
        rlAddress.setVisibility(View.VISIBLE);
        chuanInvoice.invoiceName = areaInfo.getName();
        chuanInvoice.invoiceAddress = areaInfo.getAreaMergedName() + areaInfo.getAddress();
        chuanInvoice.invoicePhone = areaInfo.getMobile();
        chuanInvoice.invoiceAreaId = areaInfo.getDistrictSid();
        chuanInvoice.invoiceMergerName = areaInfo.getAreaMergedName();
    }

    /**
     * Null means no saved profile. It decides between the hint and the company block, and whether
     * save is blocked for a company title.
     */
    private InvoicePost invoicePost;
    //数据库有才设置
    public void initInvoiceInfo() {
        if (invoicePost == null) {
            return;
        }
        invoicePost.userSid = AppConfig.getInstance().getUserSid();
        etCompany.setText(invoicePost.company);
        etShibieCode.setText(invoicePost.taxpayerNum);
        etAddress.setText(invoicePost.registerAddr);
        etPhone.setText(invoicePost.registerPhone);
        etBank.setText(invoicePost.bankOfDeposit);
        etBankCode.setText(invoicePost.bankAccount);
        chuanInvoice.invoiceTaxCode = invoicePost.taxpayerNum;
        chuanInvoice.registerAddr = invoicePost.registerAddr;
        chuanInvoice.bankOfDeposit = invoicePost.bankOfDeposit;
        chuanInvoice.registerPhone = invoicePost.registerPhone;
        chuanInvoice.bankAccount = invoicePost.bankAccount;
        chuanInvoice.company = invoicePost.company;
    }

    //传过来的有数据则设置  以提交时为准
    private void initChuanInvoice() {
        if (chuanInvoice.titleName != null) {
            if (ELECT_INVOICE_NAME.equals(chuanInvoice.titleName)) {
                btSecond.setChecked(false);
                btThird.setChecked(false);
                invoiceBtn.setChecked(false);
                electInvoiceBtn.setChecked(true);

                if (chuanInvoice.normalInvoice == PERSON_INVOICE_TYPE) {
                    objectType.check(R.id.object_type_1);
                    customVoice.setVisibility(View.GONE);
                    chuanInvoice.normalInvoice = PERSON_INVOICE_TYPE;
                    chuanInvoice.invoiceType = ELECT_INVOICE_TYPE;
                    personOrCompany = PERSON_INVOICE_TYPE;
                    chuanInvoice.invoiceTaxCode = null;
                    selectGroup.setVisibility(View.VISIBLE);
                    openInvoiceHint.setVisibility(View.GONE);
                } else if (chuanInvoice.normalInvoice == COMPANY_INVOICE_TYPE) {
                    objectType.check(R.id.object_type_2);
                    if (invoicePost == null) {
                        openInvoiceHint.setVisibility(View.VISIBLE);
                    } else {
                        customVoice.setVisibility(View.VISIBLE);
                        openInvoiceHint.setVisibility(View.GONE);
                    }
                    selectGroup.setVisibility(View.VISIBLE);
                    chuanInvoice.normalInvoice = COMPANY_INVOICE_TYPE;
                    chuanInvoice.invoiceType = ELECT_INVOICE_TYPE;
                    personOrCompany = COMPANY_INVOICE_TYPE;
                    if (invoicePost != null) {
                        chuanInvoice.invoiceTaxCode = invoicePost.taxpayerNum;
                    }
                }
                // For the electronic kind, invoiceAddress carries the email from the earlier save.
                emailTv.setText(chuanInvoice.invoiceAddress);

            } else if (NORMAL_INVOICE_NAME.equals(chuanInvoice.titleName)) {

                if (chuanInvoice.normalInvoice == PERSON_INVOICE_TYPE) {
                    objectType.check(R.id.object_type_1);
                    customVoice.setVisibility(View.GONE);
                    chuanInvoice.normalInvoice = PERSON_INVOICE_TYPE;
                    chuanInvoice.invoiceType = NORMAL_INVOICE_TYPE;
                    personOrCompany = PERSON_INVOICE_TYPE;
                    chuanInvoice.invoiceTaxCode = null;
                    selectGroup.setVisibility(View.VISIBLE);
                    openInvoiceHint.setVisibility(View.GONE);
                } else if (chuanInvoice.normalInvoice == COMPANY_INVOICE_TYPE) {
                    objectType.check(R.id.object_type_2);
                    if (invoicePost == null) {
                        openInvoiceHint.setVisibility(View.VISIBLE);
                    } else {
                        customVoice.setVisibility(View.VISIBLE);
                        openInvoiceHint.setVisibility(View.GONE);
                    }
                    selectGroup.setVisibility(View.VISIBLE);
                    chuanInvoice.normalInvoice = COMPANY_INVOICE_TYPE;
                    chuanInvoice.invoiceType = NORMAL_INVOICE_TYPE;
                    personOrCompany = COMPANY_INVOICE_TYPE;
                    if (invoicePost != null) {
                        chuanInvoice.invoiceTaxCode = invoicePost.taxpayerNum;
                    }
                }
                btSecond.setChecked(false);
                btThird.setChecked(false);
                invoiceBtn.setChecked(true);
                electInvoiceBtn.setChecked(false);
            } else if (TAX_INVOICE_NAME.equals(chuanInvoice.titleName)) {
                // The VAT special invoice is company-only, so the person option is hidden and the
                // company radio is forced.
                objectType.check(R.id.object_type_2);
                btPerson.setVisibility(View.GONE);
                if (invoicePost == null) {
                    openInvoiceHint.setVisibility(View.VISIBLE);
                } else {
                    selectGroup.setVisibility(View.VISIBLE);
                    customVoice.setVisibility(View.VISIBLE);
                    openInvoiceHint.setVisibility(View.GONE);
                }

                setNormalRed(3);
            } else {
                setNormalRed(4);
            }
        } else {
            setNormalRed(4);
        }
    }

    /**
     * Codes: 1 electronic, 2 normal, 3 tax, 4 none. Only code 1 shows the email layout instead of
     * the address layout. Each case checks just its own button and writes titleName, invoiceType
     * and normalInvoice. Example: current 2 with personOrCompany 2 gives titleName
     * NORMAL_INVOICE_NAME, invoiceType 1 and normalInvoice 2.
     */
    private void setNormalRed(int current) {
        if (current == 1) {
            addressLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
        }
        switch (current) {
            case 1:
                electInvoiceBtn.setChecked(true);
                btSecond.setChecked(false);
                btThird.setChecked(false);
                invoiceBtn.setChecked(false);
                chuanInvoice.titleName = ELECT_INVOICE_NAME;
                chuanInvoice.invoiceType = ELECT_INVOICE_TYPE;
                chuanInvoice.normalInvoice = personOrCompany;
                btPerson.setVisibility(View.VISIBLE);
                selectGroup.setVisibility(View.VISIBLE);
                break;
            case 2:
                electInvoiceBtn.setChecked(false);
                invoiceBtn.setChecked(true);
                btSecond.setChecked(false);
                btThird.setChecked(false);
                chuanInvoice.titleName = NORMAL_INVOICE_NAME;
                chuanInvoice.invoiceType = NORMAL_INVOICE_TYPE;
                chuanInvoice.normalInvoice = personOrCompany;
                btPerson.setVisibility(View.VISIBLE);
                selectGroup.setVisibility(View.VISIBLE);
                break;
            case 3:
                electInvoiceBtn.setChecked(false);
                invoiceBtn.setChecked(false);
                btSecond.setChecked(true);
                btThird.setChecked(false);
                chuanInvoice.invoiceType = TAX_INVOICE_TYPE;
                chuanInvoice.titleName = TAX_INVOICE_NAME;
                // Set before objectType.check below. If the radio was on person, the check fires
                // the listener, which overwrites normalInvoice and personOrCompany with 2; if it
                // was already on company, nothing fires and 0 stays. This is why the save check
                // accepts either 0 or 2.
                chuanInvoice.normalInvoice = 0;
                if (invoicePost == null) {
                    openInvoiceHint.setVisibility(View.VISIBLE);
                } else {
                    openInvoiceHint.setVisibility(View.GONE);
                    customVoice.setVisibility(View.VISIBLE);
                    chuanInvoice.invoiceTaxCode = invoicePost.taxpayerNum;
                }
                objectType.check(R.id.object_type_2);
                btPerson.setVisibility(View.GONE);
                selectGroup.setVisibility(View.VISIBLE);
                break;
            case 4:
                electInvoiceBtn.setChecked(false);
                invoiceBtn.setChecked(false);
                btSecond.setChecked(false);
                btThird.setChecked(true);
                // Clears the type fields and hides the title group, but leaves the address and
                // company values in the bean.
                chuanInvoice.normalInvoice = 0;
                chuanInvoice.invoiceType = 0;
                chuanInvoice.titleName = NONE_INVOICE_NAME;
                selectGroup.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Save validates by invoiceType. Electronic needs an email that passes RegexUtils.checkEmail,
     * and that email is stored in invoiceAddress. Normal and tax need an address, and with no
     * loaded profile they also need the company title to be unselected. Type 0 (no invoice) is
     * posted without checks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                pop();
                break;
            case R.id.title_right:
                if (chuanInvoice.invoiceType == ELECT_INVOICE_TYPE) {
                    String email = emailTv.getText().toString();
                    if (!RegexUtils.checkEmail(email)) {
                        ToastUtil.showBottom("请输入正确的邮箱地址");
                        return;
                    } else {
                        chuanInvoice.invoiceAddress = email;
                    }

                } else if (chuanInvoice.invoiceType == NORMAL_INVOICE_TYPE || chuanInvoice.invoiceType == TAX_INVOICE_TYPE) {
                    if (areaInfo == null) {
                        ToastUtil.showBottom("请先填写收件地址");
                        return;
                    } else {
                        //不是初始化  开发票信息公司为选中
                        if (invoicePost == null) {
                            // normalInvoice 0 covers the tax kind (see setNormalRed) and 2 covers
                            // a company title; both require a profile when the company radio is
                            // checked.
                            if ((chuanInvoice.normalInvoice == 0 || chuanInvoice.normalInvoice == 2)
                                    && objectType.getCheckedRadioButtonId() == R.id.object_type_2) {
                                ToastUtil.showBottom("请先设置开票信息");
                                return;
                            }
                        }
                    }
                }

                // The whole edited bean is posted to whatever subscribes to InvoiceToOrderBean
                // before leaving the page.
                EventBus.getDefault().post(chuanInvoice);
                pop();
                break;
            case R.id.tab_address:
                // Passes the current address sid, or an empty string when there is none. A chosen
                // AddressBean posted on EventBus comes back through onAddressEvent.
                start(AddressManagerFragment.newInstance(areaInfo != null ? areaInfo.getSid() : "", true));
                break;
            case R.id.invoice_btn:
                setNormalRed(2);
                break;
            case R.id.elect_invoice_btn:
                setNormalRed(1);
                break;
            case R.id.third_btn:
                setNormalRed(4);
                break;
            case R.id.second_btn:
                setNormalRed(3);
                break;
            case R.id.bt_alter:
            // Both open profile management; an InvoicePost posted on EventBus comes back through
            // onInvoicePostEvent.
            case R.id.open_invoice_hint:
                start(MineInvoiceManagerFragment.newInstance());
                break;

        }
    }

    /**
     * The dialog is created once and reused. The checks keep a quick second tap from showing it
     * again while it is already added or still being removed.
     */
    @OnClick(R.id.activity_start_ad_main)
    void onBillClick() {
        //显示
        if (dialogFragment == null) {
            dialogFragment = WebDialogFragment.newInstance("invoice-notice.html");
        }

        if (!dialogFragment.isAdded() && !dialogFragment.isVisible() && !dialogFragment.isRemoving()) {
            dialogFragment.show(getChildFragmentManager(), "WebDialogFragment");
        }
    }

    /**
     * Runs on the main thread because it updates views. It replaces the address and refreshes the
     * recipient area but does not change the kind selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressBean areaInfo) {
        this.areaInfo = areaInfo;
        initAreaInfo();
    }

    /**
     * Replaces the profile and refills the company fields. The hint and company-block visibility
     * only update on the next kind or title change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoicePostEvent(InvoicePost invoicePost) {
        this.invoicePost = invoicePost;
        initInvoiceInfo();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_invoice;

    }

}
