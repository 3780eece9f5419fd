/*
 * Shows a single refund request: the product, the amounts, the reason, a status banner, the return
 * address or shipment, and the refund timeline. It also lets the user revoke or modify the
 * request, open the order, or enter return logistics. The fragment builds a RefundDetailPresenter
 * with itself as the listener and reads the refund id from its arguments. Each time it becomes
 * visible it asks the presenter for the detail, and the answers come back through the
 * OnRefundListener callbacks implemented here. onRefundDetail stores the detail, requests the
 * timeline and turns the refund state string into a numeric code for setRefundStatus, which may
 * request tracking data. The stored detail is then read by every click handler.
 */
package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.order.bean.RefoundsNeedBean;
import shop.much.yanwei.architecture.order.bean.RefundDetail;
import shop.much.yanwei.architecture.order.bean.RefundProcess;
import shop.much.yanwei.architecture.order.bean.Tracks;
import shop.much.yanwei.architecture.order.presenter.RefundDetailPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

public class OrderRefundDetailFragment extends BaseMainFragment implements RefundDetailPresenter.OnRefundListener {

    /**
     * Argument key under which newInstance stores the refund id and onCreate reads it back.
     */
    public static final String KEY_REFUND_ID = "refund_id";
    /**
     * Created in the constructor, so it already exists when onSupportVisible first runs; it
     * reports its results back into this fragment.
     */
    private RefundDetailPresenter mPresenter;
    private String orderRefundId;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.detail_format)
    TextView detailFormat;
    @BindView(R.id.detail_num)
    TextView detailNumber;
    @BindView(R.id.detail_image)
    ImageView detailImage;
    @BindView(R.id.refund_status_iv)
    ImageView refundStatusIv;
    @BindView(R.id.refund_status_tv)
    TextView refundStatusTv;
    @BindView(R.id.refund_hint_top)
    TextView refundHintTopTv;
    @BindView(R.id.refund_hint_bottom)
    TextView refundHintBottomTv;
    @BindView(R.id.refund_num_tv)
    TextView refundNumTv;
    @BindView(R.id.refund_apply_time)
    TextView refundTimeTv;
    @BindView(R.id.refund_reason_tv)
    TextView refundReasonTv;
    @BindView(R.id.refund_way_tv)
    TextView refundWayTv;
    @BindView(R.id.revoke_btn)
    TextView revokeBtn;
    @BindView(R.id.modify_refund_btn)
    TextView modifyBtn;
    @BindView(R.id.right_check)
    CheckBox mRightCheckBox;
    @BindView(R.id.refund_money_tv)
    TextView refundMoneyTv;
    @BindView(R.id.address_content)
    TextView mRefundAddressContent;
    @BindView(R.id.address_layout)
    LinearLayout mRefundAddressLayout;
    @BindView(R.id.refund_process_layout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.apply_refund_time)
    TextView applyRefundTimeTv;
    @BindView(R.id.success_refund_time)
    TextView successRefundTimeTv;
    @BindView(R.id.refund_end_tv)
    TextView refundEndTv;
    @BindView(R.id.line)
    View processLine;
    @BindView(R.id.transport_layout)
    RelativeLayout mTransportLayout;
    @BindView(R.id.transport_status_tv)
    TextView mTransportStatusTv;
    @BindView(R.id.transport_time_tv)
    TextView mTransportTimeTv;
    @BindView(R.id.tv_price_coin)
    TextView tvPriceCoin;
    //跨境标签
    @BindView(R.id.cross_border_label)
    TextView borderLabel;
    /**
     * The latest detail delivered to onRefundDetail; setRefundStatus and the click handlers read
     * it, so they rely on a detail having arrived first.
     */
    private RefundDetail mRefundDetail;
    /**
     * Maps server refund-state strings to the integer cases handled in setRefundStatus; it is
     * empty until initStatusCode fills it from initView.
     */
    private Map<String, Integer> mMap = new HashMap<>();
    /**
     * Order id taken from the last detail; detailRefund opens nothing while it is null or empty.
     */
    private String orderId;
    /**
     * Looked up by id in initView rather than bound, and written in onRefundDetail, so initView
     * must run before the first detail is shown.
     */
    private TextView refundNumberTv;

    public static OrderRefundDetailFragment newInstance(String id) {
        OrderRefundDetailFragment fragment = new OrderRefundDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_REFUND_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public OrderRefundDetailFragment() {
        mPresenter = new RefundDetailPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments orderRefundId stays null and is passed to the presenter as null on
        // every fetch.
        if (getArguments() != null) {
            orderRefundId = getArguments().getString(KEY_REFUND_ID);
        }
    }

    @Override
    public void initView() {
        setTitle("退款详情");
        // The full-page loading state lasts until onRefundDetail calls showContent or
        // onRefundDetailError calls showError.
        showLoading();
        // The map must be filled before the first detail arrives; otherwise every state lookup
        // returns null and no status branch runs.
        initStatusCode();
        refundNumberTv = getRootView().findViewById(R.id.refund_number_tv);
    }

    @Override
    public void onRefundDetail(RefundDetail refundDetail) {
        mRefundDetail = refundDetail;
        orderId = refundDetail.getRefundVO().getOrderId();
        // The timeline is requested again with every detail, so each reload also refreshes the
        // progress dates through OnRefundProcess.
        mPresenter.getConsultProcess(refundDetail.getRefundVO().getRefundId());
        // Runs after mRefundDetail is assigned because the rejection, return-address and transport
        // branches read it.
        setRefundStatus(mMap.get(refundDetail.getRefundVO().getRefundState()));
        List<RefundDetail.SpusBean> spusBeans = refundDetail.getSpus();
        // Only the first SPU is displayed; with a null or empty list the product views keep
        // whatever text they had.
        if (spusBeans != null && spusBeans.size() > 0) {
            RefundDetail.SpusBean bean = spusBeans.get(0);
            detailFormat.setText("规格：" + bean.getName());
            detailNumber.setText("X " + bean.getRefundNumber());
            refundNumberTv.setText(bean.getRefundNumber() + "");
            //判断跨境是否显示
            if (bean.isOverseas()) {
                borderLabel.setVisibility(View.VISIBLE);
                // The title gets a leading run of full-width and normal spaces only while the
                // cross-border label is visible.
                detailTitle.setText("　　 "+bean.getTitle());
            } else {
                borderLabel.setVisibility(View.GONE);
                detailTitle.setText(bean.getTitle());
            }
            GlideHelper.load360p(_mActivity,bean.getImagePath(), detailImage);
        }
        if (refundDetail.getRefundVO() != null) {
            RefundDetail.RefundVOBean refundVOBean = refundDetail.getRefundVO();
            refundNumTv.setText(refundVOBean.getRefundId());
            refundTimeTv.setText(refundVOBean.getApplyTime());
            refundReasonTv.setText(refundVOBean.getContent());
            // Refund types other than these two leave the refund-way text unchanged.
            if ("money".equals(refundVOBean.getRefundType())) {
                refundWayTv.setText("仅退款");
            } else if ("moneyAndGoods".equals(refundVOBean.getRefundType())) {
                refundWayTv.setText("退款退货");
            }
            String amount = refundVOBean.getAmount(); //退款金额
            String coin = refundVOBean.getCoin();
            refundMoneyTv.setText("¥" + amount);
            // The split line is written only when both strings are non-empty and coin is above
            // zero; with coin "0.00" doubleValue is 0 and the line is skipped, while amount "10"
            // with coin "3" gives BigDeUtil.sub's result followed by "元+3惠点)".
            if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(coin)) {
                BigDecimal totalDecimal = new BigDecimal(coin);
                if (totalDecimal.doubleValue() > 0) {
                    tvPriceCoin.setText("(" + BigDeUtil.sub(amount, coin) + "元+" + coin + "惠点)");
                }
            }
        }
        // Both calls are made because the detail can follow either the full-page loading of the
        // first fetch or the dialog shown by updatePage after a revoke.
        dismissDialogLoading();
        showContent();
    }

    private void initStatusCode() {
        // RefundPending and WaitMerchantRefundGoods both map to 22, so they show the same
        // submitted-and-waiting banner.
        mMap.put("RefundSuccess", 7);
        mMap.put("RefundPending", 22);
        mMap.put("RefundClose", 14);
        mMap.put("RefundAgree", 17);
        mMap.put("WaitMerchantRefundGoods", 22);
        mMap.put("MerchantAgreeRefundGoods", 24);
        mMap.put("WaitMerchantReceive", 25);
        mMap.put("WaitMerchantRefund", 27);
        mMap.put("MerchantDeniedMoney", 28);
        mMap.put("MerchantDeniedGoods", 23);
        mMap.put("MerchantNotReceive", 26);
    }

    //-- 退款状态处理
    private void setRefundStatus(Integer state) {
        // The boxed Integer comes straight from mMap; a refund state missing from initStatusCode
        // yields null, which falls through to the default case, so every new server state must
        // be added to the map first to be shown.
        switch (state == null ? 0 : state) {
            //退款成功
            case 7:
                // Success shows the timeline and hides the address and transport rows;
                // getTransportData still requests tracking for any stored shipment. Each branch
                // sets only some views, and the views a branch leaves alone keep their layout
                // default or the state an earlier call set.
                refundStatusTv.setText("退款成功");
                refundHintTopTv.setText("退款成功并退回至您的支付账户或钱包");
                refundStatusIv.setImageResource(R.drawable.ic_refu_ok);
                mRightCheckBox.setChecked(true);
                refundHintBottomTv.setVisibility(View.GONE);
                revokeBtn.setVisibility(View.GONE);
                modifyBtn.setVisibility(View.GONE);
                mConstraintLayout.setVisibility(View.VISIBLE);
                mRefundAddressLayout.setVisibility(View.GONE);
                mTransportLayout.setVisibility(View.GONE);
                getTransportData(); //获取物流数据
                break;
            //已退货，等待商家确认收货
            case 25:
                // Goods are on their way back, so the transport row is shown and tracking data is
                // fetched to fill its status and time; revoking is still allowed here.
                refundStatusTv.setText("已退货，等待商家确认收货");
                refundHintTopTv.setText("如商家同意：退款成功并退回至您的支付账户或钱包");
                refundHintBottomTv.setText("如商家拒绝：该退款单将关闭，您可以在订单下重新发起退款，或者致电客服详询处理方式。");
                revokeBtn.setVisibility(View.VISIBLE);
                modifyBtn.setVisibility(View.GONE);
                mRefundAddressLayout.setVisibility(View.GONE);
                mConstraintLayout.setVisibility(View.GONE);
                mTransportLayout.setVisibility(View.VISIBLE);
                getTransportData(); //获取物流数据
                break;
            //退款已关闭
            case 14:
                // A closed refund hides every action, the address, the transport row and the
                // timeline, leaving only the banner.
                refundStatusTv.setText("退款已关闭");
                refundStatusIv.setImageResource(R.drawable.ic_refu_close);
                refundHintTopTv.setText("退款关闭：买家主动撤销退款");
                refundHintBottomTv.setVisibility(View.GONE);
                revokeBtn.setVisibility(View.GONE);
                modifyBtn.setVisibility(View.GONE);
                mRefundAddressLayout.setVisibility(View.GONE);
                mTransportLayout.setVisibility(View.GONE);
                mConstraintLayout.setVisibility(View.GONE);
                break;
            //商家已同意退款，请退货给商家
            case 24:
                // The return address comes from the stored detail; tapping it opens the logistics
                // entry form through refundAddress.
                refundStatusTv.setText("商家已同意退款，请退货给商家");
                refundHintTopTv.setText("请尽快退货给商家，否则将会关闭退款申请");
                refundHintBottomTv.setVisibility(View.GONE);
                revokeBtn.setVisibility(View.VISIBLE);
                modifyBtn.setVisibility(View.GONE);
                mRefundAddressLayout.setVisibility(View.VISIBLE);
                mConstraintLayout.setVisibility(View.GONE);
                mTransportLayout.setVisibility(View.GONE);
                initRefundAddress(); //设置退货地址
                break;
            //商家同意退款，正在处理中
            case 17:
                // Agreed and in processing: the timeline is shown and no actions are offered.
                refundStatusTv.setText("商家已同意退款，正在处理中");
                refundHintTopTv.setText("商家已同意退款，正在处理中");
                refundHintBottomTv.setVisibility(View.GONE);
                modifyBtn.setVisibility(View.GONE);
                revokeBtn.setVisibility(View.GONE);
                mConstraintLayout.setVisibility(View.VISIBLE);
                mRefundAddressLayout.setVisibility(View.GONE);
                mTransportLayout.setVisibility(View.GONE);
                break;
            //申请已提交，商家处理中
            case 22:
            case 27:
                // Codes 22 and 27 share this branch, which keeps revoking available while the
                // merchant decides.
                refundStatusTv.setText("申请已提交，商家处理中");
                refundHintTopTv.setText("如商家同意：退款成功并退回至您的支付账户或钱包");
                refundHintBottomTv.setText("如商家拒绝：该退款单将关闭，您可以在订单下重新发起退款，或者致电客服详询处理方式。");
                revokeBtn.setVisibility(View.VISIBLE);
                modifyBtn.setVisibility(View.GONE);
                mRefundAddressLayout.setVisibility(View.GONE);
                mConstraintLayout.setVisibility(View.GONE);
                mTransportLayout.setVisibility(View.GONE);
                break;
            //退款失败，商家拒绝退款
            case 23:
            case 26:
            case 28:
                // Codes 23, 26 and 28 share this branch; the merchant's reason comes from
                // refundDesc and is placed after the "拒绝原因：" prefix.
                refundStatusTv.setText("退款失败，商家拒绝退款");
                refundStatusIv.setImageResource(R.drawable.ic_refu_close);
                refundHintTopTv.setText(String.format("拒绝原因：%s", mRefundDetail.getRefundDesc()));
                refundHintBottomTv.setVisibility(View.GONE);
                revokeBtn.setVisibility(View.GONE);
                modifyBtn.setVisibility(View.GONE);
                mRefundAddressLayout.setVisibility(View.GONE);
                mTransportLayout.setVisibility(View.GONE);
                mConstraintLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Runs after the switch so that, for airport orders, it overrides any branch that made the
        // revoke button visible.
        if (mRefundDetail != null && mRefundDetail.getSpus() != null) {
            if (mRefundDetail.getSpus().size() > 0 && mRefundDetail.getSpus().get(0).isAirportOrder()) {
                revokeBtn.setVisibility(View.GONE);
            }
        }
    }

    private void getTransportData() {
        if (mRefundDetail != null) {
            // Tracking is requested only when the detail carries a shipment; the result arrives in
            // onTrackData.
            RefundDetail.RefundOrderTransportVOBean transportVOBean = mRefundDetail.getRefundOrderTransportVO();
            if (transportVOBean != null) {
                String type = transportVOBean.getCompany();
                String number = transportVOBean.getTransportId();
                mPresenter.getTrsPortData(type, number); //直接在这里调用
            }
        }
    }

    //--设置退货地址
    private void initRefundAddress() {
        String name = mRefundDetail.getRefundName();
        String phone = mRefundDetail.getRefundPhone();
        String mergerName = mRefundDetail.getRefundMergerName();
        String address = mRefundDetail.getRefundAddress();
        // The region and street are joined without a separator, so name "A", phone "1", region "R"
        // and street "S" give "A,1,RS".
        mRefundAddressContent.setText(name + "," + phone + "," + mergerName + address);
    }

    //-- 设置退款申请时间（状态 61）
    private void setApplyRefund(RefundProcess refundProcess) {
        List<RefundProcess.Time> mTime = refundProcess.getTime();
        if (mTime != null && mTime.size() > 0) {
            // Stops at the first entry with state 61, so a later duplicate entry does not replace
            // the time.
            for (RefundProcess.Time time : mTime) {
                if (time.getState() == 61) {
                    if (applyRefundTimeTv != null) {
                        applyRefundTimeTv.setText(time.getCreatedTime() + "");
                    }
                    break;
                }
            }
        }
    }

    //退款成功时处理时间
    private void setSucessRefund(RefundProcess refundProcess) {
        List<RefundProcess.Time> mTime = refundProcess.getTime();
        if (mTime != null && mTime.size() > 0) {
            // There is no break, so every entry is checked and the last entry with state 61 or 71
            // sets the text it affects.
            for (RefundProcess.Time time : mTime) {
                if (time.getState() == 61) {
                    if (applyRefundTimeTv != null) {
                        applyRefundTimeTv.setText(time.getCreatedTime() + "");
                    }
                }
                if (time.getState() == 71) {
                    // The end label and the connecting line are recoloured only when a completion
                    // entry with state 71 exists.
                    refundEndTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.jia_ge));
                    processLine.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.jia_ge));
                    successRefundTimeTv.setText(time.getCreatedTime() + "");
                }
            }
        }
    }

    //咨询历史
    @OnClick(R.id.consult_history)
    void consultHistory() {
        // The whole stored detail is passed to the consult history screen rather than just its id.
        start(ConsultHistoryFragment.newInstance(mRefundDetail));
    }

    //物流信息
    @OnClick(R.id.transport_layout)
    void onTransportClick() {
        RefundDetail.RefundOrderTransportVOBean transportVOBean = mRefundDetail.getRefundOrderTransportVO();
        if (transportVOBean != null) {
            String type = transportVOBean.getCompany();
            String number = transportVOBean.getTransportId();
            // Only the company is URL-encoded, so a company "A B" is sent as "A+B"; a null company
            // becomes an empty parameter, and transportId is appended as it stands.
            if (type == null) {
                type = "";
            } else {
                try {
                    type = URLEncoder.encode(type, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // The page host comes from the application's domain strategy, so the tracking page
            // follows whichever environment that strategy selects.
            String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() +
                    "shipping/index.html?company=" + type + "&transportId=" + number;
            start(WebViewFragment.newInstance(url, "物流信息"));
        }
    }


    @OnClick(R.id.modify_refund_btn)
    void modifyRefund() {//修改申请
        // The form is filled from the first SPU, and nothing is started when the list is null or
        // empty.
        RefoundsNeedBean refoundsNeedBean = new RefoundsNeedBean();
        List<RefundDetail.SpusBean> bean = mRefundDetail.getSpus();
        if (bean != null && bean.size() > 0) {
            refoundsNeedBean.image = bean.get(0).getImagePath();
            refoundsNeedBean.orderId = orderId;
            refoundsNeedBean.sku = bean.get(0).getName();
            refoundsNeedBean.skuSid = bean.get(0).getSkuSid();
            refoundsNeedBean.title = bean.get(0).getTitle();
            refoundsNeedBean.refundNum = bean.get(0).getRefundNumber();
            // Both the requested and the allowed refund quantities are set to the quantity of the
            // current request.
            refoundsNeedBean.enableRefundNumber = bean.get(0).getRefundNumber();
            refoundsNeedBean.num = bean.get(0).getNumber();
            // Group-buying orders use the unit price; all other orders use the selling price.
            if (mRefundDetail.isGroupBuying()) {
                refoundsNeedBean.price = bean.get(0).getUnitPrice();
            } else {
                refoundsNeedBean.price = bean.get(0).getSellingPrice();
            }
            // An order in the DeliveryPending state is limited to a money-only refund.
            if ("DeliveryPending".equals(mRefundDetail.getOrderState())) {
                refoundsNeedBean.isOnlyTuiKuan = true;
            }
            start(OrderApplySaleFragment.newInstance(refoundsNeedBean));
        }
    }


    @OnClick(R.id.detail_layout)
    void detailRefund() { //查看订单详情
        if (!TextUtils.isEmpty(orderId)) {
            start(OrderDetailFragment.newInstance(orderId));
        }
    }

    @OnClick(R.id.address_layout)
    void refundAddress() { //填写物流信息
        // The refund id, not the order id, is passed to the logistics form; request code 100 tags
        // the result.
        startForResult(OrderLogisticsFragment.newInstance(orderRefundId), 100);
    }

    //撤销申请
    @OnClick(R.id.revoke_btn)
    void showRevokeDialog() {
        RefundDetail.RefundVOBean refundVOBean = mRefundDetail.getRefundVO();
        String refundId = refundVOBean.getRefundId();
        // The confirmation dialog appears only when the detail has a refund id.
        if (!TextUtils.isEmpty(refundId)) {
            DialogUtil.showRepealOrderDialog(_mActivity, dialog -> {
                dialog.dismiss();
                // The loading dialog stays until updatePage triggers a new fetch that ends in
                // onRefundDetail, or until onRefundFailed dismisses it.
                showDialogLoading();
                mPresenter.revokeRefund(refundId);
            });
        }
    }
    //------------------------------------------  错误回调 ---------------------------------------------

    @Override
    public void onRefundDetailError(String des) {
        // showError replaces the content, and reLoading retries with the full-page loading state.
        showError();
        ToastUtil.showBottom(des);
    }

    @Override
    public void OnRefundProcess(RefundProcess refundProcess) {
        // The timeline's overall state picks the handler; states other than 61 and 71 leave the
        // dates untouched.
        if (refundProcess.getState() == 61) {
            setApplyRefund(refundProcess); //退款申请
        } else if (refundProcess.getState() == 71) {
            setSucessRefund(refundProcess); //退款成功
        }
    }

    //获取物流数据
    @Override
    public void onTrackData(Tracks tracks) {
        // Fills the transport row that setRefundStatus shows for goods on their way back.
        mTransportStatusTv.setText(tracks.getContext());
        mTransportTimeTv.setText(tracks.getTime());
    }

    //update page
    @Override
    public void updatePage() {
        // Uses the dialog loader rather than showLoading, so the current content stays visible
        // while the detail is fetched again.
        showDialogLoading();
        mPresenter.getConsultDetail(orderRefundId);
    }

    @Override
    public void onRefundFailed(String msg) {
        dismissDialogLoading();
        ToastUtil.showBottom(msg);
    }

    @Override
    public void reLoading() {
        // Used after an error, so it returns to the full-page loading state before fetching again.
        showLoading();
        mPresenter.getConsultDetail(orderRefundId);
    }

    @Override
    public void onSupportVisible() {
        Log.e("gw", "onSupportVisible");
        // The detail is fetched again on every return to this fragment, for example after the
        // modify or logistics screens, so the status shown stays current.
        if (mPresenter != null) {
            mPresenter.getConsultDetail(orderRefundId);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_refund_detail;
    }

}
