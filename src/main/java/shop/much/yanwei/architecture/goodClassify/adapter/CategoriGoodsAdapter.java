/*
 * Binds category goods into the mall_home_goods_1 card layout through BaseQuickAdapter, which
 * calls convert for each item shown. convert loads the main picture and toggles the overseas badge
 * with matching title padding. It then builds a PriceDiscountBean from the item's prices and the
 * card's price TextViews for ShoppingCartBiz, and wires the detail button. Both the button
 * listener and onItemClick open GoodsDetailMainFragment for the item's sid through the
 * BaseFragment given to setBaseFragment, so that setter has to run before the first tap.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriGoodsBean;
import shop.much.yanwei.architecture.goodClassify.bean.PriceDiscountBean;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.callback.listener.ShoppingCartBiz;
import shop.much.yanwei.util.image.GlideHelper;

public class CategoriGoodsAdapter extends BaseQuickAdapter<CategoriGoodsBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context context;
    /**
     * Same list handed to the superclass, kept here so getItemCount and onItemClick can read it
     * directly.
     */
    private List<CategoriGoodsBean.DataBean> data;
    BaseFragment baseFragment;

    public CategoriGoodsAdapter(Context context, @Nullable List<CategoriGoodsBean.DataBean> data) {
        super(R.layout.mall_home_goods_1, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoriGoodsBean.DataBean item) {
        GlideHelper.loadListPicFitCenter(context, item.mainImagePath, (ImageView) holder.getView(R.id.iv_goods_pic));
        holder.getView(R.id.border_label).setVisibility(View.GONE);
        if(item.overseas){
            holder.getView(R.id.border_label).setVisibility(View.VISIBLE);
            // Leading full-width and normal spaces push the title text right so it does not run
            // under the border_label badge shown at the start of the title.
            holder.setText(R.id.tv_goods_title, "　　  " + item.title);
        }else{
            holder.getView(R.id.border_label).setVisibility(View.GONE);
            holder.setText(R.id.tv_goods_title, item.title);
        }
        // A fresh bean per bind carries the selling price, the market price as the regular price
        // and the discount, plus the four TextViews passed to
        // ShoppingCartBiz.setupShowPriceAndDiscount.
        PriceDiscountBean bean = new PriceDiscountBean();
        bean.setSellingPrice(item.sellingPrice);
        bean.setRegularPrice(item.marketSellingPrice);
        bean.setCommonDiscount(item.discount);
        bean.setSalePriceTv(((TextView) holder.getView(R.id.tv_goods_price)));
        bean.setRegularSymbolTv(((TextView) holder.getView(R.id.regular_symbol)));
        bean.setRegularPriceTv(((TextView) holder.getView(R.id.tv_goods_old_price)));
        bean.setDiscountTv(((TextView) holder.getView(R.id.item_discount_tv)));
        ShoppingCartBiz.setupShowPriceAndDiscount(bean);
        // The listener is replaced on every bind, so a recycled view opens the item it currently
        // shows, captured from this call.
        holder.getView(R.id.bt_goods_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFragment.start(GoodsDetailMainFragment.newInstance(item.sid));
            }
        });
    }

    /**
     * Looks up the card's image, label, title, price and detail-row views by id once, in its
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView goodsLabel, title, borderLabel, tvGoodsPrice, regularSymbol,tvOldPrice,tvDiscount;
        LinearLayout llRoot;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_icon);
            goodsLabel = view.findViewById(R.id.goods_num);
            borderLabel = view.findViewById(R.id.border_label);
            title = view.findViewById(R.id.tv_goods_title);
            tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
            regularSymbol = view.findViewById(R.id.regular_symbol);
            tvOldPrice = view.findViewById(R.id.tv_goods_old_price);
            tvDiscount = view.findViewById(R.id.item_head_iv);
            llRoot = view.findViewById(R.id.bt_goods_detail);
        }
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * Counts only the list entries, returning 0 when the list is null.
     */
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null or empty list has no item to open, so the tap is ignored.
        if (data == null || data.size() == 0) {
            return;
        }
        CategoriGoodsBean.DataBean item = data.get(position);
        baseFragment.start(GoodsDetailMainFragment.newInstance(item.sid));
    }


}
