/*
 * Binds goods items into the mall_home_goods_1 card layout using the BaseQuickAdapter library base
 * class, which calls convert for each bound row. Each bind loads the main image and shows the
 * title with the overseas flag through TextOverseasView. It then passes every price, group-buy and
 * limited-buy field, together with the target views, to two builder helpers. LinePriceHelper gets
 * the price fields and four price views, and GroupLimitLabelHelper gets the group and limit fields
 * and the label view. Both helpers are built anew on every bind, so no helper state carries from
 * one row to the next.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.CategoryDetailBean;
import shop.much.yanwei.price.GroupLimitLabelHelper;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextOverseasView;

public class CategoryDetailAdapter extends BaseQuickAdapter<CategoryDetailBean, BaseViewHolder> {
    public CategoryDetailAdapter() {
        super(R.layout.mall_home_goods_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryDetailBean item) {
        ImageView imageView = helper.getView(R.id.iv_goods_pic);
        // The scale type is set on every bind, so a recycled view is reset before the new image
        // loads.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideHelper.load558p(mContext, item.getMainImagePath(), (ImageView) helper.getView(R.id.iv_goods_pic));
        ((TextOverseasView) helper.getView(R.id.tv_goods_title)).showText(item.getTitle(), item.isOverseas());
        // The item's selling price goes in as the regular price, paired with tv_goods_old_price.
        // Its employee price goes in as the selling price, paired with tv_goods_price.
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
                .withDiscountView((TextView) helper.getView(R.id.item_discount_tv))
                .withSellingPriceView((TextView) helper.getView(R.id.tv_goods_price))
                .withRegularPriceView((TextView) helper.getView(R.id.tv_goods_old_price))
                .withPreRegularPriceView((TextView) helper.getView(R.id.regular_symbol))
                .build()
                .init();

        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(item.getGroupPeopleNumber())
                .withGroupType(item.getGroupType())
                .withLimitBuyingState(item.getLimitBuyingState())
                .withLimitBuyInfo(item.getLimitBuyInfo())
                .withLabelView((TextView) helper.getView(R.id.group_limit_marker))
                .build()
                .init();
    }
}
