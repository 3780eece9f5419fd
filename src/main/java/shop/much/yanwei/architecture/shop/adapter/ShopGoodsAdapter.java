/*
 * Binds goods items for a list that mixes two row layouts, chosen per bean by its item type.
 * handleGoods fills both layouts the same way: a fit-center image, a title with overseas,
 * purchase-type and tracker text, a commission label, a price line, a group/limited-time label and
 * coupon labels, each drawn by its helper builder. Only type 1 rows also show or hide an "added"
 * marker. Each bind sets a click listener that opens the collage or normal detail page through the
 * hosting fragment.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsContentBean;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.price.CouponLabelHelper;
import shop.much.yanwei.price.GroupLimitLabelHelper;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextOverseasView;

/**
 * 商品item适配器
 */
public class ShopGoodsAdapter extends BaseQuickAdapter<GoodsContentBean, BaseViewHolder> {

    /**
     * Hosting fragment, used to start the detail fragments on click.
     */
    private BaseMainFragment fragment;

    public ShopGoodsAdapter(BaseMainFragment fragment) {
        // The adapter starts with no list; items are supplied later through the base adapter.
        super(null);
        this.fragment = fragment;
        // The delegate asks each bean for its type, so the bean's getItemType decides which
        // registered layout a row inflates.
        setMultiTypeDelegate(new MultiTypeDelegate<GoodsContentBean>() {
            @Override
            protected int getItemType(GoodsContentBean goodsContentBean) {
                return goodsContentBean.getItemType();
            }
        });

        // Only types 1 and 0 are registered here.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.mall_home_goods_1)
                .registerItemType(0, R.layout.adapter_goodslist_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsContentBean item) {
        // Types 0 and 1 share one binding path; a row of any other type is left unbound.
        switch (item.getItemType()) {
            case 0:
            case 1:
                handleGoods(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定商品item
     */
    private void handleGoods(BaseViewHolder helper, GoodsContentBean o) {

        ImageView ivGoods = helper.getView(R.id.iv_goods_pic);
        ivGoods.setScaleType(ImageView.ScaleType.CENTER);
        GlideHelper.loadListPicFitCenter(mContext, o.getMainImagePath(), (ImageView) helper.getView(R.id.iv_goods_pic));
        TextOverseasView mTvTitle = helper.getView(R.id.tv_goods_title);
        mTvTitle.showText(o.getTitle(), o.isOverseas(), o.getPurchaseType(), o.getTrackerOrgName());
        //最高佣金标签
        if (TextUtils.isEmpty(o.getMaxCommissionPrice()))
            helper.setVisible(R.id.earn_huidian_label, false);
        else if (Double.valueOf(o.getMaxCommissionPrice()) > 0)
            helper.setVisible(R.id.earn_huidian_label, true);
        else
            helper.setVisible(R.id.earn_huidian_label, false);
        // helper.setVisible switches between VISIBLE and INVISIBLE, so a hidden label still keeps
        // its space. The label shows only when the commission parses above zero: "8" shows
        // "最高得8惠点", while an empty string, "0" or a negative value hide it. Text that is not a
        // number makes Double.valueOf throw NumberFormatException.
        helper.setText(R.id.earn_huidian_label, "最高得" + o.getMaxCommissionPrice() + "惠点");
        //设置折扣
        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(o.getSellingPrice())
                .withSellingPrice(o.getEmployeePrice())
                .withDiscount(o.getEmployeeDiscount())
                .withGroupType(o.getGroupType())
                .withGroupStyle(o.getGroupStyle())
                .withGroupPrice(o.getGroupPrice())
                .withGroupDiscount(o.getGroupDiscount())
                .withGroupHeaderPrice(o.getGroupHeaderPrice())
                .withGroupHeadDiscount(o.getGroupHeadDiscount())
                .withLimitBuyingState(o.getLimitBuyingState())
                .withLimitBuyingPrice(o.getLimitBuyingPrice())
                .withLimitBuyingDiscount(o.getLimitBuyingDiscount())
                .withLimitBuyInfo(o.getLimitBuyInfo())
                .withYouhuiBean(o.getPromotion())
                .withDiscountView((TextView) helper.getView(R.id.item_discount_tv))
                .withSellingPriceView((TextView) helper.getView(R.id.tv_goods_price))
                .withRegularPriceView((TextView) helper.getView(R.id.tv_goods_old_price))
                .withPreRegularPriceView((TextView) helper.getView(R.id.regular_symbol))
                .build()
                .init();

        //设置限时拼团标签
        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupType(o.getGroupType())
                .withGroupPeopleNumber(o.getGroupPeopleNumber())
                .withLimitBuyInfo(o.getLimitBuyInfo())
                .withLimitBuyingState(o.getLimitBuyingState())
                .withLabelView((TextView) helper.getView(R.id.group_limit_marker))
                .build()
                .init();

        //优惠券
        CouponLabelHelper.Buider.newInstance()
                .withCouponBean(o.promotion)
                .withCampaignView(((TextView) helper.getView(R.id.activity_coupon_label)))
                .withCouponView(((TextView) helper.getView(R.id.card_coupon_label)))
                .build()
                .init();


        // Only the type 1 layout is treated as having iv_added. When shown, bringToFront lifts the
        // marker above its siblings; when hidden, INVISIBLE keeps its space.
        if (o.getItemType() == 1) {
            ImageView imageView = helper.getView(R.id.iv_added);
            if (o.isAddPersonalPage()) {
                imageView.setVisibility(View.VISIBLE);
                imageView.bringToFront();
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        // The listener is replaced on each bind and captures this bean, so a reused row opens the
        // goods it currently shows.
        helper.itemView.setOnClickListener(v -> {
            // A bean without a sid opens nothing.
            if (o.getSid() == null) {
                return;
            }
            // groupType 5 为拼团商品
            if (o.getGroupType() != null && o.getGroupType() == 5) {
                // Group type 5 opens the collage detail, and null or any other type falls through
                // to the goods detail. The null check stops the Integer comparison from unboxing
                // null.
                fragment.start(CollageDetailFragment.newInstance(o.getSid()));
            } else {
                fragment.start(GoodsDetailMainFragment.newInstance(o.getSid()));
            }
        });
    }
}
