/*
 * Shows a paged list of orders, filtered either by an order status or by search keywords, and runs
 * actions on single orders. Lazy init builds the adapter and calls refresh(), which resets to page
 * 1 and asks OrderPresenter for that page. The results come back through onOrderListSuccess or
 * onOrderListFailed, and load-more requests fetch later pages through the same path. Each action
 * callback from the adapter sets flag before the presenter call, and onSuccess reads flag to
 * decide whether to refresh the list, show a toast or offer to write a review.
 */
package shop.much.yanwei.architecture.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.WriteCommentFragment;
import shop.much.yanwei.architecture.mine.bean.SpusBean;
import shop.much.yanwei.architecture.order.adapter.OrderAdapter;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.callback.OrderBtnListener;
import shop.much.yanwei.architecture.order.callback.OrderDetailBtnListener;
import shop.much.yanwei.architecture.order.presenter.OrderPresenter;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class OrderListFragment extends BaseMainFragment implements OrderPresenter.OrderListListener,
    OrderPresenter.OrderDealListener,BaseQuickAdapter.RequestLoadMoreListener,OrderBtnListener
,  View.OnClickListener,OrderDetailBtnListener {

  public static final String KEY_ORDER_STATUS = "order_status";
  /**
   * Argument key for the search keywords. When the keywords are non-empty, the list is a search
   * result, the end-of-list footer is skipped and navigation goes through
   * OrderSearchResultFragment.
   */
  public static final String KET_WORDS = "key_words";
  private int orderStatus;
  private String keyWords;
  /**
   * The page to request next, counted from 1. refresh() resets it to 1 and each successful page
   * increases it by one.
   */
  private int pageIndex = 1;
  @BindView(R.id.refresh_view) PtrClassicFrameLayout refreshView;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  /**
   * The presenter gets this fragment as both of its listeners, so list results and action results
   * both arrive at the callbacks below.
   */
  private OrderPresenter presenter = new OrderPresenter(this,this);
  private List<OrderItemBean> dataList = new ArrayList<>();
  private OrderAdapter adapter;
  /**
   * Set in onLazyInitView. onSupportVisible reloads only when this is true, so a reload never runs
   * before the views and the adapter exist.
   */
  private boolean isLoadSucceed;
  private boolean isShow;
  private String tips;
  /**
   * True while a first-page request is pending. It stops refresh() from sending a second request,
   * and it tells the next success to replace the list instead of appending to it.
   */
  private boolean isRefresh;

  /**
   * Before initAdapter has run, the tips are only stored here; initAdapter copies them to the
   * adapter later.
   */
  public void setTips(String tips) {
    this.tips = tips;
    if (adapter != null) {
      adapter.coinTips = tips;
      adapter.notifyDataSetChanged();
    }
  }

  public static OrderListFragment newInstance(int orderStatus){
    OrderListFragment fragment = new OrderListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_ORDER_STATUS,orderStatus);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Only the keywords are stored, so onCreate reads orderStatus as the Bundle default of 0.
   */
  public static OrderListFragment newInstance(String keyWords){
    OrderListFragment fragment = new OrderListFragment();
    Bundle bundle = new Bundle();
    bundle.putString(KET_WORDS,keyWords);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static OrderListFragment newInstance(int orderStatus,String tips){

    OrderListFragment fragment = new OrderListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_ORDER_STATUS,orderStatus);
    bundle.putString("tips", tips);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static OrderListFragment newInstance(int orderStatus,String tips,boolean isShow){

    OrderListFragment fragment = new OrderListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_ORDER_STATUS,orderStatus);
    bundle.putString("tips", tips);
    bundle.putBoolean("isShow", isShow);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Example: the user pulls to refresh while the first page is still loading. isRefresh is already
   * true, so pageIndex is reset but no second request is sent. Pull-to-refresh stays disabled
   * until a result turns it back on.
   */
  private void refresh(){
    pageIndex = 1;
    if (!isRefresh) {
      loadData();
      isRefresh = true;
    }
    refreshView.setEnabled(false);
  }

  /**
   * Sends the current orderStatus, pageIndex and keyWords; keyWords is null for a status list.
   */
  private void loadData(){
    if (presenter != null) {
      presenter.getOrderList(orderStatus, pageIndex, keyWords);
    }
  }

  @Override public int getLayout() {
    return R.layout.fragment_order_list;
  }

  /**
   * Product entries for the review screen. onAcceptOrder or onCommentOrder fills this from an
   * order's products, and WriteCommentFragment receives it.
   */
  private List<SpusBean> data;
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    data = new ArrayList<>();
    if (getArguments() != null) {
      orderStatus = getArguments().getInt(KEY_ORDER_STATUS);
      keyWords = getArguments().getString(KET_WORDS);
      tips = getArguments().getString("tips");
      isShow = getArguments().getBoolean("isShow");
    }
  }

  /**
   * The adapter must exist before refresh(), because the result callbacks write into it.
   */
  @Override public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    isLoadSucceed = true;
    showLoading();
    initRefresh();
    initAdapter();
    refresh();
  }

  @Override public void initView() {

  }

  private void initRefresh(){
    RefreshHelper.initRefresh(_mActivity,refreshView,()-> refresh());
  }

  /**
   * The parent fragment must be a BaseFragment for attachFragment. Tapping an item opens the
   * detail page for that order id.
   */
  private void initAdapter(){

    adapter = new OrderAdapter(_mActivity,dataList,this);
    adapter.coinTips = tips;
    adapter.orderStatus = orderStatus;
    adapter.setOnLoadMoreListener(this,recyclerView);
    adapter.attachFragment((BaseFragment) getParentFragment());
    recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClick(orderItemBean -> {
      startFragmentForOrder(OrderDetailFragment.newInstance(orderItemBean.getOrderId()));
    });
  }

  @Override public void onLoadMoreRequested() {
    loadData();
  }

  /**
   * Pages hold 10 orders. Example: the first page of a status list returns 4 orders. The list is
   * cleared, pageIndex becomes 2, and since 4 is not 10 a type-1 footer item with showEmpty false
   * is added and load-more ends. With 0 orders the footer gets showEmpty true, so dataList has one
   * item and no type-2 item is added below.
   */
  @Override public void onOrderListSuccess(List<OrderItemBean> datas) {
    if (isRefresh){
      dataList.clear();
      isRefresh = false;
      adapter.removeAllFooterView();
    }
    pageIndex++;
    dataList.addAll(datas);
    adapter.setNewData(dataList);
    // A full page of 10 means more orders may follow, so load-more stays enabled.
    if (datas.size() == 10){
      adapter.loadMoreComplete();
    }else {
      if (TextUtils.isEmpty(keyWords)){
        OrderItemBean itemBean = new OrderItemBean();
        itemBean.setType(1);
        if (dataList.size() == 0){
          itemBean.setShowEmpty(true);
        }else {
          itemBean.setShowEmpty(false);
        }
        dataList.add(itemBean);
      }
      adapter.loadMoreEnd(true);
    }
    if (refreshView != null){
      refreshView.refreshComplete();
      refreshView.setEnabled(true);
    }
    // Reached only when dataList is empty, which happens for a keyword search with no results,
    // because status lists always get the footer item.
    if (dataList.size() == 0){
      OrderItemBean itemBean = new OrderItemBean();
      itemBean.setType(2);
      dataList.add(itemBean);
      adapter.loadMoreEnd(true);
    }
    showContent();
  }

  @Override public void onOrderListFailed(String msg) {
    if (refreshView != null){
      refreshView.refreshComplete();
      refreshView.setEnabled(true);
    }
    // The load-more failure state is shown only when appending. A failed first page ends the
    // refresh too, so the next refresh() sends its request again.
    if (!isRefresh) {
      adapter.loadMoreFail();
    }
    isRefresh = false;
    showContent();
  }

  /**
   * Records which action started the pending presenter call, for onSuccess: 1 is cancel, 2 pay, 3
   * logistics and 4 accept. It stays 0 until the first action.
   */
  private int flag;
  /**
   * flag is set before the confirmation dialog opens, and the cancel request is sent only if the
   * user confirms.
   */
  @Override public void onCancelOrder(OrderItemBean item) {
    flag = 1;
    DialogUtil.showOrderDialog(_mActivity, "是否取消订单", dialog ->{
      dialog.dismiss();
      showDialogLoading();
      presenter.cancelOrder(item.getOrderId());
    });
  }

  /**
   * The order must have at least one product, since the pay screen is given the sid of the first
   * one.
   */
  @Override public void onPayOrder(OrderItemBean item) {
    flag = 2;
    startFragmentForOrder(PayChannelFragment.newInstance(item.getOrderId(),"2",
        item.getRealAmount(),item.isGroupBuying(),item.getGroupBuyingSid(),item.getSpus().get(0).getSpuSid()));
  }

  /**
   * A null company list becomes an empty string, so the company parameter is still present and
   * URL-encoded in the query.
   */
  @Override public void onQueryLogistics(OrderItemBean item) {
    flag = 3;
    String companys = item.getTransportCompanys();
    if (companys == null){
      companys = "";
    }
    try {
      companys = URLEncoder.encode(companys,"UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    startFragmentForOrder(WebViewFragment.newInstance(MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "shipping/index.html?company=" + companys + "&transportId=" + item.getTransportIds(), "物流信息"));
  }

  /**
   * On confirm this sends the accept request and copies the order's products into data. onSuccess
   * case 4 can then open the review screen with them.
   */
  @Override public void onAcceptOrder(OrderItemBean item) {
    //收货
    flag = 4;
    DialogUtil.showDialog5(_mActivity,"","您是否已收到该订单商品?","未收货","已收货",new DialogUtil.DialogOnClick(){
      @Override
      public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
      }

      @Override
      public void onRightClick(Dialog dialog) {
        dialog.dismiss();
        showDialogLoading();
        presenter.acceptOrder(item.getOrderId());
        if (item.getSpus() != null) {
          data.clear();
          for (OrderSpuBean bean : item.getSpus()) {
            SpusBean spusBean = new SpusBean();
            spusBean.setImagePath(bean.getMainImagePath());
            spusBean.setTitle(bean.getTitle());
            spusBean.setOrderId(item.getOrderId());
            spusBean.skuSid = bean.getSkuSid();
            spusBean.setSpuSid(bean.getSpuSid());
            data.add(spusBean);
          }
        }
      }
    });
  }

  @Override public void onApplySale(OrderItemBean item) {

  }

  @Override public void onApplySale(OrderItemBean item, OrderSpuBean spu) {

  }

  /**
   * When the item or its product list is null, data keeps whatever it held before and is passed on
   * as it is.
   */
  @Override public void onCommentOrder(OrderItemBean item) {
    //立即评价
    if (item != null && item.getSpus() != null){
      data.clear();
      for (OrderSpuBean bean :item.getSpus()) {
        SpusBean spusBean = new SpusBean();
        spusBean.setImagePath(bean.getMainImagePath());
        spusBean.setTitle(bean.getTitle());
        spusBean.setOrderId(item.getOrderId());
        spusBean.skuSid = bean.getSkuSid();
        spusBean.setSpuSid(bean.getSpuSid());
        data.add(spusBean);
      }
    }
    ((BaseMainFragment)getParentFragment()).start(WriteCommentFragment.newInstance(data,tips));
  }

  /**
   * isSend is true only when the order state's enum name is DeliveryPending.
   */
  @Override public void onReturnOrder(OrderItemBean item) {
    String orderStatus = item.getOrderState().name();
    boolean isSend = false;
    if("DeliveryPending".equals(orderStatus)){
      isSend = true;
    }
    ((BaseMainFragment)getParentFragment()).start(OrderMoreSaleFragment.newInstance(item.getOrderId(),false, isSend));
  }

  @Override public void onQueryCard(OrderItemBean item) {

  }

  @Override public void onQuerySale(OrderItemBean item, OrderSpuBean spuBean) {

  }

  @Override public void onClick(View v) {

  }

  /**
   * Always closes the loading dialog first. flag is not reset here, so it keeps the value of the
   * last action until another action changes it.
   */
  @Override public void onSuccess(String msg) {
    dismissDialogLoading();
    switch (flag){
      case 1: //取消订单
        refresh();
        break;
      case 2://支付
        break;
      case 3://物流
        break;
      case 4://确认收货
        ToastUtil.showBottom(msg);
        DialogUtil.showDialog5(_mActivity,"","现在就去写评价，有机会得惠点或其他商品奖励哦~","放弃","马上写评价",new DialogUtil.DialogOnClick(){
          @Override
          public void onLeftClick(Dialog dialog) {
            dialog.dismiss();
          }
          @Override
          public void onRightClick(Dialog dialog) {
            dialog.dismiss();
            if (getParentFragment() != null) {
              ((BaseMainFragment)getParentFragment()).start(WriteCommentFragment.newInstance(data,tips));
            }
          }
        });

        // The list reloads right away, while the review prompt is still on screen.
        refresh();
        break;

      default:
        ToastUtil.showBottom(msg);
        break;
    }
  }

  /**
   * Any failed action only shows its message, and flag keeps its value.
   */
  @Override public void onFailed(String msg) {
    dismissDialogLoading();
    ToastUtil.showBottom(msg);
  }

  /**
   * The parent's type depends on the mode: a search list lives in an OrderSearchResultFragment,
   * and any other list lives in a BaseMainFragment.
   */
  private void startFragmentForOrder(BaseMainFragment fragment) {
    if (TextUtils.isEmpty(keyWords)) {
      ((BaseMainFragment)getParentFragment()).startBrotherFragment(fragment);
    } else {
      ((OrderSearchResultFragment)getParentFragment()).startBrotherFragment(fragment);
    }
  }

  /**
   * Reloads page 1 every time the fragment becomes visible after lazy init. This way the list
   * reflects changes made on the screens opened from it.
   */
  @Override public void onSupportVisible() {
    super.onSupportVisible();
    if (isLoadSucceed){
      refresh();
    }
  }
}
