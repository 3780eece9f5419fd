/*
 * Binds order rows from MineOrderList.Data into the collage_error_item layout. Text follows the
 * same rules as the other collage order adapters, with spec, count, title, an HTML price line and
 * the image. There is no action button: the only tap, on item_view, goes to the registered
 * OnitemClickListener.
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
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextLabelView;

public class CollageErrorAdapter extends BaseQuickAdapter<MineOrderList.Data> {
    private OnitemClickListener mOnitemClickListener;


    public CollageErrorAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MineOrderList.Data data) {
        // Forward rows blank spec and count instead of skipping them, so a reused view never keeps
        // values from another row.
        if (!data.isForward()) {
            holder.setText(R.id.item_format, "规格：" + data.getSpecifics());
            holder.setText(R.id.item_number, "X " + data.getNumber());
        } else {
            holder.setText(R.id.item_format, "");
            holder.setText(R.id.item_number, "");
        }
        TextLabelView textLabelView = (TextLabelView) holder.getView(R.id.item_title);
        // Removing first keeps the overseas label off rows that are not overseas when the view was
        // bound before.
        textLabelView.removeLabel();
        if (data.isOverseas()) {
            textLabelView.addOverseasLable();
        }
        textLabelView.showText(data.getSpuName());
        StringBuilder builder = new StringBuilder();
        if (!data.isForward()) {
            builder.append("共");
            builder.append(data.getNumber());
            builder.append("件商品，");
            // Rendered through Html.fromHtml, so the font tag colours the symbol and group price
            // red rather than showing as text.
            builder.append(String.format("总价：<font color=\"#E40000\">%s%s  </font>", Util.getSymbol(), data.getGroupPrice()));

        } else {
            builder.append("虚拟团");
        }
        // A positive fee prints with the currency symbol, while an empty, null, zero or negative
        // fee prints the free-shipping text.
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
                // Taps are ignored until setOnitemClickListener has been called.
                if (mOnitemClickListener != null) {
                    mOnitemClickListener.onItemClickListener(data, data.isForward());
                }
            }
        });

    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.collage_error_item;

    }

    public void setOnitemClickListener(OnitemClickListener onitemClickListener) {
        this.mOnitemClickListener = onitemClickListener;

    }

    interface OnitemClickListener {
        public void onItemClickListener(MineOrderList.Data data, boolean isVirtual);
    }


}
