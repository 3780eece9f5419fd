/*
 * Binds each DetailBottomTabBean into a product card for the detail page's bottom tab list: image,
 * title with an overseas flag, price lines and a group or limit label. Pricing and labelling are
 * handed to two builder helpers that receive both the item's fields and the row's views, and both
 * are rebuilt from the current item on every bind. Tapping a card opens, through the host
 * fragment, CollageDetailFragment when groupType is 5 and GoodsDetailMainFragment otherwise.
 */
package shop.much.yanwei.architecture.shop.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment
import shop.much.yanwei.architecture.shop.bean.DetailBottomTabBean
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment
import shop.much.yanwei.base.BaseFragment
import shop.much.yanwei.price.GroupLimitLabelHelper
import shop.much.yanwei.price.LinePriceHelper
import shop.much.yanwei.util.image.GlideHelper
import shop.much.yanwei.widget.TextOverseasView

/**
 * fragment is the navigation host; while it is null the card is still drawn but taps open nothing.
 */
class GoodsItemAdapter(data: List<DetailBottomTabBean>, private var fragment: BaseFragment?):
        BaseQuickAdapter<DetailBottomTabBean, BaseViewHolder>(R.layout.item_detail_bottom_tab, data) {
    /**
     * Runs for every row bind, including recycled rows, so each view touched here is set again
     * from the current item.
     */
    override fun convert(helper: BaseViewHolder, item: DetailBottomTabBean) {
        val iv = helper.getView<ImageView>(R.id.item_goods_iv)
        GlideHelper.load240p(mContext, item.mainImagePath, iv)
        //商品名字
        val goodName = helper.getView<TextOverseasView>(R.id.item_goods_name)
        goodName.showText(item.title, item.isOverseas)
        // The builder's names differ from the item's: the item's sellingPrice goes in as the
        // regular price and employeePrice as the selling price. The four views below are handed
        // over along with the figures.
        LinePriceHelper.Buider.newInstance()
                //零售价
                .withRegularPrice(item.sellingPrice)
                //毛豆价
                .withSellingPrice(item.employeePrice)
                //折扣
                .withDiscount(item.employeeDiscount)
                //拼团类型
                .withGroupType(item.groupType)
                //拼团模式
                .withGroupStyle(item.groupStyle)
                //人数限制（拼团）
                .withGroupPeopleNumber(item.groupPeopleNumber)
                //拼团价格
                .withGroupPrice(item.groupPrice)
                //拼团折扣
                .withGroupDiscount(item.groupDiscount)
                //团长价格
                .withGroupHeaderPrice(item.groupHeaderPrice)
                //团长折扣
                .withGroupHeadDiscount(item.groupHeadDiscount)
                //限购状态
                .withLimitBuyingState(item.limitBuyingState)
                //限购价格
                .withLimitBuyingPrice(item.limitBuyingPrice)
                //限购折扣
                .withLimitBuyingDiscount(item.limitBuyingDiscount)
                //限购信息
                .withLimitBuyInfo(item.limitBuyInfo)
                //折扣文本
                .withDiscountView(helper.getView(R.id.goods_discount))
                //销售价文本
                .withSellingPriceView(helper.getView(R.id.item_goods_price))
                //原价文本
                .withRegularPriceView(helper.getView(R.id.goods_price_))
                //原价￥文本
                .withPreRegularPriceView(helper.getView(R.id.regular_symbol))
                .build()
                .init()


        // Only the people count, group type and limit-buy fields drive the group_limit_marker
        // view; no prices are passed here.
        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(item.groupPeopleNumber)
                .withGroupType(item.groupType)
                .withLimitBuyInfo(item.limitBuyInfo)
                .withLimitBuyingState(item.limitBuyingState)
                .withLabelView(helper.getView(R.id.group_limit_marker))
                .build()
                .init()

        // The listener is replaced on each bind and captures this item, so a recycled row opens
        // the product it currently shows.
        helper.itemView.setOnClickListener {
            // A groupType of 5 routes to the collage page; null or any other value falls through
            // to the goods detail page. Both pages receive the item's sid.
            if (item.groupType != null && item.groupType != null && item.groupType == 5) {
                fragment?.start(CollageDetailFragment.newInstance(item.sid))
            } else {
                fragment?.start(GoodsDetailMainFragment.newInstance(item.sid))
            }
        }

    }
}
