/*
 * Renders the refund list with one row per order, showing only that order's first product. The row
 * shows labels, price, a struck regular price when the selling price is lower, refund type text
 * with an optional quantity and the refund state. OrderGoodsBtnView builds the row's buttons from
 * the product and the orderStatus set through setOrderStatus. An order with no products shows only
 * the merchant name.
 */
package shop.much.yanwei.architecture.order.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.callback.OrderBtnRefundListener;
import shop.much.yanwei.inflater.OrderGoodsBtnView;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextLabelView;

public class OrderRefundAdapter extends BaseQuickAdapter<OrderItemBean, BaseViewHolder> {
    private OrderBtnRefundListener orderBtnRefundListener;
    /**
     * Stays 0 until setOrderStatus is called. Each row reads it when it binds.
     */
    private int orderStatus;
    public OrderRefundAdapter(@Nullable List<OrderItemBean> data, OrderBtnRefundListener orderBtnRefundListener) {
        super(R.layout.item_order_refund_layout, data);
        this.orderBtnRefundListener = orderBtnRefundListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemBean item) {
        helper.setText(R.id.tv_shop_name, item.getMerchantName());
        // Any product after the first is ignored. A null or empty list leaves the rest of the row
        // unbound.
        if(item.getSpus()!=null && item.getSpus().size() >0) {
            OrderSpuBean orderSpuBean = item.getSpus().get(0);
            //商品
            //限时抢购 limitLable ,海淘 overseasLable
            TextLabelView tvGoodsName = helper.itemView.findViewById(R.id.tv_goods_name);
            // Clears labels left by a previously bound order before adding this product's labels.
            tvGoodsName.removeLabel();
            if(orderSpuBean.isOverseas()){
                //海淘
                tvGoodsName.addOverseasLable();
            }
            if(orderSpuBean.isLimitBuying()){
                //限时抢购
                tvGoodsName.addLimitLable();
            }
            tvGoodsName.showText(orderSpuBean.getTitle());

            GlideHelper.load360p(mContext,orderSpuBean.getImagePath(),helper.itemView.findViewById(R.id.iv_goods));
            // The unit price fills the price field.
            helper.setText(R.id.tv_total_price,"¥" + orderSpuBean.getUnitPrice());
            helper.setText(R.id.tv_specification, orderSpuBean.getName());
            helper.setText(R.id.tv_goods_count, "X " + orderSpuBean.getNumber());

            // Hidden when regularPrice is empty. Otherwise it is shown only when sellingPrice
            // parses lower than regularPrice. For example, 80 against 100 shows ¥100.
            if(TextUtils.isEmpty(orderSpuBean.getRegularPrice())){
                helper.setGone(R.id.tv_mark_price, false);
            }else {
                if(Double.valueOf(orderSpuBean.getSellingPrice()).doubleValue() < Double.valueOf(orderSpuBean.getRegularPrice()).doubleValue()){
                    helper.setGone(R.id.tv_mark_price, true);
                    helper.setText(R.id.tv_mark_price, "¥" + orderSpuBean.getRegularPrice());
                } else {
                    helper.setGone(R.id.tv_mark_price, false);
                }
            }
            OrderGoodsBtnView fl_container = helper.itemView.findViewById(R.id.btn_order_refund);
            fl_container.setOrderBtnRefundListener(orderBtnRefundListener);

            //【退款(数量N)】
            if (orderSpuBean.getRefundNumber()>0){
                // A description of 退款 with a refund number of 2 reads 退款(数量2). With 0 the
                // description stands alone.
                helper.setText(R.id.tv_refund_name, item.getRefundTypeDesc() + "(数量" + orderSpuBean.getRefundNumber() + ")");
            }else {
                helper.setText(R.id.tv_refund_name, item.getRefundTypeDesc());
            }

            // Writes the order's group-buying flag onto the product bean itself before the button
            // view reads that bean.
            orderSpuBean.setGroupBuying(item.isGroupBuying());
            fl_container.updateOrderRefund(orderSpuBean,orderStatus);
            helper.setText(R.id.tv_status,item.getRefundStateDesc());
        }
    }

    /**
     * Only read when a row binds. No notify is sent, so set it before the data is shown or refresh
     * afterwards.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
