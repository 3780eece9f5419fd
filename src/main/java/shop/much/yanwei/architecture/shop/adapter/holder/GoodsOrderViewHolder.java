/*
 * Holds direct references to the nine child views of one list item, so an adapter can fill them on
 * each bind without searching the layout again. The constructor passes the item view to
 * BaseViewHolder and then has ButterKnife assign every @BindView field from that same view.
 */
package shop.much.yanwei.architecture.shop.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.GoodsCountView;

public class GoodsOrderViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_icon)
    ImageView ivGoods;
    @BindView(R.id.tv_overseas)
    TextView tvOverseas;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_subtitle)
    TextView tvGoodsSubTitle;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_average_price)
    TextView tvAveragePrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_limit_group_num)
    TextView tvLimitNum;
    @BindView(R.id.good_count_view)
    GoodsCountView goodsCountView;

    public GoodsOrderViewHolder(View view) {
        super(view);
        // Must run after super(view). Every id annotated above has to exist in the item layout, or
        // binding fails here when the holder is created.
        ButterKnife.bind(this, view);
    }
}
