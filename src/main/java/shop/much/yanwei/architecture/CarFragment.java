/*
 * Shows the shopping cart as shop groups with their goods, and lets the user check rows, change
 * count or SKU, delete rows and start checkout. The presenter loads pages, totals and SKU data and
 * calls back into the ICartListView methods here. Those callbacks flatten each CartBean group into
 * a header section plus one section per item for CartAdapter. Adapter callbacks wired in
 * bindListener send update, delete and amount requests back through the presenter. Shared state
 * ties the steps together: isEditing switches the bottom button between checkout and delete,
 * mAmount gates checkout, and mSkuItemBean marks the row whose SKU popup is open.
 */
package shop.much.yanwei.architecture;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.cart.adapter.CartAdapter;
import shop.much.yanwei.architecture.cart.entity.AmountBean;
import shop.much.yanwei.architecture.cart.entity.CartBean;
import shop.much.yanwei.architecture.cart.entity.CartBeanSub;
import shop.much.yanwei.architecture.cart.entity.CartSectionBean;
import shop.much.yanwei.architecture.cart.entity.UpdateSku;
import shop.much.yanwei.architecture.cart.entity.UpdateStatus;
import shop.much.yanwei.architecture.cart.presenter.CartListPresenter;
import shop.much.yanwei.architecture.cart.view.ICartListView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;
import shop.much.yanwei.architecture.shop.LimitExceedFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.architecture.shop.coupon.event.EventCoupon;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.dialog.ConfirmDialog;
import shop.much.yanwei.event.EventRefresh;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.popup.PopupGoodSpecification;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.SwipeItemLayout;

public class CarFragment extends BaseDelegate<ICartListView, CartListPresenter> implements ICartListView, PopupGoodSpecification.OnCallSkuBeanListener {

    /**
     * Key for the int argument written by newInstance and read back in onBindView.
     */
    private static final String FLAG = "FLAG";
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    @BindView(R.id.pull_ptr)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_all_btn)
    LinearLayout mCheckAllBtn;
    @BindView(R.id.all_check_iv)
    ImageView mCheckAllIv;
    @BindView(R.id.total_price)
    TextView mTotalPriceTv;
    @BindView(R.id.discount_price)
    TextView mDiscountPriceTv;
    @BindView(R.id.balance_btn)
    TextView mBalanceTtn;
    @BindView(R.id.ll_bottom)
    LinearLayout mBottomLayout;
    @BindView(R.id.total_layout)
    LinearLayout mTotalLayout;

    /**
     * SKU last chosen in the popup, or picked automatically when the goods have one SKU; onBuy
     * sends it to the server.
     */
    private GoodsDetailSpecificationBean.DataBean.ItemSkuListBean mSkuBean;
    private PopupGoodSpecification mSpecificationPop;
    CartAdapter mAdapter;

    /**
     * Total from the last amount response. Empty means no usable total, and onBalaceClick then
     * refuses to check out.
     */
    private String mAmount = "";
    /**
     * Select-all state; flipped by the select-all click and recomputed by wrapSectionData on every
     * load.
     */
    private boolean isAllChecked = false;
    /**
     * True while the cart is in delete mode; flipped only in onTitleRightClick.
     */
    private boolean isEditing;
    /**
     * 0 means the cart is hosted inside MainFragment: the back button is hidden and new pages open
     * through the parent's startBrotherFragment. Any other value pushes pages with start().
     */
    int mFlag = 0;
    /**
     * Cart row whose SKU popup is open. It is set on SKU click and read by onSkuSucceed, onPopSku
     * and onBuy.
     */
    CartBeanSub mSkuItemBean;

    /**
     * onBindView reads the flag with getArguments(), so the fragment must be created through this
     * method.
     */
    public static CarFragment newInstance(int flag) {
        CarFragment fragment = new CarFragment();
        Bundle args = new Bundle();
        args.putInt(FLAG, flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_car;
    }

    @Override
    public CartListPresenter createPresenter() {
        return new CartListPresenter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's timer so it does not keep running after the views are gone.
        if (mAdapter != null) {
            mAdapter.cancelTimer();
        }
        // Pairs with the register call in onBindView. EventBus throws if the same subscriber
        // registers twice, so each view creation needs this matching unregister.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCoupon eventCoupon) {
        if (mPresenter != null) {
            mPresenter.getNewData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventRefresh event) {
        if (isSupportVisible()) {
            // position 3 is the cart tab
            if (event.getPosition() == 3) {
                if (mPtrFrameLayout != null) {
                    // Plays the pull-to-refresh header animation; the data load itself is
                    // requested just below.
                    mPtrFrameLayout.autoRefresh(false, 500);
                }

                if (mPresenter != null) {
                    mPresenter.getNewData(true);
                }
            }
        }
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Title reads "shopping cart" and the right button "edit".
        setPageTitle("购物车");
        setTitleRight("编辑");
        EventBus.getDefault().register(this);
        mFlag = getArguments().getInt(FLAG);
        if (mFlag == 0) {
            hideBackBtn();
        }
        // The adapter receives the fragment and the flag.
        mAdapter = new CartAdapter(this, mFlag);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        bindListener();
        // Stores the bound status view in the base class field mMultiStatusView.
        mMultiStatusView = multiStatusView;
        // Pulling down reloads the cart.
        RefreshHelper.initRefresh(getContext(), mPtrFrameLayout, () -> {
            mPresenter.getNewData(true);
        });
        // One popup is created here and reused for every row's SKU change. This fragment is its
        // listener and receives the pick in onPopSku and the confirm in onBuy.
        mSpecificationPop = new PopupGoodSpecification(_mActivity, false, this);
        mSpecificationPop.setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        // Leaving edit mode restores the checkout label and reloads, and the reload brings the
        // totals back. Entering edit mode hides the totals because the bottom button now deletes.
        // The adapter is told the new mode after the flag flips.
        if (isEditing) {
            setTitleRight("编辑");
            mBalanceTtn.setText("去结算");
            mPresenter.getNewData(true);
        } else {
            setTitleRight("完成");
            mBalanceTtn.setText("删除所选");
            mTotalLayout.setVisibility(View.GONE);
            mDiscountPriceTv.setVisibility(View.GONE);
        }
        isEditing = !isEditing;
        mAdapter.setEditCart(isEditing);
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        mPresenter.getNewData(false);
    }

    @Override
    protected void onEmptyClickListener() {
        super.onEmptyClickListener();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The cart reloads and scrolls to the top each time the fragment becomes visible.
        // mRecyclerView is checked because the views may not be bound.
        mPresenter.getNewData(false);
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    private void bindListener() {
        mAdapter.setOnItemLickListener(new CartAdapter.OnItemLickListener() {
            @Override
            public void onSkuClickListener(CartBeanSub bean) {
                mSkuItemBean = bean;
                // Only the SKU list is requested here. The popup opens later in onSkuSucceed,
                // which uses the row saved in mSkuItemBean.
                mPresenter.getGoodsSkuBySpusid(mSkuItemBean.getSpuSid());
            }

            @Override
            public void onNumClickListener(CartBeanSub bean) {
                // Sends a one-row count update. When it finishes, the total is requested again
                // only if this row is checked.
                List<UpdateSku> mUpdateList = new ArrayList<>();
                UpdateSku updateSku = new UpdateSku();
                updateSku.setShoppingCartSid(bean.getSid());
                updateSku.setSkuSid(bean.getSkuSid());
                updateSku.setCount(bean.getCount());
                mUpdateList.add(updateSku);
                RequestBody body = HttpUtil.createBody(mUpdateList);
                mPresenter.updateData(body, () -> {
                    if (bean.isChecked()) {
                        mPresenter.getCartAmount(mAdapter.getCheckSids());
                    }
                });
            }

            @Override
            public void onItemClickListener(String sid, String spuSid) {
                // Same routing rule as mFlag: inside MainFragment the detail page opens as a
                // sibling, otherwise it is pushed.
                if (mFlag == 0)
                    ((MainFragment) getParentFragment()).startBrotherFragment(GoodsDetailMainFragment.newInstance(sid, spuSid));
                else
                    start(GoodsDetailMainFragment.newInstance(sid, spuSid));
            }

            @Override
            public void onDeleteClickListener(List<String> sids) {
                mPresenter.deleteData(sids);
            }

            @Override
            public void onCheckChangeListener(List<CartBeanSub> list) {
                // An empty list does nothing. Otherwise every row's checked state is sent in one
                // request, and then the total for all currently checked sids is requested.
                if (list.size() > 0) {
                    List<UpdateStatus> list1 = new ArrayList<>();
                    for (CartBeanSub bean : list) {
                        UpdateStatus updateStatus = new UpdateStatus();
                        updateStatus.setShoppingCartSid(bean.getSid());
                        updateStatus.setSkuSid(bean.getSkuSid());
                        updateStatus.setChecked(bean.isChecked());
                        list1.add(updateStatus);
                    }
                    RequestBody body = HttpUtil.createBody(list1);
                    mPresenter.updateData(body);

                    List<String> mCheckIds = new ArrayList<>(mAdapter.getCheckSids());
                    mPresenter.getCartAmount(mCheckIds);
                    // Select-all shows as on only when every checkable row (the shop header's rule) is
                    // checked.
                    int checkable = 0;
                    // Example: 3 checkable rows with 2 checked sids gives 2 < 3, so the normal
                    // icon shows; 3 checked gives the selected icon.
                    for (CartBeanSub sub : mAdapter.getCheckedData()) {
                        if (CartAdapter.isCheckable(sub)) {
                            checkable++;
                        }
                    }
                    if (mCheckIds.size() < checkable) {
                        mCheckAllIv.setBackgroundResource(R.drawable.ic_art_normal);
                    } else {
                        mCheckAllIv.setBackgroundResource(R.drawable.ic_art_selected);
                    }
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
    }

    @OnClick({R.id.select_all_btn, R.id.balance_btn})
    void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.select_all_btn: {
                // Flips the local flag and icon, then lets the adapter check or uncheck every row.
                // The amount and server updates are left to the adapter's callbacks.
                isAllChecked = !isAllChecked;
                if (isAllChecked) {
                    mCheckAllIv.setBackgroundResource(R.drawable.ic_art_selected);
                } else {
                    mCheckAllIv.setBackgroundResource(R.drawable.ic_art_normal);
                }
                mAdapter.onCheckALLListener(isAllChecked);
            }
            break;
            case R.id.balance_btn: {
                onBalaceClick();
            }
            break;
        }
    }

    private void onBalaceClick() {
        // Checked rows are collected through each header section's cart list, not from the item
        // sections, so every group is scanned once.
        List<CartSectionBean> data = mAdapter.getData();
        List<String> sids = new ArrayList<>();
        List<CartBeanSub> subs = new ArrayList<>();
        for (CartSectionBean bean : data) {
            if (bean.isHeader) {
                for (CartBeanSub record : bean.getCartBean().getCarts()) {
                    if (record.isChecked()) {
                        sids.add(record.getSid());
                        subs.add(record);
                    }
                }
            }
        }
        if (sids.size() > 0) {
            // In edit mode the checked rows are deleted after a confirm dialog. Otherwise checkout
            // needs a loaded total.
            if (isEditing) {
                new ConfirmDialog(getContext(), () -> {
                    mPresenter.deleteData(sids);
                }).setContent("确定要删除所选商品?").show();
            } else {
                // mAmount is empty when no total has arrived yet, or when setAmount was given
                // null.
                if (TextUtils.isEmpty(mAmount)) {
                    ToastUtil.showBottom("请选择要结算订单");
                    return;
                }
                //订单结算
                mPresenter.prepareOrder(subs, mAmount);
            }
        } else {
            if (isEditing) {
                ToastUtil.showBottom("请选择要删除的商品");
            } else {
                ToastUtil.showBottom("请选择要结算的商品");
            }
        }
    }

    @Override
    public void setNewData(List<CartBean> list, boolean hasMore) {
        // Replaces the whole list. When no more pages exist, the guess-you-like section is
        // appended at once. Otherwise load-more fetches the next page through the presenter.
        mPtrFrameLayout.refreshComplete();
        mAdapter.setNewData(wrapSectionData(list));
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBottomLayout.setVisibility(View.VISIBLE);
        if (hasMore) {
            mAdapter.setOnLoadMoreListener(() -> {
                mPresenter.getMoreData();
            });
        } else {
            addGuessLike(false);
        }
    }

    @Override
    public void setMoreData(List<CartBean> list) {
        // Appends the next page, then recomputes the total, because the new rows may be checked.
        mAdapter.loadMoreComplete();
        mAdapter.addData(wrapSectionData(list));
        mPresenter.getCartAmount(mAdapter.getCheckSids());
    }

    @Override
    public void showCartEmpty() {
        mPtrFrameLayout.refreshComplete();
        mBottomLayout.setVisibility(View.GONE);
        // Clears the sections before appending the empty-state guess-you-like section, so the page
        // shows only that section.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        addGuessLike(true);
        showContent();
    }

    @Override
    public void onNoMore(String msg) {
        // The guess-you-like section is appended after the last page, then load-more is ended.
        addGuessLike(false);
        mAdapter.loadMoreEnd(true);
    }

    private void addGuessLike(boolean showEmpty) {
        // Item type 1 with no cart data marks the guess-you-like section; showEmpty tells the
        // adapter whether the cart is empty.
        CartSectionBean guessLike = new CartSectionBean(null);
        guessLike.setItemType(1);
        guessLike.setShowEmpty(showEmpty);
        mAdapter.getData().add(guessLike);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void onNotifyData() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Flattens groups into sections: a group with 3 items becomes 1 header plus 3 item sections.
     * It also sets each header's checked flag and the select-all button from the rows.
     */
    private List<CartSectionBean> wrapSectionData(List<CartBean> list) {
        List<CartSectionBean> data = new ArrayList<>();
        int mCount = 0;
        int mEmptyCount = 0;
        for (CartBean beans : list) {
            CartSectionBean bean = new CartSectionBean(true, beans);
            data.add(bean);
            List<CartBeanSub> carts = beans.getCarts();
            int soldOut = 0;
            int soldOutEmpty = 0;
            for (CartBeanSub bean1 : carts) {
                int mLowerAmount = bean1.getMinCount();
                int inventoryCount = bean1.getInventoryCount();
                CartSectionBean item = new CartSectionBean(bean1);
                data.add(item);
                // A row counts toward the header being checked when it is checked or cannot be
                // bought. A row cannot be bought when it has zero inventory, inventory below its
                // minimum count, or a state other than "ITM_ONLINE". Example: 2 checked rows plus
                // 1 row with zero inventory gives 3 of 3, so the header is checked.
                if (bean1.isChecked() || inventoryCount == 0 || inventoryCount < mLowerAmount || !bean1.getState().equals("ITM_ONLINE")) {
                    soldOut++;
                }
                // Counts only unbuyable rows; if every row in the group is unbuyable, the whole
                // group counts as empty.
                if (inventoryCount == 0 || inventoryCount < mLowerAmount || !bean1.getState().equals("ITM_ONLINE")) {
                    soldOutEmpty++;
                }
            }
            // A group with an empty cart list gives 0 == 0, so its header is checked and it counts
            // as empty.
            if (soldOut == carts.size()) {
                mCount++;
                bean.getCartBean().setChecked(true);
            } else {
                bean.getCartBean().setChecked(false);
            }
            if (soldOutEmpty == carts.size()) {
                mEmptyCount++;
            }

        }
        // An empty list also matches here (0 == 0). The block below then disables select-all and
        // shows the sold-out icon.
        if (mCount == list.size()) {
            isAllChecked = true;
            mCheckAllIv.setBackgroundResource(R.drawable.ic_art_selected);
        } else {
            isAllChecked = false;
            mCheckAllIv.setBackgroundResource(R.drawable.ic_art_normal);
        }
        // When every group is unbuyable, select-all is disabled and shows the sold-out icon,
        // overriding the icon set just above. A later load with buyable goods enables it again.
        if (mEmptyCount == list.size()) {
            mCheckAllBtn.setEnabled(false);
            mCheckAllBtn.setClickable(false);
            mCheckAllIv.setBackgroundResource(R.drawable.ic_sell_over);
        } else {
            mCheckAllBtn.setEnabled(true);
            mCheckAllBtn.setClickable(true);
        }
        return data;
    }

    @Override
    public void deleteSuccess() {
        // A successful delete reloads the whole cart.
        mPresenter.getNewData(true);
    }

    @Override
    public void onMoreError(String msg) {
        // Lets the user retry loading the next page.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onSkuSucceed(GoodsDetailSpecificationBean bean) {
        // The one popup serves every row, so it starts from this row's own SKU, not the last
        // row's.
        for (GoodsDetailSpecificationBean.DataBean.ItemSkuListBean sku : bean.getData().getItemSkuList()) {
            // Preselects the popup's SKU that matches the open row's skuSid.
            if (mSkuItemBean != null && sku.getSkuSid().equals(mSkuItemBean.getSkuSid())) {
                mSpecificationPop.updateSku(sku);
            }
        }
        mSpecificationPop.updateSpecification(bean);
        // With more than one SKU the user picks in the popup, starting from the row's current
        // specification. With exactly one SKU it is applied directly, with the row's count. An
        // empty SKU list still shows the popup.
        if (bean.getData().getItemSkuList().size() > 1) {
            mSpecificationPop.updateSpecification(bean);
            mSpecificationPop.updateSpecification(mSkuItemBean.getSpecificCode(), bean.getData().getSpuSpecifics());
        } else {
            if (bean.getData().getItemSkuList().size() > 0) {
                // The single SKU is kept in mSkuBean so that onBuy sends it.
                mSkuBean = bean.getData().getItemSkuList().get(0);
                mSkuBean.setGoodsCount(mSkuItemBean.getCount());
                onPopSku(mSkuBean);
            }
        }
        if (mSkuItemBean != null) {
            mSpecificationPop.updateHeader(mSkuItemBean);
        }
        // The popup shows in every case, including the one-SKU and empty-list cases.
        mSpecificationPop.showPopupWindow();
    }

    @Override
    public void setAmount(AmountBean bean) {
        // Both branches make the totals visible again, undoing the hiding done in edit mode.
        // Example: amount "12.50" is shown as "¥12.50". A null bean shows zero and clears mAmount,
        // so checkout is refused.
        if (bean != null) {
            mDiscountPriceTv.setVisibility(View.VISIBLE);
            mTotalLayout.setVisibility(View.VISIBLE);
            mAmount = bean.getAmount();
            mTotalPriceTv.setText("¥" + bean.getAmount());
            mDiscountPriceTv.setText("已优惠：" + bean.getDiscountAmount());
        } else {
            mAmount = "";
            mTotalPriceTv.setText("¥0");
            mDiscountPriceTv.setText("已优惠：0");
            mDiscountPriceTv.setVisibility(View.VISIBLE);
            mTotalLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdateSuccess() {
        // After a SKU update the popup closes and the cart reloads.
        mSpecificationPop.dismiss();
        mPresenter.getNewData(true);
    }

    /**
     * Interface callback; nothing happens here.
     */
    @Override
    public void onAddShopCar() {

    }

    /**
     * Interface callback; nothing happens here.
     */
    @Override
    public void onBuyBtnStatus(boolean isBuy, String btnText) {

    }

    @Override
    public void onPopSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean bean) {
        // The pick changes only the adapter's row locally; the server is updated later, in onBuy.
        mSkuBean = bean;
        if (mSkuBean != null && mSkuItemBean != null) {
            mAdapter.updateSku(mSkuItemBean, mSkuBean);
        }
    }

    @Override
    public void onBuy() {
        // Sends the chosen SKU and count for the open row. The popup closes right away without
        // waiting for the response, and the total is refreshed afterwards only if that row is
        // checked.
        if (mSkuBean != null && mSkuItemBean != null) {
            List<UpdateSku> mUpdateList = new ArrayList<>();
            UpdateSku updateSku = new UpdateSku();
            updateSku.setCount(mSkuBean.getGoodsCount());
            updateSku.setShoppingCartSid(mSkuItemBean == null ? "" : mSkuItemBean.getSid());
            updateSku.setSkuSid(mSkuBean.getSkuSid());
            mUpdateList.add(updateSku);
            RequestBody body = HttpUtil.createBody(mUpdateList);
            mPresenter.updateData(body, () -> {
                if (mSkuItemBean.isChecked()) {
                    mPresenter.getCartAmount(mAdapter.getCheckSids());
                }
            });
            if (mSpecificationPop != null && mSpecificationPop.isShowing()) {
                mSpecificationPop.dismiss();
            }
        }
    }

    @Override
    public void onPreOrderSuccess(GoodsPrepareBean.DataBean bean, RequestPrepareBean requestBean) {
        // Same routing as opening goods details: as a sibling inside MainFragment, otherwise
        // pushed.
        if (mFlag == 0) {
            //订单结算
            ((MainFragment) getParentFragment()).startBrotherFragment(GoodsPrepareFragment.newInstance(bean, requestBean));

        } else {
            start(GoodsPrepareFragment.newInstance(bean, requestBean));
        }
    }

    @Override
    public void onPrepareFail(int code, String errorMsg) {
        // 940040: cart purchase limit exceeded
        if (code == 940040) {
            // Shows the limit page with the server message; every other code is only toasted.
            LimitExceedFragment.newInstance(errorMsg).show(_mActivity);
        } else {
            ToastUtil.showBottom(errorMsg);
        }
    }
}
