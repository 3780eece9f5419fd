/*
 * Inflates item_order_spu_layout through BaseInflateView and fills it from one OrderSpuBean: image
 * through GlideHelper, title, unit price prefixed with ¥, specification name and an "X " count.
 * update relies on the views that initView finds, so initView must have run first. The mark price
 * appears only when a regular price is given and is higher than the selling price.
 */
package shop.much.yanwei.inflater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.util.image.GlideHelper;

public class OrderGoodsItemView extends BaseInflateView {
    /**
     * Kept for GlideHelper, which loads the goods image in update.
     */
    private Context context;
    ImageView icGoods;
    TextView tvGoodsName;
    TextView tvTotalPrice;
    TextView tvSpecification;
    TextView tvGoodsCount;
    TextView tvMarkPrice;


    public OrderGoodsItemView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        this.context = context;
    }

    @Override
    public int getLayout() {
        return R.layout.item_order_spu_layout;
    }

    @Override
    public void initView() {
        icGoods = (ImageView) getRootView().findViewById(R.id.iv_goods);
        tvGoodsName = (TextView) getRootView().findViewById(R.id.tv_goods_name);
        tvTotalPrice = (TextView) getRootView().findViewById(R.id.tv_total_price);
        tvSpecification = (TextView) getRootView().findViewById(R.id.tv_specification);
        tvGoodsCount = (TextView) getRootView().findViewById(R.id.tv_goods_count);
        tvMarkPrice = (TextView) getRootView().findViewById(R.id.tv_mark_price);
    }

    public void update(OrderSpuBean item) {
        GlideHelper.loadMallPic(context, item.getImagePath(), icGoods);
        tvGoodsName.setText(item.getTitle());
        tvTotalPrice.setText("¥"+item.getUnitPrice());
        tvSpecification.setText(item.getName());
        tvGoodsCount.setText("X " + item.getNumber());
        // With no regular price the mark-price view is hidden.
        if (TextUtils.isEmpty(item.getRegularPrice())){
            tvMarkPrice.setVisibility(View.GONE);
        }else {
            // Both prices are parsed only when a regular price exists, so a selling price that is
            // null or not numeric throws NumberFormatException or NullPointerException here.
            // Selling 89.00 with regular 99.00 gives 89.0 < 99.0, so the mark price shows ¥99.00;
            // selling 99 with regular 99 hides it.
            double showPrice = Double.valueOf(item.getSellingPrice());
            double reguPrice = Double.valueOf(item.getRegularPrice());
            // An equal price also hides the mark price, so it appears only for a real discount.
            if (showPrice >= reguPrice){
                tvMarkPrice.setVisibility(View.GONE);
            }else {
                tvMarkPrice.setVisibility(View.VISIBLE);
                tvMarkPrice.setText("¥"+item.getRegularPrice());
            }
        }
    }
}
