/*
 * Binds goods items to a list that mixes two row layouts, chosen for each item from its itemType.
 * For each row, convert loads the main image and title, hands the price fields and price views to
 * LinePriceHelper and the group and limit-buy fields to GroupLimitLabelHelper, each helper built
 * fresh for that bind, and sets a tap handler. The tap opens either a collage detail page or a
 * goods detail page through the hosting fragment, keyed by the item's spu sid or, if that is
 * empty, its sid.
 */
package shop.much.yanwei.architecture.shop.coupon.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponGoodsBaseBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.price.GroupLimitLabelHelper;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextOverseasView;

public class CouponGoodsAdapter extends BaseQuickAdapter<CouponGoodsBaseBean, BaseViewHolder> {

    private BaseMainFragment fragment;
    private static final int DOUBLE_COLUMN = 2;
    private static final int SINGLE_COLUMN = 1;

    public CouponGoodsAdapter(BaseMainFragment fragment) {
        // Starts with no list, so rows exist only once data is supplied to the adapter.
        super(null);
        this.fragment = fragment;
        // The row type comes straight from the bean; CouponGoodsBaseBean defaults it to 2, so
        // items are double-column unless set to 1, and only these two types have layouts
        // registered.
        setMultiTypeDelegate(new MultiTypeDelegate<CouponGoodsBaseBean>() {
            @Override
            protected int getItemType(CouponGoodsBaseBean entity) {
                return entity.getItemType();
            }
        });
        //设置双列视图为DOUBLE_COLUMN
        getMultiTypeDelegate().registerItemType(DOUBLE_COLUMN, R.layout.item_goods_2_market)
                //设置单列视图为SINGLE_COLUMN
                .registerItemType(SINGLE_COLUMN, R.layout.item_goods_1_market);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponGoodsBaseBean item) {
        // convert serves both layouts, so each layout must contain every view id looked up below.
        ImageView imageView = helper.getView(R.id.goods_pic);
        GlideHelper.load558p(mContext, item.getMainImagePath(), imageView);
        //设置商品视图的数据
        ((TextOverseasView) helper.getView(R.id.goods_title)).showText(item.getTitle(), item.isOverseas());
        // The item's selling price fills the regular-price slot, and its employee price fills the
        // selling-price slot.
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
                .withDiscountView(helper.getView(R.id.goods_discount))
                .withSellingPriceView(helper.getView(R.id.goods_price))
                .withRegularPriceView(helper.getView(R.id.goods_price_))
                .withPreRegularPriceView(helper.getView(R.id.regular_symbol))
                .build()
                .init();

        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(item.getGroupPeopleNumber())
                .withGroupType(item.getGroupType())
                .withLimitBuyInfo(item.getLimitBuyInfo())
                .withLimitBuyingState(item.getLimitBuyingState())
                .isLimitConponent(false)
                .withLabelView(helper.getView(R.id.group_limit_marker))
                .build()
                .init();
        // The handler is set on every bind because recycled rows would otherwise keep the handler,
        // and the item, of the row they showed before.
        helper.itemView.setOnClickListener(v -> {

            // Without a fragment there is nothing to navigate from, so the tap is ignored.
            if (fragment != null) {
                String sid;
                // Example: a spuSid of "" or null gives sid, while a spuSid of "A1" gives "A1"
                // whatever sid holds.
                if (TextUtils.isEmpty(item.getSpuSid())) {
                    sid = item.getSid();
                } else {
                    sid = item.getSpuSid();
                }
                //拼单商品(groupType为5)跳转CollageDetail页面
                if (item.getGroupType() != null && item.getGroupType() == 5) {
                    fragment.start(CollageDetailFragment.newInstance(sid));
                } else {
                    // This branch handles any other groupType, null included; the null test comes
                    // first because unboxing a null Integer to compare it with 5 would throw.
                    GoodsDetailMainFragment goods_2 = GoodsDetailMainFragment.newInstance(sid);
                    fragment.start(goods_2);
                }
            }
        });
    }

}
