/*
 * Shows a paged, pull-to-refresh list of refund orders, or all refunds of one order, and opens a
 * refund's detail when an item is tapped. The int passed to newInstance picks the query: 7 and 8
 * request refund pages with type 0 and 1, and -1 requests the refunds of the given order id. A
 * refresh resets pageIndex to 1 and sets isRefresh, so the next success clears the list before
 * adding, and each success advances pageIndex. The presenter reports back through the listener
 * interfaces this class implements, and a successful revoke reloads the list through onSuccess.
 */
package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.adapter.OrderRefundAdapter;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.callback.OrderBtnRefundListener;
import shop.much.yanwei.architecture.order.presenter.OrderPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class OrderRefundListFragment extends BaseMainFragment implements OrderPresenter.OrderListListener,
    OrderBtnRefundListener, BaseQuickAdapter.RequestLoadMoreListener, OrderPresenter.OrderDealListener,
    OrderPresenter.OnRefundListLisntener {

  @BindView(R.id.recyclerview)
  RecyclerView recyclerView;
  @BindView(R.id.refreshview)
  PtrClassicFrameLayout refreshView;

  private OrderRefundAdapter adapter;
  /**
   * The adapter is built on this same list, so changes made here followed by notifyDataSetChanged
   * appear directly.
   */
  private List<OrderItemBean> dataList = new ArrayList<>();
  /**
   * 1-based page for the next request; refresh() resets it and each successful load increments it.
   */
  private int pageIndex = 1;
  private int orderStatus;
  private String orderId;
  public static final String KEY_ORDER_STATUS = "order_status";
  public static final String KEY_ORDER_ID = "order_id";
  /**
   * True from a refresh request until its response arrives; while true, refresh() sends nothing
   * new, and the next success replaces the list instead of appending.
   */
  private boolean isRefresh;
  /**
   * This fragment serves as all three listeners the presenter takes.
   */
  private OrderPresenter presenter = new OrderPresenter(this, this, this);

  public static OrderRefundListFragment newInstance(int orderStatus) {
    OrderRefundListFragment fragment = new OrderRefundListFragment();
    Bundle args = new Bundle();
    args.putInt(KEY_ORDER_STATUS, orderStatus);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Use with orderStatus -1 so loadData asks for orderId's refunds; a non-empty orderId also turns
   * off pull-to-refresh and load-more in initView and selects the OrderSaleListFragment parent in
   * startFragmentForRefund.
   */
  public static OrderRefundListFragment newInstance(int orderStatus, String orderId) {
    OrderRefundListFragment fragment = new OrderRefundListFragment();
    Bundle args = new Bundle();
    args.putInt(KEY_ORDER_STATUS, orderStatus);
    args.putString(KEY_ORDER_ID, orderId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      orderStatus = getArguments().getInt(KEY_ORDER_STATUS);
      orderId = getArguments().getString(KEY_ORDER_ID);
    }
  }

  /**
   * Example: a second pull while the first is still loading only resets pageIndex to 1; no request
   * goes out until onOrderListSuccess or onOrderListFailed clears isRefresh.
   */
  private void refresh() {
    pageIndex = 1;
    if (!isRefresh) {
      loadData();
      isRefresh = true;
    }
  }

  private void loadData() {
    if (presenter != null) {
      // Any orderStatus other than 7, 8 or -1 sends no request.
      switch (orderStatus) {
        case 7:
          presenter.getOrderRefund(0, pageIndex);
          break;
        case 8:
          presenter.getOrderRefund(1, pageIndex);
          break;
        case -1:
          // list of refunds for a single order
          presenter.getRefundListOrder(orderId);
      }
    }
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_order_refund_list;
  }

  @Override
  public void initView() {
    showLoading();
    initRefresh();
    initAdapter();
    // The single-order query takes no page number, so paging and pulling are turned off for it.
    if (!TextUtils.isEmpty(orderId)) {
      refreshView.setEnabled(false);
      adapter.setEnableLoadMore(false);
    }
  }

  private void initRefresh() {
    RefreshHelper.initRefresh(_mActivity, refreshView, this::refresh);
  }

  private void initAdapter() {
    View emptyView = LayoutInflater.from(_mActivity).inflate(R.layout.adapter_no_order_data, null);
    adapter = new OrderRefundAdapter(dataList, this);
    adapter.setEmptyView(emptyView);
    adapter.setOnLoadMoreListener(this, recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    recyclerView.setAdapter(adapter);
    adapter.setOrderStatus(orderStatus);
    // Positions outside the data are ignored; items with no spus or marked as group buying open
    // nothing, and otherwise the first spu's refundId opens the detail.
    adapter.setOnItemClickListener((adapter1, v, position) -> {
      if (position < adapter1.getData().size()) {
        OrderItemBean bean = (OrderItemBean) adapter1.getData().get(position);
        if (bean == null || bean.getSpus().size() <= 0) {
          return;
        }
        String refundId = bean.getSpus().get(0).getRefundId();
        if (bean.isGroupBuying()) {
          // 拼团参团。取消详情点击事件
          return;
        }
        startFragmentForRefund(OrderRefundDetailFragment.newInstance(refundId));
      }
    });
  }

  @Override
  public void onLoadMoreRequested() {
    loadData();
  }

  @Override
  public void onOrderListSuccess(List<OrderItemBean> result) {
    if (isRefresh) {
      dataList.clear();
      isRefresh = false;
    }
    pageIndex++;
    dataList.addAll(result);
    adapter.notifyDataSetChanged();
    // A full page of 10 means more may follow, so load-more stays active; a shorter page, say 7
    // items, ends paging and shows the end state.
    if (result.size() == 10) {
      adapter.loadMoreComplete();
    } else {
      adapter.loadMoreEnd();
    }
    refreshView.refreshComplete();
    showContent();
  }

  @Override
  public void onOrderListFailed(String msg) {
    refreshView.refreshComplete();
    // A failed refresh does not mark load-more as failed. It ends the refresh, so the next
    // refresh() sends its request again.
    if (!isRefresh) {
      adapter.loadMoreFail();
    }
    isRefresh = false;
    showContent();
  }

  @Override
  public void onSuccess(String msg) {
    dismissDialogLoading();
    ToastUtil.showBottom(msg);
    // After a successful revoke the list reloads from page 1 so it shows the new status.
    refresh();
  }

  @Override
  public void onFailed(String msg) {
    dismissDialogLoading();
    ToastUtil.showBottom(msg);
  }

  @Override
  public void onRepealApply(OrderSpuBean bean) {
    // The revoke request goes out only after the user confirms in the dialog; the loading dialog
    // shown here is dismissed in onSuccess or onFailed.
    DialogUtil.showRepealOrderDialog(_mActivity, view -> {
      view.dismiss();
      showDialogLoading();
      presenter.repealApply(bean.getRefundId());
    });
  }

  @Override
  public void onOrderDetailRefund(OrderSpuBean item) {
    startFragmentForRefund(OrderRefundDetailFragment.newInstance(item.getRefundId()));
  }

  /**
   * Detail pages are opened through the parent fragment: OrderSaleListFragment when showing one
   * order's refunds, otherwise OrderSaleMainFragment; if the parent is of another type, the cast
   * throws ClassCastException.
   */
  private void startFragmentForRefund(BaseMainFragment toFragment) {
    if (!TextUtils.isEmpty(orderId)) {
      ((OrderSaleListFragment)getParentFragment()).startBrotherFragment(toFragment);
    } else {
      ((OrderSaleMainFragment)getParentFragment()).startBrotherFragment(toFragment);
    }
  }

  @Override
  public void onRefundList(List<OrderItemBean> beans) {
    // Single-order results take the same path as paged ones, including the 10-item page check and
    // the pageIndex increment.
    onOrderListSuccess(beans);
  }

  @Override
  public void onRefundListFailed(String msg) {
    onOrderListFailed(msg);
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // Each time the fragment becomes visible again, for example after returning from a detail
    // page, the list reloads from page 1.
    refresh();
  }
}
