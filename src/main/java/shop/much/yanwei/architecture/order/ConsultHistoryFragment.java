/*
 * Shows the negotiation history of one refund, given as a RefundDetail in the fragment arguments.
 * Setup fills mMap with state codes, wires pull-to-refresh, and builds the list with a header of
 * the first product; filling the header caches orderId and refundId, picks the bottom buttons from
 * the refund state and starts the first history request. The presenter answers through the
 * listener callbacks, where each record's state code is turned into a list item type. Revoking
 * goes through a confirm dialog, a presenter request and, on success, a reload of the history with
 * the cached refundId.
 */
package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.adapter.ConsultHistoryAdapter;
import shop.much.yanwei.architecture.order.bean.ConsultHistory;
import shop.much.yanwei.architecture.order.bean.RefoundsNeedBean;
import shop.much.yanwei.architecture.order.bean.RefundDetail;
import shop.much.yanwei.architecture.order.presenter.ConsultHistoryPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.LoadingView;

public class ConsultHistoryFragment extends BaseMainFragment implements ConsultHistoryPresenter.OnRefundListener {
    /**
     * Bundle key that newInstance writes the RefundDetail under and onCreate reads it back from.
     */
    private static final String KEY_REFUND_DETAIL = "refund_detail";

    @BindView(R.id.ptr_classic_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.rv_refresh_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_layout)
    ConstraintLayout mBottomLayout;
    @BindView(R.id.modify_refund_btn)
    TextView modifyBtn;
    @BindView(R.id.revoke_btn)
    TextView revokeBtn;
    private ConsultHistoryAdapter mAdapter;
    /**
     * Server state names mapped to the numeric codes that showBottomLayout and
     * onConsultDetailSuccess switch on; filled once by initStatusCode.
     */
    private Map<String, Integer> mMap = new HashMap<>();
    /**
     * Must be set before initView runs, because updateHeadView, modifyRefund and the revoke dialog
     * read it without a null check.
     */
    private RefundDetail mRefundDetail;
    /**
     * Cached in updateHeadView; the order detail button does nothing while it is empty.
     */
    private String orderId;
    /**
     * Cached in updateHeadView and reused by pull-to-refresh, reLoading and the reload after a
     * successful revoke.
     */
    private String refundId;

    /**
     * The fragment is its listener, so every history and revoke result returns through the on*
     * callbacks below.
     */
    private ConsultHistoryPresenter mPresenter = new ConsultHistoryPresenter(this);

    /**
     * Stores the detail as a Serializable in the arguments, which Android keeps when it recreates
     * the fragment.
     */
    public static ConsultHistoryFragment newInstance(RefundDetail refundDetail) {
        ConsultHistoryFragment fragment = new ConsultHistoryFragment();

        Bundle args = new Bundle();
        args.putSerializable(KEY_REFUND_DETAIL, refundDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_consult_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRefundDetail = (RefundDetail) getArguments().getSerializable(KEY_REFUND_DETAIL);
        }
    }

    @Override
    public void initView() {
        setTitle("协商历史");
        // The loading state lasts until a history result calls showContent or showEmpty.
        showLoading();
        // Must run before initAdapter, which looks states up in mMap; an unmapped state returns
        // null.
        initStatusCode();
        initRefresh();
        // initAdapter fills the header and so sends the first history request; refresh is wired
        // before it.
        initAdapter();
    }

    /**
     * RefundSuccess, RefundClose and RefundAgree get codes that neither switch has a case for, so
     * they take the default path: e.g. RefundAgree gives 17, which leaves the bottom buttons
     * unchanged and makes list type 1.
     */
    private void initStatusCode() {
        mMap.put("RefundSuccess", 7);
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

    private void initAdapter() {
        View headView = LayoutInflater.from(_mActivity).inflate(R.layout.refund_history_header, null);
        // The header is filled, and the first request sent, before the adapter is created; it then
        // becomes the list's leading row.
        updateHeadView(headView);
        mAdapter = new ConsultHistoryAdapter(_mActivity);
        mAdapter.addHeaderView(headView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void updateHeadView(View headView) {
        ImageView ivImage = headView.findViewById(R.id.detail_image);
        TextView tvTitle = headView.findViewById(R.id.detail_title);
        TextView tvFormat = headView.findViewById(R.id.detail_format);
        TextView tvNum = headView.findViewById(R.id.detail_num);
        orderId = mRefundDetail.getRefundVO().getOrderId();
        refundId = mRefundDetail.getRefundVO().getRefundId();
        List<RefundDetail.SpusBean> spus = mRefundDetail.getSpus();
        // Only the first product is shown; with a null or empty list the header keeps its layout
        // defaults.
        if (spus != null && spus.size() > 0) {
            RefundDetail.SpusBean spusBean = spus.get(0);
            tvTitle.setText(spusBean.getTitle());
            tvFormat.setText("规格：" + spusBean.getName());
            tvNum.setText("X " + spusBean.getNumber());
            GlideHelper.loadImage(_mActivity, spusBean.getImagePath(), ivImage, R.drawable.pic_default);
        }
        // A state missing from mMap gives null, which showBottomLayout takes as no listed state.
        showBottomLayout(mMap.get(mRefundDetail.getRefundVO().getRefundState()));
        // The result arrives in onConsultDetailSuccess or onConsultFailed.
        mPresenter.getConsultHistory(refundId);
    }

    /**
     * Codes 22, 24, 25 and 27 show revoke and hide modify, while 23, 26 and 28 hide both; any
     * other code, including 0 for null, leaves both as the layout set them. Example:
     * WaitMerchantRefund gives 27, so revoke shows and modify is hidden.
     */
    private void showBottomLayout(Integer refundState) {
        switch (refundState == null ? 0 : refundState) {

            case 22:
            case 24:
            case 25:
            case 27:
                revokeBtn.setVisibility(View.VISIBLE);
                modifyBtn.setVisibility(View.GONE);
                break;

            case 23:
            case 26:
            case 28:
                revokeBtn.setVisibility(View.GONE);
                modifyBtn.setVisibility(View.GONE);
                break;
        }
    }

    private void initRefresh() {
        // The same LoadingView is the header and a UI handler, so it follows the pull and refresh
        // progress.
        LoadingView view = new LoadingView(_mActivity);
        mPtrClassicFrameLayout.setHeaderView(view);
        mPtrClassicFrameLayout.addPtrUIHandler(view);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every result callback calls refreshComplete, so the header closes on success and
                // on failure.
                mPresenter.getConsultHistory(refundId);
            }
        });
    }

    @Override
    public void onConsultDetailSuccess(List<ConsultHistory> historyList) {
        // unbind sets this field to null, so a result that arrives after the view is gone skips
        // it.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        if (historyList != null && historyList.size() > 0) {
            // Codes 22 and 27 give type 0, 24 gives 3, 25 gives 2, and all others give 1. Example:
            // MerchantAgreeRefundGoods gives 24, so that record gets type 3.
            for (ConsultHistory consultHistory : historyList) {
                // A state missing from mMap gets the default row, like the states listed without a
                // case.
                Integer state = mMap.get(consultHistory.getRefundState());
                switch (state == null ? 0 : state) {

                    case 22:
                    case 27:
                        consultHistory.setItemType(0);
                        break;

                    case 24:
                        consultHistory.setItemType(3);
                        break;

                    case 25:
                        consultHistory.setItemType(2);
                        break;

                    default:
                        consultHistory.setItemType(1);
                        break;
                }
            }
        }
        // Also reached with a null or empty list, and showContent follows anyway, so an empty
        // history shows the content view, not the empty state.
        mAdapter.updateItems(historyList);
        showContent();
    }

    @Override
    public void onConsultFailed(String error) {
        // A failed load shows the empty state, not an error page, and closes any running refresh.
        showEmpty();
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onRefundSuccess() {
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        dismissDialogLoading();
        // The revoke button is hidden so the same refund cannot be revoked twice, then the history
        // is loaded again to show the new record.
        revokeBtn.setVisibility(View.GONE);
        mPresenter.getConsultHistory(refundId);
    }

    @Override
    public void onRefundFailed(String error) {
        // The loading dialog opened by the revoke dialog closes, the error text is shown, and the
        // revoke button stays for a retry.
        dismissDialogLoading();
        ToastUtil.showBottom(error);
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    @OnClick(R.id.modify_refund_btn)
    void modifyRefund() {
        // Builds the form input from the first product and opens the after-sale form; with no
        // products nothing opens.
        RefoundsNeedBean needBean = new RefoundsNeedBean();
        List<RefundDetail.SpusBean> spus = mRefundDetail.getSpus();
        if (spus != null && spus.size() > 0) {
            needBean.image = spus.get(0).getImagePath();
            needBean.sku = spus.get(0).getName();
            needBean.skuSid = spus.get(0).getSkuSid();
            needBean.title = spus.get(0).getTitle();
            needBean.num = spus.get(0).getNumber();
            // the form allows up to the count of this application
            needBean.enableRefundNumber = spus.get(0).getRefundNumber();
            needBean.orderId = orderId;
            if (mRefundDetail.isGroupBuying()) {
                // Group-buy orders use the unit price and others the selling price.
                needBean.price = spus.get(0).getUnitPrice();
            } else {
                needBean.price = spus.get(0).getSellingPrice();
            }
            if ("DeliveryPending".equals(mRefundDetail.getOrderState())) {
                // Set only for the order state DeliveryPending; otherwise the bean keeps its
                // default.
                needBean.isOnlyTuiKuan = true;
            }
            start(OrderApplySaleFragment.newInstance(needBean));
        }
    }

    @OnClick(R.id.order_detail_btn)
    void detailRefund() {
        // orderId is empty until updateHeadView has run, and then the click does nothing.
        if (!TextUtils.isEmpty(orderId)) {
            start(OrderDetailFragment.newInstance(orderId));
        }
    }

    @OnClick(R.id.revoke_btn)
    void showRevokeDialog() {
        DialogUtil.showRepealOrderDialog(_mActivity, dialog -> {
            // Read again from the detail, which is the same source as the cached field it shadows.
            String refundId = mRefundDetail.getRefundVO().getRefundId();
            // With an empty id the callback does nothing, and the dialog stays open.
            if (!TextUtils.isEmpty(refundId)) {
                // The loading dialog is closed by onRefundSuccess or onRefundFailed.
                showDialogLoading();
                dialog.dismiss();
                mPresenter.revokeRefund(refundId);
            }
        });
    }

    @Override
    public void reLoading() {
        // Shows the loading state again and repeats the history request with the cached refundId.
        showLoading();
        mPresenter.getConsultHistory(refundId);
    }
}
