/*
 * Looks up the row's image and text widgets once, when the holder is built, so an adapter can fill
 * a goods row without searching the view again. The fields are not private because ButterKnife
 * assigns them from generated code in the same package.
 */
package shop.much.yanwei.architecture.shop.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;

/**
 * Holds the views of one goods row of the search result and the "guess you like" lists; every
 * field is filled by ButterKnife from the row layout.
 */
public class GoodsSearchViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_sale_price)
    TextView tvGoodSalePrice;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_item_discount)
    TextView tvItemDiscount;

    public GoodsSearchViewHolder(View view) {
        super(view);
        // This must run after super(view) so the row view is already attached. A row layout that
        // lacks any bound id makes bind fail here, not later when the row is filled.
        ButterKnife.bind(this, view);
    }
}
