/*
 * Shows fans order rows chosen by FansOrderBean.type. Type 1 is a clickable goods line, type 2 an
 * order summary, and type 3 a spacer that convert leaves unbound. The delegate picks each row's
 * layout before convert fills it from spuBean or order.
 */
package shop.much.yanwei.architecture.fans

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import shop.much.yanwei.R
import shop.much.yanwei.architecture.order.bean.OrderItemBean
import shop.much.yanwei.architecture.order.bean.OrderSpuBean
import shop.much.yanwei.util.TimeUtils
import shop.much.yanwei.util.image.GlideHelper

class FansOrderAdapter(data: List<FansOrderBean>?,onItemClick: OnItemClick) : BaseQuickAdapter<FansOrderBean, BaseViewHolder>(data) {

    /**
     * Receives the spuBean of a tapped goods row.
     */
    var onItemClick:OnItemClick?=onItemClick

    init {
        //get ItemType
        multiTypeDelegate = object : MultiTypeDelegate<FansOrderBean>() {
            // The item's own type field picks the layout, so it must be 1, 2 or 3 as registered
            // below.
            override fun getItemType(t: FansOrderBean): Int {
                return t.type
            }
        }
        //bind different layout
        multiTypeDelegate.registerItemType(1, R.layout.item_fans_goods_layout)
            .registerItemType(2, R.layout.item_order_fans_price_layout)
            .registerItemType(3, R.layout.footer_space_5)
    }

    override fun convert(helper: BaseViewHolder?, item: FansOrderBean?) {
        when (item?.type) {
            1 -> {
                showGoods(helper,item?.spuBean)
                // The listener is attached again on every bind, so a recycled view reports the
                // item it currently shows.
                helper?.itemView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        onItemClick?.onItemClickListener(item?.spuBean)
                    }
                })
            }
            2 -> {
                showPrice(helper,item?.order)
            }
        }
    }

    private fun showGoods(helper: BaseViewHolder?,item: OrderSpuBean?){
        GlideHelper.load360p(mContext,item?.getImagePath(),helper?.itemView?.findViewById(R.id.iv_goods_image))
        helper?.setText(R.id.tv_goods_name,item?.getTitle())
        helper?.setText(R.id.tv_goods_price,"¥"+item?.unitPrice)
        helper?.setText(R.id.tv_goods_count,"x "+item?.number)
        helper?.setText(R.id.tv_sku_name,item?.name + "")
        if (item?.createTime!=null) {
            helper?.setText(
                R.id.tv_trade_time, "交易时间：" + TimeUtils.formatBySimpleDate(
                    item.getCreateTime(), "yyyy-MM-dd HH:mm")
            )
        }

        // Here setGone's flag means visible, so an empty selling price hides the line price.
        if (TextUtils.isEmpty(item!!.sellingPrice)) {
            helper!!.setGone(R.id.tv_line_price,false)
        } else {
            // The line price shows only when the employee price is below the selling price. For
            // example, 80 against 100 shows "¥100", while an equal or higher employee price hides
            // it.
            if (item?.employeePrice?.toDouble()!! >= item?.sellingPrice?.toDouble()!!) {
                helper!!.setGone(R.id.tv_line_price,false)
            } else {
                helper!!.setGone(R.id.tv_line_price,true)
                helper.setText(R.id.tv_line_price,"¥"+item?.sellingPrice)
            }
        }
    }


    private fun showPrice(helper: BaseViewHolder?,item: OrderItemBean?){
        if (item?.orderState!=null){
            helper!!.setText(R.id.tv_order_status,item?.orderState?.statusName)
        }
        if (item?.spus!=null) {
            // Adds up the number of every spu, so spus of 2 and 3 give "共5件商品，实付：".
            var num = 0
            for (spu in item?.spus!!) {
                num += spu.getNumber()
            }
            helper!!.setText(R.id.tv_order_num, "共" + num + "件商品，实付：")
        }
        if (item?.realAmount!=null) {
            helper!!.setText(R.id.tv_order_amount, "¥" + item?.realAmount)
        }
    }

    /**
     * The host implements this to handle taps on goods rows.
     */
    interface OnItemClick{
        fun onItemClickListener(item: OrderSpuBean?)
    }

}
