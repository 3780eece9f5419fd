/*
 * Shows recommended goods as item_guess_like cells: main image, title with an optional overseas
 * label, prices drawn by LinePriceHelper, and a marker drawn by GroupLimitLabelHelper. Tapping a
 * cell opens a detail page through the stored fragment. The click handler reads that field at tap
 * time, so attachFragment also redirects cells that were bound before it was called.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.adapter.holder.GoodsSearchViewHolder;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.price.GroupLimitLabelHelper;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextLabelView;

public class GoodsLikeAdapter extends BaseQuickAdapter<StoreyGoodsBean, GoodsSearchViewHolder> {

    private BaseFragment context;

    public GoodsLikeAdapter(BaseFragment context) {
        super(R.layout.item_guess_like);
        this.context = context;
    }

    /**
     * Replaces the fragment used for navigation. The change takes effect on the next tap of any
     * cell, whether already bound or not.
     */
    public void attachFragment(BaseFragment context) {
        this.context = context;
    }

    @Override
    protected void convert(GoodsSearchViewHolder helper, StoreyGoodsBean item) {
        //商品图片
        GlideHelper.load558p(mContext, item.getMainImagePath(), (ImageView) helper.getView(R.id.goods_pic));

        //设置商品名字清除标签
        TextLabelView titleView = (TextLabelView) helper.itemView.findViewById(R.id.goods_title);
        // The labels are cleared before the conditional add. A reused title view therefore carries
        // the overseas label only when the current item is overseas.
        titleView.removeLabel();
        if (item.isOverseas()) {
            titleView.addOverseasLable();
        }
        titleView.showText(item.getTitle());

        //显示价格
        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(item.getSellingPrice())
                .withSellingPrice(item.getEmployeePrice())
                .withDiscount(item.getEmployeeDiscount())
                .withGroupType(item.getGroupType())
                .withGroupStyle(item.getGroupStyle())
                .withGroupPeopleNumber(item.getGroupPeopleNumber())
                .withGroupPrice(item.getGroupPrice())
                .withGroupDiscount(item.getGroupDiscount())
                .withGroupHeaderPrice(item.getGroupHeaderPrice())
                .withGroupHeadDiscount(item.getGroupHeadDiscount())
                .withLimitBuyingState(item.getLimitBuyingState())
                .withLimitBuyingPrice(item.getLimitBuyingPrice())
                .withLimitBuyingDiscount(item.getLimitBuyingDiscount())
                .withLimitBuyInfo(item.getLimitBuyInfo())
                .withDiscountView((TextView) helper.getView(R.id.goods_discount))
                .withSellingPriceView((TextView) helper.getView(R.id.goods_price))
                .withRegularPriceView((TextView) helper.getView(R.id.goods_price_))
                .withPreRegularPriceView((TextView) helper.getView(R.id.regular_symbol))
                .build()
                .init();
        // Like the price builder above it, this helper is built and run on every bind. That price
        // builder receives the item's selling price as its regular price, and the employee price
        // and discount as its selling price and discount.
        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(item.getGroupPeopleNumber())
                .withGroupType(item.getGroupType())
                .withLimitBuyingState(item.getLimitBuyingState())
                .withLimitBuyInfo(item.getLimitBuyInfo())
                .withLabelView((TextView) helper.getView(R.id.group_limit_marker))
                .build()
                .init();


        // A new listener is set on each bind, replacing the one left from the item the cell showed
        // before.
        helper.itemView.setOnClickListener(v -> {
            // Only group type 5 opens CollageDetailFragment; null and every other value open
            // GoodsDetailMainFragment, both with the item's sid. The null check must come first,
            // since comparing a null boxed number with 5 would throw on unboxing.
            if (item.getGroupType()!=null&&item.getGroupType()==5){
                context.start(CollageDetailFragment.newInstance(item.getSid()));
            }else {
                context.start(GoodsDetailMainFragment.newInstance(item.getSid()));
            }
        });
    }
}
