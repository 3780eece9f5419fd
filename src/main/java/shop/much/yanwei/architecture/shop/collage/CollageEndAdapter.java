/*
 * Binds order rows from MineOrderList.Data into the collage_end_item layout, one row per convert
 * call. Each call fills spec, count, title, an HTML price line and the image, then wires two taps.
 * A tap on the row goes to the registered OnitemClickListener. A tap on item_btn opens an order
 * screen through the host fragment's parent.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.order.OrderDetailFragment;
import shop.much.yanwei.architecture.order.OrderSaleMainFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextLabelView;

public class CollageEndAdapter extends BaseQuickAdapter<MineOrderList.Data> {
    private OnitemClickListener mOnitemClickListener;


    /**
     * Host whose parent fragment must be a BaseMainFragment; while it is null, item_btn taps do
     * nothing.
     */
    private BaseFragment baseFragment;

    public CollageEndAdapter(Context context, BaseFragment baseFragment) {
        super(context);
        this.baseFragment = baseFragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MineOrderList.Data data) {
        // Only non-forward rows show item_btn; forward rows also blank spec and count so text from
        // an earlier binding of the same view does not remain.
        if (!data.isForward()) {
            holder.setVisible(R.id.item_btn, true);
            holder.setText(R.id.item_format, "规格：" + data.getSpecifics());
            holder.setText(R.id.item_number, "X " + data.getNumber());
        } else {
            holder.setVisible(R.id.item_btn, false);
            holder.setText(R.id.item_format, "");
            holder.setText(R.id.item_number, "");
        }
        TextLabelView textLabelView = (TextLabelView) holder.getView(R.id.item_title);
        // Clears any label from an earlier binding, so the overseas label shows only on rows where
        // isOverseas() is true.
        textLabelView.removeLabel();
        if (data.isOverseas()) {
            textLabelView.addOverseasLable();
        }
        textLabelView.setText(data.getSpuName());
        StringBuilder builder = new StringBuilder();
        if (!data.isForward()) {
            builder.append("共");
            builder.append(data.getNumber());
            builder.append("件商品，");
            // The red font tag takes effect only because the built string goes through
            // Html.fromHtml below; number 2 and group price 99 read as 共2件商品，总价：<symbol>99 with
            // the amount in red.
            builder.append(String.format("总价：<font color=\"#E40000\">%s%s  </font>", Util.getSymbol(), data.getGroupPrice()));

        } else {
            builder.append("虚拟团");
        }
        // A null, empty or non-positive fee adds the free-shipping text; only a positive fee is
        // printed after the currency symbol.
        if (!TextUtils.isEmpty(data.getCouponShippingFee())) {
            if (Double.valueOf(data.getCouponShippingFee()) > 0) {
                builder.append("含运费：" + Util.getSymbol());
                builder.append(data.getCouponShippingFee());
            } else {
                builder.append("包邮");
            }
        } else {
            builder.append("包邮");
        }

        holder.setText(R.id.item_price_info, Html.fromHtml(builder.toString()));
        GlideHelper.load360p(mContext, data.getSpuImg(), (ImageView) holder.getView(R.id.item_image));

        holder.setOnClickListener(R.id.item_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnitemClickListener != null) {
                    mOnitemClickListener.onItemClickListener(data, data.isForward());
                }
            }
        });

        holder.setOnClickListener(R.id.item_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseFragment != null) {
                    // An empty refund state opens the detail screen for this order number, and any
                    // other value opens the after-sale screen; the cast fails if the parent is not
                    // a BaseMainFragment.
                    if (TextUtils.isEmpty(data.getRefundState())) {
                        ((BaseMainFragment) baseFragment.getParentFragment()).start(OrderDetailFragment.newInstance(data.getOrderNum()));
                    } else {
                        ((BaseMainFragment) baseFragment.getParentFragment()).start(OrderSaleMainFragment.newInstance());
                    }

                }
            }
        });
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.collage_end_item;

    }

    public void setOnitemClickListener(OnitemClickListener onitemClickListener) {
        this.mOnitemClickListener = onitemClickListener;

    }

    /**
     * Row-tap callback; isVirtual receives the row's isForward() value.
     */
    interface OnitemClickListener {
        public void onItemClickListener(MineOrderList.Data data, boolean isVirtual);
    }
}
