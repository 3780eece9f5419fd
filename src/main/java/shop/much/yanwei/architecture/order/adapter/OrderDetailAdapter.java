/*
 * Binds one row per product in an order's detail screen. Each row gets labels from the product's
 * flags, a price line built by LinePriceHelper, the title, the image, the spec and the quantity.
 * Per-product action buttons depend on the enclosing order, which is supplied through
 * updateOrderItem. Without that order, or while it is pay-pending or closed, the row's button view
 * is not filled.
 */
package shop.much.yanwei.architecture.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.callback.OrderDetailBtnListener;
import shop.much.yanwei.architecture.order.eum.OrderStatusEum;
import shop.much.yanwei.inflater.OrderGoodsBtnView;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextLabelView;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderSpuBean, BaseViewHolder> {
    private Context context;
    private OrderDetailBtnListener orderDetailBtnListener;
    /**
     * Null until updateOrderItem runs. While it is null or has no products, convert leaves the
     * button view as inflated.
     */
    private OrderItemBean orderItemBean;

    private final static String LIMIT_BUYING = "LimitBuying";
    private final static String GROUP_BUYING = "GroupBuying";

    /**
     * Only stores the order and does not notify, so already bound rows keep their buttons until
     * they bind again.
     */
    public void updateOrderItem(OrderItemBean orderItemBean) {
        this.orderItemBean = orderItemBean;
    }

    public OrderDetailAdapter(Context context, @Nullable List<OrderSpuBean> data, OrderDetailBtnListener orderDetailBtnListener) {
        super(R.layout.item_order_detail_layout, data);
        this.context = context;
        this.orderDetailBtnListener = orderDetailBtnListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSpuBean orderSpuBean) {
        //商品名称
        TextLabelView tvGoodsName = helper.itemView.findViewById(R.id.tv_goods_name);
        // Clears labels carried over from a recycled row before adding this product's labels.
        tvGoodsName.removeLabel();
        if(orderSpuBean.isOverseas()){
            //海淘
            tvGoodsName.addOverseasLable();
        }
        if(orderSpuBean.isLimitBuying()){
            //限时抢购
            tvGoodsName.addLimitLable();
        }
        if(orderSpuBean.isGroupBuying()){
            //集约 GroupBuying
            tvGoodsName.addGroupLabel();
        }
        tvGoodsName.showText(orderSpuBean.getTitle());
        GlideHelper.load360p(context,orderSpuBean.getImagePath(),helper.itemView.findViewById(R.id.iv_goods));
        helper.setText(R.id.tv_specification,orderSpuBean.getName());

        // The bean's sellingPrice fills the regular (struck) slot and its unitPrice fills the
        // selling slot. withHideDiscount(true) applies to the discount view.
        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(orderSpuBean.getSellingPrice())
                .withSellingPrice(orderSpuBean.getUnitPrice())
                .withDiscount(orderSpuBean.getEmployeeDiscount())
                .withDiscountView(helper.getView(R.id.tv_normal_Discount))
                .withSellingPriceView(helper.getView(R.id.tv_selling_price))
                .withRegularPriceView(helper.getView(R.id.tv_mark_price))
                .withPreRegularPriceView(helper.getView(R.id.tv_mark_price_des))
                .withHideDiscount(true)
                .build()
                .init();
        // Runs after init(), so this is the text the prefix view holds afterwards, whatever the
        // price type.
        if (LIMIT_BUYING.equals(orderSpuBean.getPriceType()) || GROUP_BUYING.equals(orderSpuBean.getPriceType())) {
            helper.setText(R.id.tv_mark_price_des,"京猫价");
        } else {
            helper.setText(R.id.tv_mark_price_des,"京猫价");
        }

        helper.setText(R.id.tv_goods_count,"X" + orderSpuBean.getNumber());

        // Both checks must pass before the order state is read.
        if (null != orderItemBean && orderItemBean.getSpus() != null && orderItemBean.getSpus().size() > 0) {
            //待付款、已关闭的订单不展示spu的btn
            if (orderItemBean.getOrderState() == OrderStatusEum.PayPending
                    || orderItemBean.getOrderState() == OrderStatusEum.Closed) {
                helper.setGone(R.id.goods_status_btn_view,false);
            } else {
                // The listener is set before updateOrderDetail receives the order and this
                // product.
                OrderGoodsBtnView fl_container = helper.itemView.findViewById(R.id.goods_status_btn_view);
                fl_container.setOrderDetailBtnListener(orderDetailBtnListener);
                fl_container.updateOrderDetail(orderItemBean, orderSpuBean);
                helper.setGone(R.id.goods_status_btn_view, true);
            }
        }
    }
}
