/*
 * Drives the order list with three row kinds chosen by OrderItemBean.getType(): 0 is an order
 * card, 1 a recommendation block and 2 an empty-state layout that is shown without binding. An
 * order card totals item quantities and sets price and shipping text. It nests a SpuAdapter for
 * its products and hands its action buttons to OrderGoodsBtnView, passing along the public
 * orderStatus and coinTips fields and the button listener. Taps on the card or its products go to
 * OnItemClick. A tap on the tips view fetches group tips and may open a dialog. The owner sets
 * orderStatus, coinTips, the fragment and the click callback before rows bind.
 */
package shop.much.yanwei.architecture.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.callback.OrderBtnListener;
import shop.much.yanwei.architecture.order.eum.OrderStatusEum;
import shop.much.yanwei.architecture.shop.collage.WaitSendDialog;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.bean.GroupTipsBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.inflater.OrderGoodsBtnView;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.GuessLikeView2;
import shop.much.yanwei.widget.TextLabelView;

public class OrderAdapter extends BaseQuickAdapter<OrderItemBean, BaseViewHolder> {
    private OrderBtnListener orderListListener;
    private OnItemClick onItemClick;
    private BaseFragment fragment;
    /**
     * The list's status filter, read on every bind for tips visibility and passed to the button
     * view. Changing it affects only rows bound afterwards.
     */
    public int orderStatus;
    Context context;
    /**
     * Handed unchanged to each card's button view.
     */
    public String coinTips;
    /**
     * The data list may be null, as the annotation allows.
     */
    public OrderAdapter(Context context, @Nullable List<OrderItemBean> data, OrderBtnListener orderListListener) {
        super(R.layout.item_order_layout, data);
        this.context = context;
        this.orderListListener = orderListListener;
        // The view type comes straight from the bean. Types 0, 1 and 2 are the ones given layouts
        // below.
        setMultiTypeDelegate(new MultiTypeDelegate<OrderItemBean>() {
            @Override
            protected int getItemType(OrderItemBean o) {
                return o.getType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0,R.layout.item_order_layout)
                .registerItemType(1,R.layout.item_like_view)
                .registerItemType(2,R.layout.adapter_no_order_data);
    }

    /**
     * Stored here and passed to each recommendation block when it binds. It stays null until this
     * is called.
     */
    public void attachFragment(BaseFragment fragment){
        this.fragment=fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemBean item) {
        // Type 2, the empty state, falls to default, so its layout is shown just as it was
        // inflated.
        switch (helper.getItemViewType()){
            case 0:
                handlerOrder(helper,item);
                break;
            case 1:
                handlerLikeView(helper,item);
                break;
            default:
                break;
        }
    }

    private void handlerLikeView(BaseViewHolder helper, OrderItemBean item) {
        GuessLikeView2 guessLikeView=helper.itemView.findViewById(R.id.guess_like_view_2);
        // The bean's isShowEmpty flag decides what the block shows.
        guessLikeView.showEmpty(item.isShowEmpty());
        guessLikeView.attachFragment(fragment);
    }

    private void handlerOrder(BaseViewHolder helper, OrderItemBean item) {
        helper.setText(R.id.tv_shop_name, item.getMerchantName());
        if (item.getOrderState()!=null){
            helper.setText(R.id.tv_status, item.getOrderState().getStatusName());
        }
        // Sums each product's quantity, not the number of product lines. Lines with numbers 2 and
        // 3 give 共5件商品.
        if (item.getSpus()!=null ) {
            int orderSpu_count=0;
            for (int i=0;i<item.getSpus().size();i++){
                orderSpu_count=orderSpu_count+item.getSpus().get(i).getNumber();
            }
            helper.setText(R.id.tv_goods_count, "共" + orderSpu_count + "件商品，实付：");
        }
        // The tips view only shows for group heads when the list status is 0 or 2, or when the
        // order is closed.
        if (orderStatus==0||orderStatus==2
                || item.getOrderState() == OrderStatusEum.Closed) {
            // Every path sets the tips view's state explicitly, because holders are recycled and
            // may still show a previous order's tips.
            if (item.isGroupHead()) {
                helper.setVisible(R.id.tv_tips, true);
            }else {
                helper.setGone(R.id.tv_tips, false);
            }
        }else {
            helper.setGone(R.id.tv_tips, false);
        }
        helper.setText(R.id.tv_order_price, "¥"+ item.getRealAmount());
        // When BigDeUtil.isCompare0 accepts the fee, the amount is shown; otherwise the
        // free-shipping text is shown.
        if (BigDeUtil.isCompare0(item.getShippingFee())){
            helper.setText(R.id.tv_fee_price, "含运费：¥"+ item.getShippingFee());
        }else {
            helper.setText(R.id.tv_fee_price, "包邮");
        }
        RecyclerView rvGoods = helper.itemView.findViewById(R.id.recycler_goods);
        // A new layout manager and SpuAdapter are built on each bind. The nested list therefore
        // reflects only this item's products and group-buying flag.
        rvGoods.setLayoutManager(new LinearLayoutManager(context));
        SpuAdapter spuAdapter = new SpuAdapter(item.getSpus());
        spuAdapter.setGroupBuying(item.isGroupBuying());
        rvGoods.setAdapter(spuAdapter);
        rvGoods.setEnabled(false);
        // Only the first product's type is checked. A virtual product with extends data shows the
        // phone number and hides the fee line. Any other order shows the fee line and the receiver
        // name.
        if (item.getSpus().size() > 0) {
            if ( TextUtils.equals("VirtualSpu", item.getSpus().get(0).getType())
                    && item.getOrderExtends()!=null) {
                helper.setText(R.id.tv_accept_name, "手机号：" + item.getOrderExtends().getAirVipCardMobile());
                helper.setGone(R.id.tv_fee_price,false);
            } else {
                helper.setGone(R.id.tv_fee_price,true);
                helper.setText(R.id.tv_accept_name, "收货人："+ item.getName());
            }
        }
        OrderGoodsBtnView fl_container = helper.itemView.findViewById(R.id.fl_container);
        // Clears the buttons left from the previously bound order before update(item) builds this
        // item's set. The status, tips and listener are set before that call.
        fl_container.removeAllViews();
        fl_container.setOrderStatus(orderStatus);
        fl_container.setCoinTips(coinTips);
        fl_container.setOrderListListener(orderListListener);
        fl_container.update(item);
        // The card's own view opens this item, so each card opens its own order.
        // onItemClick must be set before any click happens.
        helper.itemView.setOnClickListener(v -> onItemClick.onItemClickListener(item));
        // Tapping a product row opens the same order as tapping the card.
        spuAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick.onItemClickListener(item));
        // The request uses this item's orderId, and onError does nothing, so a failed request
        // shows nothing.
        helper.setOnClickListener(R.id.tv_tips, v->{
            //点击提示
            HttpUtil.getInstance().getMallInterface().getGroupTips(item.getOrderId()).compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<GroupTipsBean>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(GroupTipsBean groupTipsBean) {
                            // A dialog opens only when the code is 200 and the message is
                            // non-empty. The dialog itself is built from getData(), not from the
                            // message.
                            if (groupTipsBean.getCode()==200 && !TextUtils.isEmpty(groupTipsBean.getMessage())){
                                WaitSendDialog mDialog=new WaitSendDialog(context,groupTipsBean.getData());
                                // The dialog's click dismisses it.
                                mDialog.setClickListener(()->{
                                    if (mDialog!=null){
                                        mDialog.dismiss();
                                    }
                                });
                                mDialog.show();
                            }
                        }
                    });
        });
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        void onItemClickListener(OrderItemBean item);
    }

    /**
     * An inner class, so it loads images with the outer adapter's context. One instance is made
     * per bound order card.
     */
    public class SpuAdapter extends BaseQuickAdapter<OrderSpuBean, BaseViewHolder> {
        private boolean isGroupBuying;
        /**
         * One flag for the whole order. When set, every product row gets the group label.
         */
        public void setGroupBuying(boolean groupBuying) { isGroupBuying = groupBuying;}
        public SpuAdapter(@Nullable List<OrderSpuBean> data) {
            super(R.layout.item_order_spu_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderSpuBean item) {
            TextLabelView tvGoodsName = helper.itemView.findViewById(R.id.tv_goods_name);
            // Labels are removed first, since a recycled row may still carry labels from an
            // earlier product.
            tvGoodsName.removeLabel();
            if(item.isOverseas()){
                //海淘
                tvGoodsName.addOverseasLable();
            }
            if(item.isLimitBuying()){
                //限时抢购
                tvGoodsName.addLimitLable();
            }
            if(isGroupBuying){
                //集约 GroupBuying
                tvGoodsName.addGroupLabel();
            }
            tvGoodsName.showText(item.getTitle());
            GlideHelper.load360p(context,item.getImagePath(),helper.itemView.findViewById(R.id.iv_goods));
            helper.setText(R.id.tv_total_price,"¥" + item.getEmployeePrice());
            helper.setText(R.id.tv_specification, item.getName());
            helper.setText(R.id.tv_goods_count, "X " + item.getNumber());
            // The struck price is hidden when the selling price is empty. Otherwise both strings
            // are parsed as doubles and it shows only when the employee price is lower. For
            // example, 89 against 99 shows ¥99, and 99 against 99 hides it.
            if(TextUtils.isEmpty(item.getSellingPrice())){
                helper.setGone(R.id.tv_mark_price, false);
            }else {
                if(Double.valueOf(item.getEmployeePrice()).doubleValue() < Double.valueOf(item.getSellingPrice()).doubleValue()){
                    helper.setGone(R.id.tv_mark_price, true);
                    helper.setText(R.id.tv_mark_price, "¥" + item.getSellingPrice());
                } else {
                    helper.setGone(R.id.tv_mark_price, false);
                }
            }
        }
    }
}
